/*
 * Stand-in for iText 5 (com.itextpdf.text), written for this project (the served iText is AGPL and is not
 * used); it covers only what the app and its PDF helper call. PdfWriter writes the pages itself as PDF.
 */
package com.itextpdf.text;

/** Thrown when an element, such as an image file, can't be read. */
public class BadElementException extends DocumentException {

    public BadElementException(String message) {
        super(message);
    }
}
