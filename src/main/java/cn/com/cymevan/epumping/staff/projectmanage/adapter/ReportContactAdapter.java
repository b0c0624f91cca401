/*
 * Backs a ListView-style list of contact records from CustomerBean items using the
 * cell_report_contact layout. Its holder gets its views by xUtils annotation injection rather than
 * findViewById. Binding turns the communication type code into a readable label.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.CustomerBean;

import com.selvenor.adapter.BaseListAdapter;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ReportContactAdapter extends BaseListAdapter<CustomerBean, ReportContactAdapter.ViewHolder> {


    private Context mContext;


    public ReportContactAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_report_contact;
    }

    @Override
    public ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position, View convertView, ViewGroup parent) {
        CustomerBean bean = getItem(position);
        // A null item skips binding entirely, so the row keeps the text of any earlier item shown
        // in the recycled view.
        if (bean == null) {
            return;
        }
        viewHolder.txtContactName.setText(bean.NAME == null ? "" : bean.NAME);
        viewHolder.txtContactTel.setText(bean.CONTENT == null ? "" : bean.CONTENT);

        if (bean.CommunicationType== null) {
            viewHolder.txtVisitedStyle.setText("");
        } else {
            // Six fixed codes, 008001 to 008005 and 008099, map to labels for visit, incoming
            // visit, phone, WeChat, QQ and other. Matching is exact, and any other code, e.g.
            // "008010", is shown as the raw code.
            String Relation= bean.CommunicationType.equals("008001") ? "拜访" : bean.CommunicationType.equals("008002") ? "来访" : bean.CommunicationType.equals("008003") ? "电话" :bean.CommunicationType.equals("008004") ? "微信" :bean.CommunicationType.equals("008005") ? "QQ" :bean.CommunicationType.equals("008099") ? "其他" : bean.CommunicationType;

            viewHolder.txtVisitedStyle.setText(Relation);
        }

        viewHolder.tv_cantactGender.setText(bean.CONTENT == null ? "" : bean.CONTENT);
        viewHolder.tv_workUnit.setText(bean.CONTENT != null ? bean.CONTENT: "");


    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {


        @ViewInject(R.id.txtContactName)
        TextView txtContactName;

        @ViewInject(R.id.txtContactTel)
        TextView txtContactTel;

        @ViewInject(R.id.txtVisitedStyle)
        TextView txtVisitedStyle;
        @ViewInject(R.id.tv_cantactGender)
        TextView tv_cantactGender;
        @ViewInject(R.id.tv_workUnit)
        TextView tv_workUnit;


        public ViewHolder(View convertView) {
            // x.view().inject fills each @ViewInject field with the view of that id found in
            // convertView.
            x.view().inject(this, convertView);
        }
    }

}
