/*
 * Lists the MP4 files of a folder given in the fragment arguments, using a swipe-to-refresh list.
 * The list field is shared state: prepareData builds a new list and swaps it in on completion, and
 * a pull-to-refresh clears it and refills it in place. Unlike the general file page, initData
 * reads the folder itself when nothing has been collected yet. Only the prepareData subscription
 * is stored for cancelling in onDestroy.
 */
package cn.com.cymevan.epumping.staff.fragment

import android.os.Bundle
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

class FilesFilterMP4Fragment : BaseFragment(R.layout.fragment_files_filter) {

    private val TAG = "FilesFilterFragment"

    private var list: MutableList<File> = mutableListOf()
    private var disposable: Disposable? = null
    private var adapter: FilesFilterAdapter? = null

    private lateinit var targetFolder: File

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must carry TargetFolderPath before onCreate, because every read relies on
        // targetFolder.
        targetFolder = File(arguments?.getString("TargetFolderPath"))
    }

    override fun updateTitle() {
        (activity as MainFragmentActivity).Builder()
            .setTitleTxt("选择文件")
            .create()
            .show()
    }

    override fun initView() {
        adapter = FilesFilterAdapter(this)
        // The spinner stays on until a read completes or initData finds a filled list.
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
        // Disposing stops prepareData's callbacks from reaching this fragment after it is
        // destroyed.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    override fun initListener() {
        swipeRefreshLayout.setOnRefreshListener {
            // Clearing is needed because loadData appends in place; without it, each refresh would
            // duplicate every file.
            list.clear()
            loadData()
        }
    }

    override fun initData() {
        if (list.isNotEmpty()) {
            swipeRefreshLayout?.let {
                if (it.isRefreshing)
                    it.isRefreshing = false
            }
            adapter?.setList(list)
        } else {
            // With an empty list, initData reads the folder directly instead of waiting for
            // prepareData.
            loadData()
        }
    }

    // Collects the folder's MP4 files into a new list and shows it once reading is done
    fun prepareData() {
        // Reading fills a separate list, so list only changes once reading completes.
        val initList = mutableListOf<File>()
        LocalFileTool.readTargetFolderMP4(targetFolder, object : RxJavaObserverImpl<File>() {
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
                // The ?. calls cover a view or adapter that does not exist yet when reading
                // completes.
                swipeRefreshLayout?.let {
                    if (it.isRefreshing)
                        it.isRefreshing = false
                }
                adapter?.setList(list)
            }
        })
    }

    private fun loadData() {
        LocalFileTool.readTargetFolderMP4(
            targetFolder,
            object : RxJavaObserverImpl<File>(swipeRefreshLayout) {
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
