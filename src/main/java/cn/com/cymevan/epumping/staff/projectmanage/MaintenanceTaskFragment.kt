/*
 * Shows one maintenance project's details, runs its repair workflow, and changes or confirms the
 * device bound to its maintenance plan. The project bean comes from the arguments. onCreate also
 * asks the server for the user's role and sets two global permission flags in Constants, which
 * later click handlers check. Most click handlers open a child screen through
 * MainFragmentActivity.replaceFragment with project and plan codes in a Bundle; a few post to the
 * server first. Results from the QR scanner, equipment list and file picker come back through
 * onActivityResult, which refreshes the photo labels and then branches on the request code.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.ActivityCompat
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.activity.BigPicActivity
import cn.com.cymevan.epumping.staff.activity.SecondActivity
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.fragment.FilesFilterFragment
import cn.com.cymevan.epumping.staff.fragment.staff.MyJobInfoBookFile
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.mode.QRbean
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.EquipmentBean
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenancePlanIMG
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectListBean
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ServiceMaintenancePlanBean
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MaintenancePlanIMGResponse
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ServiceMaintenancePlanResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import cn.com.cymevan.epumping.staff.utils.Util

import com.selvenor.app.BaseFragment
import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.StandardResponse
import com.selvenor.utils.LocalFileTool
import com.selvenor.utils.TimeUtil
import com.example.zhouwei.library.CustomPopWindow
import com.google.gson.Gson

import java.io.File

import me.iwf.photopicker.PhotoPicker

import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x


class MaintenanceTaskFragment : BaseFragment(R.layout.fragment_maintenance_task) {
    /**
     * Project whose details fill the header; onCreate reads it from the "ProjectListBean"
     * argument.
     */
    var projectListBean: ProjectListBean? = null
    /**
     * Holds the popup that showALL opens.
     */
    var mCustomPopWindow: CustomPopWindow? = null
    /**
     * Plan for this project; getMaintenancePlan sets it to the first plan returned. While it is
     * null every ?. read yields null, so the plan labels stay empty and no image query runs.
     */
    var maintenancePlanBean: ServiceMaintenancePlanBean? = null
    /**
     * Assigned only in the request-code-0 branch of onActivityResult, just before it is read
     * there.
     */
    private lateinit var equipment_parameter: EquipmentBean
    /**
     * Attachment name read from the plan each time the final-report button is tapped.
     */
    internal var pdfname: Any? = null
    /**
     * File filter built for the PDF type; initData calls prepareData on it.
     */
    internal val fragment = FilesFilterFragment(LocalFileTool.getPdfType())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument is required: the cast to a non-null ProjectListBean throws if the key is
        // missing or holds another type.
        projectListBean = arguments?.getSerializable("ProjectListBean") as ProjectListBean
        // Runs before the view exists; its callback touches only Constants and dialogs, not views.
        getMaintenancePlanFile()
    }

    override fun initView() {
        Log.i("projectListBean----", "${projectListBean?.EPDeviceNumber}----" + (maintenancePlanBean?.DeviceModelName))

        requireView().findViewById<TextView>(R.id.txtProName).text = projectListBean?.pro_Name
        requireView().findViewById<TextView>(R.id.txtProCode).text = projectListBean?.pro_Code
        requireView().findViewById<TextView>(R.id.txtProManagerName).text = projectListBean?.pro_ManagerName
        requireView().findViewById<TextView>(R.id.txtProPrincipalName).text = projectListBean?.pro_PrincipalName

        // Converts the delivery date from the full date-time pattern with a T separator to
        // year-month-day only.
        requireView().findViewById<TextView>(R.id.txtExpectedDeliveryDate).text = TimeUtil.formatInterTransformation(projectListBean?.ExpectedDeliveryDate, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD)
        requireView().findViewById<TextView>(R.id.txtRemark).text = projectListBean?.Remark
        // Type "001" shows the before/after repair layouts and constraintLayout10. Type "002"
        // hides them and shows view12. Any other type, or a null type, keeps the visibility set in
        // the layout file.
        when (projectListBean?.pro_Type) {
            "001" -> {
                requireView().findViewById<ConstraintLayout>(R.id.beforeRepairLayout).setVisibility(View.VISIBLE)
                requireView().findViewById<ConstraintLayout>(R.id.afterRepairLayout).setVisibility(View.VISIBLE)
                requireView().findViewById<ConstraintLayout>(R.id.constraintLayout10).setVisibility(View.VISIBLE)
            }
            "002" -> {
                requireView().findViewById<ConstraintLayout>(R.id.beforeRepairLayout).setVisibility(View.GONE)
                requireView().findViewById<ConstraintLayout>(R.id.afterRepairLayout).setVisibility(View.GONE)
                requireView().findViewById<ConstraintLayout>(R.id.constraintLayout10).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.view12).visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {
        fragment.prepareData()
        // These plan fields are null until a plan is loaded, so the labels may start empty;
        // getMaintenancePlan later rewrites the model and device-number labels.
        requireView().findViewById<TextView>(R.id.textguzhang)
                .setText(maintenancePlanBean?.FaultDescription)
        requireView().findViewById<TextView>(R.id.textyaoqiu)
                .setText(maintenancePlanBean?.RepairRequest)
        requireView().findViewById<TextView>(R.id.shebeixinghao)
                .setText(maintenancePlanBean?.DeviceModelName)
        requireView().findViewById<TextView>(R.id.shebei_num)
                .setText(maintenancePlanBean?.EPDeviceNumber)

        // The photo labels are refreshed only when a plan code is known.
        maintenancePlanBean?.maintenancePlanCode?.let { getMaintenancePlanIMG(it) }
    }

    override fun initListener() {
        // Tapping the project name shows its current text in a popup anchored below the label.
        requireView().findViewById<TextView>(R.id.txtProName).setOnClickListener {
            showALL(requireView().findViewById<TextView>(R.id.txtProName).text.toString())
        }
        // Opens device details for the plan's current device number.
        requireView().findViewById<TextView>(R.id.shebei_num).setOnClickListener { ChangeMode() }
        requireView().findViewById<ImageButton>(R.id.qr_but).setOnClickListener {
            // This fragment only ever sets WXPOWER to true, in getMaintenancePlanFile; while it is
            // false the scan is refused with a toast.
            if (!Constants.WXPOWER) {
                Toast.makeText(activity, "项目相关人员，方可操作", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // The scan is started from the activity with EPQR_BACK_CODE. The EPQR_BACK_CODE branch
            // of onActivityResult reads the scanned text and passes it to txtEpnum.
            MainFragmentActivity.getInstance().startActivityForResult(Intent(context, SecondActivity::class.java), EPQR_BACK_CODE)
        }
        requireView().findViewById<TextView>(R.id.more_but).setOnClickListener {
            // Toggles the extra section. When it is visible it becomes gone and a down arrow is
            // drawn under the button; in any other state it becomes visible with an up arrow.
            if (requireView().findViewById<LinearLayout>(R.id.lay_more).visibility == View.VISIBLE) {
                requireView().findViewById<LinearLayout>(R.id.lay_more).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.more_but).setCompoundDrawablesWithIntrinsicBounds(null, null, null, resources.getDrawable(R.mipmap.down_arrow))
            } else {
                requireView().findViewById<LinearLayout>(R.id.lay_more).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.more_but).setCompoundDrawablesWithIntrinsicBounds(null, null, null, resources.getDrawable(R.mipmap.up_arrow))
            }
        }
        requireView().findViewById<TextView>(R.id.chioce_shebeixinghao).setOnClickListener {
            // Gated by the technician flag, which getMaintenancePlanFile sets.
            if (!Constants.JSRYPOER) {
                Toast.makeText(activity, "技术人员，方可操作", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            val fragment = EquipmentListFragment()
            // Request code 0 is used here. The request-code-0 branch of onActivityResult reads the
            // returned EquipmentClass and passes its device number to modifyModel.
            fragment.setTargetFragment(getRootParentFragment(this@MaintenanceTaskFragment), 0)
            (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
        }

        requireView().findViewById<TextView>(R.id.txtTakeApartPhoto).setOnClickListener {
            // Opens the photo screen in state "0" for this project and plan code. The target
            // fragment is set the same way as for the equipment list.
            val fragment = DevicePhotoFragment()
            fragment.setTargetFragment(getRootParentFragment(this@MaintenanceTaskFragment), 0)
            fragment.arguments = Bundle().apply {
                putString("pro_Code", projectListBean?.pro_Code)
                putString("wxCode", maintenancePlanBean?.maintenancePlanCode)
                //"1"为修后状态，"0"为修前状态
                putString("state", "0")
            }
            Log.i("wwwwx", "${maintenancePlanBean?.maintenancePlanCode}")
            (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
        }

        requireView().findViewById<TextView>(R.id.txtInspectionReport).setOnClickListener {
            // Same photo screen as the button above, in state "1".
            val fragment = DevicePhotoFragment()
            fragment.setTargetFragment(getRootParentFragment(this@MaintenanceTaskFragment), 0)
            fragment.arguments = Bundle().apply {
                putString("pro_Code", projectListBean?.pro_Code)
                putString("wxCode", maintenancePlanBean?.maintenancePlanCode)
                putString("state", "1")
            }
            (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
        }

        requireView().findViewById<TextView>(R.id.txtComprehensiveChecklist).setOnClickListener {
            // The photo gate applies to every type except "002", including a null type. It passes
            // only when txtTakeApartPhoto contains "已拍照", which getMaintenancePlanIMG writes when
            // it finds a status-0 image with a non-empty source. If that query has not answered
            // yet, the gate refuses.
            if (projectListBean?.pro_Type != "002") {
                if (!requireView().findViewById<TextView>(R.id.txtTakeApartPhoto).text.contains("已拍照")) {
                    toast("修前拍照，暂无照片。请修前拍照后再试！")
                    return@setOnClickListener
                }
            }
            // For "002", AutoAddCheck first asks the server to generate checklist items and opens
            // the checklist only after a reply with state 1.
            if (projectListBean?.pro_Type == "002") {
                AutoAddCheck()
            } else {
                // Same arguments that AutoAddCheck passes on success, so both paths open the
                // checklist in the same way.
                val fragment = ComprehensiveChecklistFragment()
                fragment.arguments = Bundle().apply {
                    putString("pro_Code", projectListBean?.pro_Code)
                    putString("from", "txtComprehensiveChecklist")
                    putString("wxCode", maintenancePlanBean?.maintenancePlanCode)
                }
                (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
            }
        }

        requireView().findViewById<TextView>(R.id.txtBeforeMaintainInspection).setOnClickListener {
            // Before-repair component inspection, keyed by the plan's device type.
            val fragment = ComponentInspectionFragment()
            fragment.arguments = Bundle().apply {
                putString("pro_Code", projectListBean?.pro_Code)
                putString("DeviceType", maintenancePlanBean?.DeviceType)
                //"1"为修后检查状态，"0"为修前检查状态
                putInt("type", 0)
            }
            (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
        }

        requireView().findViewById<TextView>(R.id.txtComprehensiveChecklistLast).setOnClickListener {

            // Same photo gate as the first checklist button.
            if (projectListBean?.pro_Type != "002") {
                if (!requireView().findViewById<TextView>(R.id.txtTakeApartPhoto).text.contains("已拍照")) {
                    toast("修前拍照，暂无照片。请修前拍照后再试！")
                    return@setOnClickListener
                }
            }

            // For "002", AutoAddCheckLast generates items and then opens
            // ComprehensiveChecklistFragment with from set to "txtComprehensiveChecklistLast".
            // Other types open AfterComprehensiveChecklistFragment directly.
            if (projectListBean?.pro_Type == "002") {
                AutoAddCheckLast()
            } else {
                val fragment = AfterComprehensiveChecklistFragment()
                fragment.arguments = Bundle().apply {
                    putString("pro_Code", projectListBean?.pro_Code)
                    putString("from", "txtComprehensiveChecklistLast")
                    putString("wxCode", maintenancePlanBean?.maintenancePlanCode)
                }
                (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
            }
        }
        requireView().findViewById<TextView>(R.id.materiel_num).setOnClickListener {
            // "001" opens the material check and "002" the construction record; for any other type
            // the tap does nothing.
            if (projectListBean?.pro_Type == "001") {
                val fragment = MaterielCheckFragment()
                fragment.arguments = Bundle().apply {
                    putString("pro_Code", projectListBean?.pro_Code)
                    putString("wxCode", maintenancePlanBean?.maintenancePlanCode)
                }
                (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
            } else if (projectListBean?.pro_Type == "002") {
                val fragment = ConstructionRecordFragment()
                fragment.arguments = Bundle().apply {
                    putString("pro_Code", projectListBean?.pro_Code)
                    putString("wxCode", maintenancePlanBean?.maintenancePlanCode)
                }
                (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
            }
        }

        requireView().findViewById<TextView>(R.id.txtAfterMaintainInspection).setOnClickListener {
            // After-repair component inspection; it uses the same Bundle keys as the before-repair
            // one, with type set to 1.
            val fragment = ComponentInspectionAfterFragment()
            fragment.arguments = Bundle().apply {
                putString("pro_Code", projectListBean?.pro_Code)
                //"1"为修后检查状态，"0"为修前检查状态
                putInt("type", 1)
                putString("DeviceType", maintenancePlanBean?.DeviceType)
            }
            (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
        }

        requireView().findViewById<TextView>(R.id.txtTakeApartPhotoAfter).setOnClickListener {
            // Passes the whole project bean under the same key that onCreate reads.
            val fragment = InspectionReportFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("ProjectListBean", projectListBean)
            }
            (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
        }

        requireView().findViewById<TextView>(R.id.txtMaintenancePlan).setOnClickListener {
            // Gives the plan screen the principal and manager codes, the plan code, and the
            // project code and type.
            val fragment = MaintenancePlan2Fragment()
            fragment.arguments = Bundle().apply {
                putString("ProPrincipalCode", projectListBean?.pro_PrincipalCode)
                putString("ProManagerCode", projectListBean?.pro_ManagerCode)
                putString("MaintenancePlanCode", maintenancePlanBean?.maintenancePlanCode)
                putString("pro_Code", projectListBean?.pro_Code)
                putString("pro_Type", projectListBean?.pro_Type)
            }
            (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
        }

        requireView().findViewById<TextView>(R.id.textViewWXOrder).setOnClickListener {
            // Requests the permissions in Constants.EXTERNAL_PERMISSION with request code 1; the
            // picker below is then started inside LoadingFragment's UI runnable.
            ActivityCompat.requestPermissions(activity as MainFragmentActivity, Constants.EXTERNAL_PERMISSION, 1);
            //开始拍照
            LoadingFragment.getInstance().runOnUiThread(LoadingFragment.OnUiRunnable {
                // Skipped when activity is null. The picker allows one photo, with the camera and
                // GIFs enabled and no preview, and reports to this fragment.
                activity?.let {
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(it, this@MaintenanceTaskFragment)
                }
            }, getChildFragmentManager())
        }

        requireView().findViewById<TextView>(R.id.textViewWXFinalReort).setOnClickListener {
            // Read again from the plan on every tap, so a null plan or a plan without a File shows
            // the "暂无" dialog.
            pdfname = maintenancePlanBean?.File
            if (pdfname != null) {
                // The name is matched with contains, and the image extensions are tested first. So
                // "scan.png.pdf" opens as a picture, "report.pdf" goes to the PDF viewer, and
                // "notes.docx" shows the unsupported-format dialog.
                if (pdfname.toString().contains(".jpg") || pdfname.toString().contains(".jpeg") || pdfname.toString().contains(
                                ".gif"
                        ) || pdfname.toString().contains(".png")) {
                    // Images open full-screen from Constants.BOOKFILE_WXGY_URL followed by the
                    // stored name.
                    BigerPic(activity as MainFragmentActivity, Constants.BOOKFILE_WXGY_URL + pdfname.toString())
                } else if (pdfname.toString().contains(".pdf")) {
                    val bundle = Bundle()
                    // The viewer gets "2" in front of the name; for example, "report.pdf" becomes
                    // "2report.pdf".
                    bundle.putString("bookfile", "2" + pdfname.toString())
                    val file = MyJobInfoBookFile()
                    file.arguments = bundle
                    (activity as MainFragmentActivity).replaceFragment(file, StackAnimType.LEFT)
                } else {
                    Util.showAlterDialog(activity, "格式不支持,修改后查看", false)
                }
            } else {
                Util.showAlterDialog(activity, "暂无,稍后查看", false)
            }
        }
    }

    private fun checkCannext() {
        val url = APIConstants.API_MAINTENANCE_PLAN + "checkImg"
        val params = RequestParams(url)
        params.addParameter("pro_code", projectListBean?.pro_Code)
        Log.i("modifi", params.toJSONString())


        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(p0: String?) {
                val response = Gson().fromJson(p0, StandardResponse::class.java)
                Log.i("bindQRCode", p0)
                if (response.state == 1 && response.value) {

                } else if (response.state == 1 && !response.value) {
                    Util.showAlterDialogLongtime(
                            context,
                            "有不合格检查项，未拍照，请拍完照再试",
                            false
                    )
                } else {
                    Util.showAlterDialog(context, response.errMsg, false)
                }
            }

            override fun onFinished() {

            }

            override fun onCancelled(p0: Callback.CancelledException?) {

            }

            override fun onError(p0: Throwable?, p1: Boolean) {

            }
        })
    }

    /**
     * Builds a white, centered, 15sp TextView with 5-pixel margins and padding holding the given
     * text. It shows the view in a popup with a dimmed background, 6 pixels below the project name
     * label, and keeps the popup in mCustomPopWindow.
     */
    private fun showALL(toString: String) {
        val view = TextView(context)
        val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(5, 5, 5, 5)
        view.setPadding(5, 5, 5, 5)
        view.gravity = Gravity.CENTER
        view.textSize = 15f
        view.setBackgroundResource(android.R.color.white)
        view.setTextColor(resources.getColor(android.R.color.black))
        view.layoutParams = layoutParams
        view.text = toString
        mCustomPopWindow =
                CustomPopWindow.PopupWindowBuilder(context).setView(view)
                        .enableBackgroundDark(true)
                        .setBgDarkAlpha(0.8f)
                        .create()
                        .showAsDropDown(requireView().findViewById<TextView>(R.id.txtProName), 0, 6)
    }

    private fun GoNext() {
        val url = APIConstants.WORKING_HOURS_HOST + "getEpChangeResult"
        val params = RequestParams(url)
        params.addParameter("token", Constants.USER.getToken())
        params.addParameter("MaintenancePlanCode", maintenancePlanBean?.maintenancePlanCode)
        Log.i("modifi", params.uri)


        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(p0: String?) {
                val response = Gson().fromJson(p0, StandardResponse::class.java)
                if (response.state == 1 && response.value) {
                    requireView().findViewById<TextView>(R.id.chioce_shebeixinghao).visibility =
                            View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.chioce_shebeixinghao).visibility =
                            View.GONE

                }
            }

            override fun onFinished() {

            }

            override fun onCancelled(p0: Callback.CancelledException?) {

            }

            override fun onError(p0: Throwable?, p1: Boolean) {

            }
        })
    }

    /**
     * Posts the project code to AutoAddCheck. Only the state is checked, not value: state 1 opens
     * ComprehensiveChecklistFragment with from "txtComprehensiveChecklist", and any other state
     * shows a failure dialog. Network errors and cancels produce no message.
     */
    private fun AutoAddCheck() {
        val url = APIConstants.WORKING_HOURS_HOST + "AutoAddCheck"
        val params = RequestParams(url)
        // proCode comes from maintenancePlanBean. If the plan has not loaded, the project's code
        // from projectListBean is sent.
        params.addParameter("proCode", maintenancePlanBean?.pro_Code ?: projectListBean?.pro_Code)
        Log.i("AutoAddCheck", params.toJSONString())


        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(p0: String?) {
                val response = Gson().fromJson(p0, StandardResponse::class.java)
                if (response.state == 1) {
                    val fragment = ComprehensiveChecklistFragment()
                    fragment.arguments = Bundle().apply {
                        putString("pro_Code", projectListBean?.pro_Code)
                        putString("from", "txtComprehensiveChecklist")
                        putString("wxCode", maintenancePlanBean?.maintenancePlanCode)
                    }
                    (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
                } else {
                    Util.showAlterDialog(context, "自动生成综合检查项失败！", true)
                }
            }

            override fun onFinished() {

            }

            override fun onCancelled(p0: Callback.CancelledException?) {

            }

            override fun onError(p0: Throwable?, p1: Boolean) {

            }
        })
    }

    /**
     * Works like AutoAddCheck but calls the AutoAddCheckLast endpoint; on success it opens the
     * checklist with from "txtComprehensiveChecklistLast", and it shows the same failure dialog
     * text.
     */
    private fun AutoAddCheckLast() {
        val url = APIConstants.WORKING_HOURS_HOST + "AutoAddCheckLast"
        val params = RequestParams(url)
        params.addParameter("proCode", maintenancePlanBean?.pro_Code ?: projectListBean?.pro_Code)
        Log.i("AutoAddCheck", params.toJSONString())


        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(p0: String?) {
                val response = Gson().fromJson(p0, StandardResponse::class.java)
                if (response.state == 1) {
                    val fragment = ComprehensiveChecklistFragment()
                    fragment.arguments = Bundle().apply {
                        putString("pro_Code", projectListBean?.pro_Code)
                        putString("from", "txtComprehensiveChecklistLast")
                        putString("wxCode", maintenancePlanBean?.maintenancePlanCode)
                    }
                    (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
                } else {
                    Util.showAlterDialog(context, "自动生成综合检查项失败！", true)
                }
            }

            override fun onFinished() {

            }

            override fun onCancelled(p0: Callback.CancelledException?) {

            }

            override fun onError(p0: Throwable?, p1: Boolean) {

            }
        })

    }

    /**
     * Opens device details for the plan's device number; with no plan loaded the extra is null.
     */
    private fun ChangeMode() {
        val fragment = DeviceDetailsFragment()
        fragment.setTargetFragment(getRootParentFragment(this), 0)
        fragment.arguments = Bundle().apply {
            putString("EPDeviceNumber", maintenancePlanBean?.EPDeviceNumber)
        }
        (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
    }

    /**
     * Sends the user's token to getPersonRole1 and uses the reply to set the global permission
     * flags.
     */
    private fun getMaintenancePlanFile() {

        val url = APIConstants.WORKING_HOURS_HOST + "getPersonRole1"
        val params = RequestParams(url)
        params.addParameter("token", Constants.USER.getToken())
        Log.i("x_log", "url: $url")
        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(p0: String?) {
                val response = Gson().fromJson(p0, StandardResponse::class.java)
                // This fragment only raises the flags and never clears them. State 0 shows the
                // server message. Any other reply, a false value or a network error leaves the
                // flags unchanged, so a flag set earlier stays set.
                if (response.state == 1 && response.value) {
                    Constants.WXPOWER = true;
                    Constants.JSRYPOER = true;
                }
                else if (response.state == 0) {
                    Util.showAlterDialog(context, response.errMsg, true)
                }
            }

            override fun onCancelled(p0: Callback.CancelledException?) {
            }

            override fun onError(p0: Throwable?, p1: Boolean) {
            }

            override fun onFinished() {
            }
        })
    }

    /**
     * Opens BigPicActivity with the URL in "pic_url_anli". The Context parameter is used only to
     * build the Intent; the fragment's own startActivity launches it.
     */
    fun BigerPic(activity: Context, imgurl: String) {
        val intent = Intent()
        intent.setClass(activity, BigPicActivity::class.java)
        intent.putExtra("pic_url_anli", imgurl)
        startActivity(intent)
    }

    /**
     * This two-argument override receives no result code, so a cancelled return and a successful
     * one arrive the same way; each branch checks for its own extras.
     */
    override fun onActivityResult(requestCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultData)
        // Runs for every request code before any branch, so returning from any screen refreshes
        // the photo labels.
        maintenancePlanBean?.maintenancePlanCode?.let { getMaintenancePlanIMG(it) }
        Log.i("sssss", "$requestCode  $resultData")
        if (requestCode == BUY_LIMIT_ORDER_REQUEST_CODE) {
            // A missing path or a missing file returns from the whole method. This skips no other
            // work, because the later branches test different codes.
            val absolutePath = resultData?.getStringExtra("AbsolutePath") ?: return
            val file = File(absolutePath)
            if (!file.exists()) return
            insertProjectOrder(file)
        }
        // Request code 0 is the one given to setTargetFragment above; only a result carrying an
        // EquipmentClass extra is acted on.
        if (requestCode == 0) {
            if (resultData?.getExtras()
                            ?.getSerializable("EquipmentClass") != null
            ) {
                equipment_parameter = resultData?.getExtras()
                        ?.getSerializable("EquipmentClass") as EquipmentBean
                // A bean without a device number shows a not-found dialog instead of starting a
                // device change.
                if (equipment_parameter.ePDeviceNumber == null) {
                    Util.showAlterDialog(
                            context,
                            "暂未查找到该设备",
                            false
                    )
                } else {
                    modifyModel(equipment_parameter.ePDeviceNumber)
                }

            }
        }
        if (requestCode == EPQR_BACK_CODE) {
            // Both !! operators require the scanner to return extras containing result_string; a
            // return without them throws here.
            val string = resultData?.getExtras()!!.getString("result_string")
            Log.i("sssss", "$requestCode  $string")
            txtEpnum(string!!)
        }
    }


    /**
     * Looks up the device for a scanned QR string through getDeviceByQRCode. State 1 with a device
     * number leads to cinfrom; any other reply shows a toast with the server message followed by a
     * request to bind the device.
     */
    private fun txtEpnum(qrCode: String) {
        val url = APIConstants.API_MAINTENANCE_PLAN + "getDeviceByQRCode"
        val params = RequestParams(url)
        params.addParameter("token", Constants.USER.getToken())
        params.addParameter("QRCode", qrCode)

        Log.i("modifi", params.uri)
        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(p0: String?) {
                val rbean = Gson().fromJson(p0, QRbean::class.java)
                Log.i("getDeviceByQRCoderesult", p0)
                if (rbean.getState() == 1 && rbean.getValue().getEPDeviceNumber() != null) {
                    cinfrom(rbean.getValue().getEPDeviceNumber())
                } else {
                    toast(rbean.errMsg + "请绑定设备后再试")
                }
            }

            override fun onError(p0: Throwable?, p1: Boolean) {

            }

            override fun onCancelled(p0: Callback.CancelledException?) {
            }

            override fun onFinished() {

            }
        })
    }


    private fun modifyModel(deviceNumber: String) {
        // Compares the number with the one already shown; if they match, a toast is shown and no
        // request is sent.
        if (deviceNumber.equals(requireView().findViewById<TextView>(R.id.shebei_num).text)) {
            toast("同一设备无需更换")
            return
        }
        // Both branches show a confirmation dialog and call Coustom_Ok when the user confirms;
        // they differ only in title and message.
        if (requireView().findViewById<TextView>(R.id.shebei_num).text == null) {
            val dialog = AlertDialog.Builder(activity)
            dialog.setIcon(R.mipmap.modify_icon)
            dialog.setTitle("是否添加该设备")
            dialog.setMessage("设备编号为： $deviceNumber")

            dialog.setNegativeButton("取消", null)
            dialog.setPositiveButton(
                    "确定",
                    DialogInterface.OnClickListener { dialog, which -> Coustom_Ok(deviceNumber) }
            )
            dialog.show()
        } else {
            val dialog = AlertDialog.Builder(activity)
            dialog.setIcon(R.mipmap.modify_icon)
            dialog.setTitle("是否关联设备")
            dialog.setMessage("设备编号为： $deviceNumber\n与现有设备不一致是否更换？")

            dialog.setNegativeButton("取消", null)
            dialog.setPositiveButton(
                    "确定",
                    DialogInterface.OnClickListener { dialog, which -> Coustom_Ok(deviceNumber) }
            )
            dialog.show()
        }

    }

    /**
     * Sends the confirmed device for the plan (updateEPDevice), then toasts and reloads the plan.
     */
    private fun Coustom_Ok(deviceNumber: String) {
        // The listener is called directly with a null dialog and button index 0, rather than being
        // attached to a dialog button.
        ModifyModelDialogListener(this, deviceNumber).onClick(null, 0)


    }


    /**
     * Scan-side counterpart of modifyModel: the same duplicate check, followed by a single
     * confirmation dialog.
     */
    private fun cinfrom(deviceNumber: String) {

        if (deviceNumber.equals(requireView().findViewById<TextView>(R.id.shebei_num).text)) {
            toast("同一设备无需更换")
            return
        }
        val dialog =
                AlertDialog.Builder(activity)
        dialog.setIcon(R.mipmap.modify_icon)
        dialog.setTitle("扫描结果")
        dialog.setMessage("设备编号为： $deviceNumber\n与现有设备不一致是否更换？")
        dialog.setNegativeButton(
                "取消",
                null
        )
        dialog.setPositiveButton(
                "确定"
        ) { dialog, which ->
            requireView().findViewById<TextView>(R.id.shebei_num).text = deviceNumber
            // The device-number label has already been set to the new number before Coustom_Ok
            // sends the change.
            Coustom_Ok(deviceNumber)
        }
        dialog.show()
    }

    /**
     * Uploads the chosen file as the plan's order image, together with the project code, project
     * name and plan code, inside LoadingFragment's UI runnable.
     */
    private fun insertProjectOrder(file: File) {
        LoadingFragment.getInstance().runOnUiThread(LoadingFragment.OnUiRunnable {
            val url = APIConstants.API_MAINTENANCE_PLAN + "insertProjectOrder"
            val params = RequestParams(url)
            params.addParameter("token", Constants.USER.getToken())
            params.addParameter("proCode", projectListBean?.pro_Code)
            params.addParameter("proName", projectListBean?.pro_Name)
            params.addParameter("planCode", maintenancePlanBean?.maintenancePlanCode)
            params.addParameter("Image", file)

            x.http().post(params, object : Callback.CommonCallback<String> {
                override fun onCancelled(p0: Callback.CancelledException?) {

                }

                // xUtils calls onFinished after success, error or cancel, so the loading dialog is
                // dismissed on every outcome.
                override fun onFinished() {
                    LoadingFragment.getInstance().dismissLoadingDialog()
                }

                override fun onSuccess(p0: String?) {
                    val insert_model = Gson().fromJson<StandardResponse>(p0, StandardResponse::class.java)
                    // Success needs state 1 and value true; the photo labels are then queried
                    // again so the new image is reflected.
                    if (insert_model.state == 1 && insert_model.value) {
                        Util.showAlterDialog(context, "保存成功", false)
                        maintenancePlanBean?.maintenancePlanCode?.let { getMaintenancePlanIMG(it) }


                    } else {
                        Util.showAlterDialog(context, "更新照片:" + insert_model.errMsg, false)
                    }
                }

                override fun onError(p0: Throwable?, p1: Boolean) {
                    // Errors are only logged, with the URL as the tag.
                    p0?.message?.let { Log.e(url, it) }
                }
            })
        }, childFragmentManager)
    }

    /**
     * Looks up plans by the current plan's pro_Code, so maintenancePlanBean must already be set;
     * otherwise a null code is sent.
     */
    fun getMaintenancePlan() {
        val url = APIConstants.API_MAINTENANCE_PLAN + "getService_MaintenancePlan"
        val params = RequestParams(url)
        params.addParameter("pro_Code", maintenancePlanBean?.pro_Code)
        x.http().post(params, object : HttpResponseCallback<ServiceMaintenancePlanResponse>(
                context,
                LoadingFragment.getInstance(),
                childFragmentManager
        ) {
            override fun onResponse(result: ServiceMaintenancePlanResponse?) {
                // An empty list returns early and keeps the current plan. Otherwise the first plan
                // replaces it, and the model and device-number labels are rewritten.
                if (result?.value?.isEmpty()!!) return
                maintenancePlanBean = result!!.value!![0]
                requireView().findViewById<TextView>(R.id.shebeixinghao)
                        .setText(maintenancePlanBean?.DeviceModelName)
                requireView().findViewById<TextView>(R.id.shebei_num)
                        .setText(maintenancePlanBean?.EPDeviceNumber)
            }
        })
    }

    /**
     * Reads the plan's images and sets the before-repair photo label and the inspection-report
     * label from them.
     */
    private fun getMaintenancePlanIMG(maintenancePlanCode: String) {
        val url = APIConstants.API_MAINTENANCE_PLAN + "get_Service_MaintenancePlanIMG"
        val params = RequestParams(url)
        params.addParameter("MaintenancePlanCode", maintenancePlanCode)
        x.http().post(params, object : HttpResponseCallback<MaintenancePlanIMGResponse>(context) {
            override fun onResponse(result: MaintenancePlanIMGResponse?) {
                // An empty list returns before the labels are cleared, so any earlier "已拍照" text
                // remains.
                if (result?.value?.isEmpty()!!) return
                requireView().findViewById<TextView>(R.id.txtTakeApartPhoto).setText("")
                requireView().findViewById<TextView>(R.id.txtInspectionReport).setText("")
                for (img: MaintenancePlanIMG in result!!.value) {
                    // Status 0 with a non-empty source marks before-repair photos, and status 1
                    // with a non-empty source marks the inspection report; other statuses are
                    // ignored. Example: images (0, "") and (1, "a.jpg") leave txtTakeApartPhoto
                    // empty and set txtInspectionReport to "已拍照". The checklist buttons then still
                    // refuse projects whose type is not "002".
                    if (img.imgStatus == 0 && img.imgSrc.length > 0) {
                        requireView().findViewById<TextView>(R.id.txtTakeApartPhoto)
                                .setText("已拍照")
                    }
                    if (img.imgStatus == 1) {
                        if (img.imgSrc.length > 0) {
                            requireView().findViewById<TextView>(R.id.txtInspectionReport)
                                    .setText("已拍照")
                        }
                    }
                }
            }
        })
    }

    override fun updateTitle() {

    }

    companion object {
        /**
         * Request code whose result carries the "AbsolutePath" extra that insertProjectOrder
         * uploads.
         */
        const val BUY_LIMIT_ORDER_REQUEST_CODE = 666
        /**
         * Request code for the QR scan started from qr_but.
         */
        const val EPQR_BACK_CODE = 20421
    }
}
