/*
 * Shows the project accounting list and fetches it from the working-hours service. The list is
 * filtered by a search box and three drop-down menus: invoicing status, payment status and project
 * type. updateTitle reads the fragment arguments, and initView and every request depend on the
 * list type and click flag it sets; only the PROJECT_ACCOUNTING type gets an adapter, row
 * navigation and a filled list. When a menu is dismissed with a choice, the choice is written into
 * its header TextView. query then turns the three header texts back into request codes and posts
 * them, while a dark overlay fades in behind an open menu and out when it closes.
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
import android.view.WindowManager;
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

@ContentView(R.layout.fragment_projectlist_cost)
public class ProjectListCostFragment extends BaseFragment2 {
    /**
     * Read from the arguments in updateTitle; only PROJECT_ACCOUNTING creates costadapter, and
     * every use of costadapter first checks for that value.
     */
    ProjectListTypeEnum projectListTypeEnum;
    /**
     * When true, row taps return at once, so the list can be browsed but not opened.
     */
    boolean isCannotClick;

    @ViewInject(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @ViewInject(R.id.lvw)
    ListView lvw;
    /**
     * Search term sent with each request; it is seeded from the arguments, then overwritten from
     * the search box by the editor action and by query.
     */
    String search;

    @ViewInject(R.id.etxt_search)
    EditText etxtSearch;

    @ViewInject(R.id.txtTotal)
    TextView txtTotal;
    /**
     * Stays unassigned unless the list type is PROJECT_ACCOUNTING.
     */
    ProjectList_CostAdapter costadapter;
    @ViewInject(R.id.tv_demo)
    TextView tv_demo;//开票状态
    @ViewInject(R.id.tv_demo2)
    TextView tv_demo2;//回款状态
    @ViewInject(R.id.tv_demo3)
    TextView tv_demo3;//类型
    /**
     * Overlay made visible while a filter menu is open and hidden again by each menu's dismiss
     * listener.
     */
    @ViewInject(R.id.main_darkview)
    View darkView;

    /**
     * Option lists for statusMenu, paymentMenu and typeMenu, in that order; the same list objects
     * are handed to the menus in initPop and filled by the Data helpers in initData.
     */
    private List<PopItem> itemList = new ArrayList<>();
    private List<PopItem> itemList2 = new ArrayList<>();
    private List<PopItem> itemList3 = new ArrayList<>();
    /**
     * Loaded once in initView and shared by the overlay for all three menus.
     */
    private Animation animIn;
    private Animation animOut;
    /**
     * statusMenu drives tv_demo, paymentMenu drives tv_demo2, and typeMenu drives tv_demo3.
     */
    private PopupDownMenu statusMenu;
    private PopupDownMenu paymentMenu;
    private PopupDownMenu typeMenu;

    @Override
    protected void init() {
        title = "项目核算";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        Bundle bundle = getArguments();
        // Fails fast without arguments, because the list type, click flag and search term below
        // all come from them.
        if (StringUtils.isBlank(bundle)) throw new RuntimeException("Bundle Not Dispatch");
        isCannotClick = bundle.getBoolean("isCannotClick");
        projectListTypeEnum = (ProjectListTypeEnum) bundle.getSerializable("ProjectListTypeEnum");
        // A missing or empty search argument becomes an empty term rather than staying unset.
        search = StringUtils.isNotEmpty(bundle.getString("search")) ? bundle.getString("search") : "";
        String titleName = bundle.getString("titleName");
        String settingName = bundle.getString("settingName");
        MainFragmentActivity.Builder mBuilder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        // A title from the arguments replaces the default one set in init.
        if (StringUtils.isNotEmpty(titleName)) {
            mBuilder.setTitleTxt(titleName);
        }
        // The right-hand action only appears when a settingName is passed; tapping it opens
        // TimeErrorListFragment.
        if (StringUtils.isNotEmpty(settingName)) {
            mBuilder.setRightTxt(settingName);
            mBuilder.setOnAppBarEventListener(new AppBarEventManager() {
                @Override
                public void onTxtRightClick() {
                    super.onTxtRightClick();
                    ((MainFragmentActivity) activity).replaceFragment(new TimeErrorListFragment(),StackAnimType.LEFT);
                }
            });
        }
        mBuilder.create().show();

    }

    @Override
    protected void initView() {
        // 关闭加载更多
        refreshLayout.setMoreData(false);
        // Pull-to-refresh reruns query, so it keeps the current filter labels and search box text.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                query();
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_purple, android.R.color.holo_orange_light);
        if (projectListTypeEnum == ProjectListTypeEnum.PROJECT_ACCOUNTING) {
            costadapter = new ProjectList_CostAdapter(activity);
            lvw.setAdapter(costadapter);
        }
        lvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (isCannotClick) return;
                if (projectListTypeEnum == ProjectListTypeEnum.PROJECT_ACCOUNTING) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pro_Code", ((ProjectListBean) costadapter.getItem(position)).pro_Code);
                    // Null counts and amounts are replaced by "0", so the next screen always
                    // receives a string.
                    bundle.putString("plan_WorkingHoursCount", ((ProjectListBean) costadapter.getItem(position)).plan_WorkingHoursCount == null ? "0" : ((ProjectListBean) costadapter.getItem(position)).plan_WorkingHoursCount);
                    bundle.putString("ItemAmount", ((ProjectListBean) costadapter.getItem(position)).ItemAmount == null ? "0" : ((ProjectListBean) costadapter.getItem(position)).ItemAmount);
                    // Fixed account flag "0"; the profits list sends "1" under the same key.
                    bundle.putString("account", "0");
                    bundle.putString("managercode", (((ProjectListBean) costadapter.getItem(position)).pro_ManagerCode));
                    bundle.putString("managername", (((ProjectListBean) costadapter.getItem(position)).pro_ManagerName));
                    bundle.putString("state", (((ProjectListBean) costadapter.getItem(position)).State));


                    ProjectAccountingManagerFragment frag = new ProjectAccountingManagerFragment();
                    frag.setArguments(bundle);
                    ((MainFragmentActivity) activity).replaceFragment(frag, StackAnimType.LEFT);
                }
            }
        });

        etxtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action re-queries, but the keyboard is hidden for any editor
                // action; returning false leaves the default handling in place.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search = textView.getText().toString();
                    query();
                }
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                return false;
            }
        });
        animIn = AnimationUtils.loadAnimation(mContext, R.anim.fade_in_anim);
        animOut = AnimationUtils.loadAnimation(mContext, R.anim.fade_out_anim);
        // The fade-in is started but the overlay is hidden at once, so it stays out of sight until
        // a menu is opened.
        darkView.startAnimation(animIn);
        darkView.setVisibility(View.GONE);
        initPop();
    }

    @Override
    protected void initData() {
        // Fills the three option lists before the first request.
        Data.initFirstData(itemList);
        Data.initFirstData2(itemList2);
        Data.initFirstData3(itemList3);
        // 执行查询
        getProjectListByToken_New("", "", "");
    }

    /**
     * Builds the three menus from separate inflated content views with a shared background
     * drawable; each dismiss listener hides the overlay, clears the header's selected state and,
     * when a choice was made, re-queries.
     */
    private void initPop() {
        //获取popup的背景图片
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.bg_filter_down);
        View contentview = LayoutInflater.from(mContext).inflate(R.layout.popup_one_layout, null);
        ListView pop_listview = (ListView) contentview.findViewById(R.id.pop_listview);
        statusMenu = new PopupDownMenu(mContext, itemList, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, contentview, drawable, pop_listview);
        statusMenu.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkView.startAnimation(animOut);
                darkView.setVisibility(View.GONE);
                // Only when results[3] is set does dismissal apply a choice and call query;
                // otherwise the header text stays as it was and no request is sent.
                if (statusMenu.results[3] != null) {
                    if (statusMenu.results[0] != null) {
                        tv_demo.setText(statusMenu.results[0]);
                    }
                    query();
                }
                tv_demo.setSelected(false);
            }
        });
        View contentview2 = LayoutInflater.from(mContext).inflate(R.layout.popup_one_layout, null);
        ListView pop_listview2 = (ListView) contentview2.findViewById(R.id.pop_listview);
        paymentMenu = new PopupDownMenu(mContext, itemList2, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, contentview2, drawable, pop_listview2);
        paymentMenu.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkView.startAnimation(animOut);
                darkView.setVisibility(View.GONE);
                // The payment header shows results[1] when present, else results[0].
                if (paymentMenu.results[3] != null) {
                    if (paymentMenu.results[0] != null) {
                        if (paymentMenu.results[1] != null) {
                            tv_demo2.setText(paymentMenu.results[1]);
                        } else tv_demo2.setText(paymentMenu.results[0]);
                    }
                    query();
                }
                tv_demo2.setSelected(false);
            }
        });
        View contentview3 = LayoutInflater.from(mContext).inflate(R.layout.popup_one_layout, null);
        ListView pop_listview3 = (ListView) contentview3.findViewById(R.id.pop_listview);
        typeMenu = new PopupDownMenu(mContext, itemList3, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, contentview3, drawable, pop_listview3);
        typeMenu.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkView.startAnimation(animOut);
                darkView.setVisibility(View.GONE);
                // The type header shows the deepest non-null level among results[0..2]; for
                // example, results {"A", "B", null, x} sets "B".
                if (typeMenu.results[3] != null) {
                    if (typeMenu.results[0] != null) {
                        if (typeMenu.results[1] != null) {
                            if (typeMenu.results[2] != null) {
                                tv_demo3.setText(typeMenu.results[2]);
                            } else tv_demo3.setText(typeMenu.results[1]);
                        } else tv_demo3.setText(typeMenu.results[0]);
                    }
                    query();
                }
                tv_demo3.setSelected(false);

            }
        });
    }

    /**
     * Rebuilds all filter codes from the header texts, because the labels are the only place the
     * chosen filters are kept; for example, "已开票", "未回款" and "贸易" give a1 "2", a2 "0" and a3
     * "004". A label matching none of the options leaves its code "", the same as "全部".
     */
    public void query() {
        String a1 = "";
        String a2 = "";
        String a3 = "";
        // Re-reads the search box on every query, overriding any term from the arguments; an empty
        // box sends "1".
        if (etxtSearch.getText().toString().equals("")) {
            search = "1";
        } else {
            search = etxtSearch.getText().toString();
        }
        if (tv_demo.getText().toString().equals("未开票")) {
            a1 = "0";
        } else if (tv_demo.getText().toString().equals("全额开票")) {
            a1 = "1";
        } else if (tv_demo.getText().toString().equals("已开票")) {
            a1 = "2";
        } else if (tv_demo.getText().toString().equals("全部")) {
            a1 = "";
        }

        if (tv_demo2.getText().toString().equals("未回款")) {
            a2 = "0";
        } else if (tv_demo2.getText().toString().equals("已回款")) {
            a2 = "1";
        } else if (tv_demo2.getText().toString().equals("全额回款")) {
            a2 = "2";
        } else if (tv_demo2.getText().toString().equals("全部")) {
            a2 = "";
        }

        if (tv_demo3.getText().toString().equals("备修")) {
            a3 = "001";
        } else if (tv_demo3.getText().toString().equals("检修")) {
            a3 = "002";
        } else if (tv_demo3.getText().toString().equals("环氧浇筑")) {
            a3 = "003";
        } else if (tv_demo3.getText().toString().equals("贸易")) {
            a3 = "004";
        } else if (tv_demo3.getText().toString().equals("内部项目")) {
            a3 = "005";
        } else if (tv_demo3.getText().toString().equals("全部")) {
            a3 = "";
        }

        Log.i("dddddddian", "onClick: " + a1 + "--" + a2 + "--" + a3);
        Log.i("dddddddian", "onClick1: " + tv_demo.getText().toString() + "--" + tv_demo2.getText().toString() + "--" + tv_demo3.getText().toString());

        // Payment Status 回款状态 0：未回款 1：已回款 2：全额回款
        getProjectListByToken_New(a1, a2, a3);
    }

    /**
     * Handles taps on the three filter headers, which are bound through xUtils event injection. It
     * colors the tapped header, closes the other two menus so only one stays open, and toggles its
     * own menu.
     */
    @Event({R.id.tv_demo, R.id.tv_demo2, R.id.tv_demo3})
    private void onClick(View v) {
        darkView.startAnimation(animIn);
        darkView.setVisibility(View.VISIBLE);
        switch (v.getId()) {
            case R.id.tv_demo:
                tv_demo.setTextColor(Color.parseColor("#ad2c30"));
                tv_demo2.setTextColor(Color.parseColor("#000000"));
                tv_demo3.setTextColor(Color.parseColor("#000000"));
                if (paymentMenu.popupWindow.isShowing())
                    paymentMenu.popupWindow.dismiss();
                if (typeMenu.popupWindow.isShowing())
                    typeMenu.popupWindow.dismiss();
                // A closed menu opens 5 px below its header; tapping the header while the menu is
                // open closes it and fades the overlay out.
                if (!statusMenu.popupWindow.isShowing()) {
                    v.setSelected(true);
                    statusMenu.popupWindow.showAsDropDown(v, 0, 5);
                } else {
                    statusMenu.popupWindow.dismiss();
                    darkView.startAnimation(animOut);
                    darkView.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_demo2:
                tv_demo2.setTextColor(Color.parseColor("#ad2c30"));
                tv_demo.setTextColor(Color.parseColor("#000000"));
                tv_demo3.setTextColor(Color.parseColor("#000000"));
                if (statusMenu.popupWindow.isShowing())
                    statusMenu.popupWindow.dismiss();
                if (typeMenu.popupWindow.isShowing())
                    typeMenu.popupWindow.dismiss();
                if (!paymentMenu.popupWindow.isShowing()) {
                    v.setSelected(true);
                    paymentMenu.popupWindow.showAsDropDown(v, 0, 5);
                } else {
                    paymentMenu.popupWindow.dismiss();
                    darkView.startAnimation(animOut);
                    darkView.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_demo3:
                tv_demo3.setTextColor(Color.parseColor("#ad2c30"));
                tv_demo.setTextColor(Color.parseColor("#000000"));
                tv_demo2.setTextColor(Color.parseColor("#000000"));
                if (statusMenu.popupWindow.isShowing())
                    statusMenu.popupWindow.dismiss();
                if (paymentMenu.popupWindow.isShowing())
                    paymentMenu.popupWindow.dismiss();
                if (!typeMenu.popupWindow.isShowing()) {
                    v.setSelected(true);
                    typeMenu.popupWindow.showAsDropDown(v, 0, 5);
                } else {
                    typeMenu.popupWindow.dismiss();
                    darkView.startAnimation(animOut);
                    darkView.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * On touch release, any open menu is dismissed, which runs its dismiss listener; returning
     * true reports the event as consumed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (statusMenu.popupWindow.isShowing()) {
                statusMenu.popupWindow.dismiss();
            }
            if (paymentMenu.popupWindow.isShowing()) {
                paymentMenu.popupWindow.dismiss();
            }
            if (typeMenu.popupWindow.isShowing()) {
                typeMenu.popupWindow.dismiss();
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result reloads, and it reloads with the current filters.
        if (resultCode != Activity.RESULT_OK) return;
        query();
    }

    /**
     * Posts the filters to getProjectListByToken_New: a1 is the invoicing status code, a2 the
     * payment status code and a3 the project type code, and an empty string means no filter for
     * that field.
     */
    private void getProjectListByToken_New(String a1, String a2, String a3) {
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectListByToken_New";
        RequestParams params = new RequestParams(url);
        if (projectListTypeEnum == ProjectListTypeEnum.PROJECT_ACCOUNTING) {
            // The accounting list asks for types "2;3"; other list types send no type parameter.
            params.addParameter("type", "2;3");
        }
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("search", search);
        params.addParameter("PaymentStatus", a2);//回款状态,  0 : 未回款，1 : 已回款，2 : 全额回款
        params.addParameter("State", a1);// 开票状态, 0 : 未开票，1 : 全额开票，2 : 已开票
        params.addParameter("pro_Type", a3);
        //pro_Type  项目类型 001－备修，002－检修，003－环氧浇筑，004－贸易，005－内部项目
        x.http().post(params, new HttpResponseCallback<ProjectListResponse>(activity, refreshLayout) {
            @Override
            public void onResponse(ProjectListResponse response) {
                // The total label counts the adapter's list after setList has replaced it with the
                // response.
                if (projectListTypeEnum == ProjectListTypeEnum.PROJECT_ACCOUNTING) {
                    costadapter.setList(response.value);
                    txtTotal.setText("共 " + costadapter.mList.size() + " 个项目");
                    txtTotal.setTextColor(Color.parseColor("#000000"));
                }
            }
        });
    }
}
