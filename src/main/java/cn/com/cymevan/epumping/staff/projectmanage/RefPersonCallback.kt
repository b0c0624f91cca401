/*
 * Turns the worker list from a RefPersonResponse into a picker stored on the fragment, and writes
 * each pick into one of five worker slots. onResponse builds a new BuilderWidget on each response,
 * replacing any earlier one. onItemCheck maps the picker's source id to four view ids and fills
 * them in the fragment's current view.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.app.Activity
import android.content.Context
import android.support.v4.content.ContextCompat
import android.widget.ImageView
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefPersonBean
import cn.com.cymevan.epumping.staff.projectmanage.common.response.RefPersonResponse
import cn.com.cymevan.epumping.staff.projectmanage.widget.BuilderWidget
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

/**
 * 封装网络请求回调方法，用于施工人员选择. When the person list arrives it builds the single-choice
 * picker into fragment.refPersonWidget. The fragment opens it with setSource(the slot's
 * txtConstructionWorkersLayout* id); the picked person is written into that slot (code, name,
 * phone) and the slot's clear icon is enabled. Like RefPersonResponseCallback, which keys the slots
 * by older ids.
 */
internal class RefPersonCallback(private val fragment: EChockingDetailsFragment, context: Context?) :
        HttpResponseCallback<RefPersonResponse>(context) {

    override fun onResponse(t: RefPersonResponse?) {
        // A null response leaves refPersonWidget unchanged, so any earlier picker stays.
        t ?: return
        // The fragment must still be attached: a null activity fails the cast to Activity.
        fragment.refPersonWidget = BuilderWidget(fragment.activity as Activity, 1).setList(t.value)
                .setOnItemCheckListener(object : BuilderWidget.OnItemCheckListener {
                    // Left empty, so list updates from the picker are ignored here.
                    override fun updateList(list: MutableList<RefPersonBean>?) {
                    }

                    override fun onItemCheck(source: Int, item: RefPersonBean?) {
                        item ?: return
                        // code, name, phone and clear icon of the slot that opened the picker
                        val ids = when (source) {
                            // Example: a picker opened from txtConstructionWorkersLayout2 fills
                            // Code2, Name2 and Tel2, and sets up imgConstructionWorkers2. An
                            // unknown source returns without touching any view.
                            R.id.txtConstructionWorkersLayout -> intArrayOf(R.id.txtConstructionWorkersCode, R.id.txtConstructionWorkersName, R.id.txtConstructionWorkersTel, R.id.imgConstructionWorkers)
                            R.id.txtConstructionWorkersLayout1 -> intArrayOf(R.id.txtConstructionWorkersCode1, R.id.txtConstructionWorkersName1, R.id.txtConstructionWorkersTel1, R.id.imgConstructionWorkers1)
                            R.id.txtConstructionWorkersLayout2 -> intArrayOf(R.id.txtConstructionWorkersCode2, R.id.txtConstructionWorkersName2, R.id.txtConstructionWorkersTel2, R.id.imgConstructionWorkers2)
                            R.id.txtConstructionWorkersLayout3 -> intArrayOf(R.id.txtConstructionWorkersCode3, R.id.txtConstructionWorkersName3, R.id.txtConstructionWorkersTel3, R.id.imgConstructionWorkers3)
                            R.id.txtConstructionWorkersLayout4 -> intArrayOf(R.id.txtConstructionWorkersCode4, R.id.txtConstructionWorkersName4, R.id.txtConstructionWorkersTel4, R.id.imgConstructionWorkers4)
                            else -> return
                        }
                        // Once the fragment's view is gone, the pick is dropped.
                        val view = fragment.view ?: return
                        view.findViewById<TextView>(ids[0])?.text = item.cPsn_Num
                        view.findViewById<TextView>(ids[1])?.text = item.cPsn_Name
                        view.findViewById<TextView>(ids[2])?.text = item.cPsnMobilePhone
                        // The icon is only changed when a context exists. Without one, the text is
                        // still written but the icon keeps its earlier state.
                        fragment.context?.let {
                            view.findViewById<ImageView>(ids[3])?.setImageDrawable(ContextCompat.getDrawable(it, R.mipmap.ic_fork))
                            view.findViewById<ImageView>(ids[3])?.isEnabled = true
                        }
                    }
                })
    }
}
