/*
 * Single-method listener; implementers receive one int through onNetChange.
 */
package com.eldabex.kachebaoboos.event;

public interface NetWorkEvent {
    void onNetChange(int netMobile);
}
