/*
 * Runs the clock-in screen for one coating work record. It loads the record by its CRCode and
 * turns the server's numeric record state into enabled or disabled start, pause, resume and finish
 * buttons. It also lists the data-collection entries for the chosen date. Each state change posts
 * a detail row through insertConstructionRecordDetails, and that call's callback reloads the
 * record, so the buttons are redrawn from the server after each change. Start and resume first ask
 * getPsnStatus whether the person is free; finish goes through the camera, and onResume then
 * checks the project images to post the completion row. Location reporting is switched on at start
 * or resume and off at pause or completion, through the shared Constants.UPContinuedlocation flag.
 */
package cn.com.cymevan.epumping.staff.ecoating.ui

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import cn.com.cymevan.epumping.staff.BaseApplication
import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.constants.Constants.USER
import cn.com.cymevan.epumping.staff.ecoating.adapter.ECoatingPDAAdapter
import cn.com.cymevan.epumping.staff.ecoating.response.GetDataCollectionListResponse
import cn.com.cymevan.epumping.staff.index.MainFragment
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity.Companion.getInstance
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.projectmanage.CoatingInfoListFragment
import cn.com.cymevan.epumping.staff.projectmanage.InventoryManagerFragment
import cn.com.cymevan.epumping.staff.projectmanage.ProductionOrderListFragment
import cn.com.cymevan.epumping.staff.projectmanage.common.response.GetMaterialResponse
import cn.com.cymevan.epumping.staff.utils.BDLocationUtils
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import cn.com.cymevan.epumping.staff.workrecord.common.bean.LstRecordDetailsBean
import cn.com.cymevan.epumping.staff.workrecord.common.response.ConstructionRecordDetailsResponse
import cn.com.cymevan.epumping.staff.workrecord.common.response.ProjectIMGResponse1

import com.selvenor.app.BaseFragment
import com.selvenor.domain.response.CommonResponse
import com.selvenor.domain.response.HttpResponse
import com.selvenor.ui.wheelView.DatePickerWidget
import com.selvenor.utils.StringUtils
import com.selvenor.utils.TimeUtil

import kotlinx.android.synthetic.main.fragment_ecoating_clockin.*

import org.xutils.http.RequestParams
import org.xutils.x

/**
 * 涂装打卡页面
 */
class ECoatingClockInFragment : BaseFragment(R.layout.fragment_ecoating_clockin) {
    /**
     * Built in initView. Its date callback writes txtTime and reloads the data-collection list, so
     * initView must run before txtTime's click listener can show it.
     */
    private lateinit var pickerWidget: DatePickerWidget
    /**
     * Record code sent as CRCode or str_CRCode to every work-hours call, and passed to the camera
     * as OrderCode.
     */
    private var mCRCode: String = ""
    /**
     * Starts from the arguments and is replaced by pro_Code each time the record details load.
     * Requests sent before the first details response use the argument value.
     */
    private var proCode: String = ""
    /**
     * Detail rows from the most recent record load, handed to the clock-in record page; empty
     * until the first response.
     */
    private var lstRecordDetails: List<LstRecordDetailsBean> = emptyList()
    private var adapter = ECoatingPDAAdapter()
    /**
     * Material name from GetMaterial; while it is empty, the inventory page is blocked.
     */
    private var supply: String = ""

    /**
     * 0 pending, 1 in progress, 2 paused, 3 completed. updateState keeps it in step with the
     * buttons, getPsnStatus reads it, and goWaterCamera uses it as its default TypeCode.
     */
    var mState = 0 // 当前状态

