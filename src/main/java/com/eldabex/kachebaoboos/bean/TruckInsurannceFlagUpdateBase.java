/*
 * Carries six pairs of int fields, five flags and an id, each with a copy suffixed 2, extending
 * BaseBean. The six getters for the unsuffixed fields return Integer by boxing the int, while the
 * suffixed getters return int. The unsuffixed setters are overloaded for int and Integer, and both
 * overloads store into the same int field.
 */
package com.eldabex.kachebaoboos.bean;

public class TruckInsurannceFlagUpdateBase extends BaseBean {

    /**
     * businessFlag : 1
     * businessFlag2 : 1
     * crashFlag : 1
     * crashFlag2 : 1
     * employerFlag : 0
     * employerFlag2 : 0
     * goodsFlag : 1
     * goodsFlag2 : 1
     * id : 4
     * id2 : 10
     * overpayFlag : 0
     * overpayFlag2 : 0
     */

    private int businessFlag;
    private int businessFlag2;
    private int crashFlag;
    private int crashFlag2;
    private int employerFlag;
    private int employerFlag2;
    private int goodsFlag;
    private int goodsFlag2;
    /**
     * id and id2 pair up like the flags; the sample holds different values (4 and 10), so the two
     * copies are independent.
     */
    private int id;
    private int id2;
    private int overpayFlag;
    private int overpayFlag2;

    /**
     * Autoboxes the stored int, so the result is never null; a field set to 1 comes back as
     * Integer 1, and an unset one reads as 0.
     */
    public Integer getBusinessFlag() {
        return businessFlag;
    }

    public int getBusinessFlag2() {
        return businessFlag2;
    }

    public Integer getCrashFlag() {
        return crashFlag;
    }

    public int getCrashFlag2() {
        return crashFlag2;
    }

    public Integer getEmployerFlag() {
        return employerFlag;
    }

    public int getEmployerFlag2() {
        return employerFlag2;
    }

    public Integer getGoodsFlag() {
        return goodsFlag;
    }

    public int getGoodsFlag2() {
        return goodsFlag2;
    }

    public Integer getId() {
        return id;
    }

    public int getId2() {
        return id2;
    }

    public Integer getOverpayFlag() {
        return overpayFlag;
    }

    public int getOverpayFlag2() {
        return overpayFlag2;
    }

    public void setBusinessFlag(int businessFlag) {
        this.businessFlag = businessFlag;
    }

    public void setBusinessFlag2(int businessFlag2) {
        this.businessFlag2 = businessFlag2;
    }

    public void setCrashFlag(int crashFlag) {
        this.crashFlag = crashFlag;
    }

    public void setCrashFlag2(int crashFlag2) {
        this.crashFlag2 = crashFlag2;
    }

    public void setEmployerFlag(int employerFlag) {
        this.employerFlag = employerFlag;
    }

    public void setEmployerFlag2(int employerFlag2) {
        this.employerFlag2 = employerFlag2;
    }

    public void setGoodsFlag(int goodsFlag) {
        this.goodsFlag = goodsFlag;
    }

    public void setGoodsFlag2(int goodsFlag2) {
        this.goodsFlag2 = goodsFlag2;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setId2(int id2) {
        this.id2 = id2;
    }

    public void setOverpayFlag(int overpayFlag) {
        this.overpayFlag = overpayFlag;
    }

    public void setOverpayFlag2(int overpayFlag2) {
        this.overpayFlag2 = overpayFlag2;
    }

    /**
     * In this Integer overload the value is unboxed into the int field, so passing null throws
     * NullPointerException. setBusinessFlag(null) resolves here because the int overload cannot
     * take null, while setBusinessFlag(1) picks the int overload.
     */
    public void setBusinessFlag(Integer businessFlag) {
        this.businessFlag = businessFlag;
    }

    public void setCrashFlag(Integer crashFlag) {
        this.crashFlag = crashFlag;
    }

    public void setEmployerFlag(Integer employerFlag) {
        this.employerFlag = employerFlag;
    }

    public void setGoodsFlag(Integer goodsFlag) {
        this.goodsFlag = goodsFlag;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOverpayFlag(Integer overpayFlag) {
        this.overpayFlag = overpayFlag;
    }
}
