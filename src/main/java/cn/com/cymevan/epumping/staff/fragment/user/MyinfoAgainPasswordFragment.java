/*
 * Lets a logged-in user change their password. The commit button runs isExists to check the three
 * fields, and only when that passes does doPwdCheck post the old and new passwords to
 * System/changePassword through HttpService. Success returns to the previous page; a server
 * rejection or network failure only shows a toast. Touching the background hides the soft
 * keyboard.
 */
package cn.com.cymevan.epumping.staff.fragment.user;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.service.JsonParamString;
import cn.com.cymevan.epumping.staff.utils.HttpService;
import cn.com.cymevan.epumping.staff.utils.T;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_myinfo_againpassword)
public class MyinfoAgainPasswordFragment extends BaseFragment {
    @ViewInject(R.id.fragment_login_forgotpassword_mian)
    private RelativeLayout main;
    @ViewInject(R.id.fragment_login_forgotpassword_et_oldpassword)
    private EditText et_oldpwd;
    @ViewInject(R.id.fragment_login_forgotpassword_et_newpassword)
    private EditText et_newpassword;
    @ViewInject(R.id.fragment_login_forgotpassword_et_prenewpassWord)
    private EditText et_prenewpassWord;

    @Override
    protected void init() {
        title = "修改密码";
        left = true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        new MainFragmentActivity.Builder((MainFragmentActivity) activity).setTitleTxt("修改密码").create().show();
    }

    @Override
    protected void initView() {
        // Returning true consumes the touch on the root layout once the keyboard is hidden.
        main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideInputMethod();
                return true;
            }
        });
    }
    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard closes whichever field has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }


    @Override
    protected void initData() {

    }

    @Event(R.id.fragment_login_forgotpassword_conmit)
    private void onConmitClick(View view) {

        if (isExists()) {

            doPwdCheck();

        }
    }

    /**
     * 提交的信息验证
     */
    private boolean isExists() {
        // Checks run in order (old, new, then match) and stop at the first failure with its own
        // toast; trimming makes a field of only spaces count as empty.
        if (et_oldpwd.getText() == null || "".equals(et_oldpwd.getText().toString().trim())) {
            T.showShort(activity, "旧密码不能为空");
            return false;
        } else if (et_newpassword.getText() == null || "".equals(et_newpassword.getText().toString().trim())) {
            T.showShort(activity, "新密码不能为空");
            return false;
        }else if(et_prenewpassWord.getText()==null||!et_prenewpassWord.getText().toString().equals(et_newpassword.getText().toString().trim())){
            T.showShort(activity, "两次输入的密码不一致");
            return false;
        }
        return true;
    }

    private void conmitServiceUpdataPwd() {

            ((MainFragmentActivity) activity).prePage();

    }

    // 提交修改密码请求，成功后返回上一页
    private void doPwdCheck() {
        // Sends the raw field text, so surrounding spaces reach the server even though validation
        // trimmed them.
        String string = JsonParamString.sendAgainpwd(et_oldpwd.getText().toString(),et_newpassword.getText().toString());
        HttpService.getHttpService().HttpPost("System/changePassword", string, new HttpCallback() {
            @Override
            public void doSuccess(String result) {
                // Going back with prePage happens only after the server accepts the change.
                T.showShort(activity, "修改成功");
                ((MainFragmentActivity) activity).prePage();
            }

            @Override
            public void doErry(String result) {
                // A server rejection logs the response body and keeps the user on this page.
                T.showShort(activity, "修改失败");
                Log.e("TAG",result);
            }

            @Override
            public void doFail(String message) {
                T.showShort(activity, "网络异常");
            }
        });
    }

}
