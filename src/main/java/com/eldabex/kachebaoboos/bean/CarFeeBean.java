/*
 * Declares an empty class; instances carry no fields or behavior.
 */
package com.eldabex.kachebaoboos.bean;

public class CarFeeBean {
}
