/*
 * Lists the staff member's jobs page by page and lets them start a photo capture for a chosen job
 * and repair stage. initData creates the list on first use, loads page 1 and asks for camera
 * permission. initView wires the adapter to that same list. A tap stores the item's codes and
 * opens a three-choice stage dialog that launches CameraActivity with stage-specific extras.
 * Pull-down reloads from page 1 and pull-up loads the next page. Both go through getUserInfo,
 * whose success handler uses the shared refresh and pageIndex fields to decide whether to replace
 * or append. The app bar's right text opens MyHistoryJobFragment.
 */
package cn.com.cymevan.epumping.staff.fragment.staff;

import android.Manifest;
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
 * Description:我的上传
 * 上传照片
 */
@ContentView(R.layout.fragment_myjob)
public class MyCameraFragment extends BaseFragment {
    @ViewInject(R.id.fragment_myjob_listview)
    private PullToRefreshListView listview;
    private MyJobCameraAdapter adapter;
    private List<MyJob> list;
    /**
     * Set just before each request; doSuccess reads it to decide whether the response replaces the
     * list (PULLDOWN) or is appended (PULLUP).
     */
    private Refresh refresh;
    /**
     * The next page to request: reset to 1 on pull-down and raised by one after each successful
     * load. Example: the first load asks for page 1 and leaves 2, then a pull-up asks for page 2
     * and leaves 3.
     */
    private int pageIndex = 1;
    /**
     * proID, OrderCode, TypeCode and TypeName hold the last tapped item's values so the dialog
     * listener can copy them into the camera intent.
     */
    private String proID;
    private String OrderCode;
    private String TypeCode;
    private String TypeName;

    private int listProId;

    @Override
    protected void init() {
        title = "拍照上传";
        left = true;
        historyjob = false;
        txt_historyjob = "----";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("拍照上传");
        builder.setRightTxt("----");
        // The right-hand title text replaces this fragment with MyHistoryJobFragment using the
        // LEFT stack animation.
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
    protected void initData() {
        // The null check keeps the first load to one run: if initData runs again while the list
        // exists, the items and page position are kept and nothing is fetched.
        if (list == null) {
            list = new ArrayList<>();
            refresh = Refresh.PULLDOWN;
            pageIndex = 1;
            getUserInfo();
            getJurisdiction();
        }
    }

    @Override
    protected void initView() {
        // The adapter wraps the very list object that getUserInfo clears and fills, so later
        // changes only need notifyDataSetChanged.
        adapter = new MyJobCameraAdapter(list, activity);
        listview.setAdapter(adapter);
        adapter.setClick(new StaffLisnner.OnClick() {
            @Override
            public void onClick(int pson, View v) {
                // Location permission is requested with code 1 but not waited for; the stage
                // dialog opens whatever the user answers.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                }
                // pson is the position the adapter reports for the tap; the four values are copied
                // now because the dialog answers later.
                proID = list.get(pson).getItemCode();
                OrderCode = list.get(pson).getOrderCode();
                TypeCode = list.get(pson).getTypeCode();
                TypeName = list.get(pson).getTypeName();
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.UppicDialog);
                builder.setTitle("选择当前维修状态");
                // Each label's index is the which value in the listener: 0 before repair, 1 during
                // repair, 2 after repair.
                final String[] cities = {"维修前", "维修中", "维修后"};
                builder.setItems(cities, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent it = new Intent(getActivity(), CameraActivity.class);
                        // Every case sends the same four item extras plus a stage: 0 gives state
                        // "start" with "wxq", 1 gives "working" with "wxz", and 2 gives "end" with
                        // "wxh". wypicNo and ImageTypeHo always carry the same value.
                        switch (which) {
                            case 0:
                                it.putExtra("proid", proID);
                                it.putExtra("OrderCode", OrderCode);
                                it.putExtra("state", "start");
                                it.putExtra("TypeCode", TypeCode);
                                it.putExtra("TypeName", TypeName);
                                it.putExtra("wypicNo", "wxq");
                                it.putExtra("ImageTypeHo", "wxq");
                                Log.i("---------", "onClick: " + list.get(listProId));

                                startActivity(it);
                                Toast.makeText(activity, "维修前", Toast.LENGTH_SHORT).show();
                                break;
                            case 1:
                                it.putExtra("proid", proID);
                                it.putExtra("OrderCode", OrderCode);
                                it.putExtra("state", "working");
                                it.putExtra("TypeCode", TypeCode);
                                it.putExtra("TypeName", TypeName);
                                it.putExtra("wypicNo", "wxz");
                                it.putExtra("ImageTypeHo", "wxz");
                                startActivity(it);
                                Toast.makeText(activity, "维修中", Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                it.putExtra("proid", proID);
                                it.putExtra("OrderCode", OrderCode);
                                it.putExtra("state", "end");
                                it.putExtra("TypeCode", TypeCode);
                                it.putExtra("TypeName", TypeName);
                                it.putExtra("wypicNo", "wxh");
                                it.putExtra("ImageTypeHo", "wxh");
                                startActivity(it);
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
        // BOTH enables pull-down and pull-up, handled by the listener below.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 and marks the result as a replacement.
                refresh = Refresh.PULLDOWN;
                pageIndex = 1;
                getUserInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps pageIndex, which already points one past the last loaded page.
                refresh = Refresh.PULLUP;
                getUserInfo();
            }
        });
    }

    private void getUserInfo() {
        // Asks for a page of 10 "normal" jobs at the current pageIndex.
        String json = JsonParamString.getMyjob("normal", pageIndex, 10);
        HttpService.getHttpService().HttpPost("MyProject/getProList", json, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Ends the refresh spinner on success; doErry and doFail end it on their paths.
                listview.onRefreshComplete();
            }

            @Override
            public void doSuccess(String data) {
                Log.e("TAG", data);
                List<MyJob> datas = JsonAnalysis.getInstance().getMyJobList(data);
                Log.e("TAG", list.toString());
                // The list is cleared only once the response arrives, so the old items stay
                // visible while the request runs.
                if (refresh == Refresh.PULLDOWN) {
                    list.clear();
                }
                // pageIndex advances even when the page is empty. Example: a pull-up for page 3
                // that returns [] still moves it to 4.
                pageIndex += 1;
                list.addAll(datas);
                Log.e("TAG", list.toString());
                adapter.notifyDataSetChanged();
                // The raw response text is compared, so only a body of exactly "[]" shows the
                // no-new-work notice. By then the list has already been updated, and on pull-down
                // cleared.
                if (data.equals("[]")) {
                    Util.showAlterDialog(activity, "暂无新的工作，稍后刷新", true);
                }
            }

            @Override
            public void doErry(String data) {
                // On both failure paths the list and pageIndex are left as they were, so the next
                // pull-up asks for the same page again.
                Util.showAlterDialog(activity, "获取数据失败", false);
                listview.onRefreshComplete();
            }

            @Override
            public void doFail(String data) {
                Util.showAlterDialog(activity, "网络异常", false);
                listview.onRefreshComplete();
            }
        });
    }

    /**
     * 选择维修状态
     */
    private void ChoiseWorkStage() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.UppicDialog);
        builder.setTitle("选择当前维修状态");
        final String[] cities = {"维修前", "维修中", "维修后"};
        builder.setItems(cities, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        Intent it = new Intent(getActivity(), CameraActivity.class);
                        startActivity(it);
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


    /**
     * 获取相机权限
     */
    private void getJurisdiction() {
        // Asks only when the camera permission is not yet granted, using request code 3, where the
        // location request in the item listener uses 1.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED)

            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 3);
    }
}
