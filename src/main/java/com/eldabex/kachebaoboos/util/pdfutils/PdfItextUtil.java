package com.eldabex.kachebaoboos.util.pdfutils;

import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Writes titles, pictures and text into an A4 PDF file.
 */
public class PdfItextUtil {

    private Document document;
    private FileOutputStream out;
    private boolean closed;

    public PdfItextUtil() {
    }

    /** Opens a new PDF at pdfPath for the add methods; close() finishes it. */
    public PdfItextUtil(String pdfPath) throws IOException, DocumentException {
        open(pdfPath);
    }

    private void open(String pdfPath) throws IOException, DocumentException {
        document = new Document();
        out = new FileOutputStream(pdfPath);
        PdfWriter.getInstance(document, out);
        document.open();
        closed = false;
    }

    private static Font chineseFont(float size) throws IOException, DocumentException {
        return new Font(BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false), size, 0);
    }

    public PdfItextUtil addTitleToPdf(String title) throws IOException, DocumentException {
        document.add(new Paragraph(title, chineseFont(18f)));
        return this;
    }

    public PdfItextUtil addTextToPdf(String text) throws IOException, DocumentException {
        document.add(new Paragraph(text, chineseFont(12f)));
        return this;
    }

    /** Adds the picture file scaled to width x height points, centred across the page. */
    public PdfItextUtil addImageToPdfCenterH(String imagePath, float width, float height) throws IOException, DocumentException {
        Image image = Image.getInstance(imagePath);
        image.scaleAbsolute(width, height);
        image.setAlignment(Image.ALIGN_CENTER);
        document.add(image);
        return this;
    }

    /** Writes a PDF at pdfPath with each picture of imagePaths on its own page, then closes it. */
    public void createPdf(String pdfPath, List<String> imagePaths) throws IOException, DocumentException {
        open(pdfPath);
        try {
            float maxWidth = PageSize.A4.getWidth() - 80;
            float maxHeight = PageSize.A4.getHeight() - 80;
            for (int i = 0; i < imagePaths.size(); i++) {
                if (i > 0) document.newPage();
                Image image = Image.getInstance(imagePaths.get(i));
                image.scaleToFit(maxWidth, maxHeight);
                image.setAlignment(Image.ALIGN_CENTER);
                document.add(image);
            }
        } finally {
            close();
        }
    }

    /** Finishes the file; later calls do nothing. */
    public void close() {
        if (closed || document == null) return;
        closed = true;
        document.close();
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
