/*
 * Pairs a data payload with a tag: one constructor sets an int type and the other a title string,
 * and the tag that is not set stays 0 or null.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add;

public class BusEvent {
    public int type;
    public Object data;

    public String title;

    public BusEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public BusEvent(String title, Object data) {
        this.title = title;
        this.data = data;
    }
}
