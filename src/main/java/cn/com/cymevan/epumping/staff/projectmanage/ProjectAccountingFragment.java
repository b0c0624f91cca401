/*
 * Shows one project's accounting screen. It loads the project's stored details and cost estimates,
 * fetches the logged working hours to derive a labor cost, and computes the expected gross profit
 * as the contract price minus the labor cost minus six cost items. On start, initData reads the
 * arguments and calls getProjectInformation. That call fills the views, runs calculate, then
 * requests the working hours, whose reply runs calculate again with the real labor cost. A user of
 * type "8" presses the edit button to enter confirm mode, picks business and customer types from
 * lists fetched by getBusinessType and getCompanyType, and confirms; this recalculates and posts
 * every value through insertProjectCost1.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment2;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.BusinessTypeResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ConsumerTypeResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ProjectWorkingHourResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.workrecord.common.response.ProjectInformationResponse;

import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.DigitalUtils;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_project_accounting)
public class ProjectAccountingFragment extends BaseFragment {

    private static final String TAG = "ProjectAccountingFg";
    /**
     * Values read from the fragment arguments in initData; pro_Code is the key sent by the project
     * information, working hour and cost saving requests.
     */
    private String pro_Code;
    private String managercode;
    private String managername;
    private String plan_WorkingHoursCount;
    /**
     * Starts as the argument value, but getProjectInformation replaces it with the stored price,
     * or "0" when that is null; calculate parses it as a float, so it must hold numeric text by
     * then.
     */
    private String ItemAmount;
    /*基础信息*/
    @ViewInject(R.id.prodetail_number)
    TextView prodetail_number;
    @ViewInject(R.id.prodetail_name)
    TextView prodetail_name;
    @ViewInject(R.id.client_name)
    TextView client_name;
    @ViewInject(R.id.prodetail_manager_number)
    TextView prodetail_manager_number;
    @ViewInject(R.id.prodetail_manager_name)
    TextView prodetail_manager_name;
    @ViewInject(R.id.client_type)
    TextView client_type;
    @ViewInject(R.id.business_type)
    TextView business_type;
    @ViewInject(R.id.prodetail_date_plan)
    TextView prodetail_date_plan;
    /*合同价预估*/
    @ViewInject(R.id.contract_price_predict)
    TextView contract_price_predict;
    /**
     * Starts at 0 and is read only to seed price_reality at construction and in a log line of
     * calculate.
     */
    private Float price_pridict = 0F;
    /*成本预估*/
    @ViewInject(R.id.carriage_cost)
    TextView carriage_cost;
    @ViewInject(R.id.material_cost)
    TextView material_cost;
    @ViewInject(R.id.outsourcing_cost)
    TextView outsourcing_cost;
    @ViewInject(R.id.outsourcing_cost_process)
    TextView outsourcing_cost_process;//工序外协
    /**
     * Text copies of the cost views; calculate rereads them just before use, and
     * insertProjectCost1 sends them, so they are current only after calculate has run.
     */
    private String carriage_cost1 = "0";
    private String material_cost1 = "0";
    private String outsourcing_cost1 = "0";
    private String outsourcing_cost2 = "0";//工序外协
    @ViewInject(R.id.working_cost)
    TextView working_cost;
    private String working_cost1 = "0";
    @ViewInject(R.id.other_cost)
    TextView other_cost;
    private String other_cost1 = "0";
    /*项目毛利预测*/
    @ViewInject(R.id.pro_account_edit)
    Button pro_account_edit;
    /**
     * Mode counter for the edit button: an even value goes with the text 修改, an odd one with 确认.
     * It starts at 2, so the first press enters confirm mode, and each confirmed submit adds one
     * more to bring it back to even.
     */
    int flag = 2;
    /*项目状态*/
    private String state;
    /*实际毛利、预计毛利*/
    float ActualGrossProfit, budgetGrossProfit;
    /*人力成本*/
    private Float price_reality = price_pridict;
    @ViewInject(R.id.time_cost_reality)
    TextView time_cost_reality;
    /*毛利率*/
    @ViewInject(R.id.project_gross_margin_reality)
    TextView project_gross_margin_reality;
    private Boolean isCheck = false;
    @ViewInject(R.id.cblay)
    LinearLayout cblay;
    /**
     * Parallel lists: clist holds the customer type names shown in showDialog1 and clist1 the
     * codes at the same indexes; blist and blist1 do the same for business types. All stay null
     * until their requests respond.
     */
    private ArrayList<Object> clist;
    private ArrayList<Object> clist1;
    /**
     * Last label tapped in each type dialog; being fields, they keep their value between openings
     * of the dialog.
     */
    private String remart, remart1;
    private ArrayList<Object> blist;
    private ArrayList<Object> blist1;
    private String checkDate = "";
    /**
     * Type codes posted as BusinessTypeCode and CompanyTypeCode; loaded with the project
     * information and changed by the 确定 buttons of the type dialogs.
     */
    private String business_type1;
    private String client_type1;
    /**
     * Read from the arguments; the value "1" hides the cost layout and makes the edit button
     * invisible.
     */
    String account;
    private BaseFragment2 targetFragment;

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // The cast of the host activity throws ClassCastException if this fragment is shown in any
        // other activity.
        new MainFragmentActivity.Builder((MainFragmentActivity) activity).setTitleTxt("项目核算").create().show();
    }

    @Override
    protected void initView() {
        // Both type lists are requested here; the type dialogs read blist and clist, which stay
        // null until these replies arrive.
        getCompanyType();
        getBusinessType();
        /*account为1时隐藏成本布局*/
        if (account.equals("1")) {
            cblay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Bundle.getString gives null for a missing key. pro_Code feeds the project requests, and
        // account is later compared with equals, so both are expected in the arguments.
        pro_Code = getArguments().getString("pro_Code");
        managercode = getArguments().getString("managercode");
        managername = getArguments().getString("managername");
        account = getArguments().getString("account");
        plan_WorkingHoursCount = getArguments().getString("plan_WorkingHoursCount");
        ItemAmount = getArguments().getString("ItemAmount");
        // Shows the passed contract price at once; getProjectInformation later overwrites it with
        // the stored value.
        contract_price_predict.setText(ItemAmount);
        Log.i(TAG, "initData: " + ItemAmount);
        //设置不可编辑
        setNoEdit(material_cost);
        setNoEdit(outsourcing_cost);
        setNoEdit(outsourcing_cost_process);
        setNoEdit(carriage_cost);
        setNoEdit(working_cost);
        setNoEdit(other_cost);
        // Starts the load chain: project information, then calculate, then working hours, then
        // calculate again.
        getProjectInformation();
    }

    public void setTargetFragment(BaseFragment2 targetFragment) {
        this.targetFragment = targetFragment;
    }

    @Override
    protected void init() {

    }

    /*修改/确认按钮的点击事件*/
    @Event({R.id.pro_account_edit})
    private void onClick(View view) {
        // Only user type "8" may edit; any other type gets a no-permission toast and the mode
        // stays unchanged.
        switch (view.getId()) {
            case R.id.pro_account_edit:
                Log.i(TAG, "onClick: " + flag);
                if ("8".equalsIgnoreCase(Constants.USER.getUserType())) {
                    //偶数为“修改”状态，奇数为“确认”状态
                    if (flag % 2 == 0) {
                        // First press (flag even): enter confirm mode. The text 确认 set here is
                        // also what onClick2 checks before it opens the type dialogs.
                        flag++;
                        pro_account_edit.setText("确认");
                    } else {
                        // Second press (flag odd): both type labels must be non-empty before the
                        // submit dialog opens; otherwise flag stays odd, so the user can still
                        // pick a type.
                        if (!StringUtils.isEmpty(business_type.getText().toString())
                                && !StringUtils.isEmpty(client_type.getText().toString())) {
                            showCommitDialog();
                        } else {//有一个为空都返回
                            Toast.makeText(mContext, "请选择业务类型/客户类型!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(activity, "暂无修改权限!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /*弹出对话框进行业务类型/客户类型修改*/
    @Event({R.id.business_type, R.id.client_type})
    private void onClick2(View view) {
        // Each type field opens its pick dialog only for user type "8" and only while the button
        // reads 确认, that is, after the first press of the edit button.
        switch (view.getId()) {
            case R.id.business_type:
                if ("8".equalsIgnoreCase(Constants.USER.getUserType())) {
                    if (pro_account_edit.getText().equals("确认")) {
                        showDialog();
                    } else {
                        Toast.makeText(activity, "请点击下方“修改”按钮后再进行相关操作!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "暂无权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.client_type:
                if ("8".equalsIgnoreCase(Constants.USER.getUserType())) {
                    if (pro_account_edit.getText().equals("确认")) {
                        showDialog1();
                    } else {
                        Toast.makeText(activity, "请点击下方“修改”按钮后再进行相关操作!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "暂无权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Asks before submitting; 取消 has a null listener, so it only closes the dialog and leaves the
     * screen in confirm mode.
     */
    public void showCommitDialog() {
        //创建dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        //图标
        builder.setIcon(R.drawable.gantanhao);
        //标题
        builder.setTitle("    是否确认修改 ? ");
        //内容
        builder.setMessage("点击确定后将提交选择");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                // calculate must run before the post, because it refreshes the cost strings and
                // budgetGrossProfit that insertProjectCost1 sends; flag++ returns the counter to
                // even, matching the 修改 text.
                calculate();
                flag++;
                pro_account_edit.setText("修改");
                insertProjectCost1();
            }
        });
        //显示出来
        builder.show();

    }


    @Override
    public void onResume() {
        // Only logs; no request is made when the fragment resumes.
        Log.i(TAG, "onResume: 更新数据");
        super.onResume();
    }

    /*毛利的计算*/
    public void calculate() {
        /*预计毛利=合同单价(税前)-人力成本-各项成本合计*/
        material_cost1 = material_cost.getText().toString();
        // Each cost is read back from its view, so the values loaded by getProjectInformation are
        // what gets summed.
        outsourcing_cost1 = outsourcing_cost.getText().toString();
        outsourcing_cost2 = outsourcing_cost_process.getText().toString();
        carriage_cost1 = carriage_cost.getText().toString();
        working_cost1 = working_cost.getText().toString();
        other_cost1 = other_cost.getText().toString();

        //若为空则赋值为0
        if (StringUtils.isEmpty(material_cost1)) {
            // A blank view is set to "0" and the field reread from it, so the display and the
            // posted value both become "0" and parseFloat below gets a number instead of an empty
            // string.
            material_cost.setText("0");
            material_cost1 = material_cost.getText().toString();
        }
        if (StringUtils.isEmpty(outsourcing_cost1)) {
            outsourcing_cost.setText("0");
            outsourcing_cost1 = outsourcing_cost.getText().toString();
        }
        if (StringUtils.isEmpty(outsourcing_cost2)) {
            outsourcing_cost_process.setText("0");
            outsourcing_cost2 = outsourcing_cost_process.getText().toString();
        }
        if (StringUtils.isEmpty(working_cost1)) {
            working_cost.setText("0");
            working_cost1 = working_cost.getText().toString();
        }
        if (StringUtils.isEmpty(carriage_cost1)) {
            carriage_cost.setText("0");
            carriage_cost1 = carriage_cost.getText().toString();
        }
        if (StringUtils.isEmpty(other_cost1)) {
            other_cost.setText("0");
            other_cost1 = other_cost.getText().toString();
        }
        // Float.parseFloat throws on null or non-numeric text, so ItemAmount and every cost must
        // be plain numbers here. Example: ItemAmount 10000, price_reality 1300, and costs 2000,
        // 500, 0, 100, 300 and 50 give 10000 - 1300 - 2950 = 5750.
        float rzj = Float.parseFloat(ItemAmount);//入账价/税前合同单价
        budgetGrossProfit = rzj - price_reality - Float.parseFloat(material_cost1) - Float.parseFloat(outsourcing_cost1) - Float.parseFloat(outsourcing_cost2) - Float.parseFloat(carriage_cost1) - Float.parseFloat(working_cost1) - Float.parseFloat(other_cost1);
        Log.i(TAG, "calculate: " + rzj + "---------" + price_pridict + "---------" + material_cost1 + "---------" + outsourcing_cost1 + "---------" + working_cost1 + "---------" +
                carriage_cost1 + "---------" + other_cost1);
        // The computed value replaces whatever the margin view held, including the stored figure
        // set in getProjectInformation.
        project_gross_margin_reality.setText(DigitalUtils.RoundOf("" + budgetGrossProfit, 2));

    }

    /*保存项目成本预估*/
    private void insertProjectCost1() {

        // Sends the current cost strings, both type codes and both gross profits; the contract
        // actual price and the working time budget are always sent as "0".
        String url = APIConstants.WORKING_HOURS_HOST + "insertProjectCost1";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addParameter("pro_Code", pro_Code);//项目编码
        params.addParameter("ItemAmount", "" + ItemAmount);//合同单价(税前)
        params.addParameter("ContractActualPrice", "" + "0");//合同实际价格
        params.addParameter("WorkingTimeBudget", "" + "0");//工时预算
        // This parameter carries price_reality, the labor cost in money (hours times 65),
        // formatted by DigitalUtils.RoundOf with 2 as its second argument, not a count of hours.
        params.addParameter("ActualWorkingHours", DigitalUtils.RoundOf("" + price_reality, 2));//实际工时
        params.addParameter("MaterialCost", "" + material_cost1);//物料成本
        params.addParameter("SubcontractingExpenses", "" + outsourcing_cost1);//外协费用
        params.addParameter("SubcontractingExpenses_process", "" + outsourcing_cost2);//工序外协
        params.addParameter("ConstructionCost", "" + working_cost1);//施工费用
        params.addParameter("LogisticsCosts", "" + carriage_cost1);//物流成本
        params.addParameter("OtherCosts", "" + other_cost1);//其他成本
        params.addParameter("CompanyTypeCode", client_type1);//客户类型编码
        params.addParameter("BusinessTypeCode", business_type1);//业务类型编码
        params.addParameter("ActualGrossProfit", DigitalUtils.RoundOf("" + ActualGrossProfit, 2));//实际毛利
        /*预计毛利*/
        params.addParameter("BudgetGrossProfit", DigitalUtils.RoundOf("" + budgetGrossProfit, 2));
        // On success only a toast is shown; the views already hold the values that were sent.
        x.http().post(params, new HttpResponseCallback<CommonResponse>(activity, showLoading()) {


            @Override
            public void onResponse(CommonResponse response) {
                Toast.makeText(mContext, "提交成功！", Toast.LENGTH_SHORT).show();
            }
        });

    }

    //获取项目基本信息getProjectInformation
    private void getProjectInformation() {
        // Fetches the stored project record by pro_Code; its reply drives the rest of the load
        // chain.
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectInformation";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pro_Code", pro_Code);
        x.http().post(params, new HttpResponseCallback<ProjectInformationResponse>(mContext) {
            @Override
            public void onResponse(ProjectInformationResponse response) {

                /*项目状态、项目编号*/
                state = response.value.State == null ? "0" : response.value.State;
                prodetail_number.setText(response.value.pro_Code == null ? "" : response.value.pro_Code);

                /*项目名称*/
                prodetail_name.setText(response.value.pro_Name == null ? "" : response.value.pro_Name);

                /*客户名称*/
                client_name.setText(response.value.pro_Customer == null ? "" : response.value.pro_Customer);

                /*项目经理编号*/
                prodetail_manager_number.setText(response.value.pro_ManagerCode == null ? "" : response.value.pro_ManagerCode);

                /*项目经理名称*/
                prodetail_manager_name.setText(response.value.pro_ManagerName == null ? "" : response.value.pro_ManagerName);

                /*计划交货日期*/
                String str1 = TimeUtil.formatInterTransformation(response.value.ExpectedDeliveryDate == null ? "" : response.value.ExpectedDeliveryDate, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD);
                prodetail_date_plan.setText(str1);

                /*客户类型*/
                String str3 = "";
                Log.i(TAG, "response.value.C: " + response.value.CompanyTypeCode);
                // Codes 001 to 004 map to fixed labels; a null or unknown code leaves the label
                // empty while client_type1 still takes the raw code. These labels must match the
                // strings showDialog1 maps back to codes.
                if (response.value.CompanyTypeCode == null) {
                    str3 = "";
                } else {
                    if (response.value.CompanyTypeCode.equals("001")) {
                        str3 = "Ⅰ类:公司付出全部";
                    }
                    if (response.value.CompanyTypeCode.equals("002")) {
                        str3 = "Ⅱ类:公司付出较多";
                    }
                    if (response.value.CompanyTypeCode.equals("003")) {
                        str3 = "Ⅲ类:公司付出相当";
                    }
                    if (response.value.CompanyTypeCode.equals("004")) {
                        str3 = "Ⅳ类:公司付出较少";
                    }
                }
                client_type.setText(str3);
                client_type1 = response.value.CompanyTypeCode;
                /*业务类型*/
                String str2 = "";
                // Same mapping for business types; the labels must match those in showDialog, or a
                // confirmed pick will not update business_type1.
                if (response.value.BusinessTypeCode != null) {
                    if (response.value.BusinessTypeCode.equals("001")) {
                        str2 = "A:贸易类";
                    }
                    if (response.value.BusinessTypeCode.equals("002")) {
                        str2 = "B:历史项目";
                    }
                    if (response.value.BusinessTypeCode.equals("003")) {
                        str2 = "C:传统工程";
                    }
                    if (response.value.BusinessTypeCode.equals("004")) {
                        str2 = "D:三类新工程";
                    }
                }
                business_type.setText(str2);
                business_type1 = response.value.BusinessTypeCode;
                Log.i(TAG, "onResponse----: " + response.value.CompanyTypeCode + "------" + response.value.BusinessTypeCode);
                /*合同价预估:合同单价(税前)*/
                ItemAmount = response.value.ItemAmount == null ? "0" : response.value.ItemAmount;
                contract_price_predict.setText(ItemAmount);
                Log.i(TAG, "onResponsinit: " + response.value.ItemAmount);
                /*成本预估：物流费用/物料成本/外协成本*/
                carriage_cost.setText(response.value.LogisticsCosts == null ? "0" : response.value.LogisticsCosts);
                material_cost.setText(response.value.MaterialCost == null ? "0" : response.value.MaterialCost);
                outsourcing_cost.setText(response.value.SubcontractingExpenses == null ? "0" : response.value.SubcontractingExpenses);
                // Only the process outsourcing cost is passed through DigitalUtils.RoundOf; the
                // other costs are shown as received.
                outsourcing_cost_process.setText(response.value.SubcontractingExpenses_process == null ? "0" : DigitalUtils.RoundOf(response.value.SubcontractingExpenses_process, 2));
                working_cost.setText(response.value.ConstructionCost == null ? "0" : response.value.ConstructionCost);
                other_cost.setText(response.value.OtherCosts == null ? "0" : response.value.OtherCosts);
                /*毛利的结果*/
                calculate();
                /*项目实际毛利率*/
                project_gross_margin_reality.setText(response.value.ActualGrossProfit);
                // Kept so that saving the costs sends the stored actual gross profit back.
                ActualGrossProfit = Float.parseFloat(response.value.ActualGrossProfit == null ? "0" : response.value.ActualGrossProfit);
                /*人力成本*/
                getProjectWorkingHour();
                // INVISIBLE hides the edit button but keeps its space in the layout, unlike the
                // GONE used for the cost layout.
                if (account.equals("1")) {
                    pro_account_edit.setVisibility(View.INVISIBLE);
                } else {
                    pro_account_edit.setVisibility(View.VISIBLE);
                }
                Log.i(TAG, "onResponse_getProjectInformation: " + response.value.toString());
            }
        });
    }

    /*获取客户类型信息*/
    public void getCompanyType() {
        // Builds name and code lists from the reply; an empty reply leaves both lists empty and
        // shows a toast, so the customer type dialog then has no items.
        String url = APIConstants.WORKING_HOURS_HOST + "getCompanyType";
        RequestParams params = new RequestParams(url);
        x.http().post(params, new HttpResponseCallback<ConsumerTypeResponse>(mContext) {


            @Override
            public void onResponse(ConsumerTypeResponse response) {
                // Lists are recreated on every response, replacing any earlier ones.
                clist = new ArrayList<>();
                clist1 = new ArrayList<>();
                if (response.value.size() > 0) {
                    for (int i = 0; i < response.value.size(); i++) {
                        clist.add(response.value.get(i).Name);
                        clist1.add(response.value.get(i).Code);
                    }
                } else {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "onResponse_getCompanyType: " + response.value.size());
                }


            }
        });
    }

    /*获取业务类型信息*/
    public void getBusinessType() {
        // Same as getCompanyType but for business types, filling blist and blist1 for showDialog.
        String url = APIConstants.WORKING_HOURS_HOST + "getBusinessType";
        RequestParams params = new RequestParams(url);
        x.http().post(params, new HttpResponseCallback<BusinessTypeResponse>(mContext) {


            @Override
            public void onResponse(BusinessTypeResponse response) {

                blist = new ArrayList<>();
                blist1 = new ArrayList<>();
                if (response.value.size() > 0) {
                    for (int i = 0; i < response.value.size(); i++) {
                        blist.add(response.value.get(i).Name);
                        blist1.add(response.value.get(i).Code);
                    }
                } else {
                    Toast.makeText(mContext, "暂无数据类型", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "onResponse_getCompanyType: " + response.value.size());
                }


            }
        });
    }


    /**
     * Turning on focus, both in general and in touch mode, lets the view take input focus from a
     * tap; setNoEdit clears both flags.
     */
    public void setCanEdit(View view) {
        //设置可编辑
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    public void setNoEdit(View view) {
        //设置不可编辑
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
    }

    /*业务类型的对话框回显*/
    public void showDialog() {
        // Depends on blist, which getBusinessType fills; it is null until that reply arrives.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setIcon(R.drawable.gantanhao);
        builder.setTitle(" 请选择业务类别 !");
        String items[] = blist.toArray(new String[blist.size()]);
        //单选列表项
        builder.setSingleChoiceItems(items, 10, null);
        //列表项
        builder.setItems(items, new DialogInterface.OnClickListener() {
            // Tapping an item only records its label in remart; the view and code change only on
            // 确定.
            @Override//第二个参数是选中的位置
            public void onClick(DialogInterface dialog, int which) {
                //把选中的文本赋值给定义好的 remart
                remart = items[which];
            }
        });
        //确认按钮用来显示结果
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                Log.i(TAG, "ssssssssssssssssss: " + remart);
                // remart keeps the last pick across openings, so 确定 without a new tap reuses it,
                // and it is null only before the first pick. A label outside the four known ones
                // is still shown but leaves business_type1 as it was.
                if (remart != null) {
                    business_type.setText(remart);
                    //赋值编码
                    if (business_type.getText().toString().equals("A:贸易类")) {
                        business_type1 = "001";
                    }
                    if (business_type.getText().toString().equals("B:历史项目")) {
                        business_type1 = "002";
                    }
                    if (business_type.getText().toString().equals("C:传统工程")) {
                        business_type1 = "003";
                    }
                    if (business_type.getText().toString().equals("D:三类新工程")) {
                        business_type1 = "004";
                    }

                    Toast.makeText(mContext, " 已选择" + remart, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, " 请选择业务类别 !", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //显示出该对话框
        builder.show();
    }

    /*客户类型的对话框回显*/
    public void showDialog1() {
        // Depends on clist, which getCompanyType fills; it is null until that reply arrives.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setIcon(R.drawable.gantanhao);
        builder.setTitle(" 请选择客户类型 !");
        String items[] = clist.toArray(new String[clist.size()]);
        //单选列表项
        builder.setSingleChoiceItems(items, 10, null);
        //列表项
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override//第二个参数是选中的位置
            public void onClick(DialogInterface dialog, int which) {
                //把选中的文本赋值给定义好的 remart1
                remart1 = items[which];
            }
        });
        //确认按钮用来显示结果
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i(TAG, "ssssssssssssssssss: " + remart1);
                // Same rules as the business dialog: remart1 persists between openings, and only
                // the four known labels change client_type1.
                if (remart1 != null) {
                    client_type.setText(remart1);
                    //赋值编码
                    if (client_type.getText().toString().equals("Ⅰ类:公司付出全部")) {
                        client_type1 = "001";
                    }
                    if (client_type.getText().toString().equals("Ⅱ类:公司付出较多")) {
                        client_type1 = "002";
                    }
                    if (client_type.getText().toString().equals("Ⅲ类:公司付出相当")) {
                        client_type1 = "003";
                    }
                    if (client_type.getText().toString().equals("Ⅳ类:公司付出较少")) {
                        client_type1 = "004";
                    }
                    Toast.makeText(mContext, " 已选择" + remart1, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, " 请选择客户类型 !", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //显示出该对话框
        builder.show();
    }

    /*工时费：人力实际成本*/
    private void getProjectWorkingHour() {
        // Asks for the project's logged hours, sent under the key str_proCode.
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectWorkingHour";
        RequestParams params = new RequestParams(url);

        params.addBodyParameter("str_proCode", pro_Code);
        x.http().post(params, new HttpResponseCallback<ProjectWorkingHourResponse>(mContext) {
            @Override
            public void onResponse(ProjectWorkingHourResponse response) {

                // Example: 12.5 hours gives 12.5 * 65 = 812.5 as the labor cost; the zero branch
                // yields the same 0 the product would.
                if (response.value == 0.0F) {
                    price_reality = 0F;
                } else {
                    /*工时按每小时65元计算*/
                    price_reality = response.value * 65;
                }
                String reality = DigitalUtils.RoundOf("" + String.valueOf(price_reality), 2);
                time_cost_reality.setText(reality);
                // Recomputes the budget gross profit with the real labor cost; this is the last
                // step of the load chain and sets the margin view.
                calculate();
                Log.i(TAG, "onResponse_getProjectWorkingHour: " + reality);

            }
        });
    }

}
