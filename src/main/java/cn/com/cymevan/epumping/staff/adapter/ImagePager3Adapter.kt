/*
 * Feeds a ViewPager with image pages, each loaded by Glide from urlHost joined to one mList entry,
 * as either a network or a file URI. Tapping an image navigates back. Long-pressing a page opens a
 * popup whose save and share buttons download that same path on a worker thread. The bitmap is
 * then written as a JPEG to DCIM/Camera or a fallback folder and announced to the media scanner.
 * Sharing also hands the saved file to the IWWAPI instance registered at construction. Toasts are
 * sent back to the UI thread, so the context must be an Activity.
 */
package cn.com.cymevan.epumping.staff.adapter

import android.annotation.SuppressLint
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
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import cn.com.cymevan.epumping.staff.R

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

class ImagePager3Adapter(private val mContext: Context, var mList: MutableList<String>) : PagerAdapter() {

    //加载图片Glide
    private val mGlide: RequestManager = Glide.with(mContext)

    var iwwapi: IWWAPI? = null
    /**
     * Prefix joined to every mList entry; with the default empty value, each entry is used
     * unchanged as the full path.
     */
    var urlHost: String = ""

    companion object {
        const val UPDATE_UI = 0x0001 //UI更新
        const val UPDATE_UI_Erro = 404
        const val APPID = "YOUR_WEWORK_APP_ID" //appid
        const val AGENTID = "YOUR_WEWORK_AGENT_ID" //agentid
        const val SCHEMA = "YOUR_WEWORK_SCHEMA" //schema
    }

    init {
        iwwapi = WWAPIFactory.createWWAPI(mContext)
        iwwapi?.registerApp(SCHEMA)
    }

