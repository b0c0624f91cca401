/*
 * Binds each path in the copied list to an ImageView by loading urlHost plus the path through
 * Glide, center-cropped with no animation.
 */
package com.selvenor.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.selvenor.R
import com.bumptech.glide.RequestManager

class PhotoAdapter(private val mContext: Context,
                   private val mGlide: RequestManager): BaseRecyclerViewAdapter<String, PhotoAdapter.ViewHolder>(R.layout.cell_photo){

    /**
     * Joined directly to each path, with no separator added.
     */
    var urlHost: String = ""

    override fun createViewHolder(view: View): ViewHolder = ViewHolder(view)

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val path: String? = mList?.get(position)

        viewHolder.imgPhoto.scaleType = ImageView.ScaleType.CENTER_CROP
        // override(800, 800) sets the requested size to 800 by 800 pixels regardless of the view's
        // size, and the placeholder shows until the image arrives.
        mGlide.load(urlHost + path)
                .centerCrop()
                .dontAnimate()
                .dontTransform()
                .placeholder(R.mipmap.defaultbigpic_wite)
                .override(800, 800)
                .thumbnail(0.5f)
                .into(viewHolder.imgPhoto)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgPhoto: ImageView = itemView.findViewById(R.id.imgPhoto)
    }

}
