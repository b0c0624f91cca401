/*
 * Shows a swipeable gallery of images whose paths arrive in the launching Intent, opening at a
 * given index and keeping a "current/total" label in step with the visible page. onCreate reads
 * the extras, builds ImagePager3Adapter, sets its urlHost, attaches it to the ViewPager and then
 * jumps to the start page. A page-change listener rewrites the label, and the left button closes
 * the screen.
 */
package cn.com.cymevan.epumping.staff.activity

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.adapter.ImagePager3Adapter

class ImagePage3Activity : AppCompatActivity() {
    lateinit var adapter: ImagePager3Adapter;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_page3)
        // A missing index falls back to 0. The label shows it one-based, so index 2 with an
        // adapter count of 5 reads "3/5".
        val position = intent.getIntExtra("image_page_position",0)
        // The caller must supply this list. If the extra is absent, casting null to a non-null
        // type throws and the screen fails to open.
        val imgArray = intent.getSerializableExtra("image_page_array") as MutableList<String>
        adapter = ImagePager3Adapter(this, imgArray)
        findViewById<TextView>(R.id.txtArray).text = (position + 1).toString() + "/" + adapter.count;
        // The value is an empty string when extras are null or the key is absent.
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

            // This `position` is the newly selected page and shadows the start index read in
            // onCreate.
            override fun onPageSelected(position: Int) {
                findViewById<TextView>(R.id.txtArray).text = (position + 1).toString() + "/" + adapter.count
            }

        })


    }
}
