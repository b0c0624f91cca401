/*
 * Shows album thumbnails with like and dislike markers. Each image is loaded through the given
 * Glide RequestManager from APIConstants.FILE_API_HOST joined to the book's thumbnail path.
 * Tapping a cell opens ImagePage2Activity with the host, the whole list, the tapped position and,
 * when set, proCode, so the viewer can page through every image from the one tapped. mContext must
 * be an Activity because it is used to start that screen.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.activity.ImagePage2Activity
import cn.com.cymevan.epumping.staff.constants.APIConstants
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.IllustratedBooks

import com.selvenor.adapter.BaseRecyclerViewAdapter
import com.bumptech.glide.RequestManager

import java.io.Serializable

class ImageAlbumAdapter(private val mContext: Context, private val mGlide: RequestManager) : BaseRecyclerViewAdapter<IllustratedBooks, ImageAlbumAdapter.ViewHolder>(R.layout.cell_image_album) {
    /**
     * This optional project code is forwarded to the viewer only when it is not null.
     */
    var proCode : String? = null

    private val TAG = ImageAlbumAdapter::class.java.simpleName

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val book = mList?.get(position)
        book?.let {
            with(viewHolder) {
                imgPhoto.scaleType = ImageView.ScaleType.CENTER_CROP
                val host = APIConstants.FILE_API_HOST
                // The URL is plain string concatenation of host and thumbnail, so the thumbnail
                // must carry any needed separator. The placeholder shows while loading, and
                // thumbnail(0.5f) asks Glide to show a half-size load first.
                mGlide.load(host + it.thumbnail)
                        .centerCrop()
                        .dontAnimate()
                        .dontTransform()
                        .placeholder(R.mipmap.defaultbigpic_wite)
                        .thumbnail(0.5f)
                        .into(this.imgPhoto)

                // The marker shows only for a positive like count. Zero or negative hides it with
                // GONE, which also frees its space. The visibility is set only when it differs
                // from the current value.
                if (it.like > 0) {
                    if (this.imageLike.visibility != View.VISIBLE) {
                        this.imageLike.visibility = View.VISIBLE
                    }
                } else {
                    if (this.imageLike.visibility != View.GONE) {
                        this.imageLike.visibility = View.GONE
                    }
                }

                // The dislike marker follows the same rule: it shows only for a positive count and
                // is otherwise GONE.
                if (it.dislike > 0) {
                    if (this.imageDislike.visibility != View.VISIBLE) {
                        this.imageDislike.visibility = View.VISIBLE
                    }
                } else {
                    if (this.imageDislike.visibility != View.GONE) {
                        this.imageDislike.visibility = View.GONE
                    }
                }

                // The listener is reset on each bind and captures this bind's position, which the
                // viewer uses as its start index.
                this.itemView.setOnClickListener {
                    val intent = Intent()
                    intent.setClass(mContext, ImagePage2Activity::class.java)
                    intent.putExtra("image_page_url_host", host)
                    // The whole list is sent rather than one item. The cast throws unless mList's
                    // runtime list is Serializable, and the IllustratedBooks items must themselves
                    // serialize when the extras are written.
                    intent.putExtra("image_page_array", mList as Serializable)
                    intent.putExtra("image_page_position", position)
                    if (proCode != null){
                        intent.putExtra("proCode", proCode)
                    }
                    (mContext as Activity).startActivity(intent)
                }
            }
        }
    }

    /**
     * Holds the photo view and the two marker views found once per inflated cell.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgPhoto: ImageView = itemView.findViewById(R.id.imgPhoto)
        val imageLike: ImageView = itemView.findViewById(R.id.imageLike)
        val imageDislike: ImageView = itemView.findViewById(R.id.imageDislike)
    }
}
