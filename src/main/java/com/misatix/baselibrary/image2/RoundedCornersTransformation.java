/*
 * A Glide bitmap transformation that redraws a loaded bitmap with rounded corners. The radius is
 * given in dp and converted once to pixels in the constructor. When Glide calls transform, the
 * source is painted through a clamped BitmapShader as a rounded rectangle onto a same-size
 * ARGB_8888 bitmap, and the area outside that shape is left unpainted. updateDiskCacheKey mixes
 * the pixel radius into the cache key, so outputs with different radii are cached apart.
 */
package com.misatix.baselibrary.image2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 圆角Transform
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Corner radius in pixels for this instance.
     */
    private float radius;

    /**
     * The default radius is 4 dp.
     */
    public RoundedCornersTransformation(Context context) {
        this(context, 4);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so the output always has the source bitmap's size;
        // callers crop first if they need a specific size.
        return toRoundedBitmap(pool, toTransform);
    }

    public RoundedCornersTransformation(Context context, int dp) {
        super();
        // Density comes from the system resources, not from the context argument. For example, a
        // density of 3.0 with dp 8 gives a radius of 24 px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    /**
     * 将普通的Bitmap转成带有圆角的bitmap
     */
    private Bitmap toRoundedBitmap(BitmapPool pool, Bitmap bitmap) {
        // A null input passes through as null.
        if (bitmap == null) {
            return null;
        }

        // A pooled bitmap of the same size is reused when one is available; otherwise a new one is
        // allocated.
        Bitmap copy = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (copy == null) {
            copy = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(copy);
        Paint paint = new Paint();
        // CLAMP repeats edge pixels, but since the rectangle drawn matches the bitmap exactly, the
        // shader maps source pixels one to one.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, (float) bitmap.getWidth(), (float) bitmap.getHeight());
        // The same radius is used for both the horizontal and vertical corner curves.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return copy;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // For example, a 24 px radius yields the class name followed by "24.0". CHARSET is the
        // charset constant inherited from Glide's Key interface.
        messageDigest.update((getClass().getName() + radius).getBytes(CHARSET));
    }
}
