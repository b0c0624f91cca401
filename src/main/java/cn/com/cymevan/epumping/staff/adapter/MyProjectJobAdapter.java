/*
 * Feeds a list widget with one row per Project, filling six text fields and turning three
 * clickable text views into callbacks. getView reuses rows through a holder stored as the view's
 * tag and copies each project string, showing null as empty text. It also attaches fresh click
 * handlers that carry the row position. The handlers forward to an optional
 * StaffLisnner.OnProjectJob set through setOnProjectJob. Because that callback is read at click
 * time, it can be set or replaced after the rows are shown.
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
import cn.com.cymevan.epumping.staff.mode.Project;

import java.util.List;

/**
 * 我的项目工作 适配器
 */
public class MyProjectJobAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<Project> list;
    /**
     * Read when a click happens, not when the row is bound, so a callback set after the list is
     * displayed still takes effect; while it is null the three action views do nothing.
     */
    private StaffLisnner.OnProjectJob onProjectJob;

    public MyProjectJobAdapter(List<Project> list, Context context) {
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setOnProjectJob(StaffLisnner.OnProjectJob onProjectJob) {
        this.onProjectJob = onProjectJob;
    }

    @Override
    public int getCount() {
        // A null list is reported as empty, so the widget shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes whenever the list is reordered.
        return position;
    }

    /**
     * Holds the position captured at bind time; getView creates one instance per clickable view on
     * every call.
     */
    class OnClickLisnner implements View.OnClickListener {
        int position;

        public OnClickLisnner(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (onProjectJob != null) {
                // Dispatch is by the clicked view's id; any id other than the three action views
                // is ignored.
                switch (v.getId()) {
                    case R.id.adapter_myjob_txt_messsageBoard:
                        onProjectJob.onMesssageBoard(position);
                        break;
                    case R.id.adapter_myjob_txt_monitorData:
                        onProjectJob.onMonitorData(position);
                        break;
                    case R.id.adapter_myjob_txt_schedule:
                        onProjectJob.onSchedule(position);
                        break;
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        if (convertView == null) {
            // Inflated with no parent; the holder is kept as the view's tag so the child lookups
            // run only once per created row.
            convertView = layoutInflater.inflate(R.layout.adapter_myprojectjob, null);
            hodler = new ViewHodler(convertView);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // Listeners are replaced on every bind because a recycled row would otherwise report the
        // position of the row it was first built for.
        hodler.txt_messsageBoard.setOnClickListener(new OnClickLisnner(position));
        hodler.txt_monitorData.setOnClickListener(new OnClickLisnner(position));
        hodler.txt_schedule.setOnClickListener(new OnClickLisnner(position));
        // Each field below turns a null getter result into an empty string, which also clears text
        // left over from a recycled row.
        Project project = list.get(position);
        //项目编号
        hodler.txt_itemNumber.setText(project.getOrderCode() == null ? "" : project.getOrderCode());
        //联系人
        hodler.txt_contacts.setText(project.getRPersonName() == null ? "" : project.getRPersonName());
        //电话
        hodler.txt_phone.setText(project.getRPersonPhone() == null ? "" : project.getRPersonPhone());
        //企业名称
        hodler.txt_enterprise.setText(project.getRCusName() == null ? "" : project.getRCusName());
        //完工日期
        hodler.txt_completionDate.setText(project.getItemCompleteDate() == null ? "" : project.getItemCompleteDate());
        //交货日期
        hodler.txt_dateOfDelivery.setText(project.getToPlantTime() == null ? "" : project.getToPlantTime());

        return convertView;
    }

    /**
     * Holds the nine child views, looked up once per inflated row.
     */
    class ViewHodler {
        TextView txt_itemNumber;
        TextView txt_contacts;
        TextView txt_phone;
        TextView txt_enterprise;
        TextView txt_completionDate;
        TextView txt_dateOfDelivery;
        TextView txt_messsageBoard;
        TextView txt_monitorData;
        TextView txt_schedule;

        public ViewHodler(View convertView) {
            this.txt_itemNumber = (TextView) convertView.findViewById(R.id.adapter_myjob_txt_itemNumber);
            this.txt_contacts = (TextView) convertView.findViewById(R.id.adapter_myjob_txt_contacts);
            this.txt_phone = (TextView) convertView.findViewById(R.id.adapter_myjob_txt_phone);
            this.txt_enterprise = (TextView) convertView.findViewById(R.id.adapter_myjob_txt_enterprise);
            this.txt_completionDate = (TextView) convertView.findViewById(R.id.adapter_myjob_txt_completionDate);
            this.txt_dateOfDelivery = (TextView) convertView.findViewById(R.id.adapter_myjob_txt_dateOfDelivery);
            this.txt_messsageBoard = (TextView) convertView.findViewById(R.id.adapter_myjob_txt_messsageBoard);
            this.txt_monitorData = (TextView) convertView.findViewById(R.id.adapter_myjob_txt_monitorData);
            this.txt_schedule = (TextView) convertView.findViewById(R.id.adapter_myjob_txt_schedule);
        }
    }
}
