/*
 * One numbered requirement line: the constructor sets the number and text, while status starts at
 * 0 and isExpansion at true.
 */
package com.bravedex.management.shop.entity;

public class TaskDemandEntity {


    public TaskDemandEntity(int serialNumber, String content) {
        this.serialNumber = serialNumber;
        this.content = content;
    }

    public int serialNumber = 0;
    public int status = 0;
    public String content = "";
    public boolean isExpansion = true;
}
