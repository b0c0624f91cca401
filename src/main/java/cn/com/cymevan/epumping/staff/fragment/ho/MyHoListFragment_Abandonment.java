/*
 * Shows the staff member's dispatch orders in a pull-to-refresh list and sends a tap on an order
 * to acceptance or to one of two follow-up screens. Each load runs in two steps: getUserInfotype
 * asks GetBossList which list endpoint applies. getUserInfo then fetches that list with the
 * current search key and type, cuts the JSON array out of the reply with subcutString, and refills
 * the list the adapter shows. A tap stores the order in the static myHo, which GETDispatchCode
 * later reads. The first load happens in initData; a pull down, a search and a successful order
 * confirmation each start another.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.constants.Refresh;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.utils.JsonAnalysis;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.example.zhouwei.library.CustomPopWindow;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fg_ho_mylist)
public class MyHoListFragment_Abandonment extends BaseFragment {
    @ViewInject(R.id.fragment_myHo_listview)
    private PullToRefreshListView listview;
    /**
     * getUserInfo changes the list in place with clear and addAll and then calls
     * notifyDataSetChanged; the tap handler reads orders from it by position.
     */
    private MyHolistAdapter adapter;
    private List<MyHolistClass> list;
    private int pageIndex = 1;
    private Refresh refresh;
    /**
     * Static, so it is shared by every instance and keeps the last tapped order even after this
     * fragment is replaced; it stays null until the first tap.
     */
    private static MyHolistClass myHo;
    @ViewInject(R.id.ho_viewpaixu)
    private View ho_viewpaixu;
    @ViewInject(R.id.search_key_edit)
    private EditText serach_key_edit;
    @ViewInject(R.id.serach_ho)
    private View serach_ho;
    /**
     * Sent as the "type" body parameter on every list request; no shown code changes it.
     */
    private String state_ho = "2";
    /**
     * Empty except for the moment onSearchClick passes a typed key into a request.
     */
    private String search_key = "";
    @ViewInject(R.id.www)
    private TextView moreLabel;
    /**
     * A new popup is built on each tap of "更多"; the item listener dismisses it through this field,
     * so a tap lands on the latest popup.
     */
    private CustomPopWindow mCustomPopWindow;



    @Override
    protected void init() {
        title = "派工单列表";
        left =true;
        historyjob = true;
        txt_historyjob = "更多";

    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // The cast requires the host activity to be a MainFragmentActivity.
        final MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt(" ");
        builder.setRightTxt("更多");
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public void onTxtRightClick() {
                super.onTxtRightClick();
               // The popup layout is inflated fresh on each tap, and handleLogic attaches its item
               // listeners before the popup is shown.
               View contentView =  LayoutInflater.from(getContext()).inflate(R.layout.hoshezhi, null);
                handleLogic(contentView);

                //处理弹出显示内容
                mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                        .setView(contentView)
                        .enableBackgroundDark(true)
                        .setBgDarkAlpha(0.7f)
                        .create().showAsDropDown(moreLabel,0,6);
            }
        });
        builder.create().show();
    }

    @Override
    protected void initView() {
        // Both the search bar and the sort view start hidden. The sort item in the popup or a
        // search makes the search bar visible again.
        serach_ho.setVisibility(View.GONE);
        ho_viewpaixu.setVisibility(View.GONE);
        adapter  = new MyHolistAdapter(list,activity);
        listview.setAdapter(adapter);
        adapter.setClick(new StaffLisnner.OnClick() {
            @Override
            public void onClick(int pos, View v) {
                Bundle bun = new Bundle();
                bun.putParcelable("GetAccessoriesList",list.get(pos));
                String sss = list.get(pos).getConstructionWorkerCode();
                Log.i("ggggggggg", "onClick: "+ sss+ "----"+Constants.USER.getLoginName());
                final String userss = Constants.USER.getLoginName();
                final String newString = new String(userss);
                final String sst = sss == null ? "" : new String(sss);
                Log.i("ggggggggg", "onClick: "+newString.length()+"---555555----"+ sst.length());
                // This local shadows the static field myHo, which is set to it so that
                // GETDispatchCode answers for this selection.
                final MyHolistClass myHo = list.get(pos);
                MyHoListFragment_Abandonment.myHo = myHo;
                // Only the worker named on the dispatch may confirm it or open the operation
                // screen. Everyone else is sent to the read-only dispatch list. A record with no
                // worker code is treated as having an empty code.
                if (newString.equals(sst)) {
                    if (myHo.getState() == 0){
                        confirmOrder(myHo);
                    }
                    else {
                        ((MainFragmentActivity)activity).replaceFragment(new MyHodispatchCaozuoFragment(), StackAnimType.LEFT);
                    }
                }else {
                    ((MainFragmentActivity) activity).replaceFragment(new MyHodispatchlistFragment(), StackAnimType.LEFT);
                }
            }

        });

        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // PULLDOWN makes getUserInfo clear the list before adding the reply, so a pull
                // replaces the orders instead of appending duplicates.
                refresh = Refresh.PULLDOWN;
                pageIndex = 1;
                getUserInfotype(search_key,state_ho);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }
    /**
     * All three popup items share one listener. It closes the popup if one was created, then acts
     * on the item id; only the sort item changes the screen, by showing the search bar.
     */
    private void handleLogic(View contentView){
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null){
                    mCustomPopWindow.dissmiss();
                }
                String toast = "";
                switch (v.getId()){
                    case R.id.history_job:
                        //item 1 clicked
                        break;
                    case R.id.jobing_ho:
                        //item 2 clicked
                        break;
                    case R.id.ho_listpaixu:
                        //item 3 clicked
                        toast = "排序";
                        serach_ho.setVisibility(View.VISIBLE);
                        break;
                    default:
                        //other item clicked
                        break;
                }
                Toast.makeText(activity,toast,Toast.LENGTH_SHORT).show();
            }
        };
        contentView.findViewById(R.id.history_job).setOnClickListener(listener);
        contentView.findViewById(R.id.jobing_ho).setOnClickListener(listener);
        contentView.findViewById(R.id.ho_listpaixu).setOnClickListener(listener);
    }
    @Override
    protected void initData() {
        // Runs on every call to initData, before the list check, so missing permissions are asked
        // for again each time.
        requestPermissions();
        // The list is null only on the first call, so the automatic first load happens once per
        // instance.
        if (list == null) {
            list = new ArrayList<>();
            refresh = Refresh.PULLDOWN;
            pageIndex = 1;
            getUserInfotype(search_key,state_ho);
        }
        // Coarse location is checked on its own, apart from the batch in requestPermissions; both
        // requests use request code 1.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // 先判断有没有权限
            ActivityCompat.requestPermissions(getActivity(), new String[] {
                    Manifest.permission.ACCESS_COARSE_LOCATION }, 1);
        }
    }
    /**
     * First step of every load. It posts only the token and picks the list endpoint from the raw
     * reply text. Example: a reply containing "true" anywhere leads to GetAllDispatchList, any
     * other reply to GetDispatchList. On error or cancel nothing is loaded and no message is
     * shown.
     */
    private void getUserInfotype(final String searchkey , final String ho_type) {
        String url = Constants.APP_IP_Ho + "GetBossList";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        Log.i("ttttttttttpp", "onSuccess: ho_type"+ho_type);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("ttttttttttpp", "onSuccess: "+result);
                if (result.contains("true")) {
                    getUserInfo(searchkey, ho_type,"GetAllDispatchList");

                } else {
                    getUserInfo(searchkey, ho_type,"GetDispatchList");

                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
                // This also runs right after onSuccess has merely started the second request, so
                // the spinner can stop before the list arrives; getUserInfo's callbacks stop it
                // again.
                listview.onRefreshComplete();
            }
        });

    }
    /**
     * Second step. It posts the token, search key and type to the endpoint chosen by
     * getUserInfotype. The key and type are the values captured at call time, so later changes to
     * search_key do not affect a request already sent.
     */
    private void getUserInfo(final String searchkey , final String ho_type ,String url_ho ) {
        String url = Constants.APP_IP_Ho + url_ho;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("searchkey",searchkey);
        params.addBodyParameter("type",ho_type);
        Log.i("hhhhhhhhhhhhlist", "" + searchkey + "hotype" +ho_type);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Keeps only the text between the first ":[" and the first "]," of the reply,
                // which is expected to be the order array without its brackets.
                String reresult= MyHoListFragment_Abandonment.subcutString(result,":[","],");
                    Log.i("-----------", "onSuccess: "+reresult);
                // The brackets dropped by subcutString are added back so the text parses as a JSON
                // array.
                List<MyHolistClass> myHoList = JsonAnalysis.getInstance().getMyHoList("["+reresult+"]");
                Log.i("hhhhhhhhhhhhlist", myHoList.toString());
                    // In the shown code refresh is only ever set to PULLDOWN, so each successful
                    // reply replaces the whole list.
                    if (refresh == Refresh.PULLDOWN) {
                        list.clear();
                    }
                    pageIndex++;
                    list.addAll(myHoList);
                Log.e("TAG", list.toString());
                adapter.notifyDataSetChanged();
                    //返回空列表时，提示后台尚未分配工作
                    if (result.equals("[]")) {
                        // This checks the raw reply, not the parsed list, so the dialog appears
                        // only when the entire reply is exactly "[]".
                        Util.showAlterDialog(activity, "暂未分配新的工作", true);
                    }


            }


            @Override
            public void onError(Throwable throwable, boolean b) {
                // Both failure paths show a dialog and end the spinner; onFinished ends it once
                // more.
                Util.showAlterDialog(activity, "暂无分配工作，请稍候查看", false);
                listview.onRefreshComplete();
            }

            @Override
            public void onCancelled(CancelledException e) {
                Util.showAlterDialog(activity, "网络异常", false);
                listview.onRefreshComplete();
            }

            @Override
            public void onFinished() {
                listview.onRefreshComplete();
            }
        });

    }
    /**
     * Returns the text after the first mStart and before the first mEnd. Example: for
     * {"d":[{"a":1}],"n":1} it cuts ":[{"a":1}" and drops the two marker characters, giving
     * {"a":1}; ":[]," gives "". If either marker is missing, it returns a message string that
     * contains the input instead of throwing.
     */
    public static String subcutString(String mString, String mStart, String mEnd)
    {
        int Start = mString.indexOf(mStart);
        // mEnd is searched from the start of the string, not after mStart. If the first "]," comes
        // before the first ":[", substring throws StringIndexOutOfBoundsException.
        int End = mString.indexOf(mEnd);

        if(Start < 0)
        {
            return "字符串 :---->"+mString+"<---- 中不存在 "+mStart+", 无法截取目标字符串";
        }
        if(End < 0)
        {
            return "字符串 :---->"+mString+"<---- 中不存在 "+mEnd+", 无法截取目标字符串";
        }

        mString = mString.substring(Start,End);
        return mString.substring(mStart.length());
    }

    /**
     * Reads the static myHo, which a tap on an order sets. The call depends on an order being
     * picked first.
     */
    public static String GETDispatchCode(){
        return myHo.getDispatchCode();
    }


    //动态权限申请

    private void requestPermissions() {
        // Only permissions not yet granted are collected, so a single system request covers all of
        // them. If everything is granted, no request is made.
        List<String> applyList = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            applyList.add(Manifest.permission.CAMERA);
        }

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            applyList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            applyList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!applyList.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), applyList.toArray(new String[applyList.size()]), 1);
        }
    }
    //确认接单
    private void confirmOrder(final  MyHolistClass myho) {
        // The dialog's cancel button has a null listener, so it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("是否确认接单");
        builder.setMessage("确认后无法撤销!");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When SingleClick.isSingle() returns false, no request is sent and a toast asks
                // the user to refresh instead.
                if (SingleClick.isSingle()) {
                    String url = Constants.APP_IP_Ho + "ConfirmOrder";
                    RequestParams params = new RequestParams(url);
                    params.addBodyParameter("token", Constants.USER.getToken());
                    // Uses the order passed in by the tap handler, not the static myHo.
                    params.addBodyParameter("str_DispatchCode", myho.getDispatchCode());
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // Success is judged by the reply containing "成功"; any other reply
                            // shows "暂未接单". Network errors are only logged, with no message to the
                            // user.
                            if (result.contains("成功")) {
                                // After this dialog, setRefreshing starts the list's pull-down
                                // refresh, so onPullDownToRefresh reloads the orders from the
                                // server.
                                Util.showAlterDialog(activity, "确认接单", true);
                                //自动刷新
                                listview.setRefreshing();
                            } else {
                                Util.showAlterDialog(activity, "暂未接单", true);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable, boolean b) {
                            Log.i("eeeeeeeee", "onError: " +throwable);
                        }

                        @Override
                        public void onCancelled(CancelledException e) {
                        }

                        @Override
                        public void onFinished() {
                        }
                    });

                } else {
                    Toast.makeText(activity, "你已提交过了,请刷新", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.show();
    }

    /**
     * xUtils calls this method when the button with id serach_key_btn is clicked.
     */
    @Event(R.id.serach_key_btn)

    private void onSearchClick(View view) {
        search_key = serach_key_edit.getText().toString();
        getUserInfotype(search_key,state_ho);
        serach_ho.setVisibility(View.VISIBLE);
        // Clearing the key after the request starts does not change that request. Any later
        // pull-down refresh uses an empty key and lists unfiltered orders.
        search_key = "";
    }

}
