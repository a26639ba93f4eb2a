/*
 * Stand-in for iText 5 (com.itextpdf.text), written for this project (the served iText is AGPL and is not
 * used); it covers only what the app and its PDF helper call. PdfWriter writes the pages itself as PDF.
 */
package com.itextpdf.text;

import java.util.ArrayList;
import java.util.List;

/**
 * A document of A4 pages with margins of 36 pt. Elements can be added
 * between open() and close(); PdfWriter.getInstance(document, stream) makes them go to a PDF file.
 */
public class Document implements DocListener {

    private final List<DocListener> listeners = new ArrayList<>();
    private final Rectangle pageSize = PageSize.A4;
    private final float marginLeft = 36;
    private final float marginRight = 36;
    private final float marginTop = 36;
    private final float marginBottom = 36;
    private boolean open;
    private boolean close;
    private int pageN;

    public void addDocListener(DocListener listener) {
        listeners.add(listener);
    }

    @Override
    public void open() {
        if (!close) {
            open = true;
        }
        for (DocListener listener : listeners) {
            listener.open();
        }
    }

    @Override
    public boolean add(Element element) throws DocumentException {
        if (close) {
            throw new DocumentException("The document has been closed. You can't add any Elements.");
        }
        if (!open) {
            throw new DocumentException("The document is not open yet; you can only add Meta information.");
        }
        boolean success = false;
        for (DocListener listener : listeners) {
            success |= listener.add(element);
        }
        return success;
    }

    @Override
    public boolean newPage() {
        if (!open || close) {
            return false;
        }
        for (DocListener listener : listeners) {
            listener.newPage();
        }
        return true;
    }

    /** Sets the number of the current page. */
    @Override
    public void setPageCount(int pageN) {
        this.pageN = pageN;
        for (DocListener listener : listeners) {
            listener.setPageCount(pageN);
        }
    }

    /** Finishes the document; the writers then write their file and close its stream. A second call does nothing. */
    @Override
    public void close() {
        if (!close) {
            open = false;
            close = true;
        }
        for (DocListener listener : listeners) {
            listener.close();
        }
    }

    public Rectangle getPageSize() {
        return pageSize;
    }

    public float leftMargin() {
        return marginLeft;
    }

    public float rightMargin() {
        return marginRight;
    }

    public float topMargin() {
        return marginTop;
    }

    public float bottomMargin() {
        return marginBottom;
    }
}
