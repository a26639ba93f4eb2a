package com.eldabex.kachebaoboos.util;

import android.util.Base64;

/**
 * Base64 text of binary data, as the OCR form body takes it.
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
