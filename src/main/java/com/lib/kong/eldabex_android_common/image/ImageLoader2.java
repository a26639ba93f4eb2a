package com.lib.kong.eldabex_android_common.image;

/**
 * 图片加载接口
 *
 */
public interface ImageLoader2 {

    /**
     * 清除内存缓存
     */
    void clearMemory();

    /**
     * @param request 加载请求
     */
    void load(ImageRequest request);


    /**
     * 清除磁盘缓存
     */
    void clearDiskCache();
}
