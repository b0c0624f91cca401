/*
 * Binds a list of maintenance attachments into rows showing an ID and a description, plus a remark
 * view that opens the attachment. onBindViewHolder fills the texts and installs a click listener
 * that builds a URL from the item's FilePath. Paths that look like images open in
 * EnlargeImageActivity. Other paths go to MyHoServicelog.openBrowser along with a toast, and a
 * missing path shows a toast naming the file. getLayoutID and getViewHolder supply the row layout
 * and its xUtils-injected holder.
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
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenanceFileBean;

import com.selvenor.activity.EnlargeImageActivity;
import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.constants.IntentConstantsKt;
import com.selvenor.utils.AppUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MaintenanceFileAdapter extends BaseListAdapter<MaintenanceFileBean, MaintenanceFileAdapter.ViewHolder> {

    private Context mContext;


    public MaintenanceFileAdapter(Context mContext) {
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
        final MaintenanceFileBean item = getItem(position);
        // A null ID or Description falls back to a padded "0", so each column still shows a value.
        mHolder.txt_file_id.setText(item.ID==null? "      0" :item.ID);
        mHolder.txt_file_name.setText(item.Description!= null ? item.Description:"      0");

        // Each bind installs a fresh listener that replaces the previous one. A recycled row
        // therefore never opens the attachment of the item it showed before.
        mHolder.txt_file_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.FilePath!=null){
                    String url = "http://203.0.113.10:18805/Resource/Service_MaintenancePlanImg/" + item.FilePath;

                    Log.i("111111111111", "onClick: " + item.FilePath);
                    // Image detection is a plain substring test on the extensions as written,
                    // matched anywhere in the path. For example, "plan.jpg" opens in the viewer
                    // while "plan.pdf" goes to the browser.
                    boolean ise = item.FilePath.contains(".png")||item.FilePath.contains(".jpg")||item.FilePath.contains(".gif")||item.FilePath.contains(".bmp")||
                            item.FilePath.contains(".jpeg");
                    if (ise){
                        Intent intent = new Intent();
                        intent.setClass(mContext, EnlargeImageActivity.class);
                        intent.putExtra(
                                IntentConstantsKt.getENLARGE_PICTRUE(),
                                url);
                        mContext.startActivity(intent);
                    }else{
                        // Not an image: let the user open it in a browser
                        MyHoServicelog.openBrowser(mContext,url);
                        Toast.makeText(mContext,"请选择浏览器下载查看相关文件",Toast.LENGTH_SHORT).show();
                    }

                }else{
                    // The message reads the description back from the row's text view at click
                    // time. When Description was null, it therefore shows the padded "0" fallback.
                    String mess = "啊哦(=･ω･=)o，没有"+ mHolder.txt_file_name.getText().toString() +"的附件";
                    AppUtils.showToast(mContext, mess);
                }
            }
        });

        

    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_maintenancefile_list;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @ViewInject(R.id.txt_file_id)
        TextView txt_file_id;

        @ViewInject(R.id.txt_file_name)
        TextView txt_file_name;

        @ViewInject(R.id.txt_file_remark)
        TextView txt_file_remark;

        public ViewHolder(View itemView) {
            x.view().inject(this, itemView);
        }

    }
}
