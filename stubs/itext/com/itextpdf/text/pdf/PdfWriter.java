/*
 * Stand-in for iText 5 (com.itextpdf.text), written for this project (the served iText is AGPL and is not
 * used); it covers only what the app and its PDF helper call. PdfWriter writes the pages itself as PDF.
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.DocListener;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

/**
 * Lays out what is added to its Document, top to bottom within the margins, starting a new page when
 * the current one is full, and on close() writes the PDF (text in fonts the viewer supplies, pictures as
 * JPEG) to the stream and closes it.
 */
public class PdfWriter implements DocListener {

    private static final float DEFAULT_FONT_SIZE = 12;
    private static final float LEADING = 1.5f;
    private static final float IMAGE_SPACING = 4;

    private final Document document;
    private final OutputStream os;
    private final List<float[]> pageSizes = new ArrayList<>();
    private final List<byte[]> pageContents = new ArrayList<>();
    private final Map<String, BaseFont> fonts = new LinkedHashMap<>();
    private final List<Image> images = new ArrayList<>();
    private StringBuilder content;
    private Rectangle pageSize;
    private float y;
    private boolean open;
    private BaseFont defaultFont;

    private PdfWriter(Document document, OutputStream os) {
        this.document = document;
        this.os = os;
    }

    public static PdfWriter getInstance(Document document, OutputStream os) throws DocumentException {
        PdfWriter writer = new PdfWriter(document, os);
        document.addDocListener(writer);
        return writer;
    }

    @Override
    public void open() {
        open = true;
    }

    @Override
    public boolean add(Element element) throws DocumentException {
        if (element instanceof Paragraph) {
            addParagraph((Paragraph) element);
        } else if (element instanceof Image) {
            addImage((Image) element);
        } else {
            // Only a Paragraph or an Image is laid out here, and any other element, such as a
            // Chunk, Phrase or PdfPTable that iText 5 lays out, throws a DocumentException.
            throw new DocumentException("Can't add " + element);
        }
        return true;
    }

    /** Ends the current page, unless nothing has been drawn on it yet. */
    @Override
    public boolean newPage() {
        if (content == null || content.length() == 0) {
            return false;
        }
        finishPage();
        return true;
    }

    @Override
    public void setPageCount(int pageN) {
        // Pages are numbered by their order in the file; the document's page count is not printed.
    }

    @Override
    public void close() {
        if (!open) {
            return;
        }
        open = false;
        try {
            if (content != null) {
                finishPage();
            }
            // A document closed with nothing added still gets one empty page here, whereas iText 5
            // fails on close because the document has no pages.
            if (pageContents.isEmpty()) {
                startPage();
                finishPage();
            }
            writePdf();
            // The stream is always closed here; iText 5 leaves it open after
            // setCloseStream(false), which this stub does not offer.
            os.close();
        } catch (IOException e) {
            throw new RuntimeException("The PDF could not be written.", e);
        }
    }

    // ---- layout ----

    private void startPage() {
        pageSize = document.getPageSize();
        content = new StringBuilder();
        y = pageSize.getHeight() - document.topMargin();
    }

    private void finishPage() {
        pageSizes.add(new float[]{pageSize.getWidth(), pageSize.getHeight()});
        pageContents.add(content.toString().getBytes(StandardCharsets.US_ASCII));
        content = null;
    }

    /** Starts a new page when less than the given height is left on this one (and it isn't empty). */
    private void ensureRoom(float height) {
        if (content == null) {
            startPage();
        } else if (y - height < document.bottomMargin() && content.length() > 0) {
            finishPage();
            startPage();
        }
    }

    private void addParagraph(Paragraph paragraph) throws DocumentException {
        Font font = paragraph.getFont();
        // A paragraph without a font is set in STSong-Light at 12 pt here, whereas iText 5 uses
        // Helvetica at 12 pt.
        BaseFont baseFont = font == null || font.getBaseFont() == null ? defaultFont() : font.getBaseFont();
        float size = font == null ? DEFAULT_FONT_SIZE : font.getSize();
        String fontName = fontName(baseFont);
        if (content == null) {
            startPage();
        }
        float left = document.leftMargin();
        float width = pageSize.getWidth() - left - document.rightMargin();
        for (String line : wrap(paragraph.getContent(), baseFont, size, width)) {
            ensureRoom(size * LEADING);
            y -= size * LEADING;
            float lineWidth = 0;
            for (int i = 0; i < line.length(); i++) {
                lineWidth += baseFont.advance(line.charAt(i), size);
            }
            float x = left;
            if (paragraph.getAlignment() == Element.ALIGN_CENTER) {
                x += (width - lineWidth) / 2;
            } else if (paragraph.getAlignment() == Element.ALIGN_RIGHT) {
                x += width - lineWidth;
            }
            content.append("BT /").append(fontName).append(' ').append(num(size)).append(" Tf 1 0 0 1 ")
                    .append(num(x)).append(' ').append(num(y + size * (LEADING - 1))).append(" Tm <")
                    .append(hex(line, baseFont)).append("> Tj ET\n");
        }
    }

