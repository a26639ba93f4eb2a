/*
 * Empty interface with no members, usable as a shared view type.
 */
package com.eldabex.kachebaoboos.base;

public interface BaseView {
}
