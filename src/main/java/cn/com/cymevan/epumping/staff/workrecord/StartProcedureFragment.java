/*
 * Collects what is needed to start a new work procedure: a project code typed or searched is
 * posted to getProjectInformation, and the returned project fills the name, customer and manager
 * fields. Once a project is loaded, the procedure and foreman pickers each fetch options keyed by
 * the project's pro_Type and store the chosen item in a field. Submit checks project, procedure,
 * foreman and, for the 其它 (other) option, the free-text procedure, in that order, then posts one
 * JSON record with the user token and goes back a page on success. The three bean fields are the
 * state shared by these steps, so a project lookup must complete before any picker or submit
 * proceeds.
 */
package cn.com.cymevan.epumping.staff.workrecord;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.view.ProcedureButtomTwoMenuWidget;
import cn.com.cymevan.epumping.staff.workrecord.common.bean.ConstructionForemanBean;
import cn.com.cymevan.epumping.staff.workrecord.common.bean.ProcessBasicInformationBean;
import cn.com.cymevan.epumping.staff.workrecord.common.bean.ProjectInformationBean;
import cn.com.cymevan.epumping.staff.workrecord.common.response.ConstructionForemanResponse;
import cn.com.cymevan.epumping.staff.workrecord.common.response.ProcessBasicInformationResponse;
import cn.com.cymevan.epumping.staff.workrecord.common.response.ProjectInformationResponse;

import com.selvenor.domain.response.HttpResponse;
import com.selvenor.ui.wheelView.CustomSelectedWidget;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_start_procedure)
public class StartProcedureFragment extends BaseFragment {
    private final static String TAG = StartProcedureFragment.class.getSimpleName();

    @ViewInject(R.id.txtProjectName)
    TextView txtProjectName;
    @ViewInject(R.id.txtCustomerName)
    TextView txtCustomerName;
    @ViewInject(R.id.txtProjectManager)
    TextView txtProjectManager;
    @ViewInject(R.id.txtProcedure)
    TextView txtProcedure;
    @ViewInject(R.id.txtForeman)
    TextView txtForeman;
    @ViewInject(R.id.etxtProjectID)
    EditText etxtProjectID;
    @ViewInject(R.id.etxtOtherProcedure)
    EditText etxtOtherProcedure;

    /**
     * Filled by the project lookup; the procedure picker, foreman picker and submit all stop with
     * a toast while this has not been loaded, and its pro_Type and pro_Code feed the later
     * requests.
     */
    ProjectInformationBean mProjectInformationBean;
    /**
     * Set by the procedure picker after its pID/PB_ID adjustment; supplies Process_PID,
     * Process_CID and the 其它 check on submit.
     */
    ProcessBasicInformationBean mProcessBasicInformationBean;
    /**
     * Set by the foreman picker; supplies ForemanCode and Foreman on submit.
     */
    ConstructionForemanBean mConstructionForemanBean;

