/*
 * Binds a list of maintenance device parameters into name/value rows. getLayoutID supplies the row
 * layout, getViewHolder wraps each row view in a holder whose text views xUtils injects, and
 * onBindViewHolder fills the row for each position. One parameter name, the device nameplate,
 * becomes a blue clickable "view" link that opens its image full screen. Every other row shows
 * plain name and value text, with the default colour and no click listener restored.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenanceDeviceInfoListBean;

import com.selvenor.activity.EnlargeImageActivity;
import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.constants.IntentConstantsKt;
import com.selvenor.utils.AppUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MaintenanceDeviceinfoAdapter extends BaseListAdapter<MaintenanceDeviceInfoListBean, MaintenanceDeviceinfoAdapter.ViewHolder> {
    private Context mContext;
    public MaintenanceDeviceinfoAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder mHolder, int position, View itemView, ViewGroup parent) {
        final MaintenanceDeviceInfoListBean item = getItem(position);

        Log.i("1111111111111", "onBindViewHolder: "+item.ParameterName) ;
        // Rows are split on the exact parameter name. Only an item whose ParameterName equals the
        // nameplate label gets the link treatment. A null name falls to the else branch, because
        // equals is called on the literal.
        if ("设备铭牌".equals(item.ParameterName)) {
            mHolder.txt_di_name.setText("  "+"设备铭牌");
            // The colour and listener set here are reset in the else branch, so a recycled
            // row does not keep them when it is rebound to an ordinary parameter.
            mHolder.txt_di_value.setTextColor(Color.parseColor("#1E3EF7"));
            mHolder.txt_di_value.setText("  "+"查看");
            mHolder.txt_di_value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FilePath is appended to a fixed image-resource base URL, so a FilePath of
                    // "a.jpg" gives that base followed by a.jpg. The URL is passed to
                    // EnlargeImageActivity under the ENLARGE_PICTRUE extra key. A null FilePath
                    // shows a toast instead of opening anything.
                    if (item.FilePath!=null){
                        String url = "http://203.0.113.10:18805/Resource/Service_MaintenancePlanImg/" + item.FilePath;
                        Log.i("111111111111", "onClick: " + item.FilePath);
                        Intent intent = new Intent();
                        intent.setClass(mContext, EnlargeImageActivity.class);
                        intent.putExtra(
                                IntentConstantsKt.getENLARGE_PICTRUE(),
                                url);
                        mContext.startActivity(intent);}
                    else {
                        AppUtils.showToast(mContext,"暂无设备铭牌图片");
                    }

                }
            });
        } else {
            // Both texts get two leading spaces for indentation. A null name or value becomes a
            // single space, so the row never shows the word "null" that string concatenation would
            // produce.
            mHolder.txt_di_name.setText(item.ParameterName==null ? " " : "  " + item.ParameterName);
            mHolder.txt_di_value.setText(item.ParameterValue!=null? "  " +item.ParameterValue: " ");
            mHolder.txt_di_value.setTextColor(mHolder.defaultValueColors);
            mHolder.txt_di_value.setOnClickListener(null);
        }

    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_deviceinfo_list;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @ViewInject(R.id.txt_di_name)
        TextView txt_di_name;
        @ViewInject(R.id.txt_di_value)
        TextView txt_di_value;
        /**
         * Colour list read from the inflated layout before any binding changes it, so the else
         * branch can put back the original value colour.
         */
        ColorStateList defaultValueColors;
        public ViewHolder(View itemView) {
            // Injection must run before txt_di_value is read on the next line, otherwise that
            // field is still null.
            x.view().inject(this, itemView);
            defaultValueColors = txt_di_value.getTextColors();
        }

    }
}
