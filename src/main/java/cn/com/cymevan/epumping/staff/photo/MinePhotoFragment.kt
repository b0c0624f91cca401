/*
 * Shows a paged list of the signed-in user's photo records in one of three modes, chosen by a page
 * type that getInstance puts in the fragment arguments and onCreate reads back. initView wires
 * either GalleryAdapter or GalleryAdapter2 to the XRecyclerView to match that type. getImgByToken
 * does the loading, and in the bad-picture mode it hands off to getbadpic. A refresh, a search or
 * a picked date sets page back to 0, so the next response replaces the list, while load-more
 * raises page so the response is appended. getbadpicNum runs on its own and writes the month's
 * upload and bad-photo counts into badpicNum.
 */
package cn.com.cymevan.epumping.staff.photo

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.index.common.response.HttpPicNumResponse
import cn.com.cymevan.epumping.staff.photo.adapter.GalleryAdapter
import cn.com.cymevan.epumping.staff.photo.adapter.GalleryAdapter2
import cn.com.cymevan.epumping.staff.projectmanage.common.response.BadpicResponse
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ConstructionIllustratedBooksResponse
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.app.BaseFragment
import com.selvenor.utils.TimeUtil
import com.selvenor.widget.SpacesItemDecoration
import com.google.gson.Gson
import com.jcodecraeer.xrecyclerview.XRecyclerView

import java.util.Calendar

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_mine_photo.*

import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

class MinePhotoFragment : BaseFragment(R.layout.fragment_mine_photo) {
    companion object {

        private const val INTENT_KEY_PAGE_TYPE = "pageType"

        /**
         * Both of these types use GalleryAdapter, which is told the type through setPageType, and
         * the value is also sent to the server as the Type parameter.
         */
        const val PAGE_TYPE_MINE_PHOTO = 0
        const val PAGE_TYPE_MINE_EVALUATE = 1
        /**
         * 不良图片
         */
        const val PAGE_TYPE_MINE_EVALUATE2 = 2

        /**
         * The page type goes into the arguments Bundle so onCreate can read it back. A fragment
         * built with the plain constructor keeps pageType at 0, the photo mode.
         */
        @JvmStatic
        fun getInstance(pageType: Int): MinePhotoFragment {
            val args = Bundle()
            args.putInt(INTENT_KEY_PAGE_TYPE, pageType)
            val fragment = MinePhotoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only one of these two lateinit adapters is created, depending on pageType. Each is touched
     * only on the code path of its own mode, since reading the one not created would throw.
     */
    private lateinit var adapter: GalleryAdapter
    private lateinit var adapter2: GalleryAdapter2
    private var pageType = 0
    /**
     * This is the zero-based pageIndex sent to the server. At 0 a response replaces the list, and
     * at any higher value it is appended.
     */
    private var page = 0
    /**
     * This text is sent as Search on every page request until a pull-to-refresh clears it.
     */
    private var search = ""
    /**
     * This is the date filter that onLoadMore sends again. The date picker sets it, and a
     * pull-to-refresh clears it.
     */
    private var datetime = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            pageType = this.getInt(INTENT_KEY_PAGE_TYPE)
        }
    }

    override fun initView() {
        // Without a context no adapter is built, so the setup below is skipped.
        if (context == null) {
            return
        }
        if (pageType == PAGE_TYPE_MINE_EVALUATE2) {
            adapter2 = GalleryAdapter2(requireContext())
            swipeRefreshLayout.setColorSchemeResources(R.color.xmRed)
            swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter2
            recyclerView.addItemDecoration(SpacesItemDecoration(2))
            // Pull-to-refresh is handled by the surrounding SwipeRefreshLayout, so the list only
            // reports reaching the bottom, which triggers onLoadMore.
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setLoadingMoreProgressStyle(0);
            recyclerView.defaultFootView.setLoadingHint("正在加载")
            recyclerView.refresh();
        } else {
            adapter = GalleryAdapter(requireContext())
            adapter.setPageType(pageType)
            swipeRefreshLayout.setColorSchemeResources(R.color.xmRed)
            swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(SpacesItemDecoration(2))
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setLoadingMoreProgressStyle(0);
            recyclerView.defaultFootView.setLoadingHint("正在加载")
            recyclerView.refresh();
        }
    }

