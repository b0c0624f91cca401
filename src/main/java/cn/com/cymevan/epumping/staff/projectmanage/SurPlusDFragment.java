/*
 * Shows the surplus details of one material. initData reads MatId from the fragment arguments.
 * getSurplusD, called from initView, posts that MatId with the user token to Records_SurplusDetail
 * and writes the returned fields into six text views.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.SurplusDResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.TimeUtil;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.surplus_layout)
public class SurPlusDFragment extends BaseFragment {

    @ViewInject(R.id.tvSurplusNum)
    TextView tvSurplusNum;

    @ViewInject(R.id.tvSurplusBatchNum)
    TextView tvSurplusBatchNum;

    @ViewInject(R.id.ProLine)
    TextView ProLine;

    @ViewInject(R.id.CorpId)
    TextView CorpId;

    @ViewInject(R.id.CreateBy)
    TextView CreateBy;

    @ViewInject(R.id.UpdateTime)
    TextView UpdateTime;


    /**
     * Material id taken from the "MatId" argument and sent unchanged as the request's MatId body
     * parameter.
     */
    String MatId;
    private static final String TAG = "SurPlusDFragmentL";

    @Override
    protected void init() {
        title = "剩余量详情";

        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("剩余量详情");

        builder.create().show();
    }


    @Override
    protected void initView() {
        getSurplusD();
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Requires arguments to be set; if getArguments returns null, this line throws
        // NullPointerException.
        MatId = bundle.getString("MatId");
    }


    private void getSurplusD() {

        String url = APIConstants.ECOATING_ECT + "Records_SurplusDetail";

        RequestParams mRequestParams = new RequestParams(url);
        mRequestParams.addBodyParameter("MatId", MatId);
        mRequestParams.addBodyParameter("token", Constants.USER.getToken());

        LogsUtils.longLog("HttpLog", " url = " + url);


        x.http().post(mRequestParams,
                new HttpResponseCallback<SurplusDResponse>(activity, showLoading()) {
                    @Override
                    public void onResponse(SurplusDResponse response) {

                        // Amount and unit are joined with no separator. On the lines below,
                        // appending "" turns each field into text, and a null field shows as
                        // "null".
                        tvSurplusNum.setText(response.value.Surplus + response.value.Units);
                        tvSurplusBatchNum.setText(response.value.BatchNo + "");
                        ProLine.setText(response.value.ProLine + "");
                        CorpId.setText(response.value.CorpId + "");
                        CreateBy.setText(response.value.CreateByCn + "");
                        // Converts the server timestamp from the date-T-time form into month, day,
                        // hour and minute for display.
                        String updateTime = TimeUtil.formatInterTransformation(response.value.UpdateTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.M_D_HH_MM);
                        UpdateTime.setText(updateTime);


                    }
                });
    }

}
