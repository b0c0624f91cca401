/*
 * Adds an accessory to a project, with its layout, views and click handlers bound by xUtils
 * annotations. Tapping the name opens MatListFragment with this fragment as target.
 * onActivityResult only stores the chosen MatBean, and onViewStateRestored copies it into the
 * code, name and specification fields and onto the views. The submit button requires a displayed
 * name and the Constants.WXPOWER flag, then posts the project code, accessory code, remark and
 * used amount as a one-element JSON array.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MatBean;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.StringUtils;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_add_mat)
public class AddMaterilFragment extends  BaseFragment2{
    @ViewInject(R.id.m_addguige)
    TextView m_guige;

    @ViewInject(R.id.m_name)
    TextView m_name;

    @ViewInject(R.id.m_used_num)
    EditText m_used_num;

    @ViewInject(R.id.m_unit1)
    EditText m_unit;

    /**
     * Set only by onActivityResult and read in onViewStateRestored.
     */
    private MatBean matBean;

    /**
     * These fields are filled from matBean; of them, only code and pro_Code are sent to the
     * server.
     */
    private String name = "";
    private String spe = "";
    private String code = "";
    private String pro_Code = "";

    @Override
    protected void init() {
        left = true;
        historyjob = true;
        txt_historyjob="";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder(((MainFragmentActivity) activity));
        builder.setTitleTxt("添加物料");
        builder.create().show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When StringUtils.isBlank reports the arguments blank, pro_Code keeps its empty default
        // and is sent that way.
        if (StringUtils.isBlank(getArguments())) {
            return;
        }

        pro_Code = getArguments().getString("pro_Code");
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The picked material reaches the screen here, not in onActivityResult, so it shows up
        // once view state is restored after the return from the list.
        if (StringUtils.isNotBlank(matBean)) {
            code = matBean.getAccessoriesCode();
            name = matBean.getAccessoriesName();
            spe = matBean.getSpecifications();
            // The material's remark is put into the unit field, and whatever that field holds is
            // sent back as Remark.
            m_unit.setText(matBean.getRemark());

            m_name.setText(name);
            m_guige.setText(matBean.getSpecifications());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("onActivityResult", requestCode + "_AddProjectFragment_" + "  resultCode" + resultCode);

        // Results other than RESULT_OK, and results whose extras StringUtils.isBlank reports
        // blank, leave the current selection in place.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (StringUtils.isBlank(data.getExtras())) {
            return;
        }
        matBean = (MatBean) data.getExtras().getSerializable("EquipmentClass");
        Log.i("onActivityResult", matBean.getAccessoriesName() + matBean.getSpecifications());

    }

    @Event(R.id.btnSubmit)
    private void confirmClick(View view) {
        // Submission needs text in the name view, which the picker result supplies.
        if (StringUtils.isEmpty(m_name.getText() + "")) {
            AppUtils.showToast(activity, "请选择物料");
            return;
        }
        insertProject_EC();
    }

    @Event(R.id.m_name)
    private void m_name(View view) {
        m_name.setCompoundDrawables(null, null, null, null);
        Fragment fragment = new MatListFragment();
        // Request code 0 is never checked in onActivityResult, so any OK result with extras is
        // read as a MatBean.
        fragment.setTargetFragment(this, 0);
        ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
    }

    private void insertProject_EC() {
        // Without the WXPOWER flag, a long toast is shown and nothing is posted.
        if (!Constants.WXPOWER) {
            Toast.makeText(activity, "项目相关人员，方可操作", Toast.LENGTH_LONG).show();
            return;
        }

        String url = APIConstants.WORKING_HOURS_HOST + "insertAccessories";

        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        // URL-less params used only to build the JSON record; the brackets make it a one-element
        // array inside jsonData.
        RequestParams params1 = new RequestParams();
        params1.addBodyParameter("proCode", pro_Code);
        params1.addBodyParameter("AccessoriesCode", code);
        params1.addBodyParameter("Remark", m_unit.getText().toString());
        params1.addBodyParameter("ActualNum", m_used_num.getText().toString());
        params.addParameter("jsonData", "[" + params1.toJSONString() + "]");
        Log.i("insertProject_EC", "insertProject_EC: " + params1.toJSONString());
        x.http().post(params, new HttpResponseCallback<CommonResponse>(mContext, showLoading()) {
            @Override
            public void onResponse(CommonResponse response) {
                // On success a fixed toast is shown and the page goes back, without sending a
                // result to a caller.
                AppUtils.showToast(activity, "提交成功");
                ((MainFragmentActivity) activity).prePage();
            }
        });
    }

    @Override
    protected void initData() {}

    @Override
    protected void initView() {}
}
