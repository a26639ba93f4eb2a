/*
 * Stand-in for the parkingwang vehicle keyboard (com.parkingwang.keyboard), written for this project; it
 * covers only what the app uses: the listener told of each change of the typed plate number and of its
 * completion (automatic when the last cell is filled, or by the OK key).
 */
package com.parkingwang.keyboard;

public interface OnInputChangedListener {

    void onChanged(String number, boolean isCompleted);

    void onCompleted(String number, boolean isAutoCompleted);
}
