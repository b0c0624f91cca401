/*
 * Binds report list rows: reporter name, a creation label, the report day with its title, the
 * creation time, an avatar and an add-evaluation marker. The creation label reads today,
 * yesterday, the day before, or month/day, followed by the hour and minute. The marker depends on
 * the type set through setType and on each item's IsComment flag. setType has to be called before
 * any row is bound, because type is compared without a null check. Views come from xUtils
 * injection in the holder.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ReportListsBean;

import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ReportListAdapter extends BaseListAdapter<ReportListsBean, ReportListAdapter.ViewHolder> {
    String TAG = "ReportListAdapter";

    private Context context;
    private String type; // 是否有权限对日报评价
    /**
     * Holds the comment flag of the most recently bound item; it is rewritten on each bind and
     * read only within that bind.
     */
    String IsComE;

    public void setType(String type) {
        this.type = type;
    }

    public ReportListAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, View convertView, ViewGroup parent) {
        ReportListsBean item = getItem(position);

        //是否有权限对日报评价  type
        if (type.equals("1")){//是
            // A missing flag counts as "false", and only the exact string "true" shows the marker.
            // With permission but no flag, INVISIBLE keeps the marker's space so rows line up;
            // without permission, GONE drops the space.
            IsComE = item.IsComment == null ? "false":item.IsComment;
            Log.i("item.IsComment", "onBindViewHolder: "+ item.XMID+"------"+type+"------"+IsComE);
            if (IsComE.equals("true")){
                holder.tv_addEvaluate.setVisibility(View.VISIBLE);//显示
            }else {
                holder.tv_addEvaluate.setVisibility(View.INVISIBLE);//隐藏
            }
        }else {//否
            holder.tv_addEvaluate.setVisibility(View.GONE);//隐藏
        }

        // 汇报人
        holder.txt_reportpsn.setText(StringUtils.isNotEmpty(item.psnName) ? item.psnName.trim() : "");


        //月/日 item.CREATETIME

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");

        String sCurDate = TimeUtil.formatInterTransformation(item.CREATETIME,TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS,TimeUtil.FORMAT_YYYYyMMmDDd);
        Date date = null;
        try {
            // A null conversion result skips parsing, so date stays null.
            date = sCurDate == null ? null : formatter.parse(sCurDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure leaves date null; day is then -1 and the month/day form is shown.
        long curTimes = date == null ? 0 : date.getTime();
        long cur = new Date().getTime();
        // Days are counted from midnight of the creation day: an item created two days ago at
        // 10:00 and viewed at 09:00 is 57 hours past that midnight, so day is 2 and the label is
        // "前天" plus the hour and minute.
        long day = date == null ? -1 : (cur - curTimes)/1000/60/60/24;
        // The leading space separates the relative word or month/day from the hour and minute,
        // which every branch below appends.
        String shifenDate = " "+TimeUtil.formatInterTransformation(item.CREATETIME, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.HH_MM);
        if (day == 0){
            holder.tv_createDate.setText("今天"+shifenDate);
        }else if (day == 1){
            holder.tv_createDate.setText("昨天"+shifenDate);
        }else if (day == 2){
            holder.tv_createDate.setText("前天"+shifenDate);
        }else {
            holder.tv_createDate.setText(TimeUtil.formatInterTransformation(item.CREATETIME,TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS,TimeUtil.MMDD)+shifenDate);
        }

        // 日期
        String title = "  "+(StringUtils.isNotEmpty(item.REPORT_TITLE) ? item.REPORT_TITLE : "");
        // The day of the report date comes first, then two spaces and the title; an empty report
        // date leaves only the spaced title.
        holder.tv_REPORT_DATE.setText((StringUtils.isNotEmpty(item.REPORT_DATE) ? TimeUtil.formatInterTransformation(item.REPORT_DATE, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_DD) : "")+title);

       // 时分     item.CREATETIME
        holder.tv_createtime.setText(TimeUtil.formatInterTransformation(item.CREATETIME,TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS,TimeUtil.HH_MM));

        // 头像
        String pic = "";
        // Null and empty avatar paths both leave pic empty, which selects the bundled default
        // image below.
        if (item.HeadUrl != null && !item.HeadUrl.equals("")){
            pic = item.HeadUrl;
        }
        Log.i(TAG, "onBindViewHolder: "+(item.HeadUrl));
        if (pic.equals("")){
            holder.rlist_photo.setImageResource(R.drawable.head_photo);
        }else {
            Glide.with(getContext())
                    .load(APIConstants.myphoto+pic)
                    .centerCrop()
                    .dontAnimate()
                    .dontTransform()
                    .placeholder(R.mipmap.defaultbigpic_wite)
                    .thumbnail(0.5f)
                    .into(holder.rlist_photo);
        }


    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_record_list;
    }


    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @ViewInject(R.id.rlist_photo)
        ImageView rlist_photo;
        @ViewInject(R.id.txt_reportpsn)
        TextView txt_reportpsn;
        @ViewInject(R.id.tv_createDate)
        TextView tv_createDate;   // 今天/昨天/前天或月日 + 时分
        @ViewInject(R.id.tv_REPORT_TITLE)
        TextView REPORT_TITLE;  //工作总结
        @ViewInject(R.id.tv_REPORT_DATE)
        TextView tv_REPORT_DATE; // 几号 +工作总结
        @ViewInject(R.id.tv_addEvaluate)
        TextView tv_addEvaluate; // 点击添加评论
        @ViewInject(R.id.tv_createtime)
        TextView tv_createtime;  // 几点

        /**
         * All annotated fields are filled by xUtils at construction, before any bind.
         */
        public ViewHolder(View view) {
            x.view().inject(this, view);
        }
    }
}
