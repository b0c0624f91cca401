/*
 * Shows one material usage record passed in through arguments, and lets the user change its used
 * quantity and remark or delete it. onViewCreated copies name, id, spec, number and unit from the
 * arguments into fields and views. The confirm button posts the edited values to
 * setAccessoriesNum, and the title bar's delete text posts the id to deleteAccessories. Both
 * actions return early with a toast unless Constants.WXPOWER is set, and both go back a page when
 * they succeed. The id read from the arguments is the key both requests send.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment2;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.StringUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description: 物料用量统计
 */
@ContentView(R.layout.m_check_result)
public class MaterialCheckResultFragment extends BaseFragment2 {

    @ViewInject(R.id.m_name)
    TextView m_name;
    @ViewInject(R.id.m_guige)
    EditText m_guige;
    @ViewInject(R.id.m_used_num)
    EditText m_used_num;
    @ViewInject(R.id.m_unit)
    EditText m_unit;

    private String pro_Code = "";
    /**
     * Values copied from the arguments. The edit fields, not these strings, are what the submit
     * request reads.
     */
    private String name, num, unit, guige;

    private String DisassemblyStatus;
    private String maintenancePlanCode = "";
    /**
     * Stays empty until onViewCreated reads the "id" argument. Both the update and the delete send
     * it as "ID".
     */
    private String id = "";

    @Override
    protected void init() {
        this.left = true;
        this.historyjob = true;
        this.txt_historyjob = "";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("物料用量统计");
        // The right-hand title text triggers delMat through the listener below.
        builder.setRightTxt("删除");
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public void onTxtRightClick() {
                super.onTxtRightClick();
                delMat();
            }
        });
        builder.create().show();
    }

    private void delMat() {
        // Users without WXPOWER get a toast, and no request is sent.
        if (!Constants.WXPOWER) {
            Toast.makeText(activity, "项目相关人员，方可操作", Toast.LENGTH_LONG).show();
            return;
        }
        String uri = APIConstants.WORKING_HOURS_HOST + "deleteAccessories";
        RequestParams params = new RequestParams(uri);
        // The token goes as a plain parameter, while the record id goes in the body.
        params.addParameter("token", Constants.USER.getToken());
        params.addBodyParameter("ID", id);
        Log.i("insertProject_EC", "insertProject_EC: " + params.toJSONString());
        // Uses a raw string callback. Any successful HTTP reply counts as deleted: the text is
        // only logged, then the page closes with a success toast.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("resultresult", "resultresult: " + result);
                MainFragmentActivity activity1 = ((MainFragmentActivity) activity);
                activity1.prePage();
                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When isBlank reports the arguments as blank, the views stay unfilled and id keeps its
        // default.
        if (StringUtils.isBlank(getArguments())) {
            return;
        }
        name = getArguments().getString("name");
        id = getArguments().getString("id");
        // The caller must use the keys "add_guige" and "add_num" for spec and quantity, while
        // name, id and unit use plain keys.
        guige = getArguments().getString("add_guige");
        num = getArguments().getString("add_num");
        unit = getArguments().getString("unit");
        Log.i("CheckResultFragment", "onViewCreated: " + pro_Code + maintenancePlanCode + name);
        m_name.setText(name);
        // These edit fields hold the values the submit later reads, so user edits replace what was
        // passed in.
        m_guige.setText(guige);
        m_used_num.setText(num);
        m_unit.setText(unit);
    }

    /**
     * xUtils binds this method to the confirm button's click through the annotation.
     */
    @Event(value = {R.id.confirm_submit_btn})
    private void confirmClick(View view) {
        //请求接口
        insertProject_EC();
    }

    /**
     * 请求接口提交物料实际用量
     */
    private void insertProject_EC() {
        if (!Constants.WXPOWER) {
            Toast.makeText(activity, "项目相关人员，方可操作", Toast.LENGTH_LONG).show();
            return;
        }
        Log.i("insertProject_EC", "insertProject_EC: " + id + m_unit.getText().toString() + m_used_num.getText().toString());
        String uri = APIConstants.WORKING_HOURS_HOST + "setAccessoriesNum";
        RequestParams params = new RequestParams(uri);
        params.addParameter("token", Constants.USER.getToken());
        // params1 only builds one JSON object. Wrapped in brackets below, it becomes a one-element
        // array sent as the jsonData parameter.
        RequestParams params1 = new RequestParams();
        params1.addBodyParameter("ID", id);
        // The Remark field is filled from the unit edit field, and ActualNum from the used
        // quantity field.
        params1.addBodyParameter("Remark", m_unit.getText().toString());
        params1.addBodyParameter("ActualNum", m_used_num.getText().toString());
        params.addParameter("jsonData", "[" + params1.toJSONString() + "]");
        Log.i("insertProject_EC", "insertProject_EC: " + id + m_unit.getText().toString() + m_used_num.getText().toString());

        // Unlike delMat, this goes through HttpResponseCallback. Only onResponse shows the success
        // toast and goes back a page.
        x.http().post(params, new HttpResponseCallback<CommonResponse>(mContext, showLoading()) {

            @Override
            public void onResponse(CommonResponse response) {

                AppUtils.showToast(activity, "提交成功");
                MainFragmentActivity activity1 = ((MainFragmentActivity) activity);
                activity1.prePage();
            }
        });
    }
}
