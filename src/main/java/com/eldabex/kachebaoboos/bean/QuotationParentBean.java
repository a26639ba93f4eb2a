/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.eldabex.kachebaoboos.bean;

public class QuotationParentBean {
}
