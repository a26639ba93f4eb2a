/*
 * Pairs a name with a name value and a money value, both Strings. The only constructor requires
 * the name, so the class has no no-argument constructor, and nameValue and moneyValue stay null
 * until their setters run.
 */
package com.eldabex.kachebaoboos.bean;

public class CostNameValueBean {
    private String name;
    private String nameValue;
    private String moneyValue;

    public CostNameValueBean(String name) {
        this.name = name;
    }

    public String getMoneyValue() {
        return moneyValue;
    }

    public String getName() {
        return name;
    }

    public String getNameValue() {
        return nameValue;
    }

    public void setMoneyValue(String moneyValue) {
        this.moneyValue = moneyValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameValue(String nameValue) {
        this.nameValue = nameValue;
    }
}
