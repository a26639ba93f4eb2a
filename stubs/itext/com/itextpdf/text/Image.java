/*
 * Stand-in for iText 5 (com.itextpdf.text), written for this project (the served iText is AGPL and is not
 * used); it covers only what the app and its PDF helper call. PdfWriter writes the pages itself as PDF.
 */
package com.itextpdf.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A picture read from a file, sized in points as it has pixels unless scaled. It is kept as JPEG data,
 * at most 2048 pixels on its longer side.
 */
public class Image extends Rectangle implements Element {

    private static final int MAX_PIXELS = 2048;

    private final byte[] jpeg;
    private final int pixelWidth;
    private final int pixelHeight;
    private float scaledWidth;
    private float scaledHeight;
    private int alignment = ALIGN_LEFT;

    private Image(byte[] jpeg, int pixelWidth, int pixelHeight, float width, float height) {
        super(width, height);
        this.jpeg = jpeg;
        this.pixelWidth = pixelWidth;
        this.pixelHeight = pixelHeight;
        scaledWidth = width;
        scaledHeight = height;
    }

    public static Image getInstance(String filename) throws BadElementException, IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException(filename + " is not a recognized imageformat.");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_PIXELS) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(filename, options);
        if (bitmap == null) {
            throw new BadElementException(filename + " can't be decoded.");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        Image image = new Image(out.toByteArray(), bitmap.getWidth(), bitmap.getHeight(), bounds.outWidth, bounds.outHeight);
        bitmap.recycle();
        return image;
    }

    public void scaleAbsolute(float newWidth, float newHeight) {
        scaledWidth = newWidth;
        scaledHeight = newHeight;
    }

    /** Scales the image, keeping its proportions, to fit in the given box. */
    public void scaleToFit(float fitWidth, float fitHeight) {
        float factor = Math.min(fitWidth / width, fitHeight / height);
        scaleAbsolute(width * factor, height * factor);
    }

    public float getScaledWidth() {
        return scaledWidth;
    }

    public float getScaledHeight() {
        return scaledHeight;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public int getAlignment() {
        return alignment;
    }

    public byte[] getJpeg() {
        return jpeg;
    }

    public int getPixelWidth() {
        return pixelWidth;
    }

    public int getPixelHeight() {
        return pixelHeight;
    }
}
