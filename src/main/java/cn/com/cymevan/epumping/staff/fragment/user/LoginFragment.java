/*
 * Runs the staff login screen. On start it skips straight to MainFragment when Constants.USER is
 * already set, and it resets the shared Constants.ISFINISH flag. Tapping login checks the user
 * name, shows a progress HUD and posts the name, password and app version name through
 * BaiduAsyncTask to the "System/loginT" endpoint under APIConstants.LOGIN_API. On success, inside
 * the alert dialog's click listener, it builds a new User from the response, saves it with
 * MySPUrils and opens MainFragment. The forgot-password link pushes LoginFrogotPasswordFragment,
 * which starts the two-step reset flow.
 */
package cn.com.cymevan.epumping.staff.fragment.user;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.mode.User;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.service.JsonParamString;
import cn.com.cymevan.epumping.staff.utils.BaiduAsyncTask;
import cn.com.cymevan.epumping.staff.utils.JsonAnalysis;
import cn.com.cymevan.epumping.staff.utils.MySPUrils;
import cn.com.cymevan.epumping.staff.utils.T;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 登陆
 */
@ContentView(R.layout.activity_login)
public class LoginFragment extends BaseFragment {

    @ViewInject(R.id.et_password)
    private EditText et_password;

    @ViewInject(R.id.et_userName)
    private EditText et_userName;
    /**
     * The progress HUD for the login request in flight; each callback dismisses it and sets it
     * back to null.
     */
    private KProgressHUD hud;

    @Override
    protected void init() {
        title = "登录";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        final MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("登录");
        // The title bar for the login screen is built without a back arrow.
        builder.hideBack();
        builder.create().show();
    }

    @Override
    protected void initData() {
        // A user that is already set bypasses the form, so the login fields are never shown.
        if (Constants.USER != null) {
            ((MainFragmentActivity) activity).replaceFragment(MainFragment.getInstance(), StackAnimType.NONE, false);
        }
        // LoginFrogotPasswordFragment sets this shared flag to true; the login screen sets it back
        // to false whenever its data is initialized.
        Constants.ISFINISH = false;
    }

    @Override
    protected void initView() {

    }

    /**
     * xUtils binds clicks on both views to this one method, and the view id picks the action.
     */
    @Event(value = {R.id.tv_forgotpassword, R.id.txt_login})
    private void onTextViewClick(View view) {
        switch (view.getId()) {

            case R.id.tv_forgotpassword:
                ((MainFragmentActivity) activity).replaceFragment(new LoginFrogotPasswordFragment(), StackAnimType.LEFT);
                break;
            case R.id.txt_login:
                doLogin();
                break;
        }
    }

    /**
     * 检查是否填写了用户名
     */
    private boolean isExists() {

        // A name made only of spaces, such as "   ", trims to length 0 and blocks the login.
        if (et_userName.getText() == null || et_userName.getText().toString().trim().length() == 0) {
            T.showShort(activity, "请填写用户名！");

            return false;
        }
        return true;
    }

    /**
     * 点击登录时提交数据
     *
     */
    private void doLogin() {
        if (isExists()) {
            // The HUD is shown before the request starts, and the success, error and failure
            // callbacks each dismiss it.
            hud = Util.creatDialog(activity, "正在登陆");
            hud.show();
            BaiduAsyncTask async = new BaiduAsyncTask(new HttpCallback() {

                @Override
                public void doSuccess(String result) {
                    if (hud != null) {
                        hud.dismiss();
                    }
                    hud = null;
                    // Parsing the response and navigating run in the dialog's click listener, so
                    // they happen only when that listener is called.
                    Util.showAlterDialog(activity, "登陆成功", true, new StaffLisnner.OnClick() {
                        @Override
                        public void onClick(int position, View view) {
                            JSONObject j;
                            try {
                                // The response must be a JSON object with string keys token,
                                // PersonCode and UserType. If it does not parse, the catch below
                                // leaves Constants.USER unchanged. If a key is missing, USER has
                                // already been replaced by a new User that holds only the fields
                                // set before the failing key, and the navigation is skipped.
                                j = new JSONObject(result);
                                Constants.USER = new User();
                                Constants.USER.setToken(j.getString("token"));//token
                                Constants.USER.setPersonCode(j.getString("PersonCode"));//工号
                                Constants.USER.setUserType(j.getString("UserType"));
                                // The login name comes from the input field, not from the server
                                // response.
                                Constants.USER.setLoginName(et_userName.getText().toString());
                                // Stores the user's string form from JsonAnalysis under the key
                                // "USER".
                                MySPUrils.putUser(getActivity(), "USER", JsonAnalysis.getInstance().getUserString(Constants.USER));
                                // The password field is cleared before leaving, so it is empty if
                                // this screen is shown again.
                                et_password.setText("");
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
                    Util.showAlterDialog(activity, "工号或者密码不正确", false, new StaffLisnner.OnClick() {

                        @Override
                        public void onClick(int position, View view) {
                        }
                    });
                }

                @Override
                public void doFail(String result) {
                    if (hud != null) {
                        hud.dismiss();
                    }
                    hud = null;
                    Util.showAlterDialog(activity, "网络异常", false, new StaffLisnner.OnClick() {

                        @Override
                        public void onClick(int position, View view) {
                        }
                    });
                }
            });
            try {
                String passWord = et_password.getText().toString();
                // The name and password are sent untrimmed, although the check above trims the
                // name. The version name can be null if the package lookup failed.
                async.execute(APIConstants.LOGIN_API + "System/loginT", JsonParamString.getRequestRegisterFace(et_userName.getText().toString(), passWord, getVersionName(getContext())));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
    //获取应用的版本名称
    public synchronized static String getVersionName(Context context) {
        // Stays null and is returned as null when the package info lookup throws, because any
        // Exception is caught.
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
