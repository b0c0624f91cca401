/*
 * Loads a project list for the user's token and shows it in one of four modes: manage, plan,
 * accounting or maintain. The mode comes from the ProjectListTypeEnum argument and sets the
 * request filter, the adapter and the screen a row tap opens. updateTitle reads the arguments,
 * initView wires the list, search box and the two drop-down filter menus, and initData fills the
 * menu items and makes the first request. Every reload goes through getProjectListByToken, which
 * posts the shared fields type, sort, isall and search. Tab clicks, popup dismissals,
 * pull-to-refresh, the search key and a RESULT_OK return each change some of those fields and then
 * reload.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment2;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ProjectListAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ProjectList_CostAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.PopItem;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectListBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.ProjectListTypeEnum;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ProjectListResponse;
import cn.com.cymevan.epumping.staff.projectmanage.tilibrary.view.PopupDownMenu;
import cn.com.cymevan.epumping.staff.utils.Data;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.ui.RefreshLayout;
import com.selvenor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的项目 -- 项目信息列表
 */

@ContentView(R.layout.fragment_mine_project)
public class ProjectInfoListFragment extends BaseFragment2 {

    /**
     * Rewritten after every successful load with the row count of the adapter in use.
     */
    @ViewInject(R.id.txtTotal)
    TextView txtTotal;
    @ViewInject(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @ViewInject(R.id.lvw)
    ListView lvw;
    @ViewInject(R.id.etxtSearch)
    EditText etxtSearch;
    /**
     * Read from the arguments in updateTitle. It picks the adapter in initView, the type and
     * pro_Type parameters of the request, and the screen a row tap opens.
     */
    ProjectListTypeEnum projectListTypeEnum;

    /**
     * Fade animations played on darkView when a filter tab is clicked or a popup closes.
     */
    private Animation animIn, animOut;
    //1：创建时间,
    //2：计划完工时间
    //3：计划交付时间
    //4: 客户
    //5：项目编号
    boolean isCannotClick;
    /**
     * Search text sent with every request. It is re-read from the search box on pull-to-refresh,
     * on the search key and in query, but not on tab clicks, which resend the last value.
     */
    String search;


    /**
     * Sets the default title and app bar flags. updateTitle may replace the title text through the
     * builder if a titleName argument is given.
     */
    @Override
    protected void init() {
        title = "项目列表";
        left = true;
        historyjob = true;
        txt_historyjob="";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // Arguments are required: without them the fragment throws at once rather than running
        // with no list mode.
        Bundle bundle = getArguments();
        if (StringUtils.isBlank(bundle)) {
            throw new RuntimeException("Bundle Not Dispatch");
        }

        isFloatingActionButtonShow = bundle.getBoolean("isFloatingActionButtonShow");
        isCannotClick = bundle.getBoolean("isCannotClick");
        projectListTypeEnum = (ProjectListTypeEnum) bundle.getSerializable("ProjectListTypeEnum");
        // A missing or empty search argument becomes "" so the first request sends an empty search
        // instead of null.
        search = StringUtils.isNotEmpty(bundle.getString("search")) ? bundle.getString("search") : "";//搜索框内容一块传递值

        String title = bundle.getString("titleName");
        String settingName = bundle.getString("settingName");
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);

        if (StringUtils.isNotEmpty(title)) {
            builder.setTitleTxt(title);
        }
        // A right-hand app bar button appears only for these two exact labels. Any other
        // settingName is ignored and no right button is set.
        if (StringUtils.isNotEmpty(settingName) && settingName.equals("添加")) {
            builder.setRightTxt(settingName);
            builder.setOnAppBarEventListener(new AppBarEventManager() {

                @Override
                public void onTxtRightClick() {
                    super.onTxtRightClick();
                    AddProjectFragment addProjectFragment = new AddProjectFragment();
                    addProjectFragment.setTargetFragment(ProjectInfoListFragment.this, 1); // its sendResult reloads this list (onActivityResult)
                    ((MainFragmentActivity) activity).replaceFragment(addProjectFragment, StackAnimType.LEFT);
                }
            });
        } else if (StringUtils.isNotEmpty(settingName) && settingName.equals("工时校准")) {
            builder.setRightTxt(settingName);
            builder.setOnAppBarEventListener(new AppBarEventManager() {

                @Override
                public void onTxtRightClick() {
                    super.onTxtRightClick();
                    ((MainFragmentActivity) activity).replaceFragment(new TimeErrorListFragment(), StackAnimType.LEFT);
                }
            });
        }
        // Title and button changes take effect only once the builder is created and shown.
        builder.create().show();
    }




