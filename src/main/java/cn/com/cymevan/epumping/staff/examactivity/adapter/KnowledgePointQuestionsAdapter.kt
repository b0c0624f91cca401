/*
 * List adapter that shows one question per row: its text, an optional image and its first answer.
 * The base adapter obtains the context from getContext and the row layout from getLayoutID, wraps
 * each row view with getViewHolder, then fills it in onBindViewHolder.
 */
package cn.com.cymevan.epumping.staff.examactivity.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.examactivity.common.bean.KnowledgePointQuestionsBean
import com.selvenor.adapter.BaseListAdapter
import com.selvenor.utils.AppUtils

/**
 *
 * 知识点问题答案adapter
 */

class KnowledgePointQuestionsAdapter(val mContext: Context) : BaseListAdapter<KnowledgePointQuestionsBean, KnowledgePointQuestionsAdapter.ViewHolder>() {

    override fun getViewHolder(convertView: View): ViewHolder {
        return ViewHolder(convertView)
    }

    override fun onBindViewHolder(mHolder: ViewHolder, position: Int, convertView: View, parent: ViewGroup?) {
        val data = mList?.get(position)
        mHolder.txtQuestions.text = "问题：" + data?.question_Content
        // Hides the image only when question_Remark is null; any non-null value, even an empty
        // one, keeps it visible and is handed to the image loader.
        mHolder.imgQuestions.visibility = if (data?.question_Remark == null) View.GONE else View.VISIBLE
        AppUtils.dispalyImage(data?.question_Remark, mHolder.imgQuestions)
        // Shows only the first entry of lst_QuestionAnswer, after the answer prefix.
        mHolder.txtAnswer.text = "答案：" + data?.lst_QuestionAnswer?.get(0)?.answer_Content
    }

    /**
     * Returns the context given to the constructor.
     */
    override fun getContext(): Context {
        return mContext
    }

    override fun getLayoutID(): Int {
        return R.layout.cell_knowledge_point_questions
    }

    /**
     * Looks up the row's three views once, when the holder is created from a row view.
     */
    inner class ViewHolder(itemView: View) : BaseListAdapter.ViewHolder() {
        val txtQuestions: TextView = itemView.findViewById(R.id.txtQuestions)
        val imgQuestions: ImageView = itemView.findViewById(R.id.imgQuestions)
        val txtAnswer: TextView = itemView.findViewById(R.id.txtAnswer)

    }
}
