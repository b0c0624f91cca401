/*
 * Shows five photo slots for one repaired part and, on each resume, fetches the part's uploaded
 * images, placing the first image of each status 0 to 4 as a thumbnail in the matching slot.
 * Tapping a slot opens CameraActivity with that slot's index, and the app bar's right text or
 * imageView10 opens ImagePage3Activity with every fetched path. The shared list is filled by
 * getMaintenancePlanIMG and emptied before each fetch and after each launch of the viewer.
 * Arguments read in onCreate feed both the request and the camera intent.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.activity.ImagePage3Activity
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MaintenancePlanIMGResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import com.selvenor.app.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import java.io.Serializable
import org.xutils.http.RequestParams
import org.xutils.x

/**
 * Uses the parts_carmera layout, which must contain imageView0 to imageView4 and imageView10 for
 * initListener and the thumbnail loading to find them.
 */
class AfterPartsCarmeraFragment : BaseFragment(R.layout.parts_carmera) {

    /**
     * Read from the "Code" argument; sent as CheckCode in the image request and as TypeCode to the
     * camera, and a null value skips fetching in onResume.
     */
    var code: String? = null

    /**
     * Read from the "pro_Code" argument and passed to the camera as "proid".
     */
    var proCode: String? = null

    /**
     * Read from the "Name" argument and passed to the camera as "TypeName".
     */
    var name: String? = null

    /**
     * Created with this fragment, so Glide ties its loads to the fragment's lifecycle.
     */
    var mGlide: RequestManager? = null