    /**
     * Set by getProjectIMG when a start photo exists. Together with a non-zero mState, it lets
     * getPsnStatus change state without asking for a photo.
     */
    var isAlreadyTakenPhotos = false //是否已经拍照
    /**
     * Set when finish is pressed, before the camera opens. The next onResume passes it to
     * getProjectIMG and clears it, so the completion check runs on one resume per finish press.
     */
    private var isCompletion = false //是否点完工 刷新完工调
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mCRCode = arguments?.getString("CRCode", "").toString()
            proCode = arguments?.getString("proCode", "").toString()
            // The text label from getInstance is mapped to a code; a missing or unknown label
            // falls back to 0 (pending).
            mState = when (arguments?.getString("State", "")) {
                "待施工" -> 0
                "正在进行" -> 1
                "暂停" -> 2
                "完成" -> 3
                else -> 0
            }
        }
    }

    override fun updateTitle() {
        val builder = MainFragmentActivity.Builder(MainFragmentActivity.getInstance())
        builder.setTitleTxt("涂装工艺")
        builder.create().show()
    }


    override fun initView() {
        if (arguments != null) {
            // Paints only the state taken from the arguments; the server state replaces it when
            // getConstructionRecordDetails returns.
            updateState(mState)
            txtStaff.text = arguments!!.getString("Staff", "")
        }

        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false

        // The label starts at today's date, and getDataCollectionList sends this label's text as
        // its date, so the label holds the query date.
        txtTime.text = TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD)
        pickerWidget = DatePickerWidget(requireActivity(), 5, false, TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM_DD)
                .setOnDateSelectedListener(object : DatePickerWidget.OnDateSelectedListener {
                    override fun onDateSelected(type: Int, str: String) {
                        txtTime.text = str
                        getDataCollectionList()
                    }
                })
    }

    /**
     * Only a non-null AccessoriesName replaces supply; a null response, value or name leaves the
     * earlier value.
     */
    fun getSupplies() {
        val url = APIConstants.ECOATING_ECT + "GetMaterial"
        val params = RequestParams(url).apply {
            addBodyParameter("prjInfoCode", proCode)
        }
        x.http().post(params, object : HttpResponseCallback<GetMaterialResponse>(context) {
            override fun onResponse(response: GetMaterialResponse?) {
                response?.value?.let {
                    it.AccessoriesName?.let {
                        supply = it
                    }
                }
            }
        })
    }

    override fun initListener() {
        pg_start.setOnClickListener {
            // Start passes 0 to getPsnStatus, which checks the photo and free status before
            // posting anything.
            getPsnStatus(0)
        }

        pg_pause.setOnClickListener {
            // Stays -1 until an item is picked, so confirming without a choice only shows a toast
            // and posts nothing.
            var which = -1
            val items = arrayOf("休息一会儿", "下班了", "有其他工作", "无施工条件", "午休")
            AlertDialog.Builder(activity).apply {
                setIcon(R.drawable.gantanhao)

                setTitle("请选择暂停的原因")
                setSingleChoiceItems(items, -1) { dialog, w -> which = w }
                setPositiveButton("确定") { dialog, _ ->
                    if (which == -1) {
                        toast("请选择暂停原因")
                        return@setPositiveButton
                    }
                    // Pause posts status 1 with the chosen reason as Remark directly, without the
                    // getPsnStatus check, then stops location reporting.
                    insertConstructionRecordDetails(1, items[which])
                    stopMyselfLocation()
                }
                show()
            }
        }

        // 继续
        pg_restart.setOnClickListener {
            // Resume passes 2 to getPsnStatus, which on success posts it as the Status of a new
            // detail row.
            getPsnStatus(2)
        }

        //完工
        pg_end.setOnClickListener {
            // Completion is not posted here. The flag makes the onResume after the camera returns
            // post status 3, once a completion photo is found.
            isCompletion = true
            goWaterCamera(3)
        }

        btnTakePhoto.setOnClickListener {
            // This plain photo button sends the current mState as TypeCode.
            goWaterCamera()
        }

        txtClockInRecord.setOnClickListener {
            // Passes the detail list from the most recent record load.
            getInstance().replaceFragment(ECoatingClockInRecordFragment.getInstance(lstRecordDetails), StackAnimType.LEFT)
        }



        tvECoatingInfo.setOnClickListener {
            val fragment = CoatingInfoListFragment()
            // Hands this fragment's own arguments Bundle to the new page, so the putString below
            // writes the current proCode into the same Bundle this fragment holds.
            fragment.arguments = arguments
            fragment.arguments?.putString("proCode", proCode)
            getInstance().replaceFragment(fragment, StackAnimType.LEFT)
        }

        tvInventoryInfo.setOnClickListener {
            // An empty supply means GetMaterial has not returned a material name.
            if (supply == "") {
                Toast.makeText(requireContext(), "请在项目详情中添加物料后,再试!", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val fragment = InventoryManagerFragment()
            fragment.arguments = arguments
            fragment.arguments?.putString("proCode", proCode)
            getInstance().replaceFragment(fragment, StackAnimType.LEFT)
        }

        tvProductionOrder.setOnClickListener {

            val fragment = ProductionOrderListFragment()
            fragment.arguments = arguments
            fragment.arguments?.putString("proCode", proCode)
            getInstance().replaceFragment(fragment, StackAnimType.LEFT)

        }

        btnPDA.setOnClickListener {
            val fragment = ECoatingPDAFragment.getInstance(proCode)
            // The target fragment and REFRESH_REQUEST_CODE let onActivityResult reload the record
            // when that page reports back.
            fragment.setTargetFragment(this, REFRESH_REQUEST_CODE)
            getInstance().replaceFragment(fragment, StackAnimType.LEFT)
        }

        adapter.setOnItemClickListener { _, _, position, _ ->
            adapter.mList?.get(position)?.let {
                val fragment = ECoatingPDADetailsFragment.getInstance(it)
                fragment.setTargetFragment(this, REFRESH_REQUEST_CODE)
                getInstance().replaceFragment(fragment, StackAnimType.LEFT)
            }
        }

        txtTime.setOnClickListener {
            pickerWidget.show()
        }
    }

    override fun initData() {
        // Details and materials are requested one after the other, but their responses arrive
        // independently.
        getConstructionRecordDetails()
        getSupplies()
    }

    override fun onResume() {
        super.onResume()
        // Runs on first show and after returning from the camera; isUpdate is true only on the
        // first resume after finish was pressed.
        getProjectIMG(isCompletion)
        if (isCompletion) isCompletion = false
    }

    private fun getConstructionRecordDetails() {
        val url = APIConstants.WORKING_HOURS_HOST + "getConstructionRecordDetails"
        val params = RequestParams(url).apply {
            addBodyParameter("CRCode", mCRCode)
        }
        x.http().post(params, object : HttpResponseCallback<ConstructionRecordDetailsResponse>(context) {
            override fun onResponse(response: ConstructionRecordDetailsResponse?) {
                // A null response leaves the screen unchanged.
                response ?: return
                // An empty RecordState counts as 0 (pending). For example, "2" gives the paused
                // layout: only resume and finish are enabled.
                val code = if (StringUtils.isNotEmpty(response.value.RecordState)) {
                    Integer.parseInt(response.value.RecordState)
                } else {
                    0
                }
                updateState(code)

                lstRecordDetails = response.value.lstRecordDetails
                // Updated before getDataCollectionList so the list query uses the server's project
                // code.
                proCode = response.value.pro_Code
                txtProCode.text = response.value.pro_Code
                txtProName.text = response.value.pro_Name
                txtProcess.text = response.value.Process_PName
                // The list is reloaded on every details load, including after each state change.
                getDataCollectionList()
            }
        })
    }

    private fun updateState(state: Int) {
        mState = state
        // Each known state enables only the actions allowed from it; for example, in progress (1)
        // enables pause and finish. Completed (3) and unknown codes enable start again, and
        // unknown codes leave the status text and icon unchanged.
        when (state) {
            0 -> {
                txtStatus.text = "待施工"
                pg_start.isEnabled = true
                pg_pause.isEnabled = false
                pg_restart.isEnabled = false
                pg_end.isEnabled = false

                pg_state.setBackgroundResource(R.drawable.pd_pause1_gray)
            }
            1 -> {
                txtStatus.text = "正在进行"
                pg_start.isEnabled = false
                pg_pause.isEnabled = true
                pg_restart.isEnabled = false
                pg_end.isEnabled = true
                pg_state.setBackgroundResource(R.drawable.pd_start1_gray)
            }
            2 -> {
                txtStatus.text = "暂停"
                pg_start.isEnabled = false
                pg_pause.isEnabled = false
                pg_restart.isEnabled = true
                pg_end.isEnabled = true
                pg_state.setBackgroundResource(R.drawable.pd_pause1_gray)

            }
            3 -> {
                txtStatus.text = "完成"
                pg_start.isEnabled = true
                pg_pause.isEnabled = false
                pg_restart.isEnabled = false
                pg_end.isEnabled = false
                pg_state.setBackgroundResource(R.drawable.pd_end1_gray)
            }
            else -> {
                pg_start.isEnabled = true
                pg_pause.isEnabled = false
                pg_restart.isEnabled = false
                pg_end.isEnabled = false
            }
        }
    }

    /**
     * The detail row is sent as a one-element JSON array in jsonData, with the token beside it.
     * For example, a pause sends Remark (the chosen reason), CRCode and Status 1. The callback
     * reloads the record whatever the response holds.
     */
    fun insertConstructionRecordDetails(state: Int, remark: String = "") {
        val url = APIConstants.WORKING_HOURS_HOST + "insertConstructionRecordDetails"
        val params = RequestParams(url)

        // Has no URL; it only builds the JSON object string for jsonData.
        val iParams = RequestParams().apply {
            addParameter("Remark", remark)
            addParameter("CRCode", mCRCode)
            addParameter("Status", state)
        }
        params.addParameter("token", USER.token)
        params.addParameter("jsonData", "[" + iParams.toJSONString() + "]")
        x.http().post(params, object : HttpResponseCallback<HttpResponse>(context) {
            override fun onResponse(response: HttpResponse) {
                getConstructionRecordDetails()
            }

        })
    }

    private fun getProjectIMG(isUpdate: Boolean = false) {
        val url = APIConstants.WORKING_HOURS_HOST + "getProjectIMG"
        val params = RequestParams(url).apply {
            addBodyParameter("str_CRCode", mCRCode)
        }
        x.http().post(params, object : HttpResponseCallback<ProjectIMGResponse1>(context) {
            override fun onResponse(response: ProjectIMGResponse1) {
                // Matches substrings of the value's text rather than parsed fields. ImgStatus='0'
                // marks an existing start photo; if it is absent, the flag keeps its earlier
                // value.
                if (response.value.toString().contains("ImgStatus='0'")) isAlreadyTakenPhotos = true  // 已有开工照片
                // A completion photo (ImgStatus='3') posts status 3 and stops location only when
                // isUpdate is true. Ordinary resumes therefore never complete the record.
                if (response.value.toString().contains("ImgStatus='3'") && isUpdate) {
                    insertConstructionRecordDetails(3)
                    stopMyselfLocation()
                }
            }
        })
    }

    private fun getDataCollectionList() {
        val url = APIConstants.DATA_COLLECTION + "GetDataCollectionList"
        val params = RequestParams(url).apply {
            addParameter("token", USER.token)
            addParameter("proCode", proCode)
            // Sends the label text, which is today or the date picked in pickerWidget.
            addParameter("date", txtTime.text)
        }
        x.http().post(params, object : HttpResponseCallback<GetDataCollectionListResponse>(context) {
            override fun onResponse(t: GetDataCollectionListResponse?) {
                // A null response or value keeps the current list.
                t?.value?.let {
                    adapter.setList(it)
                }

            }

        })
    }

    /**
     *  判断是否有正在进行的工序
     */
    private fun getPsnStatus(state: Int) {
        val url = APIConstants.WORKING_HOURS_HOST + "getPsnStatus"
        val params = RequestParams(url).apply {
            addBodyParameter("token", USER.token)
        }
        x.http().post(params, object : HttpResponseCallback<CommonResponse>(activity) {
            override fun onResponse(response: CommonResponse) {
                // toBoolean counts only a case-insensitive "true" as free.
                val isFree = response.value.toBoolean()
                // The photo check comes first. With no start photo and state pending, only the
                // photo toast shows, whatever isFree is. Next, a busy person gets the busy toast.
                // A requested state of 1 is refused with a toast. Start (0) or resume (2) posts
                // the row and turns location on; for example, with mState 2 and isFree true,
                // resume posts Status 2.
                if (isAlreadyTakenPhotos || mState != 0) { // 已经有记录了 可直接改变状态不需要拍照
                    if (isFree) {
                        if (state != 1) {
                            insertConstructionRecordDetails(state)// 为空时可进行当前操作
                            startMyselfLocation()
                        } else {
                            toast("拍照记录后,方可暂停！")
                        }
                    } else {
                        toast("已有工序正在进行，请暂停后再进行操作")
                    }

                } else {
                    toast("开始前,请拍照!") // 无记录需求先拍照
                }

            }
        })
    }

    /**
     * Finish passes 3 and other callers use mState. The camera result is not awaited here;
     * onResume handles the return.
     */
    private fun goWaterCamera(state: Int = mState) {
        val intent = Intent(getInstance(), CameraActivity::class.java)
        intent.putExtra("proid", proCode)
        intent.putExtra("OrderCode", mCRCode)
        intent.putExtra("state", "workrecord")
        intent.putExtra("TypeCode", state.toString())
        intent.putExtra("TypeName", "数据采集")
        intent.putExtra("wypicNo", "wxq")
        intent.putExtra("ImageTypeHo", "wxq")
        startActivity(intent)
    }

    /**
     * Only REFRESH_REQUEST_CODE reloads the record details.
     */
    override fun onActivityResult(requestCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultData)
        if (REFRESH_REQUEST_CODE == requestCode) {
            getConstructionRecordDetails()
        }
    }

    private fun startMyselfLocation() {
        // Both branches set the flag to true; the location client is started only when the named
        // service is not already running.
        if (MainFragment.isServiceRunning(BaseApplication.getInstance(), "com.baidu.location.f")) {
            Constants.UPContinuedlocation = true
        } else {
            Constants.UPContinuedlocation = true
            BDLocationUtils.getInstance().apply {
                doLocation(activity)
                mLocationClient.start()
            }
        }
    }

    fun stopMyselfLocation() {
        // The location client is stopped only when the named service is running; the flag is
        // cleared in both branches.
        if (MainFragment.isServiceRunning(BaseApplication.getInstance(), "com.baidu.location.f")) {
            Constants.UPContinuedlocation = false
            BDLocationUtils.getInstance().apply {
                doLocation(activity)
                mLocationClient.stop()
            }

        } else {
            Constants.UPContinuedlocation = false
        }
    }

    companion object {
        /**
         * Request code shared by the PDA list and PDA detail pages so both trigger a reload here.
         */
        private const val REFRESH_REQUEST_CODE = 307

        /**
         * State is passed as a text label and turned into 0 to 3 by onCreate; unknown labels
         * become 0.
         */
        fun getInstance(mCRCode: String, mState: String, mStaff: String, proCode: String): ECoatingClockInFragment {
            val args = Bundle().apply {
                putString("CRCode", mCRCode)
                putString("State", mState)
                putString("Staff", mStaff)
                putString("proCode", proCode)
            }
            return ECoatingClockInFragment().apply { arguments = args }
        }
    }

}
