/*
 * Binds a list of Knowpoint submissions to list rows. Each row shows an audit status label, a
 * type, the content, the auditor name, a trimmed submission time and up to three questions with
 * four answers each. getView builds every row and reuses recycled row views through a ViewHodler
 * kept in the view tag. One shared index, currentItem, marks the single expanded row. Tapping a
 * row's txt_con area toggles that index and calls notifyDataSetChanged, so all visible rows are
 * re-bound and the previously expanded one collapses. In the expanded row of a submission with
 * audit result 1, a button passes that row's Knowpoint to the registered OnItemClickListener.
 */
package cn.com.cymevan.epumping.staff.examactivity.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.examactivity.Class.Knowpoint;

import java.util.ArrayList;
import java.util.List;

public class ExamKnowsAdHisotory extends BaseAdapter{

    private Context context;
    /**
     * Rows to display. The constructor keeps the caller's reference as is, so changes the caller
     * makes to that list appear after notifyDataSetChanged. The list may be null, which getCount
     * treats as zero rows.
     */
    private List<Knowpoint> list;
    private LayoutInflater layoutInflater;
    /**
     * Receives the Knowpoint of a row when its btn_jump is pressed. While it is null, presses do
     * nothing.
     */
    private OnItemClickListener onItemClickListener;
    private StaffLisnner.OnClick click;

    private ArrayList<Knowpoint> mOriginalValues;
    private final Object mLock = new Object();

    /**
     * Position of the one expanded row, or -1 when all rows are collapsed. getView reads it for
     * every row, and only OnInfoClickListnner changes it.
     */
    private int currentItem = -1;


