/*
 * Loads images into ImageViews through Glide and clears Glide's disk cache. Each kind of image is
 * paired with one of five RequestOptions built once in the init block. Every load method first
 * casts the context to BaseActivity and returns without loading if that activity is destroyed. It
 * then runs the same with/load/apply/into chain, and only loadCarImage applies no options. clear()
 * runs the disk-cache wipe inside an Observable and shows a toast when it emits.
 */
package com.eldabex.kachebaoboos.util

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity

import io.reactivex.Observable

object GlideHelper {

    /**
     * Built once, when the object is first used, and shared by every call. Only the placeholder
     * and error drawables and the transform differ between them.
     */
    private val photoview: RequestOptions
    private val optionsNews: RequestOptions
    private val optionsBanner: RequestOptions
    private val optionsLogo: RequestOptions
    private val optionsPhoto: RequestOptions

    init {

        photoview = RequestOptions()
            .placeholder(R.drawable.icon_mrt_x)
            .error(R.drawable.icon_mrt_x)
            .centerInside()

        optionsNews = RequestOptions()
            .placeholder(R.drawable.icon_mrt_x)
            .error(R.drawable.icon_mrt_x)

        // Glide's RoundedCorners takes its radius in pixels, so logo and photo corners are rounded
        // by 6 px whatever the screen density.
        optionsLogo = RequestOptions.bitmapTransform(RoundedCorners(6))
            .placeholder(R.drawable.icon_mrt)
            .error(R.drawable.icon_mrt)

        optionsPhoto = RequestOptions.bitmapTransform(RoundedCorners(6))
            .placeholder(R.drawable.my_pic_default)
            .error(R.drawable.my_pic_default)

        optionsBanner = RequestOptions()
            .placeholder(R.drawable.icon_mrt_b)
            .error(R.drawable.icon_mrt_b)
    }

    fun loadLogo(context: Context, path: Any?, image: ImageView) {

        // The context must be a BaseActivity, or the cast throws. The isDestroyed check comes
        // before Glide.with because Glide throws when asked to load for a destroyed activity.
        if ((context as BaseActivity).isDestroyed) return
        Glide.with(context)
            .load(path)
            .apply(optionsLogo)
            .into(image)
    }

    fun loadPhoto(context: Context, path: Any?, image: ImageView) {

        if ((context as BaseActivity).isDestroyed) return

        Glide.with(context)
            .load(path)
            .apply(optionsPhoto)
            .into(image)
    }

    fun loadPhotView(context: Context, path: Any?, image: ImageView) {

        if ((context as BaseActivity).isDestroyed) return

        Glide.with(context)
            .load(path)
            .apply(photoview)
            .into(image)
    }
    fun loadBanner(context: Context, path: Any?, image: ImageView) {

        if ((context as BaseActivity).isDestroyed) return

        Glide.with(context)
            .load(path)
            .apply(optionsBanner)
            .into(image)
    }

    fun loadCarImage(context: Context, path: Any?, image: ImageView) {

        if ((context as BaseActivity).isDestroyed) return

        Glide.with(context)
            .load(path)
            .into(image)
    }

    fun load(context: Context, path: Any?, image: ImageView) {

        if ((context as BaseActivity).isDestroyed) return

        Glide.with(context)
            .load(path)
            .apply(optionsNews)
            .into(image)
    }

    fun clear() {

        // Glide requires clearDiskCache to run off the main thread, so the call sits inside the
        // Observable and RxSchedulers.ioMain() decides which thread runs it.
        Observable.create<Any> {

            Glide.get(GlobalUtil.context).clearDiskCache()

            it.onNext(1)

        }.compose(RxSchedulers.ioMain())
            .subscribe({

                // Runs when the Observable emits after the cache has been cleared, showing a
                // success toast.
                ToastUtil.show("清除成功")

            })


    }
}
