/*
 * Base fragment that inflates its layout once and reuses that view when the fragment's view is
 * created again. On first activity creation it runs view and listener setup and posts a delayed
 * message. A weakly held handler turns that message into initData, so data loading comes after
 * setup. Results returned with the OK code are stored in onActivityResult and replayed to a
 * two-argument hook at the next onResume. sendResult sends a bundle back to the target fragment as
 * an OK result.
 */
package com.selvenor.app

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import java.lang.ref.WeakReference

/**
 * layoutId must be non-zero, or onCreateView throws.
 */
abstract class BaseFragment(private val layoutId: Int) : BasisFragment() {

    /**
     * Kept across onCreateView calls, so the same view tree is returned each time the view is
     * recreated.
     */
    protected var rootView: View? = null
    /**
     * Set when the cached view is reused, which stops onActivityCreated from running setup and
     * posting the init message again.
     */
    private var isInit = false
    /**
     * These three fields hold one pending OK result from onActivityResult until onResume replays
     * it.
     */
    private var requestCode: Int = 0
    private var resultData: Intent? = null
    private var isActivityResult = false
    /**
     * Holds the fragment through a WeakReference, so queued messages do not keep it reachable.
     */
    val mHandler: WeakHandler = WeakHandler(this)

    //是否更新标题
    var isNotUpdateTitle = false

    companion object {
        /**
         * Same value as Activity.RESULT_OK; only results with this code are stored for replay.
         */
        const val RESULT_OK = -1
        const val DELAY_MILLIS_MESSAGE_FRAGMENT_INIT: Long = 400
        const val MESSAGE_FRAGMENT_INIT_CODE: Int = 0x0B
        /**
         * Drops messages once the fragment is collected or no longer added. Every message reaches
         * the fragment's handleMessage first; the init code also clears queued copies, sets
         * isLoaded and then calls initData.
         */
        class WeakHandler(fragment: BaseFragment) : Handler() {
            private val mFragment: WeakReference<BaseFragment> = WeakReference(fragment)
            override fun handleMessage(msg: Message) {
                mFragment.get()?.let {
                    if (!it.isAdded) return
                    it.handleMessage(msg)
                    if (msg.what == MESSAGE_FRAGMENT_INIT_CODE) {
                        removeMessages(MESSAGE_FRAGMENT_INIT_CODE)
                        it.isLoaded = true
                        it.initData()
                    }
                }
            }
        }
    }

    abstract fun initView()

    abstract fun initData()

    abstract fun initListener()

    abstract fun updateTitle()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The zero check runs before any inflation.
        if (layoutId == 0) {
            throw IllegalArgumentException("layoutId not init")
        }
        // Runs on every view creation, including when the cached view is reused.
        if (!isNotUpdateTitle) {
            updateTitle()
        }
        if (rootView == null) {
            rootView = inflater.inflate(layoutId, container, false)
        } else {
            isInit = true
            (rootView!!.parent as? ViewGroup)?.removeView(rootView)
        }
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!isInit) {
            initView()
            initListener()
            // initData runs 400 ms later, and only if the fragment is still added when the message
            // arrives.
            mHandler.sendEmptyMessageDelayed(MESSAGE_FRAGMENT_INIT_CODE, DELAY_MILLIS_MESSAGE_FRAGMENT_INIT)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isActivityResult) {
            isActivityResult = false
            // The resultCode is not passed on because only OK results get this far.
            onActivityResult(requestCode, resultData)
            resultData = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For example, a cancelled result (code 0) returns here and leaves any pending result
        // untouched.
        if (resultCode != RESULT_OK) {
            return
        }
        this.requestCode = requestCode
        isActivityResult = true
        resultData = data
    }

    /**
     * Override to receive stored OK results; this runs from onResume, not from the framework
     * callback.
     */
    open fun onActivityResult(requestCode: Int, resultData: Intent?) {

    }

    public fun toast(txt: String) {
        Toast.makeText(context, txt, Toast.LENGTH_SHORT).show()
    }

    /**
     * Gets every handler message, including the init message, before initData runs.
     */
    open fun handleMessage(msg: Message) {

    }

    /**
     * Does nothing without a target. A BaseFragment target stores this result and replays it at
     * its next onResume.
     */
    fun sendResult(extras: Bundle) {
        if (targetFragment == null) return
        val intent = Intent()
        intent.putExtras(extras)
        targetFragment?.onActivityResult(this.targetRequestCode, RESULT_OK, intent)
    }

    /**
     * Climbs parentFragment recursively. For example, C inside B inside A returns A, and a
     * top-level fragment returns itself.
     */
    fun getRootParentFragment(fragment: Fragment): Fragment {
        val parentFragment = fragment.parentFragment
        return if (parentFragment != null) getRootParentFragment(parentFragment) else fragment
    }
}