    /**
     * Image paths without the host; the host travels to the viewer as a separate extra.
     */
    val list = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave these fields null, and Kotlin's toString on null later sends the
        // text "null" to the camera.
        proCode = arguments?.getString("pro_Code")
        code = arguments?.getString("Code")
        name = arguments?.getString("Name")
        mGlide = Glide.with(this)
    }

    override fun updateTitle() {
        val builder = MainFragmentActivity.Builder(activity as MainFragmentActivity)
        builder.setTitleTxt("修后部件拍照")
        builder.setRightTxt("查看照片")
        builder.setOnAppBarEventListener(object : AppBarEventManager() {
            override fun onTxtRightClick() {
                super.onTxtRightClick()
                // The list is non-empty only when a fetch since the last clear returned images.
                if (list.size > 0) {
                    activity?.let {
                        val intent = Intent()
                        intent.setClass(it, ImagePage3Activity::class.java)
                        intent.putExtra("image_page_url_host", APIConstants.FILE_API_HOST)
                        intent.putExtra("image_page_array", list as Serializable)
                        it.startActivity(intent)
                        // Emptying the list after launch makes a second tap show the toast until
                        // the next onResume refills it.
                        list.clear()
                    }
                } else {
                    Toast.makeText(context, "暂无照片", Toast.LENGTH_SHORT).show()
                }
            }
        })
        builder.create().show()
    }


    override fun onResume() {
        super.onResume()
        // Clearing first keeps repeated resumes, such as returning from the camera, from adding
        // the same paths twice.
        if (code != null) {
            list.clear()
            getMaintenancePlanIMG()
        }
    }


    override fun initData() {
    }

    override fun initView() {
    }

    override fun initListener() {
        // Each slot sends its index as viewCode, matching the imgStatus used to pick its
        // thumbnail, so imageView2 sends "2" and shows an image with status 2.
        requireView().findViewById<ImageView>(R.id.imageView0).setOnClickListener {
            goPartWaterCamera(proCode.toString(), name.toString(), code.toString(), "0")
        }
        requireView().findViewById<ImageView>(R.id.imageView1).setOnClickListener {
            goPartWaterCamera(proCode.toString(), name.toString(), code.toString(), "1")
        }
        requireView().findViewById<ImageView>(R.id.imageView2).setOnClickListener {
            goPartWaterCamera(proCode.toString(), name.toString(), code.toString(), "2")
        }
        requireView().findViewById<ImageView>(R.id.imageView3).setOnClickListener {
            goPartWaterCamera(proCode.toString(), name.toString(), code.toString(), "3")
        }
        requireView().findViewById<ImageView>(R.id.imageView4).setOnClickListener {
            goPartWaterCamera(proCode.toString(), name.toString(), code.toString(), "4")
        }
        // Same viewer launch and toast as the app bar's right text in updateTitle.
        requireView().findViewById<ImageView>(R.id.imageView10).setOnClickListener {
            val intent = Intent()
            if (list.size > 0) {
                intent.setClass(context, ImagePage3Activity::class.java)
                intent.putExtra("image_page_url_host", APIConstants.FILE_API_HOST)
                intent.putExtra("image_page_array", list as Serializable)
                activity?.startActivity(intent)
                list.clear()
            } else {
                Toast.makeText(context, "暂无照片", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 部件水印照片
     */
    private fun goPartWaterCamera(
        proID: String,
        partsName: String,
        partsCode: String,
        viewCode: String
    ) {
        run {
            // Because run is inline, this return leaves goPartWaterCamera itself, so no camera is
            // opened when WXPOWER is false.
            if (!Constants.WXPOWER) {
                Toast.makeText(activity, "项目相关人员，方可操作", Toast.LENGTH_LONG).show()
                return
            }
            // Only OrderCode varies between slots; state, wypicNo and ImageTypeHo are fixed for
            // every call.
            val intent = Intent(context, CameraActivity::class.java).apply {
                putExtra("proid", proID)
                putExtra("OrderCode", viewCode)
                putExtra("state", "PAfterRepair")
                putExtra("TypeCode", partsCode)
                putExtra("TypeName", partsName)
                putExtra("wypicNo", "wxh")
                putExtra("ImageTypeHo", "")
            }
            (context as Activity).startActivity(intent)
        }
    }

    private fun getMaintenancePlanIMG() {
        // Posts CheckCode as the current code with ImgType "100"; the reply arrives in onResponse.
        val url = APIConstants.API_MAINTENANCE_PLAN + "getService_ComprehensiveChecklistImg"
        val params = RequestParams(url)
        params.addParameter("CheckCode", code)
        params.addParameter("ImgType", "100")
        x.http().post(params, object : HttpResponseCallback<MaintenancePlanIMGResponse>(context) {
            override fun onResponse(t: MaintenancePlanIMGResponse?) {
                // A null response or value is skipped. An empty value returns
                // early, leaving the thumbnails and list as they were.
                t?.value?.let {
                    if (it.isEmpty()) {
                        return
                    }
                    val sheS1 = mutableListOf<String>()
                    val sheS2 = mutableListOf<String>()
                    val sheS3 = mutableListOf<String>()
                    val sheS4 = mutableListOf<String>()
                    val sheS5 = mutableListOf<String>()
                    // Every path goes into the list whatever its status, so statuses [0, 0, 3, 7]
                    // give four list entries, two status-0 paths, one status-3 path, and the
                    // status-7 image appears only in the viewer.
                    it.forEach { img ->
                        list.add(img.imgSrc)
                        when (img.imgStatus) {
                            0 -> sheS1.add(img.imgSrc)
                            1 -> sheS2.add(img.imgSrc)
                            2 -> sheS3.add(img.imgSrc)
                            3 -> sheS4.add(img.imgSrc)
                            4 -> sheS5.add(img.imgSrc)
                        }
                    }
                    // The reply can arrive after the view is destroyed, and requireView would then
                    // throw, so loading stops here; the list has already been filled.
                    if (view == null) {
                        return
                    }
                    // Only the first image of a status is shown, and a slot with no image of its
                    // status keeps whatever it showed before.
                    if (sheS1.size > 0) {
                        // The placeholder shows while loading, and thumbnail(0.5f) first loads a
                        // half-size version.
                        mGlide?.load(APIConstants.FILE_API_HOST + sheS1[0])
                            ?.centerCrop()
                            ?.dontAnimate()
                            ?.dontTransform()
                            ?.placeholder(R.mipmap.ic_placeholder)
                            ?.thumbnail(0.5f)
                            ?.into(requireView().findViewById<ImageView>(R.id.imageView0))
                    }
                    if (sheS2.size > 0) {
                        // Same load as above for status 1 into imageView1.
                        mGlide?.load(APIConstants.FILE_API_HOST + sheS2[0])
                            ?.centerCrop()
                            ?.dontAnimate()
                            ?.dontTransform()
                            ?.placeholder(R.mipmap.ic_placeholder)
                            ?.thumbnail(0.5f)
                            ?.into(requireView().findViewById<ImageView>(R.id.imageView1))
                    }
                    if (sheS3.size > 0) {
                        // Same load for status 2 into imageView2.
                        mGlide?.load(APIConstants.FILE_API_HOST + sheS3[0])
                            ?.centerCrop()
                            ?.dontAnimate()
                            ?.dontTransform()
                            ?.placeholder(R.mipmap.ic_placeholder)
                            ?.thumbnail(0.5f)
                            ?.into(requireView().findViewById<ImageView>(R.id.imageView2))
                    }
                    if (sheS4.size > 0) {
                        // Same load for status 3 into imageView3.
                        mGlide?.load(APIConstants.FILE_API_HOST + sheS4[0])
                            ?.centerCrop()
                            ?.dontAnimate()
                            ?.dontTransform()
                            ?.placeholder(R.mipmap.ic_placeholder)
                            ?.thumbnail(0.5f)
                            ?.into(requireView().findViewById<ImageView>(R.id.imageView3))
                    }
                    if (sheS5.size > 0) {
                        // Same load for status 4 into imageView4, the last slot.
                        mGlide?.load(APIConstants.FILE_API_HOST + sheS5[0])
                            ?.centerCrop()
                            ?.dontAnimate()
                            ?.dontTransform()
                            ?.placeholder(R.mipmap.ic_placeholder)
                            ?.thumbnail(0.5f)
                            ?.into(requireView().findViewById<ImageView>(R.id.imageView4))
                    }
                }
            }
        })
    }
}
