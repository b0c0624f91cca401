/*
 * Shows one allImgListBean per row in item_photo: code, name, total photo count and bad count,
 * each as plain text. A tap reports the row's position to an optional
 * AdapterView.OnItemClickListener registered through setOnItemClickListener.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.allImgListBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;

public class photoAdapter extends BaseRecyclerViewAdapter<allImgListBean, photoAdapter.ViewHolder> {
    private AdapterView.OnItemClickListener onItemClickListener;

    public photoAdapter() {
        super(R.layout.item_photo);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null list leaves the row unbound and without a click listener.
        if (null == mList) {
            return;
        }
        // Each null field below becomes an empty string, so a recycled row never keeps the
        // previous person's text. PhotoNum and BadNum are already strings and are shown as given,
        // unformatted.
        allImgListBean item = mList.get(position);
        //编码
        holder.txtphoto_psnCode.setText(item.psn_Code == null ? "" : item.psn_Code);
        //姓名
        holder.txtphoto_psnName.setText(item.psn_Name == null ? "" : item.psn_Name);
        //该人所有图片数
        holder.txtphoto_all.setText(item.PhotoNum == null ? "" : item.PhotoNum);
        //该人差评数
        holder.txtphoto_bad.setText(item.BadNum == null ? "" : item.BadNum);

        // The lambda keeps the position this row was bound with. The listener receives null for
        // parent and view and 0 for id, and the tap does nothing while no listener is set.
        holder.itemView.setOnClickListener(v -> {
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(null, null, position, 0);
            }
        });
    }

    /**
     * Views are looked up once in the constructor and reused every time this row is rebound.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtphoto_psnCode, txtphoto_psnName, txtphoto_all, txtphoto_bad;

        public ViewHolder(View itemView) {
            super(itemView);
            txtphoto_psnCode = (TextView) itemView.findViewById(R.id.txtphoto_psnCode);
            txtphoto_psnName = (TextView) itemView.findViewById(R.id.txtphoto_psnName);
            txtphoto_all = (TextView) itemView.findViewById(R.id.txtphoto_all);
            txtphoto_bad = (TextView) itemView.findViewById(R.id.txtphoto_bad);

        }
    }
}
