/*
 * Backs a list view over a list of strings, one row per element, using the adapter_myhistoryjob
 * layout. The row count follows the list size, and getItem returns the raw string at a position.
 * getView inflates a row on first use and stores a ViewHodler holding its nine text views in the
 * row's tag. On reuse it fetches that holder back instead of searching the view tree again.
 */
package cn.com.cymevan.epumping.staff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;

import java.util.List;

/**
 * 我的历史工序
 */
public class MyHistoryJobAdapter extends BaseAdapter {

    /**
     * Kept by reference; a null list counts as no rows.
     */
    private List<String> list;
    private LayoutInflater layoutInflater;

    public MyHistoryJobAdapter(List<String> list, Context context) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return null == list ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        // convertView is null only when the list view has no spare row to recycle; only then is
        // the layout inflated and the holder built.
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.adapter_myhistoryjob, null);
            hodler = new ViewHodler(convertView);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }

        return convertView;
    }

    class ViewHodler {

        TextView txt_workingprocedure;// 工序
        TextView txt_state;// 状态
        TextView txt_startTime;// 开始日期
        TextView txt_leader;// 流程领导
        TextView txt_internal;// 内部型号
        TextView txt_model;// 型号
        TextView txt_quotaTime;// 定额工时
        TextView txt_actualWorkingHours;// 实际工时
        TextView txt_cumulativeTime;// 累计工时

        /**
         * The views are looked up by the adapter_myjob ids, so the adapter_myhistoryjob layout
         * must define them; findViewById returns null for any id the row lacks.
         */
        public ViewHodler(View view) {
            txt_workingprocedure = (TextView) view.findViewById(R.id.adapter_myjob_workingprocedure);// 工序
            txt_state = (TextView) view.findViewById(R.id.adapter_myjob_state);// 状态
            txt_startTime = (TextView) view.findViewById(R.id.adapter_myjob_startTime);// 开始日期
            txt_leader = (TextView) view.findViewById(R.id.adapter_myjob_leader);// 流程领导
            txt_internal = (TextView) view.findViewById(R.id.adapter_myjob_internal);// 内部型号
            txt_model = (TextView) view.findViewById(R.id.adapter_myjob_model);// 型号
            txt_quotaTime = (TextView) view.findViewById(R.id.adapter_myjob_quotaTime);// 定额工时
            txt_actualWorkingHours = (TextView) view.findViewById(R.id.adapter_myjob_actualWorkingHours);// 实际工时
            txt_cumulativeTime = (TextView) view.findViewById(R.id.adapter_myjob_cumulativeTime);// 累计工时
        }
    }
}
