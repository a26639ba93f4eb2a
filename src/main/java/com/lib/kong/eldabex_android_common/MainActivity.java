/*
 * An Activity that only runs the default creation step and sets no layout.
 */
package com.lib.kong.eldabex_android_common;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
