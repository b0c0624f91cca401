/*
 * Backs a list view with one row per Exam_KnowsCalss entry, showing its content, person name and
 * submission time in the exam_score_ad layout. Rows are recycled through a ViewHodler kept in each
 * view's tag, so getView inflates only when no old row is handed back. A click callback can be
 * stored through setClick for row taps.
 */
package cn.com.cymevan.epumping.staff.examactivity.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.examactivity.Class.Exam_KnowsCalss;

import java.util.List;

public class ExamScoreAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<Exam_KnowsCalss> list;
    private Context context;
    private StaffLisnner.OnClick click;

    public ExamScoreAdapter(List<Exam_KnowsCalss> list, Context context) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setClick(StaffLisnner.OnClick click) {
        this.click = click;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows instead of failing.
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
        // A recycled row already carries its holder in its tag; only a fresh inflate needs the
        // findViewById lookups, which keeps scrolling cheap.
        ViewHodler hodler = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.exam_score_ad, null);
            hodler = new ViewHodler(convertView);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        Exam_KnowsCalss ec = list.get(position);
        hodler.examknow_ad_know.setText(ec.getContent() == null ? "" : ec.getContent());
        hodler.examknow_ad_name.setText(ec.getPsn_Name() == null ? "" : ec.getPsn_Name());
        // Turns an ISO-style timestamp into display text: the 'T' becomes a space and everything
        // from the first dot on is dropped, so a value shaped like yyyy-MM-ddTHH:mm:ss.fff shows
        // as yyyy-MM-dd HH:mm:ss, and a value with no dot keeps its full length.
        hodler.examknow_ad_time.setText(ec.getSubmissionTime() == null ? "" : ec.getSubmissionTime().replace('T', ' ').split("\\.")[0]);
        Log.i("eeeeeeeeee", "getView: " + ec.getContent());

        return convertView;
    }

    class OnInfoClickListnner implements View.OnClickListener {
        private int position;

        public OnInfoClickListnner(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (click != null) click.onClick(position, v);
        }
    }


    class ViewHodler {
        TextView examknow_ad_know, examknow_ad_name, examknow_ad_time;

        public ViewHodler(View view) {
            examknow_ad_know = view.findViewById(R.id.examknows_ad_know);
            examknow_ad_name = view.findViewById(R.id.examknows_ad_name);
            examknow_ad_time = view.findViewById(R.id.examknows_ad_time);
        }
    }
}
