/*
 * Builds and sends a work report against a server-side report template. initData asks for the
 * templates: the first template's code is used to fetch and show the user's monthly ranking, and
 * the template names fill the type spinner. Selecting a name copies that template's recipients and
 * codes into fields, and then loads the stored report into the form and today-work list. Pictures
 * (picked from the gallery) and one document (picked through FilesFilterFragment) are
 * base64-encoded into FileBean entries in fileBeanList, which goes along with every insert
 * request. The fields type and show1 are set just before an insert and read later in its
 * asynchronous callback to decide whether to leave the page, stay, or open a today-work detail
 * page.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.Utils;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.activity.BigPicActivity;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.FilesFilterFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ReportTodayWorkAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ReportDetailsResponse1;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ReportGradeResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ReportTemplateResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.utils.Util;
import cn.com.cymevan.epumping.staff.workrecord.common.bean.FileBean;

import com.selvenor.app.BaseFragment;
import com.selvenor.app.LoadingFragment;
import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.GsonUtils;
import com.selvenor.utils.LocalFileTool;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.TimeUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Form state lives in fields shared by the click listeners, the xUtils network callbacks and
 * handleMessage, so a value set in one step is what a later callback reads.
 */
public class ReportWriteFragment extends BaseFragment {
    private final static String TAG = "ReportWriteFragmentL";
    /**
     * Given to the file picker as its target request code, and matched again in the two-argument
     * onActivityResult to receive the chosen path.
     */
    private static final int REPORT_WRITE_REQUEST_CODE = 555;
    /**
     * Every attachment, pictures and the document together, serialized as fileJsonData by both
     * insert methods; its size at the moment of adding names the next bean, so with two entries
     * already present a new picture is named "pic2".
     */
    List<FileBean> fileBeanList = new ArrayList<>();
    /**
     * Local file paths of the picked pictures in pick order; the picker refuses a fourth, and the
     * index doubles as the thumbnail slot.
     */
    List<String> picPath = new ArrayList<>();
    /**
     * Picture beans kept in the same order as picPath, so todelPIC can find which bean to take
     * back out of fileBeanList.
     */
    List<FileBean> picBeanList = new ArrayList<>();
    /**
     * Points at the last document bean added; clearPDF removes exactly this entry from
     * fileBeanList.
     */
    private FileBean docBean;
    /**
     * First set from the first template in getWorkReportTempByToken0, then overwritten by the
     * spinner's chosen template in getWorkReportTempByToken1.
     */
    String reportTempCode;
    String reportTempName;
    RecyclerView rcv_report_todaywork;
    EditText et_todayWork, et_remark, et_nextPlan;
    ImageView reportFile, reportPicture, img;
    private ImageView img1, img2, img3,del_img1,del_img2,del_img3;
    Spinner reportType;
    private View img1_lay, img2_lay, img3_lay;
    TextView reportObject, reportObject1, reportFile_name, tv_accessType, ReportDate, saveReport, tv_cantactTel, tv_cantactName, addTodayWork;
    ReportTodayWorkAdapter adapter;
    /**
     * "1" or "0", written right before an insert and read inside its response callback to pick
     * what happens next.
     */
    private String type;
    /**
     * Null until getTemplateReport answers; then "2" when the report has evaluations and "0"
     * otherwise, and addTodayWork does nothing while it is null.
     */
    private String state;
    /**
     * REPORT_TYPE, REPORTS and COPYS are copied from the selected template and sent with both
     * inserts; XMID is filled from the loaded report.
     */
    private String XMID,REPORT_TYPE,REPORTS,COPYS;
    /**
     * Id returned by the last insert, or "" when the response value is null; it is handed to the
     * today-work detail page.
     */
    private String reportID = "";
    /**
     * File picker limited to the document types from LocalFileTool; its data is prepared in
     * initData before it is opened.
     */
    private FilesFilterFragment fragment = new FilesFilterFragment(LocalFileTool.getDocType());
    /**
     * True once the template list comes back non-empty; the back buttons post the report only when
     * it is true.
     */
    private boolean existTemplate;
    String report_objecc;
    ArrayAdapter<String> adapter1;
    /**
     * Template names for the spinner; created in initData before the request whose callback
     * appends into it.
     */
    private List<String> list;
    private Button clearPDF;
    private Button clearPic;
    /**
     * These three texts are filled by getReportRankingByToken and shown by showDialog.
     */
    String TheMRTiedPerson = "";
   String TheMonthReportScore = "";
    String TheMonthReportGrade = "";
    private Bitmap bitmap;
    private String path_img;
    String report_object;
    private String report_object1,report_object2;
    /**
     * Set true only by the save button; the back buttons set it false, so a back-triggered save
     * neither shows a toast nor pops the page from the callback.
     */
    private boolean show1;
    String username;
    String usernumber;

