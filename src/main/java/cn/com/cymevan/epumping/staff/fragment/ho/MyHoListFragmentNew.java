/*
 * Shows a list of dispatch orders fetched over HTTP, with a search box, four sortable headers and
 * taps that open a detail screen. On first data load it posts to GetBossList, and the answer sets
 * isBoss, which decides whether later loads go to GetAllDispatchList or GetDispatchList. Both
 * loaders cut the JSON array out of the raw response with subcutString, parse it into the shared
 * list field and notify the adapter. Search, sorting and the return from a detail screen with
 * request code 310 all reload through getUserBossInfo, reusing the stored search_key and
 * ho_px_key. A tapped row is also kept in a static field so GETDispatchCode can answer for it.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.constants.Refresh;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.staff.MyHoInfoFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.utils.JsonAnalysis;
import cn.com.cymevan.epumping.staff.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fg_ho_mylist_new)
public class MyHoListFragmentNew extends BaseFragment {
    /**
     * Tap counters for the create-time, finish-time, Pgnum and sb headers in that order; an even
     * count picks the first orderby value and a down triangle, an odd count the "d"-prefixed value
     * and an up triangle.
     */
    int position = 0;
    int position1 = 0;
    int position2 = 0;
    int position3 = 0;


    /**
     * Incremented after every successful list load; none of the shown requests send it to the
     * server.
     */
    private int pageIndex = 1;
    /**
     * Backing data for the adapter; created once in initData and then cleared or appended in place
     * by the loaders.
     */
    private List<MyHolistClass> list;
    private MyHolistAdapter adapter;
    @ViewInject(R.id.fragment_myHo_listview)
    private ListView listview;

    /**
     * When PULLDOWN, a successful load replaces the list contents; any other value would make
     * results append to what is already shown.
     */
    private Refresh refresh;
    /**
     * Static, so it holds the last tapped order across all instances of this fragment.
     */
    private static MyHolistClass myHo;
    /**
     * Sent as the type parameter only on the first load; later searches and sorts send an empty
     * type instead.
     */
    private String state_ho = "2";
    private String search_key = "";
    /**
     * Current orderby value sent with every reload; starts as "dcj", the same value the
     * create-time header gives on its second tap.
     */
    private String ho_px_key = "dcj";
    /**
     * False until GetBossList answers with a body containing "true"; until then every reload goes
     * to GetDispatchList.
     */
    private boolean isBoss = false;


    @ViewInject(R.id.search_key_edit)
    private EditText search_key_edit;

    @ViewInject(R.id.hopx_CreateTime)
    private TextView hopx_CreateTime;
    @ViewInject(R.id.hopx_FinishTime)
    private TextView hopx_FinishTime;
    @ViewInject(R.id.hopx_Pgnum)
    private TextView hopx_Pgnum;
    @ViewInject(R.id.hopx_sb)
    private TextView hopx_sb;

    @ViewInject(R.id.icon_CreateTime)
    private TextView icon_CreateTime;
    @ViewInject(R.id.icon_FinishTime)
    private TextView icon_FinishTime;
    @ViewInject(R.id.icon_Pgnum)
    private TextView icon_Pgnum;
    @ViewInject(R.id.icon_sb)
    private TextView icon_sb;

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // Builds and shows the activity's title bar, so the hosting activity must be a
        // MainFragmentActivity or this cast throws ClassCastException.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("eChocking");

        builder.create().show();
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initView() {
        adapter = new MyHolistAdapter(list, activity);
        listview.setAdapter(adapter);
        // A row tap picks its target by whether the order's worker code matches the logged-in user
        // and, for the user's own orders, by the order's state.
        adapter.setClick(new StaffLisnner.OnClick() {

            @Override
            public void onClick(int index, View view) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("GetDispatchList", list.get(index));
                String GetdispatchUserCode = list.get(index).getConstructionWorkerCode();
                String loginName = Constants.USER.getLoginName();
                // Both codes default to an empty string, so when the worker code is null they stay
                // equal and the tap still follows the own-order branch after the toast.
                String code1 = "";
                String code2 = "";
                if (GetdispatchUserCode != null) {
                    // Both sides are trimmed and then compared ignoring case, so " Abc" and "abc"
                    // count as the same user.
                    code1 = new String(loginName).trim();
                    code2 = new String(GetdispatchUserCode).trim();
                } else {
                    Toast.makeText(activity, "派工单异常，请重新派工", Toast.LENGTH_SHORT).show();
                }

                MyHolistClass mhc = list.get(index);
                myHo = mhc; // the order GETDispatchCode answers for
                if (code1.equalsIgnoreCase(code2)) {

                    // State 0 opens MyHoListFragmentTest2; any other state opens MyHoInfoFragment
                    // with type 1.
                    if (mhc.getState() == 0) {
                        //未提交
                        MyHoListFragmentTest2 myHoListFragment = new MyHoListFragmentTest2();
                        myHoListFragment.setArguments(bundle);
                        MainFragmentActivity mainFragmentActivity = (MainFragmentActivity) activity;
                        mainFragmentActivity.replaceFragment(myHoListFragment, StackAnimType.LEFT);
                    } else {
                        bundle.putInt("type", 1);
                        MyHoInfoFragment myHoInfoFragment = new MyHoInfoFragment();
                        myHoInfoFragment.setArguments(bundle);
                        MainFragmentActivity mainFragmentActivity = (MainFragmentActivity) activity;
                        mainFragmentActivity.replaceFragment(myHoInfoFragment, StackAnimType.LEFT);
                    }

                } else {
                    // Another user's order opens the info screen with type 2 and carries the
                    // current search and sort so the detail screen has them.
                    bundle.putInt("type", 2);
                    bundle.putString("search_key", search_key);
                    bundle.putString("ho_px_key", ho_px_key);
                    Log.i("lllllllllllbundle", "putString: " + search_key + "---------" + ho_px_key);

                    // 返回时通过 onActivityResult 的请求码 310 刷新列表
                    MyHoInfoFragment myHoInfoFragment = new MyHoInfoFragment();
                    myHoInfoFragment.setTargetFragment(MyHoListFragmentNew.this,310);
                    myHoInfoFragment.setArguments(bundle);
                    MainFragmentActivity mainFragmentActivity = (MainFragmentActivity) activity;
                    mainFragmentActivity.replaceFragment(myHoInfoFragment, StackAnimType.LEFT);
                }
            }
        });

        // Only the keyboard's search action triggers a reload, but the keyboard is hidden for
        // every editor action.
        search_key_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search_key = search_key_edit.getText().toString();

                    // The search sends an empty type, so the state_ho filter used on the first
                    // load is not reapplied here.
                    getUserBossInfo(search_key, "", ho_px_key);
                }

                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Returning false lets the default editor handling run after this listener.
                return false;
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 加载数据
     */

    @Override
    protected void initData() {

        // Starts with only the create-time arrow visible, matching the initial "dcj" ordering.
        icon_CreateTime.setVisibility(View.VISIBLE);
        icon_sb.setVisibility(View.INVISIBLE);
        icon_Pgnum.setVisibility(View.INVISIBLE);
        icon_FinishTime.setVisibility(View.INVISIBLE);


        // Runtime permissions are asked for before the first load; the data request itself does
        // not wait for the answer.
        requestPermissions();
        // The null check keeps the fetch to the first call; later calls keep the list already
        // loaded.
        if (list == null) {
            list = new ArrayList<>();
            refresh = Refresh.PULLDOWN;
            pageIndex = 1;
            // First load goes through the boss check rather than straight to a list request.
            getUserInfotype(search_key, state_ho);
        }
        //判断app运行时定位权限
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Uses request code 1, the same code as requestPermissions, so any result handler
            // cannot tell the two requests apart.
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }

        List<String> list=new ArrayList<>();
        list.add("创建日期倒序");
        list.add("创建日期正序");
        list.add("项目编号正序");
        list.add("项目编号倒序");
        list.add("完工日期正序");
        list.add("完工日期倒序");

    }

    //排序
    @Event(R.id.hopx_CreateTime)
    private void hopx_CreateTime(View view) {
        // Resetting the other three counters makes the next tap on any of those headers start
        // again at its first orderby value.
        position1 = 0;
        position2 = 0;
        position3 = 0;
        icon_CreateTime.setVisibility(View.VISIBLE);
        // Example: first tap with position 0 sends "cj" and shows the down triangle, leaving
        // position at 1; the second tap sends "dcj" with the up triangle and leaves position at 2.
        if (position % 2 == 0) {
            ho_px_key = "cj";
            // Each header tap reads the edit box again, so text typed but not yet submitted is
            // sent with the new sort.
            search_key = search_key_edit.getText().toString();
            getUserBossInfo(search_key, "", ho_px_key);
            hopx_CreateTime.setTextColor(Color.parseColor("#ad2c30"));
            icon_CreateTime.setBackgroundResource(R.drawable.down_triangle);
            position++;
        } else {
            ho_px_key = "dcj";
            search_key = search_key_edit.getText().toString();
            getUserBossInfo(search_key, "", ho_px_key);
            position++;
            icon_CreateTime.setBackgroundResource(R.drawable.up_triangle);
        }

        // The active header text turns #ad2c30 while the other three go back to black.
        hopx_CreateTime.setTextColor(Color.parseColor("#ad2c30"));
        hopx_FinishTime.setTextColor(Color.parseColor("#000000"));
        hopx_Pgnum.setTextColor(Color.parseColor("#000000"));
        hopx_sb.setTextColor(Color.parseColor("#000000"));


        icon_FinishTime.setVisibility(View.INVISIBLE);
        icon_Pgnum.setVisibility(View.INVISIBLE);
        icon_sb.setVisibility(View.INVISIBLE);
    }


    @Event(R.id.hopx_FinishTime)
    private void hopx_FinishTime(View view) {
        // Same scheme as the create-time header: taps alternate between "wg" and "dwg" using
        // position1.
        position = 0;
        position2 = 0;
        position3 = 0;
        icon_FinishTime.setVisibility(View.VISIBLE);
        if (position1 % 2 == 0) {
            ho_px_key = "wg";
            search_key = search_key_edit.getText().toString();
            getUserBossInfo(search_key, "", ho_px_key);
            position1++;
            icon_FinishTime.setBackgroundResource(R.drawable.down_triangle);
        } else {
            ho_px_key = "dwg";
            search_key = search_key_edit.getText().toString();
            getUserBossInfo(search_key, "", ho_px_key);

            position1++;
            icon_FinishTime.setBackgroundResource(R.drawable.up_triangle);
        }


        hopx_CreateTime.setTextColor(Color.parseColor("#000000"));
        hopx_FinishTime.setTextColor(Color.parseColor("#ad2c30"));
        hopx_Pgnum.setTextColor(Color.parseColor("#000000"));
        hopx_sb.setTextColor(Color.parseColor("#000000"));
        icon_CreateTime.setVisibility(View.INVISIBLE);
        icon_Pgnum.setVisibility(View.INVISIBLE);
        icon_sb.setVisibility(View.INVISIBLE);
    }

    @Event(R.id.hopx_Pgnum)
    private void hopx_Pgnum(View view) {
        position1 = 0;
        position = 0;
        position3 = 0;
        icon_Pgnum.setVisibility(View.VISIBLE);
        // Taps alternate between "pg" and "dpg" using position2, with the other counters reset.
        if (position2 % 2 == 0) {
            ho_px_key = "pg";
            search_key = search_key_edit.getText().toString();
            getUserBossInfo(search_key, "", ho_px_key);
            icon_Pgnum.setBackgroundResource(R.drawable.down_triangle);
            position2++;
        } else {
            ho_px_key = "dpg";
            search_key = search_key_edit.getText().toString();
            getUserBossInfo(search_key, "", ho_px_key);

            icon_Pgnum.setBackgroundResource(R.drawable.up_triangle);
            position2++;
        }


        hopx_CreateTime.setTextColor(Color.parseColor("#000000"));
        hopx_FinishTime.setTextColor(Color.parseColor("#000000"));
        hopx_Pgnum.setTextColor(Color.parseColor("#ad2c30"));
        hopx_sb.setTextColor(Color.parseColor("#000000"));
        icon_CreateTime.setVisibility(View.INVISIBLE);
        icon_FinishTime.setVisibility(View.INVISIBLE);
        icon_sb.setVisibility(View.INVISIBLE);
    }

    @Event(R.id.hopx_sb)
    private void hopx_sb(View view) {
        position1 = 0;
        position2 = 0;
        position = 0;
        icon_sb.setVisibility(View.VISIBLE);
        // Taps alternate between "sb" and "dsb" using position3, with the other counters reset.
        if (position3 % 2 == 0) {
            ho_px_key = "sb";
            search_key = search_key_edit.getText().toString();
            getUserBossInfo(search_key, "", ho_px_key);
            icon_sb.setBackgroundResource(R.drawable.down_triangle);
            position3++;
        } else {
            ho_px_key = "dsb";
            search_key = search_key_edit.getText().toString();
            getUserBossInfo(search_key, "", ho_px_key);
            icon_sb.setBackgroundResource(R.drawable.up_triangle);
            position3++;
        }

        hopx_CreateTime.setTextColor(Color.parseColor("#000000"));
        hopx_FinishTime.setTextColor(Color.parseColor("#000000"));
        hopx_Pgnum.setTextColor(Color.parseColor("#000000"));
        hopx_sb.setTextColor(Color.parseColor("#ad2c30"));
        icon_CreateTime.setVisibility(View.INVISIBLE);
        icon_Pgnum.setVisibility(View.INVISIBLE);
        icon_FinishTime.setVisibility(View.INVISIBLE);
    }

    /**
     * 获取服务器的数据
     *
     * @param searchkey
     * @param ho_type
     */
    private void getUserInfotype(final String searchkey, final String ho_type) {
        // Sends only the token; the response decides which list request follows.
        String url = Constants.APP_IP_Ho + "GetBossList";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                Log.i("111111111", "getUserInfotype onSuccess: " + result);
                // Any occurrence of the text "true" anywhere in the body counts as a boss answer,
                // for example a body of {"success":true}.
                String returnstr = result.contains("true") == true ? "true" : "false";
                if (returnstr.equalsIgnoreCase("true")) {
                    isBoss = true;
                    // The caught searchkey and ho_type are passed on, with the field ho_px_key
                    // read when the response arrives.
                    getUserBossInfo(searchkey, ho_type, ho_px_key);

                } else {
                    getUserInfo(searchkey, ho_type, ho_px_key);


                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure neither list request is made, so the list stays empty and isBoss
                // stays false.
                Log.i("bbbbbbb", "onSuccess:error " + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取非主管的服务器的数据
     *
     * @param searchkey
     * @param orderby
     */
    private void getUserInfo(final String searchkey, String type, String orderby) {
        // List request used whenever isBoss is false, including searches and sorts made before the
        // boss check returns.
        String url = Constants.APP_IP_Ho + "GetDispatchList";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("searchkey", searchkey);
        params.addBodyParameter("type", type);
        params.addBodyParameter("orderby", orderby);
        Log.i("hhhhhhorder", "getUserInfo: " + url + "  " + type + "  " + orderby);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                Log.i("hhhhhhorder", "onError1111: " + result);
                // The array content between the first ":[" and the first "]," is wrapped back in
                // brackets before parsing.
                String subResult = subcutString(result, ":[", "],");
                List<MyHolistClass> list_temp = JsonAnalysis.getInstance().getMyHoList("[" + subResult + "]");
                // With refresh at PULLDOWN the old rows are cleared only after the new ones are
                // parsed, so a parse that throws leaves the old rows in place.
                if (refresh == Refresh.PULLDOWN) {
                    list.clear();
                }
                pageIndex++;
                list.addAll(list_temp);

                adapter.notifyDataSetChanged();

                // The dialog shows only when the whole body is exactly "[]", not when an embedded
                // array is empty.
                if (result.equals("[]")) {
                    Util.showAlterDialog(activity, "暂未分配新的工作", true);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("hhhhhh", "onError:eeee " + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Util.showAlterDialog(activity, "网络异常", false);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取主管的数据
     *
     * @param searchkey
     * @param type
     * @param orderby
     */
    private void getUserBossInfo(final String searchkey, String type, String orderby) {
        // Non-boss users are routed to GetDispatchList with the same arguments, so every caller
        // can use this one method.
        if (!isBoss) {
            getUserInfo(searchkey, type, orderby);
            return;
        }
        // Boss users get the all-orders list; the success path parses and refreshes exactly as
        // getUserInfo does.
        String url = Constants.APP_IP_Ho + "GetAllDispatchList";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("searchkey", searchkey);
        params.addBodyParameter("type", type);
        params.addBodyParameter("orderby", orderby);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("holist", result);
                String subResult = subcutString(result, ":[", "],");
                List<MyHolistClass> list_temp = JsonAnalysis.getInstance().getMyHoList("[" + subResult + "]");
                if (refresh == Refresh.PULLDOWN) {
                    list.clear();
                }
                pageIndex++;
                list.addAll(list_temp);
                adapter.notifyDataSetChanged();

                if (result.equals("[]")) {
                    Util.showAlterDialog(activity, "暂未分配新的工作", true);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike getUserInfo, a failed request here also shows a dialog to the user.
                Util.showAlterDialog(activity, "暂无分配工作，请稍候查看", false);
                Log.i("GetAllDispatchList", "onError: " + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Util.showAlterDialog(activity, "网络异常", false);
            }

            @Override
            public void onFinished() {

            }
        });
    }


    //截取字符串
    public static String subcutString(String str, String startStr, String endStr) {
        // Both searches find the first occurrence in the whole string, so the end marker is not
        // searched for after the start marker.
        int startposition = str.indexOf(startStr);
        int endposition = str.indexOf(endStr);

        // When a marker is missing, a message text containing the input is returned instead of
        // throwing, and callers still wrap it in brackets for parsing.
        if (startposition < 0) {
            return "字符串 :----" + ">" + str + "<---- 中不存在 " + startStr + ", 无法截取目标字符串";
        }
        if (endposition < 0) {
            return "字符串 :----" + ">" + str + "<---- 中不存在 " + endStr + ", 无法截取目标字符串";
        }

        // Example: for {"a":[{"x":1}],"b":2} the start is 4 and the end is 13, giving :[{"x":1},
        // and dropping the marker leaves {"x":1}. For "d":[], the result is empty, so callers
        // parse "[]". If the first "]," comes before the first ":[", substring throws
        // StringIndexOutOfBoundsException.
        String result = str.substring(startposition, endposition);
        result = result.substring(startStr.length());
        return result;
    }

    /**
     * Callers must wait until a row has been tapped, since myHo stays null until then and this
     * call would throw NullPointerException.
     */
    public static String GETDispatchCode() {
        return myHo.getDispatchCode();
    }

    private void requestPermissions() {
        // Gathers only the permissions not yet granted, so all of them go out in one request, and
        // nothing is requested when all three are held.
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), permissionList.toArray(new String[permissionList.size()]), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode,  resultCode,  data);
        Log.i("lllllllllll", "onActivityResult: "+requestCode+"---------"+search_key+"---------"+ho_px_key);
        // Request code 310 is the one set on the info screen opened for another user's order; the
        // reload reuses the stored search and sort with an empty type.
        if (310==requestCode){
            getUserBossInfo(search_key, "", ho_px_key);
        }
    }
}
