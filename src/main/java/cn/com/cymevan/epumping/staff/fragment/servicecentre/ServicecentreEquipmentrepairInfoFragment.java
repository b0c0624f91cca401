/*
 * Shows a device's repair details as swipeable pages under a PagerSlidingTabStrip. initData takes
 * a DeviceInfo from the "Info" argument and requires arguments to be set, since getArguments() is
 * used without a null check. With a device, initFragment builds the page list, binds it to the
 * pager through an adapter, links the tab strip and then styles it with setTabsValue. Without one,
 * a short toast is shown and the activity steps back to the previous page.
 */
package cn.com.cymevan.epumping.staff.fragment.servicecentre;

import android.support.v4.view.ViewPager;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.adapter.ServicecentreEquipmentrepairInfoAdapter;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.mode.DeviceInfo;
import cn.com.cymevan.epumping.staff.mode.ForumModule;
import cn.com.cymevan.epumping.staff.mode.FragmentPage;
import cn.com.cymevan.epumping.staff.utils.T;

import com.gxz.PagerSlidingTabStrip;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 设备检修详情
 */
@ContentView(R.layout.fragment_servicecentre_equipmentrepair_info)
public class ServicecentreEquipmentrepairInfoFragment extends BaseFragment{

    @ViewInject(R.id.fragment_servicecenter_equipmentrepairinfo_txt_tabs)
    private PagerSlidingTabStrip txt_tabs;//所有页面tab选项卡部分

    @ViewInject(R.id.fragment_servicecenter_equipmentrepairinfo_txt_pager)
    private ViewPager txt_pager;//所有页面内容部分

    /**
     * Device read from the "Info" argument. The same object is handed to every page.
     */
    private DeviceInfo epumpingCode;//设备Epumping编码

    private String cProSerial;//Epumping项目编号

    private ForumModule forumModule;
    @Override
    protected void init() {
        title="设备详情";
        left=true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder=new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("设备详情");
        builder.create().show();
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        // getParcelable returns null when the key is absent, which leads to the not-found branch.
        epumpingCode=getArguments().getParcelable("Info");
        if(epumpingCode!=null)
            initFragment(epumpingCode);
        else{
            // The toast is shown before prePage, so the message appears as the screen is left.
            T.showShort(activity, "设备不存在！");
            ((MainFragmentActivity)activity).prePage();
        }
    }

    /**
     * 初始化Fragment页面的布局及配置
     */
    private void initFragment(DeviceInfo deviceInfo){
        ArrayList<FragmentPage> fragmentPages=new ArrayList<FragmentPage>();
        // Every page carries the same deviceInfo and its own number. The numbers run 1 to 5 and
        // then 7, so the last tab sits at list position 5 but carries number 7.
        fragmentPages.add(new FragmentPage("基本信息",1,deviceInfo));
        fragmentPages.add(new FragmentPage("类型",2, deviceInfo));
        fragmentPages.add(new FragmentPage("参数",3,deviceInfo));
        fragmentPages.add(new FragmentPage("结构形式",4,deviceInfo));
        fragmentPages.add(new FragmentPage("技术资料",5,deviceInfo));
        fragmentPages.add(new FragmentPage("备注",7,deviceInfo));
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        ServicecentreEquipmentrepairInfoAdapter adapter=new ServicecentreEquipmentrepairInfoAdapter(getChildFragmentManager(),fragmentPages);
        txt_pager.setAdapter(adapter);
        // The strip builds its tabs from the pager's adapter, so the adapter is set on the pager
        // first.
        txt_tabs.setViewPager(txt_pager);
        //设置默认加载的Fragment
        txt_pager.setCurrentItem(1);
        // Styling is applied after the strip is linked and its tabs exist. Setting the current
        // item to index 1 opens the "类型" page rather than the first tab.
        setTabsValue();
    }

    /**
     * 对PagerSlidingTabStrip的各项属性进行赋值。
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        txt_tabs.setShouldExpand(true);

        // 设置分割线的颜色
        txt_tabs.setDividerColor(getResources().getColor(R.color.white));

        // 设置分割线的上下的间距
        txt_tabs.setDividerPaddingTopBottom(12);

        // 设置Tab底部线的高度
        txt_tabs.setUnderlineHeight(1);

        // 设置Tab底部线的颜色
        txt_tabs.setUnderlineColor(getResources().getColor(R.color.white));

        // 设置Tab Indicator的高度
        txt_tabs.setIndicatorHeight(4);

        // 设置Tab Indicator的颜色
        txt_tabs.setIndicatorColor(getResources().getColor(R.color.lblue));

        // 设置Tab标题的文字大小
        txt_tabs.setTextSize(16);

        //设置Tab选中后的文字颜色
        txt_tabs.setSelectedTextColor(getResources().getColor(R.color.lblue));

        // 设置Tab Indicator的渐显和渐退
        txt_tabs.setFadeEnabled(true);

        // 设置Tab选中时标题的最大缩放比例
        txt_tabs.setZoomMax(0f);

        // 设置Tab标题左右两边的间距
        txt_tabs.setTabPaddingLeftRight(20);
    }
}