    /**
     * Shown only while the chosen procedure is 其它, so the user can type the procedure by hand into
     * etxtOtherProcedure.
     */
    @ViewInject(R.id.layoutOtherProcedure)
    LinearLayout layoutOtherProcedure;

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        // Sets the title to 开始新工序 (start new procedure) plus the left and historyjob flags
        // inherited from BaseFragment.
        title = "开始新工序";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // Casts the host activity, so this fragment must be shown inside MainFragmentActivity; the
        // same cast is used when returning to the previous page after submit.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("开始新工序");
        builder.create().show();
    }

    @Override
    protected void initView() {

        // A project lookup can start three ways: the keyboard Done action here, reaching exactly
        // six characters in the watcher below, or the search button; typing six characters and
        // then pressing Done sends the lookup twice.
        etxtProjectID.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    getProjectInformation(v.getText().toString());
                }
                // The keyboard is hidden for every editor action, not only Done, and returning
                // false leaves the default action handling in place.
                InputMethodManager mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });

        etxtProjectID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly 6 starts a lookup, so a code of 5 or 7 characters waits
                // for Done or the search button; deleting back to 6 starts another lookup.
                if (s.toString().length() == 6) {
                    getProjectInformation(s.toString());
                    InputMethodManager mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(etxtProjectID.getWindowToken(), 0);
                }
            }
        });
    }

    @Event(R.id.btnSearch)
    private void searchClick(View view) {
        // An empty field sends nothing; any other text is looked up as typed.
        if (StringUtils.isEmpty(etxtProjectID.getText().toString())) {
            return;
        }

        getProjectInformation(etxtProjectID.getText().toString());
    }

    //选择工序
    @Event(R.id.layoutSelectProcedure)
    private void procedureClick(View view) {
        // Parent id 0 asks for the procedures at the top of the hierarchy.
        getProcessBasicInformation(0);
    }

    //选择领班
    @Event(R.id.layoutSelectForeman)
    private void foremanClick(View view) {
        getConstructionForeman();
    }

    //获取项目信息
    private void getProjectInformation(String pro_Code) {
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectInformation";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pro_Code", pro_Code);

        x.http().post(params, new HttpResponseCallback<ProjectInformationResponse>(activity) {
            @Override
            public void onResponse(ProjectInformationResponse response) {
                // Replaces any earlier project, but an already chosen procedure and foreman stay
                // as they were.
                mProjectInformationBean = response.value;
                update();
            }
        });
    }

    //显示项目信息
    private void update() {
        // Each field falls back to an empty string when the server value is empty, so fields from
        // a previous project are cleared.
        txtProjectName.setText(StringUtils.isNotEmpty(mProjectInformationBean.pro_Name) ? mProjectInformationBean.pro_Name : "");
        txtCustomerName.setText(StringUtils.isNotEmpty(mProjectInformationBean.pro_Customer) ? mProjectInformationBean.pro_Customer : "");
        txtProjectManager.setText(StringUtils.isNotEmpty(mProjectInformationBean.pro_ManagerName) ? mProjectInformationBean.pro_ManagerName : "");
    }

    //获取工序
    private void getProcessBasicInformation(int pid) {
        // Without a loaded project, the toast tells apart an empty code field from a code that was
        // entered but gave no project.
        if (StringUtils.isBlank(mProjectInformationBean)) {
            if (etxtProjectID.getText().toString().equals("")) {
                AppUtils.showToast(activity, "请录入项目号");
            } else {
                AppUtils.showToast(activity, "请输入正确的项目号");
            }
            return;
        }

        String url = APIConstants.WORKING_HOURS_HOST + "getProcessBasicInformation";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("typeCode", mProjectInformationBean.pro_Type);
        // The parent id goes through addParameter while typeCode is a body parameter.
        params.addParameter("pareneID", pid);


        x.http().post(params, new HttpResponseCallback<ProcessBasicInformationResponse>(activity) {
            @Override
            public void onResponse(ProcessBasicInformationResponse response) {
                new ProcedureButtomTwoMenuWidget(activity, mProjectInformationBean.pro_Type, response.value).setOnItemClickListener(new ProcedureButtomTwoMenuWidget.OnItemClickListener() {
                    @Override
                    public void onItemClick(ProcessBasicInformationBean processBasicInformationBean) {

                        // A top-level item (pID "0") is stored as its own parent with child id
                        // "-1": for PB_ID "12", pID "0" the bean becomes pID "12", PB_ID "-1", and
                        // submit then sends Process_PID 12 and Process_CID -1.
                        if (StringUtils.isNotEmpty(processBasicInformationBean.pID) && processBasicInformationBean.pID.equals("0")) {
                            processBasicInformationBean.pID = processBasicInformationBean.PB_ID;
                            processBasicInformationBean.PB_ID = "-1";
                        }

                        mProcessBasicInformationBean = processBasicInformationBean;
                        // Choosing 其它 reveals the free-text row, and any other choice hides it
                        // again, though text already typed there stays in etxtOtherProcedure.
                        if (processBasicInformationBean.Name.equals("其它")) {
                            AppUtils.showToast(activity, "请手动填写工序流程");
                            layoutOtherProcedure.setVisibility(View.VISIBLE);
                        } else {
                            layoutOtherProcedure.setVisibility(View.GONE);
                        }
                        txtProcedure.setText(processBasicInformationBean.Name);
                    }
                }).show();
            }
        });
    }

    //获取领班
    private void getConstructionForeman() {
        if (StringUtils.isBlank(mProjectInformationBean)) {
            if (etxtProjectID.getText().toString().equals("")) {
                AppUtils.showToast(activity, "请录入项目号");
            } else {
                AppUtils.showToast(activity, "请输入正确的项目号");
            }
            return;
        }

        String url = APIConstants.WORKING_HOURS_HOST + "getConstructionForeman";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("typeCode", mProjectInformationBean.pro_Type);

        x.http().post(params, new HttpResponseCallback<ConstructionForemanResponse>(activity) {
            @Override
            public void onResponse(ConstructionForemanResponse response) {

                // Names are copied in response order, so the picker position picked below indexes
                // straight back into response.value to get the full foreman record.
                List<String> items = new ArrayList<String>();

                for (int i = 0; i < response.value.size(); i++) {
                    items.add(response.value.get(i).psn_Name);
                }

                new CustomSelectedWidget(activity, items).setTitle("领班").setOnItemClickListener(new CustomSelectedWidget.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        mConstructionForemanBean = response.value.get(position);
                        txtForeman.setText(mConstructionForemanBean.psn_Name);
                    }
                }).show();
            }
        });
    }

    //提交新工序
    @Event(R.id.btnSubmit)
    private void confirmClick(View view) {

        // The checks run in order and the first failure shows its toast and stops, so only one
        // message appears per tap.
        if (StringUtils.isBlank(mProjectInformationBean)) {
            if (etxtProjectID.getText().toString().equals("")) {
                AppUtils.showToast(activity, "请录入项目号");
            } else {
                AppUtils.showToast(activity, "请输入正确的项目号");
            }
            return;
        }

        if (StringUtils.isBlank(mProcessBasicInformationBean)) {
            AppUtils.showToast(activity, "请选择工序");
            return;
        }

        if (StringUtils.isBlank(mConstructionForemanBean)) {
            AppUtils.showToast(activity, "请选择领班");
            return;
        }

        // The hand-written procedure is required only for 其它; for other procedures its text is
        // still sent as ProcessRemark.
        if (mProcessBasicInformationBean.Name.equals("其它") && StringUtils.isEmpty(etxtOtherProcedure.getText() + "")) {
            AppUtils.showToast(activity, "请手动填写工序流程");
            return;
        }

        insertConstructionRecord();
    }

    //开始新工序服务器提交
    private void insertConstructionRecord() {

        String url = APIConstants.WORKING_HOURS_HOST + "insertConstructionRecord";
        RequestParams params = new RequestParams(url);


        // A second RequestParams is used only to gather the record's key/value pairs and turn them
        // into JSON; it is never sent itself.
        RequestParams requestParams = new RequestParams();
        requestParams.addParameter("pro_Code", mProjectInformationBean.pro_Code);
        requestParams.addParameter("Process_PID", mProcessBasicInformationBean.pID);
        requestParams.addParameter("Process_CID", mProcessBasicInformationBean.PB_ID);
        requestParams.addParameter("ProcessRemark", etxtOtherProcedure.getText() + "");
        // New records are always sent with State 0.
        requestParams.addParameter("State", 0);
        requestParams.addParameter("ForemanCode", mConstructionForemanBean.psn_Code);
        requestParams.addParameter("Foreman", mConstructionForemanBean.psn_Name);

        params.addParameter("token", Constants.USER.getToken());
        // The single record is wrapped in brackets, so jsonData is a one-element JSON array.
        params.addParameter("jsonData", "[" + requestParams.toJSONString() + "]");

        x.http().post(params, new HttpResponseCallback<HttpResponse>(activity) {
            @Override
            public void onResponse(HttpResponse response) {
                AppUtils.showToast(activity, "工序添加成功");
                ((MainFragmentActivity) activity).prePage();
            }
        });
    }

}