    /**
     * Hands the layout to BaseFragment, which supplies getRootView for the lookups in initView.
     */
    public ReportWriteFragment() {
        super(R.layout.fg_write_record);
    }

    /**
     * Both the back and the left app-bar buttons post the report through insertWorkReport1 with
     * type "1" and show1 false when templates exist, then fall through to the default handling of
     * AppBarEventManager.
     */
    @Override
    public void updateTitle() {
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) getActivity());
        builder.setTitleTxt("新增汇报");
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public boolean onBackClick() {
                show1 = false;
                type = "1";
                if (existTemplate) {
                    insertWorkReport1();
                }
                return super.onBackClick();
            }

            @Override
            public boolean onBtnLeftClick() {
                show1 = false;
                type = "1";
                if (existTemplate) {
                    insertWorkReport1();
                }
                return super.onBtnLeftClick();
            }
        });
        builder.create().show();
    }

    /**
     * The template request runs last because its callbacks add into list and set the spinner
     * adapter.
     */
    @Override
    public void initData() {
        fragment.prepareData();
        list = new ArrayList<>();
        getWorkReportTempByToken0();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Resolves every view once; the three picture slots start GONE and are revealed by
     * handleMessage as pictures arrive.
     */
    @Override
    public void initView() {
        addTodayWork = getRootView().findViewById(R.id.addTodayWork);
        tv_cantactName = getRootView().findViewById(R.id.tv_cantactName);
        tv_cantactTel = getRootView().findViewById(R.id.tv_cantactTel);
        tv_accessType = getRootView().findViewById(R.id.tv_accessType);
        reportType = (Spinner) getRootView().findViewById(R.id.spinnerReportType);
        et_todayWork = (EditText) getRootView().findViewById(R.id.et_todayWork);
        et_nextPlan = (EditText) getRootView().findViewById(R.id.et_nextPlan);
        et_remark = (EditText) getRootView().findViewById(R.id.et_remark);
        reportFile = getRootView().findViewById(R.id.reportFile);
        reportPicture = getRootView().findViewById(R.id.reportPicture);
        del_img1 = getRootView().findViewById(R.id.iv_delete1);
        del_img2 = getRootView().findViewById(R.id.iv_delete2);
        del_img3 = getRootView().findViewById(R.id.iv_delete3);
        img1 = getRootView().findViewById(R.id.imgRecordW1);
        img2 = getRootView().findViewById(R.id.imgRecordW2);
        img3 = getRootView().findViewById(R.id.imgRecordW3);
        img1_lay = getRootView().findViewById(R.id.img1_lay);
        img2_lay = getRootView().findViewById(R.id.img2_lay);
        img3_lay = getRootView().findViewById(R.id.img3_lay);
        reportObject = getRootView().findViewById(R.id.WreportObject);
        reportObject1 = getRootView().findViewById(R.id.WreportObject1);
        reportFile_name = getRootView().findViewById(R.id.reportFile_name);
        saveReport = getRootView().findViewById(R.id.saveReport);
        ReportDate = getRootView().findViewById(R.id.ReportDate);
        clearPDF = getRootView().findViewById(R.id.clearPDF);
        img1_lay.setVisibility(View.GONE);
        img2_lay.setVisibility(View.GONE);
        img3_lay.setVisibility(View.GONE);

        // The today-work list gets a linear layout here, but its adapter is only attached in
        // getTemplateReport.
        rcv_report_todaywork = (RecyclerView) getRootView().findViewById(R.id.rcv_report_todaywork);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rcv_report_todaywork.setLayoutManager(manager);
    }

    @Override
    public void initListener() {

        // A selected name re-fetches the template list so that the entry with that name supplies
        // the code, recipients and copies, which then load that template's report.
        reportType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                getWorkReportTempByToken1();
                adapterView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                AppUtils.showToast(getContext(), "unselected");
            }
        });
        // Submitting needs at least one today-work item in the adapter; a missing adapter or list
        // counts as empty and only shows a toast.
        getRootView().findViewById(R.id.submitReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (adapter == null || adapter.mList == null || adapter.mList.size() == 0) {
                    Toast.makeText(getContext(), "完成工作不能为空!", Toast.LENGTH_SHORT).show();
                } else {
                    // The insert starts inside LoadingFragment's runnable, with the child fragment
                    // manager passed along for the loading view.
                    LoadingFragment.getInstance().runOnUiThread(new LoadingFragment.OnUiRunnable() {
                        @Override
                        public void run() {
                            type = "1";
                            insertWorkReport();
                        }
                    }, getChildFragmentManager());
                }
            }
        });
        // Saving sets show1 before the insert, so the callback shows its toast and returns to the
        // previous page.
        getRootView().findViewById(R.id.saveReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingFragment.getInstance().runOnUiThread(new LoadingFragment.OnUiRunnable() {
                    @Override
                    public void run() {
                        show1 = true;
                        type = "1";
                        insertWorkReport1();
                    }
                }, getChildFragmentManager());
            }
        });
        // Adding an item needs the report loaded (state set) and no evaluations on it; otherwise
        // it posts with type "0", so the callback opens a detail page with the returned reportID.
        addTodayWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == null) {
                    return;
                }
                if (state.equals("2")) {
                    Toast.makeText(getContext(), "已有评价，无法继续操作!", Toast.LENGTH_SHORT).show();
                } else {
                    type = "0";
                    insertWorkReport1();
                }
            }
        });
        // size() > 2 means three pictures are already attached, so the limit dialog appears
        // instead of the gallery.
        reportPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picPath.size() > 2) {
                    Util.showAlterDialog(getContext(), "最多上传三张图片", false);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");// 相片类型
                    // Request code 666 is what onActivityResult matches to handle the picked
                    // image.
                    startActivityForResult(intent, 666);
                }
            }
        });

        // The target fragment and request code make the picker's result come back through the
        // two-argument onActivityResult.
        reportFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: " + reportFile_name.getText());
                fragment.setTargetFragment(ReportWriteFragment.this,REPORT_WRITE_REQUEST_CODE);
                ((MainFragmentActivity) getActivity()).replaceFragment(fragment, StackAnimType.LEFT);
            }
        });
        // Thumbnail clicks pass 0-based indexes into picPath; toBiGPIC returns early when no
        // picture exists.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBiGPIC(0);
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBiGPIC(1);
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBiGPIC(2);
            }
        });
        // Delete buttons pass 1-based positions, which todelPIC shifts down by one.
        del_img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                todelPIC(1);
            }
        });
        del_img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                todelPIC(2);
            }
        });
        del_img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                todelPIC(3);
            }
        });
        // The shown file name stands in for "a document is attached": only a non-empty name leads
        // to a removal.
        clearPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: " + reportFile_name.getText());
                if (!reportFile_name.getText().equals("")) {
                    // Removes the most recently attached document.
                    fileBeanList.remove(docBean);
                }

                // The name is cleared in either case, so a later click finds it empty and removes
                // nothing.
                reportFile_name.setText("");
            }
        });
    }
    /**
     * Reads the three ranking texts, so it is meant to run after getReportRankingByToken has set
     * them.
     */
    private void showDialog() {
        //创建AlertDialog.Builder对象
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //设置要显示的信息
        builder.setMessage("本月总分：" + TheMonthReportScore + "\n\n本月排名：" + TheMonthReportGrade + "  " + TheMRTiedPerson);
        //设置一个确定按钮，及相应的响应事件
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //点击消失
                dialog.dismiss();
            }
        });
        //显示Dialog对象
        builder.create().show();
    }

    /**
     * Posts the user's number, the current template code and an empty month, and turns the
     * matching ranking entry into the dialog text.
     */
    public void getReportRankingByToken() {
        String url = APIConstants.WORKREPORTRECORD + "getReportRankingByToken";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addParameter("cPsn_Num", Constants.USER.getcPsn_Num());
        requestParams.addParameter("Template_Code",reportTempCode);
        requestParams.addParameter("Month","");
        x.http().post(requestParams, new HttpResponseCallback<ReportGradeResponse>(getContext()) {
            @Override
            public void onResponse(ReportGradeResponse result) {
                // The ranking entry matching the current user fills the dialog text and ends the
                // search; non-matching entries before it clear the text.
                if (result.value != null && result.value.size() > 0) {
                    for (int i = 0; i < result.value.size(); i++) {
                        if (result.value.get(i).psnCode.equalsIgnoreCase(Constants.USER.getcPsn_Num())) {
                            Log.i("gggggggggggggg", "ReporGradeResponse: " + result.value.get(i).toString());
                            // Worked example: SCORE "90" and Ranking "5" give "90分" and "第5名"; a
                            // null value gives "".
                            TheMonthReportScore = result.value.get(i).SCORE == null ? "" : result.value.get(i).SCORE + "分";
                            TheMonthReportGrade = result.value.get(i).Ranking == null ? "" : "第" + result.value.get(i).Ranking + "名";
                            // Worked example: Tied "1" with TiedNum "3" gives "(并列3人)"; Tied "0"
                            // or "", or TiedNum "0", gives no tie text.
                            TheMRTiedPerson = ((result.value.get(i).Tied.equals("0")) || (result.value.get(i).Tied.equals("")) || "0".equals(result.value.get(i).TiedNum)) ? "" : "(并列" + (result.value.get(i).TiedNum == null ? "" : result.value.get(i).TiedNum) + "人)";
                            break;
                        } else {
                            TheMonthReportScore = "";
                            TheMonthReportGrade = "";
                            TheMRTiedPerson = "";
                        }
                    }
                    // The dialog appears whenever the list is non-empty, even when no entry
                    // matched, in which case all three texts are empty.
                    showDialog();
                }
            }
        });
    }

    /**
     * Posts the report with STATUS "2": the token is sent on its own, the report fields go in
     * jsonData as a one-element JSON array, and the attachments go in fileJsonData.
     */
    private void insertWorkReport() {
        String url = APIConstants.WORKREPORTRECORD + "insertWorkReport_New";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addParameter("token", Constants.USER.getToken());
        RequestParams postBody = new RequestParams();
        postBody.addParameter("REPORT_TYPE", REPORT_TYPE);
        postBody.addParameter("REPORT_TITLE", reportTempName);
        postBody.addParameter("TEMPLATE_CODE", reportTempCode);
        // FINISHED_DESC and REMARK are sent empty; the et_todayWork text is not part of the
        // request.
        postBody.addParameter("FINISHED_DESC", "");
        // The ""+ turns the Editable into a String, and a null Editable becomes "".
        postBody.addParameter("PLAN_DESC",(et_nextPlan.getText()==null?"":""+et_nextPlan.getText()));
        postBody.addParameter("COORD_DESC",(et_remark.getText()==null?"":""+et_remark.getText()));
        postBody.addParameter("REMARK", "");
        postBody.addParameter("RECEIVES_CN", report_object1);
        postBody.addParameter("RECEIVES", REPORTS);
        postBody.addParameter("COPYS", COPYS);
        postBody.addParameter("COPYS_CN", report_object2);
        postBody.addParameter("REPORT_DATE", ReportDate.getText().toString());
        postBody.addParameter("STATUS", "2");
        // The brackets wrap the single object into an array, e.g. [{"REPORT_TYPE":...}].
        requestParams.addParameter("jsonData", "[" + postBody.toJSONString() + "]");
        requestParams.addParameter("personJson", "");
        requestParams.addParameter("fileJsonData", GsonUtils.toJsonString(fileBeanList));
        LogsUtils.longLog("HttpLog", " url = " + url);
        // the token is kept out of the log
        LogsUtils.longLog("HttpLog", " postBody = " + postBody.toJSONString());
        x.http().post(requestParams, new HttpResponseCallback<CommonResponse>(getContext()) {
            @Override
            public void onResponse(CommonResponse result) {
                // The returned id is kept even when type is not "1", for later use by the detail
                // page.
                reportID = result.value == null ? "" : result.value;
                Log.i(TAG, "insertWorkReport_newcontact: "+reportID);
                // Type "1" comes from the submit button, so success shows a toast and returns to
                // the previous page.
                if (type.equals("1")) {
                    AppUtils.showToast(getContext(), "新增日报成功!");
                    ((MainFragmentActivity) getActivity()).prePage();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only an error whose text contains the server's request-too-large message gets
                // the attachment-size dialog; other errors have no extra handling here.
                if(ex.toString().contains("超过了最大请求长度")){
                    Util.showAlterDialog(getContext(),"文件过大，附件图片尽量控制在2M左右",false);
                }
            }
        });

    }
    /**
     * Same request as insertWorkReport but with STATUS "1"; what follows depends on type and
     * show1: type "1" with show1 leaves the page, type "1" without show1 (back buttons) does
     * nothing visible, and type "0" opens a today-work detail page.
     */
    private void insertWorkReport1() {
        String url = APIConstants.WORKREPORTRECORD + "insertWorkReport_New";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addParameter("token", Constants.USER.getToken());
        RequestParams postBody = new RequestParams();
        postBody.addParameter("REPORT_TYPE", REPORT_TYPE);
        postBody.addParameter("REPORT_TITLE", reportTempName);
        postBody.addParameter("TEMPLATE_CODE", reportTempCode);
        postBody.addParameter("FINISHED_DESC", "");
        postBody.addParameter("PLAN_DESC",(et_nextPlan.getText()==null?"":""+et_nextPlan.getText()));
        postBody.addParameter("COORD_DESC",(et_remark.getText()==null?"":""+et_remark.getText()));
        postBody.addParameter("REMARK", "");
        postBody.addParameter("RECEIVES_CN", report_object1);
        postBody.addParameter("RECEIVES", REPORTS);
        postBody.addParameter("COPYS_CN", report_object2);
        postBody.addParameter("COPYS", COPYS);
        postBody.addParameter("REPORT_DATE", ReportDate.getText().toString());
        postBody.addParameter("STATUS", "1");
        requestParams.addParameter("jsonData", "[" + postBody.toJSONString() + "]");
        requestParams.addParameter("personJson", "");
        requestParams.addParameter("fileJsonData", GsonUtils.toJsonString(fileBeanList));
        LogsUtils.longLog("HttpLog", " url = " + url);
        // the token is kept out of the log
        LogsUtils.longLog("HttpLog", " postBody = " + postBody.toJSONString());
        x.http().post(requestParams, new HttpResponseCallback<CommonResponse>(getContext()) {
            @Override
            public void onResponse(CommonResponse result) {
                reportID = result.value == null ? "" : result.value;
                // Waits 100 ms on the callback thread before acting on the result.
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (type.equals("1")&&show1) {
                    AppUtils.showToast(getContext(), "保存草稿成功!");
                    ((MainFragmentActivity) getActivity()).prePage();
                }
                // Type "0" comes from addTodayWork, so the new or updated reportID and the
                // template code are passed to the detail page in a Bundle.
                if (type.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("reportID", reportID);
                    bundle.putString("type", "add");
                    bundle.putString("reportTempCode",reportTempCode);
                    // One specific template code opens ReportAddTodayWorkDetailsFragment and any
                    // other opens ReportAddTodayWorkDetailsFragment1; both get the same bundle and
                    // request code 409, which onActivityResult matches to reload the report.
                    if (reportTempCode.equals("2020022801")){
                        ReportAddTodayWorkDetailsFragment fragment = new ReportAddTodayWorkDetailsFragment();
                        Log.i("111111111111_send", "onItemClick: " + reportTempCode);
                        fragment.setArguments(bundle);
                        fragment.setTargetFragment(ReportWriteFragment.this, 409);
                        ((MainFragmentActivity) getActivity()).replaceFragment(fragment, StackAnimType.LEFT);
                    }else {
                        Log.i("111111111111_send", "onItemClick: " + reportTempCode);
                        ReportAddTodayWorkDetailsFragment1 fragment = new ReportAddTodayWorkDetailsFragment1();
                        fragment.setArguments(bundle);
                        fragment.setTargetFragment(ReportWriteFragment.this, 409);
                        ((MainFragmentActivity) getActivity()).replaceFragment(fragment, StackAnimType.LEFT);
                    }
                }
            }
        });
    }
    /**
     * Loads the stored report for reportTempCode and fills the date, texts and today-work list;
     * each call builds a fresh adapter.
     */
    private void getTemplateReport() {
        String url = APIConstants.WORKREPORTRECORD + "getTemplateReport";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addParameter("token", Constants.USER.getToken());
        requestParams.addParameter("Template_Code", reportTempCode);
        x.http().post(requestParams, new HttpResponseCallback<ReportDetailsResponse1>(getContext()) {
            @Override
            public void onResponse(ReportDetailsResponse1 result) {
                if (result.value != null) {
                    XMID = result.value.report.XMID;
                    Log.i(TAG, "onResponse: " + result.value.report.toString());
                    // The date arrives in the yyyy-MM-ddTHH:mm:ss style and is converted to the
                    // display format; a null date shows "".
                    ReportDate.setText(result.value.report.REPORT_DATE == null ? "" : TimeUtil.formatInterTransformation(result.value.report.REPORT_DATE,
                            TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYYyMmDd));
                    et_todayWork.setText(result.value.report.FINISHED_DESC == null ? "" : result.value.report.FINISHED_DESC);
                    et_nextPlan.setText(result.value.report.PLAN_DESC == null ? "" : result.value.report.PLAN_DESC);
                    et_remark.setText(result.value.report.COORD_DESC == null ? "" : result.value.report.COORD_DESC);
                    // Evaluations decide state: none means "0", so editing stays open, and any
                    // means "2".
                    if (result.value.reportEval == null || result.value.reportEval.size() == 0) {
                        state = "0";
                    } else {
                        state = "2";
                    }
                    // With evaluations the adapter is built in mode "2" and the plan and remark
                    // fields stop taking focus; otherwise mode "1" with both fields editable.
                    if (state.equals("2")) {
                        adapter = new ReportTodayWorkAdapter(getContext(), ReportWriteFragment.this, "2",reportTempCode);
                        et_nextPlan.setFocusable(false);
                        et_remark.setFocusable(false);
                    } else {
                        et_nextPlan.setFocusable(true);
                        et_remark.setFocusable(true);
                        adapter = new ReportTodayWorkAdapter(getContext(), ReportWriteFragment.this, "1",reportTempCode);
                    }
                    // An empty detail list clears the new adapter, so a switch to a template
                    // without items shows nothing left over.
                    if (result.value.reportDetails != null && result.value.reportDetails.size() > 0) {
                        adapter.setList(result.value.reportDetails);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // The adapter is attached after its list is filled, replacing any adapter from
                    // a previous template.
                    rcv_report_todaywork.setAdapter(adapter);
                } else {
                    // With no report returned, the fields are cleared, along with the adapter
                    // from an earlier load if there is one.
                    if (adapter != null) {
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                    }
                    et_todayWork.setText("");
                    et_nextPlan.setText("");
                    et_remark.setText("");
                }
            }
        });


    }


    /**
     * Takes the first template's code so the ranking request has a template, then starts the
     * ranking and template-list requests together; their responses may arrive in either order.
     */
    public void getWorkReportTempByToken0() {
        String url = APIConstants.WORKREPORTRECORD + "getWorkReportTempByToken";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addParameter("token", Constants.USER.getToken());
        x.http().post(requestParams, new HttpResponseCallback<ReportTemplateResponse>(getContext()) {
            @Override
            public void onResponse(ReportTemplateResponse result) {
                if (result.value != null && result.value.size() > 0) {
                    reportTempCode = result.value.get(0).TEMPLATE_CODE;
                    getReportRankingByToken();
                    getWorkReportTempByToken();
                }
            }
        });

    }

    /**
     * Appends each template name to list and attaches a new spinner adapter; list is not cleared
     * first, so a repeat call would add the names again.
     */
    public void getWorkReportTempByToken() {
        String url = APIConstants.WORKREPORTRECORD + "getWorkReportTempByToken";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addParameter("token", Constants.USER.getToken());
        x.http().post(requestParams, new HttpResponseCallback<ReportTemplateResponse>(getContext()) {
            @Override
            public void onResponse(ReportTemplateResponse result) {
                if (result.value != null && result.value.size() > 0) {
                    for (int i = 0; i < result.value.size(); i++) {
                        list.add(result.value.get(i).TEMPLATE_NAME);
                    }
                    adapter1 = new ArrayAdapter<String>(getContext(),
                            R.layout.cell_spinner_text, list);
                    reportType.setAdapter(adapter1);
                    existTemplate = true;
                } else {
                    existTemplate = false;
                    addTodayWork.setClickable(false);
                    et_nextPlan.setFocusable(false);
                    et_remark.setFocusable(false);
                    AppUtils.showToast(getContext(), "暂无汇报模板，如有需要请联系管理员!");
                }
            }
        });

    }

    /**
     * Finds the template whose name equals the spinner's current item and copies its fields,
     * turning null values into "".
     */
    public void getWorkReportTempByToken1() {
        String url = APIConstants.WORKREPORTRECORD + "getWorkReportTempByToken";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addParameter("token", Constants.USER.getToken());
        x.http().post(requestParams, new HttpResponseCallback<ReportTemplateResponse>(getContext()) {
            @Override
            public void onResponse(ReportTemplateResponse result) {
                if (result.value != null && result.value.size() > 0) {
                    for (int i = 0; i < result.value.size(); i++) {
                        if (result.value.get(i).TEMPLATE_NAME.equals(reportType.getSelectedItem().toString())) {
                            reportTempName = result.value.get(i).TEMPLATE_NAME == null ? "" : result.value.get(i).TEMPLATE_NAME;
                            reportTempCode = result.value.get(i).TEMPLATE_CODE == null ? "" : result.value.get(i).TEMPLATE_CODE;
                            REPORT_TYPE = result.value.get(i).REPORT_TYPE == null ? "" : result.value.get(i).REPORT_TYPE;
                            report_object1 = result.value.get(i).REPORTS_CN==null ? "" :result.value.get(i).REPORTS_CN;
                            REPORTS = result.value.get(i).REPORTS==null?"":result.value.get(i).REPORTS;
                            report_object2 = result.value.get(i).COPYS_CN==null?"":result.value.get(i).COPYS_CN;
                            COPYS = result.value.get(i).COPYS==null?"":result.value.get(i).COPYS;
                            // Worked example: REPORTS_CN "A;B" splits into "A" and "B" and shows
                            // as "A B " with a trailing space.
                            StringBuilder stringBuilder = new StringBuilder();
                            if (result.value.get(i).REPORTS_CN==null){
                                report_object = "";
                            }else {
                                // The pattern [\\;] is a character class matching a single
                                // semicolon.
                                String[] str1 = result.value.get(i).REPORTS_CN.split("[\\;]");
                                for (String aStr1 : str1) {
                                    stringBuilder.append(aStr1).append(" ");
                                }
                                report_object = stringBuilder.toString();
                            }
                            reportObject.setText(report_object);
                            StringBuilder stringBuilder1 = new StringBuilder();
                            if (result.value.get(i).COPYS_CN==null){
                                report_objecc = "";
                            }else {
                                String[] str = result.value.get(i).COPYS_CN.split("[\\;]");
                                for (String aStr : str) {
                                    stringBuilder1.append(aStr).append(" ");
                                }
                                report_objecc = stringBuilder1.toString();
                            }

                            reportObject1.setText(report_objecc);
                            // The report is fetched once per matching name, so two templates
                            // sharing a name would trigger two loads.
                            getTemplateReport();
                        }

                    }
                }
            }
        });

    }

    /**
     * Redraws the thumbnails from the remaining paths after a removal.
     */
    private void todelPIC(int position) {
        // Positions are 1-based (1 to 3), matching the delete buttons; the same index is removed
        // from picPath and picBeanList, and that picture's entry is removed from fileBeanList.
        picPath.remove(position - 1);
        fileBeanList.remove(picBeanList.remove(position - 1));
        // With no pictures left all slots are GONE again, matching the state after initView.
        if (picPath.size() == 0) {
            img1_lay.setVisibility(View.GONE);
            img2_lay.setVisibility(View.GONE);
            img3_lay.setVisibility(View.GONE);
            picPath.clear();
        } else if (picPath.size() == 1) {
            img1.setImageURI(Uri.fromFile(new File(picPath.get(0))));
            img2_lay.setVisibility(View.INVISIBLE);
            img3_lay.setVisibility(View.INVISIBLE);
        } else if (picPath.size() == 2) {
            img1.setImageURI(Uri.fromFile(new File(picPath.get(0))));
            img2.setImageURI(Uri.fromFile(new File(picPath.get(1))));
            img3_lay.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The index is used directly on picPath, and the path is sent to BigPicActivity under the
     * "pic_url_anli" extra.
     */
    private void toBiGPIC(int i) {
        if (picPath.size() == 0) {
            return;
        } else {
            Intent intent = new Intent();
            //设置intent的跳转路径
            intent.setClass(getActivity(), BigPicActivity.class);
            //向intent添加键值对,向bigpicActivity传输图片url
            intent.putExtra("pic_url_anli", picPath.get(i));
            //启动intent开启新的界面
            startActivity(intent);
        }
    }

    /**
     * msg.what is the picture count set in onActivityResult and msg.obj the compressed bitmap;
     * each case fills its slot and dismisses the loading view.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            // The first picture makes all three slots visible but blanks slots 2 and 3 and hides
            // their delete icons, so only slot 1 shows a picture.
            case 1:
                img1_lay.setVisibility(View.VISIBLE);
                del_img1.setVisibility(View.VISIBLE);
                img2_lay.setVisibility(View.VISIBLE);
                img3_lay.setVisibility(View.VISIBLE);
                img2.setImageDrawable(null);
                img3.setImageDrawable(null);
                del_img3.setVisibility(View.GONE);
                del_img2.setVisibility(View.GONE);
                img1.setImageBitmap((Bitmap) msg.obj);
                LoadingFragment.getInstance().dismiss();
                break;
            // The second and third pictures only reveal and fill their own slot and delete icon.
            case 2:
               img2_lay.setVisibility(View.VISIBLE);
                del_img2.setVisibility(View.VISIBLE);
                img2.setImageBitmap((Bitmap) msg.obj);
                LoadingFragment.getInstance().dismiss();
               break;
            case 3:
                del_img3.setVisibility(View.VISIBLE);
               img3_lay.setVisibility(View.VISIBLE);
               img3.setImageBitmap((Bitmap) msg.obj);
                Log.i(TAG, "handleMessage: 3333333");
               LoadingFragment.getInstance().dismiss();
               break;

        }
    }

    /**
     * Handles two request codes: 666 for a gallery pick and 409 for a return from the today-work
     * detail page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 666) {
            // A cancelled pick delivers no data and changes nothing.
            if (data == null) {
                return;
            } else {
                // 得到图片的Uri
                Uri picUrl = data.getData();
                LoadingFragment.getInstance().runOnUiThread(new LoadingFragment.OnUiRunnable() {
                    @Override
                    public void run() {
                        ContentResolver resolver = getActivity().getContentResolver();
                        try {
                            // The image is decoded from the content stream and then compressed by
                            // Utils.compress2 with a target of 300.0 before it is encoded or
                            // shown.
                            bitmap = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(picUrl));
                            bitmap= Utils.compress2(bitmap,300.0);
                            // The MediaStore DATA column gives a file path, which the thumbnail
                            // redraw and the large-picture view both use.
                            String[] proj = {MediaStore.Images.Media.DATA};
                            Cursor cursor = resolver.query(picUrl, proj, null, null, null);
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            path_img = cursor.getString(column_index);
                            picPath.add(path_img);

                            // The bean name uses the size before adding, e.g. with one document
                            // attached the first picture becomes "pic1"; the same bean goes into
                            // both lists so todelPIC can remove it later.
                            FileBean picBean = new FileBean("pic" + fileBeanList.size(), ".jpg", Util.bitmapToBase64(bitmap));
                            picBeanList.add(picBean);
                            fileBeanList.add(picBean);
                            Log.i("iiiiiiiiiiiiiii2", "picpath: " + fileBeanList.size());
                            Log.i("iiiiiiiiiiiiiii3", "picpath: " + path_img);


                            Message message = Message.obtain();
                            message.obj = bitmap;
                            // The message code is the new picture count, so the first, second and
                            // third picture land in cases 1, 2 and 3 of handleMessage.
                            message.what = picPath.size();
                            // The bitmap reaches the views through the fragment's handler, which
                            // lands in handleMessage.
                            getMHandler().sendMessage(message);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                }, getChildFragmentManager());
                Log.i("iiiiiiiiiiiiiii", "picUrl: " + picUrl);
            }

        }
        // Coming back from the detail page reloads the report, so new or changed today-work items
        // show up.
        if (requestCode == 409) {
            getTemplateReport();
        }
    }

    /**
     * Receives the file picker's result under REPORT_WRITE_REQUEST_CODE, reading the chosen file's
     * path from the "AbsolutePath" extra.
     */
    @Override
    public void onActivityResult(int requestCode,  Intent data) {
        super.onActivityResult(requestCode, data);
        if (requestCode == REPORT_WRITE_REQUEST_CODE) {
            String path = data.getStringExtra("AbsolutePath");
            String type_file="";
            // The extension is the one the path ends with; if none match, type_file stays empty.
            if (path.endsWith(".doc")) {
                type_file = ".doc";
            } else if (path.contains(".docx")) {
                type_file = ".docx";
            } else if (path.endsWith(".xls")) {
                type_file = ".xls";
            } else if (path.contains(".xlsx")) {
                type_file = ".xlsx";
            } else if (path.endsWith(".ppt")) {
                type_file = ".ppt";
            } else if (path.contains(".pptx")) {
                type_file = ".pptx";
            } else if (path.contains(".pdf")) {
                type_file = ".pdf";
            }
            // Each pick adds a new bean whose name uses the current list size, e.g. "file0" on an
            // empty list, and docBean moves to the newest one.
            docBean = new FileBean("file" + fileBeanList.size(), type_file, Util.fileToBase64(new File(path)));
            fileBeanList.add(docBean);
            LogsUtils.i(TAG, "path = " + path + "--fileBeanList.size()-----" + fileBeanList.size());
            // The path is shown as the file name, and clearPDF checks this text before removing
            // docBean.
            reportFile_name.setText(path);
        }
    }


}
