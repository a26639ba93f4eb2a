/*
 * A Glide image target that shows the loaded bitmap and then sets the view's height so the image
 * keeps its aspect ratio at the view's current width.
 */
package com.eldabex.kachebaoboos.view;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtils extends ImageViewTarget<Bitmap> {

    private final ImageView target;

    public TransformationUtils(ImageView target) {
        super(target);
        this.target = target;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
        float width = (float) (target.getWidth() * 0.1);
        // The 0.1 factors cancel, so height is bitmap height times view width over bitmap width: a
        // 540x300 bitmap in a 1080-wide view gives 600; a view not yet laid out has width 0, so
        // height becomes 0.
        int newHeight = (int) (bitmap.getHeight() * (width / (float) (bitmap.getWidth() * 0.1)));
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = newHeight;
        target.setLayoutParams(params);
    }
}
