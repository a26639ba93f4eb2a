package com.eldabex.kachebaoboos.bean;

/**
 * The response envelope (code, message, success) that every answer carries.
 */
public class DataBean extends BaseBean {

}
