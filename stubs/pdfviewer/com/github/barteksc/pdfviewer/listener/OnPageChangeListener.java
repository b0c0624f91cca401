// Stand-in for com.github.barteksc.pdfviewer.listener.OnPageChangeListener of android-pdf-viewer.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
