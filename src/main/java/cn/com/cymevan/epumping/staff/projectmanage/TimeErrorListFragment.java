/*
 * Lists abnormal clock-in records fetched from the getAbnormalRecordList endpoint, optionally
 * filtered by a search keyword, and opens the calibration screen for a tapped record.
 * getTimeErrorList posts the current keyword and hands the returned list to the adapter. It runs
 * on the first load, on pull-to-refresh and on the keyboard search action. A tap on an item copies
 * nine of its fields into a Bundle under the keys TimeErrorCheckFragment reads. The user then
 * moves to that screen only if their role name matches "车间主任". The right title text opens the
 * calibration history list.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.TimeErrorListAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.TimeErrorListBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.TimeErrorListResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.ui.RefreshLayout;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.time_error_list)
public class TimeErrorListFragment extends BaseFragment {

    private String TAG = "TimeErrorListFragment";
    @ViewInject(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @ViewInject(R.id.telf_etxtSearch)
    EditText etxtSearch; // 搜索框
    @ViewInject(R.id.telf_lvw)
    ListView lvw;
    TimeErrorListAdapter adapter;
    /**
     * search holds the keyword last submitted with the search action, not the live editor text.
     * Pull-to-refresh reuses it, and it starts empty for the first load.
     */
    String search = "";

    @Override
    protected void init() {
        title = "异常打卡记录";
        left = true;
        historyjob = true;
        txt_historyjob = "校准历史";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("异常打卡列表");
        builder.setRightTxt("校准记录");
        // Tapping the right title text opens TimeCheckHistoryListFragment whatever the user's
        // role.
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public void onTxtRightClick() {
                super.onTxtRightClick();
                //打开校准历史记录
                if (Constants.USER.getTpName().equalsIgnoreCase("车间主任")) {
                    ((MainFragmentActivity) activity).replaceFragment(new TimeCheckHistoryListFragment(), StackAnimType.LEFT);
                } else {
                    ((MainFragmentActivity) activity).replaceFragment(new TimeCheckHistoryListFragment(), StackAnimType.LEFT);
                }
            }
        });
        builder.create().show();
    }

    @Override
    protected void initView() {
        refreshLayout.setMoreData(false);
        // A pull-to-refresh reloads with the stored search keyword, so text typed but not
        // submitted is ignored.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTimeErrorList();
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_purple, android.R.color.holo_orange_light);
        // The adapter is created once here, and each getTimeErrorList response feeds it a new
        // list.
        adapter = new TimeErrorListAdapter(activity);
        lvw.setAdapter(adapter);
        lvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every value is read from the same adapter item at the tapped position. The keys,
                // including the spelling "idstrat", must match those read in
                // TimeErrorCheckFragment.initData.
                Bundle bundle = new Bundle();
                //传递DetailsIDStart
                bundle.putInt("idstrat", ((TimeErrorListBean) adapter.getItem(position)).DetailsIDStart);
                //传递DetailsIDEnd
                bundle.putInt("idend", ((TimeErrorListBean) adapter.getItem(position)).DetailsIDEnd);
                //传递StartTime
                bundle.putString("StartTime", ((TimeErrorListBean) adapter.getItem(position)).StartTime);
                //传递EndTime
                bundle.putString("EndTime", ((TimeErrorListBean) adapter.getItem(position)).EndTime);
                //传递psn_Name
                bundle.putString("psn_Name", ((TimeErrorListBean) adapter.getItem(position)).psn_Name);
                //传递psn_Code
                bundle.putString("psn_Code", ((TimeErrorListBean) adapter.getItem(position)).psn_Code);
                //传递pro_Code
                bundle.putString("pro_Code", ((TimeErrorListBean) adapter.getItem(position)).pro_Code);
                //传递CRCode
                bundle.putString("CRCode", ((TimeErrorListBean) adapter.getItem(position)).CRCode);
                //传递Process_Code
                bundle.putString("Process_Code", ((TimeErrorListBean) adapter.getItem(position)).Process_Code);
                // The fragment is built before the role check. Only when the user's tpName equals
                // "车间主任", ignoring case, is it shown. Otherwise a toast explains that only that
                // role may calibrate, and the fragment is dropped.
                TimeErrorCheckFragment fragment = new TimeErrorCheckFragment();
                fragment.setArguments(bundle);
                //仅车间主任可进入校准页面
                if (Constants.USER.getTpName().equalsIgnoreCase("车间主任")) {
                    ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
                } else {
                    Toast.makeText(activity, "仅车间主任有权校准", Toast.LENGTH_SHORT).show();
                }

            }
        });
        etxtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH updates search and reloads the list. The keyboard is
                // hidden for any editor action, and returning false leaves the default action
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = v.getText().toString();
                    getTimeErrorList();
                }
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        //初始化页面数据
        getTimeErrorList();
    }


    /**
     * 获取异常打卡列表
     */
    private void getTimeErrorList() {
        //根据接口信息拼接url
        String url = APIConstants.WORKING_HOURS_HOST + "getAbnormalRecordList";
        //创建请求对象
        RequestParams params = new RequestParams(url);
        //提交页面参数：搜索关键字
        params.addParameter("search", search);
        // HttpResponseCallback receives the activity and the refresh layout along with the
        // request. onResponse gets the parsed TimeErrorListResponse, and its value list becomes
        // the adapter's content for the current keyword.
        x.http().post(params, new HttpResponseCallback<TimeErrorListResponse>(activity, refreshLayout) {
            @Override
            public void onResponse(TimeErrorListResponse s) {
                //为列表添加数据
                adapter.setList(s.value);
                Log.i(TAG, "onResponse: " + s.value.toString());
            }
        });
    }
}
