package com.eldabex.kachebaoboos.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

/**
 * Saves what a view shows into the phone's photo gallery.
 */
public class SaveImageUtil {

    private final Context context;

    public SaveImageUtil(Context context) {
        this.context = context;
    }

    /** Draws the view into an image and adds it to the gallery; false when that fails. */
    public boolean SaveBitmapFromView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return false;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        String title = "qr_" + System.currentTimeMillis();
        try {
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, title) != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