    public ExamKnowsAdHisotory(List<Knowpoint> list, Context context) {
        this.context = context;
        this.list = list;
        // The inflater is fetched once here, so getView does not look it up for every row it
        // builds.
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setClick(StaffLisnner.OnClick click) {
        this.click = click;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing, so the adapter can be attached before
        // its data is set.
        return list == null ? 0: list.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount this has no null check, so callers must pass only positions below
        // getCount.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when rows are inserted or removed ahead of
        // a row.
        return i;
    }

    /**
     * The listener field is read at click time, so this can be set before or after rows are drawn.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHodler hodler ;
        // Inflate only when the list view offers no recycled row. The ViewHodler is stored as the
        // tag so later reuse skips every findViewById.
        if (null == convertView) {
            // Because the parent is null, the root element's layout_ attributes from the XML are
            // not applied as layout params.
            convertView = layoutInflater.inflate(R.layout.exam_knows_ad_history, null);
            hodler = new ViewHodler(convertView);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        final Knowpoint myknow = list.get(position);
        // Builds the status label from getAuditResults. A value of 0 gives the passed label. A
        // value of 1 gives a not-passed label whose reason is picked by getAuditRemark codes 0 to
        // 8. Any other result gives the pending label. For example, result 1 with remark 3 takes
        // the reason text of branch 3, while remark 9 matches no branch and falls to the plain
        // not-passed label. Each code matches one branch only, so the order of the checks does not
        // matter.
        String s = "";
        if (myknow.getAuditResults() == 0){
            s= "已通过";
        }else  if (myknow.getAuditResults() == 1){
            if (myknow.getAuditRemark()==0) {
                s = "未通过:分类错误";
            }else if (myknow.getAuditRemark()==1) {
                s = "未通过:业务无关";
            }else if (myknow.getAuditRemark()==3) {
                s = "未通过:题目超纲";
            }else if (myknow.getAuditRemark()==2) {
                s = "未通过:其它原因";
            }else if (myknow.getAuditRemark()==4) {
                s = "未通过:知识错误";
            }else if (myknow.getAuditRemark()==5) {
                s = "未通过:考题错误";
            }else if (myknow.getAuditRemark()==6) {
                s = "未通过:格式/错字";
            }else if (myknow.getAuditRemark()==7) {
                s = "未通过:题目重复";
            }else if (myknow.getAuditRemark()==8) {
                s = "未通过:须提交附件";
            } else {
                s="未通过";
            }
        }else {
            Log.i("rrrrrrr", "getView: "+myknow.getAuditRemark());
            s = "待处理";
        }

        Log.i("rrrrrrr", "getView: "+myknow.getAuditRemark());
        hodler.state.setText(s);
        // Each null text is replaced by an empty string, so a recycled row never keeps text from
        // the item it showed before.
        hodler.add_history_type.setText(myknow.getKnowledgePointType() == null ? "": myknow.getKnowledgePointType());
        // The same content goes into two views. examknow_ad_know is visible while the row is
        // collapsed and examknow_ad_knows while it is expanded, as chosen by the currentItem block
        // below.
        hodler.examknow_ad_know.setText(myknow.getContent() == null ? "": myknow.getContent());
        hodler.examknow_ad_knows.setText(myknow.getContent() == null ? "": myknow.getContent());
        hodler.examknow_ad_name.setText(myknow.getAuditName() == null ? "": myknow.getAuditName());
        // Turns a timestamp such as "YYYY-MM-DDThh:mm:ss.fff" into "YYYY-MM-DD hh:mm:ss". The T
        // becomes a space and everything from the first dot is dropped. A value with no dot passes
        // through whole apart from the T swap.
        hodler.examknow_ad_time.setText(myknow.getSubmissionTime() == null ? "": myknow.getSubmissionTime().replace('T',' ').split("\\.")[0]);
        // Fills one, two or three question panels, chosen by the size of getList_Questions. For
        // each question shown, answers 0 to 3 are read with get, so every such question needs at
        // least four answers or get throws IndexOutOfBoundsException. Answer 0 goes to the right
        // view and answers 1 to 3 to the wrong views. A size of 0 or above 3 matches none of the
        // three blocks.
        if (myknow.getList_Questions().size() == 1) {
            hodler.q1.setVisibility(View.VISIBLE);
            hodler.examknow_ad_know_q.setText(myknow.getList_Questions().get(0).getQuestion_Content() == null ? "": myknow.getList_Questions().get(0).getQuestion_Content());
            hodler.examknow_ad_know_right.setText(myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(0).getAnswer_Content() == null ? "": myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(0).getAnswer_Content());
            hodler.examknow_ad_know_wrong1.setText(myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(1).getAnswer_Content() == null ? "": myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(1).getAnswer_Content());
            hodler.examknow_ad_know_wrong2.setText(myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(2).getAnswer_Content() == null ? "": myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(2).getAnswer_Content());
            hodler.examknow_ad_know_wrong3.setText(myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(3).getAnswer_Content() == null ? "": myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(3).getAnswer_Content());
            // Panels beyond the question count are hidden, so a recycled row cannot keep showing
            // panels from an item that had more questions.
            hodler.q2.setVisibility(View.GONE);
            hodler.q3.setVisibility(View.GONE);
        }
        // Same filling as the one-question case for question 0, plus question 1 into the views
        // suffixed 1 and their panel q2.
        if (myknow.getList_Questions().size() == 2) {
            hodler.q1.setVisibility(View.VISIBLE);
            hodler.q2.setVisibility(View.VISIBLE);
            hodler.examknow_ad_know_q.setText(myknow.getList_Questions().get(0).getQuestion_Content() == null ? "": myknow.getList_Questions().get(0).getQuestion_Content());
            hodler.examknow_ad_know_right.setText(myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(0).getAnswer_Content() == null ? "": myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(0).getAnswer_Content());
            hodler.examknow_ad_know_wrong1.setText(myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(1).getAnswer_Content() == null ? "": myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(1).getAnswer_Content());
            hodler.examknow_ad_know_wrong2.setText(myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(2).getAnswer_Content() == null ? "": myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(2).getAnswer_Content());
            hodler.examknow_ad_know_wrong3.setText(myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(3).getAnswer_Content() == null ? "":myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(3).getAnswer_Content());
            hodler.examknow_ad_know_q1.setText(myknow.getList_Questions().get(1).getQuestion_Content() == null ? "": myknow.getList_Questions().get(1).getQuestion_Content());
            hodler.examknow_ad_know_right1.setText(myknow.getList_Questions().get(1).getLst_QuestionAnswer().get(0).getAnswer_Content() == null ? "": myknow.getList_Questions().get(1).getLst_QuestionAnswer().get(0).getAnswer_Content());
            hodler.examknow_ad_know_wrong11.setText(myknow.getList_Questions().get(1).getLst_QuestionAnswer().get(1).getAnswer_Content() == null ? "": myknow.getList_Questions().get(1).getLst_QuestionAnswer().get(1).getAnswer_Content());
            hodler.examknow_ad_know_wrong21.setText(myknow.getList_Questions().get(1).getLst_QuestionAnswer().get(2).getAnswer_Content() == null ? "": myknow.getList_Questions().get(1).getLst_QuestionAnswer().get(2).getAnswer_Content());
            hodler.examknow_ad_know_wrong31.setText(myknow.getList_Questions().get(1).getLst_QuestionAnswer().get(3).getAnswer_Content() == null ? "": myknow.getList_Questions().get(1).getLst_QuestionAnswer().get(3).getAnswer_Content());

            hodler.q3.setVisibility(View.GONE);
        }
        // All three panels are shown, and question 2 goes into the views suffixed 2 and their
        // panel q3.
        if (myknow.getList_Questions().size() == 3) {
            hodler.q1.setVisibility(View.VISIBLE);
            hodler.q2.setVisibility(View.VISIBLE);
            hodler.q3.setVisibility(View.VISIBLE);
            hodler.examknow_ad_know_q.setText(myknow.getList_Questions().get(0).getQuestion_Content() == null ? "": myknow.getList_Questions().get(0).getQuestion_Content());
            hodler.examknow_ad_know_right.setText(myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(0).getAnswer_Content() == null ? "": myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(0).getAnswer_Content());
            hodler.examknow_ad_know_wrong1.setText(myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(1).getAnswer_Content() == null ? "": myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(1).getAnswer_Content());
            hodler.examknow_ad_know_wrong2.setText(myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(2).getAnswer_Content() == null ? "": myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(2).getAnswer_Content());
            hodler.examknow_ad_know_wrong3.setText(myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(3).getAnswer_Content() == null ? "":myknow.getList_Questions().get(0).getLst_QuestionAnswer().get(3).getAnswer_Content());
            hodler.examknow_ad_know_q1.setText(myknow.getList_Questions().get(1).getQuestion_Content() == null ? "": myknow.getList_Questions().get(1).getQuestion_Content());
            hodler.examknow_ad_know_right1.setText(myknow.getList_Questions().get(1).getLst_QuestionAnswer().get(0).getAnswer_Content() == null ? "": myknow.getList_Questions().get(1).getLst_QuestionAnswer().get(0).getAnswer_Content());
            hodler.examknow_ad_know_wrong11.setText(myknow.getList_Questions().get(1).getLst_QuestionAnswer().get(1).getAnswer_Content() == null ? "": myknow.getList_Questions().get(1).getLst_QuestionAnswer().get(1).getAnswer_Content());
            hodler.examknow_ad_know_wrong21.setText(myknow.getList_Questions().get(1).getLst_QuestionAnswer().get(2).getAnswer_Content() == null ? "": myknow.getList_Questions().get(1).getLst_QuestionAnswer().get(2).getAnswer_Content());
            hodler.examknow_ad_know_wrong31.setText(myknow.getList_Questions().get(1).getLst_QuestionAnswer().get(3).getAnswer_Content() == null ? "": myknow.getList_Questions().get(1).getLst_QuestionAnswer().get(3).getAnswer_Content());
            hodler.examknow_ad_know_q2.setText(myknow.getList_Questions().get(2).getQuestion_Content() == null ? "": myknow.getList_Questions().get(2).getQuestion_Content());
            hodler.examknow_ad_know_right2.setText(myknow.getList_Questions().get(2).getLst_QuestionAnswer().get(0).getAnswer_Content() == null ? "": myknow.getList_Questions().get(2).getLst_QuestionAnswer().get(0).getAnswer_Content());
            hodler.examknow_ad_know_wrong12.setText(myknow.getList_Questions().get(2).getLst_QuestionAnswer().get(1).getAnswer_Content() == null ? "": myknow.getList_Questions().get(2).getLst_QuestionAnswer().get(1).getAnswer_Content());
            hodler.examknow_ad_know_wrong22.setText(myknow.getList_Questions().get(2).getLst_QuestionAnswer().get(2).getAnswer_Content() == null ? "": myknow.getList_Questions().get(2).getLst_QuestionAnswer().get(2).getAnswer_Content());
            hodler.examknow_ad_know_wrong32.setText(myknow.getList_Questions().get(2).getLst_QuestionAnswer().get(3).getAnswer_Content() == null ? "": myknow.getList_Questions().get(2).getLst_QuestionAnswer().get(3).getAnswer_Content());
        }
        Log.i("eeerrrrrrreeeeeee", "getView: "+myknow.getContent());
        // Expanded row: shows the detail views and swaps the short content view for the long one.
        // It sets no visibility on q1 to q3, so the question-count blocks above decide which
        // panels appear.
        if (currentItem == position) {
            hodler.state.setVisibility(View.VISIBLE);
            hodler.add_history_type.setVisibility(View.VISIBLE);
            hodler.examknow_ad_know.setVisibility(View.GONE);
            hodler.examknow_ad_knows.setVisibility(View.VISIBLE);
            hodler.examknow_ad_name.setVisibility(View.VISIBLE);
            hodler.examknow_ad_time.setVisibility(View.VISIBLE);
            hodler.examknow_ad_know_q.setVisibility(View.VISIBLE);
            hodler.examknow_ad_know_right.setVisibility(View.VISIBLE);
            hodler.examknow_ad_know_wrong1.setVisibility(View.VISIBLE);
            hodler.examknow_ad_know_wrong2.setVisibility(View.VISIBLE);
            hodler.examknow_ad_know_wrong3.setVisibility(View.VISIBLE);

            hodler.tv_test.setVisibility(View.VISIBLE);
            hodler.tv_test1.setVisibility(View.VISIBLE);
            hodler.tv_test2.setVisibility(View.VISIBLE);
        } else {
            // Collapsed row: hides the question texts and all three panels. This overrides any
            // VISIBLE set by the question-count blocks above, so questions appear only in the
            // expanded row.
            hodler.examknow_ad_know.setVisibility(View.VISIBLE);
            hodler.examknow_ad_knows.setVisibility(View.GONE);
            hodler.examknow_ad_know_q.setVisibility(View.GONE);
            hodler.examknow_ad_know_right.setVisibility(View.GONE);
            hodler.examknow_ad_know_wrong1.setVisibility(View.GONE);
            hodler.examknow_ad_know_wrong2.setVisibility(View.GONE);
            hodler.examknow_ad_know_wrong3.setVisibility(View.GONE);
            hodler.q1.setVisibility(View.GONE);
            hodler.q2.setVisibility(View.GONE);
            hodler.q3.setVisibility(View.GONE);
        }
        // The ll_twobtn bar is visible only when the audit result is 1 and this row is expanded.
        // Every other case hides it. For example, a passed item (result 0) keeps the bar hidden
        // even while expanded.
        if (myknow.getAuditResults() == 0){
            hodler.ll_twobtn.setVisibility(View.GONE);
        } else  if (myknow.getAuditResults() == 1){
            if (currentItem == position) {
                hodler.ll_twobtn.setVisibility(View.VISIBLE);
            } else {
                hodler.ll_twobtn.setVisibility(View.GONE);
            }
        }else{
            hodler.ll_twobtn.setVisibility(View.GONE);
        }
        // The row position is stored as the tag on txt_con so the click listener can read back
        // which row was tapped. A fresh listener is set on each bind because a recycled view may
        // now show a different position.
        hodler.txt_con.setTag(position);
        OnInfoClickListnner listnner = new OnInfoClickListnner(position);
        hodler.txt_con.setOnClickListener(listnner);
        // The anonymous listener captures this bind's Knowpoint, so a press reports the item the
        // row currently shows.
        hodler.btn_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(myknow);
                }
            }
        });
        return convertView;
    }

    /**
     * Toggles expansion. Tapping the expanded row sets currentItem back to -1. Tapping any other
     * row makes that row the expanded one and closes the previous one. Example: with row 2
     * expanded, tapping row 5 sets currentItem to 5, and tapping row 5 again sets it to -1.
     */
    class OnInfoClickListnner implements View.OnClickListener {
        private int position;

        public OnInfoClickListnner(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The index is taken from the tag that getView put on txt_con, not from the position
            // field. The cast requires that tag to be an Integer.
            int index = (int) view.getTag();

            if (index == currentItem) {
                currentItem = -1;
            } else {
                currentItem = (int) view.getTag();
            }

            // Re-binds every visible row, so both the newly expanded row and the previously
            // expanded row redraw with the new currentItem.
            notifyDataSetChanged();
        }
    }

    /**
     * 布局实体
     */
    public class ViewHodler {
        TextView examknow_ad_know, examknow_ad_knows, examknow_ad_name, examknow_ad_time;
        TextView examknow_ad_know_q, examknow_ad_know_right;
        TextView examknow_ad_know_wrong1, examknow_ad_know_wrong2, examknow_ad_know_wrong3;
        TextView state;
        TextView examknow_ad_know_q1, examknow_ad_know_right1, examknow_ad_know_wrong11, examknow_ad_know_wrong21,examknow_ad_know_wrong31;
        TextView examknow_ad_know_q2, examknow_ad_know_right2, examknow_ad_know_wrong12, examknow_ad_know_wrong22,examknow_ad_know_wrong32;
        /**
         * txt_con is the tap target that toggles expansion, ll_twobtn is the bar shown for
         * expanded rows with audit result 1, and q1 to q3 are the panels for questions 0 to 2.
         */
        LinearLayout txt_con, ll_twobtn,q1,q2,q3;
        TextView add_history_type, tv_test,tv_test1,tv_test2;
        Button btn_jump;

        /**
         * Looks up each child view once per inflated row. Each id must exist in the inflated
         * layout, or findViewById returns null and getView throws NullPointerException when it
         * uses that field.
         */
        public ViewHodler(View view) {
            examknow_ad_know = (TextView) view.findViewById(R.id.examknows_ad_know);
            examknow_ad_knows = (TextView) view.findViewById(R.id.examknows_ad_knows);
            examknow_ad_name = (TextView) view.findViewById(R.id.examknows_ad_name);
            examknow_ad_time = (TextView) view.findViewById(R.id.examknows_ad_time);
            examknow_ad_know_q = (TextView) view.findViewById(R.id.examknows_ad_know_q);
            examknow_ad_know_right = (TextView) view.findViewById(R.id.examknows_ad_know_answer_right);
            examknow_ad_know_wrong1 = (TextView) view.findViewById(R.id.examknows_ad_know_answer_wrong1);
            examknow_ad_know_wrong2 = (TextView) view.findViewById(R.id.examknows_ad_know_answer_wrong2);
            examknow_ad_know_wrong3 = (TextView) view.findViewById(R.id.examknows_ad_know_answer_wrong3);

            examknow_ad_know_q1 = (TextView) view.findViewById(R.id.examknows_ad_know_q1);
            examknow_ad_know_right1 = (TextView) view.findViewById(R.id.examknows_ad_know_answer_right1);
            examknow_ad_know_wrong11 = (TextView) view.findViewById(R.id.examknows_ad_know_answer_wrong11);
            examknow_ad_know_wrong21 = (TextView) view.findViewById(R.id.examknows_ad_know_answer_wrong21);
            examknow_ad_know_wrong31 = (TextView) view.findViewById(R.id.examknows_ad_know_answer_wrong31);

            examknow_ad_know_q2 = (TextView) view.findViewById(R.id.examknows_ad_know_q2);
            examknow_ad_know_right2 = (TextView) view.findViewById(R.id.examknows_ad_know_answer_right2);
            examknow_ad_know_wrong12 = (TextView) view.findViewById(R.id.examknows_ad_know_answer_wrong12);
            examknow_ad_know_wrong22 = (TextView) view.findViewById(R.id.examknows_ad_know_answer_wrong22);
            examknow_ad_know_wrong32 = (TextView) view.findViewById(R.id.examknows_ad_know_answer_wrong32);

            state = view.findViewById(R.id.state);
            add_history_type = view.findViewById(R.id.add_history_type);
            txt_con = view.findViewById(R.id.txt_con);

            tv_test = view.findViewById(R.id.tv_test);
            tv_test1 = view.findViewById(R.id.tv_test1);
            tv_test2 = view.findViewById(R.id.tv_test2);

            ll_twobtn = view.findViewById(R.id.ll_twobtn);
            btn_jump = view.findViewById(R.id.btn_jump);
            q1 = view.findViewById(R.id.q1);
            q2 = view.findViewById(R.id.q2);
            q3 = view.findViewById(R.id.q3);
        }
    }

    /**
     * Callback for btn_jump presses. It receives the Knowpoint that was bound to the pressed row
     * when that row was last drawn.
     */
    public interface OnItemClickListener {
        void OnItemClick(Knowpoint knowpoint);
    }
}
