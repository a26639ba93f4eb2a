/*
 * Glide target that shows the loaded bitmap and sets the ImageView's height so the image keeps its
 * aspect ratio at the view's current width.
 */
package com.eldabex.kachebaoboos.util;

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
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        int mwidth = resource.getWidth();
        int mheight = resource.getHeight();
        //View's width
        double i = target.getWidth() * 0.1;
        // The 0.1 factors cancel, so sy is viewWidth / bitmapWidth: a 1080-wide view and a 540x300
        // bitmap give sy 2 and a height of 600.
        float sy = (float) i / (float) (mwidth * 0.1);
        int i1 = (int) (mheight * sy);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = i1;
        target.setLayoutParams(params);
    }
}
