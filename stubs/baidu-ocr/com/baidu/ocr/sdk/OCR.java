/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), written for this project; recognition is an outside
 * service, so this only lets the app's code run, covering only what the app calls: no access token is
 * made and every recognition answers with an OCRError, so the screens fall back to typing.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

public class OCR {

    private static OCR instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance() {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** Answers with an error: no access token is made here. */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        fail(listener, "No access token: the OCR service is not available here.");
    }

    /** Null: no access token has been made. */
    public AccessToken getAccessToken() {
        return null;
    }

    /** Null: the license comes with an access token. */
    public String getLicense() {
        return null;
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        fail(listener, "ID card recognition is not available here.");
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        fail(listener, "Vehicle license recognition is not available here.");
    }

    public void recognizeCommon(OcrRequestParams params, OnResultListener<OcrResponseResult> listener, String url) {
        fail(listener, "Recognition is not available here.");
    }

    /** Answers on the main thread, after the call has returned, as a network answer would. */
    private void fail(final OnResultListener<?> listener, final String message) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(message));
            }
        });
    }
}
