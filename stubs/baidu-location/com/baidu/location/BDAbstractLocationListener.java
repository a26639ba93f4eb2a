/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), written for this project; positioning is a
 * device and an outside service, so this only lets the app's code run, covering only what the app calls.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
