/*
 * Shows the same swipeable image gallery as ImagePage3Activity, reusing ImagePager3Adapter, and
 * adds a camera button that opens CameraActivity. onCreate reads the project and check identifiers
 * from the Intent along with the images, but only the camera button's listener uses them. That
 * listener forwards them to goPartWaterCamera. The page-change listener keeps the "current/total"
 * label current, and the back button finishes the screen.
 */
package cn.com.cymevan.epumping.staff.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity
import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.adapter.ImagePager3Adapter

class ImageView_CarmeraActivity : AppCompatActivity() {
    lateinit var adapter: ImagePager3Adapter;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_view_page)
        val position = intent.getIntExtra("image_page_position", 0)
        // These three extras are passed later to a function whose parameters are non-null String.
        // If any of them is missing, the call throws when the camera button is pressed rather than
        // at startup.
        val proID = intent.getStringExtra("procode")
        val partsCode = intent.getStringExtra("checkid")
        val partsName = intent.getStringExtra("checkname")

        val imgArray = intent.getSerializableExtra("image_page_array") as MutableList<String>
        adapter = ImagePager3Adapter(this, imgArray)
        findViewById<TextView>(R.id.txtArray).text = (position + 1).toString() + "/" + adapter.count;
        adapter.urlHost = intent.extras?.getString("image_page_url_host", "") ?: ""
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        findViewById<ViewPager>(R.id.viewPager).setCurrentItem(position)
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 0
        adapter.notifyDataSetChanged()
        findViewById<ImageButton>(R.id.btnLeft_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<Button>(R.id.txtCarmera).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The record argument is always an empty string here, so CameraActivity receives
                // an empty OrderCode.
                goPartWaterCamera(proID, partsName, partsCode, "")
            }
        })
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                findViewById<TextView>(R.id.txtArray).text = (position + 1).toString() + "/" + adapter.count
            }

        })

    }

    /**
     * Maps the inputs to CameraActivity's keys: proID goes to "proid", partsCode (from the
     * "checkid" extra) to "TypeCode" and partsName (from "checkname") to "TypeName". The state,
     * wypicNo and ImageTypeHo values are the same on every launch from this screen.
     */
    private fun goPartWaterCamera(proID: String, partsName: String, partsCode: String, record: String) {
        val i = Intent(this, CameraActivity::class.java)
        i.putExtra("proid", proID)
        i.putExtra("OrderCode", record)
        i.putExtra("state", "finishCheck")
        i.putExtra("TypeCode", partsCode)//parts code
        i.putExtra("TypeName", partsName)//parts name
        i.putExtra("wypicNo", "wxq")
        i.putExtra("ImageTypeHo", "")

        // This screen is not finished, so leaving the camera screen returns to the gallery.
        startActivity(i);
    }
}
