/*
 * An OkHttp interceptor that times each request through the rest of the chain. When
 * AppConfig.DEBUG is set, it also logs the final URL, up to one mebibyte of the body, the elapsed
 * milliseconds and the headers. The response goes back to the caller unchanged in both branches.
 */
package com.lib.kong.eldabex_android_common.http;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.lib.kong.eldabex_android_common.AppConfig;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {
    // ~ Static fields/initializers
    // ---------------------------------------------

    static Logger LOGGER = Logger.getLogger("okhttp"); // 日志输出

    // ~ Methods
    // ------------------------------------------------------------------------

    @Override
    @SuppressLint({"DefaultLocale"})
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request(); // 请求
        long t1 = System.nanoTime(); // 请求发起的时间
        Response response = chain.proceed(request); // 获取结果
        long t2 = System.nanoTime(); // 收到响应的时间
        if (AppConfig.DEBUG) {
            // peekBody copies at most 1024 * 1024 = 1,048,576 bytes into a separate body, so
            // logging it doesn't use up the stream the caller reads later.
            ResponseBody responseBody = response.peekBody(1024 * 1024); // 1M
            // Nanoseconds are divided by one million to give milliseconds: 2,345,678 ns prints as
            // 2.3ms.
            LOGGER.info(String.format("接收响应: [%s] %n返回json:[%s] %.1fms%n%s", response.request()
                            .url(), responseBody.string(), (t2 - t1) / 1e6d,
                    response.headers()));
            return response;
        } else {
            return response;
        }
    }


}
