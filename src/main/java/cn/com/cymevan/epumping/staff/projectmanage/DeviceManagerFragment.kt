/*
 * Hosts the device list and the device model screens as two child fragments in one container,
 * switched with a radio group. Both children are created with this fragment and added once in
 * initFragment. Each switch hides both children, hides the keyboard and then shows the selected
 * one, so neither child is rebuilt when the user switches tabs. The arguments are forwarded to the
 * device list so it can open pre-filtered.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import android.widget.RadioGroup

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity

import com.selvenor.app.BaseFragment

/**
 * 设备管理
 */
class DeviceManagerFragment : BaseFragment(R.layout.fragment_device_manager) {

    /**
     * These instances are reused for the lifetime of this fragment, so each tab keeps its loaded
     * data across switches.
     */
    private val deviceManageFragment: DeviceManageFragment = DeviceManageFragment()
    private val deviceModelFragment: DeviceModelFragment = DeviceModelFragment()


    override fun updateTitle() {
        (activity as MainFragmentActivity).Builder()
                .setTitleTxt("设备管理")
                .create().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same Bundle is shared, so any "DeviceModelNumber" given to this fragment becomes the
        // device list's initial search.
        deviceManageFragment.arguments = this.arguments
    }

    override fun initView() {
        // Both children must be added before replaceFragment, whose hide and show transactions
        // only act on fragments already in the manager.
        this.initFragment()
        replaceFragment(deviceManageFragment)
        view!!.findViewById<RadioButton>(R.id.rdoDeviceManage).isChecked = true

    }

    override fun initListener() {
        view!!.findViewById<RadioGroup>(R.id.rdgDeviceManager).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {

                    R.id.rdoDeviceManage -> {
                        replaceFragment(deviceManageFragment)
                    }

                    R.id.rdoDeviceModel -> {
                        replaceFragment(deviceModelFragment)
                    }

                }
            }


        })
    }

    override fun initData() {

    }

    private fun initFragment() {
        if (!isAdded) {
            return
        }

        val fragmentTransaction = childFragmentManager.beginTransaction()
        // Any fragments already sitting in frame_page are removed in the same transaction, so a
        // repeated initView does not stack extra copies in the container.
        childFragmentManager.fragments.filter { it.id == R.id.frame_page }.forEach { fragmentTransaction.remove(it) }

        fragmentTransaction.add(R.id.frame_page, deviceManageFragment)
                .add(R.id.frame_page, deviceModelFragment)
                .commit()

    }


    private fun replaceFragment(fragment: Fragment) {
        hideFragment()
        // This runs even when the fragment is detached, because the isAdded check comes after it.
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(activity
                ?.window?.decorView?.windowToken, 0) //强制隐藏键盘

        if (!isAdded) {
            return
        }

        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.show(fragment)
                .commit()
    }

    private fun hideFragment() {
        if (!isAdded) {
            return
        }
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // Both children are hidden in one commit, then replaceFragment shows the chosen one in a
        // second commit.
        fragmentTransaction.hide(deviceManageFragment)
                .hide(deviceModelFragment)
                .commit()
    }


}
