/*
 * Works like the plain gallery screen, except the adapter also receives a second list of strings
 * (the "image_page_reason" extra) next to the image paths. Setup order matches: read the extras,
 * build the adapter, label the start page, set urlHost, attach the adapter, then move to the start
 * index. The listener keeps the "current/total" label current, and the left button finishes the
 * activity.
 */
package cn.com.cymevan.epumping.staff.activity

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.adapter.ImagePager4Adapter

class ImagePage4Activity : AppCompatActivity() {
    lateinit var adapter: ImagePager4Adapter;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_page4)
        val position = intent.getIntExtra("image_page_position", 0)
        val imgArray = intent.getSerializableExtra("image_page_array") as List<String>
        // Both lists are cast to non-null types, so the caller must send both. A missing extra
        // makes the cast throw before any view is set up.
        val reasonArray = intent.getSerializableExtra("image_page_reason") as List<String>
        adapter = ImagePager4Adapter(this, imgArray,reasonArray)
        // The label divides by adapter.count, not by either list's size directly. With start index
        // 0 and a count of 4 it reads "1/4".
        findViewById<TextView>(R.id.txtArray).text = (position + 1).toString() + "/" + adapter.count;
        // An empty host is used when extras are null or the key is missing.
        adapter.urlHost = intent.extras?.getString("image_page_url_host", "") ?: ""
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        findViewById<ViewPager>(R.id.viewPager).setCurrentItem(position)
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 0
        adapter.notifyDataSetChanged()
        findViewById<ImageButton>(R.id.btnLeft).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The label is rebuilt from the selected page index on every swipe.
            override fun onPageSelected(position: Int) {
                findViewById<TextView>(R.id.txtArray).text = (position + 1).toString() + "/" + adapter.count
            }

        })


    }
}
