/*
 * Form for adding either an invoicing record or a payment-collection record to a project. The type
 * argument, 1 or 2, chooses between them and also sets the heading. Tapping the date field opens a
 * date picker, and the chosen date is written back into that field. The confirm button requires
 * both the date and the amount, posts them with the project code, the type and the current user's
 * PersonCode, and then returns to the previous page.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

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

/**
 * 新增开票回款
 */
@ContentView(R.layout.editbox_layout)
public class AddBillingInfoFragment extends BaseFragment {

    private static final String TAG = "AddBillingInfoFragment";

    BuilderAdapter adapter;
    private DatePickerWidget pickerWidget;
    String pro_Code;//项目编号
    String type;//类型1-开票，2-回款
    /**
     * date and account hold the most recently submitted values and are refreshed from the views on
     * each confirm.
     */
    String date;//选择的时间
    String news;//输入的内容
    String account;//输入的金额

    @ViewInject(R.id.txt_proaccount_date_choice)
    TextView txt_time_search;
    @ViewInject(R.id.txt_account_newtitle)
    TextView txt_account_newtitle;
    @ViewInject(R.id.txt_proaccount_momey)
    EditText txt_proaccount_momey;
    @ViewInject(R.id.txt_proaccount_sure)
    TextView txt_proaccount_sure;

    @Override
    protected void init() {
        title = "新增信息";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("新增信息");
        builder.create().show();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        pro_Code = getArguments().getString("pro_Code");
        type = getArguments().getString("type");
        // A missing type throws here because equals is called on it. Any value other than 1 or 2
        // leaves the heading as the layout defines it, while the request still sends that value.
        if (type.equals("1")) {
            txt_account_newtitle.setText("开票信息");
        }
        if (type.equals("2")) {
            txt_account_newtitle.setText("回款信息");
        }
    }

    @Event(value = {R.id.txt_proaccount_date_choice, R.id.txt_proaccount_sure})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_proaccount_date_choice:
                // The picker is only built on the first tap, which shows it and installs a click
                // listener that shows it again on later taps.
                pickerWidget = new DatePickerWidget(activity, 5, false,
                        TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM_DD)
                        .setOnDateSelectedListener(new DatePickerWidget.OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(int date, String currentDate) {
                                // The selected date is written into the field itself, which the
                                // confirm branch then reads as the Date parameter.
                                txt_time_search.setText(currentDate);
                            }
                        })
                ;

                txt_time_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerWidget.show();
                    }
                });
                pickerWidget.show();
                break;
            case R.id.txt_proaccount_sure:
                // Either empty field blocks submission with one combined toast. The amount is not
                // parsed as a number here, so text such as 1,000 is sent exactly as typed.
                if (StringUtils.isEmpty(txt_time_search.getText().toString()) ||
                        StringUtils.isEmpty(txt_proaccount_momey.getText().toString())) {
                    AppUtils.showToast(mContext, "数据不能为空! 请选择日期/填入金额");
                    return;
                }
                date = txt_time_search.getText().toString();
                account = txt_proaccount_momey.getText().toString();
                // The insert is started and the page goes back right away, without waiting for the
                // response; the success toast comes later from the callback.
                insertProjectBillingOrCollectionInfo(date, account);
                ((MainFragmentActivity) activity).prePage();
                break;
            default:
                break;
        }
    }

    /**
     * 项目 开票和回款信息
     */
    private void insertProjectBillingOrCollectionInfo(String date, String account) {
        String url = APIConstants.API_HOST + "ProAnalysis.asmx/insertProjectBillingOrCollectionInfo";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pro_Code", pro_Code);//项目主键
        params.addBodyParameter("Type", type);//类型1-开票，2-回款
        params.addBodyParameter("Date", date);//选择的日期
        params.addBodyParameter("Account", account);//金额
        // psnname carries the user's PersonCode, not a display name.
        params.addBodyParameter("psnname", Constants.USER.getPersonCode());//当前用户
        x.http().post(params, new HttpResponseCallback<CommonResponse>(activity) {
            @Override
            public void onResponse(CommonResponse response) {
                // Only success is handled in this callback; no failure path is defined here.
                Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
