/*
 * Stand-in for the JPush Android client (cn.jpush.android), written for this project; the app only names
 * it in JPushMessageReceiver.onCommandResult, which no push server calls here.
 */
package cn.jpush.android.api;

public class CmdMessage {
}
