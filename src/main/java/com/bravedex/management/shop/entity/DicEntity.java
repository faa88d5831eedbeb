/*
 * Mutable name and code pair. The constructor sets both public fields, and the getters and setters
 * read and write those same fields.
 */
package com.bravedex.management.shop.entity;

public class DicEntity {

    public String Name;

    public DicEntity(String name, String code) {
        Name = name;
        Code = code;
    }

    public String Code;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }
}
