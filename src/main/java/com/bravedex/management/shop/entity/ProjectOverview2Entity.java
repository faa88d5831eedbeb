/*
 * Project overview counts and areas, all stored as floats. orders() sums the four order buckets.
 */
package com.bravedex.management.shop.entity;

public class ProjectOverview2Entity {


    public float owner;
    public float todoQty;
    public float doingQty;
    public float doneQty;
    public float delayQty;
    public float cancelQty;
    public float quantity;
    public float area;
    public float todoArea;
    public float doingArea;
    public float doneArea;
    public float delayArea;
    public float cancelArea;
    public float todoTasks;
    public float  todoOrders;
    public float doingTasks;
    public float doingOrders;
    public float doneTasks;
    public float doneOrders;
    public float delayTasks;
    public float delayOrders;
    /**
     * Adds the to-do, delay, done and doing order counts, then truncates toward zero. For example,
     * 1.5 + 2 + 0 + 1 = 4.5 returns 4.
     */
    public int  orders() {
        return (int)( todoOrders + delayOrders + doneOrders + doingOrders);
    }
}
