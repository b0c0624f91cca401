/*
 * Shows a swipeable set of image records passed in the launching intent, with an "n/total"
 * counter, like and dislike buttons, and a delete button for the image on screen. Every action
 * reads the ViewPager's current item and uses it as an index into adapter.mList, so the pager
 * position and the adapter's list must stay aligned. Votes and deletes are posted with the user
 * token. Their callbacks change the local records and then call setEvaluationStatus to redraw the
 * counts, tints and reason text. Dislike reasons load once in the background at start and are kept
 * in badReasons, and the reason the user picks is held in badReason and sent with later votes.
 */
package cn.com.cymevan.epumping.staff.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.view.ViewCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.adapter.ImagePagerAdapter
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.BadReasonBean
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.IllustratedBooks
import cn.com.cymevan.epumping.staff.projectmanage.common.response.BadReasonResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import cn.com.cymevan.epumping.staff.utils.PicHandlerImpl
import cn.com.cymevan.epumping.staff.utils.Util

import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.CommonResponse
import com.selvenor.domain.response.HttpResponse
import com.selvenor.utils.AppUtils
import com.selvenor.utils.LogsUtils
import com.selvenor.utils.StringUtils
import com.yalantis.ucrop.UCrop

import java.io.File

import org.xutils.http.RequestParams
import org.xutils.x

class ImagePage2Activity : AppCompatActivity() {

    /**
     * Project code from the intent. It is passed to the adapter and used for the name and project
     * field of a cropped-image upload.
     */
    private var proCode: String? = null
    lateinit var adapter: ImagePagerAdapter
    /**
     * Dislike reasons filled by getTYPEName. This stays null until that request answers, and while
     * it is null the dislike button does nothing.
     */
    private var badReasons: List<BadReasonBean>? = null
    /**
     * Reason last picked in the dislike dialog. It is never cleared after a vote, so it is also
     * sent with later likes and with votes on other pages.
     */
    private var badReason: BadReasonBean? = null

    companion object {
        const val CUT_PICTURE_REQUEST_CODE = 200
        const val TAG = "ImagePage2ActivityL"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_page2)

        // Started first so the reason list has time to load before a dislike tap. The result
        // arrives asynchronously in its callback.
        getTYPEName()

        // Index of the image to open on, defaulting to 0. The counter shows it one-based: index 2
        // with 10 images gives "3/10".
        val array = intent.getIntExtra("image_page_position", 0)
        val intent = intent
        val bean = intent.getSerializableExtra("image_page_array")
        // Unchecked cast: the extra must be a serializable list of IllustratedBooks, or this
        // throws before the screen is built.
        val list = bean as List<IllustratedBooks>
        this.proCode = getIntent().getStringExtra("proCode")

        adapter = ImagePagerAdapter(this, list)
        adapter.proCode = proCode

        val txtArray = findViewById<TextView>(R.id.txtArray)
        txtArray.text = (array + 1).toString() + "/" + adapter.count
        // Called before the pager is attached so the vote area matches the starting image. It
        // indexes mList, so the start index must lie inside the list.
        setEvaluationStatus(array)

        // Stays empty unless the caller supplied a host, and is handed to the adapter before the
        // adapter is attached to the pager.
        var urlHost = ""
        val extras = getIntent().extras
        if (extras != null) {
            urlHost = extras.getString("image_page_url_host", "") ?: ""
        }
        adapter.urlHost = urlHost
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = adapter
        // Set after the adapter is attached, because the pager can only move to a page the adapter
        // provides.
        findViewById<ViewPager>(R.id.viewPager).currentItem = array
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 0
        adapter.notifyDataSetChanged()
        val btnLeft = findViewById<ImageButton>(R.id.btnLeft)
        btnLeft.setOnClickListener { view ->
            this@ImagePage2Activity.finish()
        }
        val pager = findViewById<ViewPager>(R.id.viewPager)
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {

            }

            // Each page change refreshes the counter and the vote state, which live outside the
            // pages.
            override fun onPageSelected(i: Int) {
                val txtArray = findViewById<TextView>(R.id.txtArray)
                txtArray.text = (i + 1).toString() + "/" + adapter.count
                setEvaluationStatus(i)
            }

