/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), written for this project; recognition is an outside
 * service, so this only lets the app's code run, covering only what the app calls: no access token is
 * made and every recognition answers with an OCRError, so the screens fall back to typing.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
