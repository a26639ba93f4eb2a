/*
 * Adapts Glide to the picture library's ImageEngine so its previews, album folder covers and grid
 * cells load through Glide. Each method starts its own Glide request tied to the passed context.
 * The two loadImage variants that also take a SubsamplingScaleImageView load a Bitmap and choose
 * at load time between that view and the plain ImageView, making one visible and hiding the other.
 * The private constructor leaves createGlideEngine as the way to get an engine, and it builds one
 * shared instance on first use.
 */
package com.eldabex.kachebaoboos.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.ImageViewTarget
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.eldabex.kachebaoboos.R

/**
 * 这是一个 实现 ImageEngine接口来加载图片的Glide加载引擎类
 */
class GlideEngine private constructor() : ImageEngine {
    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        // Default request: Glide sizes the image to the ImageView and sets it there directly.
        Glide.with(context)
            .load(url)
            .into(imageView)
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
        callback: OnImageCompleteCallback
    ) {
        // asBitmap makes Glide hand setResource a decoded Bitmap, whose width and height pick the
        // view to show.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : ImageViewTarget<Bitmap?>(
                imageView
            ) {
                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    // The callback's indicator is shown here and hidden again in onLoadFailed or
                    // setResource, whichever ends the request.
                    callback.onShowLoading()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    callback.onHideLoading()
                }

                override fun setResource(resource: Bitmap?) {
                    // Hidden before the null check, so a null resource still clears the indicator
                    // but leaves both views as they were.
                    callback.onHideLoading()
                    if (resource != null) {
                        // MediaUtils decides from the two dimensions alone; true sends the bitmap
                        // to the zoomable long-image view.
                        val eqLongImage: Boolean = MediaUtils.isLongImg(
                            resource.width,
                            resource.height
                        )
                        // Exactly one of the two views ends up visible.
                        longImageView.visibility = if (eqLongImage) View.VISIBLE else View.GONE
                        imageView.visibility = if (eqLongImage) View.GONE else View.VISIBLE
                        if (eqLongImage) {
                            // 加载长图
                            longImageView.setQuickScaleEnabled(true)
                            longImageView.setZoomEnabled(true)
                            longImageView.setPanEnabled(true)
                            // A double tap zooms in 100 ms, centred, and the image never scales
                            // below filling the view, as center crop sets the minimum.
                            longImageView.setDoubleTapZoomDuration(100)
                            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                            longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
                            // ImageViewState(0f, PointF(0f, 0f), 0) passes scale 0, centre at the
                            // origin and orientation 0 as the view's starting state.
                            longImageView.setImage(
                                com.luck.picture.lib.widget.longimage.ImageSource.bitmap(resource),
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
        // Folder covers: override(180, 180) with sizeMultiplier(0.5f) requests about 180 × 0.5 =
        // 90 pixels a side, center-cropped to a square, with the placeholder drawable shown until
        // the bitmap arrives.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .centerCrop()
            .sizeMultiplier(0.5f)
            .apply(RequestOptions()
                .placeholder(R.drawable.picture_image_placeholder))
            .into(object : BitmapImageViewTarget(imageView) {
                // Replaces the base target's default, so the bitmap is shown as a
                // RoundedBitmapDrawable with 8 px corners rather than set directly.
                override fun setResource(resource: Bitmap?) {
                    val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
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
    fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
        // asGif decodes the data as an animated GIF so the ImageView plays it; this method is not
        // part of ImageEngine.
        Glide.with(context)
            .asGif()
            .load(url)
            .into(imageView)
    }

    /**
     * 加载网格图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        // Grid cells: a 200 × 200 center crop with the same placeholder and no size multiplier, so
        // thumbnails load at the full requested size.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .apply(RequestOptions()
                .placeholder(R.drawable.picture_image_placeholder))
            .into(imageView)
    }

    /**
     * Same long-image split as the callback variant, but with no loading indicator and no override
     * of load start or failure.
     */
    fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView
    ) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : ImageViewTarget<Bitmap?>(imageView) {
                override fun setResource(resource: Bitmap?) {
                    if (resource != null) {
                        val eqLongImage: Boolean = MediaUtils.isLongImg(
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
                            longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
                            longImageView.setImage(
                                com.luck.picture.lib.widget.longimage.ImageSource.bitmap(resource),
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

    companion object {
        private var instance: GlideEngine? = null

        /**
         * Double-checked creation: the outer check skips the lock once the engine exists, and the
         * inner one stops two threads that both saw null from each building an engine, so every
         * call returns the same engine.
         */
        fun createGlideEngine(): GlideEngine? {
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
