/*
 * Shows the staff member's assigned jobs in a list that can be pulled at both ends, loading ten
 * jobs per page through HttpService from "MyProject/getProList". A pull-down (and the first
 * initData) resets pageIndex to 1 and replaces the list; a pull-up appends the next page, and
 * pageIndex advances after every successful response. Tapping a row's info view opens the job
 * details with the job passed as a Parcelable. Tapping its control view opens a dialog that
 * starts, pauses or finishes the job through the cleaning service. Each of those choices then
 * starts a list refresh after 1.5 seconds.
 */
package cn.com.cymevan.epumping.staff.fragment.staff;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.adapter.MyJobAdapter;
import cn.com.cymevan.epumping.staff.constants.Refresh;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.mode.MyJob;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.service.JsonParamString;
import cn.com.cymevan.epumping.staff.utils.HttpService;
import cn.com.cymevan.epumping.staff.utils.JsonAnalysis;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的工作
 */
@ContentView(R.layout.fragment_myjob)
public class MyJobFragment extends BaseFragment {

    @ViewInject(R.id.fragment_myjob_listview)
    private PullToRefreshListView listview;

    private MyJobAdapter adapter;
    private List<MyJob> list;
    /**
     * Next page to request, counted from 1; it is reset to 1 on pull-down and incremented after
     * each successful load.
     */
    private int pageIndex = 1;
    /**
     * Records which gesture started the current load; doSuccess reads it to decide whether to
     * clear the list before appending.
     */
    private Refresh refresh;

