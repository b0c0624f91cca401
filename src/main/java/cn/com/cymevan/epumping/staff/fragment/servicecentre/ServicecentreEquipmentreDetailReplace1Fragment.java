/*
 * Shows a device-detail screen as a row of eight selectable titles above a content area. initView
 * hides the message section, fills the content area and then builds the titles through
 * getTitleData. The titlePosition field is shared between setup and the click callback. It decides
 * which title starts highlighted, which child of lin_title has its highlight cleared when another
 * title is tapped, and how many rows the content area holds. initData reads either a parcelable
 * Device or an int ID from the fragment arguments.
 */
package cn.com.cymevan.epumping.staff.fragment.servicecentre;

import android.view.View;
import android.widget.LinearLayout;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.mode.Device;
import cn.com.cymevan.epumping.staff.utils.ViewUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：服务中心，设备详情
 */
@ContentView(R.layout.fragment_servicecentre_equipmentinfo_replace1)
public class ServicecentreEquipmentreDetailReplace1Fragment extends BaseFragment{

    @ViewInject(R.id.fragment_servicecentre_equipmentinfo_replace1_lin_title)
    private LinearLayout lin_title;

    @ViewInject(R.id.fragment_servicecenter_comment_repalace1_lin_message)
    private LinearLayout lin_message;

    @ViewInject(R.id.fragment_servicecentre_equipmentinfo_replace1_lin_content)
    private LinearLayout lin_content;

    /**
     * Index into arr and into lin_title's children. The two agree because getTitleData adds one
     * child per label, in array order.
     */
    private int titlePosition=0;
    /**
     * The order of these labels fixes the position each title reports to its click callback.
     */
    private String arr[]={"基本信息", "类型", "参数", "结构形式", "技术资料", "检修记录", "备注", "照片"};
    private Device servicecentreEquipmentr;
    private int ID;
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
        lin_message.setVisibility(View.GONE);
        // The number of content rows is titlePosition+2. For example, the initial 0 gives two
        // rows, and selecting "参数" (index 2) later gives four.
        for (int i=0;i<(titlePosition+2);i++){
            View item= ViewUtils.getContentData("标题"+i+"：","内容"+i, null, activity);
            lin_content.addView(item);
        }
        getTitleData();
    }

    @Override
    protected void initData() {
        // The parcelable wins when present. The int path runs only when there is no parcelable and
        // "Info" is non-zero, because getInt returns 0 for a missing key.
        if(getArguments()!=null&&getArguments().getParcelable("servicecentreEquipmentr")!=null){
            servicecentreEquipmentr= getArguments().getParcelable("servicecentreEquipmentr");
        }else if(getArguments()!=null&&getArguments().getInt("Info")!=0){
            ID=getArguments().getInt("Info");
            // A remote load is attempted only when a user with a token is set.
            if(Constants.USER!=null&&Constants.USER.getToken()!=null)
                getSeviceData();
        }
    }

    private void getSeviceData() {

    }

    private void getTitleData(){
        for(int i=0;i<arr.length;i++){
            boolean flag=false;
            // Only the title at the current titlePosition is built highlighted, so exactly one
            // title starts selected.
            if(titlePosition==i)
                flag=true;
            View item= ViewUtils.getTitleData(arr[i], i, flag, activity, null, new StaffLisnner.OnClick() {
                @Override
                public void onClick(int position, View view) {
                    // Tapping the title that is already selected changes nothing.
                    if(titlePosition!=position){
                        //修改状态
                        view.setBackground(getResources().getDrawable(R.drawable.item_equipmentinfo_title_leftandbottom));
                        // Finds the previously selected title by its child index in lin_title and
                        // resets its inner name view's background. This has to run before
                        // titlePosition is overwritten.
                        LinearLayout lin=(LinearLayout)lin_title.getChildAt(titlePosition);
                        LinearLayout lin_=(LinearLayout)lin.findViewById(R.id.item_equipment_title_lin_name);
                        lin_.setBackground(getResources().getDrawable(R.drawable.item_equipmentinfo_title_leftandright));

                        titlePosition=position;
                        // The old rows are removed before refilling; otherwise each switch would
                        // stack new rows under the previous ones.
                        lin_content.removeAllViews();
                        for (int i=0;i<(titlePosition+2);i++){
                            View item= ViewUtils.getContentData("标题"+i+"：","内容"+i, null, activity);
                            lin_content.addView(item);
                        }
                    }
                }
            });
            lin_title.addView(item);
        }
    }
}
