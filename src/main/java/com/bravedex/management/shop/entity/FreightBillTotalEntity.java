package com.bravedex.management.shop.entity;

public class FreightBillTotalEntity {

   /**
    * id : string
    * type : 0
    * zone : 0
    * owner : 0
    * brand : 0
    * target : 0
    * month : 0
    * year : 0
    * amount : 0
    * paid : 0
    * name : string
    * sents : 0
    * recvs : 0
    * dpays : 0
    */

  public int id;
  //支出预算类型 1-总预算，2-品牌预算
  public int type;
  // 区域
  public int zone;
  // 拥有者
  public int owner;
  public int brand;
  public int target;
  //月份
  public int month;
  //年份
  public int year;
  //支出预算
  public double amount;
  //已付
  public double paid;
  // 拥有者名称（姓名或区域）
  public String name;
  // 寄件次数
  public int sents;
  // 收件次数
  public int recvs;
  // 延迟次数
  public int dpays;

  /**
   * Kept because a second constructor exists. Without it, Java would provide no no-arg
   * constructor.
   */
  public  FreightBillTotalEntity(){

  }
   /**
    * Only month is set. amount, paid and the counts stay 0, and name stays null.
    */
   public FreightBillTotalEntity(int month){
      this.month=month;

   }
}
