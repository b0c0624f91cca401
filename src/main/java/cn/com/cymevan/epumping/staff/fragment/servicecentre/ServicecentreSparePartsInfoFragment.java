/*
 * Builds a table of spare parts inside a LinearLayout: first a header row with five column titles,
 * then one row per SpareParts entry, each made by MyViewUtils with its index. Tapping a row's
 * photo opens the maintenance picture screen. list is created empty in initData, and while it
 * stays empty the table shows only the header row.
 */
package cn.com.cymevan.epumping.staff.fragment.servicecentre;

import android.view.View;
import android.widget.LinearLayout;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.mode.SpareParts;
import cn.com.cymevan.epumping.staff.utils.MyViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_servicecentre_sparepartsinfo)
public class ServicecentreSparePartsInfoFragment extends BaseFragment {

    /**
     * Parts to render; initView iterates it, so initData must have created it first.
     */
    private List<SpareParts> list;

    @ViewInject(R.id.fragment_servicecenter_sparepartsinfo_lin_info)
    private LinearLayout lin_info;

    @Override
    protected void init() {
        left = true;
        title = "整修/更换零部件详情";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("整修/更换零部件详情");
        builder.create().show();
    }

    @Override
    protected void initView() {
        //标题部分
        lin_info.addView(MyViewUtils.getTableTitle("部件编号", "部件名称", "数量", "状态", "照片", null, activity));
        // Running row index passed to getTables, starting at 0 for the first part.
        int i = 0;
        for (SpareParts item : list){
            //每一行零部件
            View v =MyViewUtils.getTables(item, i, null, new StaffLisnner.OnClick() {
                //点击照片进入维修图片
                @Override
                public void onClick(int position, View v) {
                    ((MainFragmentActivity)activity).replaceFragment(new ServicentreMaintenancePictureFragment(), StackAnimType.LEFT);
                }
            }, activity);
            lin_info.addView(v);
            i++;
        }
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
    }
}
