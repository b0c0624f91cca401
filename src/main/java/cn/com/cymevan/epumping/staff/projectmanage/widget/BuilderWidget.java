package cn.com.cymevan.epumping.staff.projectmanage.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.BuilderWidgetAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefPersonBean;

import com.selvenor.ui.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 施工人员选择 from the bottom of the screen. The mode is the grid's choice mode:
 * ListView.CHOICE_MODE_SINGLE (1) picks one person with a tap, reported by onItemCheck with the
 * source set by setSource (the id of the slot that opened the picker); CHOICE_MODE_MULTIPLE (2)
 * ticks any number of persons, starting from those whose isChoose is set, and 确定 reports the
 * ticked ones by updateList (their isChoose then matches the ticks).
 */
public class BuilderWidget extends BasePopupWindow {

    public interface OnItemCheckListener {
        void onItemCheck(int source, RefPersonBean item);

        void updateList(List<RefPersonBean> list);
    }

    private final GridView gvw;
    private final BuilderWidgetAdapter adapter;
    private OnItemCheckListener onItemCheckListener;
    private int source;

    /**
     * mode goes straight to setChoiceMode; any mode but CHOICE_MODE_MULTIPLE reports on the tap
     * and hides 确定.
     */
    public BuilderWidget(Activity activity, int mode) {
        super(activity);
        // Inflated without a parent, so the root's layout params are dropped; the window's own
        // width and height are set below.
        View view = LayoutInflater.from(activity).inflate(R.layout.widget_builder, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the window takes key input and the back key closes it.
        setFocusable(true);
        // PopupWindow needs a background for outside taps to close it on older Android versions.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setAnimationStyle(R.style.AnimBottom);

        gvw = view.findViewById(R.id.gvw);
        gvw.setChoiceMode(mode);
        adapter = new BuilderWidgetAdapter(activity);
        gvw.setAdapter(adapter);
        gvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // In multiple mode the grid has already flipped the tapped check before this
                // listener runs.
                if (gvw.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                    // Redraws the tick of the tapped person.
                    adapter.notifyDataSetChanged();
                    return;
                }
                if (onItemCheckListener != null) {
                    onItemCheckListener.onItemCheck(source, adapter.getItem(position));
                }
                // A single pick closes the window whether or not a listener is set.
                dismiss();
            }
        });
        View txtConfirm = view.findViewById(R.id.txtConfirm);
        // 确定 only matters in multiple mode; a single pick reports on the tap.
        txtConfirm.setVisibility(mode == ListView.CHOICE_MODE_MULTIPLE ? View.VISIBLE : View.GONE);
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes isChoose on every bean, so unticked persons are cleared too and the next
                // setList starts from these ticks.
                List<RefPersonBean> checked = new ArrayList<>();
                // Grid positions match the order of the list given to setList.
                for (int i = 0; i < adapter.getCount(); i++) {
                    RefPersonBean bean = adapter.getItem(i);
                    bean.isChoose = gvw.isItemChecked(i);
                    if (bean.isChoose) checked.add(bean);
                }
                if (onItemCheckListener != null) {
                    onItemCheckListener.updateList(checked);
                }
                dismiss();
            }
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Ticks go by position, so they are set after the adapter has the list; this only sets ticks
     * and never clears one.
     */
    public BuilderWidget setList(List<RefPersonBean> list) {
        adapter.setList(list);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChoose) gvw.setItemChecked(i, true);
        }
        return this;
    }

    public BuilderWidget setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
        return this;
    }

    /**
     * The id handed back with a single pick, so one picker can serve several slots.
     */
    public BuilderWidget setSource(int source) {
        this.source = source;
        return this;
    }
}
