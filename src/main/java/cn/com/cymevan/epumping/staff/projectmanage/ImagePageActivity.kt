/*
 * Shows a full-screen, horizontally paged gallery of image paths passed in through intent extras,
 * opening at a given index with a "current/total" counter. onCreate reads the host prefix, start
 * index and path list, hands them to PhotoAdapter, and attaches a PagingScrollHelper. That helper
 * reports page changes, which rewrite the counter. The class also holds a helper that downloads
 * one image into a Bitmap on a background thread.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.widget.TextView
import android.widget.Toast
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.projectmanage.adapter.PhotoAdapter
import com.selvenor.widget.PagingScrollHelper
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_image_page.*
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class ImagePageActivity: AppCompatActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_page)
        // Missing extras fall back to an empty host and to index 0.
        val urlHost = intent?.getStringExtra("image_page_url_host")?:""
        val position = intent?.getIntExtra("image_page_position",0)?:0
        // The extra must be present, because casting null to the non-null List type throws.
        val list = intent?.getSerializableExtra("image_page_array") as List<String>
        val txtArray = findViewById<TextView>(R.id.txtArray)
        // The counter is 1-based: start index 2 in a list of 5 shows "3/5".
        txtArray.text = "${position+1}/${list.size}"

        val mPhotoAdapter = PhotoAdapter(mContext = this, mGlide = Glide.with(this))
        mPhotoAdapter.urlHost = urlHost
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        with(recyclerView){
            adapter=mPhotoAdapter
            itemAnimator = DefaultItemAnimator()//设置默认动画
            layoutManager=linearLayoutManager
        }
        mPhotoAdapter.setList(list)

        val scrollHelper = PagingScrollHelper()
        scrollHelper.setUpRecycleView(recyclerView)
        scrollHelper.setOnPageChangeListener(object : PagingScrollHelper.onPageChangeListener{
            // The listener gets the new page index and rewrites the counter the same 1-based way.
            override fun onPageChange(index: Int) {
                txtArray.text = "${index+1}/${list.size}"
            }

        })
        // Index 0 is already the first page, so only a later start index needs presetting.
        if(position>0)
        scrollHelper.initDefaultPosition(position)
        // Posting runs the jump later on the main thread, after the adapter and layout manager set
        // above have taken effect.
        recyclerView.post {
            if(position>0){
                moveToPosition(position)
            }
        }

        btnLeft.setOnClickListener {
            finish()
        }
        recyclerView.setOnLongClickListener {
            // This uses the start index read from the intent, not the page currently shown.
            Toast.makeText(this,""+list[position], Toast.LENGTH_LONG).show()
            true
        }

    }
    /**
     * Scrolls so item n sits at the leading edge with offset 0, then sets stackFromEnd on the same
     * horizontal layout manager.
     */
    fun moveToPosition( n:Int) {
        (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(n,0)
        ((recyclerView.getLayoutManager())as LinearLayoutManager).stackFromEnd = true;
    }


    /**
     * 在子线程中下载图片为Bitmap
     * @param url 图片地址
     */
    private fun SharePic(url: String) {
        // The download runs on a new thread, and the decoded bitmap stays in the runnable's own
        // field.
        Thread(object : Runnable {
            var bitmapurl: Bitmap? = null
            override fun run() {
                var myfileurl: URL? = null
                try {
                    myfileurl = URL(url)
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }
                try {
                    val conn = myfileurl!!.openConnection() as HttpURLConnection
                    conn.doInput = true
                    conn.connect()
                    val inputStream = conn.inputStream
                    // decodeStream returns null when the data cannot be decoded as an image.
                    bitmapurl = BitmapFactory.decodeStream(inputStream)
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }).start()

    }
}
