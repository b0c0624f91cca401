/*
 * Binds the home menu cells and turns a tap on a cell into navigation chosen by the class stored
 * in its MenuBean. The click listener tests menu.clazz against known types and then swaps in a
 * fragment through activity.replaceFragment, starts an activity, or opens the help document in a
 * browser. Exam entries depend on examInfoBean being set from outside before the tap. Self-study
 * and add-type entries navigate only from the asynchronous reply handled in checkTime.
 */
package cn.com.cymevan.epumping.staff.index.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.examactivity.AddTypefg
import cn.com.cymevan.epumping.staff.examactivity.ExamOnlinefg
import cn.com.cymevan.epumping.staff.fragment.ho.MyHoServicelog
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.StudyFragment
import cn.com.cymevan.epumping.staff.index.common.bean.ExamInfoBean
import cn.com.cymevan.epumping.staff.index.common.bean.MenuBean
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.utils.Util

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.selvenor.utils.AppUtils
import com.selvenor.utils.StringUtils
import com.selvenor.utils.TimeUtil
import com.xm.epumping.activity.BulletinBoardActivity

import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

/**
 * 首页菜单条目
 */
class MenuAdapter(
    val activity: MainFragmentActivity,
    private val mList: MutableList<MenuBean>,
    private val helper: LayoutHelper
) : DelegateAdapter.Adapter<MenuAdapter.ViewHolder>() {

    /**
     * Current exam session, null until set from outside. A null or blank value makes the exam
     * entry show a no-session toast instead of opening. It is handed to the exam fragment as a
     * Serializable under the key "ExamInfoBean".
     */
    var examInfoBean: ExamInfoBean? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuAdapter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cell_menu, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return helper
    }

    /**
     * A new listener is attached on every bind, so a recycled holder always acts on the MenuBean
     * now at its position.
     */
    override fun onBindViewHolder(holder: MenuAdapter.ViewHolder, position: Int) {
        val menu = mList[position]
        holder.txtMenu.text = menu.menuName
        val drawableId = menu.drawableId
        holder.imgMenu.setImageResource(drawableId)
        holder.itemView.setOnClickListener {
            val fragment: Fragment
            //Step1：如果是在线考试列表的fg加特殊处理
            if (ExamOnlinefg::class.java.isAssignableFrom(menu.clazz)) {
                if (StringUtils.isBlank(examInfoBean)) {
                    AppUtils.showToast(activity, "暂无考试场次")
                    return@setOnClickListener
                }
                // Both times use the same format so they can be compared; when isDateSize returns
                // true, the entry stays closed with a not-yet-time toast.
                val currentTime = TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS)
                val dateSize =
                    TimeUtil.isDateSize(
                        currentTime,
                        examInfoBean?.startTime,
                        TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS
                    )
                if (dateSize) {
                    AppUtils.showToast(activity, "未到考试时间")
                    return@setOnClickListener
                }

                // newInstance needs a public no-argument constructor. The exam fragment receives
                // only examInfoBean as its arguments, not menu.arguments.
                fragment = menu.clazz.newInstance() as Fragment
                val data = Bundle()
                data.putSerializable("ExamInfoBean", examInfoBean)
                fragment.arguments = data
                activity.replaceFragment(fragment, StackAnimType.LEFT)
            }
            //step2：自学的时候先检查时间
            else if (StudyFragment::class.java.isAssignableFrom(menu.clazz)) {
                // Nothing opens on the tap itself; the screen changes later, inside checkTime's
                // success callback.
                checkTime(menu.clazz)
            } else if (AddTypefg::class.java.isAssignableFrom(menu.clazz)) {
                checkTime(menu.clazz)
            } else if (Fragment::class.java.isAssignableFrom(menu.clazz)) {
                // Any other fragment class is created and given the MenuBean's own arguments.
                fragment = menu.clazz.newInstance() as Fragment
                fragment.arguments = menu.arguments
                activity.replaceFragment(fragment, StackAnimType.LEFT)
            }
            // This second chain runs regardless of the first one. BulletinBoardActivity is tested
            // before the general Activity case, so it is started for a result with request code
            // 100.
            if (BulletinBoardActivity::class.java.isAssignableFrom(menu.clazz)) {
                val intent = Intent(activity, menu.clazz)
                activity.startActivityForResult(intent, 100)
            } else if (Activity::class.java.isAssignableFrom(menu.clazz)) {
                val intent = Intent(activity, menu.clazz)
                activity.startActivity(intent)
            } else if (AppUtils::class.java.isAssignableFrom(menu.clazz)) {  //查看帮助
                MyHoServicelog.openBrowser(activity, "http://203.0.113.10:18702/help.pdf")
                Toast.makeText(activity, "选择浏览器下载或查看帮助文件", Toast.LENGTH_SHORT).show()
            }

        }
    }

    /**
     * Finds the icon and label views once per inflated cell, so each bind only sets their content.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgMenu: ImageView
        var txtMenu: TextView

        init {
            imgMenu = itemView.findViewById(R.id.imgMenu)
            txtMenu = itemView.findViewById(R.id.txtMenu)
        }
    }

    /**
     * Posts to the checkTime endpoint. Any response containing the text true, wherever it appears,
     * shows a blocking dialog. Any other response replaces the screen with a new instance of
     * clazz, created without arguments. The cancel, error and finish callbacks do nothing, so a
     * failed request leaves the user where they were.
     */
    private fun checkTime(clazz: Class<*>) {
        //step1：服务端返回 true 不允许使用  false允许使用
        val url: String = APIConstants.EMP_TEST_HOST + "checkTime"
        val params = RequestParams(url)
        x.http().post(params,
            object : Callback.CommonCallback<String> {
                override fun onSuccess(result: String) {
                    if (result.contains("true")) {
                        Util.showAlterDialog(activity, "工作时间  暂停使用", false)
                    } else {
                        //step2：允许使用，进入对应界面
                        val fragment = clazz.newInstance() as Fragment
                        activity.replaceFragment(fragment, StackAnimType.LEFT)
                    }
                }

                override fun onCancelled(cex: Callback.CancelledException) {
                }

                override fun onError(ex: Throwable, isOnCallback: Boolean) {
                }

                override fun onFinished() {
                }
            }
        )

    }

}
