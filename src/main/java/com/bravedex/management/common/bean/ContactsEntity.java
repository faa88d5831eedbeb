package com.bravedex.management.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * People picked in the user pickers; DataBean is one picked person, a UserEntity.
 */
public class ContactsEntity implements Serializable {
    public List<DataBean> data;

    public static class DataBean extends UserEntity {
    }
}
