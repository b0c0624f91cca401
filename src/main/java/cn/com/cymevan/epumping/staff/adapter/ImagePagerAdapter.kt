/*
 * Shows a swipeable gallery of images taken from a list of IllustratedBooks, with each page
 * loading its picture through Glide from either a remote address or a local file. Tapping a page
 * triggers the host activity's back action. Long-pressing opens a dimmed popup that offers save,
 * share and, when proCode is set, upload as project cover. Save and share each download the bitmap
 * on a new thread, write a JPEG under DCIM/Camera or a fallback folder, and ask the media scanner
 * to index it; share then hands the file to the WeWork API registered in init. Several paths cast
 * mContext to Activity or AppCompatActivity, so the adapter must be built with such a context.
 */
package cn.com.cymevan.epumping.staff.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.support.v4.view.PagerAdapter
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.IllustratedBooks
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback
import cn.com.cymevan.epumping.staff.utils.PicHandlerImpl
import cn.com.cymevan.epumping.staff.utils.Util

import com.selvenor.app.LoadingFragment
import com.selvenor.domain.response.HttpResponse
import com.selvenor.utils.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.example.zhouwei.library.CustomPopWindow
import com.tencent.wework.api.IWWAPI
import com.tencent.wework.api.WWAPIFactory
import com.tencent.wework.api.model.WWMediaImage

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class ImagePagerAdapter(val mContext: Context, var mList: List<IllustratedBooks>) : PagerAdapter() {

    /**
     * Null leaves the cover-upload row in its layout state; when set, it names the upload, so
     * "P01" gives the name "P01cover".
     */
    var proCode:String?=null

    private val mGlide: RequestManager = Glide.with(mContext)

    /**
     * Prepended to imgSrc with no separator, so any slash must already be in one of the two; it is
     * read when each page is instantiated, so set it before the pager builds pages.
     */
    var urlHost = ""

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val view = LayoutInflater.from(context).inflate(R.layout.cell_image_pager, container, false)
        val imageView = view.findViewById<ImageView>(R.id.imagePager)

        val path = "$urlHost${mList[position].imgSrc}"
        // Any path starting with "http" (which includes "https") is parsed as a remote URI;
        // everything else, such as an empty urlHost with imgSrc "/sdcard/a.jpg", becomes a file
        // URI.
        val uri: Uri = if (path.startsWith("http")) {
            Uri.parse(path)
        } else {
            Uri.fromFile(File(path))
        }

        (mContext as Activity).runOnUiThread {
            // override(800, 800) caps the decoded size, thumbnail(0.5f) shows a half-size preview
            // first, and dontTransform leaves the image uncropped.
            mGlide.load(uri)
                    .dontAnimate()
                    .dontTransform()
                    .override(800, 800)
                    .placeholder(R.mipmap.defaultbigpic_wite)
                    .error(R.mipmap.picloading_error)
                    .thumbnail(0.5f)
                    .dontAnimate()
                    .into(imageView)
        }
        // Tapping the image closes the viewer through the back action, but only while the activity
        // is not already finishing.
        imageView.setOnClickListener {
            if (context is Activity && !context.isFinishing) {
                context.onBackPressed()
            }
        }
        // The page view itself is the key object: destroyItem removes this same view and
        // isViewFromObject compares by identity.
        container.addView(view)
        // Returning true consumes the long press; the full path, including urlHost, is what save,
        // share and upload later fetch.
        view.setOnLongClickListener { showWindow(it,path);true }
        return view
    }


    override fun getCount() = mList.size

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any) = view === obj


    /**
     * Reporting every page as changed makes notifyDataSetChanged rebuild all pages, so replacing
     * mList shows the new images.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    private fun showWindow(itemView: View,picRealUrl:String) {
        val mView = LayoutInflater.from(mContext).inflate(R.layout.long_press_setting, null)
        val popWindow: CustomPopWindow = CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(mView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .create()
        popWindow.showAtLocation(itemView, Gravity.CENTER, 0, 0)


        mView.findViewById<TextView>(R.id.lps_save_pic).setOnClickListener {
            popWindow.dissmiss()
            getBitmap(picRealUrl)
        }
        //分享
        mView.findViewById<TextView>(R.id.lps_sharepic)
                .setOnClickListener {
                    popWindow.dissmiss()
                    SharePic(picRealUrl)
                }
        // The row is only switched to visible here; when proCode is null it stays as the layout
        // declares it.
        val layoutProjectCover = mView.findViewById<LinearLayout>(R.id.layoutProjectCover)
        if (proCode!=null){
            layoutProjectCover.visibility= View.VISIBLE
        }
        mView.findViewById<TextView>(R.id.txtProjectCover)
                .setOnClickListener {
                    popWindow.dissmiss()
                    // The download, base64 encoding and upload all run inside this runnable, and
                    // the upload is built only when the copied file exists.
                    LoadingFragment.getInstance().runOnUiThread(object : LoadingFragment.OnUiRunnable{
                        override fun run() {
                            val file=getGlideFile(picRealUrl)
                            if (file?.exists() == true){
                                val builder= PicHandlerImpl.Builder()
                                builder.setName("${proCode}cover")
                                builder.setSource("5")
                                builder.setProCode(proCode.toString())
                                val s = Util.fileToBase64(file)
                                builder.setPictureCode(s)
                                PicHandlerImpl.uploadProImg(builder,object :HttpResponseCallback<HttpResponse>(mContext){
                                    override fun onResponse(t: HttpResponse) {
                                        AppUtils.showToast(mContext, "上传成功")
                                    }
                                })
                            }
                        }
                    },(mContext as AppCompatActivity).supportFragmentManager)


                }
    }
    /**
     * downloadOnly returns a future, and get() blocks until Glide has the file in its cache; the
     * file is then copied into a new file from createImageFile. Any exception along the way is
     * printed and yields null.
     */
    internal fun getGlideFile(url: String?): File? {
        try {
            val target = mGlide.load(url)
                    .downloadOnly(100,100)
            val imageFile = PicHandlerImpl.createImageFile(mContext)
            AppUtils.copyFile(target?.get(),imageFile)
            return imageFile
        }catch (e:Exception){
           e.printStackTrace()
        }
        return null
    }


    /**
     * Message codes that mainHandler's handleMessage maps to toasts.
     */
    companion object {
        const val UPDATE_UI = 1
        const val UPDATE_UI_Erro = 404

        //企业 id
        const val APPID = "YOUR_CORP_ID"
        //自建应用 AgentId
        const val AGENTID = "YOUR_AGENT_ID"

        const val SCHEMA = "YOUR_SCHEMA"
    }


    /**
     * Created while the adapter is constructed and registered with SCHEMA in the init block below,
     * before any share can reach sendMessage.
     */
    var iwwapi: IWWAPI? = WWAPIFactory.createWWAPI(mContext)

    init {
        iwwapi?.registerApp(SCHEMA)
    }

    /**
     * 保存图片到相册
     */
    private fun getBitmap(picUrl: String) {

        // The download runs on its own thread because a network request on the main thread is not
        // allowed.
        val runnable = object : Runnable {
            var bitmapurl: Bitmap? = null
            override fun run() {
                var url: URL? = null
                try {
                    // A path without a scheme, such as a local file path, throws here and leaves
                    // url null, so the thread returns without saving.
                    url = URL(picUrl)// 根据图片的url路径获得Bitmap对象
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }
                try {
                    // If the URL was malformed, url is still null and this thread returns
                    // without saving.
                    val conn: HttpURLConnection = url?.openConnection() as? HttpURLConnection ?: return
                    conn.setDoInput(true)
                    conn.connect()
                    val `is` = conn.inputStream
                    bitmapurl = BitmapFactory.decodeStream(`is`)
                    `is`.close()
                    // Called on this background thread, which is why saveImageToGallery routes its
                    // toasts through runOnUiThread.
                    saveImageToGallery(bitmapurl)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        val thread = Thread(runnable)
        thread.start()
    }

    /**
     * 把图片保存到相册
     */
    fun saveImageToGallery(bmp: Bitmap?) {

        if (bmp == null) {
            Log.e("eeeeeee", "bitmap---为空")
            return
        }
        // DCIM/Camera is used when it exists; otherwise the fixed fallback folder is created. The
        // millisecond timestamp names the file, so two saves in the same millisecond would share a
        // name.
        val appDir = File(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator)
        val appDir1 = File("/storage/emulated/0/epumping/")
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val file: File
        if (!appDir.exists()) {
            appDir1.mkdirs()
            file = File(appDir1, fileName)
        } else {
            file = File(appDir, fileName)
        }


        Log.i("eeeeee", "saveImageToGallery: $appDir")
        try {
            val fos = FileOutputStream(file)
            // compress returns false when encoding fails; the stream is still closed and the scan
            // broadcast still sent, and only the toast differs.
            val isSaveSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            val uri = Uri.fromFile(file)
            // Asks the media scanner to index the new file so it shows up in the device gallery.
            mContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            if (isSaveSuccess) {
                (mContext as Activity).runOnUiThread { Toast.makeText(mContext, "成功保存相册中", Toast.LENGTH_SHORT).show() }
            } else {
                (mContext as Activity).runOnUiThread { Toast.makeText(mContext, "保存失败,检查网络后重新尝试", Toast.LENGTH_SHORT).show() }
            }
        } catch (e: IOException) {
            // Reached when the file cannot be opened or written, for example when the chosen
            // folder is missing.
            Log.e("eeeeeee", "保存图片找不到文件夹")
            (mContext as Activity).runOnUiThread { Toast.makeText(mContext, "保存图片找不到文件夹", Toast.LENGTH_SHORT).show() }

            e.printStackTrace()
        }
    }

    /**
     * 分享
     */
    private fun SharePic(picUrl: String) {
        // Follows the same download path as getBitmap but ends in sharesaveImageToGallery; an
        // unparsable address again ends the thread silently.
        val runnable = object : Runnable {
            var bitmapurl: Bitmap? = null
            override fun run() {
                var url: URL? = null
                try {
                    url = URL(picUrl)// 根据图片的url路径获得Bitmap对象
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }
                try {
                    val conn: HttpURLConnection = url?.openConnection() as? HttpURLConnection ?: return
                    conn.setDoInput(true)
                    conn.connect()
                    val `is` = conn.inputStream
                    bitmapurl = BitmapFactory.decodeStream(`is`)
                    `is`.close()
                    sharesaveImageToGallery(bitmapurl)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        val thread = Thread(runnable)
        thread.start()
    }

    /**
     * 把图片保存到相册并分享
     */

    fun sharesaveImageToGallery(bmp: Bitmap?) {

        // Picks its folder and file name with the same rules as saveImageToGallery, so a shared
        // picture is also left in the gallery.
        if (bmp == null) {
            Log.e("eeeeeee", "bitmap---为空")
            return
        }
        val appDir = File(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator)
        val appDir1 = File("/storage/emulated/0/epumping/")
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val file: File
        if (!appDir.exists()) {
            appDir1.mkdirs()
            file = File(appDir1, fileName)
        } else {
            file = File(appDir, fileName)
        }
        Log.i("eeeeee", "saveImageToGallery: ${file.path}")
        try {
            val fos = FileOutputStream(file)
            val isSaveSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()

            val uri = Uri.fromFile(file)
            mContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            if (isSaveSuccess) {
                // The message carries the saved JPEG's path and name plus this app's package, name
                // and the companion's ids; if iwwapi is null nothing is sent.
                val image = WWMediaImage()
                image.fileName = fileName
                image.filePath = file.path
                image.appPkg = AppUtils.getPackageName(mContext)
                image.appName = AppUtils.getAppName(mContext)
                image.appId = APPID
                image.agentId = AGENTID
                iwwapi?.sendMessage(image)

            } else {
                //保存后提示用户
                mainHandler.post(Runnable { Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show() })


            }
        } catch (e: IOException) {
            Log.e("eeeeeee", "保存图片找不到文件夹")
            // This runs on the download thread, so the toast is posted to mainHandler rather than
            // shown directly.
            mainHandler.post(Runnable { Toast.makeText(mContext, "无法下载,分享失败", Toast.LENGTH_SHORT).show() })
            e.printStackTrace()
        }
    }

    /**
     * post更新线程
     */
    private val mainHandler = object : Handler() {

        // Handler() binds to the looper of the thread that constructs the adapter, so both these
        // messages and the runnables posted from sharesaveImageToGallery run on that thread.
        override fun handleMessage(msg: Message) {
            // 更新UI界面
            when (msg.what) {
                UPDATE_UI -> {
                    Toast.makeText(mContext, "成功保存相册中", Toast.LENGTH_LONG).show()
                }
                UPDATE_UI_Erro -> {
                    Toast.makeText(mContext, "保存失败,检查网络后再试", Toast.LENGTH_LONG).show()
                }
            }
        }
    }


}
