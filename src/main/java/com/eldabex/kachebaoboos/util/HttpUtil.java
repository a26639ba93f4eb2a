package com.eldabex.kachebaoboos.util;

import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Plain blocking requests outside the app's own HTTP layer (the OCR form service), and an IP
 * address check.
 */
public class HttpUtil {

    private static final Pattern IP = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(:\\d{1,5})?");

    /**
     * True when text begins with an IPv4 address (with or without port and path), as a web
     * page's title does when the page sets none.
     */
    public static boolean isCorrectIp2(String text) {
        return text != null && IP.matcher(text.trim()).lookingAt();
    }

    /**
     * POSTs the urlencoded params to url with the access token as query parameter and returns
     * the response body; null when the request fails. Blocks: call it off the main thread.
     */
    public static String post(String url, String accessToken, String params) {
        String full = url + (url.contains("?") ? "&" : "?") + "access_token=" + accessToken;
        Request request = new Request.Builder()
                .url(full)
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), params))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body() == null ? null : response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