    /**
     * Treats every page as changed, so notifyDataSetChanged destroys and re-instantiates all
     * visible pages instead of keeping stale images.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }


    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj

    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val context = container.context
        val view = LayoutInflater.from(context).inflate(R.layout.cell_image_pager, container, false)
        val imageView = view.findViewById<View>(R.id.imagePager) as ImageView
        var uri: Uri? = null

        val path = urlHost + mList[position]

        if (path.startsWith("http")) {
            Log.i("http", "position1 = $position" + " path = $path")

            uri = Uri.parse(path)
        } else {
            Log.i("http", "position2 = $position" + " path = $path")

            uri = Uri.fromFile(File(path))
        }
        Log.i("http3", "position3 = $position" + " path = $")

        (mContext as Activity).runOnUiThread {
            // Images are capped at 800x800. A thumbnail at half that size shows first, and the
            // placeholder and error drawables cover loading and failure.
            mGlide
                .load(uri)
                .dontAnimate()
                .dontTransform()
                .override(800, 800)
                .placeholder(R.mipmap.defaultbigpic_wite)
                .error(R.mipmap.picloading_error)
                .thumbnail(0.5f) /*设置缩略图支持比例*/
                .dontAnimate()
                .into(imageView)
        }

        imageView.setOnClickListener(BackOnClickListener(context))
        container.addView(view)
        // The listener receives the full path, so save and share fetch the same address as the
        // displayed image; returning true consumes the event.
        view.setOnLongClickListener { v ->

            showWindow(v, path)
            true
        }
        return view
    }

    override fun getCount(): Int {
        return mList.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    /**
     * The popup shows centred over the pressed page with a dimmed background. Listeners attached
     * to contentView after showing still apply, because that same view is displayed.
     */
    private fun showWindow(itemView: View, imgUrl: String) {

        val contentView = LayoutInflater.from(mContext).inflate(R.layout.long_press_setting, null)
        CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .create()
                .showAtLocation(itemView, (Gravity.CENTER), 0, 0)

        //              对应的popwindow中，加入保存按钮的点击时间：
        val mSavePic: TextView = contentView.findViewById(R.id.lps_save_pic)
        mSavePic.setOnClickListener {
            getBitmap(imgUrl)
        }

        //              对应的popwindow中，分享按钮的点击时间：
        val mSharePic: TextView = contentView.findViewById(R.id.lps_sharepic)
        mSharePic.setOnClickListener {
            SharePic(imgUrl)
        }
    }

    //获取图片源执行后续操作
    private fun getBitmap(imageUrl: String) {

        // Network I/O runs on a new thread because Android disallows it on the main thread; each
        // press starts a separate thread.
        Thread(object : Runnable {
            override fun run() {
                var url: URL? = null
                var bitmapurl: Bitmap? = null
                try {
                    // A value without a protocol, such as a local file path, fails here and the
                    // thread ends without saving or any toast.
                    url = URL(imageUrl)
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    return
                }

                try {
                    // If URL parsing failed above, run has already returned, so url is set here.
                    val conn = url!!.openConnection() as HttpURLConnection
                    conn.doInput = true
                    conn.connect()
                    val `is` = conn.inputStream
                    // decodeStream yields null for data it cannot decode, which saveImageToGallery
                    // logs and ignores.
                    bitmapurl = BitmapFactory.decodeStream(`is`)
                    `is`.close()
                    saveImageToGallery(bitmapurl) //调用本地函数，保存图片到本地相册，并把图片插入媒体库
                } catch (e: IOException) {
                    // Connection or read failures are only printed; the user sees no toast for
                    // them.
                    e.printStackTrace()
                }
            }
        }).start()
    }

    // 保存图片到本地相册指定文件夹（DIRECTORY_DCIM）
    fun saveImageToGallery(bmp: Bitmap?) {
        // Called from the download thread, so every toast below is posted to the UI thread.
        if (bmp == null) {
            Log.e("eeeeeee", "bitmap---为空")
            return
        }

        // The preferred target is DCIM/Camera on external storage, used only when it already
        // exists.
        val path: String = (Environment.getExternalStorageDirectory().toString() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator
                + "Camera" + File.separator)

        val file = File(path)

        val file1 = File("/storage/emulated/0/epumping/")
        val fileName: String = System.currentTimeMillis().toString() + ".jpg"
        var file2: File? = null
        // Otherwise the fixed epumping folder is created if needed and used instead; either way
        // the name is the current millisecond time, e.g. 1531725239192.jpg.
        if (!file.exists()) {
            file1.mkdirs()
            file2 = File(file1, fileName)
        } else {
            file2 = File(file, fileName)
        }
        Log.i("eeeeee", "saveImageToGallery: $path")

        try {
            val fos = FileOutputStream(file2)
            // JPEG at quality 100; isSuccess reports whether compress wrote the image and selects
            // the toast below.
            val isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos!!.flush()
            fos!!.close()
            //通知图库更新
            val uri = Uri.fromFile(file2)
            // The scan request makes the new file appear in the gallery; it is sent whether or not
            // compression succeeded.
            mContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            if (isSuccess) {
                (mContext as Activity).runOnUiThread { Toast.makeText(mContext, "成功保存相册中", Toast.LENGTH_SHORT).show() }
            } else {
                (mContext as Activity).runOnUiThread { Toast.makeText(mContext, "保存失败,检查网络后重新尝试", Toast.LENGTH_SHORT).show() }
            }
        } catch (e: IOException) {
            // Reached when the output file cannot be opened, for example because the target folder
            // does not exist or is not writable.
            Log.e("eeeeeee", "保存图片找不到文件夹")
            (mContext as Activity).runOnUiThread { Toast.makeText(mContext, "保存图片找不到文件夹", Toast.LENGTH_SHORT).show() }
            e.printStackTrace()
        }

    }


    //获取图片源执行后续操作
    private fun SharePic(imageUrl: String) {

        Thread(object : Runnable {
            override fun run() {
                var url: URL? = null
                var bitmapurl: Bitmap? = null
                try {
                    url = URL(imageUrl)
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    return
                }

                try {
                    val conn = url!!.openConnection() as HttpURLConnection
                    conn.doInput = true
                    conn.connect()
                    val `is` = conn.inputStream
                    bitmapurl = BitmapFactory.decodeStream(`is`)
                    `is`.close()
                    sharesaveImageToGallery(bitmapurl) //调用本地函数，保存图片到本地相册，并把图片插入媒体库
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }).start()
    }

    /**
     * Saves the bitmap by the same folder rules as saveImageToGallery, then shares the saved file
     * through iwwapi if compression succeeded.
     */
    fun sharesaveImageToGallery(bmp: Bitmap?) {
        if (bmp == null) {
            Log.e("eeeeeee", "bitmap---为空")
            return
        }
        val path: String = (Environment.getExternalStorageDirectory().toString() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator
                + "Camera" + File.separator)

        val file = File(path)
        val file1 = File("/storage/emulated/0/epumping/")
        val fileName: String = System.currentTimeMillis().toString() + ".jpg"

        val file2 = if (!file.exists()) {
            file1.mkdirs()
            File(file1, fileName)
        } else {
            File(file, fileName)
        }
        //filePath：/storage/emulated/0/DCIM/Camera/1531725239192.jpg
        Log.i("eeeeee", "saveImageToGallery: ${file2.path}")

        try {

            val fos = FileOutputStream(file2)
            val isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos!!.flush()
            fos!!.close()
            //通知图库更新
            val uri = Uri.fromFile(file2)
            mContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))


            // The message carries the saved file's name and path, this app's package and display
            // name, and APPID and AGENTID; success shows no toast.
            if (isSuccess) {
                val image = WWMediaImage()
                image.fileName = fileName
                image.filePath = file2.path
                image.appPkg = AppUtils.getPackageName(mContext)
                image.appName = AppUtils.getAppName(mContext)
                image.appId = APPID
                image.agentId = AGENTID

                iwwapi?.sendMessage(image)

            } else {
                // Failure toasts go through mainHandler, which runs them on the thread whose
                // Looper was current when the adapter was constructed.
                mainHandler.post { Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show() }

            }
        } catch (e: IOException) {
            Log.e("eeeeeee", "保存图片找不到文件夹")
            mainHandler.post {
                Toast.makeText(mContext, "无法下载,分享失败", Toast.LENGTH_SHORT).show()
            }
            e.printStackTrace()
        }

    }

    /**
     * Besides running posted toasts, it shows a long toast for UPDATE_UI or UPDATE_UI_Erro
     * messages and ignores other codes.
     */
    private val mainHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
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
