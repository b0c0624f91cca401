/*
 * Shows a searchable list of registered users tied to a phone number passed in by the caller. The
 * phone is read from the arguments in onCreate. initData builds the adapter and sends the first
 * request, and each search submitted from the keyboard repeats the request with the new text.
 * Every request asks for page 1 with a very large page size, so the whole result comes back at
 * once and the shown list is replaced rather than appended to.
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
import cn.com.cymevan.epumping.staff.projectmanage.adapter.RefereePsnLayAdapter1;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.RefereeRankResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.utils.LogsUtils;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.referee_psn_layout1)
public class RefereeRankPsnListFragment extends BaseFragment {

    @ViewInject(R.id.rcv_referee_psn)
    RecyclerView rcv_referee_psn;

    /**
     * Set once from the "Phone" argument in onCreate and sent unchanged with every request; if the
     * fragment has no arguments, getArguments() returns null and onCreate throws.
     */
    String Phone;
    @ViewInject(R.id.etSearchRefereePsn)
    EditText etSearchRefereePsn;
    /**
     * Starts empty so the first request is unfiltered, and changes only when the search key is
     * pressed.
     */
    private String search = "";

    RefereePsnLayAdapter1 adapter;

    @Override
    protected void init() {
        title = "引荐详情";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("注册用户清单");
        builder.setOnAppBarEventListener(new OnAppBarEventListener() {
            @Override
            public boolean onBackClick() {
                // Both back paths hand the same empty Bundle to sendResult, so the caller receives
                // no values from this screen.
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
        Phone = getArguments().getString("Phone");
    }

    @Override
    protected void initData() {
        // The adapter must exist before the request is sent, because the response callback fills
        // it and attaches it to the RecyclerView.
        adapter = new RefereePsnLayAdapter1(getContext());
        getRefereePsnDetails();
    }

    @Override
    protected void initView() {
        etSearchRefereePsn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action updates the filter and reloads; any other editor action
                // still reaches the keyboard-hiding code below.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = v.getText().toString();
                    getRefereePsnDetails();
                }
                InputMethodManager inputMethodManager =
                        (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Returning false leaves the event unconsumed, so the default handling of the
                // action also runs.
                return false;
            }
        });
    }

    private void getRefereePsnDetails() {
        String url = APIConstants.WORKING_HOURS_HOST + "getRegInviterDetail_AllT";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("Phone", Phone);
        params.addBodyParameter("Search", search);
        // Page 1 with a page size of 1000000 fetches the full list in one call; there is no paging
        // state, so a new search simply replaces the shown rows.
        params.addBodyParameter("PageIndex", "1");
        params.addBodyParameter("PageSize", "1000000");
        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " postBody = " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<RefereeRankResponse>(activity, showLoading()) {
            @Override
            public void onResponse(RefereeRankResponse response) {
                // A null value empties the adapter so that rows from a previous search do not stay
                // on screen.
                if (response.value != null) {
                    RefereeRankPsnListFragment.this.adapter.setList(response.value);
                } else {
                    RefereeRankPsnListFragment.this.adapter.clear();
                }
                // Setting the adapter after each response attaches it on the first reply and binds
                // it again on later ones.
                RefereeRankPsnListFragment.this.rcv_referee_psn.setAdapter(RefereeRankPsnListFragment.this.adapter);
            }
        });
    }

}
