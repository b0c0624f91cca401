/*
 * Lists maintenance files by id and description and opens a row's attachment when its addition
 * view is tapped. The file path is appended to a fixed server prefix. Paths containing an image
 * extension open in EnlargeImageActivity, any other path is passed to MyHoServicelog.openBrowser
 * with a toast, and a null path shows a toast that names the description.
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

public class MaintenancescheduleAdapter extends BaseListAdapter<MaintenanceFileBean, MaintenancescheduleAdapter.ViewHolder> {

    private Context mContext;

    public MaintenancescheduleAdapter(Context mContext) {
        this.mContext = mContext;
    }
    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public ViewHolder getViewHolder(View root) {
        return new ViewHolder( root );
    }

    @Override
    public void onBindViewHolder(ViewHolder mHolder, int position, View view, ViewGroup parent) {
        // item is final so that the click listener can use it. The listener is replaced on every
        // bind, so a recycled row opens the file of the item it now shows.
        final MaintenanceFileBean item = getItem(position);
        // A null ID shows as empty and a null Description as a single space.
        mHolder.ms_id.setText(item.ID == null?"":item.ID);
        mHolder.ms_description.setText(item.Description == null?" ":item.Description);
        // 点击触发的事件
        mHolder.ms_addition.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断获取的字段数据中是否包含图片的格式
                if(null != item.FilePath){
                    String url = "http://203.0.113.10:18805/Resource/Service_MaintenancePlanImg/" + item.FilePath;

                    Log.i( "111111111111", "onClick: "+item.FilePath );
                    // 判断获取到的文件格式
                    if (item.FilePath.contains( "." + "png" )||item.FilePath.contains( "." + "jpg" )||item.FilePath.contains( "." + "gif" )
                            ||item.FilePath.contains( "." + "bmp" )||item.FilePath.contains( "." + "jpeg" )) {
                        // The extension test is a case-sensitive substring match, so "x.jpg" opens
                        // here while "x.JPG" goes to the browser.
                        Intent intent = new Intent();
                        intent.setClass( mContext, EnlargeImageActivity.class );
                        intent.putExtra( IntentConstantsKt.getENLARGE_PICTRUE(), url);
                        mContext.startActivity( intent );
                    } else {
                        MyHoServicelog.openBrowser( mContext, url );
                        Toast.makeText( mContext, "请选择浏览器下载查看相关文件", Toast.LENGTH_SHORT ).show();
                    }
                }else{
                    // The toast reads the description back from the bound TextView, so it shows a
                    // single space when Description was null.
                    AppUtils.showToast(mContext,"啊哦(=\uff65ω\uff65=)o，没有"+mHolder.ms_description.getText().toString()+"的附件");
                }
            }
        } );
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_maintenanceschedule_list;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder{
        @ViewInject(R.id.txt_ms_id)
        TextView ms_id;

        @ViewInject(R.id.txt_ms_description)
        TextView ms_description;

        @ViewInject(R.id.txt_ms_addition)
        TextView ms_addition;

        public ViewHolder(View v){
            // Injection fills the three TextViews from their @ViewInject ids before any bind uses
            // them.
            x.view().inject(this,v);
        }
    }
}
