/*
 * Supplies WheelView rows for a range of integers: index i stands for minValue + i, getItemText
 * formats it, and getItem puts that text plus label into a centred TextView, reusing the view it
 * is given. Subclasses may override getItemText to show other text for each index.
 */
package com.selvenor.ui.wheelView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 数字滚轮适配器：minValue 到 maxValue，按 format 格式化（如 "%02d"），条目后接 label
 */
public class NumericWheelAdapter implements WheelViewAdapter {
    private final Context context;
    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label = "";
    private int textColor = Color.BLACK;
    private int textSize = 15;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** 字号(sp) */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** 条目文字，不含 label */
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // Example: minValue 1, maxValue 12 and format "%02d" turn index 0 into "01" and index 11
        // into "12"; without a format they give "1" and "12".
        int value = minValue + index;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }

    @Override
    public int getItemsCount() {
        // Both ends count: 1 to 12 gives 12; maxValue = minValue - 1 gives 0.
        return maxValue - minValue + 1;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // The wheel passes back the view it got last time, so one TextView can serve every row.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // 8 dp above and below; WheelView takes its row height from this view, so a row is the
        // text height plus 16 dp.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setText(getItemText(index) + label);
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    /** 数值范围不变，无需通知 */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
