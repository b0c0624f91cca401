/*
 * Logs a staff member in through the WeWork app rather than a typed account. Tapping the login
 * text checks that the WeWork package is installed and sends an auth request through the SDK. A
 * successful reply's code is exchanged in two chained xUtils GET calls: first for an access token
 * built from the corp ID and secret, then for the user's WeWork user ID. doLogin sends that ID to
 * the back end's System/login; on success the token and person fields go into the shared
 * Constants.USER and preferences before MainFragment opens, and an error reply leads to the
 * binding screen.
 */
package cn.com.cymevan.epumping.staff.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.setting.WXAPIFragment;
import cn.com.cymevan.epumping.staff.index.MainFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.mode.User;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.service.JsonParamString;
import cn.com.cymevan.epumping.staff.utils.BaiduAsyncTask;
import cn.com.cymevan.epumping.staff.utils.JsonAnalysis;
import cn.com.cymevan.epumping.staff.utils.MySPUrils;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_loginwx)
public class LoginWXFragment extends BaseFragment {

    /**
     * Corp ID, agent ID and scheme are copied into every auth request; the scheme is also
     * registered with the SDK in onCreate, and the corp ID and secret form the gettoken query.
     */
    private static final String APPID = "YOUR_CORP_ID"; //appid
    private static final String AGENTID = "YOUR_AGENT_ID";  //应用的id
    private static final String SCHEMA = "YOUR_SCHEMA";
    private static final String CORP_SECRET = "YOUR_CORP_SECRET";
    /**
     * Created and registered in onCreate, so it is ready before any click can reach loginWX.
     */
    IWWAPI iwwapi;
    /**
     * Filled from the UserId field of the getuserinfo reply and passed straight on to doLogin.
     */
    private String userWXId;

    @ViewInject(R.id.et_userName)
    private EditText et_userName;
    @ViewInject(R.id.workernum_login)
    private TextView workernum_login;

    /**
     * Shown while the login request runs; whichever callback fires dismisses it and sets it to
     * null, and the null check keeps a second dismiss from running.
     */
    private KProgressHUD hud;
    private static final String TAG = "WXAPIFragment";

    @Override
    protected void init() {
        title = "登录";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        new MainFragmentActivity.Builder((MainFragmentActivity) activity).setTitleTxt("登录").hideBack().create().show();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // A user already held in Constants.USER skips this screen and goes straight to
        // MainFragment.
        if (Constants.USER != null) {
            ((MainFragmentActivity) activity).replaceFragment(MainFragment.getInstance(), StackAnimType.NONE, false);
        }
        Constants.ISFINISH = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwwapi = WWAPIFactory.createWWAPI(mContext);
        // Registration must come before loginWX sends a request, so it is done here rather than on
        // click.
        iwwapi.registerApp(SCHEMA);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting on every resume means the five taps must all happen while the screen stays
        // visible.
        nclick = 0;
    }

    private int nclick = 0;

    @Event({R.id.txt_loginwx, R.id.tv_forgotpassword, R.id.workernum_login})
    private void onTextViewClick(View view) {
        switch (view.getId()) {
            // Checks for the installed app first, then starts the auth request.
            case R.id.txt_loginwx:
                haveWX();
                loginWX();
                break;
            case R.id.tv_forgotpassword:
                ((MainFragmentActivity) activity).replaceFragment(new LoginFrogotPasswordFragment(), StackAnimType.LEFT);
                break;
            case R.id.workernum_login:
                // 连续点击五次切换到工号登录
                nclick++;
                // Only the fifth tap switches screens; taps six and later do nothing until
                // onResume sets the count back to zero.
                if (nclick == 5) {
                    ((MainFragmentActivity) activity).replaceFragment(new LoginFragment(), StackAnimType.LEFT);
                }
                break;
        }
    }

