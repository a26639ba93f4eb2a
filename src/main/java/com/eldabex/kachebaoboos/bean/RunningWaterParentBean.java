/*
 * Groups a list of RunningWaterBean rows with summary amounts for the whole flow: the total, the
 * overdue amount, the amount actually received, the reduced amount and the amount not yet
 * received, each kept as a string. The summaries are stored separately from the list. Nothing here
 * computes them from the rows or checks that the two agree.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class RunningWaterParentBean {

  /**
   * list stays null until setList is called, so code that iterates it must handle null.
   */
  private ArrayList<RunningWaterBean> list;//还款列表
  private String money;               //流水总金额
  private String overdueOrderMoney;   //逾期金额
  private String realIncomeOrderMoney;//实收金额
  private String totalDerateMoney;    //减免金额
  private String uncollectedOrderMoney;//未收金额

  public ArrayList<RunningWaterBean> getList() {
    return list;
  }

  public String getMoney() {
    return money;
  }

  public String getOverdueOrderMoney() {
    return overdueOrderMoney;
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

  public void setList(ArrayList<RunningWaterBean> list) {
    this.list = list;
  }

  public void setMoney(String money) {
    this.money = money;
  }

  public void setOverdueOrderMoney(String overdueOrderMoney) {
    this.overdueOrderMoney = overdueOrderMoney;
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
