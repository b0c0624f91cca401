/*
 * Shows maintenance parts with an ID, name, specification and quantity, plus an attachment link
 * that opens the part's file. Each bind fills the four TextViews, with a fallback for each null
 * field, and puts a click listener on the link. The listener builds the file's URL from a fixed
 * server path plus FilePath, then opens images in EnlargeImageActivity and hands any other file to
 * the browser with a hint toast. With no FilePath, a toast names the part instead.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.fragment.ho.MyHoServicelog;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenancePartsListBean;

import com.selvenor.activity.EnlargeImageActivity;
import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.constants.IntentConstantsKt;
import com.selvenor.utils.AppUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class M_llAdapter extends BaseListAdapter<MaintenancePartsListBean, M_llAdapter.ViewHolder> {

    private Context mContext;


    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_ll_list;
    }


    public M_llAdapter(Context context) {
        this.mContext = context;

    }


    static class ViewHolder extends BaseListAdapter.ViewHolder {
        //序号、名称、规格、数量、附件
        @ViewInject(R.id.txt_ll_id)
        TextView ll_id;
        @ViewInject(R.id.txt_ll_name)
        TextView ll_name;
        @ViewInject(R.id.txt_ll_size)
        TextView ll_size;
        @ViewInject(R.id.txt_ll_num)
        TextView ll_num;
        @ViewInject(R.id.txt_ll_remark)
        TextView ll_remark;

        public ViewHolder(View itemView) {
            x.view().inject(ViewHolder.this, itemView);
        }
    }


    @Override
    public M_llAdapter.ViewHolder getViewHolder(View view) {
        return new M_llAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(M_llAdapter.ViewHolder mHolder, int position, View convertView, ViewGroup parent) {

        final MaintenancePartsListBean item = getItem(position);
        // A null ID or name falls back to a single space, while a null specification or quantity
        // becomes empty text.
        mHolder.ll_id.setText(item.ID == null ? " " : item.ID);
        mHolder.ll_name.setText(item.Name != null ? item.Name : " ");
        mHolder.ll_size.setText(item.Specification == null ? "" : item.Specification);
        mHolder.ll_num.setText(item.Quantity != null ? item.Quantity : "");

        // Rebound on every bind, so a tap always uses the item last bound to this row.
        mHolder.ll_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.FilePath!=null){
                    // The attachment URL is the fixed resource path followed by FilePath as
                    // stored, with no encoding applied.
                    String picPath = "http://203.0.113.10:18805/Resource/Service_MaintenancePlanImg/" + item.FilePath;
                    Log.i("111111111111", "onClick: " + item.FilePath);
                     // The extension test is a case-sensitive substring check: "pump.png" opens
                     // the in-app viewer, while "PUMP.PNG" goes to the browser.
                     if (item.FilePath.contains(".png") || item.FilePath.contains(".jpg") || item.FilePath.contains(".gif") || item.FilePath.contains(".bmp") || item.FilePath.contains(".jpeg")) {
                          //启动EnlargeImageActivity
                         Intent pictrueIntent = new Intent();
                         pictrueIntent.setClass(mContext, EnlargeImageActivity.class);
                         pictrueIntent.putExtra(IntentConstantsKt.getENLARGE_PICTRUE(), picPath);
                         mContext.startActivity(pictrueIntent);
                        } else {
                          MyHoServicelog.openBrowser(mContext, picPath);
                          Toast.makeText(mContext, "请选择浏览器下载查看相关文件", Toast.LENGTH_SHORT).show();
                        }
                }else {
                    // Without a file path, the toast names the part using the name text currently
                    // shown in this row.
                    AppUtils.showToast(mContext, "啊哦(=･ω･=)o，没有" + mHolder.ll_name.getText().toString() + "的附件");
                }
            }
        });

    }

}
