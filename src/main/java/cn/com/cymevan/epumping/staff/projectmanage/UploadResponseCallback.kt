/*
 * Reports a finished upload. Every response shows a success toast, and then type, fixed when the
 * callback is constructed, picks which of three status labels on the fragment's view is set to
 * 已上传. The context, loading fragment and fragment manager are only passed on to the base
 * HttpResponseCallback.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.content.Context
import android.support.v4.app.FragmentManager
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback

import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.HttpResponse
import com.selvenor.utils.AppUtils

/**
 * 封装网络请求回调方法，用于文件上传操作。
 */
internal class UploadResponseCallback(private val fragment: EChockingDetailsFragment, private val type: Int,
                                      context: Context,
                                      loadingFragment: LoadingFragment, fragmentmanager: FragmentManager) : HttpResponseCallback<HttpResponse>(context, loadingFragment, fragmentmanager) {

    override fun onResponse(t: HttpResponse?) {
        // The toast comes before the type check, so it appears for any type, including values
        // other than 0, 1 and 2.
        AppUtils.showToast(fragment.context, "上传成功")
        // Type 0 updates txtITAStatus, 1 updates txtRetrialChartStatus and 2 updates txtCOAStatus;
        // any other type changes no label.
        when(type){

           0->{
              // fragment.view may be null, so a response arriving after the view is
              // destroyed skips the label update.
              fragment.view?.run {
                  findViewById<TextView>(R.id.txtITAStatus).text="已上传"
              }
           }

            1->{
                fragment.view?.run {
                    findViewById<TextView>(R.id.txtRetrialChartStatus).text="已上传"
                }
            }

            2->{
                fragment.view?.run {
                    findViewById<TextView>(R.id.txtCOAStatus).text="已上传"
                }
            }
        }
    }




}
