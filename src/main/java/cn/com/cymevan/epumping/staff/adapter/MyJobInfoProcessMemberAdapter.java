/*
 * Feeds a list view with one row per Properson, a member of a job's process, showing code, state,
 * name with phone, login time, accumulated working hours and accumulated overtime. Rows come from
 * the adapter_myjobinfo_processmember layout. Views are kept in a ViewHodler on the row's tag, and
 * every text is rewritten on each bind. The rows have no click handling.
 */
package cn.com.cymevan.epumping.staff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.mode.Properson;

import java.util.List;

/**
 * 我的工作 详情 工序成员
 */
public class MyJobInfoProcessMemberAdapter extends BaseAdapter {
    private List<Properson> list;
    private LayoutInflater layoutInflater;

    public MyJobInfoProcessMemberAdapter(List<Properson> list, Context context) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows zero rows.
        return null == list ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and so are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        // Inflation and view lookup happen only for new rows; recycled rows supply their holder
        // through getTag.
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.adapter_myjobinfo_processmember, null);
            hodler = new ViewHodler(convertView);

            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        Properson data = list.get(position);

        // Code and state fall back to empty text, while the time fields below fall back to "--".
        hodler.txt_number.setText(null == data.getPerCode() ? "" : data.getPerCode());// 编号
        hodler.txt_state.setText(null == data.getStateCN() ? "" : data.getStateCN());// 状态
        // The phone is added in brackets only when both it and the name are present. Name "N" with
        // phone "P" gives "N(P)", name "N" without a phone gives "N", and a null name gives empty
        // text whatever the phone.
        hodler.txt_name.setText(null == data.getPerName() ? "" : data.getPerName() + (null == data.getPerPhone() ? "" : "(" + data.getPerPhone() + ")"));// 姓名+联系电话
        hodler.txt_loginTime.setText(null == data.getThisTime() ? "--" : data.getThisTime());// 登录时间
        hodler.txt_workingHours.setText(null == data.getConsumeTime() ? "--" : data.getConsumeTime());// 累计工时
        hodler.txt_overTime.setText(null == data.getTotalOverTime() ? "--" : data.getTotalOverTime());// 累计加班

        return convertView;
    }

    class ViewHodler {
        TextView txt_number;// 编号
        TextView txt_state;// 状态
        TextView txt_name;// 姓名
        TextView txt_loginTime;// 登录时间
        TextView txt_workingHours;// 累计工时
        TextView txt_overTime;// 累计加班

        public ViewHodler(View view) {
            txt_number = (TextView) view.findViewById(R.id.adapter_myjobinfo_processmember_txt_number);// 编号
            txt_state = (TextView) view.findViewById(R.id.adapter_myjobinfo_processmember_txt_state);// 状态
            txt_name = (TextView) view.findViewById(R.id.adapter_myjobinfo_processmember_txt_name);// 姓名
            txt_loginTime = (TextView) view.findViewById(R.id.adapter_myjobinfo_processmember_txt_loginTime);// 登录时间
            txt_workingHours = (TextView) view.findViewById(R.id.adapter_myjobinfo_processmember_txt_workingHours);// 累计工时
            txt_overTime = (TextView) view.findViewById(R.id.fragment_myjobinfo_workingprocedure_txt_overTime);// 累计加班
        }
    }
}
