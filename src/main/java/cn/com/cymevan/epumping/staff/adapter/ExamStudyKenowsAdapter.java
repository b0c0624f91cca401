/*
 * Binds exam study knowledge-point items into expandable list rows, with BaseListAdapter supplying
 * the layout, holder and item lookup through the overridden hooks. The hosting ListView's checked
 * position decides which row shows its details. Tapping a row toggles that state, scrolls to the
 * row and rebinds every row. The shared read flag hides the "already studied" button, whose tap
 * sends the item's K_Code to the listener. Tapping the knowledge image opens EnlargeImageActivity
 * with the item's Remark.
 */
package cn.com.cymevan.epumping.staff.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.examactivity.Class.Exam_KnowsCalss;

import com.selvenor.activity.EnlargeImageActivity;
import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.constants.IntentConstantsKt;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.StringUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

// 考试学习知识点列表
public class ExamStudyKenowsAdapter extends BaseListAdapter<Exam_KnowsCalss, ExamStudyKenowsAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Receives the K_Code of the item whose "already studied" button was tapped; while it is null,
     * those taps do nothing.
     */
    private OnEventChangeListener onEventChangeListener;

    /**
     * Applies to every row: when true, the "already studied" button is hidden. It defaults to
     * false, and a change shows only on rows bound after it, for example after
     * notifyDataSetChanged.
     */
    private boolean read;

    public void setOnEventChangeListener(OnEventChangeListener onEventChangeListener) {
        this.onEventChangeListener = onEventChangeListener;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public ExamStudyKenowsAdapter(Context context) {
        this.mContext = context;
    }


    @Override
    public int getLayoutID() {
        return R.layout.cell_exam_study_kenows;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Runs for each visible row. All listeners are set again here because row views are reused, so
     * each closure must capture this bind's item and position.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position, View view, final ViewGroup parent) {
        // Title and time keep their label when the field is empty, while the knowledge, question
        // and answer lines go fully blank. For times, 'T' becomes a space and the first dot and
        // everything after it are cut, so "...T10:20:30.5" shows as "... 10:20:30".
        final Exam_KnowsCalss item = getItem(position);

        //出题人
        holder.txtTitle.setText("出题人：" + (StringUtils.isNotEmpty(item.getPsn_Name()) ? item.getPsn_Name() :""));
        //出题内容
        holder.txtContent.setText(StringUtils.isNotEmpty(item.getContent()) ? item.getContent() :"");
        //出题时间
        holder.txtTime.setText("出题时间：" + (StringUtils.isNotEmpty(item.getSubmissionTime()) ? item.getSubmissionTime().replace('T', ' ').split("\\.")[0] :""));

        //知识点
         holder.txtKnowledge.setText(StringUtils.isNotEmpty(item.getContent()) ? "知识点：" + item.getContent() : "");
        //问题
        holder.txtAnswerquestion.setText(StringUtils.isNotEmpty(item.getQuestion_Content()) ? "问题：" + item.getQuestion_Content() : "");
        //答案
        holder.txtAnswer_right.setText(StringUtils.isNotEmpty(item.getAnswer_Content()) ? "答案：" + item.getAnswer_Content() : "");

        //布局，微小调整
        holder.txtKnowledge.requestLayout();

        // The parent must be a ListView or this cast fails; its checked state marks the row that
        // is expanded, which then shows all three detail layouts.
        if (((ListView) parent).isItemChecked(position)) {
            //显示
            holder.detailsLayout.setVisibility(View.VISIBLE);
            holder.detailsLayoutquestion.setVisibility(View.VISIBLE);
            holder.detailsLayout_right.setVisibility(View.VISIBLE);

            // A non-empty Remark makes all three image views visible, but only imgKnowledge is
            // loaded, using Remark as the image source.
            if (StringUtils.isNotEmpty(item.getRemark())) {
                // 加载图片
                holder.imgKnowledge.setVisibility(View.VISIBLE);
                holder.imgKnowledgequestion.setVisibility(View.VISIBLE);
                holder.imgKnowledge_right.setVisibility(View.VISIBLE);
                AppUtils.dispalyImage(item.getRemark(), holder.imgKnowledge);


            } else {
                holder.imgKnowledge.setVisibility(View.GONE);
                holder.imgKnowledgequestion.setVisibility(View.GONE);
                holder.imgKnowledge_right.setVisibility(View.GONE);
            }
        } else {
            //隐藏
            holder.detailsLayout.setVisibility(View.GONE);
            holder.detailsLayoutquestion.setVisibility(View.GONE);
            holder.detailsLayout_right.setVisibility(View.GONE);

        }

        if (read) {
            holder.txtAlreadyStudy.setVisibility(View.GONE);
        } else {
            holder.txtAlreadyStudy.setVisibility(View.VISIBLE);
        }

        //标记已学习
        holder.txtAlreadyStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventChangeListener != null) {
                    onEventChangeListener.onEventChange(item.getK_Code());
                }
            }
        });

        // 查看图片
        holder.imgKnowledge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands Remark to EnlargeImageActivity under the ENLARGE_PICTRUE extra key and
                // starts it from the adapter's context.
                Intent intent = new Intent();
                intent.setClass(mContext, EnlargeImageActivity.class);
                intent.putExtra(IntentConstantsKt.getENLARGE_PICTRUE(), item.getRemark());
                mContext.startActivity(intent);
            }
        });


        // 点击展开/收起详情
        view.setOnClickListener(new View.OnClickListener() {
            // If this row is not the checked one it becomes checked, otherwise it is unchecked.
            // getCheckedItemPosition reports a row only in single-choice mode.
            // notifyDataSetChanged then rebinds every visible row, so each expands or collapses to
            // match the new state.
            @Override
            public void onClick(View v) {
                ((ListView) parent).setItemChecked(position, ((ListView) parent).getCheckedItemPosition() != position);
                ((ListView) parent).smoothScrollToPosition(position);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * ListView uses stable ids to keep checked rows tied to the same items across data changes
     * while a choice mode is on.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    public interface OnEventChangeListener {
        void onEventChange(String code);
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @ViewInject(R.id.txtTitle)
        TextView txtTitle; // 出题人

        @ViewInject(R.id.txtContent)
        TextView txtContent; // 出题内容

        @ViewInject(R.id.txtTime)
        TextView txtTime; // 出题时间

        @ViewInject(R.id.txtKnowledge)
        TextView txtKnowledge; // 知识点

        @ViewInject(R.id.imgKnowledge)
        ImageView imgKnowledge; // 图片

        @ViewInject(R.id.txtAlreadyStudy)
        TextView txtAlreadyStudy; // 已学习

        @ViewInject(R.id.detailsLayout)
        LinearLayout detailsLayout; // 详情布局

        @ViewInject(R.id.txtAnswerquestion)
        TextView txtAnswerquestion; // 问题

        @ViewInject(R.id.imgKnowledgequestion)
        ImageView imgKnowledgequestion; // 图片

        @ViewInject(R.id.detailsLayoutquestion)
        LinearLayout detailsLayoutquestion; // 详情布局

        @ViewInject(R.id.txtAnswer_right)
        TextView txtAnswer_right; // 答案

        @ViewInject(R.id.imgKnowledge_right)
        ImageView imgKnowledge_right; // 图片

        @ViewInject(R.id.detailsLayout_right)
        LinearLayout detailsLayout_right; // 详情布局

        ViewHolder(View view) {
            super();
            x.view().inject(this, view);
        }
    }
}
