/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), written for this project; positioning is a
 * device and an outside service, so this only lets the app's code run, covering only what the app calls.
 */
package com.baidu.location;

public class LocationClientOption {

    private boolean isNeedAddress;

    /** Whether a fix should come with its address (country, province, city, district, street). */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
