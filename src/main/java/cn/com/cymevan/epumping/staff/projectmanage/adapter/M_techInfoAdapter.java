/*
 * Shows technical-information entries with an ID, a name and an attachment link, and opens the
 * attachment on tap. Each bind fills the ID and name, with fallbacks for nulls, and puts a click
 * listener on the link. The listener appends FilePath to a fixed server resource path, then opens
 * images in EnlargeImageActivity and sends other files to the browser with a download hint. A null
 * FilePath shows a toast naming the entry instead.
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
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenanceTiBean;

import com.selvenor.activity.EnlargeImageActivity;
import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.constants.IntentConstantsKt;
import com.selvenor.utils.AppUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class M_techInfoAdapter extends BaseListAdapter<MaintenanceTiBean, M_techInfoAdapter.ViewHolder> {

    private Context mContext;


    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_techinfo_list;
    }


    public M_techInfoAdapter(Context context) {
        this.mContext = context;

    }


    static class ViewHolder extends BaseListAdapter.ViewHolder {
        //序号、名称、附件
        @ViewInject(R.id.txt_ti_id)
        TextView ti_id;
        @ViewInject(R.id.txt_ti_name)
        TextView ti_name;
        @ViewInject(R.id.txt_ti_remark)
        TextView ti_remark;

        public ViewHolder(View itemView) {
            x.view().inject(ViewHolder.this, itemView);
        }
    }


    @Override
    public M_techInfoAdapter.ViewHolder getViewHolder(View view) {
        return new M_techInfoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(M_techInfoAdapter.ViewHolder mHolder, int position, View convertView, ViewGroup parent) {

        final MaintenanceTiBean item = getItem(position);
        // A null ID becomes empty text and a null name a single space.
        mHolder.ti_id.setText(item.ID==null?"":item.ID);
        mHolder.ti_name.setText(item.Name==null?" ":item.Name);
        // Replaced on each bind, so the tap acts on the item currently bound to this row.
        mHolder.ti_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.FilePath!=null){
                    String picPath = "http://203.0.113.10:18805/Resource/Service_MaintenancePlanImg/" + item.FilePath;
                    Log.i("111111111111", "onClick: " + item.FilePath);
                    // The check is a case-sensitive substring test: "spec.gif" opens
                    // EnlargeImageActivity with the URL as its extra, while "spec.pdf" goes to the
                    // browser with a download hint toast.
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
                    // The toast quotes the name currently shown in the holder, which is a single
                    // space when Name was null.
                    AppUtils.showToast(mContext, "啊哦(=･ω･=)o，没有" + mHolder.ti_name.getText().toString() + "的附件");
                }
            }
        });

    }

}
