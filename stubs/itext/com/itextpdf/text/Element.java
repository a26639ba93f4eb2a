/*
 * Stand-in for iText 5 (com.itextpdf.text), written for this project (the served iText is AGPL and is not
 * used); it covers only what the app and its PDF helper call. PdfWriter writes the pages itself as PDF.
 */
package com.itextpdf.text;

/** Something that can be added to a Document: a Paragraph or an Image. */
public interface Element {

    int ALIGN_LEFT = 0;
    int ALIGN_CENTER = 1;
    int ALIGN_RIGHT = 2;
}
