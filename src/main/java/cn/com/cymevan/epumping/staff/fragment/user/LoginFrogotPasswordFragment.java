/*
 * Runs the first step of the password reset. The user enters a phone number, a staff code
 * (et_code, sent as psnCode) and a verification code (txt_code). The get-code button checks the
 * phone and staff code and posts them to "System/forgetPassword_GetVerCode". On success it
 * disables the button and starts a 60-second countdown on a background thread, which sends
 * messages to a Handler that updates the button and re-enables it at the end. The next button
 * checks all three fields, posts them to "System/checkCode" and, on success, passes them in a
 * Bundle to LoginFrogotPassword2Fragment. The success callback and the Handler share the codeState
 * flag.
 */
package cn.com.cymevan.epumping.staff.fragment.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.service.JsonParamString;
import cn.com.cymevan.epumping.staff.utils.HttpService;
import cn.com.cymevan.epumping.staff.utils.T;
import cn.com.cymevan.epumping.staff.utils.Util;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 忘记密码
 */
@ContentView(R.layout.fragment_login_forgotpassword)
public class LoginFrogotPasswordFragment extends BaseFragment {


    @ViewInject(R.id.fragment_login_forgotpassword_et_phone)
    private EditText et_phone;

    @ViewInject(R.id.fragment_login_forgotpassword_txt_anewGetCode)
    private TextView txt_anewGetCode;
    @ViewInject(R.id.fragment_login_forgotpassword_txt_code)
    private EditText txt_code;
    @ViewInject(R.id.fragment_login_forgotpassword_et_code)
    private EditText et_code;


    private String code;

    @Override
    protected void init() {
        title = "忘记密码";
        left = true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();

        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("忘记密码");
        builder.create().show();
    }

