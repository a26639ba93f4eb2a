/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), written for this project; positioning is a
 * device and an outside service, so this only lets the app's code run, covering only what the app calls.
 */
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Keeps the option and the listeners; start and stop do nothing, as there is no fix to report here. */
public class LocationClient {

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
    }

    public void stop() {
    }
}