    @Override
    protected void initView() {
        // Paging is turned off, so the list is always fetched whole and each load replaces the
        // previous rows.
        refreshLayout.setMoreData(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh picks up whatever is typed in the box but keeps the current
                // type, sort and isall filters.
                search = etxtSearch.getText().toString();
                getProjectListByToken();
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_purple, android.R.color.holo_orange_light);
        // Only one of the two adapters is created per fragment. Accounting mode uses costadapter
        // and every other mode uses adapter, so code that reads rows must check the mode the same
        // way.
        if(projectListTypeEnum==ProjectListTypeEnum.PROJECT_ACCOUNTING){
            costadapter=new ProjectList_CostAdapter(activity);
            lvw.setAdapter(costadapter);
        }else {
            adapter = new ProjectListAdapter(activity);
            lvw.setAdapter(adapter);
        }
        lvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The isCannotClick argument turns the list into a read-only view: taps do nothing
                // in every mode.
                if (isCannotClick) {
                    return;
                }
                // Manage, plan and maintain read rows from adapter, and accounting reads from
                // costadapter, matching the adapter that was created above for the mode.
                if (projectListTypeEnum == ProjectListTypeEnum.PROJECT_MANAGE) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pro_Code", adapter.getItem(position).pro_Code);
                    bundle.putString("pro_Type", adapter.getItem(position).pro_Type);
                    ProjectDetailsFragment projectDetailsFragment = new ProjectDetailsFragment();
                    projectDetailsFragment.setArguments(bundle);
                    ((MainFragmentActivity) activity).replaceFragment(projectDetailsFragment, StackAnimType.LEFT);
                } else if (projectListTypeEnum == ProjectListTypeEnum.PROJECT_PLAN) {
                    String proType=adapter.getItem(position).pro_Type;
                    // Short type codes are padded to three digits before comparison: "3" becomes
                    // "003" and opens the dispatch screen, while "003" is left as is. A code not
                    // starting with '0', such as "12", also gets two zeros, giving "0012". An
                    // empty or null type is left unchanged and falls to the process plan branch.
                    if (StringUtils.isNotEmpty(proType)){
                        if(proType.charAt(0)!='0'){
                            proType="00"+proType;
                        }
                    }
                    if ("003".equals(proType)){
                        Bundle bundle = new Bundle();
                        // Null principal fields are sent as "" so the next screen gets a string
                        // either way.
                        bundle.putString("pro_PrincipalCode", adapter.getItem(position).pro_PrincipalCode==null?"":adapter.getItem(position).pro_PrincipalCode);
                        bundle.putString("pro_PrincipalName", adapter.getItem(position).pro_PrincipalName==null?"":adapter.getItem(position).pro_PrincipalName);
                        Log.i("ppppppp", "onResponse: " + adapter.getItem(position).pro_PrincipalName);
                        bundle.putSerializable(ProjectListBean.class.getSimpleName(), adapter.getItem(position));
                        EChockingDispatchFragment EChockingDispatchFragment = new EChockingDispatchFragment();
                        EChockingDispatchFragment.setArguments(bundle);
                        ((MainFragmentActivity) activity).replaceFragment(EChockingDispatchFragment, StackAnimType.LEFT);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("pro_Code", adapter.getItem(position).pro_Code);
                        bundle.putString("pro_Name", adapter.getItem(position).pro_Name);
                        bundle.putString("pro_PrincipalCode", adapter.getItem(position).pro_PrincipalCode==null?"":adapter.getItem(position).pro_PrincipalCode);
                        // The padded proType is passed on, not the raw value from the row.
                        bundle.putString("TypeCod", proType);
                        bundle.putString("plan_WorkingHoursCount", adapter.getItem(position).plan_WorkingHoursCount);
                        bundle.putString("hours_Limit", adapter.getItem(position).WorkingHourLimit);
                        Log.i("rrrrrrrr", "onResponse: " + adapter.getItem(position).WorkingHourLimit);
                        bundle.putString("Status", adapter.getItem(position).Status);

                        ProcessPlanListFragment ProcessPlanListFragment = new ProcessPlanListFragment();
                        ProcessPlanListFragment.setArguments(bundle);
                        ((MainFragmentActivity) activity).replaceFragment(ProcessPlanListFragment, StackAnimType.LEFT);


                    }

                } else if (projectListTypeEnum == ProjectListTypeEnum.PROJECT_ACCOUNTING) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pro_Code", costadapter.getItem(position).pro_Code);
                    // Null hour and amount totals are sent as "0", and account is always "0" from
                    // this screen.
                    bundle.putString("plan_WorkingHoursCount", costadapter.getItem(position).plan_WorkingHoursCount==null?"0":costadapter.getItem(position).plan_WorkingHoursCount);
                    bundle.putString("ItemAmount", costadapter.getItem(position).ItemAmount==null?"0":costadapter.getItem(position).ItemAmount);
                    bundle.putString("account", "0");
                    bundle.putString("managercode", costadapter.getItem(position).pro_ManagerCode);
                    bundle.putString("managername", costadapter.getItem(position).pro_ManagerName);
                    Log.i("ccccccccccccccccc","onItemClick: "+costadapter.getItem(position).pro_ManagerCode+"******"+costadapter.getItem(position).pro_ManagerName);
                    ProjectAccountingManagerFragment ProjectAccountingManagerFragment = new ProjectAccountingManagerFragment();
                    ProjectAccountingManagerFragment.setArguments(bundle);
                    ((MainFragmentActivity) activity).replaceFragment(ProjectAccountingManagerFragment, StackAnimType.LEFT);

                } else if (projectListTypeEnum == ProjectListTypeEnum.PROJECT_MAINTAIN) {
                    Bundle bundle = new Bundle();
                    // The whole row object is passed under the key "ProjectListBean" rather than
                    // single fields.
                    bundle.putSerializable("ProjectListBean", adapter.getItem(position));
                    MaintenanceTechnologyFragment MaintenanceTechnologyFragment = new MaintenanceTechnologyFragment();
                    MaintenanceTechnologyFragment.setArguments(bundle);
                    ((MainFragmentActivity) activity).replaceFragment(MaintenanceTechnologyFragment, StackAnimType.LEFT);
                }
            }
        });

        //搜索开始
        etxtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key reloads. It also resets type to "-1", which query uses for
                // the "全部" status, so a new search drops any status filter but keeps sort and
                // isall.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = v.getText().toString();
                    type="-1";
                    getProjectListByToken();
                }
                // The keyboard is hidden for any editor action, not only search. Returning false
                // lets the default handling of the action still run.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService
                        (Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
        animIn = AnimationUtils.loadAnimation(mContext, R.anim.fade_in_anim);
        animOut = AnimationUtils.loadAnimation(mContext, R.anim.fade_out_anim);
        // The dark overlay is hidden at start. The same animate-then-hide pair runs at the top of
        // every tab click.
        darkView.startAnimation(animIn);
        darkView.setVisibility(View.GONE);
        // Both popup menus must exist before any tab click or touch event, since those handlers
        // call popupWindow on them without a null check.
        initPop();

    }

    @Override
    protected void initData() {
        // The two lists are passed to Data and later shown as the items of the status and time
        // popups built in initPop.
        Data.initData_ProStatus(itemList);
        Data.initData_Time(itemList2);
        getProjectListByToken();
    }

    /**
     * Counts IsAll taps. Its parity picks isall, so the value flips on each tap: tap 1 (times 0)
     * sends "1", tap 2 sends "2", tap 3 sends "1" again.
     */
    int times=0;

    private void getProjectListByToken() {
        // Builds one POST to the getProjectListByToken endpoint from the current field values. All
        // filters are taken from fields, so callers set type, sort, isall or search first and then
        // call this.
        String host = APIConstants.WORKING_HOURS_HOST + "getProjectListByToken";
        RequestParams params = new RequestParams(host);
        String pro_Type = "";
        // Manage, plan and maintain send the current type field. Accounting always sends "2;3" and
        // ignores type, so the status filter has no effect in that mode. If the mode is none of
        // the four, no type parameter is added.
        if (projectListTypeEnum == ProjectListTypeEnum.PROJECT_MANAGE) {
            params.addParameter("type", type);
        } else if (projectListTypeEnum == ProjectListTypeEnum.PROJECT_PLAN) {
            params.addParameter("type", type);
        } else if (projectListTypeEnum == ProjectListTypeEnum.PROJECT_ACCOUNTING) {
            params.addParameter("type", "2;3");
        } else if (projectListTypeEnum == ProjectListTypeEnum.PROJECT_MAINTAIN) {
            params.addParameter("type", type);
            // Only maintain mode restricts project types, to "001;002". Every other mode sends an
            // empty pro_Type.
            pro_Type = "001;002";
        }
        params.addParameter("pro_Type", pro_Type);
        // State and PaymentStatus are always sent empty.
        params.addParameter("State", "");
        params.addParameter("PaymentStatus", "");
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("search", search);
        params.addParameter("Sort",sort);
        params.addParameter("isAll",isall);
        x.http().post(params, new HttpResponseCallback<ProjectListResponse>(activity, refreshLayout) {
            @Override
            public void onResponse(ProjectListResponse result) {
                // The result goes to the adapter that initView created for this mode. The count
                // label then reads that adapter's list after setList, e.g. "共 12 个项目" for 12 rows.
                if(projectListTypeEnum==ProjectListTypeEnum.PROJECT_ACCOUNTING){
                    costadapter.setList(result.value);
                    Log.i("rrrrrrrr", "onResponse: " + result.value);
                    txtTotal.setText("共 " + costadapter.mList.size() + " 个项目");
                    txtTotal.setTextColor(Color.parseColor("#000000"));
                }else {
                    adapter.setList(result.value);
                    txtTotal.setText("共 " + adapter.mList.size() + " 个项目");
                    txtTotal.setTextColor(Color.parseColor("#000000"));

                }

            }
        });
    }

    /**
     * Drop-down menus for the status and time tabs, created in initPop. Their dismiss listeners
     * are the point where a menu choice turns into a reload.
     */
    private PopupDownMenu statusPopupMenu, timePopupMenu;
    private List<PopItem> itemList = new ArrayList<>();
    private List<PopItem> itemList2 = new ArrayList<>();
    /**
     * Sort code sent to the server. The comment by the fields above maps 1 to 5: 1 creation time,
     * 2 planned completion, 3 planned delivery, 4 client, 5 project number. query may also set it
     * to "".
     */
    private String sort = "1";
    /**
     * Starts at "2". The IsAll tab switches it between "1" and "2" using times.
     */
    private String isall = "2";
    /**
     * Semicolon-separated status codes. Per the mapping in query, the default "0;1;2" covers 待施工,
     * 施工中 and 已完工.
     */
    private String type="0;1;2";
    ProjectList_CostAdapter costadapter;
    ProjectListAdapter adapter;


    /**
     * Overlay behind the popups. Every branch that touches it in this code leaves it GONE, after
     * an animation.
     */
    @ViewInject(R.id.main_darkview_pro)
    View darkView;

    @ViewInject(R.id.textView_proStatue)
    TextView textView_proStatue;
    @ViewInject(R.id.textView_time)
    TextView textView_time;
    @ViewInject(R.id.textView_pro)
    TextView textView_pro;
    @ViewInject(R.id.textView_client)
    TextView textView_client;
    /**
     * Tab that switches isall. Its background shows the state: psn_red after a tap that sets "1",
     * pro_red after one that sets "2".
     */
    @ViewInject(R.id.IsAll)
    TextView IsAll;

    /**
     * Handles the five filter tabs. The two popup tabs reload only later, when their popup closes;
     * the other three reload at once.
     */
    @Event({R.id.IsAll,R.id.textView_time, R.id.textView_proStatue, R.id.textView_pro, R.id.textView_client})
    private void onClick(View view) {
        darkView.startAnimation(animIn);
        darkView.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.IsAll:
                if (times%2==0){
                    isall="1";
                    IsAll.setBackground(getResources().getDrawable(R.drawable.psn_red));
                }else {
                    isall="2";
                    IsAll.setBackground(getResources().getDrawable(R.drawable.pro_red));
                }
                times++;
                getProjectListByToken();
                break;

            // Highlights this tab, closes the other popup and then toggles this one. A second tap
            // closes it, and its dismiss listener may then reload.
            case R.id.textView_proStatue:
                textView_proStatue.setTextColor(Color.parseColor("#ad2c30"));
                textView_time.setTextColor(Color.parseColor("#000000"));
                textView_pro.setTextColor(Color.parseColor("#000000"));
                textView_client.setTextColor(Color.parseColor("#000000"));

                if (timePopupMenu.popupWindow.isShowing()) {
                    timePopupMenu.popupWindow.dismiss();
                }
                if (!statusPopupMenu.popupWindow.isShowing()) {
                    view.setSelected(true);
                    statusPopupMenu.popupWindow.showAsDropDown(view, 0, 5);
                }else {
                    statusPopupMenu.popupWindow.dismiss();
                    darkView.startAnimation(animOut);
                    darkView.setVisibility(View.GONE);
                }
                break;
            case R.id.textView_time:
                textView_time.setTextColor(Color.parseColor("#ad2c30"));
                textView_proStatue.setTextColor(Color.parseColor("#000000"));
                textView_pro.setTextColor(Color.parseColor("#000000"));
                textView_client.setTextColor(Color.parseColor("#000000"));

                if (statusPopupMenu.popupWindow.isShowing()) {
                    statusPopupMenu.popupWindow.dismiss();
                }
                if (!timePopupMenu.popupWindow.isShowing()) {
                    view.setSelected(true);
                    timePopupMenu.popupWindow.showAsDropDown(view, 0, 5);
                }else {
                    timePopupMenu.popupWindow.dismiss();
                    darkView.startAnimation(animOut);
                    darkView.setVisibility(View.GONE);
                }
                break;
            // Project and client tabs close both popups and sort directly by code 5 or 4. Status
            // and time filters stay as they are.
            case R.id.textView_pro:
                if (statusPopupMenu.popupWindow.isShowing()) {
                    statusPopupMenu.popupWindow.dismiss();
                }
                if (timePopupMenu.popupWindow.isShowing()) {
                    timePopupMenu.popupWindow.dismiss();
                }
                textView_proStatue.setTextColor(Color.parseColor("#000000"));
                textView_time.setTextColor(Color.parseColor("#000000"));
                textView_pro.setTextColor(Color.parseColor("#ad2c30"));
                textView_client.setTextColor(Color.parseColor("#000000"));
                sort = "5";
                getProjectListByToken();
                break;
            case R.id.textView_client:
                if (statusPopupMenu.popupWindow.isShowing()) {
                    statusPopupMenu.popupWindow.dismiss();
                }
                if (timePopupMenu.popupWindow.isShowing()) {
                    timePopupMenu.popupWindow.dismiss();
                }
                textView_proStatue.setTextColor(Color.parseColor("#000000"));
                textView_time.setTextColor(Color.parseColor("#000000"));
                textView_pro.setTextColor(Color.parseColor("#000000"));
                textView_client.setTextColor(Color.parseColor("#ad2c30"));
                sort = "4";
                getProjectListByToken();
                break;
        }
    }

    /**
     * Builds the two menus from popup_one_layout with the shared background drawable. Each menu
     * holds the list passed to it, itemList or itemList2.
     */
    private void initPop() {
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.bg_filter_down);
        View layout1 = LayoutInflater.from(mContext).inflate(R.layout.popup_one_layout, null);
        ListView pop_listview1 = (ListView) layout1.findViewById(R.id.pop_listview);
        statusPopupMenu = new PopupDownMenu(mContext, itemList, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, layout1, drawable, pop_listview1);
        statusPopupMenu.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkView.startAnimation(animOut);
                darkView.setVisibility(View.GONE);
                // Reloads only when slot 3 of the menu's results is set, so closing the menu
                // without that slot set just hides the overlay. Slot 0, when present, becomes the
                // status tab label, and query reads that label back.
                if (statusPopupMenu.results[3] != null) {
                    if (statusPopupMenu.results[0] != null) {
                        textView_proStatue.setText(statusPopupMenu.results[0]);
                    }
                    query();
                }
                textView_proStatue.setSelected(false);
            }
        });


        View layout2 = LayoutInflater.from(mContext).inflate(R.layout.popup_one_layout, null);
        ListView pop_listview2 = (ListView) layout2.findViewById(R.id.pop_listview);
        timePopupMenu = new PopupDownMenu(mContext, itemList2, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, layout2, drawable, pop_listview2);
        timePopupMenu.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkView.startAnimation(animOut);
                darkView.setVisibility(View.GONE);
                // Same gate on slot 3 as the status menu. For the label, slot 1 is used when
                // present and slot 0 otherwise, so query sees the more specific text.
                if (timePopupMenu.results[3] != null) {
                    if (timePopupMenu.results[0] != null) {
                        if (timePopupMenu.results[1] != null) {
                            textView_time.setText(timePopupMenu.results[1]);
                        } else {
                            textView_time.setText(timePopupMenu.results[0]);
                        }
                    }
                    query();

                }
                textView_time.setSelected(false);
            }
        });

    }

    /**
     * Turns the two tab labels back into request codes and reloads. For example, "已暂停" gives type
     * "4" and "完工时间" gives sort "2". A status label not in the list keeps the previous type.
     */
    public void query() {
        search = etxtSearch.getText().toString();
        if (textView_proStatue.getText().toString().equals("待施工")) {
            type = "0";
        } else if (textView_proStatue.getText().toString().equals("施工中")) {
            type = "1";
        } else if (textView_proStatue.getText().toString().equals("已暂停")) {
            type = "4";
        } else if (textView_proStatue.getText().toString().equals("已完工")) {
            type = "2";
        } else if (textView_proStatue.getText().toString().equals("待交货")) {
            type = "6";
        } else if (textView_proStatue.getText().toString().equals("已收货")) {
            type = "3";
        } else if (textView_proStatue.getText().toString().equals("已开票")) {
            type = "7";
        }else if (textView_proStatue.getText().toString().equals("已收款")) {
            type = "8";
        }else if (textView_proStatue.getText().toString().equals("已中止")) {
            type = "5";
        }else if (textView_proStatue.getText().toString().equals("全部")) {
            type = "-1";
        }
        // Sort is always reset here: any time label other than the three known ones gives "". A
        // sort of 4 or 5 set by the project or client tab is therefore replaced whenever query
        // runs.
        if (textView_time.getText().toString().equals("创建时间")) {
            sort = "1";
        } else if (textView_time.getText().toString().equals("完工时间")) {
            sort = "2";
        } else if (textView_time.getText().toString().equals("交付时间")) {
            sort = "3";
        }
        else {
            sort = "";
        }
        getProjectListByToken();
    }


    /**
     * On a finger lift, closes any open popup. The dismiss listeners then run and may reload.
     * Always returns true.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (statusPopupMenu.popupWindow.isShowing()) {
                statusPopupMenu.popupWindow.dismiss();
            }
            if (timePopupMenu.popupWindow.isShowing()) {
                timePopupMenu.popupWindow.dismiss();
            }
        }
        return true;
    }


    /**
     * Read from the arguments in updateTitle.
     */
    boolean isFloatingActionButtonShow;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the list, whatever the request code. Other result codes do
        // nothing.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                getProjectListByToken();
                break;
            }
            default:
                break;
        }
    }





}
