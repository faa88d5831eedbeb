/*
 * Plain holder for four quota figures: an own used amount and quota, and an overall used amount
 * and quota. Each is private and reached through a getter and setter pair.
 */
package com.bravedex.management.shop.entity;

public class DocumentSpaceEntity {
   //已用量
   private int myused;
   //最大额度
   private int allquota;

   /**
    * No relation between the four values is checked. Any int is accepted, so used can exceed
    * quota.
    */
   private int myquota;

   private int allused;

    public int getMyused() {
        return myused;
    }

    public void setMyused(int myused) {
        this.myused = myused;
    }

    public int getAllquota() {
        return allquota;
    }

    public void setAllquota(int allquota) {
        this.allquota = allquota;
    }

    public int getMyquota() {
        return myquota;
    }

    public void setMyquota(int myquota) {
        this.myquota = myquota;
    }

    public int getAllused() {
        return allused;
    }

    public void setAllused(int allused) {
        this.allused = allused;
    }

}
