/*
 * Binds a list of dispatch orders to adapter_holist rows, showing codes, ship, yard, equipment,
 * workers, creation and required start dates, and a colored status. Rows are reused through a
 * ViewHodler kept in each view's tag. Taps on a row's info area are forwarded, with the row
 * position, to the StaffLisnner.OnClick set through setClick. For orders not yet accepted,
 * timeinterval compares the required start date with now to decide whether the row shows its
 * notice.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyHolistAdapter extends BaseAdapter {

    private List<MyHolistClass> list;
    private LayoutInflater layoutInflater;
    /**
     * Required start date of the row being bound. getView sets it just before timeinterval reads
     * it, so the two share this field and the call order matters.
     */
    private   String date;
    private   String finishdate;
    public MyHolistAdapter(List<MyHolistClass> list, Context context) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    private StaffLisnner.OnClick click;
    public void setClick(StaffLisnner.OnClick click) {
        this.click = click;
    }

    /**
     * Each listener keeps its own row position; taps are ignored while no click handler has been
     * set.
     */
    class OnInfoClickListnner implements View.OnClickListener {
        private int position;

        public OnInfoClickListnner(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (click != null) {
                click.onClick(position, v);
            }
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler vh;
        // A recycled row already carries its holder in the tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.adapter_holist, null);
            vh = new ViewHodler(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHodler) convertView.getTag();
        }
        MyHolistClass mhc = list.get(position);

         vh.tv1.setText(mhc.getEpCode());
         vh.tv_PGnum.setText(mhc.getDispatchCode());
         vh.tvnum.setText(mhc.getShipNumber());
         vh.tvname.setText(mhc.getShipyardName());
         vh.tv2.setText(mhc.getConstructionEquipmentType());
         vh.tvworker.setText(mhc.getConstructionWorkers());
        // The creation time is cut with MyHoHardlog.subString at the markers 2 and T, and a 2 is
        // put back in front of the result.
        String ctime = "2"+MyHoHardlog.subString(mhc.getCreateTime(), "2", "T");
         vh.tvctime.setText(ctime);
        //点击整个建的处理
        vh.txt_info.setOnClickListener(new OnInfoClickListnner(position));

        //时间截取问题
        String starttime =   mhc.getRequiredStartDate();

        Log.i("cccccccccc", ""+starttime);
        date = mhc.getRequiredStartDate();
        // A missing start date sets the text to empty, so a reused row doesn't keep the date from
        // an earlier order.
        if (date!=null){
            Log.i("hhhhhhhhhdate", "getView: "+date);
            String strattime = "2"+MyHoHardlog.subString(date, "2", "T");
            vh.tv3.setText(strattime);
        }else {
            vh.tv3.setText("");
        }

        //判断状态
        if (mhc.getState()==5){
            vh.PG_state.setText("完工");
            vh.PG_state.setTextColor(Color.parseColor("#03bd5f"));//完工
            vh.notice.setVisibility(View.INVISIBLE);
        }else if (mhc.getState()==0) {
            // timeinterval returns hours, so 48 means two days; a start already past gives a
            // negative count and is flagged too.
            if (timeinterval()<=48){
                vh.PG_state.setText("未接单");
                vh.PG_state.setTextColor(Color.parseColor("#ad2c30"));
                vh.notice.setVisibility(View.VISIBLE);
            }else {
                vh.PG_state.setText("未接单");
                vh.PG_state.setTextColor(Color.parseColor("#000000"));
                vh.notice.setVisibility(View.INVISIBLE);
            }


        }else {
            vh.PG_state.setText("施工中");
            vh.PG_state.setTextColor(Color.parseColor("#d5b537"));
            vh.notice.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Parses the date part of the field date at midnight and returns the time from now to that
     * start in whole hours, truncated toward zero; for example, a start 30 hours ahead gives 30.
     * If cutting or parsing throws, the exception is caught and the default 50 is returned, which
     * is above 48, so the row isn't flagged.
     */
    private int timeinterval() {
        long nowTime = System.currentTimeMillis();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int days = 50;
        try {
            String s = "2" + MyHoHardlog.subString(date, "2", "T");
            Date d1 = dateFormat.parse(s + " 00:00:00");
            days = (int) ((d1.getTime()-nowTime)/(3600*1000));
            Log.i("eeeeeeeee", "timeinterval: "+nowTime+"--------"+d1.getTime());
        }catch (Exception e){
            Log.i("eeeeeeeee", "timeinterval: "+e);
        }

        return days;
    }



    class ViewHodler {
        TextView tv1;
        TextView tvname;
        TextView tvnum;
        TextView tv2;
        TextView tv3;
        TextView tvworker;
        TextView notice;
        TextView tvctime;
        TextView PG_state;
        View txt_info;
        TextView tv_PGnum;

        public ViewHodler(View view) {
            tv1 = (TextView) view.findViewById(R.id.tv_ho_1proname);
            tvname = (TextView) view.findViewById(R.id.tv_ho_chuanchangname);
            tvnum = (TextView) view.findViewById(R.id.tv_ho_chuannumber);
            tv2 = (TextView) view.findViewById(R.id.tv_ho_2Equipmenttype);
            notice = (TextView) view.findViewById(R.id.notice);
            tv3 = (TextView) view.findViewById(R.id.tv_ho_3starttime);
            tvworker = (TextView) view.findViewById(R.id.textView3);
            tvctime = (TextView)view.findViewById(R.id.textView4);
            txt_info = (View) view.findViewById(R.id.list_item_ho_prolist);
             PG_state=  (TextView)view.findViewById(R.id.PG_state);
            tv_PGnum= view.findViewById(R.id.tv_PGnum);
        }
    }
}
