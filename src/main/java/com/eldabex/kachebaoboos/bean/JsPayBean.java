/*
 * Pairs one vehicle's details with its list of bills and holds both by reference, with no copying
 * or checks.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * 快捷中心prepayJson使用
 */

public class JsPayBean {

    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly.
     */
    QuickTruckBean carInfo; //车辆信息
    ArrayList<QuickBillBean> orderList; //账单信息

    public QuickTruckBean getCarInfo() {
        return carInfo;
    }

    public ArrayList<QuickBillBean> getOrderList() {
        return orderList;
    }

    public void setCarInfo(QuickTruckBean carInfo) {
        this.carInfo = carInfo;
    }

    public void setOrderList(ArrayList<QuickBillBean> orderList) {
        this.orderList = orderList;
    }
}
