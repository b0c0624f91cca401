/*
 * Lists message-board questions, one per row, showing the caption, the asker's name and a state
 * label. The label's color depends on whether the question has been answered. Rows are reused
 * through a holder kept in each view's tag.
 */
package cn.com.cymevan.epumping.staff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.mode.QuestionList;

import java.util.List;

/**
 * 留言板列表Adapter
 */

public class MessageBoardListAdapter extends BaseAdapter {

    /**
     * Null is allowed and gives a count of 0.
     */
    private List<QuestionList> list;
    private LayoutInflater layoutInflater;
    private Context context;

    public MessageBoardListAdapter(List<QuestionList> list, Context context) {
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler hodler;
        // A fresh row is inflated only when nothing is recycled; a recycled row's tag already
        // holds its holder.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.adapter_messageboardlist,null);
            hodler = new ViewHodler(view);
            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) view.getTag();
        }
        QuestionList questionList = list.get(i);
        // A null caption or name shows as empty text.
        hodler.txt_title.setText(questionList.getCaption() == null ? "" : questionList.getCaption());
        hodler.txt_name.setText(questionList.getQsPerName() == null ? "" : questionList.getQsPerName());
        //判断是否已回答
        if (questionList.getQsbAnswer()) {
            hodler.txt_state.setText(questionList.getcStateCN() != null ? questionList.getcStateCN() : "");
            hodler.txt_state.setTextColor(context.getResources().getColor(R.color.rblue));
        } else {
            hodler.txt_state.setText(questionList.getcStateCN() != null ? questionList.getcStateCN() : "");
            hodler.txt_state.setTextColor(context.getResources().getColor(R.color.red));
        }
        return view;
    }


    class ViewHodler {
        TextView txt_title;
        TextView txt_state;
        TextView txt_name;
        TextView txt_time;
        ImageView head;

        public ViewHodler(View view) {
            txt_title = (TextView) view.findViewById(R.id.adapter_messagebordlist_txt_title);
            txt_state = (TextView) view.findViewById(R.id.adapter_messagebordlist_txt_state);
            txt_name = (TextView) view.findViewById(R.id.adapter_messagebordlist_txt_name);
            txt_time = (TextView) view.findViewById(R.id.adapter_messagebordlist_txt_time);
            head = (ImageView) view.findViewById(R.id.adapter_messagebordlist_img_head);
        }
    }
}
