/*
 * Shows the supplement-question-bank screen: it sets the app-bar title, plus a right-hand text
 * that opens KnowaddHistoryfg. It loads how many knowledge points were approved this month and
 * maps each of ten buttons to AddTiActivity with a type code. That code travels as the questype
 * extra, and AddTiActivity sends it unchanged as str_type.
 */
package cn.com.cymevan.epumping.staff.examactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.Class.Numknowsched;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.exam_typefg)
public class AddTypefg extends BaseFragment {
    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        // Sets fields declared in BaseFragment; updateTitle also applies the same title and right
        // text directly to the activity's app bar.
        title = "补充题库";
        left = true;
        historyjob = true;
        txt_historyjob = "提交记录";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // Requires the host activity to be a MainFragmentActivity; the cast throws
        // ClassCastException otherwise.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("补充题库");
        builder.setRightTxt("提交记录");
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public void onTxtRightClick() {
                // A tap on the right text replaces this fragment with the submission history,
                // using the LEFT animation.
                super.onTxtRightClick();
                ((MainFragmentActivity) activity).replaceFragment(new KnowaddHistoryfg(), StackAnimType.LEFT);
            }
        });
        builder.create().show();
    }

    @Override
    protected void initData() {

        // Only starts the count request; the text appears when onSuccess runs.
        getlastTime();
    }

    @ViewInject(R.id.checked_num)
    private TextView checked_num;
    Bundle bundle = new Bundle();

    //点击事件
    @Event({R.id.button, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10})
    private void doEventClick(View view) {
        // button to button9 send the types "1" to "9", and button10 sends "11"; each tap starts a
        // new AddTiActivity.
        switch (view.getId()) {
            case R.id.button:
                startActivity(new Intent(activity, AddTiActivity.class).putExtra("questype", "1"));
                break;
            case R.id.button2:
                startActivity(new Intent(activity, AddTiActivity.class).putExtra("questype", "2"));
                break;
            case R.id.button3:
                startActivity(new Intent(activity, AddTiActivity.class).putExtra("questype", "3"));
                break;
            case R.id.button4:
                startActivity(new Intent(activity, AddTiActivity.class).putExtra("questype", "4"));
                break;
            case R.id.button5:
                startActivity(new Intent(activity, AddTiActivity.class).putExtra("questype", "5"));
                break;
            case R.id.button6:
                startActivity(new Intent(activity, AddTiActivity.class).putExtra("questype", "6"));
                break;
            case R.id.button7:
                startActivity(new Intent(activity, AddTiActivity.class).putExtra("questype", "7"));
                break;
            case R.id.button8:
                startActivity(new Intent(activity, AddTiActivity.class).putExtra("questype", "8"));
                break;
            case R.id.button9:
                startActivity(new Intent(activity, AddTiActivity.class).putExtra("questype", "9"));
                break;

            case R.id.button10:
                startActivity(new Intent(activity, AddTiActivity.class).putExtra("questype", "11"));
                break;

        }

    }

    private void getlastTime() {
        String url = APIConstants.EMP_TEST_HOST + "getKnowledgePointNum";//网络连接
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());//Token验证
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // Reads the count through Numknowsched.getValue() and writes it into checked_num;
                // for example, a value of 5 shows 本月审核通过5条知识点.
                Numknowsched num = gson.fromJson(result, Numknowsched.class);
                int tim = num.getValue();
                checked_num.setText("本月审核通过" + tim + "条知识点");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Util.showAlterDialog(activity, "网络异常", false);
            }

            @Override
            public void onFinished() {
            }
        });

    }



}
