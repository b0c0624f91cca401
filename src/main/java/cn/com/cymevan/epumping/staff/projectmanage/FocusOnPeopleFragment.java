/*
 * Lists the followers of one project, identified by the ProCode argument, and lets the user add or
 * remove them. getFollower posts the token and project code and hands the returned list to
 * FollowerAdapter. It runs on first load, on pull-to-refresh, after a delete, and when the add
 * page returns with REFRESH_REQUEST_CODE. The floating button opens ProjectFollowerAddFragment
 * with this fragment's arguments, and a long press asks for confirmation before removing that
 * follower.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.FollowerAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.FollowerBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.FollowerResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.app.BaseFragment;
import com.selvenor.app.LoadingFragment;
import com.selvenor.domain.response.CommonResponse;

import java.util.Objects;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class FocusOnPeopleFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private FollowerAdapter adapter;
    /**
     * Request code set on the add page as its target code; onActivityResult refreshes only when
     * the returned code matches it.
     */
    private static final int REFRESH_REQUEST_CODE = 6606;


    /**
     * Project code from the arguments; "" when the key is missing, null when there are no
     * arguments at all.
     */
    private String proCode;

    public FocusOnPeopleFragment() {
        super(R.layout.fragment_focus_people);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here, before initView attaches it to the RecyclerView and before
        // any response fills it.
        adapter = new FollowerAdapter();
        if (getArguments() != null) {
            proCode = getArguments().getString("ProCode", "");
        }
    }

    @Override
    public void updateTitle() {
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder(MainFragmentActivity.Companion.getInstance());
        builder.setTitleTxt("关注人");
        builder.create().show();
    }

    @Override
    public void initView() {
        if (getRootView() == null) return;
        swipeRefreshLayout = getRootView().findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = getRootView().findViewById(R.id.recyclerView);
        // The spinner starts on so it shows during the first load started by initData.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.xmRed);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Relies on initView having found swipeRefreshLayout; if the root view was null there,
        // this field is still null here.
        swipeRefreshLayout.setOnRefreshListener(() -> getFollower());
        Objects.requireNonNull(getRootView()).findViewById(R.id.floatingActionButton).setOnClickListener(view -> {
            ProjectFollowerAddFragment mFragment = new ProjectFollowerAddFragment();
            // The add page gets the same arguments, so it sees the same ProCode.
            mFragment.setArguments(getArguments());
            mFragment.setTargetFragment(this, REFRESH_REQUEST_CODE);
            MainFragmentActivity.Companion.getInstance().replaceFragment(mFragment, StackAnimType.LEFT);
        });
       adapter.setOnItemLongClickListener((parent, view, position, id) -> {
           // Does nothing when no list has loaded yet; otherwise the follower at the pressed
           // position is passed to delFollower.
           if (adapter.mList ==null)return false;
           delFollower(adapter.mList.get(position));
           return false;
       });
    }

    @Override
    public void initData() {
        getFollower();
    }

    final void getFollower() {
        String URL = APIConstants.WORKING_HOURS_HOST + "WH_Follower";
        RequestParams params = new RequestParams(URL);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("ProCode", proCode);
        params.addParameter("Search", "");
        // The refresh layout is passed to the callback along with the context; a reply replaces
        // the whole adapter list with response.value.
        x.http().post(params, new HttpResponseCallback<FollowerResponse>(getContext(), swipeRefreshLayout) {
            @Override
            public void onResponse(FollowerResponse response) {
                adapter.setList(response.value);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        super.onActivityResult(requestCode, data);
        // Turns the spinner on again before reloading, since the add page may have added a
        // follower.
        if (requestCode == REFRESH_REQUEST_CODE) {
            swipeRefreshLayout.setRefreshing(true);
            getFollower();
        }

    }

    private void delFollower(FollowerBean mbean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainFragmentActivity.Companion.getInstance());
        builder.setIcon(R.drawable.gantanhao);
        builder.setMessage("确定移除关注人" + mbean.UserName + "？");
        builder.setNegativeButton("取消", null);
        // The delete request is only posted from the positive button; the negative button just
        // closes the dialog.
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            String URL = APIConstants.WORKING_HOURS_HOST + "WH_DelFollower";
            RequestParams params = new RequestParams(URL);
            params.addParameter("UserID", mbean.UserID);
            params.addParameter("ProCode", proCode);
            // Sends UserID and ProCode, shows the server's message from response.value, then
            // reloads the list so the removed follower disappears.
            x.http().post(params, new HttpResponseCallback<CommonResponse>(getContext(), LoadingFragment.getInstance(), getChildFragmentManager()) {
                @Override
                public void onResponse(CommonResponse response) {
                    toast(response.value);
                    getFollower();
                }
            });
        });
        builder.show();
    }

}
