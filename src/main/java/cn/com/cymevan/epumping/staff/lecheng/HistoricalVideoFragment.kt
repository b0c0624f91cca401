/*
 * Shows a paged list of recorded videos for one channel within a chosen day. Arguments set the
 * channel and time window, and a date picked in the calendar fragment or the spinner replaces the
 * window and restarts the query. Each query runs in two steps through Business and mHandler.
 * queryRecord first asks for the record count, then handleMessage turns that reply into an index
 * range and requests one list page. Later pages come from load-more, which walks the range
 * downward with nextLastIndex and lineNum. isInitQueryRecord tells handleMessage whether a success
 * message carries the count or a page.
 */
package cn.com.cymevan.epumping.staff.lecheng

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.AdapterView
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.lecheng.adapter.HistoricalVideoAdapter
import cn.com.cymevan.epumping.staff.view.CalendarWidgetFragment
import com.selvenor.app.BaseFragment
import com.selvenor.utils.LogsUtils
import com.selvenor.utils.TimeUtil
import com.selvenor.utils.TimeUtil.FORMAT_YYYY_MM_DD
import com.selvenor.utils.TimeUtil.FORMAT_YYYY_MM_DD_HH_MM_SS
import com.selvenor.utils.TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS
import com.selvenor.utils.TimeUtil.currentTime
import com.selvenor.utils.TimeUtil.formatInterTransformation
import com.selvenor.utils.TimeUtil.formatTime
import com.selvenor.widget.SpacesItemDecoration
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.lib.lecheng.business.Business
import com.lib.lecheng.business.entity.RecordInfo
import kotlinx.android.synthetic.main.fragment_historical_video.*
import java.text.ParseException
import java.util.Date

/**
 * 历史视频查询
 */
class HistoricalVideoFragment : BaseFragment(R.layout.fragment_historical_video) {
    private val adapter = HistoricalVideoAdapter()
    private lateinit var startTime: String//开始时间
    /**
     * Defaults to now so a window has an end even without an END_TIME argument; onCreate replaces
     * it with the end of the given day.
     */
    private var endTime: String = TimeUtil.currentTime(FORMAT_YYYY_MM_DD_HH_MM_SS)//结束时间

    /**
     * Upper index of the next page to request; after each received page it drops by lineNum + 1.
     */
    private var nextLastIndex = 0 //记录查询的最后索引值

    /**
     * False until the count reply is handled; after that, success messages are read as list pages.
     */
    private var isInitQueryRecord = false
    /**
     * Taken once when the fragment is built; a picked date equal to it selects the fixed early
     * start time.
     */
    private val currentDate: String = currentTime(FORMAT_YYYY_MM_DD)
    private lateinit var spinnerArray: Array<String>

    /**
     * 通道ID
     */
    private var channelUUID = ""

    private var mList: MutableList<RecordInfo> = ArrayList<RecordInfo>()
    /**
     * Span of one page, the count reply's arg1 minus arg2; each request covers nextLastIndex -
     * lineNum up to nextLastIndex.
     */
    private var lineNum: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getString("UUID")?.let {
            channelUUID = it
        }

        // startTime is lateinit and is set only here or on a date pick, so one of these must
        // happen before queryRecord runs.
        arguments?.getString("START_TIME")?.let {
            startTime = formatInterTransformation(it, FORMAT_YYYY_MM_DD_T_HH_MM_SS, FORMAT_YYYY_MM_DD_HH_MM_SS)
        }

