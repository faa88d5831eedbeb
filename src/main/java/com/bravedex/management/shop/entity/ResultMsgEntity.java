/*
 * Generic response wrapper carrying a String message, a String code and a typed payload. It has
 * only lowercase-named getters and no setters or constructor.
 */
package com.bravedex.management.shop.entity;

import java.io.Serializable;

public class ResultMsgEntity<T> implements Serializable {
    private String msg;
    public String getmsg(){
        return msg;
    }

    private String code;
    public String getcode(){
        return code;
    }

    private T data;
    public T getdata(){
        return data;
    }
}
