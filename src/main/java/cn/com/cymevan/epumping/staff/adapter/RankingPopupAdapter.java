/*
 * Binds Exam_value items to rows of the cell_pop_ranking layout, showing only each item's exam
 * name. The overrides give BaseListAdapter the context, the layout id, a holder factory and the
 * per-position binding step.
 */
package cn.com.cymevan.epumping.staff.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.examactivity.Class.Exam_value;

import com.selvenor.adapter.BaseListAdapter;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RankingPopupAdapter extends BaseListAdapter<Exam_value, RankingPopupAdapter.ViewHolder> {

    private Context mContext;

    public RankingPopupAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public RankingPopupAdapter.ViewHolder getViewHolder(View convertView) {
        return new RankingPopupAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RankingPopupAdapter.ViewHolder holder, int position, View convertView, ViewGroup parent) {
        // getItem is inherited from the base class, and the exam name goes to setText unchanged.
        Exam_value course = getItem(position);

        holder.txtExaminationHall.setText(course.getExamName());
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_pop_ranking;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @ViewInject(R.id.txtExaminationHall)
        TextView txtExaminationHall;

        public ViewHolder(View itemView) {
            x.view().inject(this, itemView);
        }
    }
}
