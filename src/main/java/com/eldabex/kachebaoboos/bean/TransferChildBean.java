/*
 * Holds one transfer record: the driver's name, the name of the driver receiving the transfer, the
 * amount as a string, the update time as text, and an integer id. The getters and setters store
 * values unchanged, with no check on the amount's format and none that the two names differ.
 */
package com.eldabex.kachebaoboos.bean;

public class TransferChildBean {

  private String driverName;          //司机姓名
  private int id;
  private String transferAmount;      //转账金额
  private String transferDriverName;  //被转账的姓名
  private String updateTime;          //转账时间

  public String getDriverName() {
    return driverName;
  }

  public int getId() {
    return id;
  }

  public String getTransferAmount() {
    return transferAmount;
  }

  public String getTransferDriverName() {
    return transferDriverName;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public void setDriverName(String driverName) {
    this.driverName = driverName;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setTransferAmount(String transferAmount) {
    this.transferAmount = transferAmount;
  }

  public void setTransferDriverName(String transferDriverName) {
    this.transferDriverName = transferDriverName;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

}
