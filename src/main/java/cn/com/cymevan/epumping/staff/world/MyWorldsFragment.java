/*
 * Shows a pull-to-refresh list of company files fetched by POST from Constants.APP_IP_Ho +
 * "getFile". The JSON reply is parsed with Gson into World, its Value records go into a list that
 * the MyBooklistAdapter shares by reference, and the adapter is then notified. Tapping a row opens
 * Constants.FileBaseUrl plus that record's FileUrl in a browser. initData creates the list and
 * starts the first request, and initView must see that same list when it builds the adapter.
 * Camera, storage and coarse-location permissions are also requested when data is initialised.
 */
package cn.com.cymevan.epumping.staff.world;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.constants.Refresh;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.ho.MyHoServicelog;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fg_world_mylist)
public class MyWorldsFragment extends BaseFragment {

    /**
     * Reset to 1 before each pull-down request and increased by one after each successful
     * response.
     */
    private int pageIndex = 1;

    @ViewInject(value = R.id.fragment_myHo_listview)
    private PullToRefreshListView listview;

    private MyBooklistAdapter adapter;
    /**
     * Created once in initData and shared with the adapter; onSuccess mutates it in place and
     * never replaces it, so the adapter keeps seeing it.
     */
    private List<World.Value> list;
    /**
     * Decides how onSuccess treats the next response: PULLDOWN clears the list before adding.
     */
    private Refresh refresh ;
    private TextView textView;
    public static  int Bank_id;
    public static int Exam_id;
    /**
     * Static, so the last raw response body is shared by every instance of this fragment.
     */
    private static String Bank_id_str;
    private static String Exam_id_str;
    public String AnwerJson;
    /**
     * Prefix joined to each record's FileUrl to make the address opened in the browser.
     */
    private String urlfront =Constants.FileBaseUrl;
    String Bank_idUrl = Constants.APP_IP_Ho+ "getFile";

    @Override
    protected void init() {
        title = "示例公司文件资料";
        left = true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("示例公司文件资料");

        builder.create().show();
    }


    @Override
    protected void initView() {
        //初始化frag信息
        adapter = new MyBooklistAdapter(list, activity);

        // initData runs first (BaseFragment.onViewCreated), so the adapter receives the list that
        // getUserInfo fills.
        listview.setAdapter(adapter);
        // The position is looked up in the same list the adapter shows, so it matches the tapped
        // row.
        adapter.setClick(new StaffLisnner.OnClick() {
            @Override
            public void onClick(int position, View view) {
                Toast.makeText(activity,"选择浏览器查看或下载",Toast.LENGTH_SHORT).show();
               MyHoServicelog.openBrowser(getContext(), urlfront+list.get(position).getFileUrl());
            }
        });
        // 设置PullToRefresh控件模式
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置监听事件
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Set before the request so that the reply replaces the rows instead of being
                // appended.
                refresh =Refresh.PULLDOWN;
                pageIndex =1;
                getUserInfo();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {


            }
        });

    }

    @Override
    protected void initData() {


        requestPermissions();
        // The first fetch happens only while the list is still null, so calling initData again on
        // the same instance keeps the loaded rows without a new request.
        if (list == null) {
            list = new ArrayList<>();
            refresh = Refresh.PULLDOWN;
            pageIndex =1;
        getUserInfo();
        }

        // Location is requested on its own, with the same request code 1 that requestPermissions
        // uses.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限。
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }

    }

    private void getUserInfo() {
        RequestParams params = new RequestParams(Bank_idUrl);
        // The POST runs asynchronously, and onFinished follows whichever of onSuccess, onError or
        // onCancelled ran.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("reeeeeee", "postBank_idrrrr " + result);
                Bank_id_str = result;
                World answer1;
                List<World.Value> listAnzhuo = new ArrayList<>();
                Gson gson = new Gson();
                // Gson fills World by field name, so the JSON keys must match state, errMsg, value
                // and errCode, and ID, Title, FileUrl, Remark and CreaTime inside each record.
                answer1 = gson.fromJson(Bank_id_str ,World.class);
                listAnzhuo =  answer1. getValue();
                Log.i("hWorldhhhhhhhhhhhlist", listAnzhuo.toString());
                // Only PULLDOWN clears the list; otherwise the new records are appended after the
                // existing ones.
                if (refresh == Refresh.PULLDOWN) {
                    list.clear();
                }
                pageIndex++;
                list.addAll(listAnzhuo);
                Log.e("TAG", list.toString());
                // Needed because the list was changed directly and the adapter reads that same
                // list.
                adapter.notifyDataSetChanged();
                // The toast depends on the whole body text being exactly "[]", not on the parsed
                // list being empty.
                if (result.equals("[]")) {
                    Toast.makeText(activity, "暂无文件", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // The refresh indicator is stopped here so the pull gesture does not stay in its
                // loading state.
                Util.showAlterDialog(activity, "暂无文件，请稍候查看", false);
                listview.onRefreshComplete();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Util.showAlterDialog(activity, "网络异常", false);
                listview.onRefreshComplete();
            }

            @Override
            public void onFinished() {

                // Stops the refresh indicator after every outcome, including success, which does
                // not stop it itself.
                listview.onRefreshComplete();
            }
        });
        // Runs right after the request is queued, before any callback has delivered a result.
        Log.i("wwwwwwwww", "onCreate:Bank_id " + Bank_id+"-------Exam_id----"+Exam_id);

    }

    /**
     * 截取 source 中第一个 start 之后、第一个 end 之前的字符串
     */
    public static String subcutString(String source, String start, String end) {
        // 记录截取开始位置
        int startIndex = source.indexOf(start);
        // 记录截取结束位置
        int endIndex = source.indexOf(end);
        // 判断是否存在此字符串
        if (startIndex < 0) {
            return "字符串 :---->" + source + "<---- 中不存在 " + start + ", 无法截取目标字符串";
        }
        // 判断是否存在此字符串
        if (endIndex < 0) {
            return "字符串 :---->" + source + "<---- 中不存在 " + end + ", 无法截取目标字符串";
        }

        int len = start.length();
        // 进行截取
        String result = source.substring(startIndex, endIndex);
        return result.substring(len);
    }
    /**
     * 动态请求权限
     */
    private void requestPermissions() {
        List<String> permissionList = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), permissionList.toArray(new String[permissionList.size()]), 1);
        }
    }
}
