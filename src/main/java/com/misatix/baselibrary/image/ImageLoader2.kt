/*
 * Glide helpers that load an image source into an ImageView in three ways: with a default
 * placeholder and error image, with no placeholder, or rotated by a given angle. The first two
 * apply the DATA disk cache strategy, so the fetched source data is stored on disk. The rotated
 * path decodes to a Bitmap and passes it to a private target, which rotates it before display.
 */
package com.misatix.baselibrary.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.misatix.baselibrary.R

object ImageLoader2 {

    fun loadImage(context: Context?, any: Any?, imageView: ImageView) {
        val option = RequestOptions().placeholder(R.drawable.pic_default2)
            .error(R.drawable.pic_default2)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
        // A null context throws here before Glide is called; the same holds for the other two
        // loaders.
        Glide.with(context!!).load(any).apply(option).into(imageView)
    }

    fun loadImageWithoutPlaceholder(context: Context?, any: Any?, imageView: ImageView) {
        val option = RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
        Glide.with(context!!).load(any).apply(option).into(imageView)
    }

    //根据对应返回的旋转角度进行图片的旋转
    //在glide第一次加载的时候就进行图片的旋转返回的结果为旋转过后的图片
    fun loadRotatedImage(context: Context?, any: Any?, imageView: ImageView, degrees: Float) {

        // No request options are applied, so this path uses no placeholder, no error image and no
        // DATA cache setting.
        Glide.with(context!!)
            .asBitmap()
            .load(any)
            .into(RotatingBitmapTarget(degrees,imageView))

    }

    //创建一个旋转bitmap的SimpleTarget
    private class RotatingBitmapTarget(private val degrees: Float,private val imageView: ImageView) :
        SimpleTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val matrix = Matrix()
            matrix.postRotate(degrees)
            // The filter flag smooths the rotated pixels; at 90 degrees a 200x100 bitmap comes out
            // 100x200, and each call allocates a new bitmap.
            val bitmap = Bitmap.createBitmap(resource, 0, 0, resource.width, resource.height, matrix, true);
            imageView.setImageBitmap(bitmap)
        }


    }
}
