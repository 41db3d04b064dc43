/*
 * Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer), which renders through
 * pdfium, native code for Android devices only: a plain view that keeps the PDF file it loads and
 * shows the file's name on a white page (no page is rendered).
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

public class PDFView extends RelativeLayout {
    private final TextView name;
    private File file;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The file loaded last, or null. */
    public File getFile() {
        return file;
    }

    /** How to show a file; load shows it. */
    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public void load() {
            PDFView.this.file = file;
            name.setText(file.getName());
        }
    }
}
