package com.eldabex.kachebaoboos.util.pdfutils;

import android.os.Environment;

import java.io.File;
import java.util.Arrays;

/**
 * The folder that the made PDF files go to, and the list of them.
 */
public class PdfUtils {

    public static final String ADDRESS = Environment.getExternalStorageDirectory().getPath() + "/dxPdf";

    /** Paths of the PDF files in ADDRESS, sorted by name; null when the folder cannot be read. */
    public static String[] getString() {
        File[] files = new File(ADDRESS).listFiles();
        if (files == null) return null;
        Arrays.sort(files);
        int count = 0;
        String[] paths = new String[files.length];
        for (File file : files) {
            if (file.isFile() && file.getName().toLowerCase().endsWith(".pdf")) {
                paths[count++] = file.getAbsolutePath();
            }
        }
        return Arrays.copyOf(paths, count);
    }
}