    /** Breaks the text at "\n" and wherever the next character would pass the width. */
    private static List<String> wrap(String text, BaseFont font, float size, float width) {
        List<String> lines = new ArrayList<>();
        for (String part : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            float lineWidth = 0;
            for (int i = 0; i < part.length(); i++) {
                char c = part.charAt(i);
                float advance = font.advance(c, size);
                // Lines break at whatever character would pass the width, so a Latin word can be
                // split in two, whereas iText 5 breaks Latin text at spaces where it can.
                if (lineWidth + advance > width && line.length() > 0) {
                    lines.add(line.toString());
                    line.setLength(0);
                    lineWidth = 0;
                }
                line.append(c);
                lineWidth += advance;
            }
            lines.add(line.toString());
        }
        return lines;
    }

    private void addImage(Image image) {
        if (content == null) {
            startPage();
        }
        float maxWidth = pageSize.getWidth() - document.leftMargin() - document.rightMargin();
        float maxHeight = pageSize.getHeight() - document.topMargin() - document.bottomMargin();
        float width = image.getScaledWidth();
        float height = image.getScaledHeight();
        // A picture larger than the space between the margins is shrunk to fit, keeping its proportions.
        float factor = Math.min(1f, Math.min(maxWidth / width, maxHeight / height));
        width *= factor;
        height *= factor;
        ensureRoom(height);
        float x = document.leftMargin();
        if (image.getAlignment() == Element.ALIGN_CENTER) {
            x += (maxWidth - width) / 2;
        } else if (image.getAlignment() == Element.ALIGN_RIGHT) {
            x += maxWidth - width;
        }
        y -= height;
        if (!images.contains(image)) {
            images.add(image);
        }
        content.append("q ").append(num(width)).append(" 0 0 ").append(num(height)).append(' ').append(num(x))
                .append(' ').append(num(y)).append(" cm /Im").append(images.indexOf(image) + 1).append(" Do Q\n");
        y -= IMAGE_SPACING;
    }

    private BaseFont defaultFont() throws DocumentException {
        if (defaultFont == null) {
            try {
                defaultFont = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
            } catch (IOException e) {
                throw new DocumentException(e.toString());
            }
        }
        return defaultFont;
    }

    /** The resource name of the font; fonts of the same name and encoding share one. */
    private String fontName(BaseFont font) {
        for (Map.Entry<String, BaseFont> entry : fonts.entrySet()) {
            BaseFont known = entry.getValue();
            if (known.getPostscriptFontName().equals(font.getPostscriptFontName()) && known.getEncoding().equals(font.getEncoding())) {
                return entry.getKey();
            }
        }
        String name = "F" + (fonts.size() + 1);
        fonts.put(name, font);
        return name;
    }

