/*
 * Turns an EditText into a field with a clear button and an optional length cap. init saves the
 * four compound drawables once and hides the right one. The focus, text and touch listeners then
 * show or hide that saved right drawable, so it is visible only while the field holds text (and,
 * after a focus change, only while focused). A tap inside the right drawable's area empties the
 * field.
 */
package cn.com.cymevan.epumping.staff.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.com.cymevan.epumping.staff.R;

public class MyEditText extends EditText {
    /**
     * Compound drawables in the order left, top, right, bottom, captured once in init; every later
     * setCompoundDrawables call rebuilds from this array.
     */
    private Drawable[] drawable;
    /**
     * The right drawable from layout time, kept so it can be put back after being hidden.
     */
    private Drawable right;
    /**
     * Stays null when built with the single-argument constructor, because there is no AttributeSet
     * to read.
     */
    private TypedArray typedArray;

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        typedArray = context.obtainStyledAttributes(attrs,R.styleable.MyEditText);
        init();

    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        typedArray = context.obtainStyledAttributes(attrs,R.styleable.MyEditText);
        init();

    }

    public MyEditText(Context context) {
        super(context);
        init();

    }


    private void init() {
        drawable = getCompoundDrawables();
        // Index 2 is the right slot. It is hidden at once so an empty field starts without the
        // clear icon.
        right = drawable[2];
        setCompoundDrawables(drawable[0], drawable[1], null, drawable[3]);
        OnFocusChange();
        addTextChanged();
        OnTouch();

    }

    private void OnFocusChange() {
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Gaining focus shows the icon only if there is text. Losing focus always
                    // hides it.
                    if (getText().toString().length() > 0) {
                        setCompoundDrawables(drawable[0], drawable[1], right, drawable[3]);
                    } else {
                        setCompoundDrawables(drawable[0], drawable[1], null, drawable[3]);
                    }
                } else {
                    setCompoundDrawables(drawable[0], drawable[1], null, drawable[3]);
                }
            }
        });
    }

    private void addTextChanged() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the programmatic ones made by setText below and by
                // the touch handler.
                if (getText().toString().length() > 0) {
                    setCompoundDrawables(drawable[0], drawable[1], right, drawable[3]);
                } else {
                    setCompoundDrawables(drawable[0], drawable[1], null, drawable[3]);
                }
				// No styled attributes when created without an AttributeSet
				if (typedArray != null) {
					for (int i = 0; i < typedArray.getIndexCount(); i++) {
						// Acts only on the attribute at styleable index 0. A value of -1
						// (attribute absent) or any non-positive value turns the cap off.
						if (typedArray.getIndex(i) == 0) {
							int num = typedArray.getInt(0, -1);
							// With num 5, typing "abcdef" becomes "abcde" with the cursor at 5.
							// That setText fires this listener again, but now the length equals
							// num, so it stops.
							if (num > 0 && getText().toString().length() > num) {
								setText(getText().toString().substring(0, num));
								setSelection(num);
							}
						}
					}
				}
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void OnTouch() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The right drawable sits between the total right padding (drawable plus
                    // padding) and the plain right padding. With width 300, total padding 60 and
                    // padding 10, x must fall between 240 and 290.
                    if (event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
                        setText("");
                        setCompoundDrawables(drawable[0], drawable[1], null, drawable[3]);
                    }
                }
                // Returning false lets EditText still handle the touch, so focus and cursor
                // placement keep working.
                return false;
            }
        });
    }
}
