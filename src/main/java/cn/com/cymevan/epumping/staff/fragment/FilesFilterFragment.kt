/*
 * Shows local files matching fileType in a swipe-to-refresh list. The list field is shared state:
 * prepareData builds a new list and swaps it in when reading completes, initData shows a list that
 * is already filled, and a pull-to-refresh clears it and refills it in place. The spinner starts
 * in initView and stops when data arrives. Only the prepareData subscription is stored, so
 * onDestroy can cancel it.
 */
package cn.com.cymevan.epumping.staff.fragment

import android.support.v7.widget.LinearLayoutManager

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.adapter.FilesFilterAdapter
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.utils.RxJavaObserverImpl

import com.selvenor.app.BaseFragment
import com.selvenor.utils.LocalFileTool
import com.selvenor.widget.SpacesItemDecoration

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_files_filter.*

import java.io.File

/**
 * Lists local files matching fileType; the list is filled by prepareData or a pull-to-refresh,
 * initData only shows an already filled list. The default leaves a constructor without arguments,
 * which the system calls when it recreates the page; that page matches no file.
 */
class FilesFilterFragment(private val fileType: Array<out String> = arrayOf()) :
    BaseFragment(R.layout.fragment_files_filter) {

    companion object {
        const val TAG = "FilesFilterFragment"
    }

    private var list: MutableList<File> = mutableListOf()
    private var disposable: Disposable? = null
    private var adapter: FilesFilterAdapter? = null

    override fun updateTitle() {
        (activity as MainFragmentActivity).Builder()
            .setTitleTxt("选择文件")
            .create()
            .show()
    }

    override fun initView() {
        adapter = FilesFilterAdapter(this)
        // The spinner stays on until prepareData's completion or initData turns it off.
        swipeRefreshLayout.isRefreshing = true
        swipeRefreshLayout.setColorSchemeResources(R.color.xmRed)
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpacesItemDecoration(2))
        // The list's own pull refresh is turned off, so swipeRefreshLayout's listener is the only
        // refresh path.
        recyclerView.setPullRefreshEnabled(false)
        recyclerView.setLoadingMoreEnabled(false)
        recyclerView.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops prepareData's callbacks from touching this fragment after it is
        // destroyed.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    override fun initListener() {
        swipeRefreshLayout.setOnRefreshListener {
            // Clearing is needed because loadData appends to list in place; without it, every
            // refresh would duplicate each file.
            list.clear()
            loadData()
        }
    }

    override fun initData() {
        // With an empty list this does nothing, and the spinner keeps running until prepareData
        // completes.
        if (list.isNotEmpty()) {
            swipeRefreshLayout?.let {
                if (it.isRefreshing)
                    it.isRefreshing = false
            }
            adapter?.setList(list)
        }
    }

    // Collects all matching files into a new list and shows it once reading is done
    fun prepareData() {
        // Reading fills a separate list, so list only changes once reading completes; for example,
        // 3 found files appear together rather than one by one.
        val initList = mutableListOf<File>()
        LocalFileTool.readFile(fileType, object : RxJavaObserverImpl<File>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                disposable = d
            }

            override fun onNext(t: File) {
                initList.add(t)
            }

            override fun onComplete() {
                super.onComplete()
                list = initList
                // The ?. calls cover a view or adapter that does not exist yet; the stored list is
                // then shown by initData.
                swipeRefreshLayout?.let {
                    if (it.isRefreshing)
                        it.isRefreshing = false
                }
                adapter?.setList(list)
            }
        })
    }

    private fun loadData() {
        // The adapter is updated only in onComplete, so appended files all appear in one update.
        LocalFileTool.readFile(fileType, object : RxJavaObserverImpl<File>(swipeRefreshLayout) {
            override fun onNext(t: File) {
                list.add(t)
            }

            override fun onComplete() {
                super.onComplete()
                adapter?.setList(list)
            }
        })
    }
}
