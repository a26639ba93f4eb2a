/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), written for this project; recognition is an outside
 * service, so this only lets the app's code run, covering only what the app calls: no access token is
 * made and every recognition answers with an OCRError, so the screens fall back to typing.
 */
package com.baidu.ocr.sdk.utils;

/** The SDK's HTTP client settings; they are kept, but no request is made here. */
public class HttpUtil {

    private static final HttpUtil INSTANCE = new HttpUtil();
    private static Options options = new Options();

    public static class Options {

        private int connectionTimeoutInMillis = 10000;
        private int socketTimeoutInMillis = 10000;

        public void setConnectionTimeoutInMillis(int connectionTimeoutInMillis) {
            this.connectionTimeoutInMillis = connectionTimeoutInMillis;
        }

        public void setSocketTimeoutInMillis(int socketTimeoutInMillis) {
            this.socketTimeoutInMillis = socketTimeoutInMillis;
        }
    }

    private HttpUtil() {
    }

    public static HttpUtil getInstance() {
        return INSTANCE;
    }

    public static void setOptions(Options newOptions) {
        options = newOptions;
    }

    public void init() {
    }

    public void release() {
    }
}
