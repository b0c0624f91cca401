/*
 * Shows the accessories list for a dispatch, lets the user enter actual quantities and submits
 * them. getUserInfo posts the token, parses the response into AccessClass, and fills the shared
 * list behind a pull-to-refresh ListView. The item count goes into a static field. postAccNUm
 * later reads the quantities the adapter holds in a static map and pairs them by index with the
 * fetched items. It builds a JSON-like text payload and sends it with the dispatch code taken from
 * MyHodispatchCaozuoFragment. On success it navigates to MyHoStep1Frgment.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.constants.Refresh;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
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

/**
 * Ho 辅料清单
 */
@ContentView(R.layout.fg_ho_accessories)
public class MyHoAccessoriesFragment extends BaseFragment {

    @ViewInject(R.id.fragment_Ho_Access_list)
    private PullToRefreshListView listview;
    /**
     * Looked up from the activity's view tree in initData, not injected, so the submit button
     * belongs to the activity layout.
     */
    private Button but_acc;

    private int pageIndex = 1;
    private Refresh refresh;

    private List<AccessClass.AccessList> list;
    private AccesslistAdapter adapter;
    /**
     * Items from the most recent fetch. postAccNUm indexes it in step with ACCSNUM, so both must
     * come from the same response.
     */
    private List<AccessClass.AccessList> Acclist;
    private String accCode;
    private List<String> AccNumEdit = new ArrayList<>();

    //辅材数
    private static int ACCSNUM = 0;

    @Override
    protected void init() {
        title = "辅料清单";
        left = true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // Pushes the title into the host activity's title bar; this assumes the host is a
        // MainFragmentActivity.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("辅料清单");
        builder.create().show();
    }

    @Override
    protected void initView() {
        adapter = new AccesslistAdapter(list, activity);
        listview.setAdapter(adapter);
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        // Only pull-down reloads, restarting at page 1; the pull-up handler does nothing.
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = Refresh.PULLDOWN;
                pageIndex = 1;
                getUserInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

    @Override
    protected void initData() {
        // Fetches only on the first call, when list is still null. Later calls reuse the loaded
        // list.
        if (list == null) {
            list = new ArrayList<>();
            refresh = Refresh.PULLDOWN;
            pageIndex = 1;
            getUserInfo();
        }
        but_acc = activity.findViewById(R.id.but_acc_submit);
        but_acc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postAccNUm();
                // The toast appears as soon as the request is queued, before the server answers,
                // because the HTTP call is asynchronous.
                Toast.makeText(activity, "辅料清单提交", Toast.LENGTH_SHORT).show();
            }
        });


    }

    public void saveEditData(int position, String postion_edit) {

    }


    private void getUserInfo()
    {
        String url1 = Constants.APP_IP_Ho + "GetAccessoriesList";
        RequestParams params = new RequestParams(url1);
        params.addBodyParameter("token", Constants.USER.getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                AccessClass ac = gson.fromJson(result, AccessClass.class);
                // Assumes the response has a value list. If it does not, Acclist and the size call
                // below fail.
                Acclist = ac.getValue();

                ACCSNUM = Acclist.size();//辅材数

                // A pull-down replaces the list, while other refresh states append.
                if (refresh == Refresh.PULLDOWN) {
                    list.clear();
                }
                pageIndex++;
                list.addAll(Acclist);
                Log.e("TAG", list.toString());
                adapter.notifyDataSetChanged();
                // Compares the raw response text, not the parsed list.
                if (result.equals("[]")) {
                    Util.showAlterDialog(activity, "暂未分配新的工作", true);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("hhhhhhh111111111eeeeee", "onError:MyyHOAF" + " " + ex + isOnCallback);
                listview.onRefreshComplete();

            }

            @Override
            public void onCancelled(CancelledException cex) {
                Util.showAlterDialog(getActivity(), "网络异常", false);
                listview.onRefreshComplete();
            }

            @Override
            public void onFinished() {
                listview.onRefreshComplete();
            }

        });
    }






    private void postAccNUm() {
        List<String> AccessoriesMsg = new ArrayList<>();
        // 每次提交都从当前输入重新收集数量
        AccNumEdit.clear();
        // Iterates over the item count from the last fetch. Quantities are looked up under the
        // string keys "0", "1", and so on, which must match the adapter's row positions. A missing
        // key yields null, which ends up as "null" in the payload.
        for (int i=0;i<ACCSNUM;i++){
            AccNumEdit.add(AccesslistAdapter.getAccNumValue().get(""+i));
            String ActualNum = "\""+AccNumEdit.get(i)+"\"";
            String accCode = "\""+Acclist.get(i).getAccessoriesCode()+"\"";
            // Each item becomes text in the form {"AccessoriesCode": "...", "ActualNum":"...", }
            // with both values quoted as strings.
            String AccMsgLlistData = " {\n" +
                    " \"AccessoriesCode\": "+accCode+",\n" +
                    " \"ActualNum\":"+ActualNum+",\n" +
                    " }\n";

            Log.i("tttttttttt", "postAccNUm: "+ACCSNUM+"-------"+i+"-------"+AccNumEdit.get(i));
            AccessoriesMsg.add(AccMsgLlistData);
        }

       // List.toString wraps the items in brackets separated by ", ". Two items give "[ {…}\n,
       // {…}\n]", which is sent as the AccessoriesMsg parameter.
       final  String accMsg = AccessoriesMsg.toString();
        // Reads a dispatch code held statically by the dispatch operation fragment, so that screen
        // must have set it first.
        String DispatchCode= MyHodispatchCaozuoFragment.GETDispatchCode();
         Log.i("sssssss--------------", "postAccNUm: "+accMsg+"---------"+DispatchCode);

        RequestParams params = new RequestParams(Constants.APP_IP_Ho + "insertDispatchAccessoriesRef");
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("DispatchCode", DispatchCode);
        params.addBodyParameter("AccessoriesMsg", accMsg);


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();

                Log.i("sssssssssss", "onSuccess:辅料清单提交结果 "+result);

                ((MainFragmentActivity)activity).replaceFragment(
                        new MyHoStep1Frgment(), StackAnimType.LEFT);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Util.showAlterDialog(activity, "暂无分配工作，请稍候查看", false);
                listview.onRefreshComplete();
            }

            @Override
            public void onCancelled(CancelledException cex) {

                Util.showAlterDialog(activity, "网络异常", false);
                listview.onRefreshComplete();
            }

            @Override
            public void onFinished() {
                // Ends any pull-to-refresh animation however the request finished.
                listview.onRefreshComplete();
            }

        });
    }



}
