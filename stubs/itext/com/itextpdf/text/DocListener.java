/*
 * Stand-in for iText 5 (com.itextpdf.text), written for this project (the served iText is AGPL and is not
 * used); it covers only what the app and its PDF helper call. PdfWriter writes the pages itself as PDF.
 */
package com.itextpdf.text;

/** What a Document hands its work on to: the PdfWriter. */
public interface DocListener {

    void open();

    boolean newPage();

    boolean add(Element element) throws DocumentException;

    void setPageCount(int pageN);

    void close();
}
