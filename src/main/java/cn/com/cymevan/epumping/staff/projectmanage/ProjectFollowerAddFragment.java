/*
 * Lets the user pick a person to add as a follower of one project. The project code arrives as the
 * "ProCode" argument in onCreate. initView binds the search box, the SwipeRefreshLayout and the
 * list; initListener wires pull-to-refresh, the search key and item taps; initData loads the first
 * candidate list. Tapping a row asks for confirmation and then posts the add request with the
 * stored project code. A successful add sets isRefresh, which makes the back and left buttons send
 * a result Bundle before leaving.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.FollowerAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.FollowerBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.FollowerResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.app.BaseFragment;
import com.selvenor.app.LoadingFragment;
import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.LogsUtils;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 添加项目关注人
 */
public class ProjectFollowerAddFragment extends BaseFragment {
    private EditText etxtSearch;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in onCreate, so it exists before initView attaches it to the list and initListener
     * registers the item click handler.
     */
    private FollowerAdapter adapter;
    /**
     * Stays null if the fragment has no arguments and is "" when the arguments lack the key; it is
     * sent unchanged as proCode when adding.
     */
    private String proCode;
    /**
     * Becomes true after any successful add and is never reset here, so every later exit from this
     * page through these buttons sends the result.
     */
    boolean isRefresh = false;
    String TAG = "addFollower";

    public ProjectFollowerAddFragment() {
        super(R.layout.fragment_project_follower_add);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new FollowerAdapter();
        if (getArguments() != null) {
            proCode = getArguments().getString("ProCode", "");
        }
    }

    @Override
    public void updateTitle() {
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder(MainFragmentActivity.Companion.getInstance());
        builder.setTitleTxt("添加关注人")
                .setOnAppBarEventListener(new AppBarEventManager() {
                    @Override
                    public boolean onBtnLeftClick() {
                        // Returning true consumes the click after prePage() has already left the
                        // page; without an add, the base behaviour handles navigation.
                        if (isRefresh) {
                            sendResult(new Bundle());
                            MainFragmentActivity.Companion.getInstance().prePage();
                            return true;
                        }
                        return super.onBtnLeftClick();
                    }

                    @Override
                    public boolean onBackClick() {
                        // Hardware back follows the same rule as the left button, so both exits
                        // report a change the same way.
                        if (isRefresh) {
                            sendResult(new Bundle());
                            MainFragmentActivity.Companion.getInstance().prePage();
                            return true;
                        }
                        return super.onBackClick();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void initView() {
        // With no root view nothing is bound. initListener and getFollower read these fields, so
        // they depend on this having run with a view.
        if (getRootView() == null) {
            return;
        }
        etxtSearch = getRootView().findViewById(R.id.etxtSearch);
        swipeRefreshLayout = getRootView().findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = getRootView().findViewById(com.xm.videolibrary.R.id.recyclerView);
        // The spinner is shown up front to cover the first load started by initData; the same
        // layout is then handed to the request callback.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.xmRed);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> getFollower());
        // The position indexes adapter.mList directly; the null check covers taps that come before
        // any list has arrived.
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            if (adapter.mList == null)
                return;
            addFollower(adapter.mList.get(position));
        });
        // Only the search action triggers a reload, but the keyboard is hidden for every editor
        // action. Returning false leaves the event unhandled, so default IME handling still runs.
        etxtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getFollower();
            }
            InputMethodManager imm = (InputMethodManager) MainFragmentActivity.Companion.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            return false;
        });
    }

    @Override
    public void initData() {
        getFollower();
    }

    private void getFollower() {
        // Each call re-queries with the current search text, and the response replaces the
        // adapter's whole list.
        String mUrl = APIConstants.WORKING_HOURS_HOST + "WH_Follower";
        RequestParams requestParams = new RequestParams(mUrl);
        requestParams.addBodyParameter("token", Constants.USER.getToken());
        requestParams.addBodyParameter("ProCode", "");
        requestParams.addParameter("Search", etxtSearch.getText().toString());
        x.http().post(requestParams, new HttpResponseCallback<FollowerResponse>(getContext(), swipeRefreshLayout) {
            @Override
            public void onResponse(FollowerResponse response) {
                adapter.setList(response.value);

            }
        });
    }

    private void addFollower(FollowerBean bean) {
        // In the confirmation dialog, cancel does nothing and confirm posts the add request; the
        // message names the chosen user.
        AlertDialog.Builder dialog = new AlertDialog.Builder(MainFragmentActivity.Companion.getInstance());
        dialog.setIcon(R.drawable.gantanhao);
        dialog.setMessage("确定将" + bean.UserName + "加入此项目的关注人？");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("确定", (dialog1, which) -> {
            String mUrl = APIConstants.WORKING_HOURS_HOST + "WH_AddFollower";
            RequestParams requestParams = new RequestParams(mUrl);
            requestParams.addParameter("token", Constants.USER.getToken());
            // The chosen user's ID is sent as jsondata, together with the project code taken from
            // the arguments.
            requestParams.addParameter("jsondata", bean.UserID);
            requestParams.addParameter("proCode", proCode);
            LogsUtils.longLog(TAG, "url = " + mUrl);
            x.http().post(requestParams, new HttpResponseCallback<CommonResponse>(getContext(), LoadingFragment.getInstance(), getChildFragmentManager()) {
                @Override
                public void onResponse(CommonResponse response) {
                    // On success the server's message is toasted and isRefresh is set, so leaving
                    // this page later reports the change; repeated adds simply keep it true.
                    toast(response.value);
                    isRefresh = true;
                }
            });
        });
        dialog.show();
    }
}
