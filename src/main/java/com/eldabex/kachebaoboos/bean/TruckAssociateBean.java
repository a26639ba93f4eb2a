/*
 * Declares an empty type with no fields, methods or superclass.
 */
package com.eldabex.kachebaoboos.bean;

public class TruckAssociateBean {
}
