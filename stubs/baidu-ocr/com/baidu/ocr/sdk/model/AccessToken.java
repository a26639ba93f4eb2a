/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), written for this project; recognition is an outside
 * service, so this only lets the app's code run, covering only what the app calls: no access token is
 * made and every recognition answers with an OCRError, so the screens fall back to typing.
 */
package com.baidu.ocr.sdk.model;

public class AccessToken {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
