/*
 * Feeds a list view with one row per MyJob, showing order type and code, state, start time, flow
 * leader, item code, item type and item manager. getView inflates the row once, keeps its views in
 * a ViewHodler set as the tag, and rewrites every text on each bind. The info and control texts
 * both get an OnInfoClickListnner carrying the row position. It forwards the position and the
 * tapped view to the StaffLisnner.OnClick given to setClick, and the receiver tells the two texts
 * apart by the view.
 */
package cn.com.cymevan.epumping.staff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.mode.MyJob;

import java.util.List;

/**
 * 我的工作Adapter
 */
public class MyJobAdapter extends BaseAdapter {

    private List<MyJob> list;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Checked when a click happens, so it may be set after the list is shown; while it is null,
     * taps are ignored.
     */
    private StaffLisnner.OnClick click;

    public void setClick(StaffLisnner.OnClick click) {
        this.click = click;
    }

    public MyJobAdapter(List<MyJob> list, Context context) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return null == list ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and are not stable when the list is edited.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.adapter_myjob, null);
            hodler = new ViewHodler(convertView);

            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        MyJob data = list.get(position);

        // The two-space separator is added only when a type name exists, so a missing type adds
        // nothing.
        String typeName = null == data.getTypeName() ? "" : data.getTypeName() + "  ";
        // A missing order code blanks the whole text, including the type name. For example, type
        // "A" with code "B1" shows "A  B1", and a null type with code "B1" shows "B1".
        hodler.txt_workingprocedure.setText(null == data.getOrderCode() ? "" : typeName + data.getOrderCode());// 订单 + 编号
        // A missing state shows three spaces rather than an empty string.
        hodler.txt_state.setText(null == data.getStateName() ? "   " : data.getStateName());// 状态
        // Turns a timestamp of the form yyyy-MM-ddTHH:mm:ss.SSS into yyyy-MM-dd HH:mm:ss: the T
        // becomes a space and everything from the first dot is cut. A value without a dot keeps
        // all of its text, with only the T replaced.
        hodler.txt_startTime.setText(null == data.getMasterStartDate() ? "" : data.getMasterStartDate().replace('T', ' ').split("\\.")[0]);// 开始时间 去掉毫秒
        hodler.txt_leader.setText(null == data.getStreamPersonName() ? "" : data.getStreamPersonName());// 流程领导
        hodler.txt_internal.setText(null == data.getItemCode() ? "" : data.getItemCode());// 内部型号
        hodler.txt_model.setText(null == data.getItemTypeName() ? "" : data.getItemTypeName());// 型号
        hodler.txt_proName.setText(null == data.getItemPersonName() ? "" : data.getItemPersonName());// 项目经理

        // New listeners on each bind replace those from the row's earlier use, so clicks report
        // the current position.
        hodler.txt_info.setOnClickListener(new OnInfoClickListnner(position));
        hodler.txt_con.setOnClickListener(new OnInfoClickListnner(position));
        return convertView;
    }

    class ViewHodler {

        TextView txt_workingprocedure;// 工序
        TextView txt_state;// 状态
        TextView txt_startTime;// 开始日期
        TextView txt_leader;// 流程领导
        TextView txt_internal;// 内部型号
        TextView txt_model;// 型号
        TextView txt_proName;// 项目经理
        TextView txt_info;

        TextView txt_con;// 控制工序

        public ViewHodler(View view) {
            txt_workingprocedure = (TextView) view.findViewById(R.id.adapter_myjob_workingprocedure);// 工序
            txt_state = (TextView) view.findViewById(R.id.adapter_myjob_state);// 状态
            txt_startTime = (TextView) view.findViewById(R.id.adapter_myjob_startTime);// 开始日期
            txt_leader = (TextView) view.findViewById(R.id.adapter_myjob_leader);// 流程领导
            txt_internal = (TextView) view.findViewById(R.id.adapter_myjob_internal);// 内部型号
            txt_model = (TextView) view.findViewById(R.id.adapter_myjob_model);// 型号
            txt_proName = (TextView) view.findViewById(R.id.adapter_myjob_proName);// 项目经理

            txt_info = (TextView) view.findViewById(R.id.adapter_myjob_txt_info);

            txt_con = (TextView) view.findViewById(R.id.adapter_myjob_Control);
        }
    }

    /**
     * Stores the position captured at bind time and passes it, with the tapped view, to the shared
     * callback.
     */
    class OnInfoClickListnner implements View.OnClickListener {

        private int position;

        public OnInfoClickListnner(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (null != click) {
                click.onClick(position, v);
            }
        }
    }
}