    /**
     * 登陆
     *
     */
    private void doLogin(String string1) {
        // Shows a progress dialog, then sends the WeWork user ID, a fixed second value and this
        // app's version name to System/login; the outcome is handled by one of the three callbacks
        // below.
        hud = Util.creatDialog(activity, "正在登陆中");
        hud.show();
        try {
            // Debug log of the request body joined to the API base; a JSONException while building
            // the body is only printed.
            Log.e("eeeeeeee",JsonParamString.getRequestRegisterFace(string1, "123456", getVersionName(getContext()))
                    + APIConstants.LOGIN_API);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaiduAsyncTask baiduAsyncTask = new BaiduAsyncTask(new HttpCallback() {
            @Override
            public void doSuccess(final String result) {
                if (hud != null) {
                    hud.dismiss();
                }
                hud = null;
                // The user is saved only when the success dialog is clicked, not when the reply
                // arrives.
                Util.showAlterDialog(activity, "登陆成功", true, new StaffLisnner.OnClick() {
                    @Override
                    public void onClick(int i, View v) {
                        JSONObject jsobject;
                        try {
                            Log.i("eeeeeeTAG登录成功获取的数据", result);
                            jsobject = new JSONObject(result);
                            // The new User is stored before any field is read, so if a key such as
                            // "token" is missing, the JSONException is printed, Constants.USER
                            // keeps a partly filled object and no navigation happens.
                            Constants.USER = new User();
                            Constants.USER.setToken(jsobject.getString("token"));
                            Constants.USER.setPersonCode(jsobject.getString("PersonCode"));
                            Constants.USER.setUserType(jsobject.getString("UserType"));
                            // The login name is taken from PersonCode, the same value as the
                            // person code.
                            Constants.USER.setLoginName(jsobject.getString("PersonCode"));
                            // Saves the user as JSON under the key "USER" in preferences.
                            MySPUrils.putUser(getActivity(), "USER", JsonAnalysis.getInstance().getUserString(Constants.USER));
                            ((MainFragmentActivity) activity).replaceFragment(MainFragment.getInstance(), StackAnimType.NONE, false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void doErry(String result) {
                if (hud != null) {
                    hud.dismiss();
                }
                hud = null;
                Log.i("eeeeeeedoErry", result);
                // A rejected login is shown as a wrong or unbound account, and confirming the
                // dialog opens WXAPIFragment so the account can be bound.
                Util.showAlterDialog(activity, "账号错误或未绑定", false, new StaffLisnner.OnClick() {
                    @Override
                    public void onClick(int i, View v) {
                        Toast.makeText(activity, "跳转绑定界面中...", Toast.LENGTH_LONG).show();
                        ((MainFragmentActivity) activity).replaceFragment(new WXAPIFragment(), StackAnimType.LEFT);
                    }
                });
            }

            @Override
            public void doFail(String message) {
                Log.i("eeeeeeedoFail",message);
                if (hud != null) {
                    hud.dismiss();
                }
                hud = null;
                // Shows the failure message; the dialog's click handler does nothing.
                Util.showAlterDialog(activity, message, false, new StaffLisnner.OnClick() {
                    @Override
                    public void onClick(int i, View v) {
                    }
                });
            }
        });
        try {
            // The body is rebuilt here instead of reusing the logged string, so a JSONException at
            // this point means nothing is sent and the dialog stays open.
            baiduAsyncTask.execute(APIConstants.LOGIN_API + "System/login", JsonParamString.getRequestRegisterFace(string1, "123456", getVersionName(getContext())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void loginWX() {

        // Auth request carrying the corp ID, agent ID and scheme; the SDK passes its reply to
        // handleResp below.
        WWAuthMessage.Req req = new WWAuthMessage.Req();
        Log.i(TAG, "handleResp: " + req);
        req.appId = APPID;
        req.agentId = AGENTID;
        req.sch = SCHEMA;
        iwwapi.sendMessage(req, new IWWAPIEventHandler() {
            @Override
            public void handleResp(BaseMessage baseMessage) {
                Log.i(TAG, "handleResp1: " + baseMessage);
                if (baseMessage instanceof WWAuthMessage.Resp) {
                    WWAuthMessage.Resp resp = (WWAuthMessage.Resp) baseMessage;
                    // Maps the reply code: -1 shows a cancel toast, 1 shows a failure toast, and 0
                    // passes resp.code on to the token exchange; any other value is ignored.
                    if (resp.errCode == -1) {
                        Toast.makeText(activity, "登陆取消", Toast.LENGTH_SHORT).show();
                    } else if (resp.errCode == 1) {
                        Toast.makeText(activity, "登陆失败", Toast.LENGTH_SHORT).show();
                    } else if (resp.errCode == 0) {
                        getAccess_token(resp.code);
                        Log.i(TAG, "handleResp:2 " + resp.code);
                    }
                }
            }
        });
    }

    /**
     * Despite its name, the parameter holds the auth code from the SDK reply, which is only
     * forwarded to getUserWXId.
     */
    private void getAccess_token(final String url) {
        RequestParams params = new RequestParams("https://qyapi.weixin.qq.com/cgi-bin/gettoken?corpid=" + APPID + "&corpsecret=" + CORP_SECRET);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "onSuccess");
                JsonParser parser = new JsonParser();
                JsonObject jb = (JsonObject) parser.parse(result);
                int errcode = jb.get("errcode").getAsInt();
                // Only errcode 0 continues to the user lookup; any other code is just logged, and
                // the empty error and cancel callbacks below leave the user with no message.
                if (errcode == 0) {
                    String access_token = jb.get("access_token").getAsString();
                    getUserWXId(access_token, url);
                    Log.i(TAG, "access_token:12 " + "url" + url);
                }
                Log.i(TAG, "access_tokenurl" + url);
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

    private void getUserWXId(String access_token, String code) {

        // Exchanges the access token and the one-time auth code for the WeWork user ID.
        String url = "https://qyapi.weixin.qq.com/cgi-bin/user/getuserinfo?access_token=" + access_token + "&code=" + code;
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "onSuccess2: " + result);
                JsonParser parser = new JsonParser();
                JsonObject jb = (JsonObject) parser.parse(result);
                int errcode = jb.get("errcode").getAsInt();
                // errcode 0 reads UserId and starts the back-end login; any other code shows a
                // toast that reading the WeWork info failed.
                if (errcode == 0) {
                    userWXId = jb.get("UserId").getAsString();
                    doLogin(userWXId);
                } else {
                    Toast.makeText(activity, "获取微信信息失败", Toast.LENGTH_SHORT).show();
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
     * Reads versionName for this package from the PackageManager; returns null if the lookup
     * throws.
     */
    public synchronized static String getVersionName(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void haveWX() {
        // When the package is missing, the dialog is shown and the market page for it is opened at
        // the same time.
        if (!isAvilible(getContext(), "com.tencent.wework")) {
            Util.showAlterDialog(activity, "未检测到企业微信\n请安装后再试", false, new StaffLisnner.OnClick() {
                @Override
                public void onClick(int i, View v) {
                    Toast.makeText(activity, "请您选择正规应用市场下载企业微信", Toast.LENGTH_LONG).show();
                }
            });
            Uri uri = Uri.parse("market://details?id=com.tencent.wework");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


    private boolean isAvilible(Context context, String string1) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Collects every installed package name and checks the list for the wanted one; a null
        // package list gives an empty list and so false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(string1);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }
}
