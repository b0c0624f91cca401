/*
 * Turns knowledge-point beans into list rows for ExamStudyKnowledgeFragment. The hosting
 * ListView's checked state, not the bean, decides whether a row shows its detail panel. Tapping a
 * row flips that checked state and rebinds every row. The detail panel holds the point's picture
 * and up to three questions with their first answers. Tapping the study label posts the point's
 * k_Code to the server, and the fragment reloads once a response arrives. Any picture opens full
 * screen in EnlargeImageActivity when tapped.
 */
package cn.com.cymevan.epumping.staff.examactivity.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.examactivity.ExamStudyKnowledgeFragment
import cn.com.cymevan.epumping.staff.examactivity.common.bean.KnowledgePointBean
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.activity.EnlargeImageActivity
import com.selvenor.adapter.BaseListAdapter
import com.selvenor.constants.ENLARGE_PICTRUE
import com.selvenor.domain.response.HttpResponse
import com.selvenor.utils.TimeUtil
import com.squareup.picasso.Picasso

import org.xutils.http.RequestParams
import org.xutils.x

/**
 * mContext must be an Activity, because every picture click handler casts it before starting
 * EnlargeImageActivity. fragment supplies the loading indicator for the request and reloads the
 * data after it.
 */
class KnowledgePointLearnAdapter(val mContext: Context, val fragment: ExamStudyKnowledgeFragment) : BaseListAdapter<KnowledgePointBean, KnowledgePointLearnAdapter.ViewHolder>() {

    override fun getLayoutID(): Int {
        return R.layout.cell_knowledge_point_learn
    }

    override fun getViewHolder(convertView: View): ViewHolder {
        return ViewHolder(convertView)
    }


   /**
    * One flag for the whole adapter rather than per bean. While it is true, every row hides its
    * study label.
    */
   var isRead:Boolean=false

    /**
     * Rows are recycled, so each bind sets the visibility of every part it controls. The collapsed
     * branch only hides layoutDetails, so the inner views may keep an earlier row's values while
     * hidden.
     */
    override fun onBindViewHolder(mHolder: ViewHolder, position: Int, convertView: View, parent: ViewGroup?) {
        val bean = mList?.get(position)
        mHolder.txtContent.text = bean?.content
        mHolder.txtTitle.text = "出题人：" + bean?.psn_Name
        mHolder.txtTime.text = "出题时间：" + TimeUtil.formatInterTransformation(bean?.submissionTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM)
        // The parent must be a ListView, or this cast throws.
        val selected = (parent as ListView).isItemChecked(position)
        if (selected) {
            mHolder.layoutDetails.visibility = View.VISIBLE
            mHolder.txtKnowledge.text = "知识点：" + bean?.content
            // A null remark hides the picture view, but the Picasso load below still runs with
            // that null value.
            mHolder.imgKnowledge.visibility = if (bean?.remark == null) View.GONE else View.VISIBLE
            Picasso.with(mContext).load(bean?.remark).into(mHolder.imgKnowledge)
            mHolder.imgKnowledge.setOnClickListener {
                val intent = Intent()
                intent.setClass(mContext, EnlargeImageActivity::class.java)
                intent.putExtra(ENLARGE_PICTRUE, bean?.remark)
                (mContext as Activity).startActivity(intent)
            }

            // Question panels appear according to the number of questions. For example, a size of
            // 2 shows panels 1 and 2 and hides panel 3, and a null list counts as 0 and hides all
            // three.
            mHolder.layoutQuestions1.visibility = if ((bean?.list_Questions?.size ?: 0) >= 1) View.VISIBLE else View.GONE
            mHolder.layoutQuestions2.visibility = if ((bean?.list_Questions?.size ?: 0) >= 2) View.VISIBLE else View.GONE
            mHolder.layoutQuestions3.visibility = if (bean?.list_Questions?.size == 3) View.VISIBLE else View.GONE
            //根据问题个数生成界面
            if (mHolder.layoutQuestions1.visibility == View.VISIBLE) {
                // Reached only when panel 1 was made visible above, so the list has at least one
                // entry and get(0) is in range.
                mHolder.txtQuestions1.text = "问题1：" + bean?.list_Questions?.get(0)?.question_Content
                mHolder.imgQuestions1.visibility = if (bean?.list_Questions?.get(0)?.question_Remark == null) View.GONE else View.VISIBLE
                Picasso.with(mContext).load(bean?.list_Questions?.get(0)?.question_Remark ).into(mHolder.imgQuestions1)
                // Only the first answer of each question is shown. If the answer chain yields
                // null, the view is left empty.
                mHolder.txtAnswer1.text = bean?.list_Questions?.get(0)?.lst_QuestionAnswer?.getOrNull(0)?.answer_Content?.toString() ?: ""

                // The listener is set again on each bind, so a recycled view opens the current
                // bean's picture rather than an earlier one.
                mHolder.imgQuestions1.setOnClickListener {
                    val intent = Intent()
                    intent.setClass(mContext, EnlargeImageActivity::class.java)
                    intent.putExtra(ENLARGE_PICTRUE, bean?.list_Questions?.get(0)?.question_Remark)
                    (mContext as Activity).startActivity(intent)
                }
            }
            // Gated by a list size of at least 2, so get(1) is in range.
            if (mHolder.layoutQuestions2.visibility == View.VISIBLE) {
                mHolder.txtQuestions2.text = "问题2：" + bean?.list_Questions?.get(1)?.question_Content
                mHolder.imgQuestions2.visibility = if (bean?.list_Questions?.get(1)?.question_Remark == null) View.GONE else View.VISIBLE
                Picasso.with(mContext).load(bean?.list_Questions?.get(1)?.question_Remark ).into(mHolder.imgQuestions2)
                mHolder.txtAnswer2.text = bean?.list_Questions?.get(1)?.lst_QuestionAnswer?.getOrNull(0)?.answer_Content?.toString() ?: ""

                mHolder.imgQuestions2.setOnClickListener {
                    val intent = Intent()
                    intent.setClass(mContext, EnlargeImageActivity::class.java)
                    intent.putExtra(ENLARGE_PICTRUE, bean?.list_Questions?.get(1)?.question_Remark)
                    (mContext as Activity).startActivity(intent)
                }

            }
            // Gated by a list size of exactly 3, so get(2) is in range.
            if (mHolder.layoutQuestions3.visibility == View.VISIBLE) {
                mHolder.txtQuestions3.text = "问题3：" + bean?.list_Questions?.get(2)?.question_Content
                mHolder.imgQuestions3.visibility = if (bean?.list_Questions?.get(2)?.question_Remark == null) View.GONE else View.VISIBLE
                Picasso.with(mContext).load(bean?.list_Questions?.get(2)?.question_Remark ).into(mHolder.imgQuestions3)
                mHolder.txtAnswer3.text = bean?.list_Questions?.get(2)?.lst_QuestionAnswer?.getOrNull(0)?.answer_Content?.toString() ?: ""

                mHolder.imgQuestions3.setOnClickListener {
                    val intent = Intent()
                    intent.setClass(mContext, EnlargeImageActivity::class.java)
                    intent.putExtra(ENLARGE_PICTRUE, bean?.list_Questions?.get(2)?.question_Remark)
                    (mContext as Activity).startActivity(intent)
                }
            }
        } else {
            mHolder.layoutDetails.visibility = View.GONE
        }

        // Shown or hidden for all rows at once through isRead, whatever the individual bean holds.
        mHolder.txtAlreadyStudy.visibility = if (isRead) View.GONE else View.VISIBLE
        // Nothing is sent when the bean or its k_Code is null.
        mHolder.txtAlreadyStudy.setOnClickListener {
            bean?.k_Code?.let { readKnowledgePoint(it) }
        }
        convertView?.setOnClickListener {
            // Toggles the row. If row 3 is checked and row 3 is tapped, checkedItemPosition equals
            // 3, so row 3 is unchecked and collapses. Tapping row 5 instead checks row 5.
            parent.setItemChecked(position, parent.checkedItemPosition != position)
            parent.smoothScrollToPosition(position)
            // Needed because expansion is only drawn in onBindViewHolder, so every visible row
            // must rebind to pick up the new checked state.
            notifyDataSetChanged()
        }
    }

