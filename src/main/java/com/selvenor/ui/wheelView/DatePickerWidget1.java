/*
 * Shows a full-screen popup, animated from the bottom, with only year and month wheels, preset
 * from a date string, and passes the chosen month as a string to a listener. The constructor
 * parses the start value, builds both wheels and selects year minus 1950 and month minus 1.
 * Tapping set formats the two wheels as year/month, converts the text through TimeUtil to the
 * caller's formatter, calls the listener with the where code and dismisses. Cancel, a touch on the
 * empty area or back only dismiss.
 */
package com.selvenor.ui.wheelView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvenor.R;
import com.selvenor.ui.BasePopupWindow;
import com.selvenor.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerWidget1 extends BasePopupWindow {
    /**
     * Codes a caller passes as where; the widget does not act on them and only hands them back in
     * onDateSelected.
     */
    public static final int ARRIVE_START = 1;      // 到着时间始
    public static final int ARRIVE_END = 2;        // 到着时间终
    public static final int LEAVE_START = 3;       // 出港时间始
    public static final int LEAVE_END = 4;         // 出港时间终
    public static final int CONSIGN_DATE = 5;      // 委托日

    private Activity activity;

    private WheelView year;
    private WheelView month;
    private View contentView;
    private OnDateSelectedListener listener;
    NumericWheelAdapter monthWheelAdapter;

    public DatePickerWidget1(final Activity activity, final int where, String datetime, SimpleDateFormat formatter) {
        super(activity);

        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.widget_year_month_picker, null);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        setBackgroundDrawable(dw);

        update();
        setAnimationStyle(R.style.AnimBottom);

        // If formatter cannot parse datetime, or parsing throws for any other reason, the current
        // date is used.
        Calendar c = null;
        try {
            Date date = formatter.parse(datetime);
            c = Calendar.getInstance();
            c.setTime(date);
        } catch (Exception e) {
            c = Calendar.getInstance();
        }
        final int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1

        year = (WheelView) contentView.findViewById(R.id.new_year);
        initYear();

        month = (WheelView) contentView.findViewById(R.id.new_month);
        month.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });
        initMonth();

        // For March 2024 the year index is 74 and the month index is 2.
        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);


        final TextView setButton = (TextView) contentView.findViewById(R.id.set);
        final TextView cancelButton = (TextView) contentView.findViewById(R.id.cancel);
        setButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Builds e.g. "2024/03", which is converted from FORMAT_YY_MM into the caller's
                // formatter, the same one that parsed the start value.
                String dateStr = String.format(Locale.CHINA, "%04d/%02d", year.getCurrentItem() + 1950, month.getCurrentItem() + 1);
                dateStr = TimeUtil.formatInterTransformation(dateStr, TimeUtil.FORMAT_YY_MM, formatter);
                // listener has no null check, so setOnDateSelectedListener must be called before
                // set can be tapped.
                listener.onDateSelected(where, dateStr);
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isShowing())
                    dismiss();
            }
        });

        LinearLayout llNone = (LinearLayout) contentView.findViewById(R.id.view_none);
        // Touches on the area around the panel dismiss the popup and are left unconsumed.
        llNone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShowing())
                    dismiss();
                return false;
            }
        });

        // The back key dismisses the popup and the event is consumed.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //这里监听返回键
                    DatePickerWidget1.this.dismiss();
                    return true;
                }
                return false;
            }
        });


    }

    /**
     * Toggles the popup: when hidden it is shown at the top of the parent's window, and when shown
     * it is dismissed.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.TOP, 0, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // Dismissing first means the popup is always placed anew at the top of the decor view
        // after super.show().
        if (this.isShowing()) {
            this.dismiss();
        }
        this.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    /**
     * 101 years from 1950 to 2050, so the item index plus 1950 is the year.
     */
    private void initYear() {
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(activity, 1950, 2050);
        numericWheelAdapter.setLabel(" 年");
        numericWheelAdapter.setTextSize(15);
        numericWheelAdapter.setTextColor(Color.parseColor("#000000"));
        year.setViewAdapter(numericWheelAdapter);
        year.setCyclic(true);

    }

    private void initMonth() {


        // Months 1 to 12 as two digits; the wheel is cyclic, so December wraps to January.
        monthWheelAdapter = new NumericWheelAdapter(activity, 1, 12, "%02d");
        monthWheelAdapter.setLabel(" 月");
        monthWheelAdapter.setTextColor(Color.parseColor("#000000"));
        monthWheelAdapter.setTextSize(15);
        month.setViewAdapter(monthWheelAdapter);
        month.setCyclic(true);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public DatePickerWidget1 setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int where, String date);
    }
}
