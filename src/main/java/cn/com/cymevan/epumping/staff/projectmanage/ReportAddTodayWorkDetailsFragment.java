/*
 * A form fragment that creates or edits one work-record entry of a report, chosen by the "type"
 * argument ("add" or "edit"). In edit mode, initData posts the record's XMID to the details
 * endpoint and fills the content, project code and client fields from the reply, and it also
 * builds mInsertRecordRequests from the returned contacts. Tapping the client field opens
 * AddressBookFragment with request code 608, and onActivityResult turns the picked entries into
 * the display text and a new contact list. The confirm button checks that the content is not
 * blank, then posts to the insert or update endpoint and sends the contacts as JSON. On success it
 * sends an empty result back and returns to the previous page.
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

public class ReportAddTodayWorkDetailsFragment extends BaseFragment {

    /**
     * Holds "add" or "edit", read from the arguments in onCreate. The title, initData and the
     * confirm button all branch on it; any other value leaves the title unset and makes confirm do
     * nothing after validation.
     */
    private String type;
    /**
     * Sent as REPORT_ID in both the insert and the update payloads, tying the entry to its report.
     */
    private String REPORT_ID;
    /**
     * Only assigned in edit mode; it identifies the record both for loading its details and for
     * the update call.
     */
    private String XMID;
    private String pro_Code;
    /**
     * Read only in edit mode and shown in the client field by initView.
     */
    private String PerName;

    EditText et_addTodayWorkDetailsDetails;
    LinearLayout lay_client_pro;
    TextView sure_TodayWorkDetails;
    TextView cancel_TodayWorkDetails;
    Spinner spinner_accessType;
    private String Content;
    private String CommunicationType;
    private String CommunicationTypeName;
    private String reportTempCode;
    TextView clientTodayWorkDetails;
    EditText proTodayWorkDetails;
    /**
     * Contacts attached to the entry, serialized as cusjsonData on save. It is set either by the
     * details reply or by an address book pick, and stays null until one of them runs.
     */
    List<InsertRecordRequest> mInsertRecordRequests;


    /**
     * Holds the client names built from the details reply. Because it is a field, each append adds
     * to whatever text it already holds.
     */
    StringBuilder stb = new StringBuilder();
    private static final String TAG = "ReportAddTodayWorkDetailsFragment";

    public ReportAddTodayWorkDetailsFragment() {
        super(R.layout.fg_record_add_today_work_details);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must return a Bundle here, so the fragment has to be created with its
        // arguments already set.
        type = getArguments().getString("type");
        REPORT_ID = getArguments().getString("reportID");
        reportTempCode = getArguments().getString("reportTempCode");

    }


    @Override
    public void updateTitle() {
        // The host activity must be a MainFragmentActivity. requireNonNull throws if the fragment
        // is not attached.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) Objects.requireNonNull(getActivity()));
        if (type.equals("edit")) {
            builder.setTitleTxt("修改汇报");
        }
        if (type.equals("add")) {
            builder.setTitleTxt("新增汇报");
        }
        // Both the back action and the left app bar button go through showDialog, so leaving
        // through the app bar always asks for confirmation first.
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public boolean onBackClick() {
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
        // Only edit mode needs existing data; add mode starts from an empty form.
        if (type.equals("edit")) {
            XMID = getArguments().getString("XMID");
            PerName = getArguments().getString("PerName");
            getXM_PR_WORKREPORT_RECORD_Details();
        }
    }

    @Override
    public void initView() {
        et_addTodayWorkDetailsDetails = getRootView().findViewById(R.id.et_addTodayWorkDetails);
        lay_client_pro = getRootView().findViewById(R.id.lay_client_pro);
        sure_TodayWorkDetails = getRootView().findViewById(R.id.sure_TodayWorkDetails);
        cancel_TodayWorkDetails = getRootView().findViewById(R.id.cancel_TodayWorkDetails);
        spinner_accessType = getRootView().findViewById(R.id.spinner_accessType);
        clientTodayWorkDetails = getRootView().findViewById(R.id.clientTodayWorkDetails);
        proTodayWorkDetails = getRootView().findViewById(R.id.proTodayWorkDetails);
        // Shows the name passed in the arguments. In edit mode the details reply replaces it when
        // the server returns contacts.
        clientTodayWorkDetails.setText(PerName);

    }

    @Override
    public void initListener() {
        //选择客户
        clientTodayWorkDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 608 is the value that onActivityResult checks to recognise the
                // address book's reply.
                AddressBookFragment addressBookFragment = AddressBookFragment.newInstance(true);
                addressBookFragment.setTargetFragment(ReportAddTodayWorkDetailsFragment.this, 608);
                MainFragmentActivity.Companion.getInstance().replaceFragment(addressBookFragment, StackAnimType.LEFT);
            }
        });

        //完成
        sure_TodayWorkDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trim check rejects content made only of whitespace, but the untrimmed text
                // is what gets sent.
                if (et_addTodayWorkDetailsDetails.getText().toString().trim().equals("")) {
                    Toast.makeText(getContext(), "工作内容不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (type.equals("add")) {
                    insertXM_PR_WORKREPORT_RECORD_Details();
                } else if (type.equals("edit")) {
                    updateXM_PR_WORKREPORT_RECORD_Details();
                }

            }
        });

        //返回
        cancel_TodayWorkDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the app bar back action, this button leaves straight away without the
                // confirmation dialog.
                MainFragmentActivity.Companion.getInstance().prePage();
            }
        });


    }

    /**
     * Confirm pops the page and discards the input; cancel only closes the dialog and keeps the
     * form as it is.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确认返回吗?\n\n返回后您所填写的数据将不被保存!");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MainFragmentActivity.Companion.getInstance().prePage();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //http接口  查看详情
    private void getXM_PR_WORKREPORT_RECORD_Details() {
        // The token goes as a plain parameter and XMID as a body parameter of the POST.
        String url = APIConstants.WORKREPORTRECORD + "getXM_PR_WORKREPORT_RECORD_Details";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addBodyParameter("XMID", XMID);
        x.http().post(params, new HttpResponseCallback<ClientListResponse0>(getContext()) {
            @Override
            public void onResponse(ClientListResponse0 result) {


                // When the reply has no value, every field keeps its current text.
                if (result.value != null) {
                    et_addTodayWorkDetailsDetails.setText(result.value.CONTENT == null ? "" : result.value.CONTENT);
                    proTodayWorkDetails.setText(result.value.pro_Code == null ? "" : result.value.pro_Code);

                    // With no contacts the method returns early, so mInsertRecordRequests and the
                    // client text stay as they were.
                    if (result.value.cusList == null || result.value.cusList.size() <= 0) {
                        return;
                    }
                    mInsertRecordRequests = new ArrayList<>();
                    // Each name is followed by "、", so names A and B produce "A、B、". A null name
                    // adds only the separator, while its request is still built with the null
                    // name.
                    for (int i = 0; i < result.value.cusList.size(); i++) {
                        stb.append(result.value.cusList.get(i).cus_Name == null ? "" : result.value.cusList.get(i).cus_Name);
                        stb.append("、");

                        mInsertRecordRequests.add(new InsertRecordRequest(result.value.cusList.get(i).cus_Phone, result.value.cusList.get(i).cus_Name));
                        Log.i("66666666666666", "onResponse: " + mInsertRecordRequests.get(i).toString());

                    }
                    clientTodayWorkDetails.setText(stb.toString());
                }
            }
        });
    }


    //http接口  添加
    private void insertXM_PR_WORKREPORT_RECORD_Details() {
        // The token is a URL parameter. The second RequestParams serves only as a key-value
        // holder, which toJSONString turns into one JSON object.
        String url = APIConstants.WORKREPORTRECORD + "insertXM_PR_WORKREPORT_RECORD_Details";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());

        RequestParams parame = new RequestParams();
        parame.addParameter("CONTENT", et_addTodayWorkDetailsDetails.getText().toString());
        parame.addParameter("CommunicationType", "");
        parame.addParameter("CommunicationTypeName", " ");
        parame.addParameter("pro_Code", proTodayWorkDetails.getText().toString());
        parame.addParameter("REPORT_ID", REPORT_ID);

        parame.addParameter("cus_Phone", "");
        parame.addParameter("createtime", "");
        parame.addParameter("pro_Name", "");
        // Wrapping the object in brackets sends jsonData as a JSON array holding a single record.
        params.addParameter("jsonData", "[" + parame.toJSONString() + "]");
        // The contacts go as their own JSON field, apart from the record.
        params.addParameter("cusjsonData", GsonUtils.toJsonString(mInsertRecordRequests));
        x.http().post(params, new HttpResponseCallback<CommonResponse>(getContext()) {
            @Override
            public void onResponse(CommonResponse result) {
                // Runs after HttpResponseCallback delivers the reply. It sends an empty Bundle
                // back as the result, then returns to the previous page.
                Toast.makeText(getContext(), "添加成功！  ", Toast.LENGTH_SHORT).show();
                sendResult(new Bundle());
                ((MainFragmentActivity) getActivity()).prePage();
            }
        });
    }


    //http接口  修改
    private void updateXM_PR_WORKREPORT_RECORD_Details() {
        // Built in the same shape as the insert request, plus XMID so the server knows which
        // record to change.
        String url = APIConstants.WORKREPORTRECORD + "updateXM_PR_WORKREPORT_RECORD_Details";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        RequestParams parame = new RequestParams();
        parame.addParameter("CONTENT", et_addTodayWorkDetailsDetails.getText().toString());
        parame.addParameter("XMID", XMID);
        parame.addParameter("REPORT_ID", REPORT_ID);
        parame.addParameter("CommunicationType", "");
        parame.addParameter("CommunicationTypeName", "");
        parame.addParameter("pro_Code", proTodayWorkDetails.getText().toString());
        parame.addParameter("pro_Name", "");
        parame.addParameter("cus_Phone", "");

        params.addParameter("jsonData", "[" + parame.toJSONString() + "]");
        params.addParameter("cusjsonData", GsonUtils.toJsonString(mInsertRecordRequests));
        // Success handling matches the insert call: a toast, an empty result Bundle, then a return
        // to the previous page.
        x.http().post(params, new HttpResponseCallback<CommonResponse>(getContext()) {
            @Override
            public void onResponse(CommonResponse result) {
                Toast.makeText(getContext(), "修改成功！  ", Toast.LENGTH_SHORT).show();
                sendResult(new Bundle());
                ((MainFragmentActivity) getActivity()).prePage();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        super.onActivityResult(requestCode, data);
        // Replies with any other request code are ignored; a null Intent means nothing was picked.
        if (requestCode == 608) {
            if (data == null) {
                return;
            }
            // The address book must put a serializable List of AddressBookBean under "list"; the
            // cast is unchecked.
            List<AddressBookBean> beans = (List<AddressBookBean>) data.getExtras().getSerializable("list");
            StringBuilder sb = new StringBuilder();
            List<InsertRecordRequest> requests = new ArrayList<>();
            for (int i = 0; i < beans.size(); i++) {
                sb.append(beans.get(i).UserName);
                // Each entry adds its name plus " 、", so a two-character name takes four
                // characters of the display text.
                sb.append(" 、");

                requests.add(new InsertRecordRequest(beans.get(i).Phone, beans.get(i).UserName));
            }
            LogsUtils.e(TAG, sb.toString());

            // The limit is measured on text length, not on the number of entries. Ten
            // two-character names give 40 characters and pass; ten three-character names give 50
            // and pass; fifteen three-character names give 75 and are rejected. A rejected pick
            // keeps the earlier selection and text.
            if (sb.toString().length() > 70) {
                Toast.makeText(getActivity(), "每一条工作内容最多选择十个联系人！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The list is replaced only after the length check passes, so the contacts that get
            // saved always match the names shown.
            mInsertRecordRequests = requests;
            clientTodayWorkDetails.setText(sb.toString());

        }
    }


}
