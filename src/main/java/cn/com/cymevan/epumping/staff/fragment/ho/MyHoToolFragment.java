/*
 * Shows the current dispatch code and project number, and on the depart button posts a status-3
 * log entry for that dispatch. The reply is read as GsonCase. A state of 0 shows the server's
 * error text and ends there. Any other state turns the continuous-location flag on, starts the
 * location client if its service is not already running, and steps back one page. Both text fields
 * and the posted dispatch code come from static getters of MyHodispatchCaozuoFragment, so that
 * page must have stored them before this one opens.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.Class.GsonCase;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.utils.BDLocationUtils;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.google.gson.Gson;
import com.selvenor.utils.AppUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 出发：显示当前派工单，"确认出发"提交状态 3（InsertLogDetails）并开始持续定位，成功后回到派工操作页，
 * 该页返回时重新读取状态，出发一步即被勾选。
 */
@ContentView(R.layout.fragment_my_ho_tool)
public class MyHoToolFragment extends BaseFragment {

    @ViewInject(R.id.txtHoToolDispatchCode)
    private TextView txtHoToolDispatchCode;
    @ViewInject(R.id.txtHoToolProNo)
    private TextView txtHoToolProNo;

    @Override
    protected void init() {
    }

    @Override
    protected void updateTitle() {
        // The title bar is rebuilt on every updateTitle call through the host's Builder; the cast
        // assumes the host activity is a MainFragmentActivity.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("出发");
        builder.create().show();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // These are the values MyHodispatchCaozuoFragment last stored, read once when the view is
        // set up; they are not refreshed while this page stays open.
        txtHoToolDispatchCode.setText(MyHodispatchCaozuoFragment.GETDispatchCode());
        txtHoToolProNo.setText(MyHodispatchCaozuoFragment.GETProNO());
    }

    @Event(R.id.btnHoToolDepart)
    private void onDepart(View view) {
        // The request is sent as form body parameters; the reason and remark are sent as empty
        // strings.
        RequestParams params = new RequestParams(Constants.APP_IP_Ho + "InsertLogDetails");
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("str_DispatchCode", MyHodispatchCaozuoFragment.GETDispatchCode());
        // The departure time is the device clock at the moment of the tap, not when the server
        // receives the post.
        params.addBodyParameter("str_Date", Util.getNowDateTime());
        params.addBodyParameter("str_Status", "3");
        params.addBodyParameter("str_Reason", "");
        params.addBodyParameter("str_Remark", "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                GsonCase gc = new Gson().fromJson(s, GsonCase.class);
                // Only a state of exactly 0 counts as failure; any other value, including
                // unexpected ones, goes on to the success path.
                if (gc.getState() == 0) {
                    Util.showAlterDialog(activity, gc.getErrMsg(), false);
                    return;
                }
                // The flag is set before the service check, so it is on whether or not the client
                // is started here.
                Constants.UPContinuedlocation = true;
                // The check is by service class name; when that service already runs, the existing
                // client is left as it is and not started a second time.
                if (!MainFragment.isServiceRunning(activity, "com.baidu.location.f")) {
                    BDLocationUtils bdLocationUtils = BDLocationUtils.getInstance();
                    bdLocationUtils.doLocation(activity);
                    bdLocationUtils.mLocationClient.start();
                }
                AppUtils.showToast(activity, "状态变更成功");
                ((MainFragmentActivity) activity).prePage();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // The page stays open on a network failure, so the user can tap depart again.
                Util.showAlterDialog(activity, "网络异常", false);
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
