/*
 * Wraps a PopupWindow around a ListView whose rows come from a RankingPopupAdapter of Exam_value
 * items. Callers fill it with setList and register a listener. A row tap hands the tapped item to
 * the listener, if there is one, and then closes the window.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.adapter.RankingPopupAdapter;
import cn.com.cymevan.epumping.staff.examactivity.Class.Exam_value;

import java.util.List;

/**
 * 考次选择: a drop-down list of exams; tapping one reports it to the listener and closes the
 * window. The list may be set while the window is showing.
 */
public class RankingListPopupWindow extends PopupWindow {

    public interface OnWindowItemClickLinsener {
        void onWindowItemClick(Exam_value value);
    }

    private final RankingPopupAdapter adapter;
    private OnWindowItemClickLinsener onWindowItemClickLinsener;

    public RankingListPopupWindow(Activity activity) {
        // The layout is inflated with no parent, the window wraps its content, and the last
        // argument makes it focusable so it takes touches and the back key.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_ranking_list, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set together with setOutsideTouchable; a touch outside the
        // window then dismisses it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        ListView lvw = getContentView().findViewById(R.id.lvw);
        adapter = new RankingPopupAdapter(activity);
        lvw.setAdapter(adapter);
        lvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onWindowItemClickLinsener != null) {
                    // The tapped position is used directly as the adapter index, so the list and
                    // the rows must stay in step.
                    onWindowItemClickLinsener.onWindowItemClick(adapter.getItem(position));
                }
                // The window closes after every tap, even when no listener is set.
                dismiss();
            }
        });
    }

    public void setList(List<Exam_value> list) {
        // This only replaces the adapter's data, so it works whether or not the window is showing.
        adapter.setList(list);
    }

    public void setOnWindowItemClickLinsener(OnWindowItemClickLinsener onWindowItemClickLinsener) {
        this.onWindowItemClickLinsener = onWindowItemClickLinsener;
    }
}
