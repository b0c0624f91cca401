/*
 * Fills an adapter view with function entries, one icon and title per FragmentFunction, and reuses
 * row views through a holder kept in each view's tag. The icon and title color come from the
 * entry's code. For codes 05 to 07 they also depend on the user type held in Constants.USER. Other
 * codes fall back to the entry's own image.
 */
package cn.com.cymevan.epumping.staff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.mode.FragmentFunction;

import java.util.List;

public class ForumAdapter extends BaseAdapter {
    /**
     * A null list is allowed and gives a count of 0; getItem and getView index it directly.
     */
    private List<FragmentFunction> list;
    private LayoutInflater layout;
    private Context context;

    public ForumAdapter(Context context, List<FragmentFunction> list) {
        this.list = list;
        this.layout = LayoutInflater.from(context);
        this.context = context;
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
        // Ids are just positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ForumViewHolder holder;
        // A new row is inflated only when no recycled view arrives. A recycled view already
        // carries its holder as its tag. A null name shows as an empty title.
        if (convertView == null) {
            convertView = layout.inflate(R.layout.adapter_forum, null);
            holder = new ForumViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ForumViewHolder) convertView.getTag();
        }
        holder.title.setText(list.get(position).getName() == null ? "" : list.get(position).getName());
        initView(holder, list.get(position).getCode(), list.get(position));
        return convertView;
    }

    class ForumViewHolder {
        TextView title;
        ImageView image;

        public ForumViewHolder(View view) {
            title =  view.findViewById(R.id.adapter_forum_tv_title);
            image=view.findViewById(R.id.adapter_forum_icon);
        }
    }

    // 按功能编码和用户类型设置图标与文字颜色
    private void initView(ForumViewHolder holder, String code, FragmentFunction function) {

        // The code must not be null, since a switch on a null String throws NullPointerException.
        // Every case sets both the icon and the color because a recycled row would otherwise keep
        // the previous row's settings.
        switch (code) {
            case "01":
                holder.image.setImageResource(R.mipmap.main_icon_ho);
                holder.title.setTextColor(context.getResources().getColor(R.color.lblue));
                break;
            case "04":
                holder.image.setImageResource(R.drawable.test_staff_mytest);
                holder.title.setTextColor(context.getResources().getColor(R.color.lblue));
                break;
            case "05":
                // User types 2 and 9 get the _ck icon and a blue title; any other type gets the
                // plain icon in gray. For example, type 1 on code 05 gives the gray plain icon,
                // while the same type on code 06 gives the _ck one. Both equals calls run because
                // | does not short-circuit, with the same result as ||.
                if ("2".equals(Constants.USER.getUserType()) | "9".equals(Constants.USER.getUserType())) {
                    holder.image.setImageResource(R.mipmap.img_epumping_staff_pszp_wdxm_ck);
                    holder.title.setTextColor(context.getResources().getColor(R.color.lblue));
                } else {
                    holder.image.setImageResource(R.mipmap.img_epumping_staff_pszp_wdxm);
                    holder.title.setTextColor(context.getResources().getColor(R.color.gray));
                }
                break;
            case "06":
                // Code 06 is the one case that checks types 1 and 9 instead of 2 and 9.
                if ("1".equals(Constants.USER.getUserType()) | "9".equals(Constants.USER.getUserType())) {
                    holder.image.setImageResource(R.mipmap.img_epumping_staff_pszp_wdgz_ck);
                    holder.title.setTextColor(context.getResources().getColor(R.color.lblue));
                } else {
                    holder.image.setImageResource(R.mipmap.img_epumping_staff_pszp_wdgz);
                    holder.title.setTextColor(context.getResources().getColor(R.color.gray));
                }
                break;
            case "07":
                if ("2".equals(Constants.USER.getUserType()) | "9".equals(Constants.USER.getUserType())) {
                    holder.image.setImageResource(R.mipmap.img_epumping_staff_pszp_wdkh_ck);
                    holder.title.setTextColor(context.getResources().getColor(R.color.lblue));
                } else {
                    holder.image.setImageResource(R.mipmap.img_epumping_staff_pszp_wdkh);
                    holder.title.setTextColor(context.getResources().getColor(R.color.gray));
                }
                break;
            // Any other code uses the image resource carried by the FragmentFunction itself,
            // always with a blue title.
            default:
                holder.image.setImageResource(function.getImage());
                holder.title.setTextColor(context.getResources().getColor(R.color.lblue));
                break;
        }
    }
}
