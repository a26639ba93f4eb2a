/*
 * start runs the download on a new thread: it creates the dxDownload folder under external storage
 * if needed, fetches the url with OkHttp and streams the body into the named file. Every listener
 * call is posted through a Handler on the main looper, so the listener may touch views. Percent
 * progress is posted only when it changes and only when the server reports a length; success is
 * posted after the last progress, and each failure path posts onDownLoadFailed with a reason.
 */
package com.eldabex.kachebaoboos.util;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file into the download folder under the given name, reporting to the listener
 * on the main thread.
 */
public class AppFileDownUtils {

    public static final String DOWN_ADDRESS = Environment.getExternalStorageDirectory().getPath() + "/dxDownload";

    private final String url;
    private final String fileName;
    private final DownLoadListener listener;
    /**
     * Bound to the main looper so posts from the worker thread run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AppFileDownUtils(String url, String fileName, DownLoadListener listener) {
        this.url = url;
        this.fileName = fileName;
        this.listener = listener;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        File dir = new File(DOWN_ADDRESS);
        // A failed mkdirs shows up later as an exception when the file is opened, which the catch
        // below reports.
        if (!dir.exists()) dir.mkdirs();
        final File file = new File(dir, fileName);
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-success status or a missing body ends the download before the file is opened;
            // the message carries the status code, such as "HTTP 404".
            if (!response.isSuccessful() || body == null) {
                fail("HTTP " + response.code());
                return;
            }
            // contentLength is -1 when the server sends no length; then no progress is posted,
            // only the final result.
            long total = body.contentLength();
            long done = 0;
            int lastProgress = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // Multiplying before dividing keeps the percent exact in long arithmetic:
                        // 3,000 of 8,000 bytes gives 37.
                        final int progress = (int) (done * 100 / total);
                        // Only a changed percent is posted, so the main thread gets one update per
                        // whole percent rather than one per 8 KB chunk.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDownLoading(progress);
                                }
                            });
                        }
                    }
                }
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownLoadSuccess(file);
                }
            });
        } catch (Exception e) {
            // Removes the partial file so a failed download does not leave a truncated file under
            // that name.
            file.delete();
            fail(e.getMessage());
        }
    }

    private void fail(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownLoadFailed(msg);
            }
        });
    }
}
