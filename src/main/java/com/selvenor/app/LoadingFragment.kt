/*
 * Single shared loading dialog kept in a lazily created companion instance. It shows an animated
 * image in a transparent window that the user cannot cancel. runOnUiThread stores a runnable and
 * shows the dialog with LOAD_TAG. show then posts a zero-delay message, and handling that message
 * starts the runnable on a new thread. Callers close it with dismissLoadingDialog.
 */
package com.selvenor.app

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.selvenor.R

import java.lang.ref.WeakReference

class LoadingFragment : DialogFragment() {

    val mHandler = LoadingFragment.Companion.WeakHandler(this)
    /**
     * Set by runOnUiThread and kept after it runs, so a later show with LOAD_TAG runs it again
     * unless it is replaced.
     */
    var onUiRunnable: OnUiRunnable? = null
    companion object {

        const val LOAD_TAG = "loadData"

        const val DELAY_MILLIS_MESSAGE_FRAGMENT_LOAD: Long = 0
        const val MESSAGE_FRAGMENT_LOAD_CODE: Int = 0x0C

        private var loading: LoadingFragment? = null

        @JvmStatic
        fun getInstance(): LoadingFragment {
            // Creates the dialog on the first call; later calls return the same object.
            loading ?: let {
                loading = LoadingFragment()
            }
            return loading!!
        }
        /**
         * Gives Java callers an instance() accessor that returns the same object.
         */
        val instance: LoadingFragment @JvmName("instance") get() = getInstance()

        class WeakHandler(fragment: LoadingFragment) : Handler() {
            private val mFragment: WeakReference<LoadingFragment> = WeakReference(fragment)
            override fun handleMessage(msg: Message) {
                mFragment.get()?.let {
                    // Only the what code is passed on to the fragment.
                    it.handleMessage(msg.what)
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LoadingFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Transparent window background, so only the inflated layout is visible.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(0))
        val rootView = inflater.inflate(
            R.layout.fragment_loading,
            container, false
        )
        // The image's drawable must be an AnimationDrawable, or the cast throws.
        val imgLoading = rootView.findViewById(R.id.imgLoading) as ImageView
        var animationDrawable = imgLoading.drawable as AnimationDrawable
        animationDrawable.start()
        // Back presses and outside touches do not dismiss the dialog.
        isCancelable = false
        return rootView
    }

    override fun show(manager: FragmentManager?, tag: String?) {
        try {
            // Removes this instance before showing it again. Any exception is printed and
            // swallowed.
            manager?.beginTransaction()?.remove(this)?.commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only LOAD_TAG schedules the runnable, and the message is posted even if show threw.
        // Other tags only show the dialog.
        when(tag) {
            LOAD_TAG -> mHandler.sendEmptyMessageDelayed(MESSAGE_FRAGMENT_LOAD_CODE, DELAY_MILLIS_MESSAGE_FRAGMENT_LOAD)
        }

    }

    fun handleMessage(what: Int) {
        // Clears any queued copies of the same code.
        mHandler.removeMessages(what)
        onUiRunnable?.let {
            // Each call starts a new thread, so the runnable's body does not run on the main
            // thread.
            Thread {
                it.run()
            }.start()
        }

    }
    fun runOnUiThread(onUiRunnable: OnUiRunnable, fragmentManager: FragmentManager?) {
        this.onUiRunnable = onUiRunnable
        show(fragmentManager, LOAD_TAG)
    }

    fun dismissLoadingDialog() {
        // Does nothing when the dialog is not added.
        if (isAdded) dismiss()
    }

    fun interface OnUiRunnable {
        fun run()
    }
}
