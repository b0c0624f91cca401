/*
 * Builds the staff home screen as one RecyclerView whose sections come from several vlayout
 * sub-adapters joined by a DelegateAdapter: a user card, an office grid, and labelled project and
 * study grids. It then fills the card and exam entry from network calls. initView creates
 * `adapters`, `visitingCardAdapter` and `menuAdapter`, and the later callbacks update these fields
 * through safe calls. initData requests runtime permissions and fetches user info and referrer
 * rank. The version check starts only once storage write permission is granted, and updateTitle
 * refreshes the exam notice. Results go into the shared Constants.USER object and the adapters,
 * and then the card row is rebound.
 */
package cn.com.cymevan.epumping.staff.index

import android.Manifest.permission
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.util.Log

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants.EMP_TEST_HOST
import cn.com.cymevan.epumping.staff.constants.APIConstants.LOGIN_API
import cn.com.cymevan.epumping.staff.constants.APIConstants.WORKING_HOURS_HOST
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.constants.Constants.UPAPK_URL
import cn.com.cymevan.epumping.staff.constants.Constants.USER
import cn.com.cymevan.epumping.staff.ecoating.ui.ECoatingWorkRecordFragment
import cn.com.cymevan.epumping.staff.examactivity.AddTypefg
import cn.com.cymevan.epumping.staff.examactivity.CheckingActivity
import cn.com.cymevan.epumping.staff.examactivity.ExamOnlinefg
import cn.com.cymevan.epumping.staff.examactivity.Resultfg
import cn.com.cymevan.epumping.staff.fragment.LunchActivity
import cn.com.cymevan.epumping.staff.fragment.ho.MyHoListFragmentNew
import cn.com.cymevan.epumping.staff.fragment.setting.SetingAboutFragment
import cn.com.cymevan.epumping.staff.index.adapter.MenuAdapter
import cn.com.cymevan.epumping.staff.index.adapter.SecondaryLabelAdapter
import cn.com.cymevan.epumping.staff.index.adapter.VisitingCardAdapter
import cn.com.cymevan.epumping.staff.index.common.bean.MenuBean
import cn.com.cymevan.epumping.staff.index.common.response.ExamInfoResponse
import cn.com.cymevan.epumping.staff.index.common.response.HomeReferrerResponse
import cn.com.cymevan.epumping.staff.index.common.response.VersionResponse
import cn.com.cymevan.epumping.staff.projectmanage.DeviceManagerFragment
import cn.com.cymevan.epumping.staff.projectmanage.ProjectAnalysisFragment
import cn.com.cymevan.epumping.staff.projectmanage.ProjectInfoListFragment
import cn.com.cymevan.epumping.staff.projectmanage.ProjectListCostFragment
import cn.com.cymevan.epumping.staff.projectmanage.ReportListFragment
import cn.com.cymevan.epumping.staff.projectmanage.SpListsFragment
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.ProjectListTypeEnum
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import cn.com.cymevan.epumping.staff.utils.JsonAnalysis
import cn.com.cymevan.epumping.staff.utils.MySPUrils
import cn.com.cymevan.epumping.staff.workrecord.MyWorkRecordFragment

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.selvenor.app.BaseFragment
import com.selvenor.utils.AppUtils
import com.selvenor.utils.GsonUtils
import com.selvenor.utils.LogsUtils
import com.selvenor.utils.PermissionUtils
import com.selvenor.utils.TimeUtil

import com.xm.epumping.activity.BulletinBoardActivity

import org.json.JSONObject
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

/**
 * @Describe 首页界面
 */
class IndexFragment : BaseFragment(R.layout.fragment_index) {
  /**
   * Card section that is added first. It is kept as a field so the network callbacks can replace
   * its user list, notice text and rank text.
   */
  var visitingCardAdapter: VisitingCardAdapter? = null

  val TAG: String = IndexFragment::class.java.simpleName

  /**
   * The current date is converted from year-month-day to year-month format once, when the fragment
   * instance is constructed, so it keeps that month for the life of the instance.
   */
  val d_referrer: String = TimeUtil.formatInterTransformation(TimeUtil.getNowDate(),
      TimeUtil.FORMAT_YY_MM_DD, TimeUtil.FORMAT_YYYY_MM)

