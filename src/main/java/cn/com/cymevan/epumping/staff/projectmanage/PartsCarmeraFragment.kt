/*
 * Shows five photo slots for one part and loads the part's existing photos into them. onCreate
 * reads the project code, check code and part name from the arguments. Each onResume clears the
 * shared `list` and posts a request for that check code. The response fills `list` with every
 * returned image path and draws the first photo of each status into its slot. Tapping a slot opens
 * CameraActivity with the slot index, and only when Constants.WXPOWER is set. Tapping imageView10
 * or the app-bar right text sends `list` to ImagePage3Activity and then empties it.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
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

//部件拍照
class PartsCarmeraFragment : BaseFragment(R.layout.parts_carmera) {
    var name: String? = null//部件名字
    var proCode: String? = null//项目ID
    var code: String? = null
    /**
     * Relative image paths, one per returned record, in server order, records of any status
     * included. It is filled only in getMaintenancePlanIMG. ImagePage3Activity gets FILE_API_HOST
     * as a separate extra next to it.
     */
    val list: MutableList<String> = ArrayList()
    /**
     * Tied to this fragment's lifecycle through Glide.with(this). It is set in onCreate, before
     * any response can arrive.
     */
    var mGlide: RequestManager? = null
    override fun initView() {
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read once. A missing key leaves its field null, and a null `code` later
        // stops every photo fetch.
        val arguments = arguments
        proCode = arguments?.getString("pro_Code")
        code = arguments?.getString("Code")
        name = arguments?.getString("Name")
        mGlide = Glide.with(this)
    }

    /**
     * The right text does the same as imageView10: it opens the viewer with `list` if that holds
     * paths, and shows a toast otherwise.
     */
    override fun updateTitle() {
        val builder = MainFragmentActivity.Builder(activity as MainFragmentActivity)
        builder.setTitleTxt("部件拍照")
        builder.setRightTxt("查看照片")
        builder.setOnAppBarEventListener(object : AppBarEventManager(){
            override fun onTxtRightClick() {
                super.onTxtRightClick()
                if (list.size > 0) {
                    activity?.apply {
                        val intent = Intent()
                        intent.setClass(this, ImagePage3Activity::class.java)
                        intent.putExtra("image_page_url_host", APIConstants.FILE_API_HOST)
                        intent.putExtra("image_page_array", list as Serializable)
                        startActivity(intent)
                        // Emptying here means a second tap before the next onResume shows the
                        // no-photos toast.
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
        // Clearing before the fetch keeps repeated resumes, such as coming back from the camera,
        // from adding the same paths twice.
        if (code != null) {
            list.clear()
            getMaintenancePlanIMG()
        }
    }

    /**
     * Slots imageView0 to imageView4 send "0" to "4" as OrderCode. These match the imgStatus
     * values that getMaintenancePlanIMG uses to pick a slot, so a photo taken from slot 2 should
     * come back under status 2.
     */
    override fun initListener() {
        view!!.findViewById<ImageView>(R.id.imageView0).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                goPartWaterCamera(proCode.toString(), name.toString(), code.toString(), "0")
            }
        })
        view!!.findViewById<ImageView>(R.id.imageView1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                goPartWaterCamera(proCode.toString(), name.toString(), code.toString(), "1")
            }
        })
        view!!.findViewById<ImageView>(R.id.imageView2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                goPartWaterCamera(proCode.toString(), name.toString(), code.toString(), "2")
            }
        })
        view!!.findViewById<ImageView>(R.id.imageView3).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                goPartWaterCamera(proCode.toString(), name.toString(), code.toString(), "3")
            }
        })
        view!!.findViewById<ImageView>(R.id.imageView4).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                goPartWaterCamera(proCode.toString(), name.toString(), code.toString(), "4")
            }
        })
        // imageView10 opens the viewer instead of the camera and matches the app-bar right-text
        // handler, including clearing `list` after launch.
        view!!.findViewById<ImageView>(R.id.imageView10).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent()
                if (list.size > 0) {
                    intent.setClass(context!!, ImagePage3Activity::class.java)
                    intent.putExtra("image_page_url_host", APIConstants.FILE_API_HOST)
                    intent.putExtra("image_page_array", list as Serializable)
                    activity?.apply {
                        startActivity(intent)
                    }
                    list.clear()
                } else {
                    Toast.makeText(context, "暂无照片", Toast.LENGTH_SHORT).show()
                }
            }
        })


    }


    /**
     * ProID goes to "proid", ViewCode to "OrderCode", PartsCode to "TypeCode" and PartsName to
     * "TypeName". "state", "wypicNo" and "ImageTypeHo" are fixed values. When WXPOWER is false,
     * only a toast is shown and nothing is launched.
     */
    private fun goPartWaterCamera(ProID: String, PartsName: String, PartsCode: String, ViewCode: String) {
        if (Constants.WXPOWER) {
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra("proid", ProID)
            intent.putExtra("OrderCode", ViewCode)
            intent.putExtra("state", "PRepair")
            intent.putExtra("TypeCode", PartsCode)
            intent.putExtra("TypeName", PartsName)
            intent.putExtra("wypicNo", "wxq")
            intent.putExtra("ImageTypeHo", "")
            (context as Activity).startActivity(intent)
        } else {
            Toast.makeText(activity, "项目相关人员，方可操作", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Posts CheckCode set to `code` and an empty ImgType. The result arrives later in the
     * HttpResponseCallback's onResponse.
     */
    private fun getMaintenancePlanIMG() {
        val url = APIConstants.API_MAINTENANCE_PLAN + "getService_ComprehensiveChecklistImg"
        val params = RequestParams(url)
        params.addParameter("CheckCode", code)
        params.addParameter("ImgType", "")
        x.http().post(params, object : HttpResponseCallback<MaintenancePlanIMGResponse?>(context) {
            override fun onResponse(result: MaintenancePlanIMGResponse?) {
                // This local `list` hides the field, so the field is reached through
                // this@PartsCarmeraFragment. A null result or null value throws at `!!`. An empty
                // value returns before any slot is touched.
                val list = result?.value!!
                if (list.isEmpty()) return
                val PartsBeforelist = ArrayList<String>()
                val PartsList = ArrayList<String>()
                val PartsEndlist = ArrayList<String>()
                val WhileBeforelist = ArrayList<String>()
                val WhileEndlist = ArrayList<String>()
                // imgStatus 0..4 select which of imageView0..imageView4 shows the photo
                for (data in list) {
                    // Every record goes into the field list, whatever its status. A record with
                    // status 7 reaches the viewer but no slot.
                    this@PartsCarmeraFragment.list.add(data.imgSrc)
                    when (data.imgStatus) {
                        0 -> PartsBeforelist.add(data.imgSrc)
                        1 -> PartsList.add(data.imgSrc)
                        2 -> PartsEndlist.add(data.imgSrc)
                        3 -> WhileBeforelist.add(data.imgSrc)
                        4 -> WhileEndlist.add(data.imgSrc)
                    }
                }
                // The response can arrive after the fragment's view is gone. The field list is
                // still filled by then, but the slots are skipped.
                if (view == null) return
                // Only the first path of each status is drawn. For example, two status-0 records
                // put the first in imageView0 while both reach the viewer. Each load center-crops,
                // shows the placeholder while loading and requests a half-size thumbnail first.
                if (PartsBeforelist.size > 0) {
                    mGlide?.load(APIConstants.FILE_API_HOST + PartsBeforelist[0])
                        ?.centerCrop()
                        ?.dontAnimate()
                        ?.dontTransform()
                        ?.placeholder(R.mipmap.ic_placeholder)
                        ?.thumbnail(0.5f)
                        ?.into(view!!.findViewById<ImageView>(R.id.imageView0))
                }
                // Status 1 records draw into imageView1.
                if (PartsList.size > 0) {
                    mGlide?.load(APIConstants.FILE_API_HOST + PartsList[0])
                        ?.centerCrop()
                        ?.dontAnimate()
                        ?.dontTransform()
                        ?.placeholder(R.mipmap.ic_placeholder)
                        ?.thumbnail(0.5f)
                        ?.into(view!!.findViewById<ImageView>(R.id.imageView1))
                }
                // Status 2 records draw into imageView2.
                if (PartsEndlist.size > 0) {
                    mGlide?.load(APIConstants.FILE_API_HOST + PartsEndlist[0])
                        ?.centerCrop()
                        ?.dontAnimate()
                        ?.dontTransform()
                        ?.placeholder(R.mipmap.ic_placeholder)
                        ?.thumbnail(0.5f)
                        ?.into(view!!.findViewById<ImageView>(R.id.imageView2))
                }
                // Status 3 records draw into imageView3.
                if (WhileBeforelist.size > 0) {
                    mGlide?.load(APIConstants.FILE_API_HOST + WhileBeforelist[0])
                        ?.centerCrop()
                        ?.dontAnimate()
                        ?.dontTransform()
                        ?.placeholder(R.mipmap.ic_placeholder)
                        ?.thumbnail(0.5f)
                        ?.into(view!!.findViewById<ImageView>(R.id.imageView3))
                }
                // Status 4 records draw into imageView4. A slot with no matching record keeps
                // whatever it showed before.
                if (WhileEndlist.size > 0) {
                    mGlide?.load(APIConstants.FILE_API_HOST + WhileEndlist[0])
                        ?.centerCrop()
                        ?.dontAnimate()
                        ?.dontTransform()
                        ?.placeholder(R.mipmap.ic_placeholder)
                        ?.thumbnail(0.5f)
                        ?.into(view!!.findViewById<ImageView>(R.id.imageView4))
                }
            }

        })
    }
}
