/*
 * Builds its PDFView in code, not from a layout, sets the screen title to the file name, and loads
 * the file named in the "path" extra.
 */
package com.eldabex.kachebaoboos.util.pdfutils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

/**
 * Shows the PDF file whose path comes in the "path" extra.
 */
public class PdfActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PDFView pdfView = new PDFView(this, null);
        setContentView(pdfView);
        String path = getIntent().getStringExtra("path");
        // Without the extra, the screen stays blank and keeps its default title.
        if (path != null) {
            setTitle(new File(path).getName());
            pdfView.fromFile(new File(path)).load();
        }
    }
}
