package cn.com.cymevan.epumping.staff.index

import android.app.Activity
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.LocalBroadcastManager
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.Message.MessageListResponse
import cn.com.cymevan.epumping.staff.activity.MessageActivity
import cn.com.cymevan.epumping.staff.activity.SecondActivity
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.fragment.ho.MyCameraOfflinefg
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager
import cn.com.cymevan.epumping.staff.projectmanage.ReportEvaluateFragment
import cn.com.cymevan.epumping.staff.projectmanage.ReportWriteFragment
import cn.com.cymevan.epumping.staff.utils.BDLocationUtils
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import cn.com.cymevan.epumping.staff.utils.JupushExampleUtil
import cn.com.cymevan.epumping.staff.utils.Util
import com.selvenor.app.BaseFragment
import com.selvenor.utils.PermissionUtils
import com.selvenor.utils.StringUtils
import io.reactivex.functions.Consumer
import java.lang.reflect.Field
import java.lang.reflect.Method
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

class MainFragment : BaseFragment(R.layout.fragment_main) {
    /**
     * Each page instance is created once and reused for this fragment's lifetime through hide and
     * show.
     */
    private val cameraFragment = MainPhotoFragment.getInstance()
    private val homeFragment = IndexFragment.getInstance()
    private val studyFragment = MyCameraOfflinefg()
    private val addressBookFragment = AddressBookFragment.newInstance(false)
    private val mineFragment = MyGradeCardFragment.getInstance(true)
    /**
     * Set reflectively in invokeFragmentManagerNoteStateNotSaved.
     */
    private lateinit var fragmentMgr: Any
    private var mMessageReceiver: MessageReceiver? = null
    private var noteStateNotSavedMethod: Method? = null
    /**
     * Unread message count, capped at 99.
     */
    var msg_num = 0
    var LunchAPI = "http://203.0.113.10:18702"

    override fun updateTitle() {
        getMessageListByToken()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerMessageReceiver()
    }

    override fun initData() {
        val bdLocationUtils = BDLocationUtils()
        bdLocationUtils.doLocation(activity)
        bdLocationUtils.mLocationClient.start()
        Util.requestPermissions(activity)
    }

    override fun initView() {
        initFragment()
        // All five pages are added in initFragment. Only home is shown, and the radio button is
        // set to match.
        replaceFragment(homeFragment)
        view!!.findViewById<RadioButton>(R.id.rdoHome).isChecked = true
    }

