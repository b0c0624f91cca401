/*
 * Binds active-project rows. Each row gets its project image as a translucent background, a
 * delivery date coloured by whether it has passed, start and delivery dates shown as dates only,
 * working hours as text and as a two-layer SeekBar, masked manager and principal names, and a
 * usage percentage. Glide loads are tracked per ViewHolder, so a recycled row cancels the previous
 * row's image before starting its own. Tapping a row routes to /app/MainFragmentActivity with the
 * project code. The reference time for the overdue check is taken once, when the adapter is built.
 */
package com.xm.epumping.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.adapter.BaseRecyclerViewAdapter;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xm.epumping.R;
import com.xm.epumping.constants.APIConstants;
import com.xm.epumping.module.bean.ActiveProjectBean;

import java.text.ParseException;
import java.util.Date;

public class ActiveProjectAdapter extends BaseRecyclerViewAdapter<ActiveProjectBean, ActiveProjectAdapter.ViewHolder> {

    private static final String TAG = "ActiveProjectAdapterL";
    private Context mContext;
    private RequestManager glide;
    /**
     * Captured once at construction, so every row, even one bound much later, is compared against
     * the adapter's creation time rather than the current moment.
     */
    private Date currentDate = new Date();


    public ActiveProjectAdapter(Context context) {
        super(R.layout.tv_mobile_cell_active_project);
        mContext = context;
        glide = Glide.with(mContext);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        ActiveProjectBean activeProjectBean = mList.get(position);

        // A recycled holder may still own a load started for another row. Clearing it first keeps
        // that image from landing on this row's background later. Resetting the field means a row
        // without an image holds no stale target.
        glide.clear(viewHolder.imageTarget);
        viewHolder.imageTarget = null;
        if (StringUtils.isNotEmpty(activeProjectBean.pro_Img)) {
            // Rows with no image have their background cleared in the else branch below.
            viewHolder.imageTarget = glide.load(APIConstants.IMAGE_URL + activeProjectBean.pro_Img).into(new CustomTarget<Drawable>() {

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    viewHolder.activeProjectLayout.setBackground(resource);
                    // Alpha runs from 0 to 255, so 150 draws the image at about 59% opacity behind
                    // the row's text.
                    viewHolder.activeProjectLayout.getBackground().setAlpha(150);
                }

                // A cleared load stops showing its drawable and falls back to the placeholder.
                @Override
                public void onLoadCleared(Drawable placeholder) {
                    viewHolder.activeProjectLayout.setBackground(placeholder);
                }
            });
        } else {
            viewHolder.activeProjectLayout.setBackground(null);
        }