        arguments?.getString("END_TIME")?.let {
            // Only the day of END_TIME is kept and the time is forced to the last second, so the
            // window covers that whole day.
            endTime = formatInterTransformation(it, FORMAT_YYYY_MM_DD_T_HH_MM_SS, FORMAT_YYYY_MM_DD) + " 23:59:59"
        }

    }

    override fun updateTitle() {
        MainFragmentActivity.Builder(MainFragmentActivity.getInstance())
                .setTitleTxt("历史视频")
                .create()
                .show()
    }

    override fun initView() {
        swipeRefreshLayout.run {
            isRefreshing = true
            setColorSchemeResources(R.color.xmRed)
            setProgressBackgroundColorSchemeResource(android.R.color.white)
        }
        recyclerView.run {
            layoutManager = LinearLayoutManager(this@HistoricalVideoFragment.context)
            adapter = this@HistoricalVideoFragment.adapter
            addItemDecoration(SpacesItemDecoration(2))
            // Pull refresh is left to swipeRefreshLayout; the recycler only adds pages through
            // load-more.
            setPullRefreshEnabled(false)
            setLoadingMoreEnabled(true)
            setLoadingMoreProgressStyle(0)
            refresh()
        }
        var date: Date? = null
        try {
            // A parse failure leaves date null, which the next step turns into today.
            date = FORMAT_YYYY_MM_DD_HH_MM_SS.parse(endTime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        //如果查询时间大于当前时间，使用当前进行替代
        date = if (date == null || date.after(Date())) {
            Date()
        } else {
            date
        }
        // Only the day is shown; the click handler converts this text back to the T format when it
        // opens the calendar.
        txtTime.text = formatTime(FORMAT_YYYY_MM_DD, date)
    }

    override fun initListener() {
        swipeRefreshLayout.setOnRefreshListener { queryRecord() }
        recyclerView.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onLoadMore() {
                queryRecordList()
            }

            override fun onRefresh() {
            }
        })
        txtTime.setOnClickListener {
            val calendarWidgetFragment: CalendarWidgetFragment = CalendarWidgetFragment.newInstance()
            calendarWidgetFragment.arguments = arguments
            // The calendar gets this fragment's arguments plus the displayed day under SET_DATE,
            // and its result comes back through onActivityResult with CALENDAR_REQUEST_CODE.
            calendarWidgetFragment.arguments?.putString("SET_DATE", formatInterTransformation(txtTime.text.toString(), FORMAT_YYYY_MM_DD, FORMAT_YYYY_MM_DD_T_HH_MM_SS))
            calendarWidgetFragment.setTargetFragment(this, CALENDAR_REQUEST_CODE)
            MainFragmentActivity.getInstance().replaceFragment(calendarWidgetFragment, StackAnimType.LEFT)
        }
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Same rule as a calendar pick: today starts from the fixed early time, any other
                // day starts at its midnight, and both end at 23:59:59.
                startTime = if (currentDate == spinnerArray[position]) {
                    "2020-01-01 00:00:00"
                } else {
                    spinnerArray[position] + " 00:00:00"
                }
                endTime = spinnerArray[position] + " 23:59:59"
                queryRecord()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
    }


    override fun initData() {
        queryRecord()
    }


    private fun queryRecord() {
        LogsUtils.d(TAG, "startTime :$startTime")
        LogsUtils.d(TAG, "endTime :$endTime")
        LogsUtils.d(TAG, "queryRecord")
        // Old pages are dropped and load-more is re-enabled so a new window starts from an empty
        // list.
        mList.clear()
        adapter.clear()

        if (!swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = true
        }

        recyclerView.setLoadingMoreEnabled(true)
        // Marks the next success message as the count reply, from which handleMessage builds the
        // index range.
        isInitQueryRecord = false
        val business = Business.getInstance()
        // handleMessage reads the count reply from arg1 and arg2.
        business.queryRecordNum(channelUUID, startTime, endTime, mHandler)
    }

    private fun queryRecordList() {
        LogsUtils.d(TAG, "startTime :$startTime")
        LogsUtils.d(TAG, "endTime :$endTime")
        LogsUtils.d(TAG, "startIndex :" + (nextLastIndex - lineNum) + "\t endIndex :" + nextLastIndex)

        val business = Business.getInstance()
        // Requests the block just below the last page. Example: with lineNum 9 and nextLastIndex
        // 20 after the first page, this asks for 11 to 20.
        business.queryRecordList(channelUUID, startTime, endTime, nextLastIndex - lineNum, nextLastIndex, mHandler)
    }

    override fun onActivityResult(requestCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultData)
        if (CALENDAR_REQUEST_CODE == requestCode) {
            val date = resultData?.getStringExtra("CALENDAR_DATE")
            txtTime.text = date

            // Picking today widens the start to a fixed early time so the window runs up to the
            // end of today; any other day covers just that day.
            startTime = if (currentDate == date) {
                "2020-01-01 00:00:00"
            } else {
                "$date 00:00:00"
            }

            endTime = "$date 23:59:59"


            queryRecord()
        }
    }

    /**
     * 接收消息
     *
     * @param msg
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val returnCode = msg.what
        // Any non-zero what is logged and ends the loading indicators; no list state is reset.
        if (returnCode != 0) {
            LogsUtils.d(TAG, "查询录像失败，错误码:$returnCode")
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
            recyclerView.loadMoreComplete()
        }
        when (msg.what) {
            0 -> {
                //查询结果接收
                if (isInitQueryRecord) {
                    if (swipeRefreshLayout.isRefreshing) {
                        swipeRefreshLayout.isRefreshing = false
                    }
                    recyclerView.loadMoreComplete()
                    LogsUtils.d(TAG, "查询成功1，setList")
                    @Suppress("UNCHECKED_CAST")
                    val list = msg.obj as List<RecordInfo>
                    if (list.isNotEmpty()) {
                        LogsUtils.d(TAG, "查询成功2，setList：" + list.size)
                        // Moves below the page just received, which spanned lineNum + 1 indices.
                        // Example: 30 with lineNum 9 becomes 20; the next page makes it 10, and
                        // since 10 - 9 is 1, load-more stops.
                        nextLastIndex = nextLastIndex - lineNum - 1
                        // A page of fewer than 10 items is taken as the last one.
                        if (list.size < 10) {
                            recyclerView.setLoadingMoreEnabled(false)
                        }

                        if (nextLastIndex - lineNum <= 1) {
                            recyclerView.setLoadingMoreEnabled(false)
                        }
                        // Pages accumulate in mList, and the adapter is given the whole list each
                        // time.
                        mList.addAll(list)
                        adapter.setList(mList)
                    }
                    LogsUtils.d(TAG, "查询完成，setList")
                }
                //请求查询
                if (msg.arg1 > 0) {
                    isInitQueryRecord = true
                    // Example: arg1 30 and arg2 21 give lineNum 9 and nextLastIndex 30; 30 - 9 is
                    // 21, so load-more stays on.
                    lineNum = msg.arg1 - msg.arg2
                    nextLastIndex = msg.arg1
                    // When the first page already starts at index 1 or below, there is nothing
                    // older left to load.
                    if (nextLastIndex - lineNum <= 1) {
                        recyclerView.setLoadingMoreEnabled(false)
                    }
                    LogsUtils.d(TAG, "startIndex :" + msg.arg2 + "\t endIndex :" + msg.arg1)

                    val bus = Business.getInstance()
                    bus.queryRecordList(channelUUID, startTime, endTime, msg.arg2, msg.arg1, mHandler)
                } else if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    companion object {
        const val TAG: String = "HistoricalVideoL"
        /*** 日历 */
        const val CALENDAR_REQUEST_CODE = 365
    }
}
