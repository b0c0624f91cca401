/*
 * Shows fault entries with an ID, a description and an attachment link, and opens the attachment
 * when the link is tapped. Each bind fills the text, with fallbacks for null fields, and attaches
 * a click listener. The listener builds the file's URL from a fixed server path plus FilePath,
 * then sends image files to EnlargeImageActivity and everything else to the browser. A null
 * FilePath produces a toast naming the row's description instead.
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

public class M_errordescriptionAdapter extends BaseListAdapter<MaintenanceFileBean, M_errordescriptionAdapter.ViewHolder> {

    private Context mContext;


    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_errordescription_list;
    }


    /**
     * Kept for getContext and reused by the click handler to start activities and show toasts.
     */
    public M_errordescriptionAdapter(Context context) {
        this.mContext = context;

    }


    static class ViewHolder extends BaseListAdapter.ViewHolder {
        //故障代码、故障描述、附件
        @ViewInject(R.id.txt_ed_id)
        TextView ed_id;
        @ViewInject(R.id.txt_ed_description)
        TextView ed_description;
        @ViewInject(R.id.txt_ed_accessory)
        TextView ed_accessory;

        public ViewHolder(View itemView) {
            x.view().inject(ViewHolder.this, itemView);
        }
    }


    @Override
    public M_errordescriptionAdapter.ViewHolder getViewHolder(View view) {
        return new M_errordescriptionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(M_errordescriptionAdapter.ViewHolder mHolder, int position, View convertView, ViewGroup parent) {

        final MaintenanceFileBean item = getItem(position);
        // A missing ID shows as 0 and a missing description as a single space.
        mHolder.ed_id.setText(item.ID == null ? "0" : item.ID);
        mHolder.ed_description.setText(item.Description == null ? " " : item.Description);
        // Set again on each bind, so a recycled row's link always acts on the item bound last.
        mHolder.ed_accessory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if (item.FilePath!=null){
                  String picPath = "http://203.0.113.10:18805/Resource/Service_MaintenancePlanImg/" + item.FilePath;
                  Log.i("111111111111", "onClick: " + item.FilePath);
                    // The type test is a case-sensitive substring match anywhere in the name:
                    // "a.jpg.zip" counts as an image, while "A.JPG" matches nothing and goes to
                    // the browser.
                    if (item.FilePath.contains(".png") || item.FilePath.contains(".jpg") || item.FilePath.contains(".gif") || item.FilePath.contains(".bmp") || item.FilePath.contains(".jpeg")) {
                      //启动EnlargeImageActivity
                      Intent pictrueIntent = new Intent();
                      pictrueIntent.setClass(mContext, EnlargeImageActivity.class);
                      pictrueIntent.putExtra(IntentConstantsKt.getENLARGE_PICTRUE(), picPath);
                      mContext.startActivity(pictrueIntent);
                  } else {
                      MyHoServicelog.openBrowser(mContext, picPath);
                      Toast.makeText(mContext, "请选择浏览器下载查看相关文件(≧∀≦)♪", Toast.LENGTH_SHORT).show();
                  }
              }else {
                  // The toast reads the description back from the holder's TextView, so it shows
                  // whatever that row currently displays, including the single-space fallback.
                  AppUtils.showToast(mContext, "啊哦(=･ω･=)o，没有" + mHolder.ed_description.getText().toString() + "的附件");
              }

            }
        });

    }
}