        // Only ParseException is caught. If the date fails to parse, the colour and background
        // keep whatever this recycled view had, and binding carries on with the text below.
        try {
            if (StringUtils.isNotEmpty(activeProjectBean.ExpectedDeliveryDate)) {
                Date expectedDeliveryDate = TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS.parse(activeProjectBean.ExpectedDeliveryDate);

                // A delivery date earlier than currentDate gets orange text and any other date
                // gets green. Both cases use the same translucent white background.
                if (expectedDeliveryDate.before(currentDate)) {
                    viewHolder.txtExpectedDeliveryDate.setTextColor(Color.parseColor("#E8541E"));
                    viewHolder.txtExpectedDeliveryDate.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tv_bg_white_translucent));
                } else {
                    viewHolder.txtExpectedDeliveryDate.setTextColor(Color.parseColor("#10A02F"));
                    viewHolder.txtExpectedDeliveryDate.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tv_bg_white_translucent));
                }
            } else {
                // Without a date only the background is removed; the text colour is not reset
                // here.
                viewHolder.txtExpectedDeliveryDate.setBackground(null);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        viewHolder.txtStartTime.setText(TimeUtil.formatInterTransformation(activeProjectBean.StartTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD));
        viewHolder.txtExpectedDeliveryDate.setText(TimeUtil.formatInterTransformation(activeProjectBean.ExpectedDeliveryDate, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD));
        viewHolder.txtProWorkingHoursToday.setText("今日" + activeProjectBean.ProWorkingHoursToday + "h");
        viewHolder.txtProWorkingHoursPlan.setText("计划" + activeProjectBean.ProWorkingHoursPlan + "h");
        viewHolder.txtProWorkingHoursTotal.setText("已用" + activeProjectBean.ProWorkingHoursTotal + "h");
        // SeekBar values are ints, so hours are scaled by 100. The primary bar shows hours used
        // before today and the secondary bar shows the total, so today's hours appear as the gap
        // between them. For example, plan 8, total 5 and today 2 give max 800, progress 300 and
        // secondary 500.
        viewHolder.seekbar.setMax((int) (activeProjectBean.ProWorkingHoursPlan * 100));
        viewHolder.seekbar.setProgress((int) ((activeProjectBean.ProWorkingHoursTotal - activeProjectBean.ProWorkingHoursToday) * 100));
        viewHolder.seekbar.setSecondaryProgress((int) (activeProjectBean.ProWorkingHoursTotal * 100));

        // The project code is always shown, and a masked manager name is appended after a space
        // only when one is present. A one-character name repeats its character, so "A" becomes
        // "A*A".
        StringBuilder sbProCodeAndManagerName = new StringBuilder();
        sbProCodeAndManagerName.append(activeProjectBean.pro_Code);
        if (StringUtils.isNotEmpty(activeProjectBean.pro_ManagerName)) {
            StringBuilder proManagerName = new StringBuilder();
            proManagerName
                    .append(activeProjectBean.pro_ManagerName.charAt(0))
                    .append("*")
                    .append(activeProjectBean.pro_ManagerName.charAt(activeProjectBean.pro_ManagerName.length() - 1));
            sbProCodeAndManagerName.append(" ").append(proManagerName);
        }
        viewHolder.txtProCodeAndManagerName.setText(sbProCodeAndManagerName.toString());

        // txtProPrincipalName receives the project name, while the masked principal name goes into
        // txtWorkers.
        viewHolder.txtProPrincipalName.setText(activeProjectBean.pro_Name);
        // With no principal name, txtWorkers is cleared.
        if (StringUtils.isNotEmpty(activeProjectBean.pro_PrincipalName)) {
            StringBuilder proPrincipalName = new StringBuilder();
            proPrincipalName
                    .append(activeProjectBean.pro_PrincipalName.charAt(0))
                    .append("*")
                    .append(activeProjectBean.pro_PrincipalName.charAt(activeProjectBean.pro_PrincipalName.length() - 1));

            viewHolder.txtWorkers.setText(proPrincipalName.toString());
        } else {
            viewHolder.txtWorkers.setText("");
        }

        // A plan of zero or less shows 100% and skips the division. Otherwise total over plan is
        // scaled to a percent and truncated by the int cast, and the result can pass 100: total 16
        // with plan 8 gives 200%.
        if (activeProjectBean.ProWorkingHoursPlan > 0) {
            int progressRate = (int) ((activeProjectBean.ProWorkingHoursTotal / activeProjectBean.ProWorkingHoursPlan) * 100);
            viewHolder.txtProgress.setText(progressRate + "%");
        } else {
            viewHolder.txtProgress.setText("100%");
        }


        // The listener is replaced on every bind so that it captures this row's bean.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_A_ROUTE", true);
                bundle.putInt("RESULT_CODE", 202);
                bundle.putString("PRO_CODE", activeProjectBean.pro_Code);
                ARouter.getInstance().build("/app/MainFragmentActivity")
                        .with(bundle)
                        .navigation();
            }
        });
    }


    /**
     * Resolves the row's views once per inflated row. imageTarget is the only field that
     * onBindViewHolder reassigns.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout activeProjectLayout;
        private TextView txtProCodeAndManagerName;
        private TextView txtExpectedDeliveryDate;
        private TextView txtProPrincipalName;
        private TextView txtWorkers;
        private SeekBar seekbar;
        private TextView txtProgress;
        private TextView txtProWorkingHoursToday;
        private TextView txtProWorkingHoursPlan;
        private TextView txtProWorkingHoursTotal;
        private TextView txtStartTime;
        /**
         * Holds the Glide target currently drawing into activeProjectLayout, or null, so that the
         * next bind can clear it.
         */
        private CustomTarget<Drawable> imageTarget;

        ViewHolder(View itemView) {
            super(itemView);
            activeProjectLayout = (ConstraintLayout) itemView.findViewById(R.id.activeProjectLayout);
            txtProCodeAndManagerName = (TextView) itemView.findViewById(R.id.tv_textview4);
            txtExpectedDeliveryDate = (TextView) itemView.findViewById(R.id.tv_textview5);
            txtProPrincipalName = (TextView) itemView.findViewById(R.id.tv_textview7);
            txtWorkers = (TextView) itemView.findViewById(R.id.tv_textview8);
            seekbar = (SeekBar) itemView.findViewById(R.id.tv_seekbar);
            txtProgress = (TextView) itemView.findViewById(R.id.tv_textview9);
            txtProWorkingHoursToday = (TextView) itemView.findViewById(R.id.tv_textview11);
            txtProWorkingHoursPlan = (TextView) itemView.findViewById(R.id.tv_textview10);
            txtProWorkingHoursTotal = (TextView) itemView.findViewById(R.id.tv_textview6);
            txtStartTime = (TextView) itemView.findViewById(R.id.tv_textview36);

        }
    }
}
