/*
 * Runs the second step of the password reset. It reads the phone, staff code and verification code
 * that the first step passes in its arguments. The user types a new password twice. When the two
 * match and are not blank, the password is posted with those three values to
 * "System/forgetPassword" through HttpService, and on success the activity's prePage is called. If
 * no phone was passed, the screen sends the user back to the first step. Touching the root layout
 * hides the soft keyboard.
 */
package cn.com.cymevan.epumping.staff.fragment.user;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.service.JsonParamString;
import cn.com.cymevan.epumping.staff.utils.HttpService;
import cn.com.cymevan.epumping.staff.utils.T;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 忘记密码2
 */
@ContentView(R.layout.fragment_login_forgotpassword2)
public class LoginFrogotPassword2Fragment extends BaseFragment {

    @ViewInject(R.id.fragment_login_forgotpassword2_et_password)
    private EditText et_password;

    @ViewInject(R.id.fragment_login_forgotpassword2_et_prenewpassWord)
    private EditText et_prenewpassWord;
    @ViewInject(R.id.fragment_login_forgotpassword2_main)
    private RelativeLayout et_main;

    /**
     * These three values are filled only from the fragment arguments in initData and stay null
     * until then.
     */
    private String vCode;
    private String phone;
    private String psnCode;

    @Override
    protected void init() {
        title = "修改密码";
        left = true;
    }


    @Override
    protected void updateTitle() {
        super.updateTitle();

        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("修改密码");
        builder.create().show();
    }

    @Override
    protected void initView() {

        // 这里来监听整个屏幕点击事件
        et_main.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes the touch, so the root layout handles the event only by
            // hiding the keyboard.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 获得InputMethodManager 输入法管理器，隐藏输入法
                InputMethodManager imm = (InputMethodManager)
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the decor view's window token, so the keyboard closes no matter which field
                // in the window has focus.
                imm.hideSoftInputFromWindow(activity.getWindow()
                        .getDecorView().getWindowToken(), 0);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // The arguments are read only when "phone" is present. psnCode and vCode are taken without
        // their own checks, so they may still be null.
        if (getArguments() != null && getArguments().getString("phone") != null) {
            phone = getArguments().getString("phone");
            psnCode = getArguments().getString("psnCode");
            vCode = getArguments().getString("vCode");
        }
        // Without a phone number the flow cannot go on, so the screen is replaced by the first
        // step.
        if (phone == null) {
            T.showShort(activity, "手机号未填！");
            ((MainFragmentActivity) activity).replaceFragment(new LoginFrogotPasswordFragment(), StackAnimType.LEFT);
        }
    }

    @Event(value = {R.id.fragment_login_forgotpassword2_txt_conmit})
    private void onConmitClick(View view) {
        // A blank or whitespace-only password is rejected before the two fields are compared.
        if (et_password.getText() == null || "".equals(et_password.getText().toString().trim())) {
            T.showShort(getActivity(), "请输入密码");
            return;
        }
        // Both fields are trimmed before the comparison, so "abc " and "abc" count as the same.
        if (!et_password.getText().toString().trim().equals(et_prenewpassWord.getText().toString().trim())) {
            T.showShort(getActivity(), "两次密码不一致");
            return;
        }

        conmitServiceData();
    }

    /**
     * 提交服务
     */
    private void conmitServiceData() {
        // Sends the trimmed password, the same value the match check used.
        String params = JsonParamString.forgetPassword(phone,psnCode,vCode,
                et_password.getText().toString().trim());
        HttpService.getHttpService().HttpPost("System/forgetPassword", params, new HttpCallback() {
            @Override
            public void doSuccess(String result) {
                T.showShort(activity, "修改成功");

                ((MainFragmentActivity) activity).prePage();
            }

            @Override
            public void doErry(String result) {
                T.showShort(activity, "发送失败");
            }

            @Override
            public void doFail(String result) {
                T.showShort(activity, "网络异常");
            }
        });
    }
}