    @Override
    protected void initView() {

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                // Clears the verification code whenever the phone text is about to change, so a
                // code from one number is not submitted with another.
                txt_code.setText("");
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Event(value = {R.id.fragment_login_forgotpassword_txt_conmit, R.id.fragment_login_forgotpassword_txt_anewGetCode})
    private void onComitCLick(View view) {
        switch (view.getId()) {
            case R.id.fragment_login_forgotpassword_txt_conmit: //下一步
                // The code is checked on the server only when all three fields are filled in.
                if (isExists())
                    getVerificateVerificateCode();
                break;

            case R.id.fragment_login_forgotpassword_txt_anewGetCode://获取验证码
                // Repeats the first two checks of isExists but not the verification code check,
                // because that code is what this button requests.
                if (et_phone.getText() == null || "".equals(et_phone.getText().toString().trim())) {
                    T.showShort(getActivity(), "请输入手机号");
                    return;
                }
                if (et_code.getText() == null || "".equals(et_code.getText().toString())) {
                    T.showShort(getActivity(), "请输入工号");
                    return;
                }
                // codeState is false while a countdown runs, so taps in that time send no request.
                if (codeState) {
                    getServiceCode();
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // Sets the shared flag to true; LoginFragment sets it back to false.
        Constants.ISFINISH = true;
    }

    private boolean isExists() {
        if (et_phone.getText() == null || "".equals(et_phone.getText().toString().trim())) {
            T.showShort(getActivity(), "请输入手机号");
            return false;
        }
        // The staff code is not trimmed here, unlike the phone, so a value made only of spaces
        // passes.
        if (et_code.getText() == null || "".equals(et_code.getText().toString())) {
            T.showShort(getActivity(), "请输入工号");
            return false;
        }
        if (txt_code.getText() == null || "".equals(txt_code.getText().toString().trim())) {
            T.showShort(getActivity(), "请输入验证码");
            return false;
        }

        return true;
    }

    /**
     * Message ids for the handler: one per countdown tick, and one when the countdown ends.
     */
    private static final int CODE_IN = 101;
    private static final int CODE_END = 200;
    private boolean codeState = true;
    /**
     * A Handler built with no arguments binds to the Looper of the thread that creates the
     * fragment. Messages from the countdown thread are handled there, and that is where the button
     * is updated.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CODE_IN:
                    // msg.obj holds the boxed int of the remaining seconds, which the cast unboxes
                    // for the label.
                    txt_anewGetCode.setText((int) msg.obj + "秒后重新获取");
                    break;
                case CODE_END:
                    // The end of the countdown restores the button's text, clickability and color,
                    // and sets codeState again so a new code can be requested.
                    txt_anewGetCode.setText("重新获取验证码");
                    txt_anewGetCode.setClickable(true);
                    txt_anewGetCode.setBackgroundColor(activity.getResources().getColor(R.color.lblue));
                    codeState = true;
                    break;
            }
        }
    };

    private void startThread() {

        Thread thread = new Thread(new Runnable() {
            // Each new Runnable has its own counter, so every countdown starts from 60.
            private int time = 60;

            @Override
            public void run() {
                try {
                    // Trace: time goes from 60 to 59, "59" is sent at once, then one value a
                    // second down to "0" at about 59 s. The last sleep ends the loop, and CODE_END
                    // arrives about 60 s after the start.
                    while (time > 0) {
                        time--;
                        Message msg = new Message();
                        msg.obj = time;
                        msg.what = CODE_IN;
                        handler.sendMessage(msg);
                        Thread.sleep(1000);
                    }

                    Message msg = new Message();
                    msg.what = CODE_END;
                    handler.sendMessage(msg);


                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

        thread.start();
    }

    public void getServiceCode() {
        // The phone and staff code are sent untrimmed.
        String params = JsonParamString.getVerCode(et_phone.getText().toString(), et_code.getText().toString());
        HttpService.getHttpService().HttpPost("System/forgetPassword_GetVerCode", params, new HttpCallback() {
            @Override
            public void doSuccess(String result) {
                Log.i("dddddddddsssssd", "doErry: " + result);

                Util.showAlterDialog(activity, "验证码发送中", true);
                // The button is locked before the countdown starts, so repeated taps cannot
                // request another code.
                codeState = false;
                txt_anewGetCode.setClickable(false);
                // The grey background marks the locked state until CODE_END restores
                // R.color.lblue.
                txt_anewGetCode.setBackgroundColor(Color.parseColor("#EEEEEE"));
                startThread();
            }

            @Override
            public void doErry(String result) {
                Log.i("dddddddddd", "doErry: " + result);

                Util.showAlterDialog(activity, "验证码发送失败", false);
            }

            @Override
            public void doFail(String result) {
                Util.showAlterDialog(activity, "网络异常", false);
            }
        });
    }

    public void getVerificateVerificateCode() {
        // Only the verification code is trimmed; the phone and staff code go as typed.
        String params = JsonParamString.checkCode(et_phone.getText().toString(), et_code.getText().toString(), txt_code.getText().toString().trim());
        HttpService.getHttpService().HttpPost("System/checkCode", params, new HttpCallback() {
            @Override
            public void doSuccess(String result) {
                // The keys "phone", "psnCode" and "vCode" must match the ones
                // LoginFrogotPassword2Fragment reads. The vCode stored here is untrimmed, unlike
                // the value just checked.
                Bundle bundle = new Bundle();
                bundle.putString("phone", et_phone.getText().toString());
                bundle.putString("psnCode", et_code.getText().toString());
                bundle.putString("vCode", txt_code.getText().toString());

                LoginFrogotPassword2Fragment fragment = new LoginFrogotPassword2Fragment();
                fragment.setArguments(bundle);
                ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
            }

            @Override
            public void doErry(String result) {
                // A server error on checkCode is shown as a code mismatch.
                Util.showAlterDialog(activity, "验证码发送不一致", false);
            }

            @Override
            public void doFail(String result) {
                Util.showAlterDialog(activity, "网络异常", false);
            }
        });
    }
}
