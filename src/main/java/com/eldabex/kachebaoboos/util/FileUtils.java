package com.eldabex.kachebaoboos.util;

import java.io.File;

public class FileUtils {

    /** Deletes the file at path; false when there was none or it could not be deleted. */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) return false;
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
