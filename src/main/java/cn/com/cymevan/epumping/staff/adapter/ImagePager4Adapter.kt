/*
 * Shows a list of images in a ViewPager, one page per entry, each with a caption taken from the
 * same position in a second list. A tap on the image acts as a back press, and a long press opens
 * a popup with save and share buttons. Each button starts a worker thread that downloads the
 * picture, decodes it and writes it as a timestamped JPEG to external storage, then asks the media
 * scanner to index it. Saving ends in a toast, while sharing passes the file to the WWAPI client.
 * Toasts reach the main thread through runOnUiThread on mContext cast to Activity, or through
 * mainHandler.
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

/**
 * mList and mListReason are read with the same index, so mListReason must have at least as many
 * entries as mList or instantiateItem throws. mContext must be an Activity because several methods
 * cast it.
 */
class ImagePager4Adapter(
    private val mContext: Context,
    var mList: List<String>,
    var mListReason: List<String>
) : PagerAdapter() {

    var urlHost: String = ""
    private val mGlide: RequestManager = Glide.with(mContext)//glide绑定当前上下文
    /**
     * Created and registered with SCHEMA in init; sharesaveImageToGallery sends images through it.
     */
    var iwwapi : IWWAPI? //分享 企业微信
    private val mainHandler: Handler


    companion object {

        //分享 企业微信
        const val APPID = "YOUR_WEWORK_APP_ID" //自己设置约束
        const val AGENTID = "YOUR_WEWORK_AGENT_ID" //自己设置约束
        const val SCHEMA = "YOUR_WEWORK_SCHEMA" //自己设置约束
        /**
         * Message codes that mainHandler turns into a success toast (UPDATE_UI) or a failure toast
         * (UPDATE_UI_Erro).
         */
        const val UPDATE_UI = 1//消息包  更新UI
        const val UPDATE_UI_Erro = 404//消息包  更新UI

    }

    init {
        iwwapi = WWAPIFactory.createWWAPI(mContext)
        iwwapi?.registerApp(SCHEMA)//分享 企业微信
        // The no-argument Handler binds to the looper of the thread that builds the adapter.
        // Runnables posted to it from the share worker thread therefore run on that thread, which
        // must be the main thread for the toasts to show.
        mainHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    UPDATE_UI -> Toast.makeText(mContext, "成功保存相册中", Toast.LENGTH_LONG).show()

                    UPDATE_UI_Erro -> Toast.makeText(mContext, "保存失败,检查网络后再试", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

    //填充ViewPager页面,相当于listview的getview
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val view = LayoutInflater.from(context).inflate(R.layout.cell_image_pager4, container, false)
        val imageView = view.findViewById<View>(R.id.imagePager) as ImageView
        val tvReason = view.findViewById<View>(R.id.reason) as TextView
        // b.放置页面数据  --url...
        var path: String
        // The full path is kept in a local so the long-press listener below captures the same
        // string that was loaded.
        path = urlHost + mList[position]
        tvReason.setText(mListReason[position])
        var uri: Uri? = null
        if (path.startsWith("http")) {
            Log.i("http", "position1 = $position path = $path")
            uri = Uri.parse(path)
        } else {
            Log.i("http", "position2 = $position path = $path")
            val file: File = File(path)
            uri = Uri.fromFile(file)
        }
        Log.i("http3", "position3 = $position path = \$")

        (mContext as Activity).runOnUiThread {
            mGlide
                .load(uri)
                .dontAnimate()
                .dontTransform()
                .override(800, 800)//加载图片的缩予图
                .placeholder(R.mipmap.defaultbigpic_wite)//正在获取图片地址时显示
                .error(R.mipmap.picloading_error)
                .thumbnail(0.5f)
                .dontAnimate()
                .into(imageView)
        }//给imageView加载图片

        //c.给页面设置点击监听事件
        imageView.setOnClickListener(object : android.view.View.OnClickListener {

            //页面内容的点击事件监听
            override fun onClick(v: android.view.View?) {
                // The back press is sent only when the container's context is an Activity that is
                // not already finishing.
                if (context is Activity) {//如果上下文还在
                    if (!context.isFinishing) {
                        context.onBackPressed()
                    }
                }
            }
        })

        //d.把页面添加到container
        container.addView(view)
        // The listener is set on the whole page, not just the image. A local file path passed on
        // from here fails URL parsing in the workers, which then return without any toast.
        view.setOnLongClickListener(object : android.view.View.OnLongClickListener {
            override fun onLongClick(v: android.view.View?): Boolean {
                showWindow(view, path)
                return true
            }
        })
        //e.返回页面
        return view
    }

    /**
     * The page count comes from mList alone, so mListReason is never checked for length.
     */
    override fun getCount(): Int {
        return mList.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key returned by instantiateItem is the page view itself, so it can be removed
        // directly.
        container.removeView(`object` as android.view.View)

    }

    override fun isViewFromObject(view: android.view.View, `object`: Any): Boolean {
        // The comparison is by identity, because instantiateItem returns the inflated view as the
        // page's key.
        return view === `object`
    }

    /*多按钮的popwindow*/
    private fun showWindow(itemView: android.view.View, picRealUrl: String) {
        //设置contentView
        val contentView: android.view.View =
            LayoutInflater.from(mContext).inflate(R.layout.long_press_setting, null)

        //自定义popwindow
        val mCustomPopWindow = CustomPopWindow.PopupWindowBuilder(mContext)
            .setView(contentView)
            .enableBackgroundDark(true)
            .setBgDarkAlpha(0.5f)
            .create()

        // The popup is shown centred over the page before its button listeners are attached.
        // Neither click handler dismisses it, so each extra press starts another download.
        mCustomPopWindow.showAtLocation(
            itemView,
            Gravity.CENTER,
            0,
            0
        )


        var lpSave = contentView.findViewById<TextView>(R.id.lps_save_pic)
        var lpSharepic = contentView.findViewById<TextView>(R.id.lps_sharepic)
        lpSave.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                getBitmap(picRealUrl)
            }

        })
        lpSharepic.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                SharePic(picRealUrl)
            }

        })
    }

    /**
     * Downloads run on a new plain thread, so the UI is not blocked. Each call makes a fresh
     * connection and produces its own file.
     */
    private fun getBitmap(imageUrl: String) {
        //创建一个线程用来加载图片
        val runnable: Runnable = object : Runnable {
            var bitmapurl: Bitmap? = null
            override fun run() {
                //创建一个url对象用来保存图片的路径（url就是图片在网络服务器上的位置）
                var url: URL? = null
                try {
                    url = URL(imageUrl)
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    return
                }
                try {
                    //下面两行就是重点了，首先通过url对象去调用OpenConnection，然后强转为HttpURLConnection对象，就可以通过URL方式去连接了
                    val connection = url!!.openConnection() as HttpURLConnection
                    connection.doInput = true //这一句跟上一句是连接上图片的一个隐式过程
                    connection.connect()
                    val input = connection.inputStream //返回一个输入流
                    // decodeStream gives null when the bytes are not an image, and
                    // saveImageToGallery then only logs the failure.
                    bitmapurl = BitmapFactory.decodeStream(input)//通过BitmapFactory解析这个输入流，去获取Bitmap对象
                    input.close()
                    // This call runs on the worker thread, which is why saveImageToGallery posts
                    // its toasts through runOnUiThread.
                    saveImageToGallery(bitmapurl)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        //注意：thread的start()一定要加
        Thread(runnable).start()
    }

    /*商品图片保存系统相册,及查询*/
    fun saveImageToGallery(bmp: Bitmap?) {
        if (null == bmp) {
            Log.e("eeeeeee", "bitmap---为空")
            return
        }
        // 首先保存图片
        val appDir = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM +
                File.separator + "Camera" + File.separator
        val fileTemp = File(appDir)
        val file = File("/storage/emulated/0/epumping/")
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        var imagePath: File? = null
        if (!fileTemp.exists()) {
            file.mkdirs()
            imagePath = File(file, fileName)
        }else{
            imagePath = File(fileTemp, fileName)
        }
        Log.i("eeeeee", "saveImageToGallery: " + appDir)
        try {
            val fos = FileOutputStream(imagePath)// 保存图片到相册
            // Quality 100 is the highest JPEG quality. compress returns false on failure, but the
            // file is still closed and scanned.
            val isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)// 如果不压缩是100，表示压缩率为0
            fos.flush() // 让缓冲区数据写到文件中
            fos.close()
            val uri = Uri.fromFile(imagePath);
            // This asks the media scanner to index the new file so it appears in the gallery. The
            // broadcast is sent whether or not compress succeeded.
            mContext.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri
                )
            )// send broadcast to notify
            //发送广播通知更新数据库
            if (isSuccess) {
                // 保存图片成功,Gallery显示图片成功
                (mContext as Activity).runOnUiThread {
                    Toast.makeText(mContext, "成功保存相册中", Toast.LENGTH_SHORT).show()
                }
            } else {
                (mContext as Activity).runOnUiThread {
                    Toast.makeText(mContext, "保存失败,检查网络后重新尝试", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: IOException) {
            Log.e("eeeeeee", "保存图片找不到文件夹")
            (mContext as Activity). runOnUiThread {
                Toast.makeText(mContext, "保存图片找不到文件夹", Toast.LENGTH_SHORT).show()
            }
            e.printStackTrace()
        }
    }

    /**
     * Follows the same download steps as getBitmap, but passes the bitmap on to the sharing path.
     */
    private fun SharePic(imageUrl: String) {
        //创建一个线程用来加载图片
        val runnable: Runnable = object : Runnable {
            var bitmapurl: Bitmap? = null
            override fun run() {
                //创建一个url对象用来保存图片的路径（url就是图片在网络服务器上的位置）
                var url: URL? = null
                try {
                    url = URL(imageUrl)
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    return
                }
                try {
                    //下面两行就是重点了，首先通过url对象去调用OpenConnection，然后强转为HttpURLConnection对象，就可以通过URL方式去连接了
                    val connection = url!!.openConnection() as HttpURLConnection
                    connection.doInput = true //这一句跟上一句是连接上图片的一个隐式过程
                    connection.connect()
                    val input = connection.inputStream //返回一个输入流
                    bitmapurl = BitmapFactory.decodeStream(input)//通过BitmapFactory解析这个输入流，去获取Bitmap对象
                    input.close()
                    sharesaveImageToGallery(bitmapurl)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        //注意：thread的start()一定要加
        Thread(runnable).start()
    }
    /**
     * Uses the same folder choice and naming as saveImageToGallery. On success it fills a
     * WWMediaImage with the file's absolute path, this app's package and name, and the APPID and
     * AGENTID constants, then sends it through iwwapi. Failures are reported through mainHandler.
     */
    fun sharesaveImageToGallery(bmp: Bitmap?) {
        if (null == bmp) {
            Log.e("eeeeeee", "bitmap---为空")
            return
        }
        // 首先保存图片
        val appDir = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM +
                File.separator + "Camera" + File.separator
        val fileTemp = File(appDir)
        val file = File("/storage/emulated/0/epumping/")
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        var imagePath: File? = null
        if (!fileTemp.exists()) {
            file.mkdirs()
            imagePath = File(file, fileName)
        }else{
            imagePath = File(fileTemp, fileName)
        }
        Log.i("eeeeee", "saveImageToGallery: " + imagePath.path)
        try {
            val fos = FileOutputStream(imagePath)// 保存图片到相册
            val isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)// 如果不压缩是100，表示压缩率为0
            fos.flush() // 让缓冲区数据写到文件中
            fos.close()
            val uri = Uri.fromFile(imagePath);
            mContext.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri
                )
            )// send broadcast to notify
            //发送广播通知更新数据库
            if (isSuccess) {
                // 分享图片
                val image = WWMediaImage();
                image.fileName = fileName;
                image.filePath = imagePath.path; // 发送本地图片，请提供本地图片的绝对路径
                image.appPkg = AppUtils.getPackageName(mContext); //（必需）当前应用的parkage名字
                image.appName = AppUtils.getAppName(mContext); //（必需）当前应用的名字                                   //必须指明是APP自身调用到企业微信的api
                image.appId = APPID;
                image.agentId = AGENTID;
                // This is called from the worker thread, and its return value is not checked.
                iwwapi?.sendMessage(image);
            } else {
                mainHandler.post(Runnable { Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();})
            }
        } catch (e: IOException) {
            Log.e("eeeeeee", "保存图片找不到文件夹")
            mainHandler.post(Runnable { Toast.makeText(mContext, "无法下载,分享失败", Toast.LENGTH_SHORT).show();})
            e.printStackTrace()
        }
    }


    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the ViewPager rebuild every page on notifyDataSetChanged, so
        // assigning new lists to mList or mListReason and then notifying shows the new content.
        return PagerAdapter.POSITION_NONE
    }
}
