/*
 * Holds one mutable name string behind a plain getter and setter.
 */
package com.eldabex.kachebaoboos.receiver;

public class PushInfoBean {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
