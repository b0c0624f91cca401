/*
 * The constructor fills the upper grid at once and wires three handlers: a parent tap requests its
 * children, a child tap picks that child, and cancel closes the popup. The lower grid keeps one
 * adapter, and each reply replaces that adapter's list. Every pick goes through pick(), which
 * notifies the optional listener and then dismisses the popup, so a caller learns of a choice only
 * through that listener. Cancel dismisses without calling it.
 */
package cn.com.cymevan.epumping.staff.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.workrecord.adapter.ProcedureButtomAdapter;
import cn.com.cymevan.epumping.staff.workrecord.common.bean.ProcessBasicInformationBean;
import cn.com.cymevan.epumping.staff.workrecord.common.response.ProcessBasicInformationResponse;

import com.selvenor.ui.BasePopupWindow;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 工序选择 from the bottom of the screen, in two levels: the upper grid holds the procedures it is
 * given; tapping one loads its sub-procedures (getProcessBasicInformation of the same project type,
 * pareneID = its PB_ID) into the lower grid, where a tap picks one. A procedure without
 * sub-procedures is picked itself (its pID stays "0", which the callers read as a top-level pick).
 */
public class ProcedureButtomTwoMenuWidget extends BasePopupWindow {

    /**
     * Receives the chosen procedure: either a sub-procedure or a parent that has no children.
     */
    public interface OnItemClickListener {
        void onItemClick(ProcessBasicInformationBean bean);
    }

    private OnItemClickListener onItemClickListener;
    /**
     * Sent with each sub-procedure request so the children come from the same project type.
     */
    private final String typeCode;
    private final ProcedureButtomAdapter childAdapter;
    private final GridView gvwChild;

    public ProcedureButtomTwoMenuWidget(Activity activity, String typeCode, List<ProcessBasicInformationBean> list) {
        super(activity);
        this.typeCode = typeCode;
        View view = LayoutInflater.from(activity).inflate(R.layout.widget_procedure_buttom_two_menu, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setAnimationStyle(R.style.AnimBottom);

        GridView gvwParent = view.findViewById(R.id.gvwParent);
        gvwChild = view.findViewById(R.id.gvwChild);
        final ProcedureButtomAdapter parentAdapter = new ProcedureButtomAdapter(activity);
        childAdapter = new ProcedureButtomAdapter(activity);
        gvwParent.setAdapter(parentAdapter);
        gvwChild.setAdapter(childAdapter);
        // The lower grid stays empty until a parent's sub-procedures arrive.
        parentAdapter.setList(list);

        gvwParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Redraws the checked highlight of the tapped procedure.
                parentAdapter.notifyDataSetChanged();
                loadChildren(parentAdapter.getItem(position));
            }
        });
        gvwChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                pick(childAdapter.getItem(position));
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
     * Returns this so it can be chained onto the constructor; without a listener, a pick just
     * closes the popup.
     */
    public ProcedureButtomTwoMenuWidget setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    private void loadChildren(final ProcessBasicInformationBean parentBean) {
        RequestParams params = new RequestParams(APIConstants.WORKING_HOURS_HOST + "getProcessBasicInformation");
        params.addBodyParameter("typeCode", typeCode);
        params.addParameter("pareneID", parentBean.PB_ID);
        // No indicator is passed, so nothing is stopped when the request finishes. A reply whose
        // state is not 1 only shows its errMsg as a toast and leaves the popup and the lower grid
        // as they were.
        x.http().post(params, new HttpResponseCallback<ProcessBasicInformationResponse>(activity) {
            @Override
            public void onResponse(ProcessBasicInformationResponse response) {
                // A null or empty list means the tapped procedure has no children, so it is picked
                // itself and the popup closes.
                if (response.value == null || response.value.isEmpty()) {
                    pick(parentBean);
                    return;
                }
                // The lower grid and its adapter are reused for every parent, so any checked row
                // from the previous parent's list is cleared before the new list goes in.
                gvwChild.clearChoices();
                childAdapter.setList(response.value);
                // Nothing in this class hides the lower grid again, so it stays shown for later
                // parents.
                gvwChild.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The listener runs first and the popup dismisses after, so the caller handles the choice
     * before the popup closes.
     */
    private void pick(ProcessBasicInformationBean bean) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(bean);
        }
        dismiss();
    }
}
