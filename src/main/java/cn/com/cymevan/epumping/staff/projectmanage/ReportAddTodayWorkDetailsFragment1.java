/*
 * Lets the user add or edit one work-detail entry of a report: a required content text, a project
 * code and a list of contacts. Arguments read in onCreate pick the mode and the report, and in
 * edit mode initData fetches the existing entry and fills the fields. Tapping the contact label
 * opens the address book with request code 608, and onActivityResult turns the returned selection
 * into both the label text and mInsertRecordRequests. The confirm button posts the fields plus the
 * serialized contact list to the insert or update endpoint, and on success notifies the target
 * fragment and pops back.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.AddressBookFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.bean.AddressBookBean;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.projectmanage.common.request.InsertRecordRequest;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ClientListResponse0;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.app.BaseFragment;
import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.GsonUtils;
import com.selvenor.utils.LogsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class ReportAddTodayWorkDetailsFragment1 extends BaseFragment {

    private static final String TAG = "ReportAddTodayWorkDetailsFragment";
    EditText et_addTodayWorkDetailsDetails,proTodayWorkDetails;
    LinearLayout lay_client_pro;
    TextView sure_TodayWorkDetails;
    TextView cancel_TodayWorkDetails;
    Spinner spinner_accessType;
    TextView clientTodayWorkDetails;
    // 类型：新增、编辑
    private String type;
    private String REPORT_ID;
    private String XMID;
    private String PerName;
    private String Content;
    private String pro_Code;
    private String CommunicationType;
    private String CommunicationTypeName;
    private String  reportTempCode;
    /**
     * Joins customer names only when an existing entry is loaded in edit mode; onActivityResult
     * builds its own local builder instead.
     */
    StringBuilder stb = new StringBuilder();
    /**
     * Contacts sent as cusjsonData on save. They are filled from the server in edit mode or
     * replaced by an accepted picker result, and in add mode stay null until a pick is accepted.
     */
    List<InsertRecordRequest> mInsertRecordRequests;
    public ReportAddTodayWorkDetailsFragment1() {
        super(R.layout.fg_record_add_today_work_details1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers must pass a "type" of "add" or "edit" in the arguments, because later code calls
        // type.equals and branches only on those two values.
        type = getArguments().getString("type");
        REPORT_ID = getArguments().getString("reportID");
        reportTempCode = getArguments().getString("reportTempCode");
    }

    @Override
    public void updateTitle() {
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) Objects.requireNonNull(getActivity()));
        // Only "edit" and "add" set a title here, and the two checks are independent, so any other
        // type sets none.
        if(type.equals("edit")) {
            builder.setTitleTxt("修改汇报");
        }
        if(type.equals("add")) {
            builder.setTitleTxt("新增汇报");
        }
        // Back and left-button presses both open the confirmation dialog instead of leaving at
        // once, and the page closes only from the dialog's positive button.
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public boolean onBackClick() {
                //返回事件
                showDialog();
                return true;
            }

            @Override
            public boolean onBtnLeftClick() {
                showDialog();
                return true;
            }
        });
        builder.create().show();
    }

    @Override
    public void initData() {
        // Only edit mode has an existing entry: XMID identifies it for the load and the later
        // update, and PerName is the contact text shown in initView.
        if(type.equals("edit")) {
            XMID = getArguments().getString("XMID");
            PerName = getArguments().getString("PerName");
            getXM_PR_WORKREPORT_RECORD_Details();
        }

    }

    @Override
    public void initView() {
        et_addTodayWorkDetailsDetails = (EditText)getRootView().findViewById(R.id.et_addTodayWorkDetails) ;
        lay_client_pro = (LinearLayout)getRootView().findViewById(R.id.lay_client_pro) ;
        sure_TodayWorkDetails = (TextView)getRootView().findViewById(R.id.sure_TodayWorkDetails) ;
        cancel_TodayWorkDetails = (TextView)getRootView().findViewById(R.id.cancel_TodayWorkDetails) ;
        spinner_accessType = (Spinner)getRootView().findViewById(R.id.spinner_accessType) ;
        clientTodayWorkDetails = (TextView)getRootView().findViewById(R.id.clientTodayWorkDetails) ;
        proTodayWorkDetails = (EditText) getRootView().findViewById(R.id.proTodayWorkDetails) ;
        // PerName is assigned only in edit mode by initData, so in add mode it stays null.
        clientTodayWorkDetails.setText(PerName);
    }

    @Override
    public void initListener() {

        clientTodayWorkDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AddressBookFragment removeFr = AddressBookFragment.newInstance(true);
                // Request code 608 is what onActivityResult matches to receive the picked contacts
                // from the address book.
                removeFr.setTargetFragment(ReportAddTodayWorkDetailsFragment1.this, 608);
                MainFragmentActivity.Companion.getInstance().replaceFragment(removeFr, StackAnimType.LEFT);
            }
        });

        sure_TodayWorkDetails.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                //工作内容是必填
                if (et_addTodayWorkDetailsDetails.getText().toString().trim().equals("")){
                    Toast.makeText(getContext(),"工作内容不能为空!",Toast.LENGTH_SHORT).show();
                }else {
                    //类型：新增、编辑
                    if(type.equals("add")) {
                        insertXM_PR_WORKREPORT_RECORD_Details();
                    }else if(type.equals("edit")){
                        updateXM_PR_WORKREPORT_RECORD_Details();
                    }
                }

            }
        });


        cancel_TodayWorkDetails.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Cancel pops the page at once, without the confirmation dialog used by the back
                // buttons.
                MainFragmentActivity.Companion.getInstance().prePage();
            }
        });


    }

    /**
     * Asks before leaving because unsaved input is lost. The positive button dismisses and pops
     * the page, and the negative one only dismisses.
     */
    private void showDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确认返回吗?\n\n返回后您所填写的数据将不被保存!");
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        dialog.dismiss();
                        MainFragmentActivity.Companion.getInstance().prePage();
                    }
                });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void getXM_PR_WORKREPORT_RECORD_Details() {
        // The token is added with addParameter and XMID with addBodyParameter of the POST request.
        String url = APIConstants.WORKREPORTRECORD + "getXM_PR_WORKREPORT_RECORD_Details";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addBodyParameter("XMID", XMID) ;
        LogsUtils.longLog("HttpLog", " postBody = " + params.toJSONString()) ;
        x.http().post(params, new HttpResponseCallback<ClientListResponse0>(getContext()) {
            @Override
            public void onResponse(ClientListResponse0 response) {
                // A null value leaves every field as it is, and a null CONTENT or pro_Code is
                // shown as empty text.
                if(response.value!=null){
                    et_addTodayWorkDetailsDetails.setText(response.value.CONTENT == null?"" : response.value.CONTENT);
                    proTodayWorkDetails.setText(response.value.pro_Code == null?"":response.value.pro_Code );
                    // Builds the label and the save list in one pass, so mInsertRecordRequests
                    // keeps the same order as the names. Example: customers A and B give the label
                    // "A、B、" and two requests of (phone, name). With no customers the label keeps
                    // its current text and the list is not created.
                    if(response.value.cusList!=null&&response.value.cusList.size()>0){
                        mInsertRecordRequests = new ArrayList<>();
                        for(int i =0;i<response.value.cusList.size();i++){
                            stb.append(response.value.cusList.get(i).cus_Name == null?"":response.value.cusList.get(i).cus_Name);
                            stb.append("、");
                            mInsertRecordRequests.add(new InsertRecordRequest(response.value.cusList.get(i).cus_Phone,response.value.cusList.get(i).cus_Name));
                            Log.i("66666666666666", "onResponse: " + mInsertRecordRequests.get(i).toString());
                        }
                        clientTodayWorkDetails.setText(stb.toString());
                    }
                }
            }
        });
    }

    private void insertXM_PR_WORKREPORT_RECORD_Details() {
        String url = APIConstants.WORKREPORTRECORD+"insertXM_PR_WORKREPORT_RECORD_Details";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        // A second RequestParams is used only to build a JSON object, and wrapping its string in
        // brackets sends jsonData as a one-element array.
        RequestParams jsonData = new RequestParams();
        jsonData.addParameter("CONTENT",et_addTodayWorkDetailsDetails.getText().toString()) ;
        // Communication type, phone, createtime and project name go out as fixed placeholder
        // strings; only content, project code and REPORT_ID come from the form.
        jsonData.addParameter("CommunicationType","") ;
        jsonData.addParameter("CommunicationTypeName"," ") ;
        jsonData.addParameter("pro_Code",proTodayWorkDetails.getText().toString()) ;
        jsonData.addParameter("REPORT_ID",REPORT_ID) ;
        jsonData.addParameter("cus_Phone","") ;
        jsonData.addParameter("createtime","") ;
        jsonData.addParameter("pro_Name","") ;
        params.addParameter("jsonData","["+jsonData.toJSONString()+"]");
        // cusjsonData carries the contacts, which in add mode are whatever onActivityResult last
        // accepted.
        params.addParameter("cusjsonData", GsonUtils.toJsonString(mInsertRecordRequests));
        LogsUtils.longLog("HttpLog", " postBody = " + params.toJSONString()) ;

        x.http().post(params, new HttpResponseCallback<CommonResponse>(getContext()) {
            @Override
            public void onResponse(CommonResponse response) {
                // sendResult with an empty Bundle notifies the target fragment before the page is
                // popped, and the Bundle carries no keys.
                Toast.makeText(getContext(),"添加成功！  ",Toast.LENGTH_SHORT).show();
                sendResult(new Bundle());
                ((MainFragmentActivity)(getActivity())).prePage();

            }
        });

    }

    private void updateXM_PR_WORKREPORT_RECORD_Details() {
        String url = APIConstants.WORKREPORTRECORD+"updateXM_PR_WORKREPORT_RECORD_Details";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        RequestParams jsonData = new RequestParams();
        jsonData.addParameter("CONTENT",et_addTodayWorkDetailsDetails.getText().toString()) ;
        // Unlike insert, the update body carries XMID to identify the entry. Its contacts are the
        // loaded list unless a newer pick replaced it.
        jsonData.addParameter("XMID",XMID) ;
        jsonData.addParameter("REPORT_ID",REPORT_ID) ;
        jsonData.addParameter("CommunicationType","") ;
        jsonData.addParameter("CommunicationTypeName","") ;
        jsonData.addParameter("pro_Code",proTodayWorkDetails.getText().toString()) ;
        jsonData.addParameter("pro_Name","") ;
        jsonData.addParameter("cus_Phone","") ;
        params.addParameter("jsonData","["+jsonData.toJSONString()+"]");
        params.addParameter("cusjsonData", GsonUtils.toJsonString(mInsertRecordRequests));
        LogsUtils.longLog("HttpLogupdate", " postBody = " + params.toJSONString()) ;

        x.http().post(params, new HttpResponseCallback<CommonResponse>(getContext()) {
            @Override
            public void onResponse(CommonResponse response) {
                Toast.makeText(getContext(),"修改成功！  ",Toast.LENGTH_SHORT).show();
                sendResult(new Bundle());
                ((MainFragmentActivity)(getActivity())).prePage();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        super.onActivityResult(requestCode, data);
        // Only 608, the code set when the address book is opened, is handled, and a null Intent
        // returns without changing anything.
        if (requestCode == 608) {
            if (data == null) {
                return;
            }
            List<AddressBookBean> listInfo = (List<AddressBookBean>)
                    data.getExtras().getSerializable("list");
            // This local builder shadows the field stb, so each pick rebuilds the label instead of
            // appending to names loaded from the server.
            StringBuilder stb = new StringBuilder();
            // Requests are collected in a separate list first so that a pick rejected by the
            // length check can be discarded whole.
            List<InsertRecordRequest> picked = new ArrayList<>();
            for (int i = 0; i < listInfo.size(); i++) {
                stb.append(listInfo.get(i).UserName);
                stb.append(" 、");
                picked.add(new InsertRecordRequest(listInfo.get(i).Phone,listInfo.get(i).UserName));
            }
            LogsUtils.e(TAG,stb.toString());
            // The limit is on the joined display text, not on the number of contacts: each entry
            // adds a name plus " 、", so ten two-character names give 10 × 4 = 40 characters. The
            // message speaks of ten contacts, but long names can trip the check with fewer. When
            // it trips, the rejected selection is dropped and both mInsertRecordRequests and the
            // label keep the old one.
            if(stb.toString().length()>70){
                Toast.makeText(getActivity(), "每一条工作内容最多选择十个联系人！", Toast.LENGTH_SHORT).show();
                return;
            }
            // An accepted pick replaces the whole contact list, including any contacts loaded in
            // edit mode.
            mInsertRecordRequests = picked;
            clientTodayWorkDetails.setText(stb.toString());

        }
    }
}
