/*
 * Shows image paths from the copied list, each loaded through Glide from urlHost plus the path,
 * and opens ImagePageActivity when a row is tapped. The intent carries the host prefix, the whole
 * path list and the tapped position, so the pager can start at that image.
 */
package com.selvenor.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.selvenor.R
import com.selvenor.activity.ImagePageActivity
import com.bumptech.glide.RequestManager
import java.io.Serializable

/**
 * 功能 　: 预览图片
 */


class ImageAlbumAdapter(private val mContext: Context, private val mGlide: RequestManager):
        BaseRecyclerViewAdapter<String, ImageAlbumAdapter.ViewHolder>(R.layout.cell_image_album){

    private val TAG = ImageAlbumAdapter::class.java.simpleName

    /**
     * Prepended to each path by plain string concatenation, so it must carry any separator itself.
     */
    var urlHost: String = ""

    override fun createViewHolder(view: View): ViewHolder = ViewHolder(view)

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val path: String? = mList?.get(position)

        viewHolder.imgPhoto.scaleType = ImageView.ScaleType.CENTER_CROP
        // thumbnail(0.5f) first shows the image at half size while the full request loads.
        mGlide.load(urlHost + path)
                .centerCrop()
                .dontAnimate()
                .dontTransform()
                .thumbnail(0.5f)
                .into(viewHolder.imgPhoto)

        viewHolder.itemView.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent()
                        intent.setClass(mContext, ImagePageActivity::class.java)
                        intent.putExtra("image_page_url_host", urlHost)                                           //图片地址前缀
                        // The cast throws ClassCastException unless mList is Serializable, and the
                        // cast below requires mContext to be an Activity.
                        intent.putExtra("image_page_array", mList as Serializable)                         //图片路径列表
                        intent.putExtra("image_page_position", position)
                        (mContext as Activity).startActivity(intent)
                    }
                }
        )
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgPhoto: ImageView = itemView.findViewById(R.id.imgPhoto)
    }


}
