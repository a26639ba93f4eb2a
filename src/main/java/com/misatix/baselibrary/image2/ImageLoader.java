/*
 * Wraps Glide so one call loads an image source into an ImageView, each method building a fresh
 * RequestOptions and applying it to that single request. The variants differ in cropping (none,
 * center crop, circle crop, or center crop followed by rounded corners) and in whether one
 * drawable resource serves as both placeholder and error image. The square variants also append a
 * size suffix to the source. The View argument is cast to ImageView, so passing any other view
 * type throws ClassCastException.
 */
package com.misatix.baselibrary.image2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载器
 */
public class ImageLoader {

    public static ImageOptions options;

    /**
     * 正方形图片
     */
    public static void loadSquare(Context context, View imageView, Object url) {
        RequestOptions options = new RequestOptions();
        options.centerCrop();

        // The source is joined to the suffix by string concatenation, so "img/1" becomes
        // "img/1/150x150". A non-String source such as a resource id is first turned into its
        // string form, and a null source becomes "null/150x150".
        com.bumptech.glide.Glide.with(context).load(url + "/150x150")
                .apply(options)
                .into((ImageView) imageView);
    }

    /**
     * 正方形图片
     */
    public static void loadSquareWithDefault(Context context, View imageView, Object url, int drawable) {
        RequestOptions options = new RequestOptions();
        // The same drawable is shown while loading and when the load fails.
        options.centerCrop()
                .placeholder(drawable)
                .error(drawable);

        com.bumptech.glide.Glide.with(context).load(url + "/150x150")
                .apply(options)
                .into((ImageView) imageView);
    }

    /**
     * 带默认
     */
    public static void loadWithDefault(Context context, View imageView, Object url, int defaultDrawable) {
        RequestOptions options = new RequestOptions();
        options.placeholder(defaultDrawable)
                .error(defaultDrawable);

        com.bumptech.glide.Glide.with(context).load(url)
                .apply(options)
                .into((ImageView) imageView);
    }

    /**
     * 图片圆角
     *
     * @param radius    DP
     */
    public static void loadRounded(Context context, View imageView, Object url, int radius) {
        // radius is in dp.
        RequestOptions options = new RequestOptions();
        // CenterCrop runs first inside the MultiTransformation, so the corners are drawn on the
        // already-cropped bitmap. The transformation keeps its input size, so without the crop the
        // corners would fall on the uncropped image.
        options.centerCrop()
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(context, radius)));

        com.bumptech.glide.Glide.with(context).load(url)
                .apply(options)
                .into((ImageView) imageView);
    }

    /**
     * 图片圆角
     *
     * @param radiusDp  DP
     */
    public static void loadRoundedWithDefault(Context context, View imageView, Object url, int radiusDp, int drawable) {
        // radiusDp has the same meaning as radius in loadRounded.
        RequestOptions options = new RequestOptions();
        // The rounded transformation applies to the loaded image; the placeholder and error
        // drawable are set separately here.
        options.placeholder(drawable)
                .error(drawable);
        options.centerCrop()
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(context, radiusDp)));

        com.bumptech.glide.Glide.with(context).load(url)
                .apply(options)
                .into((ImageView) imageView);
    }

    /**
     * Empty options leave every setting at Glide's defaults.
     */
    public static void loadImage(Context context, View imageView, Object url) {
        RequestOptions options = new RequestOptions();

        com.bumptech.glide.Glide.with(context).load(url)
                .apply(options)
                .into((ImageView) imageView);
    }

    /**
     * 圆形图片
     */
    public static void loadCircle(Context context, View imageView, Object uri, int drawable) {
        RequestOptions options = new RequestOptions();
        options.placeholder(drawable)
                .error(drawable);
        // The drawable serves as placeholder and error image, and the loaded bitmap is circle
        // cropped.
        options.centerCrop()
                .circleCrop();

        com.bumptech.glide.Glide.with(context).load(uri)
                .apply(options)
                .into((ImageView) imageView);
    }
}
