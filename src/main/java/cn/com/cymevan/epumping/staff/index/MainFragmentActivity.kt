/*
 * Hosts the app's pages as fragments in one frame, R.id.frame_page, under a shared title bar.
 * onCreate picks the first page: a page named by route extras, the main page when a user is
 * stored, or the login page. Pages are swapped through replaceFragment, and fragments drive the
 * title bar through the setter methods while its clicks go out through onAppBarEventListener. The
 * back button and back key wait for the current BasisFragment to finish loading, give the listener
 * first say, then pop the back stack; on a root page a second press within 2 seconds exits.
 * Outside route launches, a Timer posts the stored token to checkToken every 10 seconds and, on
 * state 0, clears the user and offers a re-login.
 */
package cn.com.cymevan.epumping.staff.index

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.fragment.user.LoginWXFragment
import cn.com.cymevan.epumping.staff.index.common.bean.AppBarStatus
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType
import cn.com.cymevan.epumping.staff.index.common.inter.OnAppBarEventListener
import cn.com.cymevan.epumping.staff.projectmanage.IndividualTimeFragment
import cn.com.cymevan.epumping.staff.projectmanage.ProjectDetailsFragment
import cn.com.cymevan.epumping.staff.utils.MySPUrils
import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.selvenor.app.BasisFragment
import com.selvenor.utils.AnimationUtils
import com.selvenor.utils.AppUtils
import com.selvenor.utils.NavigationBarUtil
import com.selvenor.utils.StringUtils

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Timer
import java.util.TimerTask

import org.json.JSONException
import org.json.JSONObject
import org.xutils.http.RequestParams
import org.xutils.x

/**主页
 * 当前Fragment未加载完成（isLoaded为false）时，宿主Activity不处理后退按钮和返回键事件
 */
class MainFragmentActivity : AppCompatActivity() {
    /**
     * mInstance is overwritten by every onCreate, so instance and getInstance() return the most
     * recently created activity. Reading either before any onCreate throws
     * UninitializedPropertyAccessException; isInit() lets callers check first.
     */
    companion object {
        const val TAG = "MainFragmentActivityL"
        private lateinit var mInstance: MainFragmentActivity
        /**获取实例*/
        val instance: MainFragmentActivity @JvmName("instance") get() = mInstance
        fun getInstance(): MainFragmentActivity = mInstance

        fun isInit(): Boolean {
            return ::mInstance.isInitialized
        }

        /**项目公告栏请求码*/
        const val PROJECT_BULLETIN_BOARD_REQUEST_CODE = 100
        /**裁剪图片请求码*/
        const val CUT_PICTURE_REQUEST_CODE = 200
        /**打开图库请求码*/
        const val ALBUM_REQUEST_CODE = 300
        /**动态获取权限请求码*/
        const val REQUEST_PERMISSIONS_CODE = 500
    }

    //上下文
    private var mContext: Context? = null

    //透传监听器
    internal var onAppBarEventListener: OnAppBarEventListener? = null

