/*
 * Shows the basic fields of a single job, received in the fragment arguments under "myJobInfo",
 * with "-" shown wherever a value is missing.
 */
package cn.com.cymevan.epumping.staff.fragment.staff;

import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.mode.MyJob;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 基本信息
 */
@ContentView(R.layout.fragment_myjobinfo_basic)
public class MyJobInfoBasicFragment extends BaseFragment {

    @ViewInject(R.id.fragment_myjobinfo_basic_txt_internalNumber)
    private TextView txt_internalNumber;
    @ViewInject(R.id.fragment_myjobinfo_basic_txt_name)
    private TextView txt_name;
    @ViewInject(R.id.fragment_myjobinfo_basic_txt_serialNumber)
    private TextView txt_serialNumber;
    @ViewInject(R.id.fragment_myjobinfo_basic_txt_type)
    private TextView txt_type;
    @ViewInject(R.id.fragment_myjobinfo_basic_txt_number)
    private TextView txt_number;
    @ViewInject(R.id.fragment_myjobinfo_basic_txt_JobNumber)
    private TextView txt_JobNumber;
    @ViewInject(R.id.fragment_myjobinfo_basic_txt_phone)
    private TextView txt_phone;
    @ViewInject(R.id.fragment_myjobinfo_basic_txt_address)
    private TextView txt_address;
    @ViewInject(R.id.fragment_myjobinfo_basic_txt_personInCharge)
    private TextView txt_personInCharge;
    @ViewInject(R.id.fragment_myjobinfo_basic_txt_startTime)
    private TextView txt_startTime;
    @ViewInject(R.id.fragment_myjobinfo_basic_txt_endTime)
    private TextView txt_endTime;
    @ViewInject(R.id.fragment_myjobinfo_basic_txt_timeNumber)
    private TextView txt_timeNumber;

    /**
     * This job is read from the arguments in initData and stays null if no job was passed, in
     * which case no field is filled.
     */
    private MyJob myJob;

    @Override
    protected void init() {
        title = "我的工作";
        left = true;
        isbc = false;
    }

    @Override
    protected void updateTitle() {//顶部标题设置
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("我的工作");
        builder.create().show();
    }

    @Override
    protected void initData() {
        // getArguments() must not be null here, so the caller has to set a bundle, as
        // MyJobFragment does when it opens the detail page.
        myJob = getArguments().getParcelable("myJobInfo");//接收数据
        if (myJob != null) {
            initMyJobView();
        }
    }
    @Override
    protected void initView() {

    }

    /**
     * 初始化视图数据
     */
    private void initMyJobView() {

        // Null text fields are shown as "-" rather than left blank.
        txt_internalNumber.setText(myJob.getItemCode() == null ? "-" : myJob.getItemCode());
        txt_name.setText(myJob.getItemName() == null ? "-" : myJob.getItemName());
        txt_serialNumber.setText(myJob.getCSerailNumber() == null ? "-" : myJob.getCSerailNumber());
        txt_type.setText(myJob.getItemTypeName() == null ? "-" : myJob.getItemTypeName());
        // A quantity of 0 is treated as missing and shown as "-"; otherwise the number is
        // converted to text.
        txt_number.setText(myJob.getItemQuantity() == 0 ? "-" : myJob.getItemQuantity() + "");
        txt_JobNumber.setText(myJob.getItemPersonCode() == null ? "-" : myJob.getItemPersonCode());
        txt_phone.setText(myJob.getItemPersonPhone() == null ? "-" : myJob.getItemPersonPhone());
        txt_personInCharge.setText(myJob.getItemPersonName() == null ? "-" : myJob.getItemPersonName() );
        // Turns a timestamp of the form DATE'T'TIME.fraction into "DATE TIME": the 'T' becomes a
        // space and everything from the first dot is dropped; a value with no dot keeps its full
        // text.
        txt_startTime.setText(myJob.getRpSTime() == null ? "-" : myJob.getRpSTime().replace('T', ' ').split("\\.")[0]);
        txt_endTime.setText(myJob.getRpETime() == null ? "-" :myJob.getRpETime().replace('T', ' ').split("\\.")[0]);
    }

}