    /**
     * Sets the inherited title-bar fields; updateTitle applies the same title and right-hand text
     * again through the Builder.
     */
    @Override
    protected void init() {
        title = "我的工作";
        left = true;
        historyjob = true;
        txt_historyjob = "历史工作";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("我的工作");
        builder.setRightTxt("历史工作");
        // A tap on the right-hand text replaces this fragment with the history-job list, using the
        // left slide animation.
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public void onTxtRightClick() {
                super.onTxtRightClick();
                ((MainFragmentActivity) activity).replaceFragment(new MyHistoryJobFragment(), StackAnimType.LEFT);
            }
        });
        builder.create().show();
    }

    @Override
    protected void initView() {
        adapter = new MyJobAdapter(list, activity);
        listview.setAdapter(adapter);
        // The adapter reports the tapped subview and the row position; the position indexes the
        // list field directly.
        adapter.setClick(new StaffLisnner.OnClick() {
            @Override
            public void onClick(final int position, View v) {
                switch (v.getId()) {
                    case R.id.adapter_myjob_txt_info:
                        Bundle bundle = new Bundle();
                        // The key "myJobInfo" is the one the detail fragments read with
                        // getParcelable.
                        bundle.putParcelable("myJobInfo", (Parcelable) list.get(position));
                        MyJobInfoFragment info = new MyJobInfoFragment();
                        info.setArguments(bundle);
                        ((MainFragmentActivity) activity).replaceFragment(info, StackAnimType.LEFT);
                        break;
                    case R.id.adapter_myjob_Control: {
                        // The job is captured when the row is tapped, so the dialog acts on that
                        // job even if the list reloads while the dialog is open.
                        final MyJob myJob = list.get(position);

                        final Bundle bundle2 = new Bundle();
                        bundle2.putParcelable("myJobInfo", (Parcelable) list.get(position));
                        AlertDialog.Builder build = new AlertDialog.Builder(getActivity(), R.style.UppicDialog);
                        build.setTitle("控制当前维修状态");
                        // The index of the chosen item selects the action: 0 starts the job, 1
                        // pauses it and 2 finishes it.
                        build.setItems(new String[]{"开始项目 ", "暂停项目 ", "结束项目 "}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Casting to int before appending "" yields a plain integer
                                // string, e.g. 12 is sent as "12".
                                String id = (int) myJob.getID() + "";
                                String orderType = myJob.getTypeCode();//订单类型

                                String urlPouseandfinsh = "http://203.0.113.10:18701/Web/CleaningService.asmx/" + "CleaningPauseOrFinish";//提交暂停完成
                                switch (which) {
                                    case 0:
                                        // Starting the job uses its own endpoint and sends the id
                                        // under "ids", whereas pause and finish share one endpoint
                                        // and send "id".
                                        String url = "http://203.0.113.10:18701/Web/CleaningService.asmx/" + "CleaningSubmitStart";  //服务地址，用来开始项目
                                        controlStartWork(url, id, orderType);
                                        // For order type "14", the test report page is opened at
                                        // once with the same job bundle, without waiting for the
                                        // start request to answer.
                                        if (orderType.equals("14")) {
                                            MyTestReportFragment info = new MyTestReportFragment();
                                            info.setArguments(bundle2);
                                            ((MainFragmentActivity) activity).replaceFragment(info, StackAnimType.LEFT);
                                        }
                                        // The delayed refresh is not tied to the request
                                        // callbacks, so it fires after 1.5 s whether or not the
                                        // server has replied yet.
                                        delayReflash();
                                        break;
                                    case 1:
                                        // The op value "1" means pause and "2" means finish;
                                        // controlWork picks its toast text from the same value.
                                        controlWork(urlPouseandfinsh, id, "1", orderType);
                                        delayReflash();
                                        break;
                                    case 2:
                                        controlWork(urlPouseandfinsh, id, "2", orderType);
                                        delayReflash();
                                        break;
                                }
                            }
                        });
                        build.show();
                        break;
                    }
                }
            }
        });
        // BOTH enables both gestures: pull-down reloads from page 1, and pull-up fetches the next
        // page.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = Refresh.PULLDOWN;
                pageIndex = 1;
                getUserInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up keeps the current pageIndex. After the first load, pageIndex is 2, so
                // the first pull-up requests page 2 and appends it.
                refresh = Refresh.PULLUP;
                getUserInfo();
            }
        });
    }

    @Override
    protected void initData() {
        // The list is created and loaded only on the first call; when the fragment is shown again
        // with a list already present, no request is made.
        if (list == null) {
            list = new ArrayList<>();
            refresh = Refresh.PULLDOWN;
            pageIndex = 1;
            getUserInfo();
        }
    }

    private void getUserInfo() {
        // Builds the request body for page pageIndex with a page size of 10.
        String json = JsonParamString.getMyjob("normal", pageIndex, 10);
        HttpService.getHttpService().HttpPost( "MyProject/getProList", json, new HttpCallback() {
            @Override
            public void doSuccess(String data) {
                Log.i("-----request------", data);
                List<MyJob> mList = JsonAnalysis.getInstance().getMyJobList(data);
                Log.e("TAG", list.toString());
                // Pull-down replaces the contents, and pull-up appends them. The refresh field
                // must therefore be set before each call to getUserInfo.
                if (refresh == Refresh.PULLDOWN) {
                    list.clear();
                }
                // The counter advances even when the page is empty, so each further pull-up asks
                // for a later page.
                pageIndex++;
                list.addAll(mList);
                Log.e("TAG", list.toString());
                adapter.notifyDataSetChanged();
                // The notice appears only when the raw response is exactly "[]"; by then the empty
                // page has already been merged, so a pull-down clears the list.
                if (data.equals("[]")) {
                    Util.showAlterDialog(activity, "暂未分配新的工作", true);
                }
            }

            @Override
            public void doErry(String data) {
                // The error and failure callbacks end the refresh animation themselves, because
                // doSuccess does not.
                Util.showAlterDialog(activity, "暂无分配工作，请稍候查看", false);
                Log.i("----", "doErry: " + data);
                listview.onRefreshComplete();
            }

            @Override
            public void doFail(String errorMessage) {
                Util.showAlterDialog(activity, "网络异常", false);
                listview.onRefreshComplete();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // This ends the refresh animation on a successful response, after the base
                // callback has handled the result.
                listview.onRefreshComplete();
            }
        });
    }

    //对工作的控制
    private void controlWork(final String url, final String id, final String opid, final String YM) {   //控制开始暂停完成
        //设置Params
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("id", id);
        params.addBodyParameter("op", opid);
        params.addBodyParameter("orderType", YM);
        //发起POST请求
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("ssssssssscon", "onSuccess: " + result);
                Toast.makeText(activity, "1".equals(opid) ? "暂停成功.\n继续施工,请点击开始项目" : " 项目完成", 1000).show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("ssssssssscon", "onError: " + ex);
                // A failed pause or finish request is reported to the user as a network error.
                Toast.makeText(activity, "网络异常", 1000).show();

            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.i("ssssssssscon", "vcccccc: ");
            }

            @Override
            public void onFinished() {
                Log.i("ssssssssscon", "onFinished: ");
            }
        });
    }

    //提交开始项目
    private void controlStartWork(final String urlstart, final String checkID, final String YM) {
        RequestParams params1 = new RequestParams(urlstart);
        params1.addBodyParameter("ids", checkID);
        params1.addBodyParameter("orderType", YM);
        x.http().post(params1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                        Toast.makeText(activity, "项目启动成功! ", 1000).show();
                        Log.i("ssssssssscon", "onSuccess: " + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("ssssssssscon", "onError: " + ex);

            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.i("ssssssssscon", "vcccccc: ");
            }

            @Override
            public void onFinished() {
                Log.i("ssssssssscon", "onFinished: ");
            }
        });
    }

    /**
     * A new Handler created on the calling thread, here the UI thread, runs setRefreshing(true)
     * 1500 ms later to start a refresh of the list.
     */
    public void delayReflash() {
        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                listview.setRefreshing(true);
            }
        }, 1500);
    }
}
