/*
 * Shows a full-screen popup, animated from the bottom, with wheels for year, month and day, and
 * optionally hour and minute, preset from a date string; it passes the chosen value as a string to
 * a listener. The constructor parses the start date, gives each wheel its adapter through the init
 * methods, then selects items by offset: year minus 1950, month and day minus 1, hour and minute
 * as they are. Turning the month wheel rebuilds the day wheel through initDay and getDay, so its
 * length fits that month. Tapping set formats the wheels, converts the text through TimeUtil,
 * calls the listener with the caller's where code and dismisses. Cancel, a touch on the empty area
 * or back only dismiss.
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

public class DatePickerWidget extends BasePopupWindow {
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
    private WheelView day;
    private WheelView hour;
    private WheelView mins;
    private View contentView;
    private OnDateSelectedListener listener;
    /**
     * Read by the month change listener to turn a month index into its number, so initMonth must
     * assign it before the month wheel reports a change.
     */
    NumericWheelAdapter monthWheelAdapter;

    public DatePickerWidget(final Activity activity, final int where, final boolean hasTime, String datetime, SimpleDateFormat formatter) {
        super(activity);

        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.widget_date_picker, null);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        setBackgroundDrawable(dw);

        update();
        setAnimationStyle(R.style.AnimBottom);

        // Any parse failure, such as a null or malformed datetime, falls back to the current date
        // and time.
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
        int curDate = c.get(Calendar.DATE);
        int curHour = c.get(Calendar.HOUR_OF_DAY);
        int curMins = c.get(Calendar.MINUTE);

        year = (WheelView) contentView.findViewById(R.id.new_year);
        initYear();

        month = (WheelView) contentView.findViewById(R.id.new_month);
        month.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The new index is turned into its month number through the adapter text, e.g.
                // index 1 gives "02" and so 2, and the day wheel is rebuilt for the year shown on
                // the year wheel.
                initDay(year.getCurrentItem() + 1950, Integer.parseInt("" + monthWheelAdapter.getItemText(newValue)));
            }
        });
        initMonth();
        day = (WheelView) contentView.findViewById(R.id.new_day);
        // Sizes the day wheel for the parsed month before a day is selected below, so for a start
        // date in March the 31st exists.
        initDay(curYear, curMonth);

        hour = (WheelView) contentView.findViewById(R.id.new_hour);
        initHour();
        mins = (WheelView) contentView.findViewById(R.id.new_mins);
        initMins();


        // Hidden wheels still hold a selection, but their values are only read when hasTime is
        // true.
        if(hasTime) {
            hour.setVisibility(View.VISIBLE);
            mins.setVisibility(View.VISIBLE);
        } else {
            hour.setVisibility(View.GONE);
            mins.setVisibility(View.GONE);
        }

        // Wheel indices are offsets from each adapter's first value: for 2024-03-15 09:05 the year
        // index is 74, month 2, day 14, hour 9 and minute 5.
        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);
        hour.setCurrentItem(curHour);
        mins.setCurrentItem(curMins);


        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        hour.setVisibleItems(7);
        mins.setVisibleItems(7);

        final TextView setButton = (TextView) contentView.findViewById(R.id.set);
        final TextView cancelButton = (TextView) contentView.findViewById(R.id.cancel);
        setButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(hasTime) {
                    // With 2024-03-15 09:05 selected this builds "2024/03/15 09:05:00"; the
                    // seconds are always zero.
                    String dateStr = String.format(Locale.CHINA, "%04d/%02d/%02d %02d:%02d", year.getCurrentItem() + 1950, month.getCurrentItem() + 1, day.getCurrentItem() + 1, hour.getCurrentItem(), mins.getCurrentItem()) + ":00";
                    dateStr = TimeUtil.formatInterTransformation(dateStr, TimeUtil.FORMAT_DATE_YYYY_MM_DD_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM);
                    // listener is used without a null check, so setOnDateSelectedListener must be
                    // called before the user can tap set.
                    listener.onDateSelected(where, dateStr);
                    if (isShowing())
                        dismiss();
                } else {
                    String dateStr = String.format(Locale.CHINA, "%04d/%02d/%02d", year.getCurrentItem() + 1950, month.getCurrentItem() + 1, day.getCurrentItem() + 1);
                    // Without time, the date-only text is converted to the same formatter that
                    // parsed the start value, so the result matches the caller's format.
                    dateStr = TimeUtil.formatInterTransformation(dateStr, TimeUtil.FORMAT_DATE_YYY_MM_DD, formatter);
                    listener.onDateSelected(where, dateStr);
                    if (isShowing())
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
        // Touching the area outside the wheel panel dismisses the popup; returning false leaves
        // the touch unconsumed.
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
                    DatePickerWidget.this.dismiss();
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
        // Dismissing first means the popup is always placed anew at the top of the activity's
        // decor view, whatever state super.show() left it in.
        if (this.isShowing()) {
            this.dismiss();
        }
        this.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    /**
     * Hours 0 to 23 as two digits, so an item index equals the hour; the wheel is cyclic, so
     * scrolling past 23 wraps to 00.
     */
    private void initHour() {
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(activity, 0, 23, "%02d");
        numericWheelAdapter.setLabel(" 时");
        numericWheelAdapter.setTextColor(Color.parseColor("#000000"));
        numericWheelAdapter.setTextSize(15);
        hour.setViewAdapter(numericWheelAdapter);
        hour.setCyclic(true);
    }

    /**
     * Minutes 0 to 59 as two digits, with the index equal to the minute; this wheel is also
     * cyclic.
     */
    private void initMins() {
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(activity, 0, 59, "%02d");
        numericWheelAdapter.setLabel(" 分");
        numericWheelAdapter.setTextSize(15);
        numericWheelAdapter.setTextColor(Color.parseColor("#000000"));
        mins.setViewAdapter(numericWheelAdapter);
        mins.setCyclic(true);
    }

    /**
     * @param year  年份
     * @param month 月份
     */
    private void initDay(int year, int month) {

        // The day count comes from getDay, e.g. 29 for February 2024, so index 28 is the 29th.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(activity, 1, getDay(year, month), "%02d");
        numericWheelAdapter.setLabel(" 日");
        numericWheelAdapter.setTextSize(15);
        numericWheelAdapter.setTextColor(Color.parseColor("#000000"));
        // This re-applies the current index before the adapter is swapped, limited to the new
        // month's last day, so the chosen day index carries over to the new month's wheel.
        day.setCurrentItem(Math.min(day.getCurrentItem(), getDay(year, month) - 1));
        day.setViewAdapter(numericWheelAdapter);
        day.setCyclic(true);
    }

    /**
     * Years 1950 to 2050, 101 items, so index 0 is 1950; every year computation in this class adds
     * or subtracts that base.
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


        monthWheelAdapter = new NumericWheelAdapter(activity, 1, 12, "%02d");
        monthWheelAdapter.setLabel(" 月");
        monthWheelAdapter.setTextColor(Color.parseColor("#000000"));
        monthWheelAdapter.setTextSize(15);
        month.setViewAdapter(monthWheelAdapter);
        month.setCyclic(true);
    }

    /**
     * @param year  年份
     * @param month 月份
     * @return 一个月的总天数
     */
    private int getDay(int year, int month) {
        // Returns 31, 30, 29 or 28; month is 1-based, as produced from the month adapter text or
        // from Calendar.MONTH plus one.
        int day;
        boolean flag = false;
        // A year divisible by 4 counts as leap: 2024 gives February 29 days, 2023 gives 28.
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            // Any other month value, that is 4, 6, 9, 11 or anything outside 1 to 12, gets 30.
            default:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public DatePickerWidget setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int where, String date);
    }
}
