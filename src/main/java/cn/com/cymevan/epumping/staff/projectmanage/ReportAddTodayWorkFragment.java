/*
 * Lets the user add or edit the free-text work content of a report, with contacts mentioned
 * inline. Typing '@' as the last character removes it and opens the address book with request code
 * 666. onActivityResult then appends each picked contact as "@name（电话： phone)" to the text,
 * subject to a length limit. The confirm button posts the content with REPORT_ID when adding or
 * with XMID when editing, and on success notifies the target fragment and pops back.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.app.BaseFragment;
import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.StringUtils;

import java.util.List;
import java.util.Objects;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class ReportAddTodayWorkFragment extends BaseFragment {

    private static final String TAG = "ReportAddToday";
    EditText et_addTodayWork;
    TextView sure_todaywork;
    TextView cancel_todaywork;
    // 类型：新增、编辑
    private String type;
    private String REPORT_ID;
    private String XMID;
    private String Content;
    public ReportAddTodayWorkFragment() {
        super(R.layout.fg_record_add_today_work);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only type is read here; REPORT_ID, XMID and CONTENT are read in initData. type must be
        // "add" or "edit", because later code branches only on those values.
        type = getArguments().getString("type");
    }

    @Override
    public void updateTitle() {
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) Objects.requireNonNull(getActivity()));
        // Only the two known types set a title, so any other type sets none.
        if(type.equals("edit")) {
            builder.setTitleTxt("修改汇报");
        }
        if(type.equals("add")) {
            builder.setTitleTxt("新增汇报");
        }
        // Both back paths go through showDialog, so leaving by them needs confirmation.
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
        // REPORT_ID is read in both modes, although only insert sends it.
        REPORT_ID = getArguments().getString("reportID");
        if(type.equals("edit")) {
            XMID = getArguments().getString("XMID");
            Content = getArguments().getString("CONTENT");
            // Writing to et_addTodayWork here requires initView to have found the view first.
            et_addTodayWork.setText(""+Content);
        }
        Log.i(TAG, "initData: " + XMID + "   " + REPORT_ID);
    }

    @Override
    public void initView() {
        et_addTodayWork = (EditText)getRootView().findViewById(R.id.et_addTodayWork) ;
        sure_todaywork = (TextView)getRootView().findViewById(R.id.sure_todaywork) ;
        cancel_todaywork = (TextView)getRootView().findViewById(R.id.cancel_todaywork) ;
    }

    @Override
    public void initListener() {

        et_addTodayWork.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 匹配@
                if (StringUtils.isNotEmpty(editable.toString()) && editable.toString().charAt(editable.toString().length() - 1) == '@') {
                    // index is the cursor position minus one, which is where the '@' was when it
                    // was typed at the end. Example: typing "ab@" leaves the cursor at 3, so index
                    // is 2, the text becomes "ab" and the cursor is put back at 2.
                    int index = et_addTodayWork.getSelectionStart() - 1;
                    // Calling setText inside afterTextChanged fires this watcher again, and the
                    // shortened text is then checked afresh.
                    et_addTodayWork.setText(editable.toString().substring(0, editable.length() - 1));
                    et_addTodayWork.setSelection(index);
                    AddressBookFragment removeFr = AddressBookFragment.newInstance(true);
                    // Request code 666 is what onActivityResult matches to receive the picked
                    // contacts.
                    removeFr.setTargetFragment(ReportAddTodayWorkFragment.this, 666);
                    MainFragmentActivity.Companion.getInstance().replaceFragment(removeFr, StackAnimType.LEFT);

                    Log.i(TAG, "onMentionCharacterInput: " + et_addTodayWork.getText() + index);
                }
            }


        });

        sure_todaywork.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Whitespace-only content is rejected, and a type other than "add" or "edit" makes
                // the button do nothing.
                if (et_addTodayWork.getText().toString().trim().equals("")){
                    Toast.makeText(getContext(),"请填写完整!",Toast.LENGTH_SHORT).show();
                }else {
                    if(type.equals("add")) {
                        insertXM_PR_WORKREPORT_RECORD_Details();
                    }else if(type.equals("edit")){
                        updateXM_PR_WORKREPORT_RECORD_Details();
                    }
                }

            }
        });


        cancel_todaywork.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Cancel pops the page at once, without the confirmation dialog.
                MainFragmentActivity.Companion.getInstance().prePage();
            }
        });

    }

    /**
     * Asks before leaving because unsaved text is lost. The positive button dismisses and pops the
     * page, and the negative one only dismisses.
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

    private void insertXM_PR_WORKREPORT_RECORD_Details() {
        String url = APIConstants.WORKREPORTRECORD+"insertXM_PR_WORKREPORT_RECORD_Details";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        // jsonData is built as a JSON object and sent wrapped in brackets, as a one-element array
        // that holds the content and REPORT_ID.
        RequestParams jsonData = new RequestParams();
        jsonData.addParameter("CONTENT",et_addTodayWork.getText().toString()) ;
        jsonData.addParameter("REPORT_ID",REPORT_ID) ;
        params.addParameter("jsonData","["+jsonData.toJSONString()+"]");
        LogsUtils.longLog("HttpLog", " postBody = " + params.toJSONString()) ;

        x.http().post(params, new HttpResponseCallback<CommonResponse>(getContext()) {
            @Override
            public void onResponse(CommonResponse response) {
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
        jsonData.addParameter("CONTENT",et_addTodayWork.getText().toString()) ;
        // Update identifies the entry by XMID only and does not send REPORT_ID.
        jsonData.addParameter("XMID",XMID) ;
        params.addParameter("jsonData","["+jsonData.toJSONString()+"]");
        LogsUtils.longLog("HttpLog", " postBody = " + params.toJSONString()) ;

        x.http().post(params, new HttpResponseCallback<CommonResponse>(getContext()) {
            @Override
            public void onResponse(CommonResponse response) {
                Toast.makeText(getContext(),"修改成功！  ",Toast.LENGTH_SHORT).show();
                // The empty Bundle carries no keys; it only reports completion to the target
                // fragment before the page pops.
                sendResult(new Bundle());
                ((MainFragmentActivity)(getActivity())).prePage();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        super.onActivityResult(requestCode, data);
        // Only request code 666 is handled, and a null Intent returns without touching the text.
        if (requestCode == 666) {
            if (data == null) {
                return;
            }
            // 选择人员回调
            List<AddressBookBean> listInfo = (List<AddressBookBean>)
                    data.getExtras().getSerializable("list");
            StringBuilder stb = new StringBuilder();
            // Starts from the current trimmed text, so mentions are appended at the end, not at
            // the cursor. Example: "hello" plus contact Li with phone 123 gives "hello@Li（电话：
            // 123)".
            stb.append(et_addTodayWork.getText().toString().trim());
            for (AddressBookBean ad : listInfo) {

                stb.append("@").append(ad.UserName).append("（电话： ").append(ad.Phone).append(")");
            }
            LogsUtils.e(TAG,stb.toString());
            // The whole result, old text included, may be at most 499 characters. A longer result
            // is dropped, and the text stays as it was, without the '@' the watcher removed.
            if(stb.toString().length()>499){
                Toast.makeText(getActivity(), "字数超限了，请精简字数", Toast.LENGTH_SHORT).show();
                return;
            }

            // When at least one contact was added the text ends in ')', so setting it does not
            // make the '@' watcher reopen the picker.
            et_addTodayWork.setText(stb.toString());
        }
    }
}
