/*
 * Shows a fixed list of clock-in record details that is handed in when the fragment is created.
 * getInstance puts the list in the argument bundle under "List", and onCreate reads it back into
 * mList. initView then attaches the adapter to the RecyclerView, and initData gives mList to the
 * adapter. Because of this, initData shows whatever onCreate restored.
 */
package cn.com.cymevan.epumping.staff.ecoating.ui

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.ecoating.adapter.ECoatingClockInRecordAdapter
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.workrecord.common.bean.LstRecordDetailsBean
import com.selvenor.app.BaseFragment
import java.io.Serializable

class ECoatingClockInRecordFragment: BaseFragment(R.layout.fragment_ecoating_clockin_record) {
    private val adapter = ECoatingClockInRecordAdapter()
    /**
     * Stays empty if the fragment was created without arguments.
     */
    private var mList : List<LstRecordDetailsBean> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { mList = it.getSerializable("List") as List<LstRecordDetailsBean> }
    }

    companion object {
        fun getInstance(list: List<LstRecordDetailsBean>): ECoatingClockInRecordFragment{
            val args = Bundle()
            // The cast throws ClassCastException if the given List implementation is not
            // Serializable.
            args.putSerializable("List", list as Serializable)

            val fragment = ECoatingClockInRecordFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun updateTitle() {
        val builderTitle = MainFragmentActivity.Builder(MainFragmentActivity.getInstance())
        builderTitle.setTitleTxt("打卡记录").create().show()
    }

    override fun initView() {
        // view!! throws if this runs before the view is created or after it is destroyed.
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
    }

    override fun initListener() {
    }

    override fun initData() {
        adapter.setList(mList)
    }
}