  /**
   * Each time the base class calls this, the exam notice is fetched again, so the exam entry
   * tracks the current exam rather than only the one known at startup.
   */
  override fun updateTitle() {
    getExamInfo()
  }

  /**
   * Holds only the study-exam grid, because that grid is the one that receives the exam bean in
   * getExamInfo.
   */
  var menuAdapter: MenuAdapter? = null
  override fun initView() {
    // When the fragment has no context this is null, and the DelegateAdapter below is built with a
    // null manager.
    val virtualLayoutManager = context?.let { VirtualLayoutManager(it) }
    view!!.findViewById<RecyclerView>(R.id.recyclerView)
        .run {
          this.layoutManager = virtualLayoutManager
          // Passing false keeps each section's view types separate, so equal viewType values from
          // different sub-adapters do not share view holders.
          adapters = DelegateAdapter(virtualLayoutManager, false)
        }
    // The layout manager is set on the RecyclerView before the delegate adapter is attached.
    view!!.findViewById<RecyclerView>(R.id.recyclerView).run {
      this.adapter = adapters
    }
    //首页用户数据
    val adapterList = listOf(Constants.USER)
    // The list holds the single USER object, so the card section has exactly one row. Since the
    // section is added first, that row is position 0, which the callbacks refresh.
    val linearLayoutHelper = LinearLayoutHelper(0)
    visitingCardAdapter = VisitingCardAdapter(adapterList, linearLayoutHelper)
    // The order of the addAdapter calls fixes the top-to-bottom order of the sections.
    adapters?.addAdapter(visitingCardAdapter)
    //办公功能数据
    var officeFunctionList = mutableListOf(
        MenuBean(R.mipmap.ic_menu_clock, "工时打卡", MyWorkRecordFragment::class.java),
        MenuBean(R.mipmap.ic_menu_meal, "我要订餐", LunchActivity::class.java),
        MenuBean(R.mipmap.ic_pro_bulletin_board, "项目看板", BulletinBoardActivity::class.java),
        MenuBean(R.mipmap.work_report, "工作汇报", ReportListFragment::class.java)
    )
    //办公功能控件
    val gridLayoutHelper = GridLayoutHelper(5)
    // Five columns with four items give one partial row. Auto-expand lets those four items stretch
    // across the full width instead of leaving one empty column.
    gridLayoutHelper.marginTop = 20
    gridLayoutHelper.vGap = 0
    gridLayoutHelper.hGap = 20
    gridLayoutHelper.marginLeft = 30
    gridLayoutHelper.marginRight = 30
    gridLayoutHelper.marginBottom = 20
    gridLayoutHelper.setAutoExpand(true)
    // The host activity must be a MainFragmentActivity, or this cast throws ClassCastException.
    adapters?.addAdapter(MenuAdapter(activity as MainFragmentActivity, officeFunctionList, gridLayoutHelper))
    //项目管理数据
    val adapterList1 = mutableListOf("项目管理")
    val linearLayoutHelper1 = LinearLayoutHelper(0)
    linearLayoutHelper1.setMarginLeft(20)
    // A text label row that heads the project grid. The 20 left margin indents it.
    adapters?.addAdapter(SecondaryLabelAdapter(adapterList1, linearLayoutHelper1))
    // The destination screens read these keys. ProjectInfoListFragment serves three entries, which
    // differ only by title, setting label and ProjectListTypeEnum.
    val bundle1 = Bundle()
    bundle1.putString("titleName", "项目信息")
    bundle1.putString("settingName", "添加")
    bundle1.putBoolean("isFloatingActionButtonShow", false)
    bundle1.putSerializable("ProjectListTypeEnum", ProjectListTypeEnum.PROJECT_MANAGE)
    val bundle2 = Bundle()
    bundle2.putString("titleName", "计划跟踪")
    bundle2.putString("settingName", "工时校准")
    bundle2.putBoolean("isFloatingActionButtonShow", false)
    bundle2.putSerializable("ProjectListTypeEnum", ProjectListTypeEnum.PROJECT_PLAN)
    val bundle3 = Bundle()
    // Unlike bundle1 and bundle2, the accounting bundle carries no "settingName".
    bundle3.putString("titleName", "项目核算")
    bundle3.putBoolean("isFloatingActionButtonShow", false)
    bundle3.putSerializable("ProjectListTypeEnum", ProjectListTypeEnum.PROJECT_ACCOUNTING)
    // The same Bundle instance is passed to both the eChocking and the eCoating entries.
    val eChockIocBundle = Bundle()
    eChockIocBundle.putString("titleName", "环氧信息")
    eChockIocBundle.putString("search", "homepage")
    val OaBundle = Bundle()
    OaBundle.putString("titleName", "维修工艺")
    OaBundle.putBoolean("isFloatingActionButtonShow", false)
    OaBundle.putSerializable("ProjectListTypeEnum", ProjectListTypeEnum.PROJECT_MAINTAIN)
    val adapterList2 = mutableListOf(
        MenuBean(R.mipmap.ic_pro_info, "项目信息", ProjectInfoListFragment::class.java, bundle1),
        MenuBean(R.mipmap.ic_pro_plan, "计划跟踪", ProjectInfoListFragment::class.java, bundle2),
        MenuBean(R.mipmap.main_ic_repair, "维修工艺", ProjectInfoListFragment::class.java, OaBundle),
        MenuBean(R.mipmap.ic_pro_profits, "共享利润", SpListsFragment::class.java),
        MenuBean(R.mipmap.ic_menu_epoxy, "eChocking", MyHoListFragmentNew::class.java, eChockIocBundle),
        MenuBean(R.mipmap.ecoating_icon, "eCoating", ECoatingWorkRecordFragment::class.java, eChockIocBundle),
        MenuBean(R.mipmap.device_icon, "设备管理", DeviceManagerFragment::class.java),
        MenuBean(R.mipmap.ic_pro_math, "项目核算", ProjectListCostFragment::class.java, bundle3),
        MenuBean(R.mipmap.ic_pro_analyze, "项目分析", ProjectAnalysisFragment::class.java)
    )

    // Nine items in four columns make three rows, with one item in the last row. With auto-expand
    // off, that item keeps a single column width and stays aligned with the rows above.
    val gridLayoutHelper1 = GridLayoutHelper(4)
    gridLayoutHelper1.marginTop = 20
    gridLayoutHelper1.vGap = 0
    gridLayoutHelper1.hGap = 20
    gridLayoutHelper1.marginLeft = 30
    gridLayoutHelper1.marginRight = 30
    gridLayoutHelper1.marginBottom = 20
    gridLayoutHelper1.setAutoExpand(false)
    adapters?.addAdapter(MenuAdapter(activity as MainFragmentActivity, adapterList2, gridLayoutHelper1))

    //学习考试控件
    val adapterList3 = mutableListOf("学习考试")

    val linearLayoutHelper3 = LinearLayoutHelper(0)
    linearLayoutHelper3.setMarginLeft(20)
    adapters?.addAdapter(SecondaryLabelAdapter(adapterList3, linearLayoutHelper3))
    // Six items in four columns give a full row and a row of two. Auto-expand is off below, so the
    // second row is not stretched.
    val adapterList4 = mutableListOf(
        MenuBean(R.mipmap.ic_exam, "在线考试", ExamOnlinefg::class.java),
        MenuBean(R.mipmap.ic_add_knowledge, "补充知识", AddTypefg::class.java),
        MenuBean(R.mipmap.ic_examine_knowledge, "知识审核", CheckingActivity::class.java),
        MenuBean(R.mipmap.ic_grades, "成绩查询", Resultfg::class.java),
        MenuBean(R.mipmap.ic_knowledge_learning, "知识学习", StudyFragment::class.java),
        MenuBean(R.mipmap.ic_help_center, "帮助中心", AppUtils::class.java)
    )

    val gridLayoutHelper3 = GridLayoutHelper(4)
    gridLayoutHelper3.marginTop = 20
    gridLayoutHelper3.vGap = 0
    gridLayoutHelper3.hGap = 20
    gridLayoutHelper3.marginLeft = 30
    gridLayoutHelper3.marginRight = 30
    gridLayoutHelper3.marginBottom = 20
    gridLayoutHelper3.setAutoExpand(false)


    // This grid is kept in menuAdapter so that getExamInfo can attach the current exam bean to it.
    menuAdapter = MenuAdapter(activity as MainFragmentActivity, adapterList4, gridLayoutHelper3)
    adapters?.addAdapter(menuAdapter)


  }


