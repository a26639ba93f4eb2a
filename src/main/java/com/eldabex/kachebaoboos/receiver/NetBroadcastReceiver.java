/*
 * Receives connectivity-change broadcasts and hands the network state from NetUtil to the
 * receiving Context, which must implement NetWorkEvent.
 */
package com.eldabex.kachebaoboos.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eldabex.kachebaoboos.event.NetWorkEvent;
import com.eldabex.kachebaoboos.util.NetUtil;

/**
 * 监听网络的广播
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    public NetWorkEvent evevt = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The cast throws ClassCastException unless the Context passed to onReceive implements
        // NetWorkEvent.
        evevt = (NetWorkEvent) context;
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            int netWorkState = NetUtil.getNetWorkState(context);
            // 接口回调传过去状态的类型
            evevt.onNetChange(netWorkState);
        }
    }

    // 自定义接口
    public interface NetEvevt {
        void onNetChange(int netWorkState);
    }

}
