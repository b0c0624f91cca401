/*
 * Shows message-board replies, one Question per row, with the replier's name, the reply content
 * and its creation time. Row views are reused through a holder stored in each view's tag.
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
import cn.com.cymevan.epumping.staff.mode.Question;

import java.util.List;

/**
 * 留言板回复列表Adapter
 */

public class MessageBoardAnswerAdapter extends BaseAdapter {

    /**
     * Null is allowed and gives an empty list; positions index it directly.
     */
    private List<Question> list;
    private LayoutInflater layoutInflater;
    private Context context;

    public MessageBoardAnswerAdapter(List<Question> list, Context context) {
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler hodler;
        // Inflate only when no reused view is passed in; otherwise the view's tag already holds
        // its holder.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.adapter_messageboard_answer, null);
            hodler = new ViewHodler(view);
            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) view.getTag();
        }
        // A null name or content becomes an empty string. The time turns 'T' into a space and is
        // cut at the first dot, so "...T08:15:00.250" reads "... 08:15:00". A time without a dot
        // stays whole.
        Question questionList = list.get(i);
        hodler.txt_name.setText(questionList.getPerName() == null ? "" : "" + questionList.getPerName());
        hodler.txt_title.setText(questionList.getContent() == null ? "" : "" + questionList.getContent());
        hodler.txt_time.setText(questionList.getCreateTime() != null ? questionList.getCreateTime().replace('T', ' ').split("\\.")[0] : "");
        return view;
    }


    class ViewHodler {
        TextView txt_title;
        TextView txt_name;
        TextView txt_time;
        ImageView head;

        public ViewHodler(View view) {
            txt_title = (TextView) view.findViewById(R.id.adapter_messagebordlist_txt_content);
            txt_name = (TextView) view.findViewById(R.id.adapter_messagebordlist_txt_reply);
            txt_time = (TextView) view.findViewById(R.id.adapter_messagebordlist_txt_replyTime);
            head = (ImageView) view.findViewById(R.id.adapter_messagebordlist_txt_head);
        }
    }
}