    /** The text as a PDF hex string: UTF-16 code units for a CJK font, WinAnsi bytes ('?' for the rest) otherwise. */
    private static String hex(String text, BaseFont font) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (font.isCjk()) {
                out.append(String.format(Locale.US, "%04X", (int) c));
            } else {
                out.append(String.format(Locale.US, "%02X", c < 256 ? (int) c : '?'));
            }
        }
        return out.toString();
    }

    private static String num(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    // ---- the file ----

    private void writePdf() throws IOException {
        Output out = new Output(os);
        out.text("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        // 1 catalog, 2 page tree, 3 resources, then the fonts, the images and the pages.
        int next = 4;
        Map<String, Integer> fontObjects = new LinkedHashMap<>();
        for (Map.Entry<String, BaseFont> entry : fonts.entrySet()) {
            fontObjects.put(entry.getKey(), next);
            next += entry.getValue().isCjk() ? 3 : 1;
        }
        int firstImage = next;
        next += images.size();
        int firstPage = next;

        out.object(1, "<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pageContents.size(); i++) {
            kids.append(firstPage + 2 * i).append(" 0 R ");
        }
        out.object(2, "<< /Type /Pages /Kids [" + kids + "] /Count " + pageContents.size() + " >>");
        StringBuilder resources = new StringBuilder("<< /ProcSet [/PDF /Text /ImageC] /Font <<");
        for (Map.Entry<String, Integer> entry : fontObjects.entrySet()) {
            resources.append(" /").append(entry.getKey()).append(' ').append(entry.getValue()).append(" 0 R");
        }
        resources.append(" >> /XObject <<");
        for (int i = 0; i < images.size(); i++) {
            resources.append(" /Im").append(i + 1).append(' ').append(firstImage + i).append(" 0 R");
        }
        out.object(3, resources.append(" >> >>").toString());

        for (Map.Entry<String, BaseFont> entry : fonts.entrySet()) {
            BaseFont font = entry.getValue();
            int number = fontObjects.get(entry.getKey());
            String name = font.getPostscriptFontName();
            if (font.isCjk()) {
                out.object(number, "<< /Type /Font /Subtype /Type0 /BaseFont /" + name + "-" + font.getEncoding()
                        + " /Encoding /" + font.getEncoding() + " /DescendantFonts [" + (number + 1) + " 0 R] >>");
                out.object(number + 1, "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /" + name
                        + " /CIDSystemInfo << /Registry (Adobe) /Ordering (" + font.ordering() + ") /Supplement 0 >>"
                        + " /FontDescriptor " + (number + 2) + " 0 R /DW 1000 /W [1 95 500] >>");
                out.object(number + 2, "<< /Type /FontDescriptor /FontName /" + name + " /Flags 6"
                        + " /FontBBox [-25 -254 1000 880] /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>");
            } else {
                out.object(number, "<< /Type /Font /Subtype /Type1 /BaseFont /" + name + " /Encoding /WinAnsiEncoding >>");
            }
        }
        for (int i = 0; i < images.size(); i++) {
            Image image = images.get(i);
            out.stream(firstImage + i, "/Type /XObject /Subtype /Image /Width " + image.getPixelWidth() + " /Height "
                    + image.getPixelHeight() + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode", image.getJpeg());
        }
        for (int i = 0; i < pageContents.size(); i++) {
            int number = firstPage + 2 * i;
            float[] size = pageSizes.get(i);
            out.object(number, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + num(size[0]) + " " + num(size[1])
                    + "] /Resources 3 0 R /Contents " + (number + 1) + " 0 R >>");
            out.stream(number + 1, "/Filter /FlateDecode", deflate(pageContents.get(i)));
        }
        out.finish(next);
    }

    private static byte[] deflate(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(bytes)) {
            deflater.write(data);
        }
        return bytes.toByteArray();
    }

    /** Writes numbered objects, remembering where each starts for the cross-reference table. */
    private static final class Output {
        private final OutputStream os;
        private final Map<Integer, Long> offsets = new LinkedHashMap<>();
        private long position;

        Output(OutputStream os) {
            this.os = os;
        }

        void text(String text) throws IOException {
            bytes(text.getBytes(StandardCharsets.ISO_8859_1));
        }

        void bytes(byte[] data) throws IOException {
            os.write(data);
            position += data.length;
        }

        void object(int number, String body) throws IOException {
            offsets.put(number, position);
            text(number + " 0 obj\n" + body + "\nendobj\n");
        }

        void stream(int number, String dictionary, byte[] data) throws IOException {
            offsets.put(number, position);
            text(number + " 0 obj\n<< " + dictionary + " /Length " + data.length + " >>\nstream\n");
            bytes(data);
            text("\nendstream\nendobj\n");
        }

        /** The cross-reference table for objects 1 .. size-1 and the trailer. */
        void finish(int size) throws IOException {
            long xref = position;
            StringBuilder table = new StringBuilder("xref\n0 " + size + "\n0000000000 65535 f \n");
            for (int i = 1; i < size; i++) {
                table.append(String.format(Locale.US, "%010d 00000 n \n", offsets.get(i)));
            }
            table.append("trailer\n<< /Size ").append(size).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
            text(table.toString());
            os.flush();
        }
    }
}
