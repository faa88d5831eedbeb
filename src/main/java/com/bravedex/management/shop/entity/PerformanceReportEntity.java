/*
 * Field-only record of per-zone, per-month and per-brand performance figures. actual, expect,
 * cexpect and cactual are doubles, while the b- and y-prefixed expect and actual pairs are ints.
 */
package com.bravedex.management.shop.entity;

public class PerformanceReportEntity {
  public int id;
  // 区域
  public String name;
  // 区域单位
  public int zone;

  // 面积
  public double areas;
  // 门店数
  public int shops;
  // 商品数
  public int cshops;
  // 销售员数
  public int csalesmen;

  public int bareas;
  // 品牌门店
  public int bshops;
  //月份
  public int month;
  public int bizdays ;

  public double actual;

  public int brand;
  public int careas;
  public double cexpect;
  public double cactual;
  public int bexpect;
  // 实际使用-品牌
  public int bactual;
  public int bsalesmen;
  //所有部分
  public int mandays;
  public int salesmen;
  public double expect;

  public int yexpect;
  public int yactual;
}
