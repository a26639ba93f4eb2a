/*
 * A lazily created singleton facade that forwards cache clearing and loads to one replaceable
 * ImageLoader2. ImageRequest.into routes back here, so setLoader must run before any request
 * starts.
 */
package com.lib.kong.eldabex_android_common.image;

/**
 * 图片加载类，目前为单例类，
 * 通过{@link #setLoader(ImageLoader2)}实现替换图片加载实现
 *
 */
public class ImageLoaderManager {
    private static volatile ImageLoaderManager instance;
    /**
     * The loader is static and null until setLoader is called, and every forwarding method below
     * throws NullPointerException while it is null.
     */
    private static ImageLoader2 loader;

    private ImageLoaderManager() {
    }

    public static ImageLoaderManager getInstance() {
        // Double-checked locking on a volatile field, so only the first callers take the lock and
        // all threads see one fully built instance.
        if (instance == null) {
            synchronized (ImageLoaderManager.class) {
                if (instance == null) {
                    instance = new ImageLoaderManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载器采用门面模式，通过具体加载实现类实现方法，
     * 可通过此方法改变实现方式
     */
    public void setLoader(ImageLoader2 loader) {
        // A null argument is ignored, so the current loader stays and cannot be unset this way.
        if (loader != null) {
            ImageLoaderManager.loader = loader;
        }
    }

    /**
     * 清除内存缓存
     */
    public void clearMemory() {
        loader.clearMemory();
    }

    /**
     * 加载给定的资源
     *
     * @param url 可以为url、file、bitmap、file path对应的string
     * @return 加载请求
     */
    public ImageRequest createRequest(Object url) {
        return new ImageRequest(url);
    }

    public void load( ImageRequest request) {
        loader.load(request);
    }


    /**
     * 清除磁盘缓存
     */
    public void clearDiskCache(){
        loader.clearDiskCache();
    }
}
