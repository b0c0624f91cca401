/*
 * Shows four photo slots for one repair order (nameplate or repair mark, overall view, fault
 * location, key part) and keeps a flat list of every matching server image for a full-size viewer.
 * onCreate reads the order codes from the arguments and registers for EventBus, and each onResume
 * clears the list and fetches the order's images again. initImg sorts the fetched images into the
 * four slots by stateCode and imgStatus, then fills the list and the slot views. Tapping a slot
 * opens CameraActivity in before-repair or after-repair mode. onPhotoEvent then puts a returned
 * photo path into whichever slot is tagged "camera_target".
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.activity.ImagePage3Activity
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenancePlanIMG
import cn.com.cymevan.epumping.staff.projectmanage.common.event.PhotoEvent
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MaintenancePlanIMGResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import com.selvenor.app.BaseFragment
import com.selvenor.utils.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import java.io.Serializable
import kotlinx.android.synthetic.main.fragment_device_photo.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.xutils.http.RequestParams
import org.xutils.x

/**
 * 设备拍照fragment
 */
class DevicePhotoFragment : BaseFragment(R.layout.fragment_device_photo) {
    /**
     * Read in onCreate from argument keys "pro_Code", "wxCode" and "state", and null when a key is
     * absent. When stateCode is "0", taps go to the before-repair camera and initImg keeps
     * imgStatus 0. When it is "1", taps go to the after-repair camera and initImg keeps imgStatus
     * 1. Any other value, null included, goes to the after-repair camera but keeps no images.
     */
    private var proCode: String? = null
    private var wxCode: String? = null
    private var stateCode: String? = null
    /**
     * Bound to this fragment's lifecycle in onCreate; initImg calls it through safe calls, so it
     * loads nothing while this is null.
     */
    private var mGlide: RequestManager? = null

    /**
     * Relative image paths handed to the viewer. It is cleared in every onResume and refilled by
     * initImg in slot order: nameplate, overall, fault, key part.
     */
    private var list: MutableList<String> = ArrayList()