  override fun initListener() {

  }

  /**
   * Stays null until initView runs, which is why every later use goes through a safe call.
   */
  var adapters: DelegateAdapter? = null

  override fun initData() {
    // The callback is checked against each permission's name. Only the write-storage grant starts
    // the version check, and both denial branches do nothing.
    PermissionUtils.accessPermission(this, { pu ->
      if (pu.granted) {
        //同意
        if (pu.name == "android.permission.WRITE_EXTERNAL_STORAGE") {
          checkVersion()
        }
      } else {
        if (pu.shouldShowRequestPermissionRationale) {
          //拒绝，无“不再询问”选项。

        } else {
          //拒绝，包含“不再询问”选项
        }
      }
    },
        permission.WRITE_EXTERNAL_STORAGE,
        permission.READ_EXTERNAL_STORAGE,
        permission.CAMERA,
        permission.ACCESS_FINE_LOCATION,
        permission.RECORD_AUDIO)
    // These two requests are sent immediately and do not wait for the permission results.
    getUserInfo()
    getRefereeRank()
  }

  /**
   * Posts to the update URL with no parameters. Errors and cancellation are ignored because their
   * callbacks are empty.
   */
  private fun checkVersion() {
    val requestParams = RequestParams(UPAPK_URL)
    x.http().post(requestParams, object : Callback.CommonCallback<String> {
      override fun onSuccess(result: String?) {
        val versionResponse = GsonUtils.toJsonObject(result, VersionResponse::class.java) as VersionResponse
        // versioncode is converted with toInt() and compared to the installed code. For example,
        // 12 against an installed 11 shows the dialog, while 11 or lower shows nothing.
        if (versionResponse.versioncode.toInt() >
            SetingAboutFragment.getAppVersionCode(context)) {
          showDownApkDialog(versionResponse.apkurl, versionResponse.desmess, versionResponse.versionname, versionResponse.remarks)
        }
      }

      override fun onCancelled(cex: Callback.CancelledException?) {
      }

      override fun onError(ex: Throwable?, isOnCallback: Boolean) {
      }

      override fun onFinished() {
      }
    })


  }

