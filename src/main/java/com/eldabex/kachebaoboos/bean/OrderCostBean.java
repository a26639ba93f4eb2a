/*
 * Holds one cost line made of a money amount, an order name and a type name, all as plain strings
 * behind unchecked accessors. Because money is text, totals must be parsed by the caller. It does
 * not extend BaseBean.
 */
package com.eldabex.kachebaoboos.bean;

public class OrderCostBean {

    private String money;
    private String orderName;
    private String typeName;

    public String getMoney() {
        return money;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
