/*
 * Stand-in for iText 5 (com.itextpdf.text), written for this project (the served iText is AGPL and is not
 * used); it covers only what the app and its PDF helper call. PdfWriter writes the pages itself as PDF.
 */
package com.itextpdf.text;

public class PageSize {

    /** ISO A4, 210 x 297 mm. */
    public static final Rectangle A4 = new Rectangle(595, 842);

    private PageSize() {
    }
}
