/*
 * Binds a staff member, identified by the typed worker number and name, to an account user ID
 * through a chain of asynchronous steps. onCreate creates the IWWAPI and registers SCHEMA. Tapping
 * the login button sends an auth request, and a successful response's code goes to getToken.
 * getToken fetches an access token from qyapi.weixin.qq.com, and getUserInfo trades that token and
 * the code for a UserId. BindUserID1 then posts the UserId with the worker fields to the device
 * API. Each step starts only inside the previous step's success callback, and only when that
 * step's errcode is 0, so any failure ends the chain at that step.
 */
package cn.com.cymevan.epumping.staff.fragment.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.domain.response.HttpResponse;
import com.selvenor.utils.AppUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 微信绑定
 */
@ContentView(R.layout.fragment_wxapi)
public class WXAPIFragment extends BaseFragment {
    private static final String TAG = "WXAPIFragment";

    private static final String APPID = "YOUR_CORP_ID";
    private static final String AGENTID = "YOUR_AGENT_ID";
    private static final String SCHEMA = "YOUR_AUTH_SCHEMA";
    private static final String CORP_SECRET = "YOUR_CORP_SECRET";

/**
 * Set in onCreate and used by loginWX to send the auth request.
 */
IWWAPI iwwapi;

    @ViewInject(R.id.et_workernum)
    private EditText et_workernum;
    @ViewInject(R.id.et_workname)
    private EditText et_workername;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        iwwapi = WWAPIFactory.createWWAPI(mContext);
        // loginWX puts the same SCHEMA on its auth request.
        iwwapi.registerApp(SCHEMA);
    }

    @Override
    protected void init() {
        title = "微信绑定";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("微信绑定");
        builder.create().show();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    /**
     * First server step: a GET for the corp's access token. The code from the auth response is not
     * sent here but carried on to getUserInfo.
     */
    private void getToken(String code) {
        String url = "https://qyapi.weixin.qq.com/cgi-bin/gettoken?corpid=" + APPID + "&corpsecret=" + CORP_SECRET;


        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // the response carries the access token, so it is not logged
                Log.i(TAG, "onSuccess");
                JsonParser parser = new JsonParser();
                JsonObject o = (JsonObject) parser.parse(result);
                // Only errcode 0 continues to getUserInfo; any other value ends the chain without
                // a message.
                if (o.get("errcode").getAsInt()==0){
                    String token = o.get("access_token").getAsString();
                    getUserInfo(token,code);
                }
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

    /**
     * Second server step: exchanges the token and the code passed through from loginWX for the
     * member's UserId, then hands it to BindUserID1.
     */
    private void getUserInfo(final String token,final String code){
        String url = "https://qyapi.weixin.qq.com/cgi-bin/user/getuserinfo?access_token="+token+"&code="+code;

        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "onSuccess2: "+result);
                JsonParser parser = new JsonParser();
                JsonObject o = (JsonObject) parser.parse(result);
                // As in getToken, a non-zero errcode ends the flow here.
                if (o.get("errcode").getAsInt()==0){
                    // The key is read with this exact capitalization, "UserId".
                    String userid = o.get("UserId").getAsString();
                    BindUserID1(userid);
                }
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


    /**
     * 微信登录
     * @param view
     */
    @Event(R.id.btn_wxlogin)
    private void loginWX(View view){
        // The auth request is built from the APPID, AGENTID and SCHEMA constants.
        WWAuthMessage.Req req=new WWAuthMessage.Req();
        req.appId = APPID;
        req.agentId = AGENTID;
        req.sch = SCHEMA;
        iwwapi.sendMessage(req, new IWWAPIEventHandler() {
            @Override
            public void handleResp(BaseMessage msg) {
                // Only a WWAuthMessage.Resp with errCode 0 starts getToken; other message types or
                // codes end the flow here.
                if (msg instanceof WWAuthMessage.Resp) {
                    WWAuthMessage.Resp resp = (WWAuthMessage.Resp) msg;
                    if (resp.errCode == 0) {
                        // 返回免登码
                        getToken(resp.code);
                    }
                }
            }
        });
    }

    private void BindUserID(String userid) {
        String url = APIConstants.DEVICE_API + "BindUserID";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("UserId",userid);
        x.http().get(params, new HttpResponseCallback<HttpResponse>(mContext) {
            @Override
            public void onResponse(HttpResponse response) {
                AppUtils.showToast(mContext,"绑定成功");
                ((MainFragmentActivity)activity).prePage();
            }
        });
    }
    /**
     * Final step: sends the worker number and name plus the UserId. The two EditTexts are read
     * when this runs, after both network calls, so edits made while those calls are pending are
     * what get sent.
     */
    private void BindUserID1(String userid) {
        String url = APIConstants.DEVICE_API + "BindUserID1";
        RequestParams params = new RequestParams(url);
        params.addParameter("psn_Code", et_workernum.getText().toString());
        params.addParameter("psn_Name",et_workername.getText().toString());
        params.addParameter("UserId",userid);
        x.http().get(params, new HttpResponseCallback<HttpResponse>(mContext) {
            @Override
            public void onResponse(HttpResponse response) {
                // On success the host activity goes back a page, leaving this screen.
                AppUtils.showToast(mContext,"绑定成功");
                ((MainFragmentActivity)activity).prePage();
            }
        });
    }
}
