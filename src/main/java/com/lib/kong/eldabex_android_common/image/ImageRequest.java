/*
 * A mutable, chainable description of one image load. It holds the source, target view or
 * listener, size, scaling, placeholder, error and cache choices, and each setter returns this.
 * Either into method stores its target and hands the request straight to ImageLoaderManager's
 * current loader, so options must be set before into. Fields are public and start at Java defaults
 * (0, false, null), which loaders read as not set.
 */
package com.lib.kong.eldabex_android_common.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;

/**
 * 加载请求
 */

public class ImageRequest {
    public Object source;
    public boolean skipMemoryCache;
    public View target;
    public int errorRes;
    public Drawable placeholderDrawable;
    public int placeholderRes;
    public boolean centerInside;
    public boolean centerCrop;
    public int width;
    public int height;
    public ImageLoadListener listener;
    /**
     * This is the only option with a non-default starting value; the other numeric options start
     * at 0.
     */
    public Bitmap.Config decodeFormat = Bitmap.Config.RGB_565;
    /**
     * 请求尺寸比例
     */
    public float sizeMultiplier;
    /**
     * 缩略图倍率
     */
    public float thumbnailMultiplier;


    /**
     * 是否硬盘缓存
     */
    public boolean diskCache;

    public ImageRequest(Object url) {
        source = url;
    }

    /**
     * 加载到指定view
     *
     * @param view 目标view
     */
    public void into(View view) {
        // Loading starts at once. Calling into again starts another load with the same request
        // object.
        target = view;
        ImageLoaderManager.getInstance().load(this);
    }

    /**
     * The target view is not cleared here, so a request that earlier went into a view keeps that
     * view as its target.
     */
    public void into(ImageLoadListener listener) {
        this.listener = listener;
        ImageLoaderManager.getInstance().load(this);
    }


    /**
     * 加载图大小
     *
     * @param width  宽
     * @param height 高
     * @return 当前请求
     */
    public ImageRequest size(int width, int height) {
        // Both values are kept as given; a loader may ignore the size unless both are positive.
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * 占位图
     *
     * @param placeholder 占位图
     * @return 当前请求
     */
    public ImageRequest placeholder(Drawable placeholder) {
        this.placeholderDrawable = placeholder;
        return this;
    }

    /**
     * 占位图
     *
     * @param resId 占位图资源
     * @return 当前请求
     */
    public ImageRequest placeholder(@DrawableRes int resId) {
        this.placeholderRes = resId;
        return this;
    }

    /**
     * 如果资源需要裁减，以矩形的中心点进行裁减；图片完全显示
     *
     * @return 当前请求
     */
    public ImageRequest centerInside() {
        // centerInside and centerCrop are separate flags, and neither setter clears the other, so
        // both can be true.
        centerInside = true;
        return this;
    }

    /**
     * 如果资源需要裁减，以矩形的中心点进行裁减；图片maybe不能完全显示
     */
    public ImageRequest centerCrop() {
        centerCrop = true;
        return this;
    }

    /**
     * 加载错误图
     *
     * @param resId 错误图资源
     * @return 当前请求
     */
    public ImageRequest error(@DrawableRes int resId) {
        // Takes a drawable resource id, and 0 leaves the error image unset.
        this.errorRes = resId;
        return this;
    }

    /**
     * 跳过内存缓存
     *
     * @return 当前请求
     */
    public ImageRequest skipMemoryCache(boolean bool) {
        // The flag is stored as given, so false can turn the option back off.
        this.skipMemoryCache = bool;
        return this;
    }

    /**
     * 解码像素格式，默认{@code Config.RGB_565}
     *
     * @param format {@link Bitmap.Config}
     * @return 当前请求
     */
    public ImageRequest decodeFormat(Bitmap.Config format) {
        this.decodeFormat = format;
        return this;
    }

    /**
     * 加载缓略图，单次倍率
     */
    public ImageRequest thumbnail(float multiplier) {
        this.thumbnailMultiplier = multiplier;
        return this;
    }

    /**
     * 硬盘缓存
     */
    public ImageRequest diskCache(boolean bool) {
        this.diskCache = bool;
        return this;
    }

    /**
     * 加载图片尺寸的倍率
     */
    public ImageRequest sizeMultiplier(float multiplier) {
        this.sizeMultiplier = multiplier;
        return this;
    }


}
