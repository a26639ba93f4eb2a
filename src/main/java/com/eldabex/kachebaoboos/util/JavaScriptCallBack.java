package com.eldabex.kachebaoboos.util;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "jsInterface" object of the app's web views: a page reports the end of its work as JSON
 * {"code": 0, "message": "..."}; the message is shown and code 0 closes the screen.
 */
public class JavaScriptCallBack {

    private final Context context;

    public JavaScriptCallBack(Context context) {
        this.context = context;
    }

    /** Called on the web view's own thread; the work is handed to the main thread. */
    @JavascriptInterface
    public void startactivity(String data) {
        if (!(context instanceof Activity)) return;
        final Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(data);
                    String message = json.optString("message");
                    if (!message.isEmpty()) {
                        ToastUtil.show(message);
                    }
                    if (json.optInt("code") == 0) {
                        activity.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
