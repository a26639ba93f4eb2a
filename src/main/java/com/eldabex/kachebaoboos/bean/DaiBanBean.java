/*
 * An empty type with no fields or methods that carries no data; it is the element type of
 * DaiBanParentBean's list.
 */
package com.eldabex.kachebaoboos.bean;

public class DaiBanBean {
}
