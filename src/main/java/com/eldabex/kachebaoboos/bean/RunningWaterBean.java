/*
 * Holds one row of a repayment flow: a deadline and pay time, an order name, several amounts, an
 * integer processing type and a count named overNumber. Every amount is a string rather than a
 * number, so the exact text is kept and any arithmetic or comparison needs parsing first.
 * RunningWaterParentBean holds a list of these rows together with summary amounts.
 */
package com.eldabex.kachebaoboos.bean;

public class RunningWaterBean {

  /**
   * deadline and payTime are plain text; no date parsing or ordering check happens here.
   */
  private String deadline;
  private int id;
  private String money;
  private String orderName;
  private String orderProcessingMoney;
  /**
   * orderProcessingType and overNumber default to 0 when unset; this class gives no meaning to the
   * individual type values.
   */
  private int orderProcessingType;
  private int overNumber;
  /**
   * Named overOrderMoney here, while the parent and TimelineBean use overdueOrderMoney for their
   * overdue amounts.
   */
  private String overOrderMoney;
  private String payTime;
  private String realIncomeOrderMoney;
  private String totalDerateMoney;
  private String uncollectedOrderMoney;
  public String getDeadline() {
    return deadline;
  }

  public int getId() {
    return id;
  }

  public String getMoney() {
    return money;
  }

  public String getOrderName() {
    return orderName;
  }

  public String getOrderProcessingMoney() {
    return orderProcessingMoney;
  }

  public int getOrderProcessingType() {
    return orderProcessingType;
  }

  public int getOverNumber() {
    return overNumber;
  }

  public String getOverOrderMoney() {
    return overOrderMoney;
  }

  public String getPayTime() {
    return payTime;
  }

  public String getRealIncomeOrderMoney() {
    return realIncomeOrderMoney;
  }

  public String getTotalDerateMoney() {
    return totalDerateMoney;
  }

  public String getUncollectedOrderMoney() {
    return uncollectedOrderMoney;
  }

  public void setDeadline(String deadline) {
    this.deadline = deadline;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setMoney(String money) {
    this.money = money;
  }

  public void setOrderName(String orderName) {
    this.orderName = orderName;
  }

  public void setOrderProcessingMoney(String orderProcessingMoney) {
    this.orderProcessingMoney = orderProcessingMoney;
  }

  public void setOrderProcessingType(int orderProcessingType) {
    this.orderProcessingType = orderProcessingType;
  }

  public void setOverNumber(int overNumber) {
    this.overNumber = overNumber;
  }

  public void setOverOrderMoney(String overOrderMoney) {
    this.overOrderMoney = overOrderMoney;
  }

  public void setPayTime(String payTime) {
    this.payTime = payTime;
  }

  public void setRealIncomeOrderMoney(String realIncomeOrderMoney) {
    this.realIncomeOrderMoney = realIncomeOrderMoney;
  }

  public void setTotalDerateMoney(String totalDerateMoney) {
    this.totalDerateMoney = totalDerateMoney;
  }

  public void setUncollectedOrderMoney(String uncollectedOrderMoney) {
    this.uncollectedOrderMoney = uncollectedOrderMoney;
  }

}
