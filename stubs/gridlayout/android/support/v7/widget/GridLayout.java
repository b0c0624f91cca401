// Stands in for the support GridLayout (android.support.v7.widget.GridLayout, gridlayout-v7 is not
// served at any version): hands everything on to android.widget.GridLayout, whose Spec, spec() and
// LayoutParams the callers reach through this class. Layouts give it the android: grid attributes.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GridLayout extends android.widget.GridLayout {
    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
