/*
 * Binds QuestionList entries to reused list rows showing a caption, the asker's name and a
 * formatted creation time, and also acts as the list's scroll listener. getView inflates a row
 * once, keeps its views in a holder on the row's tag, and fills it through initView. The scroll
 * state is recorded in mScrollState. When scrolling comes to rest, every Runnable queued in
 * mPendingNotify is run and removed, so work held back during a scroll happens once the list is
 * idle; the adapter must be registered as the list's OnScrollListener for that queue to drain.
 */
package cn.com.cymevan.epumping.staff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.mode.QuestionList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServicecentreQuestionListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    private List<QuestionList> list;
    /**
     * SCROLL_STATE_IDLE comes from the OnScrollListener interface, so the adapter starts out as if
     * the list were at rest.
     */
    private int mScrollState = SCROLL_STATE_IDLE;
    private LayoutInflater layoutInflater;
    /**
     * Locked on itself while it is drained; code adding to it should lock the same list.
     */
    private List<Runnable> mPendingNotify = new ArrayList<Runnable>();

    public ServicecentreQuestionListAdapter(Context context, List<QuestionList> list) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        QuestionListViewHodler hodler = null;

        if (view == null) {
            view = layoutInflater.inflate(R.layout.adapter_servicecentre_questionlist_replace, null);
            hodler = new QuestionListViewHodler(view);
            view.setTag(hodler);
        } else {
            hodler = (QuestionListViewHodler) view.getTag();
        }

        initView(hodler, list.get(position));

        return view;
    }

    /**
     * Each null field becomes "" so a recycled row drops its old text. The time loses its "T" and
     * its fraction, so "YYYY-MM-DDThh:mm:ss.fff" shows as "YYYY-MM-DD hh:mm:ss".
     */
    public void initView(QuestionListViewHodler hodler, QuestionList quest) {
        hodler.txt_title.setText(quest.getCaption() == null ? "" : quest.getCaption());
        hodler.txt_name.setText(quest.getQsPerName() == null ? "" : quest.getQsPerName());
        hodler.txt_time.setText(quest.getQsCTime() == null ? "" : quest.getQsCTime().replace('T', ' ').split("\\.")[0]);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mScrollState = scrollState;
        if (mScrollState == SCROLL_STATE_IDLE) {
            synchronized (mPendingNotify) {
                // Removing through the iterator after each run keeps every queued task to a single
                // run and avoids a ConcurrentModificationException; a task that throws stays in
                // the list.
                for (Iterator<Runnable> it = mPendingNotify.iterator(); it.hasNext(); ) {
                    it.next().run();
                    it.remove();
                }
            }
        }
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Holds the row's views, found once when the row is inflated.
     */
    class QuestionListViewHodler {
        private TextView txt_title;
        private TextView txt_name;
        private TextView txt_time;
        ImageView head;

        public QuestionListViewHodler(View view) {
            txt_title = (TextView) view.findViewById(R.id.adapter_servicecentre_questionlist_txt_title);
            txt_time = (TextView) view.findViewById(R.id.adapter_servicecentre_questionlist_txt_time);
            txt_name = (TextView) view.findViewById(R.id.adapter_servicecentre_questionlist_txt_name);
            head = (ImageView) view.findViewById(R.id.adapter_servicecentre_questionlist_img_head);
        }
    }
}
