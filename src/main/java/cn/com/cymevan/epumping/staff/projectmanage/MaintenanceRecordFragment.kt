/*
 * Shows one maintenance description passed in through the fragment arguments and lets the user
 * tick part sources, add execution notes, take photos, and save, complete or delete the
 * description on the server. onCreate reads the arguments and initView fills the views from the
 * bean. initListener wires the buttons and the adapter's delete callback, and initData loads the
 * execution list. Every request is an xUtils x.http().post carrying Constants.USER.token.
 * getPerformance refreshes the list and sets canFinish, which the complete button reads.
 * Completion first fetches pictures into mList and calls updateDescription("2") only when at least
 * one exists.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager
import cn.com.cymevan.epumping.staff.projectmanage.adapter.MaintenanceLogAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenanceDescriptioBean
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenanceRecordPictureBean
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MaintenancePlanIMGResponse
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MaintenanceRecordPictureResponse
import cn.com.cymevan.epumping.staff.projectmanage.common.response.PerformanceResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.app.BaseFragment
import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.HttpResponse
import com.selvenor.utils.AppUtils
import com.selvenor.utils.LogsUtils

import org.xutils.http.RequestParams
import org.xutils.x

class MaintenanceRecordFragment : BaseFragment(R.layout.fragment_maintenance_record) {

    /**
     * Created in onCreate, so any code touching it must run after onCreate or the lateinit access
     * throws.
     */
    private lateinit var adapter: MaintenanceLogAdapter
    /**
     * Read from the "MaintenanceDescriptioBean" argument. Its ID is the key sent to the
     * description update, delete and execution calls, and updateDescription overwrites its source
     * before posting.
     */
    var maintenanceDescriptioBean: MaintenanceDescriptioBean? = null

    /**
     * Compared, ignoring case, with Constants.USER.loginName in initView to decide whether the
     * complete button stays visible.
     */
    private var proPrincipalCode: String? = null

    //是否更换
    private var replan = ""
    /**
     * Built with toString(), so a missing "pro_Code" argument becomes the text "null". It is sent
     * as the camera "proid" extra and as proCode in getMaintenancePlanIMG.
     */
    private var pro_Code = ""
    /**
     * The value "001" makes choosing at least one part source mandatory when saving.
     */
    private var proType = ""
    /**
     * Holds maintenancePlanCode as text, which is "null" when the bean or the code is missing.
     */
    private var wxCode = ""
    /**
     * Recomputed inside updateDescription just before it is posted as ExecutionStatus.
     */
    private var executionStatus = ""
    /**
     * Kept as the text of a Boolean: it stays "true" until getPerformance loads a list and becomes
     * "false" once that list has entries. For example, two loaded entries give "false", so
     * completion may proceed.
     */
    private var canFinish = "true"
    /**
     * Gate checked first by every action except scheme deletion. It comes from the "isChanged"
     * argument, which defaults to false.
     */
    var isChanged = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nullable cast turns a missing argument into null instead of failing.
        maintenanceDescriptioBean = arguments?.getSerializable("MaintenanceDescriptioBean") as MaintenanceDescriptioBean?
        wxCode = maintenanceDescriptioBean?.maintenancePlanCode.toString()
        proPrincipalCode = arguments?.getString("ProPrincipalCode")
        // getBoolean falls back to false when the key is absent. The elvis throws only when the
        // arguments Bundle itself is null.
        isChanged = arguments?.getBoolean("isChanged", false) ?: throw NullPointerException()
        Log.d(TAG, "DescriptionCode = " + maintenanceDescriptioBean?.descriptionCode)
        pro_Code = (arguments?.getString("pro_Code")).toString()
        proType = (arguments?.getString("pro_Type")).toString()
        adapter = MaintenanceLogAdapter()
    }

    override fun updateTitle() {
        // Sets up the app bar. Its right text opens MaintenanceAtlasFragment, handing over the
        // bean's descriptionCode and checkCode.
        val builder = MainFragmentActivity.Builder(activity as MainFragmentActivity)
        builder.setTitleTxt("修复记录")
        builder.setRightTxt("查看照片")
        builder.setOnAppBarEventListener(object : AppBarEventManager() {
            override fun onTxtRightClick() {
                super.onTxtRightClick()
                val fragment = MaintenanceAtlasFragment()
                fragment.arguments = Bundle()
                fragment.arguments?.putString("DescriptionCode", maintenanceDescriptioBean?.descriptionCode)
                fragment.arguments?.putString("CheckCode", maintenanceDescriptioBean?.checkCode)
                (activity as MainFragmentActivity).replaceFragment(fragment, StackAnimType.LEFT)
            }
        })
        builder.create().show()
    }

    override fun initView() {
        // repairPlan "0" and "1" each map to a label appended after the description. Any other
        // value, or a null bean, adds nothing.
        replan = if (maintenanceDescriptioBean?.repairPlan == "0") {
            "更换"
        } else if (maintenanceDescriptioBean?.repairPlan == "1") {
            "修复"
        } else {
            ""
        }
        // A null description or bean is rendered as the text "null" because of toString().
        requireView().findViewById<TextView>(R.id.txtDescription).text = maintenanceDescriptioBean?.description.toString() + "  " + replan
        //修复方案内容
        requireView().findViewById<TextView>(R.id.txtRepairPlanContent).text = maintenanceDescriptioBean?.repairPlanContent
        requireView().findViewById<EditText>(R.id.etxtRemark).setText(maintenanceDescriptioBean?.remark)

        // Each box is ticked when its label occurs anywhere in source, which matches the
        // comma-joined text updateDescription writes. For example, source "甲供，采购" ticks the first
        // and last boxes.
        if (maintenanceDescriptioBean?.source != null) {
            //部件来源
            if (maintenanceDescriptioBean?.source?.contains("甲供") == true) {
                requireView().findViewById<CheckBox>(R.id.chkPartyASupply).isChecked = true
            }
            if (maintenanceDescriptioBean?.source?.contains("内加工") == true) {
                requireView().findViewById<CheckBox>(R.id.chkInwardProcessing).isChecked = true
            }
            if (maintenanceDescriptioBean?.source?.contains("外加工") == true) {
                requireView().findViewById<CheckBox>(R.id.chkExternalProcessing).isChecked = true
            }
            if (maintenanceDescriptioBean?.source?.contains("采购") == true) {
                requireView().findViewById<CheckBox>(R.id.chkPurchase).isChecked = true
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        // Nested scrolling is turned off and the size is fixed so the list scrolls with its parent
        // instead of on its own.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        // A null proPrincipalCode never matches, so the complete button is hidden in that case
        // too.
        if (!Constants.USER.loginName.equals(proPrincipalCode, ignoreCase = true)) {
            requireView().findViewById<TextView>(R.id.txtComplete).visibility = View.GONE
        }
    }

    override fun initListener() {
        // Every gated handler checks isChanged before Constants.WXPOWER, so a user failing both
        // sees only the first message.
        requireView().findViewById<TextView>(R.id.txtConfirm).setOnClickListener {
            if (!isChanged) {
                toast("方案未确认，无法操作")
                return@setOnClickListener
            }
            if (!Constants.WXPOWER) {
                Toast.makeText(activity, "项目相关人员，方可操作", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // State "1" saves the sources without closing the page.
            updateDescription("1")
        }
        requireView().findViewById<TextView>(R.id.txtComplete).setOnClickListener {
            if (!isChanged) {
                toast("方案未确认，无法操作")
                return@setOnClickListener
            }
            if (!Constants.WXPOWER) {
                Toast.makeText(activity, "项目相关人员，方可操作", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // "true" here means no execution entries have been loaded yet, so completion is
            // refused.
            if (canFinish == "true") {
                Toast.makeText(activity, "至少填写一条执行情况", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // Completion does not update directly. The picture check in getMaintenanceAtlas
            // decides whether updateDescription("2") runs.
            getMaintenanceAtlas(maintenanceDescriptioBean?.descriptionCode.toString())

        }
        requireView().findViewById<TextView>(R.id.txtSubmit).setOnClickListener {
            if (!isChanged) {
                toast("方案未确认，无法操作")
                return@setOnClickListener
            }
            if (!Constants.WXPOWER) {
                Toast.makeText(activity, "项目相关人员，方可操作", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            submitPerformance()
        }

        requireView().findViewById<TextView>(R.id.textView97).setOnClickListener {
            if (!isChanged) {
                toast("方案未确认，无法操作")
                return@setOnClickListener
            }
            if (!Constants.WXPOWER) {
                Toast.makeText(activity, "项目相关人员，方可操作", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            // Passes the project code and the description code as text, so a null descriptionCode
            // travels as "null".
            goPartWaterCamera(pro_Code, maintenanceDescriptioBean?.descriptionCode.toString())
            Log.i("ppppppp", maintenanceDescriptioBean.toString() + maintenanceDescriptioBean?.projectCode.toString() + maintenanceDescriptioBean?.descriptionCode.toString())
        }

        // The adapter reports an entry's id. After the dialog is confirmed, the entry is deleted
        // on the server and getPerformance reloads the list, so canFinish follows the new count.
        adapter.setOnDeleteListener(object : MaintenanceLogAdapter.OnDeleteListener {
            override fun onDelete(bean: String) {
                if (!isChanged) {
                    toast("方案未确认，无法操作")
                    return
                }
                if (!Constants.WXPOWER) {
                    Toast.makeText(activity, "项目相关人员，方可操作", Toast.LENGTH_LONG).show()
                    return
                }
                val builder = AlertDialog.Builder(context)
                builder.setIcon(R.drawable.gantanhao)
                builder.setTitle("确认删除该记录?")
                builder.setMessage("删除后将无法撤销! ")
                builder.setNegativeButton("取消", null)
                builder.setPositiveButton(
                        "确定") { _, _ ->
                    val url = APIConstants.API_MAINTENANCE_PLAN + "deleteService_ZhiXing"
                    val params = RequestParams(url)
                    params.addParameter("token", Constants.USER.token)
                    params.addParameter("ID", bean)
                    x.http().post(params,
                            object : HttpResponseCallback<HttpResponse>(context, LoadingFragment.instance, childFragmentManager) {
                                override fun onResponse(response: HttpResponse?) {
                                    AppUtils.showToast(context, "删除成功")
                                    getPerformance()
                                }
                            })
                }
                builder.show()
            }
        })

        // Deleting the whole scheme checks only Constants.WXPOWER, not isChanged. On success it
        // sends an empty result Bundle and returns to the previous page.
        requireView().findViewById<TextView>(R.id.txtDeleteScheme).setOnClickListener {
            if (!Constants.WXPOWER) {
                Toast.makeText(activity, "项目相关人员，方可操作", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            val builder = AlertDialog.Builder(context)
            builder.setIcon(R.drawable.gantanhao)
            builder.setTitle("确认删除该方案?")
            builder.setMessage("删除后将无法撤销! ")
            builder.setNegativeButton("取消", null)
            builder.setPositiveButton(
                    "确定") { _, _ ->
                val url = APIConstants.API_MAINTENANCE_PLAN + "deleteService_Description"
                val params = RequestParams(url)
                params.addParameter("token", Constants.USER.token)
                params.addParameter("ID", maintenanceDescriptioBean?.ID)
                LogsUtils.e(TAG, "postBody ID = " + maintenanceDescriptioBean?.ID)
                x.http().post(params,
                        object : HttpResponseCallback<HttpResponse>(context, LoadingFragment.instance, childFragmentManager) {
                            override fun onResponse(response: HttpResponse?) {
                                AppUtils.showToast(context, "删除成功")
                                sendResult(Bundle())
                                MainFragmentActivity.getInstance().prePage()
                            }
                        })
            }
            builder.show()
        }
    }

    override fun initData() {
        // Loads the execution list when the fragment starts, which also gives canFinish its first
        // real value.
        getPerformance()
    }


    //state 1:保存  ，2：完成维修
    private fun updateDescription(state: String) {
        // Each ticked box appends its label followed by a full-width comma, and the trailing comma
        // is removed below. For example, ticking the first and last boxes gives "甲供，采购，", which
        // becomes "甲供，采购".
        val buffer = StringBuffer()
        if (requireView().findViewById<CheckBox>(R.id.chkPartyASupply).isChecked) {
            buffer.append("甲供，")
        }
        if (requireView().findViewById<CheckBox>(R.id.chkInwardProcessing).isChecked) {
            buffer.append("内加工，")
        }
        if (requireView().findViewById<CheckBox>(R.id.chkExternalProcessing).isChecked) {
            buffer.append("外加工，")
        }
        if (requireView().findViewById<CheckBox>(R.id.chkPurchase).isChecked) {
            buffer.append("采购，")
        }
        // Only project type "001" requires a source. Other types may save an empty source.
        if (buffer.toString().isEmpty() && proType == "001") {
            toast("未选择部件来源")
            return
        }
        if (buffer.isNotEmpty()) {
            buffer.deleteCharAt(buffer.length - 1)
        }

        // Written into the bean before posting, so the bean on screen matches what was sent.
        maintenanceDescriptioBean?.source = buffer.toString()

        // A save moves a null, "0" or "1" status to "1". Completing always sets "2".
        if (maintenanceDescriptioBean?.executionStatus == null && state == "1") {
            executionStatus = "1"
        } else if (((maintenanceDescriptioBean?.executionStatus == "0" || maintenanceDescriptioBean?.executionStatus == "1") && state == "1")) {
            executionStatus = "1"
        } else if (state == "2") {
            executionStatus = "2"
        }
        // A stored status of "2" overrides the computed one, so a completed description stays "2"
        // even on save. For any other stored status with state "1", the field keeps its previous
        // value, which starts as "".
        if (maintenanceDescriptioBean?.executionStatus == "2") {
            executionStatus = "2"
        }
        // Nothing is sent when the bean is null. Remark is always posted as an empty string.
        if (maintenanceDescriptioBean != null) {
            val url = APIConstants.API_MAINTENANCE_PLAN + "update_Service_Description"
            val params = RequestParams(url)
            params.addParameter("token", Constants.USER.token)
            params.addParameter("ID", maintenanceDescriptioBean?.ID)
            params.addParameter("Source", maintenanceDescriptioBean?.source)
            params.addParameter("Remark", "")
            params.addParameter("ExecutionStatus", executionStatus)
            Log.i("ExecutionStatusit22", "ID = " + maintenanceDescriptioBean?.ID + ", ExecutionStatus = " + executionStatus)
            x.http().post(params,
                    object : HttpResponseCallback<HttpResponse>(context, LoadingFragment.instance, childFragmentManager) {
                        override fun onResponse(response: HttpResponse?) {
                            AppUtils.showToast(context, "提交成功")
                            // Only completion closes the page, after sending an empty result
                            // Bundle to the caller.
                            if (state == "2") {
                                sendResult(Bundle())
                                (activity as MainFragmentActivity).prePage()
                            }
                        }
                    })
        }
    }

    override fun onResume() {
        super.onResume()
    }

    //维修照片
    private fun getMaintenancePlanIMG(maintenancePlanCode: String) {
        // Posts pro_Code with type "8". When the response or its value is null, the elvis throws
        // NullPointerException. An empty list simply returns.
        val url = APIConstants.API_MAINTENANCE_PLAN + "getImgByProCode"
        val params = RequestParams(url)
        params.addParameter("proCode", pro_Code)
        params.addParameter("token", Constants.USER.token)
        params.addParameter("type", "8")
        x.http().post(params,
                object : HttpResponseCallback<MaintenancePlanIMGResponse>(context) {
                    override fun onResponse(response: MaintenancePlanIMGResponse?) {
                        if (response?.value?.isEmpty() ?: throw NullPointerException()) {
                            return
                        }
                    }
                })
    }

    private fun submitPerformance() {
        // The remark field doubles as the input for a new execution note, and empty text stops the
        // submission.
        if (requireView().findViewById<EditText>(R.id.etxtRemark).text.toString().isEmpty()) {
            toast("请填写执行情况说明")
            return
        }
        val url = APIConstants.API_MAINTENANCE_PLAN + "insertService_ZhiXing"
        val params = RequestParams(url)
        // Used only to build one JSON object through toJSONString(). The brackets wrap it into a
        // one-element array for jsonData, with DescriptionCode carrying the bean ID.
        val ents = RequestParams()
        ents.addParameter("DescriptionCode", maintenanceDescriptioBean?.ID)
        ents.addParameter("Description", requireView().findViewById<EditText>(R.id.etxtRemark).text.toString())
        params.addParameter("token", Constants.USER.token)
        params.addParameter("jsonData", "[" + ents.toJSONString() + "]")
        x.http().post(params,
                object : HttpResponseCallback<HttpResponse>(context, LoadingFragment.instance, childFragmentManager) {
                    override fun onResponse(response: HttpResponse?) {
                        AppUtils.showToast(context, "提交成功")
                        // Clears the input and reloads the list so the new entry shows and
                        // canFinish turns "false".
                        requireView().findViewById<EditText>(R.id.etxtRemark).setText("")
                        getPerformance()
                    }
                })
    }

    //执行情况
    fun getPerformance() {
        val url = APIConstants.API_MAINTENANCE_PLAN + "getService_ZhiXing"
        val params = RequestParams(url)
        params.addParameter("token", Constants.USER.token)
        // Uses the bean ID under DescriptionCode, the same key the insert call sends.
        params.addParameter("DescriptionCode", maintenanceDescriptioBean?.ID)
        x.http().post(params,
                object : HttpResponseCallback<PerformanceResponse>(context, LoadingFragment.instance, childFragmentManager) {
                    override fun onResponse(response: PerformanceResponse?) {
                        // Only a non-null value updates the adapter and canFinish. A null response
                        // leaves both unchanged, and an empty list sets canFinish back to "true".
                        response?.value?.let { bean ->
                            bean.let {adapter.setList(it)
                                Log.i("getPerformance",""+bean.toString()+bean.isEmpty())
                                canFinish = bean.isEmpty().toString()}

                        }
                    }
                })
    }

    //进入相机
    private fun goPartWaterCamera(proID: String, descriptionCode: String) {
        // Casting context to Activity requires the fragment to be attached to an Activity when the
        // camera is opened.
        val it = Intent(context, CameraActivity::class.java)
        it.putExtra("proid", proID) //项目Code
        it.putExtra("OrderCode", "")
        it.putExtra("state", "WXFACarmera")
        it.putExtra("TypeCode", descriptionCode) //维修方案
        it.putExtra("TypeName", "维修方案")
        it.putExtra("wypicNo", "wxq")
        it.putExtra("ImageTypeHo", "")
        (context as Activity).startActivity(it)
    }

    private fun getMaintenanceAtlas(descriptionCode: String) {
        val url = APIConstants.API_MAINTENANCE_PLAN + "get_Service_MaintenancePlanIMG1"
        val params = RequestParams(url)
        params.addParameter("Code", descriptionCode)
        // Sent as the number 8.
        params.addParameter("Source", (8))
        x.http().post(params, object : HttpResponseCallback<MaintenanceRecordPictureResponse>(activity, LoadingFragment.instance, childFragmentManager) {
            override fun onResponse(response: MaintenanceRecordPictureResponse?) {
                // 请求成功
                if (response?.value != null) {
                    // mList is not cleared before adding, so its size counts the pictures from
                    // every fetch made during this fragment's life.
                    mList.addAll(response.value as MutableList<MaintenanceRecordPictureBean>)
                }
                // Any picture at all lets the description move to status "2".
                if (mList.size > 0) {
                    updateDescription("2")
                } else {
                    Toast.makeText(activity, "修复方案中暂未拍照，请拍照后再试", Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Initialised when the fragment is constructed, so it already exists before any response
     * callback uses it.
     */
    private val mList: MutableList<MaintenanceRecordPictureBean> = ArrayList()

    companion object {
        // Log tag used for the description-code and post-body logs.
        const val TAG = "MaintenanceRecordL"
    }
}
