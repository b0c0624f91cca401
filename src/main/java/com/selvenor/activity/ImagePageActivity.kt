/*
 * Shows a horizontal, page-by-page gallery of image URLs passed in intent extras: a host prefix, a
 * start index and the list. PhotoAdapter gets the list and host. PagingScrollHelper snaps the
 * RecyclerView to whole pages and reports each new index, which refreshes the "n/total" counter. A
 * non-zero start index is applied in two places: once through the helper and once by scrolling the
 * layout manager after layout.
 */
package com.selvenor.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageButton
import android.widget.TextView

import com.selvenor.R
import com.selvenor.adapter.PhotoAdapter
import com.selvenor.widget.PagingScrollHelper
import com.bumptech.glide.Glide

class ImagePageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_page)
        // A missing host becomes an empty string rather than null.
        val url = intent.getStringExtra("image_page_url_host") ?: ""
        val position = intent.getIntExtra("image_page_position", 0)
        // The extra must be present and hold a serializable list of strings, or this cast fails.
        val list = intent.getSerializableExtra("image_page_array") as List<String>
        // The counter is 1-based: index 0 of five images shows "1/5".
        findViewById<TextView>(R.id.txtArray).text = (position + 1).toString() + "/" + list.size
        val mAdapter = PhotoAdapter(this, Glide.with(this))
        mAdapter.urlHost = url
        val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        mAdapter.setList(list)
        val mPagingScrollHelper = PagingScrollHelper()
        mPagingScrollHelper.setUpRecycleView(findViewById<RecyclerView>(R.id.recyclerView))
        mPagingScrollHelper.setOnPageChangeListener(object : PagingScrollHelper.onPageChangeListener {
            override fun onPageChange(index: Int) {
                findViewById<TextView>(R.id.txtArray).text = (index + 1).toString() + "/" + list.size
            }
        })
        //默认位置
        if (position > 0) {
            // Index 0 is already the natural start, so neither positioning step runs for it.
            mPagingScrollHelper.initDefaultPosition(position)
        }
        //初始化位置
        findViewById<RecyclerView>(R.id.recyclerView).post {
            if (position > 0) {
                moveToPosition(position)
            }
        }
        findViewById<ImageButton>(R.id.btnLeft).setOnClickListener{
            finish()
        }
    }

    /**
     * Offset 0 aligns the start of item n with the list's start edge, so that image fills the
     * page.
     */
    private fun moveToPosition(n: Int) {
        (findViewById<RecyclerView>(R.id.recyclerView).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(n, 0)
        (findViewById<RecyclerView>(R.id.recyclerView).layoutManager as LinearLayoutManager).stackFromEnd = true
    }

}
