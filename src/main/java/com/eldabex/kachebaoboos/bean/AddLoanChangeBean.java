/*
 * Adds an int id and four Strings to whatever BaseBean declares, each behind a plain getter and
 * setter with no checks.
 */
package com.eldabex.kachebaoboos.bean;

public class AddLoanChangeBean extends BaseBean{

  private int id;
  private String number;
  private String totalAmount;
  private String unpaidAmount;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getNumber() {
    return number;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public String getTotalAmount() {
    return totalAmount;
  }

  public void setTotalAmount(String totalAmount) {
    this.totalAmount = totalAmount;
  }

  public String getUnpaidAmount() {
    return unpaidAmount;
  }

  public void setUnpaidAmount(String unpaidAmount) {
    this.unpaidAmount = unpaidAmount;
  }

  public String getLoanName() {
    return loanName;
  }

  public void setLoanName(String loanName) {
    this.loanName = loanName;
  }

  /**
   * Declared after its accessors, which Java allows; where the field sits has no effect on
   * getLoanName or setLoanName.
   */
  private String loanName;
}
