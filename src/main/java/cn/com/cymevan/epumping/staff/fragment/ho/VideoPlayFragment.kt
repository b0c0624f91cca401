/*
 * Previews a local video file and, when opened for upload, sends it to the server in chunks.
 * onCreate reads the file path and the upload and encode flags from the arguments, and initView
 * starts playback. When the upload flag is set, the app bar gets an upload button, and back or
 * left clicks ask for confirmation before leaving. The upload button reads the whole file into
 * memory and starts repeatUpload, which sends one chunk per request. Each next chunk is sent only
 * from the previous response, so chunks go in order, and their progress is kept in the shared
 * FileUploadHandle.
 */
package cn.com.cymevan.epumping.staff.fragment.ho

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.MediaController
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.constants.Constants
import cn.com.cymevan.epumping.staff.fragment.ho.common.request.FileUploadHandle
import cn.com.cymevan.epumping.staff.fragment.ho.common.request.UPLoadFileRequest
import cn.com.cymevan.epumping.staff.fragment.staff.MyHoInfoFragment
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import com.selvenor.app.BaseFragment
import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.HttpResponse
import com.selvenor.utils.AppUtils
import com.selvenor.utils.FileUtils
import com.selvenor.utils.GsonUtils
import com.selvenor.utils.LogsUtils
import kotlinx.android.synthetic.main.fragment_video_play.*
import org.xutils.http.RequestParams
import org.xutils.x
import java.io.File

/**
 * 视频预览
 */
