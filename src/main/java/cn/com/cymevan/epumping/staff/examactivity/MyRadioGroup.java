/*
 * A RadioGroup that places its children in wrapping rows instead of a single line. onMeasure and
 * onLayout both walk the children in order and start a new row when the next child's
 * margin-inclusive width, plus the horizontal padding, would pass the available width. Each row is
 * as tall as its tallest child. The measured size is the widest row by the sum of the row heights,
 * each plus padding, unless the spec is EXACTLY.
 */
package cn.com.cymevan.epumping.staff.examactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

public class MyRadioGroup extends RadioGroup {

    private static final String TAG = "RadioGroupEx";

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 声明子控件的宽高值
        int childWidth = 0;
        int childHeight = 0;

        // 行宽,列高度
        int loneWidth = 0;
        int loneHeight = 0;

        // 记录大小 (区别于上面的值)
        int width = 0;
        int height = 0;

        // Children must be measured before the loop so that getMeasuredWidth and getMeasuredHeight
        // return current values.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            // 获得子控件实例
            View child = getChildAt(i);
            // RadioGroup.LayoutParams extends LinearLayout's margin layout params, so this cast
            // holds for children given RadioGroup params; other params types throw
            // ClassCastException.
            MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();
            childWidth = child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
            childHeight = child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;

            // Example: widthSize 300, padding 10 on each side, three children 120 wide with
            // heights 40, 50 and 30. The first two fit (140 and 260 are at most 300), and the
            // third gives 380 and wraps. The result is 240+20 wide and 50+30 plus vertical padding
            // tall. With an UNSPECIFIED width the size is usually 0, so every child gets its own
            // row.
            if (loneWidth + childWidth + getPaddingLeft() + getPaddingRight() > widthSize) {
                //超过行宽，回车，换对应子控件高度
                width = Math.max(loneWidth, width);
                // Closes the previous row; the child that overflowed starts the new row with its
                // own width and height.
                height += loneHeight;
                loneHeight = childHeight;
                Log.v(TAG, "maxHeight:" + height    +"---" + "maxWidth:" + width);
                loneWidth = childWidth;
            } else {
                //行宽未超过，取子控件最高值为行高
                loneHeight = Math.max(loneHeight, childHeight);
                loneWidth += childWidth;
            }

            //循环到最后一个控件，统计控件宽高值
            if (i == cCount - 1) {
                height += loneHeight;
                width = Math.max(loneWidth, width);
            }

        }
        //累加内边距
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();



        // Only EXACTLY uses the parent's size. Under AT_MOST the computed width is used as is, so
        // a single child wider than widthSize makes the group wider than allowed.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : width, (heightMode == MeasureSpec.EXACTLY) ? heightSize : height);

    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int cCount = getChildCount();

        // 当前子控件的左上角位置
        int loneWidth = getPaddingLeft();
        int loneHeight = getPaddingTop();
        // 当前行的最大高度
        int lineMaxHeight = 0;

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
            int ch = child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;

            // Uses the group's own width r - l, so the wrapping matches onMeasure when the group
            // gets the width it measured.
            if (loneWidth + cw + getPaddingRight() > r - l) {
                loneWidth = getPaddingLeft();
                loneHeight += lineMaxHeight;
                // The new row's height starts from this child, including its vertical margins, as
                // ch does.
                lineMaxHeight = getChildAt(i).getMeasuredHeight()+mlp.topMargin + mlp.bottomMargin;
            } else {
                lineMaxHeight = Math.max(lineMaxHeight, ch);
            }

            // The child sits inside its slot offset by its left and top margins, at its measured
            // size.
            child.layout(loneWidth + mlp.leftMargin, loneHeight + mlp.topMargin, loneWidth +mlp.leftMargin + child.getMeasuredWidth(), loneHeight + mlp.topMargin + child.getMeasuredHeight());
            // Advances by the full margin-inclusive width, so the next child starts after this
            // child's right margin.
            loneWidth += (cw);

        }

    }

}
