/*
 * Stand-in for iText 5 (com.itextpdf.text), written for this project (the served iText is AGPL and is not
 * used); it covers only what the app and its PDF helper call. PdfWriter writes the pages itself as PDF.
 */
package com.itextpdf.text;

import com.itextpdf.text.pdf.BaseFont;

/** A BaseFont at a size in points; the style (bold, italic) is not drawn by this stand-in. */
public class Font {

    private final BaseFont baseFont;
    private final float size;

    public Font(BaseFont baseFont, float size, int style) {
        this.baseFont = baseFont;
        this.size = size;
    }

    public BaseFont getBaseFont() {
        return baseFont;
    }

    public float getSize() {
        return size;
    }
}
