/*
 * Stand-in for the JPush Android client (cn.jpush.android), written for this project: the service the
 * push connection runs in on a device. With no push server here nothing binds to it.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
