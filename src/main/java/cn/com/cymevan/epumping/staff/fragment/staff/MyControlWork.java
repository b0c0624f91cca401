/*
 * Lists the worker's assigned jobs for photo upload in a pull-to-refresh list that loads pages
 * from the server. initData creates the list once, loads the first page and asks for camera
 * permission; initView attaches the adapter, wires a tap on a row to a stage dialog and wires both
 * refresh gestures to getUserInfo. The gestures and the network callback share the refresh kind
 * and pageIndex: a gesture sets them, then getUserInfo sends pageIndex and its success handler
 * either replaces or extends the list and advances the page. The list is changed in place and
 * never reassigned after creation, so an adapter holding that same list sees each change after
 * notifyDataSetChanged.
 */
package cn.com.cymevan.epumping.staff.fragment.staff;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.adapter.MyJobCameraAdapter;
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

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * xUtils inflates fragment_myjob as this fragment's layout and injects the pull-to-refresh list
 * view by id.
 */
@ContentView(R.layout.fragment_myjob)
public class MyControlWork extends BaseFragment {
    @ViewInject(R.id.fragment_myjob_listview)
    private PullToRefreshListView listview;
    /**
     * Stays null until the first initData, so the null check there also stops a repeat first load
     * when the fragment's data is initialised again.
     */
    private List<MyJob> list;
    private MyJobCameraAdapter adapter;
    //刷新的种类
    private Refresh refresh;
    //    刷新的页数
    private int pageIndex = 1;
    private String proID;
    private int listProId;
    private String OrderCode;
    private String TypeCode;
    private String TypeName;

    @Override
    protected void init() {
        title = "拍照上传";
        left = true;
        //取消历史页面的显示
        historyjob = false;
        txt_historyjob = "----";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // Rebuilds the host app bar each time the title is refreshed; tapping the right text
        // replaces this screen with the history fragment using the LEFT stack animation.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("拍照上传");
        builder.setRightTxt("----");
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public void onTxtRightClick() {
                super.onTxtRightClick();
                //历史页面的点击事件
                ((MainFragmentActivity) activity).replaceFragment(new MyHistoryJobFragment(), StackAnimType.LEFT);
            }
        });
        builder.create().show();

    }

    @Override
    protected void initView() {

        // The adapter is built from whatever the list field holds at this moment; the tap callback
        // below indexes list by the same position the adapter reports.
        adapter = new MyJobCameraAdapter(list, activity);
        listview.setAdapter(adapter);
        adapter.setClick(new StaffLisnner.OnClick() {
            @Override
            public void onClick(int position, View view) {
                // Location permission is checked on every tap; requestPermissions only starts an
                // asynchronous prompt with request code 1, so the dialog below opens whether or
                // not access is granted.
                int permission = ContextCompat.checkSelfPermission(getActivity(),
                        android.Manifest.permission.ACCESS_COARSE_LOCATION);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION,},1);
                }

                // The tapped row's codes are copied into fields before the dialog opens, so they
                // always hold the most recently tapped job.
                proID = list.get(position).getItemCode();
                OrderCode = list.get(position).getOrderCode();
                TypeCode = list.get(position).getTypeCode();
                TypeName = list.get(position).getTypeName();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.UppicDialog);
//                    对话框的信息内容样式
                builder.setTitle("选择当前维修状态");
                // which is the index of the tapped option, 0 to 2 for the three labels; each
                // branch only shows a toast, and default catches any other index.
                builder.setItems(new String[]{"开始项目 ", "暂停项目 ", "结束项目 "}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), CameraActivity.class);
                        switch (which) {
                            case 0:
                                Toast.makeText(activity, "项目开始", Toast.LENGTH_SHORT).show();
                                break;
                            case 1:
                                Toast.makeText(activity, "项目结束", Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                Toast.makeText(activity, "维修后", Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(activity, "请选择维修状态", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
                builder.show();
            }
        });
        //        设置刷新
        //        上拉，下拉的刷新监听
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        // Both gestures reuse getUserInfo: pull-down resets to page 1 so the success handler
        // clears the list, while pull-up keeps pageIndex, which already points past the last
        // loaded page.
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
//                下拉刷新 的页面下拉的数据
                refresh = Refresh.PULLDOWN;
                pageIndex = 1;
                getUserInfo();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
//                上拉刷新
                refresh = Refresh.PULLUP;
                getUserInfo();
            }
        });
    }


    @Override
    protected void initData() {
        //        初始化
        if (list == null) {
            // The initial load is treated as a pull-down from page 1, so the first response
            // replaces the empty list and leaves pageIndex at 2.
            list = new ArrayList<>();
            refresh = Refresh.PULLDOWN;
            pageIndex = 1;

            getUserInfo();
            getJurisdiction();
        }

    }

    private void getUserInfo() {
        // Builds the request body for the "normal" job list at the current pageIndex with 10 as
        // the last argument; JsonParamString decides its exact form.
        String myjob = JsonParamString.getMyjob("normal", pageIndex, 10);
        HttpService.getHttpService().HttpPost("MyProject/getProList", myjob, new HttpCallback() {
            @Override
            public void doSuccess(String str_json) {
                Log.e("TAG", str_json);
                List<MyJob> myJobList = JsonAnalysis.getInstance().getMyJobList(str_json);
                Log.e("TAG", list.toString());
                // Trace: the first load asks for page 1 and leaves pageIndex at 2; a pull-up asks
                // for page 2, appends and leaves 3; a pull-down then resets to 1, clears and ends
                // at 2 again.
                if (refresh == Refresh.PULLDOWN) {
//            下拉刷新
                    list.clear();
                }
                // The page advances on every success, even when the response parses to no jobs.
                pageIndex++;
                list.addAll(myJobList);
                Log.e("TAG", list.toString());
                adapter.notifyDataSetChanged();
                // The notice depends on the raw body being exactly "[]"; any other text that
                // parses to no jobs does not trigger it.
                if (str_json.equals("[]")) {
                    Util.showAlterDialog(activity, "暂无新的工作，稍后刷新", true);

                }
            }

            @Override
            public void doErry(String str_json) {
                Util.showAlterDialog(activity, "获取数据失败", false);
                // On error or network failure the list and pageIndex are left untouched, so the
                // next pull-up asks for the same page again.
                listview.onRefreshComplete();
            }

            @Override
            public void doFail(String str_json) {
                Util.showAlterDialog(activity, "网络异常", false);
                listview.onRefreshComplete();
            }

            @Override
            public void onSuccess(String str_json) {
                super.onSuccess(str_json);
                // The refresh spinner is stopped here, after the base onSuccess has run, not in
                // doSuccess.
                listview.onRefreshComplete();
            }
        });
    }


    //响应点击项目的功能拍照
    private void ChoiseWorkStage() {
        // Option 0 opens CameraActivity before its toast; options 1 and 2 only show a toast.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.UppicDialog);
//                    对话框的信息内容样式
        builder.setTitle("选择当前维修状态");
        builder.setItems(new String[]{"维修前", "维修中", "维修后"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        //项目开始跳转到拍照页面
                        startActivity(new Intent(getActivity(), CameraActivity.class));
                        Toast.makeText(activity, "维修前", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(activity, "维修中", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(activity, "维修后", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(activity, "请选择维修状态", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        builder.show();
    }

    //调用相机授权
    private void getJurisdiction() {
        // Requested through the host activity with code 3, so any result is delivered to that
        // activity's permission callback; nothing is requested when access is already granted.
        int permission = ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.CAMERA);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),new String[]{android.Manifest.permission.CAMERA,},3);
            }
    }


}
