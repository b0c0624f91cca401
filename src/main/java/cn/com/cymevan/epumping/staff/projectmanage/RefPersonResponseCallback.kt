/*
 * Turns a person-list response into a selection widget for the details fragment. When a response
 * arrives, its value list is loaded into a new BuilderWidget, which is stored on the fragment as
 * refPersonWidget; this callback never shows it. Later, when a person is checked in that widget,
 * the listener copies the person's number, name and mobile phone into one of five groups of views
 * on the fragment. The group is chosen by the id reported with the check, and that group's image
 * is updated too.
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
 * 封装网络请求回调方法，用于施工人员项目。
 */
internal class RefPersonResponseCallback(private val fragment: EChockingDetailsFragment, context: Context) :
        HttpResponseCallback<RefPersonResponse>(context) {

    override fun onResponse(t: RefPersonResponse?) {
        // A null response builds nothing and leaves refPersonWidget as it was.
        t?.run {
            // If the fragment has no Activity, the elvis return leaves onResponse before any
            // widget is built, so the previous refPersonWidget stays in place.
            fragment.refPersonWidget = BuilderWidget(fragment.activity as? Activity ?: return, 1).setList(value)
                    .setOnItemCheckListener(object : BuilderWidget.OnItemCheckListener {
                        override fun updateList(list: MutableList<RefPersonBean>?) {

                        }

                        // Runs for each check made in the widget. The id chooses which view group
                        // receives the item, and a null item changes nothing.
                        override fun onItemCheck(id: Int, item: RefPersonBean?) {

                            item?.run {
                                // Every branch does the same work on views with a different id
                                // suffix: checkTecGuider fills the unsuffixed views, checkTecTec
                                // suffix 1, checkCrewConstructor suffix 2, checkProjManger suffix
                                // 3 and checkIssuePerson suffix 4. For example, checking a person
                                // under checkProjManger writes cPsn_Num into
                                // txtConstructionWorkersCode3. Any other id leaves the views
                                // untouched.
                                when (id) {
                                    R.id.checkTecGuider -> {
                                        fragment.view!!.run {
                                            findViewById<TextView>(R.id.txtConstructionWorkersCode).text = cPsn_Num
                                            findViewById<TextView>(R.id.txtConstructionWorkersTel).text = cPsnMobilePhone
                                            findViewById<TextView>(R.id.txtConstructionWorkersName).text = cPsn_Name
                                            // The image update depends on the fragment having a
                                            // Context. Without one, the three texts are still
                                            // written but the image keeps its previous drawable
                                            // and enabled state.
                                            fragment.context?.let {
                                                // The group's image gets the ic_fork drawable and is
                                                // enabled in the same step, so both change together
                                                // each time a person is chosen for this slot.
                                                findViewById<ImageView>(R.id.imgConstructionWorkers).setImageDrawable(ContextCompat.getDrawable(it, R.mipmap.ic_fork))
                                                findViewById<ImageView>(R.id.imgConstructionWorkers).isEnabled = true
                                            }
                                        }
                                    }
                                    R.id.checkTecTec -> {
                                        // Same three fields and image update as the first branch,
                                        // aimed at the views ending in 1.
                                        fragment.view!!.run {
                                            findViewById<TextView>(R.id.txtConstructionWorkersCode1).text = cPsn_Num
                                            findViewById<TextView>(R.id.txtConstructionWorkersName1).text = cPsn_Name
                                            findViewById<TextView>(R.id.txtConstructionWorkersTel1).text = cPsnMobilePhone
                                            fragment.context?.let {
                                                findViewById<ImageView>(R.id.imgConstructionWorkers1).setImageDrawable(ContextCompat.getDrawable(it, R.mipmap.ic_fork))
                                                findViewById<ImageView>(R.id.imgConstructionWorkers1).isEnabled = true
                                            }
                                        }
                                    }
                                    R.id.checkCrewConstructor -> {
                                        // Same update as the first branch, aimed at the views
                                        // ending in 2.
                                        fragment.view!!.run {
                                            findViewById<TextView>(R.id.txtConstructionWorkersCode2).text = cPsn_Num
                                            findViewById<TextView>(R.id.txtConstructionWorkersName2).text = cPsn_Name
                                            findViewById<TextView>(R.id.txtConstructionWorkersTel2).text = cPsnMobilePhone
                                            fragment.context?.let {
                                                findViewById<ImageView>(R.id.imgConstructionWorkers2).setImageDrawable(ContextCompat.getDrawable(it, R.mipmap.ic_fork))
                                                findViewById<ImageView>(R.id.imgConstructionWorkers2).isEnabled = true
                                            }
                                        }
                                    }
                                    R.id.checkProjManger -> {
                                        // Same update as the first branch, aimed at the views
                                        // ending in 3.
                                        fragment.view!!.run {
                                            findViewById<TextView>(R.id.txtConstructionWorkersCode3).text = cPsn_Num
                                            findViewById<TextView>(R.id.txtConstructionWorkersName3).text = cPsn_Name
                                            findViewById<TextView>(R.id.txtConstructionWorkersTel3).text = cPsnMobilePhone
                                            fragment.context?.let {
                                                findViewById<ImageView>(R.id.imgConstructionWorkers3).setImageDrawable(ContextCompat.getDrawable(it, R.mipmap.ic_fork))
                                                findViewById<ImageView>(R.id.imgConstructionWorkers3).isEnabled = true
                                            }
                                        }
                                    }
                                    R.id.checkIssuePerson -> {
                                        // Same update as the first branch, aimed at the views
                                        // ending in 4.
                                        fragment.view!!.run {
                                            findViewById<TextView>(R.id.txtConstructionWorkersCode4).text = cPsn_Num
                                            findViewById<TextView>(R.id.txtConstructionWorkersName4).text = cPsn_Name
                                            findViewById<TextView>(R.id.txtConstructionWorkersTel4).text = cPsnMobilePhone
                                            fragment.context?.let {
                                                findViewById<ImageView>(R.id.imgConstructionWorkers4).setImageDrawable(ContextCompat.getDrawable(it, R.mipmap.ic_fork))
                                                findViewById<ImageView>(R.id.imgConstructionWorkers4).isEnabled = true
                                            }
                                        }
                                    }

                                    else -> {

                                    }
                                }


                            }
                        }
                    })
        }
    }
}
