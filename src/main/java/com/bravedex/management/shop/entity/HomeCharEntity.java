/*
 * Summary figures for one owner, split into to-do, doing, done and delay buckets, each with a
 * quantity and an area. It also holds overall quantity and area fields. All fields are private and
 * reached only through getter and setter pairs. Nothing here derives the totals from the buckets,
 * so quantity and area hold whatever a caller sets and can differ from the bucket sums.
 */
package com.bravedex.management.shop.entity;

public class HomeCharEntity {

    /**
     * owner : 0
     * todoQty : 0
     * doingQty : 0
     * doneQty : 0
     * delayQty : 0
     * todoArea : 0
     * doingArea : 0
     * doneArea : 0
     * delayArea : 0
     * quantity : 0
     * area : 0
     */

    private int owner;
    private int todoQty;
    private int doingQty;
    private int doneQty;
    private int delayQty;
    /**
     * The areas are doubles while the quantities are ints, so fractional areas are kept but counts
     * are whole.
     */
    private double todoArea;
    private double doingArea;
    private double doneArea;
    private double delayArea;
    private int quantity;
    private double area;

    public int getOwner() {
        return owner;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public int getTodoQty() {
        return todoQty;
    }

    public void setTodoQty(int todoQty) {
        this.todoQty = todoQty;
    }

    public int getDoingQty() {
        return doingQty;
    }

    public void setDoingQty(int doingQty) {
        this.doingQty = doingQty;
    }

    public int getDoneQty() {
        return doneQty;
    }

    public void setDoneQty(int doneQty) {
        this.doneQty = doneQty;
    }

    public int getDelayQty() {
        return delayQty;
    }

    public void setDelayQty(int delayQty) {
        this.delayQty = delayQty;
    }

    public double getTodoArea() {
        return todoArea;
    }

    public void setTodoArea(double todoArea) {
        this.todoArea = todoArea;
    }

    public double getDoingArea() {
        return doingArea;
    }

    public void setDoingArea(double doingArea) {
        this.doingArea = doingArea;
    }

    public double getDoneArea() {
        return doneArea;
    }

    public void setDoneArea(double doneArea) {
        this.doneArea = doneArea;
    }

    public double getDelayArea() {
        return delayArea;
    }

    public void setDelayArea(double delayArea) {
        this.delayArea = delayArea;
    }
}
