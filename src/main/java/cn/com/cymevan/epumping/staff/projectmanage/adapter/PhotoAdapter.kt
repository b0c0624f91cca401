/*
 * Shows a grid of remote photos and offers a long-press popup to save a photo to the device
 * gallery or share it to WeCom. Binding loads each cell with Glide from urlHost joined with the
 * item path. A long press opens a popup whose two actions each start a background thread. Each
 * thread downloads the image over HttpURLConnection, decodes it to a Bitmap and writes it as a
 * JPEG, then asks the media scanner to index the file. The save path reports back through
 * runOnUiThread toasts, while the share path hands the file to the WeCom API and reports failures
 * through mainHandler.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import cn.com.cymevan.epumping.staff.R

import com.selvenor.adapter.BaseRecyclerViewAdapter
import com.selvenor.utils.AppUtils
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

/**
 * mContext is cast to Activity when the save path shows its toasts, so the adapter must be built
 * with an Activity context.
 */
class PhotoAdapter(private val mContext: Context, private val mGlide: RequestManager) : BaseRecyclerViewAdapter<String, PhotoAdapter.ViewHolder>(R.layout.cell_photo) {

    /**
     * Prefix joined directly with each list item to form the download URL. With the default empty
     * value, each item must already be a full URL.
     */
    var urlHost = ""
    private val APPID = "YOUR_CORP_ID"
    private val AGENTID = "YOUR_AGENT_ID"
    private val SCHEMA = "YOUR_SCHEMA"
    private val CORP_SECRET = "YOUR_CORP_SECRET"

    override fun createViewHolder(view: View) = ViewHolder(view)

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val path = mList?.get(position)
        viewHolder.imgPhoto.scaleType = ImageView.ScaleType.CENTER_CROP
        // override(800, 800) caps the decoded size of each cell. thumbnail(0.5f) first shows a
        // half-size preview until the full request finishes.
        mGlide
                .load(urlHost + path)
                .centerCrop()
                .dontAnimate()
                .dontTransform()
                .placeholder(R.mipmap.defaultbigpic_wite)
                .override(800, 800)
                .thumbnail(0.5f)

                .into(viewHolder.imgPhoto)

        //长按保存相册
        viewHolder.imgPhoto.setOnLongClickListener {
            showWindow(it, urlHost + path)
            // Returning true consumes the long press, so no click is also fired for this gesture.
            true
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgPhoto: ImageView = itemView.findViewById(R.id.imgPhoto)
    }

