/*
 * A link movement method that lets a LinkClickListener claim URL taps before the span's own click
 * runs; all other touch handling falls back to LinkMovementMethod.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkMovementMethodEx extends LinkMovementMethod {

    private LinkClickListener listener;

    public LinkMovementMethodEx(LinkClickListener listener) {
        this.listener = listener;
    }

    /**
     * Turns the touch point into a text offset by removing padding and adding scroll, e.g. x 50
     * with left padding 10 and scroll 0 gives 40. Down over a link selects its text. Up calls the
     * listener first and, unless it returns true, the span's onClick. Down or up away from any
     * link clears the selection and falls through to the superclass, as do all other actions.
     */
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // Other ClickableSpan types do nothing on up, yet the event is still consumed.
                    if (links[0] instanceof URLSpan) {
                        URLSpan urlSpan = (URLSpan) links[0];
                        if (listener != null) {
                            boolean b = listener.onLinkClick(urlSpan.getURL());
                            if (b) return true;
                        }
                        links[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
