/*
 * Lists Imagerequest items as rows, each showing a bitmap and a checkbox-style icon whose image
 * follows the item's selected flag. getView reuses rows through a holder stored as the tag and
 * sets both images from the item. It also wires the checkbox icon to an optional
 * StaffLisnner.OnClick callback, passing the row position and the clicked view. The adapter never
 * changes the selected flag itself. The callback's owner has to update the item and have the rows
 * drawn again before the icon changes.
 */
package cn.com.cymevan.epumping.staff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.mode.Imagerequest;

import java.util.List;

public class RequestCodeImageAdapter extends BaseAdapter {

    private List<Imagerequest> list;
    private LayoutInflater layoutInflater;
    private StaffLisnner.OnClick onClick;

    public RequestCodeImageAdapter(List<Imagerequest> list, Context context) {
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setOnClick(StaffLisnner.OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.adapter_request_code_image, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem returns Object, so the element is cast back to Imagerequest.
        Imagerequest imagerequest = (Imagerequest) getItem(position);
        holder.img.setImageBitmap(imagerequest.getBitImg());
        // Both states are set explicitly, so a recycled row never keeps the previous item's icon.
        holder.isSelected.setImageResource(imagerequest.isSelected() ? R.mipmap.checkbox_bg_fouse : R.mipmap.checkbox_bg_default);
        // A new listener is attached on each bind so the captured final position matches the
        // current row; it checks the callback only when clicked, so a callback set later still
        // works.
        holder.isSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.onClick(position, v);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        ImageView isSelected;

        public ViewHolder(View convertView) {
            this.img = (ImageView) convertView.findViewById(R.id.adapter_forum_icon_img);
            this.isSelected = (ImageView) convertView.findViewById(R.id.adapter_forum_icon_isSelected);
        }
    }
}
