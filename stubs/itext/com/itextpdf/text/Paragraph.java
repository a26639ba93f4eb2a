/*
 * Stand-in for iText 5 (com.itextpdf.text), written for this project (the served iText is AGPL and is not
 * used); it covers only what the app and its PDF helper call. PdfWriter writes the pages itself as PDF.
 */
package com.itextpdf.text;

/** Text that the writer wraps into lines across the page width; "\n" starts a new line. */
public class Paragraph implements Element {

    private final String content;
    private final Font font;
    private int alignment = ALIGN_LEFT;

    /** A null font writes the text in the default font (STSong-Light, 12 pt). */
    public Paragraph(String content, Font font) {
        this.content = content == null ? "" : content;
        this.font = font;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public int getAlignment() {
        return alignment;
    }

    public String getContent() {
        return content;
    }

    public Font getFont() {
        return font;
    }
}
