package com.eldabex.kachebaoboos.util;

import java.io.File;

/**
 * Progress and result of an AppFileDownUtils download, called on the main thread.
 */
public interface DownLoadListener {

    void onDownLoadSuccess(File file);

    void onDownLoadFailed(String msg);

    /** progress in percent, 0 to 100 */
    void onDownLoading(int progress);
}
