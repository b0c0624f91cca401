/*
 * Shows the analysis screen for one project manager. The code and name arrive as fragment
 * arguments. One request fetches profit distribution for the current year-month and fills the
 * invoiced total, the collected total and their ratio. A second request fills two lists and their
 * totals, one for new projects and one for yjf projects. The newPeriod and yjfPeriod fields,
 * changed by the period buttons, choose which month, quarter or year columns of each row get
 * summed. initView shows the code and name that initData reads from the arguments, so those fields
 * stay null until initData has run.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ProManagerAnalysisAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ProManagerAnalysisAdapter2;
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.ProjectListTypeEnum;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ProfitDistributionManagerResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ProjectManagerAnalysisListResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.utils.DateUtil;
import com.selvenor.utils.DigitalUtils;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_promanageranalysis)
public class ProManagerAnalysisFragment extends BaseFragment {


    @ViewInject(R.id.manager_code)
    TextView manager_code;
    @ViewInject(R.id.manager_name)
    TextView manager_name;
    @ViewInject(R.id.new_this_month)
    TextView new_this_month;
    @ViewInject(R.id.new_this_quarter)
    TextView new_this_quarter;
    @ViewInject(R.id.new_this_year)
    TextView new_this_year;
    @ViewInject(R.id.yjf_this_month)
    TextView yjf_this_month;
    @ViewInject(R.id.yjf_this_quarter)
    TextView yjf_this_quarter;
    @ViewInject(R.id.yjf_this_year)
    TextView yjf_this_year;

    @ViewInject(R.id.newpro_lvw)
    ListView lvw_new;

    @ViewInject(R.id.yjfpro_lvw)
    ListView lvw_yjf;
    @ViewInject(R.id.txt_all_constract)
    TextView txt_all_constract;
    @ViewInject(R.id.txt_num_pro)//项目数量
            TextView txt_num_pro;
    @ViewInject(R.id.txt_allaverage)
    TextView txt_allaverage;

    @ViewInject(R.id.txt_yjf_pronum)//项目数量
            TextView txt_yjf_pronum;
    @ViewInject(R.id.txt_yjf_constrctall)
    TextView txt_yjf_constrctall;
    @ViewInject(R.id.txt_yjf_allaverage)
    TextView txt_yjf_allaverage;
    @ViewInject(R.id.txt_kp_value)
    TextView txt_kp_value;
    @ViewInject(R.id.txt_hk_account)
    TextView txt_hk_account;

    @ViewInject(R.id.txt_kp_ratio)
    TextView txt_kp_ratio;
    @ViewInject(R.id.txt_hk_ratio)
    TextView txt_hk_ratio;
    @ViewInject(R.id.txt_allpro)
    TextView txt_allpro;
    @ViewInject(R.id.txt_allgrossmargin)
    TextView txt_allgrossmargin;

    /**
     * Both adapters are created again on every list response, so these references always point at
     * the adapters currently set on the two lists.
     */
    ProManagerAnalysisAdapter adapter;
    ProManagerAnalysisAdapter2 adapter2;
    private String TAG = "ProManagerAnalysisFragement";

    /**
     * Built in initData as year, a dash and a two-digit month, and sent as the date of the
     * profit-distribution request.
     */
    private String yearMonth;

    private String pro_ManagerCode;
    private String pro_ManagerName;


    /**
     * Each period field holds "month", "quarter" or "year". onResponse reads it to pick the row
     * columns to sum, and it is passed to the adapter built for that list.
     */
    String newPeriod = "month";
    String yjfPeriod = "month";
    @Override
    protected void init() {
        title = "项目经理分析";
        left = true;
        historyjob = true;
        txt_historyjob = "";//历史任务
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("项目经理分析");
        builder.create().show();

    }
    @Override
    protected void initView() {
        // The month buttons are highlighted here to match the "month" defaults of newPeriod and
        // yjfPeriod.
        manager_code.setText(pro_ManagerCode);
        manager_name.setText(pro_ManagerName);
        new_this_month.setBackgroundResource(R.drawable.btn_chg);
        yjf_this_month.setBackgroundResource(R.drawable.btn_chg);
        // The request starts before the empty adapters below are set; its response replaces those
        // adapters with filled ones.
        getNewAndYjfProjectList(pro_ManagerCode);

        adapter = new ProManagerAnalysisAdapter(activity,newPeriod);
        lvw_new.setAdapter(adapter);


        adapter2 = new ProManagerAnalysisAdapter2(activity,yjfPeriod);
        lvw_yjf.setAdapter(adapter2);

    }


    @Override
    protected void initData() {
        pro_ManagerCode=getArguments().getString("pro_ManagerCode");
        pro_ManagerName=getArguments().getString("pro_ManagerName");

        // The month gets zero-padded, so year Y and month 3 give "Y-03", while month 11 gives
        // "Y-11".
        int year= DateUtil.getNowYear();
        int month=DateUtil.getNowMonth();
        if(month<10){
            yearMonth=year+"-0"+month;
        }else {
            yearMonth=year+"-"+month;
        }
        getProfitDistribution_manager1(pro_ManagerCode,yearMonth);
    }

    /**
     * xUtils binds this handler to the seven listed views. Each period button marks itself with
     * btn_chg and the other two buttons of its group with btn_chg_before, then stores the period
     * and refetches. Both groups call the same request, so a tap in one group also recomputes the
     * other group's totals from fresh data.
     */
    @Event({R.id.new_this_month,R.id.txt_allpro,R.id.new_this_quarter,R.id.new_this_year,
            R.id.yjf_this_month,R.id.yjf_this_quarter,R.id.yjf_this_year})
    private void onClick(View v) {
        Log.i(TAG, "onClick1: 11111");
        switch (v.getId()) {

            case R.id.new_this_month:
                new_this_month.setBackgroundResource(R.drawable.btn_chg);
                new_this_quarter.setBackgroundResource(R.drawable.btn_chg_before);
                new_this_year.setBackgroundResource(R.drawable.btn_chg_before);
                newPeriod = "month";
                getNewAndYjfProjectList(pro_ManagerCode);
                break;
            case R.id.new_this_quarter:
                new_this_quarter.setBackgroundResource(R.drawable.btn_chg);
                new_this_year.setBackgroundResource(R.drawable.btn_chg_before);
                new_this_month.setBackgroundResource(R.drawable.btn_chg_before);
                newPeriod = "quarter";
                getNewAndYjfProjectList(pro_ManagerCode);
                break;
            case R.id.new_this_year:
                new_this_year.setBackgroundResource(R.drawable.btn_chg);
                new_this_month.setBackgroundResource(R.drawable.btn_chg_before);
                new_this_quarter.setBackgroundResource(R.drawable.btn_chg_before);
                newPeriod = "year";
                getNewAndYjfProjectList(pro_ManagerCode);
                break;
            case R.id.yjf_this_month:
                yjf_this_month.setBackgroundResource(R.drawable.btn_chg);
                yjf_this_quarter.setBackgroundResource(R.drawable.btn_chg_before);
                yjf_this_year.setBackgroundResource(R.drawable.btn_chg_before);
                yjfPeriod = "month";
                getNewAndYjfProjectList(pro_ManagerCode);
                break;
            case R.id.yjf_this_quarter:
                yjf_this_quarter.setBackgroundResource(R.drawable.btn_chg);
                yjf_this_year.setBackgroundResource(R.drawable.btn_chg_before);
                yjf_this_month.setBackgroundResource(R.drawable.btn_chg_before);
                yjfPeriod = "quarter";
                getNewAndYjfProjectList(pro_ManagerCode);

                break;
            case R.id.yjf_this_year:
                yjf_this_year.setBackgroundResource(R.drawable.btn_chg);
                yjf_this_month.setBackgroundResource(R.drawable.btn_chg_before);
                yjf_this_quarter.setBackgroundResource(R.drawable.btn_chg_before);
                yjfPeriod = "year";
                getNewAndYjfProjectList(pro_ManagerCode);
                break;

            case R.id.txt_allpro:

                // Opens the project list with search set to this manager's code and the
                // PROJECT_MANAGE list type, with the floating button hidden and isCannotClick set.
                Bundle bundle5 = new Bundle();
                bundle5.putString("titleName", "项目信息");
                bundle5.putBoolean("isFloatingActionButtonShow", false);
                bundle5.putString("search", pro_ManagerCode);
                bundle5.putBoolean("isCannotClick", true);
                bundle5.putSerializable("ProjectListTypeEnum",ProjectListTypeEnum.PROJECT_MANAGE);
                ProjectInfoListFragment projectInfoListfragment5 = new ProjectInfoListFragment();
                projectInfoListfragment5.setArguments(bundle5);
                ((MainFragmentActivity) activity).replaceFragment(projectInfoListfragment5, StackAnimType.LEFT);
                break;

        }
    }


    /**
     * Only managercode is sent, so the period never reaches the server. Each row carries month,
     * quarter and year columns, and the choice between them is made here from newPeriod and
     * yjfPeriod.
     */
    private void getNewAndYjfProjectList(String managerCode) {
        String url = APIConstants.API_HOST + "ProAnalysis.asmx/getNewAndYjfProjectList";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("managercode", managerCode);
        x.http().post(params, new HttpResponseCallback<ProjectManagerAnalysisListResponse>(activity, showLoading()) {
            @Override
            public void onResponse(ProjectManagerAnalysisListResponse response) {

                // The adapters are rebuilt so they take the period selected at response time, then
                // both receive the same row list.
                adapter = new ProManagerAnalysisAdapter(activity,newPeriod);
                lvw_new.setAdapter(adapter);

                adapter2 = new ProManagerAnalysisAdapter2(activity,yjfPeriod);
                lvw_yjf.setAdapter(adapter2);

                adapter.setList(response.value);
                adapter2.setList(response.value);


                // d and x are the new-project count and contract sum, yd, yx and ys the yjf count,
                // contract sum and gross profit. The counts are float and the sums double, so
                // large sums keep their cents before rounding.
                float d=0;
                double x=0;
                float s=0;
                float yd=0;
                double yx=0;
                double ys=0;
                // Totals run over every row, and a null column counts as "0". Each label gets
                // rewritten after every row, so it ends with the full sum. An empty list leaves
                // the labels with their previous text, and a non-numeric column makes the parse
                // throw.
                for (int i=0;i<response.value.size();i++){


                    // newPeriod holds a single value, so at most one of these three new-project
                    // branches runs per row; the yjf branches below work the same way with
                    // yjfPeriod.
                    if(newPeriod.equals("month")){
                        String mon=response.value.get(i).Count_new_month==null?"0":response.value.get(i).Count_new_month;
                        d+=Float.parseFloat(mon);
                        txt_num_pro.setText(DigitalUtils.RoundOf(d+"",0));

                        String mone=response.value.get(i).Count_new_contractsum_month==null?"0":response.value.get(i).Count_new_contractsum_month;
                        x+=Double.parseDouble(mone);
                        txt_all_constract.setText(DigitalUtils.RoundOf(x+"",2));
                        Log.i(TAG, "onResponse: "+d+"     "+response.value.get(i).Count_new_month+"\n"+
                                x+"       "+response.value.get(i).Count_new_contractsum_month);
                    }
                    if(newPeriod.equals("quarter")){
                        String mon=response.value.get(i).Count_new_quarter==null?"0":response.value.get(i).Count_new_quarter;
                        d+=Float.parseFloat(mon);
                        txt_num_pro.setText(DigitalUtils.RoundOf(d+"",0));
                        String mone=response.value.get(i).Count_new_contractsum_quarter==null?"0":response.value.get(i).Count_new_contractsum_quarter;
                        x+=Double.parseDouble(mone);
                        txt_all_constract.setText(DigitalUtils.RoundOf(x+"",2));
                    }
                    if(newPeriod.equals("year")){
                        String mon=response.value.get(i).Count_new_year==null?"0":response.value.get(i).Count_new_year;
                        d+=Float.parseFloat(mon);
                        txt_num_pro.setText(DigitalUtils.RoundOf(d+"",0));

                        String mone=response.value.get(i).Count_new_contractsum__year==null?"0":response.value.get(i).Count_new_contractsum__year;
                        x+=Double.parseDouble(mone);
                        txt_all_constract.setText(DigitalUtils.RoundOf(x+"",2));
                    }
                    // The yjf branches also add up gross profit into ys, shown in
                    // txt_allgrossmargin.
                    if(yjfPeriod.equals("month")){
                        String mon=response.value.get(i).Count_yjf_month==null?"0":response.value.get(i).Count_yjf_month;
                        yd+=Float.parseFloat(mon);
                        txt_yjf_pronum.setText(DigitalUtils.RoundOf(yd+"",0));


                        String mone=response.value.get(i).Count_yjf_contractsum_month==null?"0":response.value.get(i).Count_yjf_contractsum_month;
                        yx+=Double.parseDouble(mone);
                        txt_yjf_constrctall.setText(DigitalUtils.RoundOf(yx+"",2));


                        String monet=response.value.get(i).Count_yjf_GrossProfitsum_month==null?"0":response.value.get(i).Count_yjf_GrossProfitsum_month;
                        ys+=Double.parseDouble(monet);
                        txt_allgrossmargin.setText(DigitalUtils.RoundOf(ys+"",2));
                    }
                    if(yjfPeriod.equals("quarter")){
                        String mon=response.value.get(i).Count_yjf_quarter==null?"0":response.value.get(i).Count_yjf_quarter;
                        yd+=Float.parseFloat(mon);
                        txt_yjf_pronum.setText(DigitalUtils.RoundOf(yd+"",0));

                        String mone=response.value.get(i).Count_yjf_contractsum_quarter==null?"0":response.value.get(i).Count_yjf_contractsum_quarter;
                        yx+=Double.parseDouble(mone);
                        txt_yjf_constrctall.setText(DigitalUtils.RoundOf(yx+"",2));

                        String monet=response.value.get(i).Count_yjf_GrossProfitsum_quarter==null?"0":response.value.get(i).Count_yjf_GrossProfitsum_quarter;
                        ys+=Double.parseDouble(monet);
                        txt_allgrossmargin.setText(DigitalUtils.RoundOf(ys+"",2));
                    }
                    if(yjfPeriod.equals("year")){
                        String mon=response.value.get(i).Count_yjf_year==null?"0":response.value.get(i).Count_yjf_year;
                        yd+=Float.parseFloat(mon);
                        txt_yjf_pronum.setText(DigitalUtils.RoundOf(yd+"",0));


                        String mone=response.value.get(i).Count_yjf_contractsum_year==null?"0":response.value.get(i).Count_yjf_contractsum_year;
                        yx+=Double.parseDouble(mone);
                        txt_yjf_constrctall.setText(DigitalUtils.RoundOf(yx+"",2));


                        String monet=response.value.get(i).Count_yjf_GrossProfitsum_year==null?"0":response.value.get(i).Count_yjf_GrossProfitsum_year;
                        ys+=Double.parseDouble(monet);
                        txt_allgrossmargin.setText(DigitalUtils.RoundOf(ys+"",2));
                    }

                }

                //合计项目单价、营收项目单价
                float z=Float.parseFloat(txt_num_pro==null?"0.0":txt_num_pro.getText().toString());
                double z2=Double.parseDouble(txt_all_constract==null?"0":txt_all_constract.getText().toString());
                // The average contract value is the contract total divided by the project count,
                // both read back from the rounded label text above. A zero count leaves the
                // average at 0 instead of dividing. For example, labels showing 4 and 1000.00 give
                // 250.
                double all=0;
                if(z != 0){
                    all=z2/z;
                }
                txt_allaverage.setText(DigitalUtils.RoundOf(all+"",2));

                // The same average applies for yjf projects. For example, 3 projects with 900.00
                // give 300, and 0 projects give 0.
                float y=Float.parseFloat(txt_yjf_pronum==null?"0.0":txt_yjf_pronum.getText().toString());
                double y2=Double.parseDouble(txt_yjf_constrctall==null?"0":txt_yjf_constrctall.getText().toString());
                double yjfAll=0;
                if(y != 0){
                    yjfAll=y2/y;
                }
                txt_yjf_allaverage.setText(DigitalUtils.RoundOf(yjfAll+"",2));
            }
        });
    }

    /**
     * 项目经理利润分布
     */
    private void getProfitDistribution_manager1(String managercode, String date) {
        // This request goes to WORKING_HOURS_HOST, unlike the list request, and it sends both the
        // manager code and the year-month built in initData.
        String url = APIConstants.WORKING_HOURS_HOST + "getProfitDistribution_manager1";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("managercode",managercode);
        params.addBodyParameter("date",date);
        Log.i("ppppppppppppp", "getProfitDistribution: "+managercode+"        "+date);
        x.http().post(params, new HttpResponseCallback<ProfitDistributionManagerResponse>(activity, showLoading()) {
            @Override
            public void onResponse(ProfitDistributionManagerResponse response) {
                // For a non-empty list, kp_money and sk_momey get summed over all rows with null
                // counted as 0. The ratio is collected over invoiced, so 800 against 1000 gives
                // 0.8. A zero invoiced total leaves the ratio at 0.
                if (response.value.ProjectProfitList_managerList.size()!=0){
                    double h=0;
                    double kp_tol=0;
                    double sk_tol=0;
                    for (int i=0;i<response.value.ProjectProfitList_managerList.size();i++){
                        String kp=response.value.ProjectProfitList_managerList.get(i).kp_money==null?"0":response.value.ProjectProfitList_managerList.get(i).kp_money;
                        String sk=response.value.ProjectProfitList_managerList.get(i).sk_momey==null?"0":response.value.ProjectProfitList_managerList.get(i).sk_momey;
                        kp_tol+=Double.parseDouble(kp);
                        sk_tol+=Double.parseDouble(sk);
                        Log.i(TAG, "onResponsekp: "+kp+"---"+response.value.ProjectProfitList_managerList.get(i).kp_money);


                    }

                    Log.i(TAG, "onResponsekp: "+kp_tol);

                    txt_kp_value.setText(DigitalUtils.RoundOf(kp_tol+"",2));
                    txt_hk_account.setText(DigitalUtils.RoundOf(sk_tol+"",2));
                    if(kp_tol != 0){
                        h=sk_tol/kp_tol;
                    }
                    txt_hk_ratio.setText(DigitalUtils.RoundOf(h+"",2));
                }else {
                    // An empty list shows the "暂无开票信息" toast and leaves the three labels
                    // unchanged.
                    Toast.makeText(mContext, "暂无开票信息", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


}
