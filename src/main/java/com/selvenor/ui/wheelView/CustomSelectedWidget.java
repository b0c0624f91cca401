/*
 * Builds its view in code as a full-screen popup: a dimmed space on top that dismisses on tap, a
 * title bar with cancel, title and confirm, and a WheelView at the bottom listing the given
 * strings. Confirm reports the wheel's current index, which equals the position in items, then
 * dismisses; cancel and the space only dismiss. setTitle and setOnItemClickListener return this so
 * calls can be chained before show.
 */
package com.selvenor.ui.wheelView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvenor.ui.BasePopupWindow;

import java.util.List;

/**
 * 底部滚轮单选弹窗：标题栏（取消 / 标题 / 确定）下为条目滚轮，确定时回调所选条目的位置
 */
public class CustomSelectedWidget extends BasePopupWindow {
    private final TextView txtTitle;
    private final WheelView wheelView;
    private OnItemClickListener listener;

    public CustomSelectedWidget(Activity activity, final List<String> items) {
        super(activity);
        // 12 dp in pixels; at density 3 that is 36 px of padding on each side of cancel and
        // confirm.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        wheelView = new WheelView(activity);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#66000000"));
        View space = new View(activity);
        space.setOnClickListener(v -> dismiss());
        // Height 0 with weight 1 lets the space take all height left over, which pushes the title
        // bar and wheel to the bottom.
        root.addView(space, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout titleBar = new LinearLayout(activity);
        titleBar.setBackgroundColor(Color.WHITE);
        TextView txtCancel = new TextView(activity);
        txtCancel.setText("取消");
        txtCancel.setPadding(padding, padding, padding, padding);
        txtCancel.setOnClickListener(v -> dismiss());
        titleBar.addView(txtCancel);
        txtTitle = new TextView(activity);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setTextColor(Color.BLACK);
        titleBar.addView(txtTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        TextView txtConfirm = new TextView(activity);
        txtConfirm.setText("确定");
        txtConfirm.setTextColor(Color.parseColor("#5297fd"));
        txtConfirm.setPadding(padding, padding, padding, padding);
        txtConfirm.setOnClickListener(v -> {
            // With an empty list the wheel has no items, so nothing is reported and the popup only
            // closes.
            if (listener != null && !items.isEmpty()) {
                listener.onItemClick(wheelView.getCurrentItem());
            }
            dismiss();
        });
        titleBar.addView(txtConfirm);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheelView.setBackgroundColor(Color.WHITE);
        // The range 0 to size - 1 makes wheel indexes equal list positions, and getItemText swaps
        // each number for the string there. The item count is fixed at this size, so items added
        // to the list later never appear.
        wheelView.setViewAdapter(new NumericWheelAdapter(activity, 0, items.size() - 1) {
            @Override
            public CharSequence getItemText(int index) {
                return items.get(index);
            }
        });
        root.addView(wheelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        // MATCH_PARENT both ways lets the dim root cover the screen; the transparent background
        // drawable leaves the root's color visible.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public CustomSelectedWidget setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    public CustomSelectedWidget setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
