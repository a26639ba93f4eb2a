package com.eldabex.kachebaoboos.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Files that the camera screen writes its photos into, in the app's own files folder.
 */
public class FileUtil {

    /** The ID card front photo. */
    public static File getFrontFile(Context context) {
        return new File(context.getFilesDir(), "front.jpg");
    }

    /** The ID card back photo. */
    public static File getBackFile(Context context) {
        return new File(context.getFilesDir(), "back.jpg");
    }

    /** A new file for each licence photo, so two shots never overwrite each other. */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic_" + System.currentTimeMillis() + ".jpg");
    }

    /** The photo of the general text recognition. */
    public static File getMySaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    public static byte[] readFileByBytes(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            throw new IOException("File not found: " + path);
        }
        try (InputStream in = new FileInputStream(file);
             ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length())) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
