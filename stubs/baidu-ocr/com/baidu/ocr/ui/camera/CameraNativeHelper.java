/*
 * Stand-in for the Baidu OCR UI module (com.baidu.ocr.ui.camera), written for this project; it covers only
 * what the app calls. The native image-quality model belongs to the device camera screen, which is not
 * here (CameraActivity picks a saved picture instead), so init has nothing to load and reports nothing.
 */
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    private CameraNativeHelper() {
    }

    public static void init(Context context, String token, CameraNativeInitCallback callback) {
    }
}
