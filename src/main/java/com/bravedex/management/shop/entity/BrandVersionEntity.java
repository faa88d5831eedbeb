/*
 * Serializable holder of a public id, an int type and a name, with no logic.
 */
package com.bravedex.management.shop.entity;

import java.io.Serializable;

public class BrandVersionEntity implements Serializable {

    public int id;
    public int type;
    public String name;

}
