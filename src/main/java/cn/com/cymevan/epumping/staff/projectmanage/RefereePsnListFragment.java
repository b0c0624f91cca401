/*
 * Shows the detail list for one inviter, fetched from getRegInviterDetail_All and optionally
 * narrowed by a search text. onCreate reads inviterUserId from the fragment arguments, initData
 * builds the adapter and runs the first request, and each keyboard search reruns it with the new
 * text. The adapter is attached to the RecyclerView only inside the response handler, so the list
 * stays empty until a reply arrives. Leaving through the app bar's left or back button hands an
 * empty Bundle to sendResult.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Context;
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
import cn.com.cymevan.epumping.staff.projectmanage.adapter.RefereePsnLayAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.RefereeResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.utils.LogsUtils;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.referee_psn_layout)
public class RefereePsnListFragment extends BaseFragment {

    @ViewInject(R.id.rcv_referee_psn)
    RecyclerView rcv_referee_psn;

    @ViewInject(R.id.etSearchRefereePsn)
    EditText etSearchRefereePsn;

    RefereePsnLayAdapter adapter;

    private String search = "";
    /**
     * Read once from the arguments in onCreate and sent with every request; nothing here changes
     * it afterwards.
     */
    String inviterUserId;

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
        builder.setTitleTxt("新增人数详情");
        // The right-side button and text handlers do nothing.
        builder.setOnAppBarEventListener(new OnAppBarEventListener() {
            @Override
            public void onBtnRightClick() {

            }

            @Override
            public void onTxtRightClick() {

            }

            @Override
            public boolean onBtnLeftClick() {
                // Left and back both send the same empty Bundle, so the caller gets a result with
                // no data; false is returned to the app bar listener.
                sendResult(new Bundle());
                return false;
            }

            @Override
            public boolean onBackClick() {
                sendResult(new Bundle());
                return false;
            }
        });
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle.
        inviterUserId = getArguments().getString("inviterUserId");
    }

    @Override
    protected void initData() {
        // The adapter must exist before getRefereePsnDetails runs, because the response handler
        // fills it and then attaches it.
        adapter = new RefereePsnLayAdapter(getContext());
        getRefereePsnDetails();
    }

    @Override
    protected void initView() {
        etSearchRefereePsn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action stores the text and reloads; the keyboard is hidden for
                // every action, and returning false leaves default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = v.getText().toString();
                    getRefereePsnDetails();
                }
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).
                        hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
    }

    //获取引荐人详细列表
    private void getRefereePsnDetails() {

        String url = APIConstants.WORKING_HOURS_HOST + "getRegInviterDetail_All";

        RequestParams params = new RequestParams(url);
        params.addBodyParameter("inviterUserId", inviterUserId);
        params.addBodyParameter("Search", search);
        // Requests page 1 with a page size of 1000000, so a single page can hold up to that many
        // rows.
        params.addBodyParameter("PageIndex", "1");
        params.addBodyParameter("PageSize", "1000000");


        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " postBody = " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<RefereeResponse>(activity, showLoading()) {
            @Override
            public void onResponse(RefereeResponse response) {
                if (response.value != null) {
                    adapter.setList(response.value);
                } else {
                    adapter.clear();
                }
                // The adapter is attached after its list is updated; later responses set the same
                // adapter again.
                rcv_referee_psn.setAdapter(adapter);
            }

        });

    }
}
