/*
 * Lists login counts for users linked to an inviter, whose id arrives in the fragment arguments.
 * The adapter is created and the first request sent from initView, while initData does nothing. A
 * search entered on the keyboard stores the text and repeats the request. Every request asks for
 * page 1 with up to 10000 rows and replaces the displayed list with whatever comes back.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.inter.OnAppBarEventListener;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.RefereeRegisterAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.RefereeLoginTimeResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.utils.LogsUtils;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.referee_psn_register)
public class RefereeRegisterFragment extends BaseFragment {

    @ViewInject(R.id.rcv_referee_register)
    RecyclerView rcv_referee_register;

    RefereeRegisterAdapter adapter;

    /**
     * Read from the "inviterUserId" argument in onCreate and posted with every request; a fragment
     * created without arguments fails in onCreate.
     */
    String inviterUserId;
    @ViewInject(R.id.etSearchRefereeRegister)
    EditText etSearchRefereeRegister;
    /**
     * Empty on the first load, which gives the unfiltered list, and overwritten by the field's
     * text each time search is pressed.
     */
    private String search = "";
    private int curPage = 0;

    @Override
    protected void init() {
        title = "客户列表";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("登录次数列表");
        builder.setOnAppBarEventListener(new OnAppBarEventListener() {
            @Override
            public boolean onBackClick() {
                // Both back buttons pass an empty Bundle to sendResult and return false, so
                // neither path sends any values back to the caller.
                sendResult(new Bundle());
                return false;
            }

            @Override
            public void onBtnRightClick() {
            }

            @Override
            public boolean onBtnLeftClick() {
                sendResult(new Bundle());
                return false;
            }

            @Override
            public void onTxtRightClick() {
            }
        });
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inviterUserId = getArguments().getString("inviterUserId");
    }

    @Override
    protected void initView() {
        // Created before getRegisterLoginNum runs, because the response callback writes into this
        // adapter and then attaches it to the RecyclerView.
        adapter = new RefereeRegisterAdapter(getContext());
        getRegisterLoginNum();
        etSearchRefereeRegister.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action changes the filter and reloads; every editor action,
                // search or not, still hides the soft keyboard below.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = v.getText().toString();
                    getRegisterLoginNum();
                }
                InputMethodManager inputMethodManager =
                        (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Returning false does not consume the action, so its default handling continues.
                return false;
            }
        });
    }

    private void getRegisterLoginNum() {
        String url = APIConstants.WORKING_HOURS_HOST + "getLoginInviterDetail_All";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("inviterUserId", inviterUserId);
        params.addBodyParameter("Search", search);
        // PageIndex 1 with PageSize 10000 loads everything in a single page; no later page is ever
        // requested, so rows beyond the first 10000 matches are not shown.
        params.addBodyParameter("PageIndex", "1");
        params.addBodyParameter("PageSize", "10000");
        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " postBody = " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<RefereeLoginTimeResponse>(activity, showLoading()) {
            @Override
            public void onResponse(RefereeLoginTimeResponse response) {
                // A null value clears the adapter rather than leaving the previous search's rows.
                if (response.value != null) {
                    RefereeRegisterFragment.this.adapter.setList(response.value);
                } else {
                    RefereeRegisterFragment.this.adapter.clear();
                }
                // Called on every response, so the first reply attaches the adapter and later
                // replies bind it again.
                RefereeRegisterFragment.this.rcv_referee_register.setAdapter(RefereeRegisterFragment.this.adapter);
            }
        });
    }

    /**
     * Left empty because loading and listener setup already happen in initView.
     */
    @Override
    protected void initData() {
    }
}