class VideoPlayFragment : BaseFragment(R.layout.fragment_video_play) {
    var filePath = ""
    private var isUpload = false
    private var isEncode = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            filePath = args.getString("filePath", "")
            isUpload = args.getBoolean("isUpload")
            isEncode = args.getBoolean("isEncode")
        }
    }

    override fun updateTitle() {
        MainFragmentActivity.Builder(activity as MainFragmentActivity).run {
            setTitleTxt("视频预览")
            if (isUpload) {
                setRightTxt("上传视频")
                setOnAppBarEventListener(object : AppBarEventManager() {

                    // Back and left clicks do not leave the page directly; prePage runs only when
                    // the user confirms in showDialog.
                    override fun onBackClick(): Boolean {
                        showDialog(object : DialogInterface.OnClickListener {
                            override fun onClick(p0: DialogInterface?, p1: Int) {
                                (activity as MainFragmentActivity).prePage()
                            }
                        })
                        return true
                    }

                    override fun onBtnLeftClick(): Boolean {
                        showDialog(object : DialogInterface.OnClickListener {
                            override fun onClick(p0: DialogInterface?, p1: Int) {
                                (activity as MainFragmentActivity).prePage()
                            }
                        })
                        return true
                    }

                    override fun onTxtRightClick() {
                        super.onTxtRightClick()
                        LoadingFragment.getInstance().runOnUiThread(object : LoadingFragment.OnUiRunnable {
                            override fun run() {
                                // The dispatch code for the upload is taken from MyHoInfoFragment,
                                // not from this fragment's arguments.
                                val pgCode = MyHoInfoFragment.GETDispatchCode()
                                //读取文件为二进制
                                val file = File(filePath)
                                // The file's MD5 is later sent as GUID with every chunk.
                                val md5 = FileUtils.getFileMD5(file)
                                val fileByte = FileUtils.fileToByteArray(file)
                                // The file name must contain a dot, because the extension is cut
                                // at the last one; with none, lastIndexOf gives -1 and substring
                                // throws.
                                val fileName = file.name.substring(0, file.name.lastIndexOf("."))
                                val fileUploadHandle = FileUploadHandle(fileName, md5, fileByte, pgCode)
                                LogsUtils.i(TAG, "开始上传")
                                repeatUpload(fileUploadHandle)
                            }
                        }, childFragmentManager)
                    }
                })
            }
            create().show()
        }
    }

    override fun initData() {

    }

    override fun initView() {
        val controller = MediaController(context)
        //使用custom的videoView
        videoView.setMediaController(controller)
        videoView.requestFocus()
        // With the encode flag, playback waits 3000 ms behind the loading dialog before the path
        // is set and playback starts.
        if (!isEncode) {
            videoView.setVideoPath(filePath)
            videoView.start()
        }else{
            //显示加载dialog
            LoadingFragment.getInstance().show(childFragmentManager, "dialog")
            mHandler.postDelayed(object :Runnable{
                override fun run() {
                    LoadingFragment.getInstance().dismiss()
                    videoView.setVideoPath(filePath)
                    videoView.start()
                }

            }, 3000)

        }

    }

    internal fun showDialog(listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context).run {
            setIcon(R.drawable.gantanhao)
            setTitle("放弃上传该视频文件?")
            // The cancel button has no listener, so it only closes the dialog and the page stays
            // open.
            setNegativeButton("取消", null)
            setPositiveButton("确定", listener)
            show()
        }
    }

    /**
     * 分块循环上传方法
     */
    internal fun repeatUpload(fileUploadHandle: FileUploadHandle) {
        val upLoadBytes: ByteArray
        var isFinish = false
        // Chunks are 524288 bytes, and a remainder of 524288 bytes or less is sent as the final
        // chunk with Finish set. For 1,200,000 bytes, two full chunks bring recordLength to
        // 1,048,576, and then the last 151,424 bytes are sent with Finish true.
        if (fileUploadHandle.totalLength - fileUploadHandle.recordLength > 524288) {
            upLoadBytes = ByteArray(524288)
            System.arraycopy(fileUploadHandle.byteArray, fileUploadHandle.recordLength, upLoadBytes, 0, 524288)
        } else {
            // If recordLength already equals totalLength, this sends a zero-length chunk marked as
            // finished.
            upLoadBytes = ByteArray(fileUploadHandle.totalLength - fileUploadHandle.recordLength)
            System.arraycopy(fileUploadHandle.byteArray, fileUploadHandle.recordLength, upLoadBytes, 0, fileUploadHandle.totalLength - fileUploadHandle.recordLength)
            isFinish = true
        }
        val url = APIConstants.API_ECHOCKING_DISPATCH + "UPLoadFile"
        val upLoadFileRequest = UPLoadFileRequest()
        upLoadFileRequest.FileName = fileUploadHandle.fileName
        // The chunk bytes are converted to an int array before being put into the JSON request.
        upLoadFileRequest.jsonBytes = FileUtils.byteArrayToIntArray(upLoadBytes)
        upLoadFileRequest.GUID = fileUploadHandle.md5
        upLoadFileRequest.Index = fileUploadHandle.index
        upLoadFileRequest.Finish = isFinish
        upLoadFileRequest.PGCode = fileUploadHandle.pgCode
        val requestParams = RequestParams(url)
        // The request object is sent as a one-element JSON array in the json parameter, alongside
        // the user token.
        requestParams.addParameter("json", "[" + GsonUtils.toJsonString(upLoadFileRequest) + "]")
        requestParams.addParameter("token", Constants.USER.token)
        x.http().post(requestParams, object : HttpResponseCallback<HttpResponse>(context, true) {
            override fun onResponse(httpResponse: HttpResponse?) {
                // recordLength always advances by a full chunk, even after the shorter final one.
                // For 1,200,000 bytes it reaches 1,572,864, which ends the loop because that is
                // not below totalLength.
                fileUploadHandle.recordLength += 524288
                fileUploadHandle.index = fileUploadHandle.index + 1
                if (fileUploadHandle.recordLength < fileUploadHandle.totalLength) {
                    // The next chunk is requested from inside this callback, so only one chunk is
                    // in flight at a time.
                    repeatUpload(fileUploadHandle)
                    LogsUtils.i(TAG, "上传进度 = " + fileUploadHandle.index)
                } else {
                    LogsUtils.i(TAG, "上传完成")
                    LoadingFragment.getInstance().dismiss()
                    AppUtils.showToast(context, "视频上传完成")
                    (activity as MainFragmentActivity).prePage()
                }
            }
        })
    }
    companion object {
        const val TAG = "VideoPlayFragmentL"
    }

    override fun initListener() {

    }
}
