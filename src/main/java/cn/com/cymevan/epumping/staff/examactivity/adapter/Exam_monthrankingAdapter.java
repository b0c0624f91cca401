/*
 * Fills a list with one ranking row per entry of the first inner list, showing the name, correct
 * count and total count of each RankYueClass.Value.Five in the exam_mon_ranking layout. Inner
 * lists after the first are never read. Each bound row gets a click listener on its exam_item view
 * that reports the row position to the callback stored by setClick, and taps are ignored while no
 * callback is set.
 */
package cn.com.cymevan.epumping.staff.examactivity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.examactivity.Class.RankYueClass;

import java.util.List;

public class Exam_monthrankingAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<List<RankYueClass.Value.Five>> list;
    private Context context;
    private StaffLisnner.OnClick click;

    public Exam_monthrankingAdapter(List<List<RankYueClass.Value.Five>> list, Context context) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setClick(StaffLisnner.OnClick click) {
        this.click = click;
    }

    @Override
    public int getCount() {
        // The row count comes from the first inner list, which is where rows are read from.
        return list == null || list.isEmpty() ? 0 : list.get(0).size();
    }

    @Override
    public Object getItem(int position) {
        // Only reached for positions below getCount, which is zero for a null or empty outer list,
        // so get(0) here has an element to read.
        return list.get(0).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.exam_mon_ranking, null);
            hodler = new ViewHodler(convertView);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // Rows are read from the first inner list.
        RankYueClass.Value.Five ec = list.get(0).get(position);
        hodler.examknow_ad_know.setText(ec.getPsn_Name() == null ? "" : ec.getPsn_Name());
        // The counts are numbers turned into text by string concatenation, so a count of 7 shows
        // as "7".
        hodler.examknow_ad_name.setText(ec.getCorrectNumCount() + "" == null ? "" : ec.getCorrectNumCount() + "");
        hodler.examknow_ad_time.setText(ec.getTotalNumCount() + "" == null ? "" : ec.getTotalNumCount() + "");
        // A new listener is set on every bind because a recycled view still holds the listener
        // from its previous position; the position captured here is what the callback receives.
        hodler.txt_info.setOnClickListener(new OnInfoClickListnner(position));
        return convertView;
    }

    class OnInfoClickListnner implements View.OnClickListener {
        private int position;

        public OnInfoClickListnner(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Taps that happen before setClick is called, or after it is given null, are dropped
            // here.
            if (click != null) click.onClick(position, v);
        }
    }


    class ViewHodler {
        TextView examknow_ad_know, examknow_ad_name, examknow_ad_time;
        View txt_info;

        public ViewHodler(View view) {
            examknow_ad_know = view.findViewById(R.id.examknows_ad_know);
            examknow_ad_name = view.findViewById(R.id.examknows_ad_name);
            examknow_ad_time = view.findViewById(R.id.examknows_ad_time);
            txt_info = view.findViewById(R.id.exam_item);
        }
    }
}
