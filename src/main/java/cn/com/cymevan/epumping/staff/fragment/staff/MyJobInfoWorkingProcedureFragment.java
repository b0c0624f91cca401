/*
 * Shows the working-procedure details of one job, read from the "myJobInfo" parcel in the
 * arguments, as plain text fields. Missing values appear as "-", timestamps are trimmed to date
 * and time, and the three upload flags become uploaded or not-uploaded labels. One click handler
 * opens the procedure instruction book in a MyJobInfoBookFile fragment, or shows an alert when the
 * job has none. The other starts UpedPicActivity with the job's order code.
 */
package cn.com.cymevan.epumping.staff.fragment.staff;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.mode.MyJob;
import cn.com.cymevan.epumping.staff.utils.Util;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_myjobinfo_workingprocedure)
public class MyJobInfoWorkingProcedureFragment extends BaseFragment {


    /**
     * The pr, cs and sc groups each hold a code, a name and a phone; initJobView fills them from
     * the job's stream person, item person and safe person.
     */
    @ViewInject(R.id.fragment_myjobinfo_workingprocedure_txt_currentProcess)
    private TextView txt_currentProcess;
    @ViewInject(R.id.fragment_myjobinfo_workingprocedure_txt_prPerson)
    private TextView txt_prPerson;
    @ViewInject(R.id.fragment_myjobinfo_workingprocedure_txt_csPerson)
    private TextView txt_csPerson;
    @ViewInject(R.id.fragment_myjobinfo_workingprocedure_txt_scPerson)
    private TextView txt_scPerson;
    @ViewInject(R.id.fragment_myjobinfo_workingprocedure_txt_prName)
    private TextView txt_prName;
    @ViewInject(R.id.fragment_myjobinfo_workingprocedure_txt_csName)
    private TextView txt_csName;
    @ViewInject(R.id.fragment_myjobinfo_workingprocedure_txt_scName)
    private TextView txt_scName;
    @ViewInject(R.id.fragment_myjobinfo_workingprocedure_txt_prPhone)
    private TextView txt_prPhone;
    @ViewInject(R.id.fragment_myjobinfo_workingprocedure_txt_csPhone)
    private TextView txt_csPhone;
    @ViewInject(R.id.fragment_myjobinfo_workingprocedure_txt_scPhone)
    private TextView txt_scPhone;
    @ViewInject(R.id.fragment_myjobinfo_workingprocedure_txt_instructionBook)
    private TextView txt_instructionBook;
    @ViewInject(R.id.fragment_myjobinfo_workingprocedure_txt_state)
    private TextView txt_state;
    @ViewInject(R.id.fragment_myjobinfo_workingprocedure_txt_quotaTime)
    private TextView txt_quotaTime;
    @ViewInject(R.id.fragment_myjobinfo_workingprocedure_txt_currentHours)
    private TextView txt_currentHours;
    @ViewInject(R.id.fragment_myjobinfo_workingprocedure_txt_remainingWork)
    private TextView txt_remainingWork;
    @ViewInject(R.id.fragment_myjobinfo_workingprocedure_txt_planStratTime)
    private TextView txt_planStratTime;
    @ViewInject(R.id.fragment_myjobinfo_workingprocedure_txt_actualStratTime)
    private TextView txt_actualStratTime;
    @ViewInject(R.id.fragment_myjobinfo_workingprocedure_txt_actualEndTime)
    private TextView txt_actualEndTime;
    @ViewInject(R.id.fragment_myjobinfo_workingprocedure_txt_UPBefore)
    private TextView txt_UPBefore;
    @ViewInject(R.id.fragment_myjobinfo_workingprocedure_txt_UPIn)
    private TextView txt_UPIn;
    @ViewInject(R.id.fragment_myjobinfo_workingprocedure_txt_UPAfte)
    private TextView txt_UPAfte;

    /**
     * Reassigned from the arguments on every initData call; both click handlers read it, so they
     * rely on initData having set it.
     */
    private MyJob myJob;
    @ViewInject(R.id.fragment_myjobinfo_uped_pic)
    private TextView txt_UPedpic;

    @Override
    protected void init() {
        title = "我的工作";
        left = true;
        isbc = false;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("我的工作");
        builder.create().show();
    }

    @Override
    protected void initView() {

    }

    /**
     * Unlike the member tab, this rereads the job on every call and fills the views only when a
     * job is present, leaving the layout's own text otherwise.
     */
    @Override
    protected void initData() {
        myJob = getArguments().getParcelable("myJobInfo");
        if (myJob != null) {
            initJobView();
        }
    }