    /**
     * Posts the user's token and the given code to the test host. fragment.showLoading() runs
     * while the callback is being built, and its result goes to HttpResponseCallback. On a
     * response the fragment reloads its data, and the list updates from that reload rather than
     * from this adapter.
     */
    private fun readKnowledgePoint(kp_Code: String) {
        val urlStr = APIConstants.EMP_TEST_HOST + "readKnowledgePoint"
        val params = RequestParams(urlStr)
        params.addBodyParameter("token", Constants.USER.token)
        params.addBodyParameter("kp_Code", kp_Code)
        x.http().post(params, object : HttpResponseCallback<HttpResponse>(mContext, fragment.showLoading()) {
            override fun onResponse(response: HttpResponse) {
                fragment.refreshData()
            }
        })
    }


    override fun getContext(): Context {
        return mContext
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Looks up every child view once per inflated row, so later binds reuse these references
     * instead of searching again.
     */
    inner class ViewHolder(itemView: View) : BaseListAdapter.ViewHolder() {

        val txtContent = itemView.findViewById<TextView>(R.id.txtContent)
        val txtTitle = itemView.findViewById<TextView>(R.id.txtTitle)
        val txtTime = itemView.findViewById<TextView>(R.id.txtTime)
        /**
         * Wraps the whole expanded section, so hiding it also hides the knowledge picture and all
         * three question panels.
         */
        val layoutDetails = itemView.findViewById<LinearLayout>(R.id.layoutDetails)
        val txtKnowledge = itemView.findViewById<TextView>(R.id.txtKnowledge)
        val imgKnowledge = itemView.findViewById<ImageView>(R.id.imgKnowledge)

        val layoutQuestions1 = itemView.findViewById<ConstraintLayout>(R.id.layoutQuestions1)
        val txtQuestions1 = itemView.findViewById<TextView>(R.id.txtQuestions1)
        val imgQuestions1 = itemView.findViewById<ImageView>(R.id.imgQuestions1)
        val txtAnswer1 = itemView.findViewById<TextView>(R.id.txtAnswer1)

        val layoutQuestions2 = itemView.findViewById<ConstraintLayout>(R.id.layoutQuestions2)
        val txtQuestions2 = itemView.findViewById<TextView>(R.id.txtQuestions2)
        val imgQuestions2 = itemView.findViewById<ImageView>(R.id.imgQuestions2)
        val txtAnswer2 = itemView.findViewById<TextView>(R.id.txtAnswer2)

        val layoutQuestions3 = itemView.findViewById<ConstraintLayout>(R.id.layoutQuestions3)
        val txtQuestions3 = itemView.findViewById<TextView>(R.id.txtQuestions3)
        val imgQuestions3 = itemView.findViewById<ImageView>(R.id.imgQuestions3)
        val txtAnswer3 = itemView.findViewById<TextView>(R.id.txtAnswer3)

        val txtAlreadyStudy = itemView.findViewById<TextView>(R.id.txtAlreadyStudy)
    }
}
