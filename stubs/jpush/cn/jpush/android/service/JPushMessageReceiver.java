/*
 * Stand-in for the JPush Android client (cn.jpush.android), written for this project; it covers only what
 * the app overrides. It receives the alias results that JPushInterface sends and calls
 * onAliasOperatorResult; with no push server here, onRegister, onConnected and onCommandResult are not
 * called. The app's subclass is declared in the manifest for the action below.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /** Sent by JPushInterface under the same names. */
    private static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static final String EXTRA_OPERATION = "cn.jpush.android.OPERATION";
    private static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    private static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_RECEIVE_MESSAGE.equals(intent.getAction()) && "alias".equals(intent.getStringExtra(EXTRA_OPERATION))) {
            onAliasOperatorResult(context, new JPushMessage(intent.getStringExtra(EXTRA_ALIAS), intent.getIntExtra(EXTRA_SEQUENCE, 0)));
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onRegister(Context context, String registrationId) {
    }
}
