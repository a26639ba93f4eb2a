/*
 * Public string fields for one ranking entry; the counts and amounts are text, with no accessors
 * or checks.
 */
package com.eldabex.kachebaoboos.bean;

public class SalesRankBean {

    public String name;
    public String rank;
    public String amountTurnover;
    public String turnoverNum;
    public String priceNum;
    public String pursueNum;
}