    override fun initListener() {
        view!!.findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // With no network the camera tab shows studyFragment instead of cameraFragment.
                R.id.rdoCamera -> if (cn.com.cymevan.epumping.staff.fragment.IndexFragment.isNetworkConnected(context)) {
                    replaceFragment(cameraFragment)
                } else {
                    replaceFragment(studyFragment)
                }

                R.id.rdoHome -> replaceFragment(homeFragment)

                R.id.rdoStudy -> replaceFragment(addressBookFragment)

                R.id.rdoMine -> replaceFragment(mineFragment)
            }
        }
    }

    /**
     * fragment切换
     */
    private fun replaceFragment(fragment: Fragment) {
        // Every page is hidden first, with commitAllowingStateLoss so this step does not throw
        // after state is saved. Then the soft keyboard is closed and only the requested page is
        // shown.
        hideFragment()
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
        if (!isAdded) return
        childFragmentManager.beginTransaction().show(fragment).commit()
    }

    /**
     * fragment初始化操作
     */
    private fun initFragment() {
        if (!isAdded) return
        val transaction = childFragmentManager.beginTransaction()
        // Drops fragments already attached to frame_page, such as ones restored by the child
        // manager, so the five pages are not added twice.
        childFragmentManager.fragments.filter { it.id == R.id.frame_page }.forEach { transaction.remove(it) }
        transaction
                .add(R.id.frame_page, homeFragment)
                .add(R.id.frame_page, studyFragment)
                .add(R.id.frame_page, cameraFragment)
                .add(R.id.frame_page, addressBookFragment)
                .add(R.id.frame_page, mineFragment)
                .commit()
    }

    private fun hideFragment() {
        if (!isAdded) return
        childFragmentManager.beginTransaction().hide(homeFragment).hide(studyFragment).hide(cameraFragment)
                .hide(addressBookFragment).hide(mineFragment).commitAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3333333) {
            addressBookFragment.onActivityResult(requestCode, resultCode, data)
        }
        Log.i("1111requestCode", requestCode.toString())
        Log.i("1111resultCode", resultCode.toString())
        // Request code 325 is the one MessageActivity is started with from the left title button.
        // Result 2 opens the report writer, and 3, 4 and 5 open the evaluator.
        if (325 == requestCode && resultCode == 2) {
            Log.i("1111", requestCode.toString())
            MainFragmentActivity.getInstance()
                    .replaceFragment(ReportWriteFragment(), StackAnimType.LEFT)
        }

        if (325 == requestCode && resultCode == 3) {
            Log.i("1111", requestCode.toString())
            Log.i("1111", "initData: " + data?.extras?.getString("XMID") + "---" + data?.extras?.getString("type"))
            val reportEvaluateFragment = ReportEvaluateFragment()
            // The evaluator receives the returned extras with "from" set to "reportList". When
            // data is null the arguments stay null and "from" is not added.
            reportEvaluateFragment.arguments = data?.extras
            val arguments = reportEvaluateFragment.arguments
            arguments?.putString("from", "reportList")
            MainFragmentActivity.getInstance()
                    .replaceFragment(reportEvaluateFragment, StackAnimType.LEFT)
        }

        if (325 == requestCode && resultCode == 4) {
            Log.i("1111", requestCode.toString())
            Log.i("1111", "initData: " + data?.extras?.getString("XMID") + "---" + data?.extras?.getString("type"))
            val reportEvaluateFragment = ReportEvaluateFragment()
            reportEvaluateFragment.arguments = data?.extras
            val arguments = reportEvaluateFragment.arguments
            arguments?.putString("from", "reportList")
            MainFragmentActivity.getInstance()
                    .replaceFragment(reportEvaluateFragment, StackAnimType.LEFT)
        }

        if (325 == requestCode && resultCode == 5) {
            Log.i("1111", requestCode.toString())
            Log.i("1111", "initData: " + data?.extras?.getString("XMID") + "---" + data?.extras?.getString("type"))
            val reportEvaluateFragment = ReportEvaluateFragment()
            reportEvaluateFragment.arguments = data?.extras
            val arguments = reportEvaluateFragment.arguments
            arguments?.putString("from", "reportList")
            MainFragmentActivity.getInstance()
                    .replaceFragment(reportEvaluateFragment, StackAnimType.LEFT)
        }

        if (636 == requestCode && 637 == resultCode) {
            studyFragment.onActivityResult(requestCode, resultCode, data)
        }
        // Request code 0 comes from the scanner started by the right title button. Missing extras
        // throw NullPointerException.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            val bundle = data?.extras ?: throw NullPointerException()
            val scanResult = bundle.getString("result_string")
            // Only codes containing this API prefix and path are posted. Any other code just shows
            // a toast.
            if (scanResult.contains(LunchAPI + "/AppApi/FoodApi.asmx?addSacnQRCode?token")) {
                val apiUrl = LunchAPI + "/AppApi/FoodApi.asmx/addSacnQRCode"
                val params = RequestParams(apiUrl)
                params.addBodyParameter("token", Constants.USER.token)
                x.http().post(params, object : Callback.CommonCallback<String> {
                    // The reply is matched by its text. A reply containing neither phrase shows
                    // nothing.
                    override fun onSuccess(result: String) {
                        if (result.contains("重复扫描二维码")) {
                            Toast.makeText(context, "您已扫过,请勿重复操作!", Toast.LENGTH_SHORT).show()
                        }
                        if (result.contains("扫描成功")) {
                            Toast.makeText(context, "二维码扫描成功", Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onError(ex: Throwable, isOnCallback: Boolean) {
                        Toast.makeText(context, "ERROR", Toast.LENGTH_SHORT).show()
                    }

                    override fun onCancelled(cex: Callback.CancelledException) {

                    }

                    override fun onFinished() {

                    }
                })
            } else {
                Toast.makeText(context, "非就餐二维码,请勿扫描", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This runs after super, so state has already been written. Any failure in the reflective
        // call is swallowed, so saving state never throws from here.
        invokeFragmentManagerNoteStateNotSaved()
    }

    /**
     * hack 掉不保存状态的错误
     */
    private fun invokeFragmentManagerNoteStateNotSaved() {
        try {
            // The method and fragmentMgr are cached together on the first successful lookup, so a
            // non-null method means fragmentMgr is already set.
            if (noteStateNotSavedMethod != null) {
                noteStateNotSavedMethod!!.invoke(fragmentMgr)
                return
            }
            // Walks up the superclasses until one is named "Activity" or "FragmentActivity". If
            // none matches, cls becomes null and the `!!` throws, which the catch below swallows.
            var cls: Class<*>? = javaClass
            do {
                cls = cls!!.superclass
            } while (ACTIVITY_NAME != cls!!.simpleName && FRAGMENT_ACTIVITY_NAME != cls.simpleName)
            fragmentMgr = prepareField(cls, "mFragments").get(this)
            noteStateNotSavedMethod = getDeclaredMethod(fragmentMgr, "noteStateNotSaved")
            if (noteStateNotSavedMethod != null) {
                noteStateNotSavedMethod!!.invoke(fragmentMgr)
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Returns the named field of c made accessible, and throws NoSuchFieldException when it cannot
     * be found or c is null.
     */
    private fun prepareField(c: Class<*>?, fieldName: String): Field {
        var c = c
        while (c != null) {
            try {
                val f = c!!.getDeclaredField(fieldName)
                f.isAccessible = true
                return f
            } finally {
                c = c!!.superclass
            }
        }
        throw NoSuchFieldException()
    }

    /**
     * Searches obj's class and its superclasses, stopping before Any, for a declared method with
     * these parameter types. Returns null when none is found.
     */
    private fun getDeclaredMethod(obj: Any, methodName: String, vararg parameterTypes: Class<*>): Method? {
        var clazz: Class<*>? = obj.javaClass
        while (clazz != Any::class.java) {
            try {
                if (clazz == null) {
                    throw NullPointerException()
                }
                return clazz.getDeclaredMethod(methodName, *parameterTypes)
            } catch (e: Exception) {
                if (clazz == null) {
                    throw NullPointerException()
                }
                clazz = clazz.superclass
            }

        }

        return null
    }

    fun registerMessageReceiver() {
        mMessageReceiver = MessageReceiver()
        val filter = IntentFilter()
        filter.priority = 1000
        filter.addAction(MESSAGE_RECEIVED_ACTION)
        // Registration is skipped when no context is attached.
        if (context != null) {
            LocalBroadcastManager.getInstance(context!!)
                    .registerReceiver(mMessageReceiver!!, filter)
        }
    }

    override fun onResume() {
        // The flag is set before super.onResume and is shared through the companion object.
        isForeground = true
        super.onResume()
        getMessageListByToken()
    }

    override fun onPause() {
        isForeground = false
        super.onPause()
    }

    private fun getMessageListByToken() {
        // Nothing is requested while no user is set.
        if (StringUtils.isBlank(Constants.USER)) {
            return
        }

        val url = Constants.APP_IP_Ho + "GetEmpMessages"

        val params = RequestParams(url)
        params.addParameter("token", Constants.USER.token)
        params.addParameter("bRead", "")
        params.addParameter("MsgClassCode", "")
        params.addParameter("Code", "")

        x.http().post(params, object : HttpResponseCallback<MessageListResponse>(context) {
            override fun onResponse(response: MessageListResponse) {
                var num = 0
                // Counts unread messages and caps the badge at 99, so 130 unread shows as 99.
                for (i in 0 until response.value.size) {
                    if (!response.value[i].isbRead()) {
                        num++
                    }
                }
                msg_num = if (num > 99) 99 else num
                // The host activity must be MainFragmentActivity, or this cast throws.
                val mainFragmentActivity = activity as MainFragmentActivity

                val builder = MainFragmentActivity.Builder(mainFragmentActivity)
                builder.setTitleTxt("EPUMPING")
                builder.setRightImg(R.mipmap.ic_scan_qr_code)
                builder.setLeftImg(R.mipmap.xinfeng_icon)
                // Padding keeps the badge a similar width. For example, 7 becomes "  7  ", 42
                // becomes " 42 ", and 0 shows no text.
                if (msg_num == 0) {
                    builder.setLeftTxt("")
                } else if (msg_num < 10) {
                    builder.setLeftTxt(if (msg_num != 0) "  $msg_num  " else "")
                } else {
                    builder.setLeftTxt(" $msg_num ")
                }
                builder.setOnAppBarEventListener(object : AppBarEventManager() {

                    override fun onBtnRightClick() {
                        super.onBtnRightClick()
                        // The camera permission must be granted before the scanner starts. Request
                        // code 0 matches the scan branch in onActivityResult.
                        PermissionUtils.accessPermission(this@MainFragment as Fragment, Consumer { permission ->
                            if (permission.granted) {
                                val intent = Intent(this@MainFragment.context, SecondActivity::class.java)
                                this@MainFragment.startActivityForResult(intent, 0)
                            } else if (permission.shouldShowRequestPermissionRationale) {

                            }
                        }, android.Manifest.permission.CAMERA)

                    }

                    override fun onBtnLeftClick(): Boolean {
                        val intent = Intent(this@MainFragment.context, MessageActivity::class.java)
                        MainFragmentActivity.getInstance().startActivityForResult(intent, 325)
                        return true
                    }
                })
                val titleDialog = builder.create()
                titleDialog.show()
            }
        })
    }

    val MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION"
    val KEY_TITLE = "title"
    val KEY_MESSAGE = "message"
    val KEY_EXTRAS = "extras"

    /**
     * This is a nested class with no reference to the fragment, so it repeats the action string
     * and goes through MainFragmentActivity.getInstance(). It rebuilds the title bar with empty
     * left text.
     */
    class MessageReceiver : BroadcastReceiver() {

        /**
         * Any exception while handling the broadcast is swallowed.
         */
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION" == intent.action) {
                    val messge = intent.getStringExtra("message")
                    val extras = intent.getStringExtra("extras")
                    val showMsg = StringBuilder()
                    showMsg.append("message : $messge\n")
                    if (!JupushExampleUtil.isEmpty(extras)) {
                        showMsg.append("extras : $extras\n")
                    }
                    Log.i("mainfrag-------------", showMsg.toString())
                    val builder = MainFragmentActivity.Builder(MainFragmentActivity.getInstance())
                    builder.setTitleTxt("EPUMPING")
                    builder.setRightImg(R.mipmap.ic_scan_qr_code)
                    builder.setLeftImg(R.mipmap.xinfeng_icon)
                    builder.setLeftTxt("")
                    builder.setOnAppBarEventListener(object : AppBarEventManager() {

                        override fun onBtnRightClick() {
                            super.onBtnRightClick()
                            PermissionUtils.accessPermission(MainFragmentActivity.getInstance(), Consumer { permission ->
                                if (permission.granted) {
                                    val intent = Intent(context, SecondActivity::class.java)
                                    MainFragmentActivity.getInstance().startActivityForResult(intent, 0)
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // Oups permission denied
                                }
                            }, android.Manifest.permission.CAMERA)
                        }

                        override fun onBtnLeftClick(): Boolean {
                            val intent = Intent(context, MessageActivity::class.java)
                            MainFragmentActivity.getInstance().startActivityForResult(intent, 325)
                            return true
                        }
                    })
                    val titleDialog = builder.create()
                    titleDialog.show()
                }
            } catch (e: Exception) {
            }

        }
    }

    companion object {
        private val FRAGMENT_ACTIVITY_NAME = "FragmentActivity"
        private val ACTIVITY_NAME = "Activity"
        @JvmField
        public var isForeground: Boolean = false   //标记JPush推送消息前台广播
        @JvmStatic
        fun getInstance(): MainFragment {
            // Returns a new instance on every call.
            return MainFragment()
        }

        @JvmStatic
        fun isServiceRunning(context: Context, className: String): Boolean {
            // Returns false for an empty class name. Otherwise it compares the full class name
            // against at most 130 running services.
            if (className.isEmpty()) return false
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val mServiceList = activityManager.getRunningServices(130)
            if (mServiceList.isEmpty()) return false
            var isRunning = false
            for (item in mServiceList) {
                Log.i("sssserrrrrrrrrrr1", item.service.className)
                if (item.service.className == className) {
                    Log.i("sssserrrrrrrrrrr", item.service.className)
                    isRunning = true
                }
            }

            return isRunning
        }
    }
}
