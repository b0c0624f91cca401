/*
 * Lists calibration records with a keyword search and pull-to-refresh. getTimeErrorList posts the
 * current search to getCalibrationRecord and replaces the adapter's rows with response.value.
 * initData, the refresh listener and the keyboard search action all call it and share the `search`
 * field, so a pull-to-refresh repeats the last submitted search.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.TimeCheckHistoryListAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.TimeCheckHistoryListResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.ui.RefreshLayout;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 时间检定历史记录
 */

@ContentView(R.layout.timecheckhistory_list)
public class TimeCheckHistoryListFragment extends BaseFragment {

    @ViewInject(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @ViewInject(R.id.telf_lvw)
    ListView lvw;

    @ViewInject(R.id.telf_etxtSearch)
    EditText etxtSearch;

    TimeCheckHistoryListAdapter adapter;
    private String TAG = "TimeErrorListFragment";

    /**
     * Starts empty, so the first load sends an empty search.
     */
    String search = "";


    @Override
    protected void init() {
        title = "校准记录";

        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("校准记录");
        builder.setRightTxt("");
        // The right-hand text is blank, and the listener only defers to AppBarEventManager's
        // default behaviour.
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public void onTxtRightClick() {
                super.onTxtRightClick();
            }
        });
        builder.create().show();
    }


    @Override
    protected void initView() {

        refreshLayout.setMoreData(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads with the current `search`, not the text currently typed in the box.
                getTimeErrorList();
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_purple,
                android.R.color.holo_orange_light);
        adapter = new TimeCheckHistoryListAdapter(activity);
        lvw.setAdapter(adapter);

        etxtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action stores the typed text and reloads. The keyboard is hidden
                // on any editor action, and returning false keeps default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = v.getText().toString();
                    getTimeErrorList();
                }
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        getTimeErrorList();

    }

    private void getTimeErrorList() {

        String url = APIConstants.WORKING_HOURS_HOST + "getCalibrationRecord";
        RequestParams mRequestParams = new RequestParams(url);

        // Search goes out as a plain parameter named "search", not inside a ParameterJson array
        // like the profit requests.
        mRequestParams.addParameter("search", search);
        x.http().post(mRequestParams,
                new HttpResponseCallback<TimeCheckHistoryListResponse>(activity, refreshLayout) {
                    @Override
                    public void onResponse(TimeCheckHistoryListResponse response) {
                        // Replaces the list with the server's records for this search; the log
                        // line after it calls toString on value.
                        adapter.setList(response.value);
                        Log.i(TAG, "onResponse: " + response.value.toString());
                    }
                });
    }
}