    /**
     * The popup dims the screen behind it to 50% and is centred over the pressed view. Its two
     * buttons act on the same URL.
     */
    private fun showWindow(itemView: View, picRealUrl: String) {
        //配置弹出窗口
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.long_press_setting, null)
        val popWindow = CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)


                .create()//创建PopupWindow
        popWindow.showAtLocation(itemView, Gravity.CENTER, 0, 0)

        //窗口点击事件
        val save_pic = contentView.findViewById<TextView>(R.id.lps_save_pic)
        save_pic.setOnClickListener {
            getBitmap(picRealUrl)
        }
        //窗口点击事件
        val share_pic = contentView.findViewById<TextView>(R.id.lps_sharepic)
        share_pic.setOnClickListener {
            SharePic(picRealUrl)

        }
    }

    private fun getBitmap(imageUrl: String) {
        object : Thread() {
            override fun run() {
                var bitmapurl: Bitmap?
                var url: URL? = null
                // A malformed URL only logs here and leaves url null, which ends the thread in the
                // next block.
                try {
                    url = URL(imageUrl)
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }
                try {
                    // If the URL was malformed, url stays null and the download is skipped.
                    val con = (url ?: return).openConnection() as HttpURLConnection
                    // Reading the body through getInputStream needs doInput. The stream is closed
                    // only on success, because an IOException skips the close.
                    con.doInput = true
                    con.connect()
                    val `in` = con.getInputStream()
                    //将得到的数据转化为bitmap
                    bitmapurl = BitmapFactory.decodeStream(`in`)
                    `in`.close()
                    // Runs on this worker thread, so saveImageToGallery must not touch views
                    // directly.
                    saveImageToGallery(bitmapurl)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }.start()
    }

    /**
     * Does nothing for a null bitmap, which happens when decodeStream cannot decode the downloaded
     * bytes.
     */
    fun saveImageToGallery(bmp: Bitmap?) {
        if (bmp == null) {
            Log.e("eeeeeee", "bitmap---为空")
            return
        }
        // 首先保存图片
        val appDirPath = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator
        val appDir = File(appDirPath)
        val appDir2 = File("/storage/emulated/0/epumping/")

        val fileName = System.currentTimeMillis().toString() + ".jpg"

        val file: File
        if (!appDir.exists()) {
            appDir2.mkdirs()
            file = File(appDir2, fileName)
        } else {
            file = File(appDir, fileName)
        }

        Log.i("eeeeee", "saveImageToGallery: $appDirPath")
        try {
            val fos = FileOutputStream(file)
            // Quality 100 is the highest JPEG quality. A false result means compress failed, and
            // the stream is still flushed and closed either way.
            val isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            val uri = Uri.fromFile(file)
            // This broadcast asks the media scanner to index the new file so it shows in the
            // gallery. It is sent even when compress returned false.
            mContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            if (isSuccess) {
                (mContext as Activity).runOnUiThread { Toast.makeText(mContext, "成功保存相册中", Toast.LENGTH_SHORT).show() }
            } else {
                (mContext as Activity).runOnUiThread { Toast.makeText(mContext, "保存失败,检查网络后重新尝试", Toast.LENGTH_SHORT).show() }

            }
        } catch (e: IOException) {
            Log.e("eeeeeee", "保存图片找不到文件夹")
            (mContext as Activity).runOnUiThread { Toast.makeText(mContext, "保存图片找不到文件夹", Toast.LENGTH_SHORT).show() }
            e.printStackTrace()
        }

    }

    /**
     * Follows the same download steps as getBitmap but passes the bitmap to
     * sharesaveImageToGallery.
     */
    private fun SharePic(imageUrl: String) {
        object : Thread() {
            override fun run() {
                var bitmapurl: Bitmap?
                var url: URL? = null
                try {
                    url = URL(imageUrl)
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }
                try {
                    val con = (url ?: return).openConnection() as HttpURLConnection
                    con.doInput = true
                    con.connect()
                    val `in` = con.getInputStream()
                    //将得到的数据转化为bitmap
                    bitmapurl = BitmapFactory.decodeStream(`in`)
                    `in`.close()
                    sharesaveImageToGallery(bitmapurl)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }.start()
    }

    /**
     * Saves the bitmap with the same folder rule as saveImageToGallery, then shares that saved
     * file. The share needs the file on disk first, because WWMediaImage refers to it by path.
     */
    fun sharesaveImageToGallery(bmp: Bitmap?) {
        if (bmp == null) {
            Log.e("eeeeeee", "bitmap---为空")
            return
        }
        // 首先保存图片
        val appDir = File(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator)
        val appDir2 = File("/storage/emulated/0/epumping/")

        val fileName = System.currentTimeMillis().toString() + ".jpg"

        val file: File
        if (!appDir.exists()) {
            appDir2.mkdirs()
            file = File(appDir2, fileName)
        } else {
            file = File(appDir, fileName)

        }

        Log.i("eeeeee", "saveImageToGallery: " + file.path)
        try {
            val fos = FileOutputStream(file)
            val isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            val uri = Uri.fromFile(file)
            //通知图库更新
            mContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            // The share is sent only when compression succeeded. It goes through iwwapi, which
            // needs the registration done in init.
            if (isSuccess) {
                val image = WWMediaImage()
                //在分享过程中需要知道文件名
                image.fileName = fileName
                // 要发送的图片文件的路径
                image.filePath = file.path
                image.appPkg = AppUtils.getPackageName(mContext)
                image.appName = AppUtils.getAppName(mContext)
                // The app and agent ids come from the constants above and are sent with every
                // shared image.
                image.appId = APPID
                image.agentId = AGENTID
                //调用api接口，发送数据到企业微信
                iwwapi?.sendMessage(image)
            } else {
                //保存失败
                mainHandler.post {
                    Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show()
                }

            }
        } catch (e: IOException) {
            //保存失败
            Log.e("eeeeeee", "保存图片找不到文件夹")
            // mainHandler.post runs the toast on the looper of the thread that built the handler,
            // since this code runs on the download thread.
            mainHandler.post {
                Toast.makeText(mContext, "无法下载,分享失败", Toast.LENGTH_SHORT).show()
            }
            e.printStackTrace()
        }

    }

    /**
     * Handler() with no looper binds to the thread that constructs the adapter. handleMessage
     * reads UPDATE_UI and UPDATE_UI_Erro, which are declared after it but are set by the time any
     * message is handled.
     */
    var mainHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val what = msg.what
            when (what) {
                UPDATE_UI ->// 在这里可以进行UI操作
                    Toast.makeText(mContext, "成功保存相册中", Toast.LENGTH_LONG).show()

                UPDATE_UI_Erro -> Toast.makeText(mContext, "保存失败,检查网络后再试", Toast.LENGTH_LONG).show()
            }
        }
    }
    val UPDATE_UI = 1
    val UPDATE_UI_Erro = 404

    /**
     * Property initializers and init blocks run in declaration order, so iwwapi exists before init
     * registers it.
     */
    var iwwapi: IWWAPI? = WWAPIFactory.createWWAPI(mContext)

    /**
     * Registers the app with SCHEMA. The safe call skips registration when createWWAPI returned
     * null, and then no share is sent.
     */
    init {
        iwwapi?.registerApp(SCHEMA)
    }
}
