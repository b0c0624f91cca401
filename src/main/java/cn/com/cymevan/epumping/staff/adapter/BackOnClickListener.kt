/*
 * Clicks trigger back navigation on the context when it is an Activity that is not finishing.
 */
package cn.com.cymevan.epumping.staff.adapter

import android.app.Activity
import android.content.Context
import android.view.View

class BackOnClickListener(private val context: Context) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (context is Activity && !context.isFinishing) {
            context.onBackPressed()
        }
    }

}