    /**
     * Back and left buttons both call sendResult with an empty Bundle before the default handling
     * runs.
     */
    override fun updateTitle() {
        val activity = activity as MainFragmentActivity?
        val builder = MainFragmentActivity.Builder(activity!!)
        builder.setTitleTxt("设备拍照")
        builder.setRightTxt("查看照片")
        builder.setOnAppBarEventListener(object : AppBarEventManager() {

                override fun onBackClick(): Boolean {
                    sendResult(Bundle())
                    return super.onBackClick()
                }

                override fun onBtnLeftClick(): Boolean {
                    sendResult(Bundle())
                    return super.onBtnLeftClick()
                }

                // run is inline, so the return below exits onTxtRightClick itself and skips the
                // viewer launch when there are no images yet.
                override fun onTxtRightClick() {
                    super.onTxtRightClick()
                    this@DevicePhotoFragment.activity?.run {
                        if (list.size <= 0) {
                            AppUtils.showToast(context, "暂无图片")
                            return
                        }
                        val intent = Intent()
                        intent.setClass(this, ImagePage3Activity::class.java)
                        intent.putExtra("image_page_url_host", APIConstants.FILE_API_HOST)
                        // The cast holds because list is only ever the ArrayList it was created
                        // as. The viewer receives host and relative paths separately.
                        intent.putExtra("image_page_array", list as Serializable)
                        startActivity(intent)
                    }
                }
            })
        builder.create().show()
    }

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onPhotoEvent receives events for the
        // fragment's whole life, not just while it is visible.
        EventBus.getDefault().register(this)
        proCode = arguments?.getString("pro_Code")
        wxCode = arguments?.getString("wxCode")
        stateCode = arguments?.getString("state")
        mGlide = Glide.with(this)
    }

    override fun initData() {

    }

    override fun initListener() {


        // String?.equals is null-safe, so a null stateCode takes the after-repair branch. A null
        // code is sent as the text "null" by toString(). Example: stateCode "0" sends state
        // "BRepair", TypeCode "1" and TypeName "整体 修前".
        imgOverallPhotos.setOnClickListener {
            if (stateCode.equals("0")) {//未维修
                goWatercamera(proCode.toString(), wxCode.toString(), "整体 修前", 1)
            } else {
                goAWatercamera(proCode.toString(), wxCode.toString(), "整体 修后", 1)
            }
        }

        imgFaultLocation.setOnClickListener {
            if (stateCode.equals("0")) {//未维修
                goWatercamera(proCode.toString(), wxCode.toString(), "故障位置 修前", 2)
            } else {
                goAWatercamera(proCode.toString(), wxCode.toString(), "故障位置 修后", 2)
            }
        }

        // Type 0 here matches imgType 0 in initImg, so a new shot and the fetched images land in
        // the same slot.
        imgNameplate.setOnClickListener {
            if (stateCode.equals("0")) {//未维修
                goWatercamera(proCode.toString(), wxCode.toString(), "铭牌/维修标记 修前", 0)
            } else {
                goAWatercamera(proCode.toString(), wxCode.toString(), "铭牌/维修标记 修后", 0)
            }
        }

        imgVitalPart.setOnClickListener {
            if (stateCode.equals("0")) {
                goWatercamera(proCode.toString(), wxCode.toString(), "关键部位 修前", 3)
            } else {
                goAWatercamera(proCode.toString(), wxCode.toString(), "关键部位 修后", 3)
            }
        }

    }

    /**
     * Only slots whose tag is "camera_target" receive event.path, and each is retagged
     * "cancel_target" so a later event leaves it alone. If several slots carry that tag at once,
     * they all show the same photo. The path is loaded as given, without the FILE_API_HOST prefix
     * that server images use.
     */
    @Subscribe
    fun onPhotoEvent(event: PhotoEvent) {
        val overallPhotosImg = imgOverallPhotos
        Log.i("TAGTAG", "imgOverallPhotos = " +
                overallPhotosImg.tag)

        val faultLocationImg = imgFaultLocation
        Log.i("TAGTAG", "imgFaultLocation = " +
                faultLocationImg.tag)

        val nameplateImg = imgNameplate
        Log.i("TAGTAG", "imgNameplate = " +
                nameplateImg.tag)

        val vitalPartImg = imgVitalPart
        Log.i("TAGTAG", "imgVitalPart = " +
                vitalPartImg.tag)

        if (overallPhotosImg.tag == "camera_target") {
            imgOverallPhotos.tag = "cancel_target"
            Glide.with(this)
                .load(event.path)
                .centerCrop()
                .dontAnimate()
                .dontTransform()
                .placeholder(R.mipmap.ic_placeholder)
                .thumbnail(0.5F)
                .into(imgOverallPhotos)
        }

        if(faultLocationImg.tag == "camera_target"){
            imgFaultLocation.tag = "cancel_target"
            Glide.with(this)
                .load(event.path)
                .centerCrop()
                .dontAnimate()
                .dontTransform()
                .placeholder(R.mipmap.ic_placeholder)
                .thumbnail(0.5F)
                .into(imgFaultLocation)
        }

        if(nameplateImg.tag == "camera_target"){
            imgNameplate.tag = "cancel_target"
            Glide.with(this)
                .load(event.path)
                .centerCrop()
                .dontAnimate()
                .dontTransform()
                .placeholder(R.mipmap.ic_placeholder)
                .thumbnail(0.5F)
                .into(imgNameplate)
        }

        if(vitalPartImg.tag == "camera_target"){
            imgVitalPart.tag = "cancel_target"
            Glide.with(this)
                .load(event.path)
                .centerCrop()
                .dontAnimate()
                .dontTransform()
                .placeholder(R.mipmap.ic_placeholder)
                .thumbnail(0.5F)
                .into(imgVitalPart)
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing before the refetch keeps entries from doubling each time the user comes back
        // from the camera or the viewer.
        list.clear()
        // wxCode is sent as MaintenancePlanCode. When it is null nothing is fetched, the list
        // stays empty and the viewer button only shows a toast.
        wxCode?.run { getMaintenancePlanIMG(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //自定义相机
    private fun startCamera(imageView: ImageView) {
        val intent = Intent(getActivity(), CameraActivity::class.java)
        intent.putExtra("proid", "")
        intent.putExtra("OrderCode", "")
        intent.putExtra("state", "wy")
        intent.putExtra("TypeCode", "workercamera")
        intent.putExtra("TypeName", "00")
        intent.putExtra("ImageTypeHo", "00")
        startActivity(intent)
    }

    /**
     * 拍摄 0铭牌、维修  1整体  2故障 3关键部位
     *
     * @param proId    项目编号
     * @param OrderNo  工单号
     * @param TypeName 拍摄类型名称
     * @param imgtype  0铭牌、维修标记  1整体  2故障 3关键部位
     */

    private fun goWatercamera(
        proId: String,
        OrderNo: String,
        TypeName: String,
        imgtype: Int
    ) {
        // When WXPOWER is false the user may only look, so the camera never opens. This method
        // differs from goAWatercamera only in sending state "BRepair" instead of "ARepair".
        if (Constants.WXPOWER) {// true 为有权限操作  false 只能查看
            val intent = Intent(getActivity(), CameraActivity::class.java)
            intent.putExtra("proid", proId)
            intent.putExtra("OrderCode", OrderNo)
            intent.putExtra("state", "BRepair")
            intent.putExtra("TypeCode", imgtype.toString())  //0铭牌、维修标记  1整体 2故障 3关键部位
            intent.putExtra("TypeName", TypeName)
            intent.putExtra("wypicNo", "wxq")
            intent.putExtra("ImageTypeHo", "")
            startActivity(intent)
        } else {
            Toast.makeText(getActivity(), "项目相关人员，方可操作", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * 拍摄 0铭牌、维修  1整体  2故障 3关键部位
     *
     * @param proId    项目编号
     * @param OrderNo  工单号
     * @param TypeName 拍摄类型名称
     * @param imgtype  0铭牌、维修标记  1整体  2故障 3关键部位
     */
    private fun goAWatercamera(
        proId: String,
        OrderNo: String, TypeName: String, imgtype: Int
    ) {
        // Same gate and extras as goWatercamera, except state is "ARepair" for after-repair shots.
        if (Constants.WXPOWER) {// true 为有权限操作  false 只能查看
            val intent = Intent(getActivity(), CameraActivity::class.java)
            intent.putExtra("proid", proId)
            intent.putExtra("OrderCode", OrderNo)
            intent.putExtra("state", "ARepair")
            intent.putExtra("TypeCode", imgtype.toString())  //0铭牌、维修标记  1整体 2故障 3关键部位
            intent.putExtra("TypeName", TypeName)
            intent.putExtra("wypicNo", "wxq")
            intent.putExtra("ImageTypeHo", "")
            startActivity(intent)
        } else {
            Toast.makeText(getActivity(), "项目相关人员，方可操作", Toast.LENGTH_LONG).show()
        }
    }

    //获取维修计划图片
    private fun getMaintenancePlanIMG(maintenancePlanCode: String) {

        // The request is a POST to the maintenance-plan API base plus this endpoint name. The
        // reply reaches onResponse through HttpResponseCallback.
        val url = APIConstants.API_MAINTENANCE_PLAN + "get_Service_MaintenancePlanIMG"
        val params = RequestParams(url)
        params.addParameter("MaintenancePlanCode", maintenancePlanCode)
        x.http().post(params, object :
            HttpResponseCallback<MaintenancePlanIMGResponse>(context) {
            override fun onResponse(result: MaintenancePlanIMGResponse?) {
                // result!! throws if the callback passes null. An empty value leaves the list
                // empty and the slot images untouched.
                if (result!!.value.isEmpty()) {//如果返回值为空  直接返回
                    return
                }

                initImg(result.value)
            }

        })
    }

    /**
     * 初始化图片
     */
    private fun initImg(value: MutableList<MaintenancePlanIMG>) {

        // One bucket per slot, matching imgType 0 to 3. Items with any other imgType are dropped.
        val nameplateSrcs: MutableList<String> = ArrayList()
        val overallSrcs: MutableList<String> = ArrayList()
        val faultSrcs: MutableList<String> = ArrayList()
        val vitalSrcs: MutableList<String> = ArrayList()

        value.forEach {
            // return@forEach only skips the current item, so a null stateCode skips every item and
            // all buckets stay empty. Example: stateCode "1" with an item of imgStatus 1 and
            // imgType 2 puts its imgSrc in faultSrcs. An item with imgStatus 0 is ignored in that
            // state.
            val state = stateCode ?: return@forEach
            when (state) {
                "1" -> {//修后
                    if (it.imgStatus == 1) { //0 =  修前 1 = 修后
                        when (it.imgType) {
                            0 -> {//铭牌
                                nameplateSrcs.add(it.imgSrc)
                            }
                            1 -> {//整体
                                overallSrcs.add(it.imgSrc)
                            }
                            2 -> {//故障位置
                                faultSrcs.add(it.imgSrc)
                            }
                            3 -> {//关键部位
                                vitalSrcs.add(it.imgSrc)
                            }
                        }
                    }
                }
                "0" -> {//修前
                    if (it.imgStatus == 0) {
                        when (it.imgType) {
                            0 -> {//铭牌
                                nameplateSrcs.add(it.imgSrc)
                            }
                            1 -> {//整体
                                overallSrcs.add(it.imgSrc)
                            }
                            2 -> {//故障位置
                                faultSrcs.add(it.imgSrc)
                            }
                            3 -> {//关键部位
                                vitalSrcs.add(it.imgSrc)
                            }
                        }
                    }
                }
            }

        }
        //集合大图列表添加对应位置图 点击查看大图 顺序为 nameplateSrcs  overallSrcs faultSrcs vitalSrcs
        list.addAll(nameplateSrcs)
        // This appends to what is already in the list, so it relies on onResume clearing the list
        // first. Example: two nameplate images and one fault image give [n0, n1, f0].
        list.addAll(overallSrcs)
        list.addAll(faultSrcs)
        list.addAll(vitalSrcs)

        //为ImageView赋值

        if (nameplateSrcs.size > 0) {
            // Only the first image of each bucket is shown, loaded from FILE_API_HOST plus its
            // relative path. A slot with an empty bucket keeps whatever it showed before.
            mGlide?.load(APIConstants.FILE_API_HOST + nameplateSrcs[0])
                ?.centerCrop()
                ?.dontAnimate()
                ?.dontTransform()
                ?.placeholder(R.mipmap.ic_placeholder)
                ?.thumbnail(0.5F)
                ?.into(imgNameplate)
        }
        if (overallSrcs.size > 0) {
            mGlide?.load(APIConstants.FILE_API_HOST + overallSrcs[0])
                ?.centerCrop()
                ?.dontAnimate()
                ?.dontTransform()
                ?.placeholder(R.mipmap.ic_placeholder)
                ?.thumbnail(0.5F)
                ?.into(imgOverallPhotos)
        }
        if (faultSrcs.size > 0) {
            mGlide?.load(APIConstants.FILE_API_HOST + faultSrcs[0])
                ?.centerCrop()
                ?.dontAnimate()
                ?.dontTransform()
                ?.placeholder(R.mipmap.ic_placeholder)
                ?.thumbnail(0.5F)
                ?.into(imgFaultLocation)
        }
        if (vitalSrcs.size > 0) {
            mGlide?.load(APIConstants.FILE_API_HOST + vitalSrcs[0])
                ?.centerCrop()
                ?.dontAnimate()
                ?.dontTransform()
                ?.placeholder(R.mipmap.ic_placeholder)
                ?.thumbnail(0.5F)
                ?.into(imgVitalPart)
        }
    }

}