  //弹出新版本更新对话框
  private fun showDownApkDialog(apkUrl: String, d: String, v: String, mis: String?) {
    // Needs the fragment to still be attached when the response arrives, because context is
    // asserted non-null.
    val dialogBuilder = AlertDialog.Builder(context!!)
    dialogBuilder.setTitle("检测到新版本:$v")
    dialogBuilder.setMessage("更新内容:\n$d")
    // The download gets the URL with surrounding whitespace trimmed.
    dialogBuilder.setPositiveButton("立即更新") { dialog: DialogInterface? ,id: Int->
       SetingFragment.downloadUpdateApk(apkUrl.trim(), context)
    }
    dialogBuilder.setNegativeButton("稍后更新  ") { dialog: DialogInterface? ,id: Int-> }
    // When mis is "1", the dialog cannot be dismissed by back or an outside tap. The second
    // setNegativeButton call replaces the "later" button with one that finishes the activity. Any
    // other value, including null, leaves the update optional.
    if (mis == "1") {
      dialogBuilder.setCancelable(false)//强制
      //强制更新时，“稍后更新”换成“退出”
      dialogBuilder.setNegativeButton("退出  ") { dialog: DialogInterface? ,id: Int->
        activity?.finish() }
    }
    dialogBuilder.show()
  }