    /**
     * 将数据显示
     */
    private void initJobView() {
        // Each null string is shown as "-"; the current-process field shows the order code.
        txt_currentProcess.setText(myJob.getOrderCode() == null ? "-" : myJob.getOrderCode());
        txt_state.setText(myJob.getStateName() == null ? "-" : myJob.getStateName());
        txt_instructionBook.setText(myJob.getBookFile() == null ? "-" : myJob.getBookFile());
        txt_prPerson.setText(myJob.getStreamPersonCode() == null ? "-" : myJob.getStreamPersonCode());
        txt_prName.setText(myJob.getStreamPersonName() == null ? "-" : myJob.getStreamPersonName());
        txt_prPhone.setText(myJob.getStreamPersonPhone() == null ? "-" : myJob.getStreamPersonPhone());
        txt_csPerson.setText(myJob.getItemPersonCode() == null ? "-" : myJob.getItemPersonCode());
        txt_csPhone.setText(myJob.getItemPersonPhone() == null ? "-" : myJob.getItemPersonPhone());
        txt_csName.setText(myJob.getItemPersonName() == null ? "-" : myJob.getItemPersonName());
        txt_scPerson.setText(myJob.getSafePersonCode() == null ? "-" : myJob.getSafePersonCode());
        txt_scName.setText(myJob.getSafePersonName() == null ? "-" : myJob.getSafePersonName());
        txt_scPhone.setText(myJob.getSafePersonPhone() == null ? "-" : myJob.getSafePersonPhone());
        txt_quotaTime.setText(myJob.getStandardTime() == null ? "-" : myJob.getStandardTime());
        // Consumed time is numeric, so 0 rather than null is treated as having no value.
        txt_currentHours.setText(myJob.getThisConsumeTime() == 0 ? "-" : (myJob.getThisConsumeTime() + ""));
        // Remaining work has no source on the job and is always shown as "-".
        txt_remainingWork.setText("-");
        // Timestamps are made readable by turning the 'T' separator into a space and dropping
        // everything from the first dot, so a value ending in T08:30:15.120 ends in 08:30:15. A
        // value with no dot keeps everything after the swap.
        txt_planStratTime.setText(myJob.getMasterStartDate() == null ? "-" : myJob.getMasterStartDate().replace('T', ' ').split("\\.")[0]);
        txt_actualStratTime.setText(myJob.getPsSTime() == null ? "-" : myJob.getPsSTime().replace('T', ' ').split("\\.")[0]);
        txt_actualEndTime.setText(myJob.getPsETime() == null ? "-" : myJob.getPsETime().replace('T', ' ').split("\\.")[0]);
        // The three booleans give the before, during and after upload states as uploaded or
        // not-uploaded labels.
        txt_UPBefore.setText(myJob.isBUpLoadBefore() ? "已上传" : "未上传");
        txt_UPIn.setText(myJob.isBUpLoading() ? "已上传" : "未上传");
        txt_UPAfte.setText(myJob.isBUpLoadAfter() ? "已上传" : "未上传");
    }



    /**
     * Only a non-null, non-empty book file path opens the viewer. The path is passed under
     * "bookfile", and the viewer replaces the current fragment in the host activity with the LEFT
     * stack animation. Otherwise an alert says the job has no procedure instruction book.
     */
    @Event(R.id.fragment_myjobinfo_workingprocedure_txt_checkIndication)
    private void onEventClick(View view) {
       if(myJob.getBookFile()!=null&&!myJob.getBookFile().equals("")){
           Log.i("iiiiiiiiiiiiii", "initData: ifbookfile"+getArguments().getString("bookfile")+"--------"+myJob.getBookFile());
           Bundle bundle=new Bundle();
           bundle.putString("bookfile",myJob.getBookFile());
           MyJobInfoBookFile myJobInfoBookFile = new MyJobInfoBookFile();
           myJobInfoBookFile.setArguments(bundle);
           ((MainFragmentActivity)activity).replaceFragment(myJobInfoBookFile, StackAnimType.LEFT);
       }else{
           Util.showAlterDialog(activity, "暂无工序指导书", false);
       }

    }

    /**
     * Starts the uploaded-pictures screen, passing the order code under "gongxuhao", or "-" when
     * there is none, matching the current-process text.
     */
    @Event(R.id.fragment_myjobinfo_uped_pic)
    private void onUpedpic(View view) {
        Intent intent = new Intent(getActivity(), UpedPicActivity.class);
        intent.putExtra("gongxuhao", myJob.getOrderCode() == null ? "-" : myJob.getOrderCode());
        startActivity(intent);
    }


}
