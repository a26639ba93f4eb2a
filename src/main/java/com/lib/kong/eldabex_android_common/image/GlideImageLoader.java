/*
 * An ImageLoader2 backed by Glide. load turns the fields of an ImageRequest into Glide
 * RequestOptions and starts a request on the target ImageView. A RequestListener bridges Glide's
 * result back to the request's ImageLoadListener. Memory cache clearing is done directly, and disk
 * cache clearing is pushed onto RxJava's io scheduler.
 */
package com.lib.kong.eldabex_android_common.image;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lib.kong.eldabex_android_common.App;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GlideImageLoader implements ImageLoader2 {

    @Override
    public void clearMemory() {
        Glide.get(App.getApplication()).clearMemory();
    }

    @SuppressLint("CheckResult")
    @Override
    public void clearDiskCache() {
        // Glide's disk cache clear blocks, and Glide requires it to run off the main thread, so it
        // runs inside subscribe on Schedulers.io.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                Glide.get(App.getApplication()).clearDiskCache();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            // The emitter never emits or completes, so this consumer never runs; subscribing only
            // starts the work.
            @Override
            public void accept(Object o) throws Exception {
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void load( ImageRequest blImageRequest) {
        // Only ImageView targets are handled. Any other target, including the null left by
        // into(ImageLoadListener), makes this method return without loading or calling the
        // listener.
        if (blImageRequest.target instanceof ImageView) {
            RequestOptions options = new RequestOptions();

            // Both sides must be positive: size(200, 0) is ignored and Glide sizes from the view.
            if (blImageRequest.height > 0 && blImageRequest.width > 0) {
                options.override(blImageRequest.width, blImageRequest.height);
            }

            // If both flags are set, centerInside wins and centerCrop is not applied.
            if (blImageRequest.centerInside) {
                options.centerInside();
            } else if (blImageRequest.centerCrop) {
                options.centerCrop();
            }


            // Zero counts as no resource, matching the field defaults in ImageRequest.
            if (blImageRequest.errorRes != 0) {
                options.error(blImageRequest.errorRes);
            }
            if (blImageRequest.placeholderRes != 0) {
                options.placeholder(blImageRequest.placeholderRes);
            }

            // diskCache true caches the source data with DATA; false keeps Glide's default
            // strategy.
            options.skipMemoryCache(blImageRequest.skipMemoryCache);
            if (blImageRequest.diskCache){
                options.diskCacheStrategy(DiskCacheStrategy.DATA);
            }

            ImageLoadListener listener = blImageRequest.listener;
                    // Glide.with(View) ties the request to the lifecycle of the view's host, so it
                    // is cancelled or paused with it.
                    Glide.with(blImageRequest.target)
                    .load(blImageRequest.source)
                    .apply(options)
                    .listener(listener == null ? null : new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            listener.onFailed(e);
                            // Returning false lets Glide still show the error drawable; the
                            // listener is only notified.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Drawables that aren't BitmapDrawable, such as animated ones, reach
                            // the listener as a null bitmap.
                            listener.onLoaded(resource instanceof BitmapDrawable ? ((BitmapDrawable) resource).getBitmap() : null);
                            return false;
                        }
                    })
                    .into((ImageView) blImageRequest.target);
        }
    }

}
