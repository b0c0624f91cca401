/*
 * Binds one evaluation record per list row: evaluator name, a star rating, the comment text, an
 * optional reply, a relative or month/day date, the time of day and an avatar. Each row is filled
 * in onBindViewHolder from the item at its position. The holder's views are found by xUtils
 * injection from the annotated fields. The replier name given to the constructor is shared by
 * every row and appears only in front of a non-empty reply.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.net.ParseException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ReportDetails_EBean;

import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ReportEvaluateAdapter extends BaseListAdapter<ReportDetails_EBean, ReportEvaluateAdapter.ViewHolder> {

    private Context context;
    /**
     * Name placed before every reply text; it is the same for all rows and is not taken from the
     * item.
     */
    private String psnName;

    public ReportEvaluateAdapter(Context context,String psnName) {
        this.context = context;
        this.psnName = psnName;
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
        ReportDetails_EBean item = getItem(position);

        //评分姓名 item.psnName
        holder.tEvaluatedBy.setText(StringUtils.isNotEmpty(item.psnName) ? item.psnName : "");

        //评分   item.EVAL_SCORE
        if (StringUtils.isNotEmpty(item.EVAL_SCORE) && !item.EVAL_SCORE.equals("0")){
            // The score string is parsed as a whole number, so a value such as "4" gives four
            // stars; "0" and empty were already excluded by the check above.
            holder.rating_bar_spoken.setRating(Integer.parseInt(item.EVAL_SCORE));
            holder.rating_bar_spoken.setVisibility(View.VISIBLE);
        }else {
            // Hidden with INVISIBLE rather than GONE so the row keeps its height. A recycled row
            // that was hidden is made visible again when it is bound to a score.
            holder.rating_bar_spoken.setVisibility(View.INVISIBLE);
        }

        //评分详情 item.EVAL_DESC
        holder.tv_evaluatedDetails.setText(StringUtils.isNotEmpty(item.EVAL_DESC) ? item.EVAL_DESC : "");

        //评分回复
        Log.i("1111111111111", "onBindViewHolder: "+item.REPLY_CONTENT);
        if (StringUtils.isNotEmpty(item.REPLY_CONTENT)){//非空
            holder.tv_evaluatedReply.setText(psnName+"回复:  "+item.REPLY_CONTENT);
            holder.tv_evaluatedReply.setVisibility(View.VISIBLE);
        }else {
            // Without a reply the line is removed with GONE, so the row shrinks; a recycled row
            // shows the line again when its new item has a reply.
            holder.tv_evaluatedReply.setVisibility(View.GONE);
        }
        //item.CREATE_TIME
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        // Creation time is converted by TimeUtil and parsed back with the year-month-day
        // formatter, so the resulting date points at midnight of the creation day.
        String sCurDate = TimeUtil.formatInterTransformation(item.CREATE_TIME,TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS,TimeUtil.FORMAT_YYYYyMMmDDd);
        Date date = null;
        try {
            date = formatter.parse(sCurDate);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        long curTimes = date.getTime();
        long cur = new Date().getTime();
        // Whole days since that midnight, truncated: an item created yesterday at 23:00 and viewed
        // today at 08:00 is 32 hours old, so day is 1 and "昨天" is shown; anything created today
        // gives 0.
        long day = (cur - curTimes)/1000/60/60/24;
        if (day == 0){
            holder.tEvaluatedDate.setText("今天");
        }else if (day == 1){
            holder.tEvaluatedDate.setText("昨天");
        }else if (day == 2){
            holder.tEvaluatedDate.setText("前天");
        }else {
            //月/日    item.CREATE_TIME
            holder.tEvaluatedDate.setText(TimeUtil.formatInterTransformation(item.CREATE_TIME,TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS,TimeUtil.M_D));
        }

        // 时分     item.CREATE_TIME
        holder.tEvaluatedTime.setText(TimeUtil.formatInterTransformation(item.CREATE_TIME,TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS,TimeUtil.HH_MM));

        // 头像
        Log.i("TAG", "onBindViewHolder: "+(APIConstants.myphoto+item.HeadUrl));
        // With no avatar path the bundled default head image is shown; otherwise the path is
        // appended to APIConstants.myphoto and loaded by Glide.
        if (item.HeadUrl == null || item.HeadUrl.equals("")){
            holder.rlist_photo.setImageResource(R.drawable.head_photo);
        }else {
            // Glide shows the placeholder while loading, loads a half-size thumbnail first,
            // center-crops and skips the fade; loading into the same recycled view replaces that
            // view's earlier request.
            Glide.with(getContext())
                    .load(APIConstants.myphoto+item.HeadUrl)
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
        return R.layout.cell_evaluate_details;
    }


    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @ViewInject(R.id.tEvaluatedBy)
        TextView tEvaluatedBy;
        @ViewInject(R.id.rating_bar_spoken)
        RatingBar rating_bar_spoken;
        @ViewInject(R.id.tv_evaluatedDetails)
        TextView tv_evaluatedDetails;
        @ViewInject(R.id.tv_evaluatedReply)
        TextView tv_evaluatedReply;
        @ViewInject(R.id.tEvaluatedDate)
        TextView tEvaluatedDate;
        @ViewInject(R.id.tEvaluatedTime)
        TextView tEvaluatedTime;
        @ViewInject(R.id.rlist_photo1)
        ImageView rlist_photo;


        public ViewHolder(View view) {
            x.view().inject(this, view);
        }
    }
}
