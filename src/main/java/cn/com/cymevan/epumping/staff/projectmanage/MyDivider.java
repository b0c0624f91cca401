/*
 * A RecyclerView item decoration that reserves space after each child and paints a divider there:
 * below each child in a vertical list, to the right of each in a horizontal one. The divider comes
 * from the theme's listDivider drawable, a given drawable resource, or a filled Paint rectangle of
 * chosen height and color. The Paint constructor keeps the theme drawable too, so both draw if it
 * exists. mDividerHeight sets both the reserved offset and the painted thickness.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyDivider extends RecyclerView.ItemDecoration{
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    /**
     * Only index 0 of this attribute array is read, to get the theme's list divider.
     */
    public static final int[] ATRRS ={android.R.attr.listDivider};
    private Drawable divider;

    private int mOrientation;

    private Context context;
    private Paint mPaint;
    /**
     * Pixel thickness used when only context and orientation are given, even for the theme
     * drawable.
     */
    private int mDividerHeight = 2; //分割线默认高度

    /**
     * 两个参数(Context context, int orientation)
     */
    public MyDivider(Context context, int orientation) {
        this.context = context;
        // The TypedArray is recycled right after reading, so the drawable must be taken before
        // that.
        final TypedArray ta = context.obtainStyledAttributes(ATRRS);
        divider = ta.getDrawable(0);
        ta.recycle();
        setOrientation(orientation);
    }

    public MyDivider(Context context, int orientation, int dividDrawableId) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, dividDrawableId);
        // With a resource drawable, the thickness becomes that drawable's own intrinsic height.
        mDividerHeight = divider.getIntrinsicHeight();
    }

    /**
     * 四个值(Context context, int orientation, int dividerHeight, int dividerColor)
     */
    public MyDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);

        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager constants are accepted; any other value throws.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // A horizontal list gets vertical lines between columns; a vertical list gets horizontal
        // lines between rows.
        if (mOrientation == HORIZONTAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
    //  设置间隔高度
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call runs the int-position overload above, and the set below then replaces
        // whatever it produced.
        super.getItemOffsets(outRect, view, parent, state);
        if (mOrientation == HORIZONTAL_LIST) {
            outRect.set(0, 0, mDividerHeight, 0);
        } else {
            // Example: mDividerHeight 2 gives each child a 2 px bottom inset, the same band
            // drawHorizontal paints.
            outRect.set(0, 0, 0, mDividerHeight);
        }
    }

    //  在每个子项下方绘制水平分割线
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // The line spans the parent's inner width, inset by its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: child bottom 100, bottom margin 4 and height 2 paint the band from 104 to
            // 106.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            // Either source may draw, or both: the drawable first, then the Paint fill over it.
            if(divider != null){
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if(mPaint != null){
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    //  在每个子项右侧绘制竖直分割线
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band starts after the child's right margin and is mDividerHeight wide, matching
            // the right inset.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;
            if(divider != null){
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if(mPaint != null){
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

}
