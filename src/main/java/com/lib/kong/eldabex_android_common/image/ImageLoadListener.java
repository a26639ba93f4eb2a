/*
 * A callback for the outcome of an image load; EmptyImageLoadListener is a no-op implementation
 * for callers that need no notice.
 */
package com.lib.kong.eldabex_android_common.image;

import android.graphics.Bitmap;

/**
 * 加载图片监听器
 */
public interface ImageLoadListener {

    void onLoaded(Bitmap bitmap);

    void onFailed(Exception e);



    class EmptyImageLoadListener implements ImageLoadListener {

        @Override
        public void onLoaded(Bitmap bitmap) {

        }

        @Override
        public void onFailed(Exception e) {

        }

    }
}