  private fun getUserInfo() {
    // Unlike getRefereeRank, this request sends the token inside a JSON body rather than as a form
    // parameter.
    val requestParams = RequestParams(LOGIN_API + "System/getUserInfo")
    requestParams.isAsJsonContent = true
    requestParams.addBodyParameter("userToken", USER.token)
    x.http().post(requestParams, object : Callback.CommonCallback<String> {
      override fun onSuccess(result: String?) {
        // The response must contain a "Data" object. Each getString call below requires its key to
        // be present.
        val json = JSONObject(result).getJSONObject("Data")
        USER.run {
          this.setcPsn_Num(json.getString("cPsn_Num"))
          this.setcPsn_Name(json.getString("cPsn_Name"))
          this.setcPsnMobilePhone(json.getString("cPsnMobilePhone"))
          this.loginName = json.getString("loginName")
          this.areaCode = json.getString("AreaCode")
          this.tpCode = json.getString("tpCode")
          this.tpName = json.getString("tpName")
          this.skillList = json.getString("SkillList")
          // After the fields are updated, the whole USER object is saved to preferences under the
          // key "USER".
          MySPUrils.putUser(activity, "USER", JsonAnalysis.getInstance().getUserString(this))
        }
        // The list is replaced with a new one that holds the same USER object, and then the card
        // row at position 0 is rebound.
        visitingCardAdapter?.mList = listOf(USER)
        adapters?.notifyItemChanged(0)
      }

      override fun onCancelled(cex: Callback.CancelledException?) {
      }

      override fun onError(ex: Throwable?, isOnCallback: Boolean) {
      }

      override fun onFinished() {
      }

    })
  }

  /**
   * A response state of 1 means there is an exam to show. Any other state clears the notice.
   */
  private fun getExamInfo() {
    val requestParams = RequestParams(EMP_TEST_HOST + "getEMP_Exam")
    x.http().post(requestParams, object : Callback.CommonCallback<String> {
      override fun onSuccess(result: String?) {
        val examInfoResponse = GsonUtils.toJsonObject(result, ExamInfoResponse::class.java) as ExamInfoResponse

        if (examInfoResponse.state == 1) {
          Log.i(TAG, examInfoResponse.value.toString())
          // The start and end times are converted from the "T"-separated form to the
          // space-separated form before they are joined into the notice.
          visitingCardAdapter?.noticeMsg = ("考试：" + examInfoResponse.value.examName + "  考试起始时间：" +
              TimeUtil.formatInterTransformation(examInfoResponse.value.startTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM_SS) +
              "  ~  " +
              TimeUtil.formatInterTransformation(examInfoResponse.value.endTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM_SS))

          // The study grid gets the exam details. Only row 0 is rebound here, not the grid itself.
          menuAdapter?.examInfoBean = examInfoResponse.value
          adapters?.notifyItemChanged(0)
        } else {
          // The notice is cleared and the row rebound only when a notice was set earlier, so
          // repeated empty responses cause no extra rebinds.
          if (visitingCardAdapter?.noticeMsg != null) {
            visitingCardAdapter?.noticeMsg = null
            menuAdapter?.examInfoBean = null
            adapters?.notifyItemChanged(0)
          }
        }
      }

      override fun onCancelled(cex: Callback.CancelledException?) {
      }

      override fun onError(ex: Throwable?, isOnCallback: Boolean) {
      }

      override fun onFinished() {
      }

    })
  }

  private fun getRefereeRank() {
    val url = WORKING_HOURS_HOST + "getRefereeRank"
    val requestParams = RequestParams(url)
    // The token is sent as a request parameter.
    requestParams.addParameter("token", USER.token)

    LogsUtils.longLog("HttpLog", " url = $url")
    x.http().post(requestParams, object : HttpResponseCallback<HomeReferrerResponse?>(context) {
      override fun onResponse(response: HomeReferrerResponse?) {
        if (response != null) {
          // Null fields become empty strings before they are joined. For example, a rank of "3"
          // with "2" tied gives "第3名（并列2人)".
          val mRank = response.value.mRank ?: ""
          val mRankNum = response.value.mRankNum ?: ""
          val mRankParataxis = response.value.mRankParataxis ?: ""
          visitingCardAdapter?.mRankNum = mRankNum
          visitingCardAdapter?.rank = "第" + mRank + "名" + "（并列" + mRankParataxis + "人)"
          // This notification goes to the card adapter itself at its own position 0, whereas the
          // other callbacks notify the delegate adapter. Both target the card row because the card
          // section comes first.
          visitingCardAdapter?.notifyItemChanged(0)
        }
      }
    })
  }


  companion object {

    @JvmStatic
    fun getInstance() = IndexFragment()
  }


}
