/*
 * Stand-in for iText 5 (com.itextpdf.text), written for this project (the served iText is AGPL and is not
 * used); it covers only what the app and its PDF helper call. PdfWriter writes the pages itself as PDF.
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.DocumentException;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * A font that PDF viewers supply themselves, so nothing is embedded: an Adobe CJK font with a UCS-2 CMap
 * (such as STSong-Light with UniGB-UCS2-H), or one of the 14 standard fonts (Helvetica, Times-Roman, ...)
 * with WinAnsi characters.
 */
public class BaseFont {

    private static final List<String> STANDARD_FONTS = Arrays.asList(
            "Courier", "Courier-Bold", "Courier-Oblique", "Courier-BoldOblique",
            "Helvetica", "Helvetica-Bold", "Helvetica-Oblique", "Helvetica-BoldOblique",
            "Times-Roman", "Times-Bold", "Times-Italic", "Times-BoldItalic", "Symbol", "ZapfDingbats");

    private final String name;
    private final String encoding;

    private BaseFont(String name, String encoding) {
        this.name = name;
        this.encoding = encoding;
    }

    public static BaseFont createFont(String name, String encoding, boolean embedded) throws DocumentException, IOException {
        BaseFont font = new BaseFont(name, encoding);
        if (!font.isCjk() && !STANDARD_FONTS.contains(name)) {
            throw new DocumentException("Font '" + name + "' with '" + encoding + "' is not recognized.");
        }
        return font;
    }

    public String getPostscriptFontName() {
        return name;
    }

    public String getEncoding() {
        return encoding;
    }

    /** A CJK font addressed through a UCS-2 CMap: its text is written as UTF-16 code units. */
    boolean isCjk() {
        return encoding != null && encoding.contains("UCS2");
    }

    /** The Adobe character collection of the CMap, for the CID font's CIDSystemInfo. */
    String ordering() {
        if (encoding.startsWith("UniCNS")) {
            return "CNS1";
        } else if (encoding.startsWith("UniJIS")) {
            return "Japan1";
        } else if (encoding.startsWith("UniKS")) {
            return "Korea1";
        }
        return "GB1";
    }

    /** The advance of a character at the given size: half an em for ASCII, a full em for the rest. */
    float advance(char c, float size) {
        return (c < 0x80 ? 0.5f : 1f) * size;
    }
}