    /**
     * Order matters here: the static instance is set before any fragment can ask for it, and
     * initListener runs only after setContentView, because it looks up title-bar views that do not
     * exist before the layout is inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)

        mContext = this
        mInstance = this

        //初始化极光推送
            JPushInterface.init(mContext)
            JPushInterface.setDebugMode(true)
            Constants.PUSHID = JPushInterface.getRegistrationID(mContext)

        setContentView(R.layout.activity_main_fragment)
        if (NavigationBarUtil.hasNavigationBar(mContext)) {
            NavigationBarUtil.initActivity(findViewById(android.R.id.content))
        }

        initListener()

        // A route launch picks its page from RESULT_CODE: 201 opens IndividualTimeFragment with
        // the person name and code, and 202 opens ProjectDetailsFragment with the project code and
        // fixed type and status "0". Any other code leaves the frame empty. Each page is pushed
        // with a back-stack entry, so popping it leaves the frame empty. The early return skips
        // the login page, permission requests and token polling.
        val isRoute = (intent?.extras?.getBoolean("IS_A_ROUTE") ?: false)
        if (isRoute) {
            val pushId = intent?.extras?.getInt("RESULT_CODE")
            if (pushId != null && pushId == 201) {
                val psnCode = intent?.extras?.getString("PSN_CODE")
                val psnName = intent?.extras?.getString("PSN_NAME")
                val details = IndividualTimeFragment()
                details.arguments = Bundle()
                details.arguments?.putString("psn_Name", psnName)
                details.arguments?.putString("psn_Code", psnCode)
                details.arguments?.putBoolean("IS_A_ROUTE", true)
                replaceFragment(details, StackAnimType.LEFT)
            } else if (pushId != null && pushId == 202) {
                val proCode = intent?.extras?.getString("PRO_CODE")
                val details = ProjectDetailsFragment()
                details.arguments = Bundle()
                details.arguments?.putString("pro_Code", proCode)
                details.arguments?.putString("pro_Type", "0")
                details.arguments?.putString("Status", "0")
                details.arguments?.putBoolean("IS_A_ROUTE", true)
                replaceFragment(details, StackAnimType.LEFT)
            }
            return
        }

        //获取用户状态
        val user = Constants.USER
        // A logged-in start puts the main page in without a back stack entry, and skips
        // permissions. It polls the token like a start on the login path.
        if (user != null) {
            //初始化
            replaceFragment(MainFragment.getInstance(), StackAnimType.NONE, false)
            getLoginState()
            return
        }
        Constants.ISFINISH = false

        // Added without a back-stack entry, so the back stack count stays 0 and onKeyDown treats
        // the login page as a root page with double-press exit.
        replaceFragment(LoginWXFragment(), StackAnimType.NONE, false)

        // Permissions are requested only on this path, after the login page is placed.
        requestPermissions()
        // USER is still null here, so each tick returns early until something sets a user with a
        // token.
        getLoginState()
    }

    /**动态申请权限*/
    private fun requestPermissions() {
        // Only permissions not yet granted are collected and asked for in a single request. When
        // all five are granted no dialog appears, and onRequestPermissionsResult is not called.
        val permissionList = ArrayList<String>()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA)
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.RECORD_AUDIO)
        }


        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toTypedArray(), REQUEST_PERMISSIONS_CODE)
        }
    }

    /**定义一个方法判断是否指输入框外点击事件*/
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        // Only a focused EditText can cause hiding. Bounds come from its position in the window,
        // and the comparisons are strict, so a touch exactly on an edge counts as outside.
        // Example: an EditText at (100, 300) that is 200×50 covers x 100–300 and y 300–350. A
        // touch at (150, 320) returns false, and one at (150, 400) returns true.
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            //判断点击事件是否在editText范围内
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        // 如果焦点不是输入框  直接返回false
        return false
    }


    /**在editText内容外触摸后，软键盘隐藏*/
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On ACTION_DOWN the keyboard is hidden first and the event then goes through the normal
        // Activity dispatch. Every other action is passed to the window first and falls back to
        // onTouchEvent, the same sequence the framework's Activity dispatch uses.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = getCurrentFocus()
            if (isShouldHideInput(v, ev)) {
                //隐藏软键盘
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v!!.windowToken, 0)
            }
            return super.dispatchTouchEvent(ev)
        }
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }


    /**修改标题上的文字*/
    fun setTitleTxt(title: String) {
        // Each text setter compares before writing, so repeated calls with the same text do not
        // reset the view.
        if (findViewById<TextView>(R.id.txtTitle).text != title) {
            findViewById<TextView>(R.id.txtTitle).text = title
        }
    }

    /**修改右侧文字*/
    fun setRightTxt(txt: String) {
        if (findViewById<TextView>(R.id.txtRight).text != txt) {
            findViewById<TextView>(R.id.txtRight).text = txt
        }
    }

    /**修改左侧文字*/
    fun setLeftTxt(txt: String) {
        if (findViewById<TextView>(R.id.txtLeft).text != txt) {
            findViewById<TextView>(R.id.txtLeft).text = txt
        }
    }

    /**修改右侧图片*/
    fun setRightImg(i: Int) {
        // Setting an image also forces the button visible; initRightImg is the call that clears
        // the image and hides the button.
        if (findViewById<ImageButton>(R.id.btnRight).drawable != mContext?.let { ContextCompat.getDrawable(it, i) }) {
            findViewById<ImageButton>(R.id.btnRight).setImageDrawable(mContext?.let { ContextCompat.getDrawable(it, i) })
            if (findViewById<ImageButton>(R.id.btnRight).visibility != View.VISIBLE) {
                findViewById<ImageButton>(R.id.btnRight).visibility = View.VISIBLE
            }
        }
    }

    /**修改左侧图片*/
    fun setLeftImg(i: Int) {
        if (findViewById<ImageButton>(R.id.btnLeft).drawable != mContext?.let { ContextCompat.getDrawable(it, i) }) {
            findViewById<ImageButton>(R.id.btnLeft).setImageDrawable(mContext?.let { ContextCompat.getDrawable(it, i) })
            if (findViewById<ImageButton>(R.id.btnLeft).visibility != View.VISIBLE) {
                findViewById<ImageButton>(R.id.btnLeft).visibility = View.VISIBLE
            }
        }
    }

    /**修改左侧图片为后退*/
    fun initLeftImg() {
        if (findViewById<ImageButton>(R.id.btnLeft).drawable !=
                mContext?.let { ContextCompat.getDrawable(it, R.mipmap.ic_back) }) {
            findViewById<ImageButton>(R.id.btnLeft).setImageDrawable(mContext?.let { ContextCompat.getDrawable(it, R.mipmap.ic_back) })
            if (findViewById<ImageButton>(R.id.btnLeft).visibility != View.VISIBLE) {
                findViewById<ImageButton>(R.id.btnLeft).visibility = View.VISIBLE
            }
        }
    }

    /**隐藏后退*/
    fun hideBack() {
        // Hiding acts only when an image is set. A button with no drawable is left at whatever
        // visibility it has.
        if (findViewById<ImageButton>(R.id.btnLeft).drawable != null) {
            findViewById<ImageButton>(R.id.btnLeft).setImageDrawable(null)
            if (findViewById<ImageButton>(R.id.btnLeft).visibility != View.GONE) {
                findViewById<ImageButton>(R.id.btnLeft).visibility = View.GONE
            }
        }
    }

    /**修改右侧图片为空*/
    fun initRightImg() {
        if (findViewById<ImageButton>(R.id.btnRight).drawable != null) {
            findViewById<ImageButton>(R.id.btnRight).setImageDrawable(null)
            if (findViewById<ImageButton>(R.id.btnRight).visibility != View.GONE) {
                findViewById<ImageButton>(R.id.btnRight).visibility = View.GONE
            }
        }
    }

    /**设置标题栏显示、隐藏*/
    fun setTitleVisibility(visibility: Int) {
        // Only VISIBLE and GONE start the 200 ms show or hide animation. INVISIBLE or any other
        // value does nothing, as does a value equal to the current visibility.
        if (findViewById<ConstraintLayout>(R.id.constraintLayout).visibility != visibility) {
            if (visibility == View.VISIBLE) {
                AnimationUtils.showAndHiddenAnimation(findViewById<ConstraintLayout>(R.id.constraintLayout), AnimationUtils.AnimationState.STATE_SHOW, 200)
            }
            if (visibility == View.GONE) {
                AnimationUtils.showAndHiddenAnimation(findViewById<ConstraintLayout>(R.id.constraintLayout), AnimationUtils.AnimationState.STATE_HIDDEN, 200)
            }
        }
    }

    /**
     * Time of the last first back press on a root page. It starts at 0, so the first press always
     * counts as more than 2000 ms ago.
     */
    private var exitTime: Long = 0
    /**
     * Lets a fragment write activity.Builder().setTitleTxt(...).create(). Each call gets a fresh
     * Builder bound to this activity.
     */
    fun Builder() = Builder(this)

    // 创建修改标题栏状态对象的构建器
    class Builder(val activity: MainFragmentActivity) {
        // The builder only fills this AppBarStatus and touches no views. Every setter returns the
        // builder for chaining, and create() hands back this same object.
        var titleStatus: AppBarStatus = AppBarStatus(activity)
        fun setLeftImg(i: Int) = apply {
            titleStatus.leftImgId = i
        }

        fun hideBack() = apply {
            titleStatus.isHideBack = true
        }

        fun setRightImg(i: Int) = apply {
            titleStatus.rightImgId = i
        }

        fun setTitleTxt(title: String) = apply {
            titleStatus.titleTxt = title
        }

        fun setLeftTxt(txt: String) = apply {
            titleStatus.leftTxt = txt
        }

        fun setRightTxt(txt: String) = apply {
            titleStatus.rightTxt = txt
        }

        fun setOnAppBarEventListener(onAppBarEventListener: OnAppBarEventListener) = apply {
            titleStatus.onAppBarEventListener = onAppBarEventListener
        }

        fun create(): AppBarStatus {
            return titleStatus
        }
    }

    private fun initListener() {
        //监听栈发生改变事件
        supportFragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                // The title bar is hidden only when the top fragment is exactly
                // ProjectDetailsFragment, matched by class name, so subclasses still show the bar.
                // The listener fires only on back-stack changes, so pages placed with isBack false
                // do not trigger it.
                val fragment = supportFragmentManager.findFragmentById(R.id.frame_page)
                if (fragment?.javaClass?.name != ProjectDetailsFragment::class.java.name) {
                    setTitleVisibility(View.VISIBLE)
                } else {
                    setTitleVisibility(View.GONE)
                }
            }
        })

        findViewById<ImageButton>(R.id.btnLeft).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // An empty frame (a route launch with another result code) has no page to wait for.
                val fragment = supportFragmentManager.findFragmentById(R.id.frame_page) as BasisFragment?
                if (fragment != null && !fragment.isLoaded) {
                    return
                }
                //判断fragment有没有重写onBtnLeftClick
                if (onAppBarEventListener == null) {
                    prePage()
                } else {
                    if (!onAppBarEventListener!!.onBtnLeftClick()) {
                        prePage()
                    }
                }
            }
        })

        // The right-side text and image have no default action; without a listener a click does
        // nothing.
        findViewById<TextView>(R.id.txtRight).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //把点击事件传递给Fragment
                onAppBarEventListener?.onTxtRightClick()
            }
        })

        findViewById<ImageButton>(R.id.btnRight).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //把点击事件传递给Fragment
                onAppBarEventListener?.onBtnRightClick()
            }
        })
    }

    /**
     * 出栈上一个fragment
     */
    fun prePage() {
        // Pops asynchronously. With an empty back stack nothing happens.
        supportFragmentManager.popBackStack()
    }

    /**
     * 出栈fragment
     */
    fun prePage(number: Int) {
        // The entry at position backStackEntryCount - number is looked up for its id. With flags 0
        // that entry stays and those above it are popped. Example: 5 entries and number 2 keep
        // position 3.
        supportFragmentManager.popBackStack(supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - number).id, 0)
    }

    /**
     * 替换当前Fragment并加入栈
     * @param fragment     下一层的fragment
     * @param stackAnimType 动画类型
     */
    fun replaceFragment(fragment: Fragment, stackAnimType: StackAnimType) {
        replaceFragment(fragment, stackAnimType, true)
    }

    /**
     * 替换当前Fragment，可选择是否加入栈
     * @param fragment     下一层的fragment
     * @param stackAnimType 动画类型
     * @param isBack       是不是加入栈
     */
    fun replaceFragment(fragment: Fragment, stackAnimType: StackAnimType, isBack: Boolean) {
        // The keyboard is hidden before every page change, using the decor view's token, so it
        // works whatever view holds focus.
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0)
        val transaction = supportFragmentManager.beginTransaction()
        // The four animations are enter, exit, pop-enter and pop-exit, and RIGHT is the mirror of
        // LEFT. StackAnimType.NONE matches no branch, so no animation is set.
        when (stackAnimType) {
            StackAnimType.LEFT -> //从右边滑入
                transaction.setCustomAnimations(R.anim.left_right_in, R.anim.left_left_out, R.anim.right_left_in, R.anim.right_right_out)
            StackAnimType.RIGHT -> //从左侧滑入
                transaction.setCustomAnimations(R.anim.right_left_in, R.anim.right_right_out, R.anim.left_right_in, R.anim.left_left_out)
        }
        transaction.replace(R.id.frame_page, fragment)
        if (isBack) {
            // The back-stack entry is named after the fragment's class.
            transaction.addToBackStack(fragment.javaClass.name)
        }
        // commit is asynchronous, so findFragmentById still returns the old page until the
        // transaction runs.
        transaction.commit()
    }

    /**
     * While the current BasisFragment has not finished loading, every key is consumed, not only
     * back. With a back-stack entry, back goes to the listener first, and if it returns false the
     * default handling pops the page. On a root page the first back press shows a toast, and a
     * second one within 2000 ms falls through to the default handling. Example: exitTime set at t,
     * next press at t+1500 → 1500 is not > 2000 → super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.frame_page) as BasisFragment?
        if (fragment != null && !fragment.isLoaded) {
            return true
        }
        if (supportFragmentManager.backStackEntryCount > 0) {
            //当前界面是子页面
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                //监听子页面的回退键
                if (onAppBarEventListener != null) {
                    //是否消化
                    val isDone = onAppBarEventListener!!.onBackClick()
                    //没有消化，由当前的Activity消化
                    if (!isDone) {
                        return super.onKeyDown(keyCode, event)
                    }
                } else {
                    return super.onKeyDown(keyCode, event)
                }
                return true
            } else {
                return super.onKeyDown(keyCode, event)
            }

        } else {
            //当前界面是主页界面按两下退出
            if (keyCode == KeyEvent.KEYCODE_BACK && System.currentTimeMillis() - exitTime > 2000) {
                AppUtils.showToast(mContext, "再按一次后退键退出程序")
                exitTime = System.currentTimeMillis()
            } else {
                return super.onKeyDown(keyCode, event)
            }
            return true
        }
    }


    /**
     * A single denied permission shows the toast and finishes the activity. An empty grantResults,
     * as when the request is cancelled, passes the loop with no action.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_PERMISSIONS_CODE -> {
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        AppUtils.showToast(mContext, "权限被禁止，无法使用，请进入权限设置页面通过权限")
                        finish()
                        return
                    }
                }
            }
        }
    }


    /** Polls the token while this activity lives; cancelled in onDestroy. */
    private var loginTimer: Timer? = null

    /**
     * Cancelling stops future ticks but does not interrupt a tick already running or a request
     * already sent.
     */
    override fun onDestroy() {
        loginTimer?.cancel()
        super.onDestroy()
    }

    /**获取登录状态*/
    private fun getLoginState() {
        // The first check runs after 200 ms, then every 10,000 ms, on the Timer's own background
        // thread. Each call creates a new Timer and overwrites the reference, and only the one
        // held last is cancelled in onDestroy.
        loginTimer = Timer()
        loginTimer!!.schedule(object : TimerTask() {
            override fun run() {
                getLoginToken()
            }
        }, 200, 1000 * 10)
    }

    /**获取登录状态*/
    private fun getLoginToken() {
        // No request is sent without a user or a token. The timer keeps firing and simply returns
        // each time, until the activity is destroyed.
        if (StringUtils.isBlank(Constants.USER)) {
            return
        }
        if (StringUtils.isEmpty(Constants.USER!!.token)) {
            return
        }

        // The token is posted as a form body field to WORKING_HOURS_HOST plus "checkToken".
        val URL = APIConstants.WORKING_HOURS_HOST + "checkToken"
        val mParams = RequestParams(URL)
        mParams.addBodyParameter("token", Constants.USER!!.token)

        x.http().post<String>(mParams, object : org.xutils.common.Callback.CommonCallback<String> {
            override fun onCancelled(cex: org.xutils.common.Callback.CancelledException) {
            }

            override fun onSuccess(result: String) {
                try {
                    var jsonObject = JSONObject(result)
                    // Only state 0 logs the user out. Other states are ignored, as are bodies that
                    // are not JSON or have no "state" (getInt throws JSONException, which is
                    // caught), network errors and cancellations.
                    if (jsonObject.getInt("state") == 0) {
                        toOutDialog()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onFinished() {}

            override fun onError(ex: Throwable, isOnCallback: Boolean) {}
        })
    }

    /**
     * Holds the builder of the re-login dialog.
     */
    private var loginLoading: AlertDialog.Builder? = null
    /**Token不同提示重新登录*/
    private fun toOutDialog() {
        // The saved and in-memory user are cleared before the dialog shows, so later timer ticks
        // return early and stop posting the token.
        MySPUrils.removeUser(mContext, "USER")
        Constants.USER = null
        // The dialog cannot be dismissed with back or an outside tap. "重新登录" starts a new
        // MainFragmentActivity with FLAG_ACTIVITY_NEW_TASK and finishes this one; USER is now
        // null, so the new instance opens the login page. "退出" only finishes.
        loginLoading = AlertDialog.Builder(this).setTitle("账号异常").setMessage("检测到该账户在其他设备登录\n请重新登录").setPositiveButton("重新登录",
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface?, i: Int) {
                        di?.dismiss()
                        var intent = Intent(mContext, MainFragmentActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finish()
                    }
                }).setNegativeButton("退出  ", object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, i: Int) {
                finish()
            }
        }).setCancelable(false)
        loginLoading?.show()
    }


    /**
     * 在onSaveInstanceState中通过反射调用Activity中mFragments对象的noteStateNotSaved方法
     */
    private var noteStateNotSavedMethod: Method? = null
    /**
     * Assigned only on the first successful lookup. After that, the cached method is invoked on
     * this same object at each save.
     */
    private lateinit var fragmentMgr: Any
    private val activityClassName = arrayOf("Activity", "FragmentActivity")
    /**
     * Runs after super, which is where the activity saves fragment state, so the reflective call
     * comes after that step.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        invokeFragmentManagerNoteStateNotSaved()
    }
    /**
     * invoke noteStateNotSaved method for Activity
     */
    private fun invokeFragmentManagerNoteStateNotSaved() {
        try {
            // Fast path once the method has been found. If the lookup failed, the method stays
            // null and the full search repeats on the next save.
            if (noteStateNotSavedMethod != null) {
                noteStateNotSavedMethod!!.invoke(fragmentMgr)
                return
            }
            var cls: Class<*>? = javaClass
            // Walks up from the runtime class to the first class whose simple name is "Activity"
            // or "FragmentActivity". Through AppCompatActivity the walk stops at FragmentActivity.
            // If neither name is found, cls becomes null and the !! throws, which the catch below
            // swallows.
            while (activityClassName[0] != cls!!.simpleName && activityClassName[1] != cls.simpleName) {
                cls = cls.getSuperclass()
            }
            val fragmentMgrField = prepareField(cls, "mFragments")
            /**
             * 获得mFragments变量的值
             */
            fragmentMgr = fragmentMgrField[this]
            // No parameter types are given, so only a no-argument noteStateNotSaved matches.
            noteStateNotSavedMethod = getDeclaredMethod(fragmentMgr, "noteStateNotSaved")
            if (noteStateNotSavedMethod != null) {
                noteStateNotSavedMethod!!.invoke(fragmentMgr)
            }
        } catch (ex: Exception) {
        }
    }
    /**
     * A null class throws NoSuchFieldException. getDeclaredField looks only at c itself, not its
     * superclasses, and throws NoSuchFieldException when the field is absent. A field that is
     * found is made accessible before it is returned.
     */
    @Throws(NoSuchFieldException::class)
    private fun prepareField(c: Class<*>?, fieldName: String): Field {
        var c: Class<*>? = c
        if (c == null) {
            throw NoSuchFieldException()
        }
        try {
            val f = c.getDeclaredField(fieldName)
            f.isAccessible = true
            return f
        } finally {
            c = c!!.getSuperclass()
        }
    }
    /**
     * Searches from the object's runtime class up to Object, one class at a time, skipping classes
     * that do not declare the method. Returns null when no class declares it.
     */
    private fun getDeclaredMethod(`object`: Any, methodName: String, vararg parameterTypes: Class<*>?): Method? {
        var method: Method? = null
        var clazz: Class<*>? = `object`.javaClass
        while (clazz != Any::class.java) {
            try {
                method = clazz!!.getDeclaredMethod(methodName, *parameterTypes)
                return method
            } catch (e: Exception) {
            }
            clazz = clazz!!.getSuperclass()
        }
        return null
    }
    // 把结果传递给当前Fragment，并根据返回码打开对应页面
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the current fragment first, whatever its code. Only
        // PROJECT_BULLETIN_BOARD_REQUEST_CODE with result 201 or 202 then opens a page, like the
        // route launch in onCreate. Here 202 takes pro_Type from the returned data and sets
        // neither Status nor IS_A_ROUTE.
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentById(R.id.frame_page)
        fragment?.onActivityResult(requestCode, resultCode, data)
        if ((PROJECT_BULLETIN_BOARD_REQUEST_CODE == requestCode)
                && (201 == resultCode)) {
            var psnName = data?.getStringExtra("psn_Name")
            var psnCode = data?.getStringExtra("psn_Code")
            val details = IndividualTimeFragment()
            details.arguments = Bundle()
            details.arguments?.putString("psn_Name", psnName)
            details.arguments?.putString("psn_Code", psnCode)
            replaceFragment(details, StackAnimType.LEFT)
        }
        if ((PROJECT_BULLETIN_BOARD_REQUEST_CODE == requestCode)
                && (202 == resultCode)) {
            var proCode = data?.getStringExtra("pro_Code")
            var proType = data?.getStringExtra("pro_Type")
            val details = ProjectDetailsFragment()
            details.arguments = Bundle()
            details.arguments?.putString("pro_Code", proCode)
            details.arguments?.putString("pro_Type", proType)
            replaceFragment(details, StackAnimType.LEFT)
        }
    }
}
