// Stand-in for com.github.barteksc.pdfviewer.PDFView of android-pdf-viewer, which cannot be had
// here (there is no PDF renderer behind it). It takes the document the way the library does and
// shows nothing; no page is rendered, so no page change is reported.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;

public class PDFView extends RelativeLayout {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator();
    }

    public class Configurator {

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            return this;
        }

        public void load() {
        }
    }
}
