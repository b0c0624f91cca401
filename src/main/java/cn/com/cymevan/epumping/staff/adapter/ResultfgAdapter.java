/*
 * Shows a ranking table of RankClass.Value.TopFive entries in the same cell_resultfg row layout:
 * ranking, name, correct count, error count and score. setList swaps in a new list and triggers a
 * redraw. Before the first setList call the list is null and no rows appear. Both the correct and
 * the error counts come straight from the entry. A ranking text of 缺考 (absent) switches all five
 * fields to a separate color.
 */
package cn.com.cymevan.epumping.staff.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.examactivity.Class.RankClass;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ResultfgAdapter extends BaseAdapter {
    List<RankClass.Value.TopFive> list;
    LayoutInflater inflater;

    public ResultfgAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }
     /**
      * Stores the given reference, so later changes made to that list only show after another
      * notifyDataSetChanged.
      */
     public void setList(List<RankClass.Value.TopFive> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position gets the list size as its id, so ids don't tell rows apart.
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankClass.Value.TopFive top = (RankClass.Value.TopFive) getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attach set to false lets the row's root layout parameters
            // take effect.
            convertView = inflater.inflate(R.layout.cell_resultfg, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtRanking.setText(top.getRanking());
        holder.txtName.setText(top.getPsn_Name());
        // Counts and score are joined onto an empty string so the TextView gets text, not an int
        // that setText would treat as a resource id.
        holder.txtCrrectCount.setText("" + top.getCorrectNum());
        holder.txtErrorCount.setText("" +top.getErrorNum());
        holder.txtFraction.setText("" + top.getTS_Score());
        // Each branch sets all five colors, because a recycled row may still carry the color of
        // the entry it last showed.
        if(top.getRanking().equals("缺考")){
         holder.txtName.setTextColor(Color.parseColor("#AA2B2E"));
         holder.txtRanking.setTextColor(Color.parseColor("#AA2B2E"));
         holder.txtCrrectCount.setTextColor(Color.parseColor("#AA2B2E"));
         holder.txtErrorCount.setTextColor(Color.parseColor("#AA2B2E"));
        holder.txtFraction.setTextColor(Color.parseColor("#AA2B2E"));
    }else {
        holder.txtName.setTextColor(Color.parseColor("#737373"));
        holder.txtRanking.setTextColor(Color.parseColor("#737373"));
        holder.txtCrrectCount.setTextColor(Color.parseColor("#737373"));
        holder.txtErrorCount.setTextColor(Color.parseColor("#737373"));
        holder.txtFraction.setTextColor(Color.parseColor("#737373"));
    }
        return convertView;
    }
    class ViewHolder {
        @ViewInject(R.id.txtRanking)
        TextView txtRanking;
        @ViewInject(R.id.txtName)
        TextView txtName;
        @ViewInject(R.id.txtCrrectCount)
        TextView txtCrrectCount;
        @ViewInject(R.id.txtErrorCount)
        TextView txtErrorCount;
        @ViewInject(R.id.txtFraction)
        TextView txtFraction;

        /**
         * xUtils injects the annotated fields from this row.
         */
        public ViewHolder(View convertView) {

            x.view().inject(this, convertView);
        }
    }
}