    override fun updateTitle() {
    }

    override fun initListener() {
        // This resets the whole screen. It clears the search and date, turns load-more back on (a
        // short page may have switched it off), reloads page 0 and fetches the counts for the
        // current date as TimeUtil gives it.
        swipeRefreshLayout.setOnRefreshListener {
            recyclerView.setLoadingMoreEnabled(true)
            search = ""
            datetime = ""
            etxtProNum.setText("")
            page = 0
            getImgByToken("")
            getbadpicNum(TimeUtil.getNowDate())
        }
        pick_date.setOnClickListener {
            val ca = Calendar.getInstance()
            val mYear = ca[Calendar.YEAR]
            val mMonth = ca[Calendar.MONTH]
            val mDay = ca[Calendar.DAY_OF_MONTH]
            // The dialog opens on today's date, and the chosen date goes to onDateSetListener.
            DatePickerDialog(context, onDateSetListener, mYear, mMonth, mDay).show()
        }
        recyclerView.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {

            }
            // page is raised before the request, and the stored datetime and search filters are
            // sent with it.
            override fun onLoadMore() {
                page++
                Log.i("paaaa",page.toString())
                getImgByToken(datetime)
            }
        });

        // The keyboard is hidden after every editor action, not only a search. The lambda returns
        // the Boolean from hideSoftInputFromWindow as its handled flag.
        etxtProNum.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search = v.text.toString()
                // A search sends an empty date filter and starts again from the first page.
                page = 0
                getImgByToken("")
            }
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0) //隐藏键盘
        }

    }
    /**
     * argMonth is zero-based, as with Calendar.MONTH, so one is added to get the calendar month.
     */
    private val onDateSetListener = DatePickerDialog.OnDateSetListener { _, argYear, argMonth, argDay ->
        val month: String
        val day: String
        val month2 = argMonth + 1
        if (argMonth + 1 < 10) {
            if (argDay < 10) {
                month = "0${argMonth + 1}"
                day = "0$argDay"
            } else {
                month = "0${argMonth + 1}"
                day = "$argDay";
            }
        } else {
            if (argDay < 10) {
                month = "${argMonth + 1}"
                day = "0$argDay"
            } else {
                month = "${argMonth + 1}"
                day = "$argDay";
            }
        }

        // The request date uses month2 and argDay without zero padding. For example, argMonth 2
        // and argDay 5 give a month part of "3" and a day part of "5".
        val str = "$argYear-$month2-$argDay"
        datetime = "$argYear-$month2-$argDay"
        // page goes back to 0 so the list for the new date replaces the old one instead of being
        // appended.
        page = 0
        getImgByToken("$argYear-$month2-$argDay")
        getbadpicNum("$argYear-$month2-$argDay")
        Log.i("jjjjjjjjjttt", "onDateSet: $str ")
    }

    /**
     * The first load has no date filter, while the counts label starts with the current date.
     */
    override fun initData() {

        getImgByToken("")
        val date =TimeUtil.getNowDate();
        getbadpicNum(date)

    }

    /**
     * 施工图册
     */
    private fun getImgByToken(datetime :String) {
        // In the bad-picture mode only getbadpic runs, and it sends just the token and the date.
        val api = APIConstants.WORKING_HOURS_HOST + "getImgByToken"
        val requestBody = RequestParams(api)
        requestBody.addParameter("token", Constants.USER.token)
        requestBody.addParameter("Type", pageType)
        // The page size of 3 has to match the size < 3 checks in both response callbacks, or the
        // end of the list is found at the wrong point.
        requestBody.addParameter("pageSize", 3)
        requestBody.addParameter("pageIndex", page)
        requestBody.addParameter("Search", search)
        requestBody.addParameter("datetime", datetime)
        Log.i("x_log", "url = $api")
        if (pageType == PAGE_TYPE_MINE_EVALUATE2) {
            getbadpic(datetime)
        } else {
            x.http().post(requestBody, object : HttpResponseCallback<ConstructionIllustratedBooksResponse>(context, swipeRefreshLayout,recyclerView) {
                override fun onResponse(response: ConstructionIllustratedBooksResponse?) {
                    response?.apply {
                        value?.apply {
                            try {
                                // A page with fewer than 3 items is taken as the last one, so
                                // load-more stays off until a pull-to-refresh turns it back on.
                                // For example, if pageIndex 2 returns 1 item, loading stops. If
                                // the last page holds exactly 3 items, one more request is made,
                                // and its empty result turns load-more off.
                                if (this.size < 3) {//limit:每页记录数,if(size=limit)则设置为还有下一页，再次请求获取下一页,当记录数小余limit则为最后一页
                                    recyclerView.setLoadingMoreEnabled(false)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // page is read when the response arrives, so a page reset made while
                            // the request is still running also makes this response replace the
                            // list.
                            if (page == 0){
                                adapter.setList(this)
                            }else{
                                adapter.add(this)
                            }

                        }
                    }
                }
            })
        }

    }

    /**
     * 不良图片
     */
    private fun getbadpic(datetime:String) {
        // This request carries no page parameters, so each response, including one set off by
        // load-more, replaces adapter2's whole list.
        val api = APIConstants.WORKING_HOURS_HOST + "getPhotoComment"
        val requestBody = RequestParams(api)
        requestBody.addParameter("token", Constants.USER.token)
        requestBody.addParameter("datetime", datetime)
        Log.i("x_log", "url222 = $api")
        x.http().post(requestBody, object : HttpResponseCallback<BadpicResponse>(context, swipeRefreshLayout,recyclerView) {
            override fun onResponse(response: BadpicResponse?) {
                Log.i("ttttt", response?.value.toString())
                response?.apply {
                    value?.apply {
                        try {
                            if (this.size < 3) {//limit:每页记录数,if(size=limit)则设置为还有下一页，再次请求获取下一页,当记录数小余limit则为最后一页
                                recyclerView.setLoadingMoreEnabled(false)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        adapter2.setList(this)

                    }
                }
            }
        })
    }


    /**
     * 获取被踩次次数
     */
    private fun getbadpicNum(date:String) {
        // The reply is read as a raw string and parsed with Gson. The label changes only when
        // state is 1, using the date moved from the TimeUtil FORMAT_YYYY_MM_DD pattern to
        // FORMAT_YYYYyMMM.
        val api = APIConstants.WORKING_HOURS_HOST + "getPhotoCommentNum"
        val requestBody = RequestParams(api)
        requestBody.addParameter("token", Constants.USER.token)
        requestBody.addParameter("datetime", date)
        x.http().post(requestBody, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String) {
                val response = Gson().fromJson(result, HttpPicNumResponse::class.java)
                if (response.state == 1) {
                    badpicNum.text = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_YYYYyMMM)+"共上传"+response.value.photoNum+"张照片  该月被踩  "+response.value.badNum+"张"
                }
                Log.i("ccccccccc", TimeUtil.getLastMonth()+"  "+"共上传"+response.value.photoNum+"张照片  该月被踩 "+response.value.badNum+"张")
            }

            // Errors and cancellations do nothing here, so badpicNum keeps whatever text it showed
            // before.
            override fun onError(ex: Throwable, isOnCallback: Boolean) {

            }

            override fun onCancelled(cex: Callback.CancelledException) {

            }

            override fun onFinished() {

            }
        })
    }


}
