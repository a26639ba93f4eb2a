/*
 * Stand-in for Utils-Everywhere (com.linsh.utilseverywhere, SenhLinsh), written for this project; it covers
 * only what the app calls: tasks on the main thread's Handler, posted after a delay or sent as messages
 * keyed by an id that removeMessages(id) cancels.
 */
package com.linsh.utilseverywhere;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class HandlerUtils {

    private static Handler mainHandler;

    private HandlerUtils() {
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.obj instanceof Runnable) {
                        ((Runnable) msg.obj).run();
                    }
                }
            };
        }
        return mainHandler;
    }

    public static void postRunnable(Runnable runnable, long delay) {
        getMainHandler().postDelayed(runnable, delay);
    }

    /** Runs the task on the main thread after the delay, as a message with the given id. */
    public static void sendMessage(int what, Runnable runnable, long delay) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = runnable;
        getMainHandler().sendMessageDelayed(message, delay);
    }

    /** Drops the pending messages with the given id. */
    public static void removeMessages(int what) {
        getMainHandler().removeMessages(what);
    }
}
