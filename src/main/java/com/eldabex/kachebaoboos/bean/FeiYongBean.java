package com.eldabex.kachebaoboos.bean;

/**
 * One row of a new company cost; the row holds its own input.
 */
public class FeiYongBean {

}