            override fun onPageScrollStateChanged(i: Int) {

            }
        })

        findViewById<ImageButton>(R.id.imageDelete).setOnClickListener {
            deleteImg()
        }

        findViewById<FloatingActionButton>(R.id.floatingActionButtonLike).setOnClickListener {
            commentImg(0)
        }
        findViewById<FloatingActionButton>(R.id.floatingActionButtonDislike).setOnClickListener {
            showBadReasonDialog()
        }

    }

    /**
     * Asks for confirmation, then posts the current image's ID for deletion. The list is changed
     * only when the server callback runs.
     */
    private fun deleteImg() {

        val builder = AlertDialog.Builder(this)
        builder.setIcon(R.drawable.gantanhao)
        builder.setTitle("确认删除该图片?")
        builder.setMessage("删除后将无法撤销! ")
        builder.setNegativeButton("取消", null)
        builder.setPositiveButton("确定", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                val url = APIConstants.WORKING_HOURS_HOST + "deleteImgBytoken"
                val postBody = RequestParams(url)
                postBody.addParameter("token", Constants.USER.token)
                // The position is read when OK is tapped, not when the dialog opened.
                postBody.addParameter("imgID", adapter.mList[findViewById<ViewPager>(R.id.viewPager).currentItem].imgID)
                x.http().post(postBody, object : HttpResponseCallback<HttpResponse>(this@ImagePage2Activity, LoadingFragment.getInstance(), supportFragmentManager) {
                    override fun onResponse(result: HttpResponse) {

                        // Removes the record shown at the current index. When the last image is
                        // gone the activity closes instead of showing an empty pager.
                        adapter.mList -= adapter.mList[findViewById<ViewPager>(R.id.viewPager).currentItem]
                        if (adapter.count <= 0) {
                            finish()
                            return
                        }
                        // currentItem is read again after the removal and kept within the list, so
                        // the counter and the vote state show the image that now takes that position.
                        val position = Math.min(findViewById<ViewPager>(R.id.viewPager).currentItem, adapter.count - 1)
                        findViewById<TextView>(R.id.txtArray).text = (position + 1).toString() + "/" + adapter.count
                        (findViewById<ViewPager>(R.id.viewPager).adapter as ImagePagerAdapter).notifyDataSetChanged()
                        // Set after notifyDataSetChanged so the pager already knows the new count.
                        // For example, deleting the last of 5 images at index 4 moves to index 3
                        // and shows "4/4".
                        findViewById<ViewPager>(R.id.viewPager).currentItem = position
                        setEvaluationStatus(position)
                    }
                })

            }
        })
        builder.show()
    }

    /**
     * str_type 0 is a like and 1 is a dislike. The reason fields carry badReason's code and name
     * whenever it is set, and empty strings otherwise.
     */
    private fun commentImg(str_type: Int) {
        val url = APIConstants.WORKING_HOURS_HOST + "commentImg"
        val postBody = RequestParams(url)
        postBody.addParameter("imgID", adapter.mList[findViewById<ViewPager>(R.id.viewPager).currentItem].imgID)
        postBody.addParameter("token", Constants.USER.token)
        postBody.addParameter("str_type", str_type)
        postBody.addParameter("DislikeReason", if (badReason != null) badReason?.VALUE_CODE else "")
        postBody.addParameter("DislikeReason_CN", if (badReason != null) badReason?.VALUE_NAME else "")
        LogsUtils.i(TAG, "url: $url")
        LogsUtils.i(TAG, "postBody: " + postBody.toJSONString())
        x.http().post(postBody, object : HttpResponseCallback<CommonResponse>(this, LoadingFragment.getInstance(), supportFragmentManager) {
            override fun onResponse(result: CommonResponse?) {
                if (result == null) {
                    return
                }

                // The local record changes only after the response. isLike "0" marks a like, "1" a
                // dislike and "2" no vote, matching the tints in setEvaluationStatus. With value
                // "0" the vote is added or moved across: like 3, dislike 1 with isLike "0" plus a
                // dislike gives like 2, dislike 2.
                when (result.value) {
                    "0" -> {
                        if (adapter.mList[findViewById<ViewPager>(R.id.viewPager).currentItem].isLike == "0") {
                            if (str_type == 1) {
                                adapter.mList[findViewById<ViewPager>(R.id.viewPager).currentItem].isLike = "1"
                                adapter.mList[findViewById<ViewPager>(R.id.viewPager).currentItem].like--

                                adapter.mList[findViewById<ViewPager>(R.id.viewPager).currentItem].dislike++
                            }

                        } else if (adapter.mList[findViewById<ViewPager>(R.id.viewPager).currentItem].isLike == "1") {
                            if (str_type == 0) {
                                adapter.mList[findViewById<ViewPager>(R.id.viewPager).currentItem].isLike = "0"
                                adapter.mList[findViewById<ViewPager>(R.id.viewPager).currentItem].like++

                                adapter.mList[findViewById<ViewPager>(R.id.viewPager).currentItem].dislike--
                            }

                        } else if (adapter.mList[findViewById<ViewPager>(R.id.viewPager).currentItem].isLike == "2") {
                            if (str_type == 0) {
                                adapter.mList[findViewById<ViewPager>(R.id.viewPager).currentItem].isLike = "0"
                                adapter.mList[findViewById<ViewPager>(R.id.viewPager).currentItem].like++

                            } else if (str_type == 1) {
                                adapter.mList[findViewById<ViewPager>(R.id.viewPager).currentItem].isLike = "1"
                                adapter.mList[findViewById<ViewPager>(R.id.viewPager).currentItem].dislike++

                            }

                        }

                    }
                    "1" -> {
                        // With value "1" the pressed vote is taken back: its count drops by one
                        // and the record returns to no vote ("2").
                        if (str_type == 0) {
                            adapter.mList[findViewById<ViewPager>(R.id.viewPager).currentItem].isLike = "2"
                            adapter.mList[findViewById<ViewPager>(R.id.viewPager).currentItem].like--

                        } else if (str_type == 1) {
                            adapter.mList[findViewById<ViewPager>(R.id.viewPager).currentItem].isLike = "2"
                            adapter.mList[findViewById<ViewPager>(R.id.viewPager).currentItem].dislike--

                        }

                    }

                    else -> {

                    }
                }
                // Redraws from the record even when value matched neither case, which leaves the
                // record unchanged.
                setEvaluationStatus(findViewById<ViewPager>(R.id.viewPager).currentItem)
            }
        })

    }

    /**
     * Fills the vote area from mList[currentItem], so callers must pass an index inside the list.
     * The reason text is hidden when it is empty.
     */
    internal fun setEvaluationStatus(currentItem: Int) {

        findViewById<TextView>(R.id.txtDislikeReasonCN).text = adapter.mList[currentItem].dislikeReason_CN

        findViewById<TextView>(R.id.txtDislikeReasonCN).visibility = if (StringUtils.isEmpty(adapter.mList[currentItem].dislikeReason_CN)) {
            View.GONE
        } else {
            View.VISIBLE
        }

        findViewById<TextView>(R.id.txtLikeCount).text = adapter.mList[currentItem].like.toString()
        findViewById<TextView>(R.id.txtDislikeCount).text = adapter.mList[currentItem].dislike.toString()
        // isDelete 0 shows the vote buttons and counts, and 1 hides them. Any other value leaves
        // them as the previous page set them.
        if (adapter.mList[currentItem].isDelete == 0) {
            findViewById<FloatingActionButton>(R.id.floatingActionButtonLike).show()
            findViewById<FloatingActionButton>(R.id.floatingActionButtonDislike).show()

            findViewById<TextView>(R.id.txtLikeCount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtDislikeCount).visibility = View.VISIBLE
        } else if (adapter.mList[currentItem].isDelete == 1) {
            findViewById<FloatingActionButton>(R.id.floatingActionButtonLike).hide()
            findViewById<FloatingActionButton>(R.id.floatingActionButtonDislike).hide()

            findViewById<TextView>(R.id.txtLikeCount).visibility = View.GONE
            findViewById<TextView>(R.id.txtDislikeCount).visibility = View.GONE
        }

        // isLike 3 hides the vote controls whatever isDelete says. isLike must parse as an integer
        // here, or toInt throws NumberFormatException.
        if (adapter.mList[currentItem].isLike.toInt() == 3) {
            findViewById<FloatingActionButton>(R.id.floatingActionButtonLike).hide()
            findViewById<FloatingActionButton>(R.id.floatingActionButtonDislike).hide()

            findViewById<TextView>(R.id.txtLikeCount).visibility = View.GONE
            findViewById<TextView>(R.id.txtDislikeCount).visibility = View.GONE
        }

        // The tint follows the vote: the like button is red for "0", the dislike button green for
        // "1", and both are gray for "2". Other values keep the previous page's tints.
        when (adapter.mList[currentItem].isLike) {
            "0" -> {
                ViewCompat.setBackgroundTintList(findViewById<FloatingActionButton>(R.id.floatingActionButtonLike), resources.getColorStateList(R.color.colorXmRed))
                ViewCompat.setBackgroundTintList(findViewById<FloatingActionButton>(R.id.floatingActionButtonDislike), resources.getColorStateList(R.color.colorGray))

            }
            "1" -> {
                ViewCompat.setBackgroundTintList(findViewById<FloatingActionButton>(R.id.floatingActionButtonLike), resources.getColorStateList(R.color.colorGray))
                ViewCompat.setBackgroundTintList(findViewById<FloatingActionButton>(R.id.floatingActionButtonDislike), resources.getColorStateList(R.color.work_green))
            }
            "2" -> {
                ViewCompat.setBackgroundTintList(findViewById<FloatingActionButton>(R.id.floatingActionButtonLike), resources.getColorStateList(R.color.colorGray))
                ViewCompat.setBackgroundTintList(findViewById<FloatingActionButton>(R.id.floatingActionButtonDislike), resources.getColorStateList(R.color.colorGray))
            }
            else -> {
            }

        }
    }

    /**
     * Only crop results are handled. On success the cropped file is sent as Base64 to the project
     * image upload, and the screen closes once the server answers. A crop error is only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> if (requestCode == UCrop.REQUEST_CROP) {
                // data must be non-null in both branches, or !! throws. A missing output Uri or
                // missing file ends the handling here without a message.
                val resultUri = UCrop.getOutput(data!!) ?: return
                val cover = File(resultUri.path)
                if (!cover.exists()) {
                    return
                }

                val builder = PicHandlerImpl.Builder()
                builder.setName(proCode + "cover")
                builder.setSource("5")
                // A null or empty proCode is sent as an empty string.
                builder.setProCode(if (proCode?.isNotEmpty() == true) proCode!! else "")
                builder.setPictureCode(Util.fileToBase64(cover))
                PicHandlerImpl.uploadProImg(builder, object : HttpResponseCallback<HttpResponse>(this) {
                    override fun onResponse(result: HttpResponse) {
                        AppUtils.showToast(this@ImagePage2Activity, "上传成功")
                        finish()
                    }
                })

            }
            UCrop.RESULT_ERROR -> {
                val cropError = UCrop.getError(data!!)
                LogsUtils.e("CropError", cropError.toString())
            }
        }
    }

    //获取不好的评价
    private fun getTYPEName() {
        // Loads the dislike reasons once per screen. A null result or null value leaves badReasons
        // null, which keeps the dislike button inert.
        val url = APIConstants.WORKREPORTRECORD + "getTYPEName"
        val postBody = RequestParams(url)
        postBody.addParameter("TYPE_CODE", "009")
        x.http().post(postBody, object : HttpResponseCallback<BadReasonResponse>(this) {
            override fun onResponse(result: BadReasonResponse?) {
                if (result == null || result.value == null) {
                    return
                }
                badReasons = result.value
            }
        })
    }

    /**
     * An image already disliked (isLike "1") skips the dialog and sends the dislike again with the
     * current badReason. If the server replies "1", commentImg's handling takes that vote back.
     */
    private fun showBadReasonDialog() {

        if (badReasons == null) {
            return
        }
        if (adapter.mList[findViewById<ViewPager>(R.id.viewPager).currentItem].isLike == "1") {
            commentImg(1)
            return
        }
        val builder = AlertDialog.Builder(this)
        builder.setIcon(R.drawable.gantanhao)
        builder.setTitle("请选择差评原因")

        val items = badReasons!!.map { it.VALUE_NAME }.toTypedArray()

        // Preselects the first reason so that pressing OK without tapping a row still sends one.
        // An empty list leaves it null.
        badReason = badReasons!!.firstOrNull()
        builder.setSingleChoiceItems(items, 0, null)
        // Tapping a row stores that reason. OK then sends the dislike with whatever badReason
        // holds at that moment.
        builder.setItems(items) { dialog, which -> badReason = badReasons!![which] }
        builder.setPositiveButton("确定") { dialog, which ->
            commentImg(1)
        }
        builder.show()

    }

}
