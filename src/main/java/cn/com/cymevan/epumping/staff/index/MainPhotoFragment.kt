/*
 * Shows a photo screen with three tabs, each a MinePhotoFragment child created with index 0, 1 or
 * 2, and a button that opens a watermark camera. initData adds all three children to one container
 * through initFragment and shows the first. After that, the radio group's listener calls
 * replaceFragment, which hides every child and then shows the chosen one. The camera button asks
 * for fine location and then camera permission through PermissionUtils. Only when both are held
 * does startCamera launch CameraActivity with the project number and remark fields, which are also
 * kept in the "waterinfo" preferences and read back by initView.
 */
package cn.com.cymevan.epumping.staff.index

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.photo.MinePhotoFragment

import com.selvenor.app.BaseFragment
import com.selvenor.utils.PermissionUtils
import com.tbruyelle.rxpermissions2.Permission

import io.reactivex.functions.Consumer

class MainPhotoFragment : BaseFragment(R.layout.fragment_main_photo) {

    companion object {
        @JvmStatic
        fun getInstance(): MainPhotoFragment {
            return MainPhotoFragment()
        }
    }

    /**
     * Read from the "isPic" argument in onCreate and stays false when no arguments bundle is set,
     * as with getInstance, which sets none.
     */
    private var isPic: Boolean = false
    /**
     * The children are built once with this fragment, so switching tabs reuses the same instances
     * instead of creating new ones.
     */
    private val minePhotoFragment: MinePhotoFragment = MinePhotoFragment.getInstance(0)
    private val mineEvaluateFragment: MinePhotoFragment = MinePhotoFragment.getInstance(1)
    private val mineEvaluateFragment2: MinePhotoFragment = MinePhotoFragment.getInstance(2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isPic = it.getBoolean("isPic")
        }
    }

    /**
     * Only when isPic is true does this fragment set a title, through a builder that needs the
     * host to be a MainFragmentActivity; otherwise the title is left unchanged.
     */
    override fun updateTitle() {
        if (isPic) {
            val builder = MainFragmentActivity.Builder(activity as MainFragmentActivity)
            builder.setTitleTxt("照片")
            builder.create().show()
        }
    }

    override fun initView() {
        // Fills both input fields with the values startCamera last saved, or with empty text if
        // nothing has been saved yet.
        val share = context!!.getSharedPreferences("waterinfo", Context.MODE_PRIVATE)
        view!!.findViewById<TextView>(R.id.etxtCameraProNum)
            .setText(share.getString("pronum", ""))
        view!!.findViewById<TextView>(R.id.etxtCameraRemark)
            .setText(share.getString("remarks", ""))
    }

    override fun initListener() {
        view!!.findViewById<RadioGroup>(R.id.rdgMainPhoto)
            .setOnCheckedChangeListener { group, checkedId ->
                when(checkedId){
                    //照片
                    R.id.rdgMinePhoto -> replaceFragment(minePhotoFragment)
                    R.id.rdgMineEvaluate -> replaceFragment(mineEvaluateFragment)
                    R.id.rdgMineEvaluate2 -> replaceFragment(mineEvaluateFragment2)
                    else -> {
                    }
                }
            }
        view!!.findViewById<TextView>(R.id.txtWatermarkCamera)
            .setOnClickListener {
                // The outer request is for ACCESS_FINE_LOCATION and the nested one for CAMERA, so
                // the camera request is made only after location is granted.
                PermissionUtils.accessPermission(this@MainPhotoFragment, Consumer<Permission> { cameraPermission->
                    if (cameraPermission.granted) {
                        PermissionUtils.accessPermission(this@MainPhotoFragment, Consumer<Permission> { locationPermission ->
                            if (locationPermission.granted) {
                                // Both permissions are checked again here, so the camera opens
                                // only when the system reports both as granted.
                                if (ContextCompat.checkSelfPermission(
                                        activity!!,
                                        Manifest.permission.CAMERA
                                    ) == PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(
                                        activity!!,
                                        Manifest.permission.ACCESS_FINE_LOCATION
                                    ) == PackageManager.PERMISSION_GRANTED
                                ) {
                                    startCamera()
                                }
                            } else {
                                locationPermission.shouldShowRequestPermissionRationale
                            }
                        }, Manifest.permission.CAMERA)
                    } else {
                        cameraPermission.shouldShowRequestPermissionRationale
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION)
            }
    }

    override fun initData() {
        // The children must be added before replaceFragment can show one, so initFragment has to
        // run first.
        initFragment();
        replaceFragment(minePhotoFragment)
        val selectButton = view!!.findViewById<RadioButton>(R.id.rdgMinePhoto)
        // Checking this button fires the group listener if it is already attached, which shows the
        // same first child again.
        selectButton.isChecked = true
    }

    /**
     * start camera and remember the entered project number and remarks
     */
    fun startCamera() {
        val intent = Intent(activity, CameraActivity::class.java)
        // The project number field goes out as "proid" and the remark field as "OrderCode"; the
        // remaining extras are fixed values.
        intent.putExtra("proid", view!!.findViewById<EditText>(R.id.etxtCameraProNum).text.toString())
        intent.putExtra("OrderCode", view!!.findViewById<EditText>(R.id.etxtCameraRemark).text.toString())
        intent.putExtra("state", "wy")
        intent.putExtra("TypeCode", "workercamera")
        intent.putExtra("TypeName", "00")
        intent.putExtra("ImageTypeHo", "00")

        // For users whose userType is "1", an empty project number shows a short toast and
        // CameraActivity is not started.
        if(view!!.findViewById<EditText>(R.id.etxtCameraProNum).text.toString() == "" && "1" == Constants.USER.userType) {
            Toast.makeText(activity, "请填写项目号", Toast.LENGTH_SHORT).show()
        }else{
            startActivity(intent)
        }

        // The fields are saved whether or not the camera was started, so initView restores them
        // even after the toast.
        val share = context!!.getSharedPreferences("waterinfo", Context.MODE_PRIVATE)
        val edit = share.edit()
        edit.putString("pronum", view!!.findViewById<EditText>(R.id.etxtCameraProNum).text.toString())
        edit.putString("remarks", view!!.findViewById<EditText>(R.id.etxtCameraRemark).text.toString())
        edit.apply()
    }

    private fun initFragment() {
        if (!isAdded) return
        // All three children go into the same container once. Tabs then switch by hiding and
        // showing, so each child keeps its state instead of being recreated. commitNow makes them
        // present before initData shows the first one. Children restored from saved state belong
        // to an earlier instance and are removed in the same transaction.
        if (minePhotoFragment.isAdded) return
        val transaction = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.forEach { transaction.remove(it) }
        transaction
            .add(R.id.frame_page, minePhotoFragment)
            .add(R.id.frame_page, mineEvaluateFragment)
            .add(R.id.frame_page, mineEvaluateFragment2)
            .commitNow()
    }

    /**
     * hide the other child fragments and the soft keyboard, then show the given fragment
     * @param fragment child fragment to show
     */
    private fun replaceFragment(fragment: Fragment) {
        // All children are hidden first, so after the show only the chosen child is visible, and
        // the keyboard is closed before the switch.
        hideFragment()
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)

        if (!isAdded) return
        //只显示，不加入回退栈
        childFragmentManager.beginTransaction()
            .show(fragment)
            .commitNow()
    }

    /**
     * All three children are hidden in one transaction, and the commit runs at once, so
     * replaceFragment's show comes after it.
     */
    private fun hideFragment() {
        if (!isAdded) return
        childFragmentManager.beginTransaction()
            .hide(minePhotoFragment)
            .hide(mineEvaluateFragment)
            .hide(mineEvaluateFragment2)
            .commitNow()
    }
}
