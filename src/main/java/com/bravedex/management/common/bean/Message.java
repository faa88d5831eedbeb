package com.bravedex.management.common.bean;

/**
 * A decoded server reply: its code and its data member as text (the JSON of an object, array or
 * number, or the value of a string). See DataVerifyUtils.
 */
public class Message {

    private int code;
    private String data;

    public Message() {
    }

    public Message(int code, String data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
