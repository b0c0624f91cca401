/*
 * Shows and saves the conclusion for one check item. onViewCreated copies the fragment arguments
 * into fields and fills the form. stopReason's dialog writes the chosen index into
 * DisassemblyStatus and its label into cheeck_chioces. confirmClick checks that the conclusion and
 * description are filled, then insertProject_EC posts the record as a one-element JSON array and
 * returns to the previous page when the response arrives. deleteClick posts only the id to a
 * delete endpoint. The "from" argument, read in onCreate, decides both whether the delete button
 * shows and which insert endpoint is used.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment2;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.domain.response.CommonResponse;
import com.selvenor.domain.response.HttpResponse;
import com.selvenor.ui.wheelView.DatePickerWidget;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.StringUtils;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.check_result)
public class CheckResultFragment extends BaseFragment2 {
    @ViewInject(R.id.txtName)
    TextView txtName;
    @ViewInject(R.id.cheeck_chioces)
    TextView cheeck_chioces;
    @ViewInject(R.id.check_description)
    EditText check_description;
    @ViewInject(R.id.btnDelete)
    Button btnDelete;
    @ViewInject(R.id.add_num)
    EditText add_num;
    @ViewInject(R.id.add_guige)
    EditText add_guige;
    /**
     * These start empty but are overwritten by onViewCreated from the "pro_Code" and "wxCode"
     * arguments, so the request carries whatever the caller passed.
     */
    private String pro_Code = "";
    private String maintenancePlanCode = "";
    private String id;
    private String des;
    private String name;
    DatePickerWidget pickerWidget;
    /**
     * Holds the label last tapped in the conclusion dialog. Cancel resets it to empty, and the
     * positive button copies it into cheeck_chioces.
     */
    private String re = "";
    /**
     * Kept as a decimal string index into the four labels, for example "1" for 合格. It comes from
     * the arguments or from a dialog tap and is sent unchanged as the DisassemblyStatus body
     * field.
     */
    private String DisassemblyStatus;
    /**
     * Compared with equals in initData and insertProject_EC, so a caller must always supply it.
     */
    String from;
    private String num;
    private String guige;

    @Override
    protected void init() {
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("填写检查结论");
        MainFragmentActivity.Builder builders = builder;
        builders.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is read in onCreate, before the view callbacks, so later code that compares "from"
        // finds it set.
        from = getArguments().getString("from");
    }

    @Override
    protected void initData() {
        // Only the "Last" checklist entry hides delete; "txtComprehensiveChecklist" leaves the
        // button visible.
        if (from.equals("txtComprehensiveChecklistLast")) {
            btnDelete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments the form keeps its layout defaults, and every field keeps its initial
        // value.
        if (StringUtils.isBlank(getArguments())) {
            return;
        }
        // Array position equals the stored status. A DisassemblyStatus of "2" parses to 2 and
        // shows 不合格, so the order must match the dialog items in stopReason.
        String[] strings = {"待检", "合格", "不合格", "无"};
        pro_Code = getArguments().getString("pro_Code");
        maintenancePlanCode = getArguments().getString("wxCode");
        id = getArguments().getString("id");
        des = getArguments().getString("des");
        name = getArguments().getString("name");
        DisassemblyStatus = getArguments().getString("DisassemblyStatus");
        num = getArguments().getString("add_num");
        guige = getArguments().getString("add_guige");
        txtName.setText(name);
        Log.i("CheckResultFragment", "onViewCreated: " + pro_Code + maintenancePlanCode + id + des + name);
        // When no status is passed, cheeck_chioces stays empty, and confirmClick refuses to save
        // until a conclusion is picked in the dialog.
        if (DisassemblyStatus != null) {
            int i = Integer.valueOf(DisassemblyStatus);
            cheeck_chioces.setText(strings[i]);
        }
        check_description.setText(des);
        add_guige.setText(guige);
        add_num.setText(num);
        cheeck_chioces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopReason();
            }
        });

    }

    /**
     * 删除这一项
     */
    @Event(R.id.btnDelete)
    private void deleteClick(View view) {
        // Without WXPOWER the user only sees a toast and no request is made. insertProject_EC
        // applies the same gate.
        if (!Constants.WXPOWER) {
            Toast.makeText(MainFragmentActivity.Companion.getInstance(), "项目相关人员，方可操作", Toast.LENGTH_LONG).show();

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainFragmentActivity.Companion.getInstance());
            builder.setIcon(R.drawable.gantanhao);
            builder.setTitle("确认删除该记录?");
            builder.setMessage("删除后将无法撤销! ");
            builder.setNegativeButton("取消", null);
            // Only the positive button sends the request, posting just the record ID. The page is
            // popped only once a response reaches onResponse, so the user stays here until the
            // server answers.
            builder.setPositiveButton("确定", (dialog, which) -> {
                String url = APIConstants.API_MAINTENANCE_PLAN + "deleteService_ComprehensiveChecklist";
                RequestParams params = new RequestParams(url);
                params.addParameter("ID", id);
                x.http().post(params, new HttpResponseCallback<HttpResponse>(getContext()) {
                    @Override
                    public void onResponse(HttpResponse httpResponse) {
                        MainFragmentActivity.Companion.getInstance().prePage();
                    }
                });
            });
            builder.show();
        }
    }

    /**
     * 确定按钮
     */
    @Event(R.id.btnComfirm)
    private void confirmClick(View view) {
        // Prefixing "" turns the CharSequence into a String for StringUtils. An empty conclusion
        // or description stops here, before any request.
        if (StringUtils.isEmpty("" + cheeck_chioces.getText())) {
            AppUtils.showToast(activity, "请选择检查结论");
            return;
        }
        if (StringUtils.isEmpty("" + check_description.getText())) {
            AppUtils.showToast(activity, "请选择检查描述");
            return;
        }
        // Any exception thrown while building or sending the request is caught here, so the click
        // returns without a message.
        try {
            insertProject_EC();
        } catch (Exception e) {
        }

    }

    private void insertProject_EC() {
        if (!Constants.WXPOWER) {
            Toast.makeText(activity, "项目相关人员，方可操作", Toast.LENGTH_LONG).show();

        } else {
            // The endpoint depends on "from". Any value other than the two checklist names returns
            // without sending anything.
            String url = null;
            if (from.equals("txtComprehensiveChecklist")) {
                url = APIConstants.API_MAINTENANCE_PLAN + "insertService_ComprehensiveChecklist";
            } else if (from.equals("txtComprehensiveChecklistLast")) {
                url = APIConstants.API_MAINTENANCE_PLAN + "insertService_ComprehensiveChecklistLast";
            } else {
                return;
            }

            // The token and pro_Code travel as top-level parameters. The record fields are built
            // in params1 only so they can be serialized.
            RequestParams params = new RequestParams(url);
            params.addParameter("token", Constants.USER.getToken());
            params.addParameter("pro_Code", pro_Code);
            RequestParams params1 = new RequestParams();
            params1.addBodyParameter("pro_Code", pro_Code);
            params1.addBodyParameter("MaintenancePlanCode", maintenancePlanCode);
            params1.addBodyParameter("Name", "" + name);
            params1.addBodyParameter("ReasonDescription", check_description.getText().toString());
            params1.addBodyParameter("DisassemblyStatus", DisassemblyStatus);
            params1.addBodyParameter("ID", id);
            params1.addBodyParameter("Quantity", add_num.getText().toString());
            params1.addBodyParameter("Specification", add_guige.getText().toString());
            // Wrapping the serialized params1 in brackets produces a one-element array, for
            // example [{"pro_Code":...,"ID":...}], under jsonData.
            params.addParameter("jsonData", "[" + params1.toJSONString() + "]");
            Log.i("insertProject_EC", "insertProject_EC: " + url + "---" + params1.toJSONString());
            // The callback receives showLoading(). On response it shows "添加成功" and pops back to
            // the previous page.
            x.http().post(params, new HttpResponseCallback<CommonResponse>(mContext, showLoading()) {
                @Override
                public void onResponse(CommonResponse commonResponse) {
                    AppUtils.showToast(CheckResultFragment.this.activity, "添加成功");
                    ((MainFragmentActivity) activity).prePage();
                }
            });
        }
    }


    public void stopReason() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.drawable.gantanhao);
        builder.setTitle("请选择检查结论");
        String[] items = {"待检", "合格", "不合格", "无"};
        builder.setSingleChoiceItems(items, 10, null);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel discards the pending label, so a later positive press would write an
                // empty conclusion.
                re = "";
            }
        });
        // Tapping an item closes the dialog, so the positive button may never fire; the tap
        // itself shows the chosen conclusion beside DisassemblyStatus.
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tapping the third item gives which = 2. That sets re to 不合格, DisassemblyStatus
                // to "2", and the visible text at once.
                re = items[which];
                Log.i("DialogInterface", "onClick: " + which);
                DisassemblyStatus = which + "";
                cheeck_chioces.setText(re);
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i("DialogInterface", "onClick:2 " + which);
                cheeck_chioces.setText(re);
            }
        });
        builder.show();
    }


}
