/*
 * Declares an empty class with no fields or methods; instances carry no data, only their type.
 */
package com.eldabex.kachebaoboos.bean;

public class Header1InsuranceBean {
}
