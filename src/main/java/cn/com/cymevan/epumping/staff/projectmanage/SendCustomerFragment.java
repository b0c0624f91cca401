/*
 * Shows a project's scheme contacts as a selectable list and returns the selection to the previous
 * page. onCreate reads "proCode" and creates the adapter, and initView attaches it to the list and
 * starts the refresh spinner. initListener and initData both route to schemeContacts. The right
 * title button sends the adapter's selected items back under "list" and then goes back.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.SendCustomerAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.SchemeContactsResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.app.BaseFragment;
import com.selvenor.utils.LogsUtils;

import java.io.Serializable;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class SendCustomerFragment extends BaseFragment {

    private static final String TAG = "SendCustomerFragmentL";

    private String proCode;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SendCustomerAdapter adapter;

    public SendCustomerFragment() {
        super(R.layout.fragment_send_customer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key gives "", and with no arguments at all proCode stays null.
            proCode = getArguments().getString("proCode", "");
        }
        // Created here, before initView attaches it and before the confirm button can read its
        // selection.
        adapter = new SendCustomerAdapter();
    }

    @Override
    public void updateTitle() {
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder(MainFragmentActivity.Companion.getInstance());
        builder.setTitleTxt("选择客户");
        builder.setRightTxt("确定");
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public void onTxtRightClick() {
                super.onTxtRightClick();
                Bundle bundle = new Bundle();
                // The selection is cast to Serializable to go into the Bundle. getSelectList must
                // therefore return a Serializable list, or this cast throws.
                bundle.putSerializable("list", (Serializable) adapter.getSelectList());
                sendResult(bundle);
                MainFragmentActivity.Companion.getInstance().prePage();
            }
        });
        builder.create().show();
    }

    @Override
    public void initView() {
        // Without a root view nothing is bound. initListener relies on swipeRefreshLayout having
        // been assigned here.
        if (getRootView() == null) return;
        swipeRefreshLayout = getRootView().findViewById(R.id.swipeRefreshLayout);
        // The list view is looked up by an id from com.xm.videolibrary's R class.
        RecyclerView recyclerView = getRootView().findViewById(com.xm.videolibrary.R.id.recyclerView);

        // The spinner is shown from the start, and the same layout is handed to the request
        // callback in schemeContacts.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.xmRed);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // A pull re-runs the same request for the same project code.
        swipeRefreshLayout.setOnRefreshListener(this::schemeContacts);
    }

    @Override
    public void initData() {
        schemeContacts();
    }

    private void schemeContacts() {
        String url = APIConstants.WORKREPORTRECORD + "SchemeContacts";
        RequestParams params = new RequestParams(url);
        params.addParameter("ProCode", proCode);
        LogsUtils.e(TAG, "postBody = " + params.toJSONString() );
        x.http().post(params, new HttpResponseCallback<SchemeContactsResponse>(getContext(), swipeRefreshLayout) {
            @Override
            public void onResponse(SchemeContactsResponse result) {
                // Each response replaces the whole adapter list with result.value.
                adapter.setList(result.value);
            }
        });
    }
}
