/*
 * Form page that adds one sales expense entry to a project. The user picks a date and types an
 * amount, and the confirm tap posts them to the insertProjectSalesInfo service. The request also
 * carries the project and manager values from the arguments and the logged-in user's login name
 * and name. The page goes back right after the request is queued, without waiting for the reply.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.BuilderAdapter;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.domain.response.CommonResponse;
import com.selvenor.ui.wheelView.DatePickerWidget;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.editbox_sales_layout)
public class AddSalesInfoFragment extends BaseFragment {
    private static final String TAG = "AddSalesInfoFragment";

    private DatePickerWidget pickerWidget;

    private String managercode;
    private String managername;



    BuilderAdapter adapter;

    @Override
    protected void initView() {


    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("新增销售费用");
        builder.create().show();
    }


    String pro_Code,account,date ,type,news;

    @Override
    protected void initData() {
        // All three values come from the arguments, so getArguments() must be non-null here; they
        // are sent unchanged with the request.
        managercode=getArguments().getString("managercode");
        managername=getArguments().getString("managername");
        pro_Code=getArguments().getString("pro_Code");
    }

    @Override
    protected void init() {
        title = "新增销售费用";
        left = true;

        historyjob = true;
        txt_historyjob = "";
    }

    @ViewInject(R.id.txt_account_newtitle)
    TextView  txt_account_newtitle;
    @ViewInject(R.id.txt_proaccounts_date_choice)
    TextView   txt_time_search;
    @ViewInject(R.id.txt_proaccounts_momey)
    EditText   txt_proaccounts_momey;
    @ViewInject(R.id.txt_proaccounts_sure)
    TextView   txt_proaccounts_sure;

    @Event({R.id.txt_proaccounts_date_choice,R.id.txt_proaccounts_sure})
    private void onClick(View v){
        switch (v.getId()) {
            case R.id.txt_proaccounts_date_choice:
                // The picker is created only when the date label is tapped, starting on today's
                // date, and a click listener that shows it is then set on that same label. Each
                // picked date is written straight into the label, which is where confirm reads it.
                pickerWidget = new DatePickerWidget(activity, 5, false, TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM_DD).setOnDateSelectedListener(new DatePickerWidget.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int index, String date) {
                        txt_time_search.setText(date);
                    }
                });
                txt_time_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerWidget.show();
                    }
                });
                break;
            case R.id.txt_proaccounts_sure:

                // Both the date label and the amount field must be non-empty; the amount is sent
                // as typed text and is not parsed into a number.
                if (StringUtils.isEmpty(txt_time_search.getText().toString())||StringUtils.isEmpty(txt_proaccounts_momey.getText().toString())) {
                    AppUtils.showToast(mContext, "数据不能为空! 请选择日期/填入金额");
                }else {
                    date=txt_time_search.getText().toString();
                    account=txt_proaccounts_momey.getText().toString();

                    // prePage runs as soon as the post is queued, so the page leaves before the
                    // reply arrives, and the success toast appears afterwards.
                    insertProjectSalesInfo(date, account);
                    ((MainFragmentActivity)activity).prePage();
                }

                break;
        }
    }


    private  void insertProjectSalesInfo(String date, String account) {

        String url = APIConstants.API_HOST + "ProAnalysis.asmx/insertProjectSalesInfo";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pro_Code", pro_Code);

        params.addBodyParameter("Date", date);
        params.addBodyParameter("Account", account);
        params.addBodyParameter("managercode", managercode);
        params.addBodyParameter("managername", managername);
        // createtime is the device's current date in FORMAT_YYYY_MM_DD, while Date is the date the
        // user picked.
        params.addBodyParameter("createtime", TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD));
        Log.i(TAG, "insertProjectSalesInfo: "+TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD));
        // Constants.USER must be non-null at this point, since both user fields are read from it.
        params.addBodyParameter("psncode", Constants.USER.getLoginName());
        params.addBodyParameter("psnname", Constants.USER.getcPsn_Name());

        x.http().post(params, new HttpResponseCallback<CommonResponse>(activity) {
            @Override
            public void onResponse(CommonResponse response) {
                Toast.makeText(mContext,"新增“销售费用”成功!",Toast.LENGTH_SHORT).show();


            }
        });
    }


}
