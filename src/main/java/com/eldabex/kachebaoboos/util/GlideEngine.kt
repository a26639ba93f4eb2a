package com.eldabex.kachebaoboos.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.g
import com.bumptech.glide.request.k.c_2
import com.bumptech.glide.request.k.j
import com.luck.picture.lib.d1.h
import com.luck.picture.lib.v0.b
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.luck.picture.lib.y0.e_2
import com.eldabex.kachebaoboos.R

/**
 * 这是一个 实现 ImageEngine接口来加载图片的Glide加载引擎类
 */
class GlideEngine private constructor() : b {
    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        com.bumptech.glide.b.e(context)
            .b(url)
            .a(imageView)
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView,
        callback: e_2
    ) {
        com.bumptech.glide.b.e(context)
            .a()
            .b(url)
            .b(object : j<Bitmap?>(
                imageView
            ) {
                // The callback is told when loading starts and again on failure or when a result
                // arrives.
                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    callback.a()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    callback.b()
                }

                // A null bitmap leaves both views as they were.
                override fun setResource(resource: Bitmap?) {
                    callback.b()
                    if (resource != null) {
                        val eqLongImage: Boolean = h.a(
                            resource.width,
                            resource.height
                        )
                        // Exactly one of the two views stays visible, chosen by the shape test on
                        // width and height.
                        longImageView.visibility = if (eqLongImage) View.VISIBLE else View.GONE
                        imageView.visibility = if (eqLongImage) View.GONE else View.VISIBLE
                        if (eqLongImage) {
                            // 加载长图
                            longImageView.setQuickScaleEnabled(true)
                            longImageView.setZoomEnabled(true)
                            longImageView.setPanEnabled(true)
                            longImageView.setDoubleTapZoomDuration(100)
                            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                            longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
                            // A fresh ImageViewState is passed every time, so zoom or pan from an
                            // earlier image is not reused.
                            longImageView.a(
                                com.luck.picture.lib.widget.longimage.e_2.a(resource),
                                ImageViewState(0f, PointF(0f, 0f), 0)
                            )
                        } else {
                            // 普通图片
                            imageView.setImageBitmap(resource)
                        }
                    }
                }
            })
    }

    /**
     * 加载相册目录
     * @param context
     * @param url
     * @param imageView
     */
    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        com.bumptech.glide.b.e(context)
            .a()
            .b(url)
            .a(180, 180)
            .b()
            .a(0.5f)
            .a(g()
                .e(R.drawable.picture_image_placeholder))
            .b(object : c_2(imageView) {
                // The same rounding is applied to every folder thumbnail.
                override fun setResource(resource: Bitmap?) {
                    val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
                    // cornerRadius is in pixels, not dp.
                    circularBitmapDrawable.cornerRadius = 8f
                    imageView.setImageDrawable(circularBitmapDrawable)
                }
            })
    }

    /**
     * 加载gif
     * @param context
     * @param url
     * @param imageView
     */
    override fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
        com.bumptech.glide.b.e(context)
            .d()
            .b(url)
            .a(imageView)
    }

    /**
     * 加载网格图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        com.bumptech.glide.b.e(context)
            .b(url)
            .a(200, 200)
            .b()
            .a(g()
                .e(R.drawable.picture_image_placeholder))
            .a(imageView)
    }

    /**
     * Same long-image handling as the variant that takes a callback, but with no load progress
     * callbacks.
     */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView
    ) {
        com.bumptech.glide.b.e(context)
            .a()
            .b(url)
            .b(object : j<Bitmap?>(imageView) {
                override fun setResource(resource: Bitmap?) {
                    if (resource != null) {
                        val eqLongImage: Boolean = h.a(
                            resource.width,
                            resource.height
                        )
                        longImageView.visibility = if (eqLongImage) View.VISIBLE else View.GONE
                        imageView.visibility = if (eqLongImage) View.GONE else View.VISIBLE
                        if (eqLongImage) {
                            // 加载长图
                            longImageView.setQuickScaleEnabled(true)
                            longImageView.setZoomEnabled(true)
                            longImageView.setPanEnabled(true)
                            longImageView.setDoubleTapZoomDuration(100)
                            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                            longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
                            longImageView.a(
                                com.luck.picture.lib.widget.longimage.e_2.a(resource),
                                ImageViewState(0f, PointF(0f, 0f), 0)
                            )
                        } else {
                            // 普通图片
                            imageView.setImageBitmap(resource)
                        }
                    }
                }
            })
    }

    /**
     * Shared engine created on first request.
     */
    companion object {
        private var instance: GlideEngine? = null

        fun createGlideEngine(): GlideEngine? {
            // The second null check inside the lock stops a thread that waited on the lock from
            // creating another instance after one has been set.
            if (null == instance) {
                synchronized(GlideEngine::class.java) {
                    if (null == instance) {
                        instance = GlideEngine()
                    }
                }
            }
            return instance
        }
    }
}
