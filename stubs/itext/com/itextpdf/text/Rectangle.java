/*
 * Stand-in for iText 5 (com.itextpdf.text), written for this project (the served iText is AGPL and is not
 * used); it covers only what the app and its PDF helper call. PdfWriter writes the pages itself as PDF.
 */
package com.itextpdf.text;

/** A size in points (1/72 inch), with its lower left corner at the origin. */
public class Rectangle {

    protected float width;
    protected float height;

    public Rectangle(float urx, float ury) {
        width = urx;
        height = ury;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
