/*
 * Shows the construction-scheme items of one maintenance plan in a pull-to-refresh list and lets
 * the user add, edit, delete, import and send them. onCreate reads the plan and project codes from
 * the arguments. initView and initListener wire the adapter, the bottom action bar and the
 * buttons, and initData loads the list with getServiceDescription. Each child screen is opened
 * with this fragment as its target, so results come back through onActivityResult. The
 * customer-picker code leads to a send confirmation; every other code reloads the list. Every send
 * or confirm request is built from the adapter's current selection and reloads the list when it
 * succeeds.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.MaintenancePlanAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenanceDescriptioBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.SchemeContactsBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.SendSchemeBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MaintenanceDescriptioResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.app.BaseFragment;
import com.selvenor.app.LoadingFragment;
import com.selvenor.domain.response.HttpResponse;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.GsonUtils;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class MaintenancePlan2Fragment extends BaseFragment {
    private static final String TAG = "MaintenancePlan2FragmenL";
    /**
     * Request code for the customer picker opened from txtSendToCustomer. Child screens opened
     * with code 0 never match it, so their results take the reload branch of onActivityResult.
     */
    private static final int CUSTOMERS_REQUEST_CODE = 608;
    private SwipeRefreshLayout swipeRefreshLayout;
    MaintenancePlanAdapter adapter;
    ConstraintLayout functionLayout;
    String maintenancePlanCode;
    String proCode;
    String proType;
    String proPrincipalCode;
    /**
     * Compared case-insensitively with the login name to choose the label and the action of
     * txtSendToProManager.
     */
    private String proManagerCode;
    private TextView txtSendToProManager;

    public MaintenancePlan2Fragment() {
        super(R.layout.fragment_maintenance_plan);
    }

    @Override
    public void updateTitle() {
        // Sets the app bar for this screen. The right-hand text opens the import list, but only
        // when Constants.WXPOWER is set.
        new MainFragmentActivity.Builder(MainFragmentActivity.Companion.getInstance())
                .setTitleTxt("施工方案")
                .setRightTxt("导入方案")
                .setOnAppBarEventListener(new AppBarEventManager() {
                    @Override
                    public void onTxtRightClick() {
                        super.onTxtRightClick();
                        if (!Constants.WXPOWER) {
                            toast("项目相关人员，方可操作");
                            return;
                        }
                        ImportPlanListFragment targetFragment = new ImportPlanListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("pro_Code", proCode);
                        bundle.putString("pro_Type", proType);
                        // Target request code 0, so a result from the import list lands in the
                        // reload branch of onActivityResult.
                        targetFragment.setTargetFragment(MaintenancePlan2Fragment.this, 0);
                        targetFragment.setArguments(bundle);
                        MainFragmentActivity.Companion.getInstance().replaceFragment(targetFragment, StackAnimType.LEFT);

                    }
                }).create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created before the view exists, so initView can attach it and the role
        // flags can be set right below.
        adapter = new MaintenancePlanAdapter();
        // Without arguments every code stays null. The role comparisons below are then false, and
        // the list request is sent with a null plan code.
        if (getArguments() != null) {
            maintenancePlanCode = getArguments().getString("MaintenancePlanCode");
            proPrincipalCode = getArguments().getString("ProPrincipalCode");
            proCode = getArguments().getString("pro_Code");
            proType = getArguments().getString("pro_Type");
            proManagerCode = getArguments().getString("ProManagerCode");
        }
        // equalsIgnoreCase returns false for a null code, so a missing ProManagerCode or
        // ProPrincipalCode simply clears that role. Constants.USER itself must already be set.
        adapter.setProManager(Constants.USER.getLoginName().equalsIgnoreCase(proManagerCode));
        adapter.setProPrincipal(Constants.USER.getLoginName().equalsIgnoreCase(proPrincipalCode));


    }

    @Override
    public void initView() {
        // Leaves every view field unset when there is no root view. initListener and initData use
        // swipeRefreshLayout and txtSendToProManager without checking them.
        if (getRootView() == null) {
            return;
        }
        swipeRefreshLayout = getRootView().findViewById(cn.com.cymevan.lib_synflexbleblelib.R.id.swipeRefreshLayout);
        RecyclerView recyclerView = getRootView().findViewById(com.xm.videolibrary.R.id.recyclerView);
        functionLayout = getRootView().findViewById(R.id.functionLayout);
        txtSendToProManager = getRootView().findViewById(R.id.txtSendToProManager);

        swipeRefreshLayout.setColorSchemeResources(R.color.xmRed);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The same check decides the click action in initListener. The manager sees the confirm
        // label and calls affirmScheme; everyone else sees the send label and calls
        // sendSchemeProManager.
        if (Constants.USER.getLoginName().equalsIgnoreCase(proManagerCode)) {
            txtSendToProManager.setText("方案确认");
        } else {
            txtSendToProManager.setText("发送给项目经理");
        }

    }

    @Override
    public void initListener() {
        // Pulling down refetches the whole list. Nothing else is reset on refresh.
        swipeRefreshLayout.setOnRefreshListener(() -> getServiceDescription());

        adapter.setOnItemClickListener(new MaintenancePlanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is an index into the adapter's current list, so it must come from
                // the adapter and not from a stale copy.
                MaintenanceDescriptioBean mMaintenanceDescriptioBean = Objects.requireNonNull(adapter.mList).get(position);
                // An empty status counts as 0. A non-numeric status makes Integer.parseInt throw
                // NumberFormatException.
                int ExecutionStatus = StringUtils.isNotEmpty(mMaintenanceDescriptioBean.getExecutionStatus()) ? Integer.parseInt(mMaintenanceDescriptioBean.getExecutionStatus()) : 0;
                int ConfirmStatus = StringUtils.isNotEmpty(mMaintenanceDescriptioBean.getConfirmStatus()) ? Integer.parseInt(mMaintenanceDescriptioBean.getConfirmStatus()) : 0;
                // && binds tighter than ||, so this is ExecutionStatus != 0 OR ConfirmStatus not
                // in {1, 2, 4, 5}. For example, execution 0 with confirm 3 gives true, and
                // execution 0 with confirm 2 gives false.
                boolean isChanged = ExecutionStatus != 0 || ConfirmStatus != 1 && ConfirmStatus != 2 && ConfirmStatus != 4 && ConfirmStatus != 5;

                // The record screen gets the whole bean plus the isChanged flag. Its result, sent
                // with request code 0, reloads this list.
                MaintenanceRecordFragment targetFragment = new MaintenanceRecordFragment();
                targetFragment.setTargetFragment(MaintenancePlan2Fragment.this, 0);
                Bundle bundle = new Bundle();
                bundle.putSerializable("MaintenanceDescriptioBean", mMaintenanceDescriptioBean);
                bundle.putBoolean("isChanged", isChanged);
                bundle.putString("ProPrincipalCode", proPrincipalCode);
                bundle.putString("pro_Code", proCode);
                bundle.putString("pro_Type", proType);
                targetFragment.setArguments(bundle);
                MainFragmentActivity.Companion.getInstance().replaceFragment(targetFragment, StackAnimType.LEFT);
            }

            @Override
            public void onItemModify(int position) {
                MaintenanceDescriptioBean mMaintenanceDescriptioBean = Objects.requireNonNull(adapter.mList).get(position);
                int ExecutionStatus = StringUtils.isNotEmpty(mMaintenanceDescriptioBean.getExecutionStatus()) ? Integer.parseInt(mMaintenanceDescriptioBean.getExecutionStatus()) : 0;
                int ConfirmStatus = StringUtils.isNotEmpty(mMaintenanceDescriptioBean.getConfirmStatus()) ? Integer.parseInt(mMaintenanceDescriptioBean.getConfirmStatus()) : 0;
                //方案确认可修改
                boolean isEnable = !(ExecutionStatus == 0 && (ConfirmStatus == 2 || ConfirmStatus == 5));
                // Only execution 0 combined with confirm 2 or 5 is blocked. For example, execution
                // 0 with confirm 0 passes, execution 1 with confirm 2 passes, and execution 0 with
                // confirm 5 stops here.
                if (!isEnable) {
                    toast("方案未确认，无法操作");
                    return;
                }

                // The status check runs before the permission check, so a blocked item shows the
                // status message even to users without WXPOWER.
                if (!Constants.WXPOWER) {
                    toast("项目相关人员，方可操作");
                    return;
                }
                AddSchemeFragment targetFragment = new AddSchemeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("action", "edit");
                // The numeric ID is turned into text by string concatenation. A null repair plan
                // is sent as "0" so the edit screen always gets a value.
                bundle.putString("ID", mMaintenanceDescriptioBean.getID() + "");
                bundle.putString("content", mMaintenanceDescriptioBean.getDescription());
                bundle.putString("description", mMaintenanceDescriptioBean.getRepairPlanContent());
                bundle.putString("fangan", mMaintenanceDescriptioBean.getRepairPlan() == null ? "0" : mMaintenanceDescriptioBean.getRepairPlan());
                bundle.putString("pro_Code", proCode);
                bundle.putString("MaintenancePlanCode", maintenancePlanCode);
                targetFragment.setTargetFragment(MaintenancePlan2Fragment.this, 0);
                targetFragment.setArguments(bundle);
                MainFragmentActivity.Companion.getInstance().replaceFragment(targetFragment, StackAnimType.LEFT);

            }

            @Override
            public void onItemDelete(int position) {
                MaintenanceDescriptioBean mMaintenanceDescriptioBean = Objects.requireNonNull(adapter.mList).get(position);
                int ExecutionStatus = StringUtils.isNotEmpty(mMaintenanceDescriptioBean.getExecutionStatus()) ? Integer.parseInt(mMaintenanceDescriptioBean.getExecutionStatus()) : 0;
                int ConfirmStatus = StringUtils.isNotEmpty(mMaintenanceDescriptioBean.getConfirmStatus()) ? Integer.parseInt(mMaintenanceDescriptioBean.getConfirmStatus()) : 0;
                //未施工且方案未确认或确认失败可删除
                boolean isEnable = ExecutionStatus == 0 && (ConfirmStatus == 0 || ConfirmStatus == 4);
                // Deleting is allowed only for an item with execution 0 and confirm 0 or 4. Any
                // other combination shows the blocked message.
                if (!isEnable) {
                    toast("方案确认中或施工中，无法删除");
                    return;
                }
                if (!Constants.WXPOWER) {
                    toast("项目相关人员，方可操作");
                    return;
                }
                new AlertDialog.Builder(getContext())
                        .setIcon(R.drawable.gantanhao)
                        .setTitle("确认删除该方案?")
                        .setMessage("删除后将无法撤销! ")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", (dialog, which) -> {
                            String url = APIConstants.API_MAINTENANCE_PLAN + "deleteService_Description";
                            RequestParams params = new RequestParams(url);
                            params.addParameter("token", Constants.USER.getToken());
                            params.addParameter("ID", mMaintenanceDescriptioBean.getID());
                            x.http().post(params, new HttpResponseCallback<HttpResponse>(getContext()) {
                                @Override
                                public void onResponse(HttpResponse resultBean) {
                                    // On success the row at the clicked position is removed
                                    // locally; the list is not refetched. If the list was reloaded
                                    // while the request was in flight, the index may point at a
                                    // different row.
                                    adapter.remove(position);
                                    toast("删除成功");
                                }
                            });

                        }).show();


            }

            @Override
            public void check(boolean isChecked) {
                if (isChecked) {
                    if (functionLayout.getVisibility() == View.GONE) {
                        AppUtils.showView(functionLayout);
                    }
                } else {
                    if (functionLayout.getVisibility() == View.VISIBLE) {
                        AppUtils.hideView(functionLayout);
                    }
                }

            }
        });

        // The list listener above is set even without a root view. The buttons below need the root
        // view, so they are skipped.
        if (getRootView() == null) {
            return;
        }
        // Opens the customer picker with CUSTOMERS_REQUEST_CODE. The chosen contacts come back
        // through onActivityResult.
        getRootView().findViewById(R.id.txtSendToCustomer).setOnClickListener(v -> {
            SendCustomerFragment targetFragment = new SendCustomerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("proCode", proCode);
            targetFragment.setTargetFragment(MaintenancePlan2Fragment.this, CUSTOMERS_REQUEST_CODE);
            targetFragment.setArguments(bundle);
            MainFragmentActivity.Companion.getInstance().replaceFragment(targetFragment, StackAnimType.LEFT);

        });


        txtSendToProManager.setOnClickListener(v -> {
            if (Constants.USER.getLoginName().equalsIgnoreCase(proManagerCode)) {
                affirmScheme();
            } else {
                sendSchemeProManager();
            }
        });


        // The add button uses the same WXPOWER check as the import and edit actions. It passes
        // action "add" and no item ID.
        getRootView().findViewById(R.id.floatingActionButton_add).setOnClickListener(v -> {
            if (!Constants.WXPOWER) {
                toast("项目相关人员，方可操作");
                return;
            }
            AddSchemeFragment targetFragment = new AddSchemeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("action", "add");
            bundle.putString("pro_Code", proCode);
            bundle.putString("MaintenancePlanCode", maintenancePlanCode);
            targetFragment.setTargetFragment(MaintenancePlan2Fragment.this, 0);
            targetFragment.setArguments(bundle);
            MainFragmentActivity.Companion.getInstance().replaceFragment(targetFragment, StackAnimType.LEFT);
        });
    }


    @Override
    public void initData() {
        // The spinner is turned on by hand because setRefreshing does not fire the refresh
        // listener. The layout is passed to the request callback in getServiceDescription.
        swipeRefreshLayout.setRefreshing(true);
        getServiceDescription();


    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        super.onActivityResult(requestCode, data);
        if (CUSTOMERS_REQUEST_CODE == requestCode) {
            List<SchemeContactsBean> mList = (List<SchemeContactsBean>) Objects.requireNonNull(Objects.requireNonNull(data).getExtras()).getSerializable("list");
            StringBuilder s = new StringBuilder();

            // Joins the contact names with commas only between entries. For example, three
            // contacts A, B and C give "A,B,C", and an empty list gives an empty message.
            for (int i = 0; i < Objects.requireNonNull(mList).size(); i++) {
                s.append(mList.get(i).ConTact_By);
                if (i < mList.size() - 1) {
                    s.append(",");
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("确认发送给下列客户?");
            builder.setMessage(s.toString());
            // The dialog cannot be dismissed by tapping outside it, so the user must choose cancel
            // or confirm.
            builder.setCancelable(false);
            builder.setNegativeButton("取消", null);
            // The contacts are captured in the lambda and sent only on confirm. The scheme
            // selection is read later, inside sendSchemeCustomer, when the button is pressed.
            builder.setPositiveButton("确认", (dialog, which) -> sendSchemeCustomer(mList));
            builder.show();

        } else {
            // Any other request code, including the 0 used by every other child screen, reloads
            // the list with the spinner shown.
            swipeRefreshLayout.setRefreshing(true);
            getServiceDescription();

        }
    }





    /**
     * Posts only the plan code and replaces the adapter's whole list with the response value.
     * Every successful change in this screen ends by calling it.
     */
    private void getServiceDescription() {
        String url = APIConstants.API_MAINTENANCE_PLAN + "getService_Description";
        RequestParams params = new RequestParams(url);
        params.addParameter("MaintenancePlanCode", maintenancePlanCode);

        x.http().post(params, new HttpResponseCallback<MaintenanceDescriptioResponse>(getContext(), swipeRefreshLayout) {
            @Override
            public void onResponse(MaintenanceDescriptioResponse resultBean) {
                adapter.setList(resultBean.getValue());
            }
        });

    }

    /**
     * Sends the selected schemes to the picked customers as Type 2. If nothing is selected it only
     * shows a message and sends nothing.
     */
    private void sendSchemeCustomer(List<SchemeContactsBean> mList) {
        String url = APIConstants.WORKREPORTRECORD + "sendScheme";
        RequestParams params = new RequestParams(url);
        StringBuilder sb = new StringBuilder();

        if (adapter.getSelectList().size() <= 0) {
            toast("未选择方案");
            return;
        }
        // The parameter named MaintenancePlanCode actually carries the IDs of the selected items,
        // joined by commas. For example, selected IDs 12 and 15 give "12,15".
        for (int i = 0; i < adapter.getSelectList().size(); i++) {
            sb.append(adapter.getSelectList().get(i).getID());
            if (i < adapter.getSelectList().size() - 1) {
                sb.append(",");
            }
        }
        // Each contact becomes a SendSchemeBean of its UserId and ConTact_By. The list is sent as
        // one JSON string in userInfo.
        List<SendSchemeBean> list = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            list.add(new SendSchemeBean(mList.get(i).UserId, mList.get(i).ConTact_By));
        }


        params.addParameter("Type", 2);
        params.addParameter("ProCode", proCode);
        params.addParameter("MaintenancePlanCode", sb.toString());
        params.addParameter("userInfo", GsonUtils.toJsonString(list));
        LogsUtils.longLog(TAG, "url = " + url);
        LogsUtils.longLog(TAG, "postBody = " + params.toJSONString());
        // token is added after logging so it never reaches the log
        params.addParameter("token", Constants.USER.getToken());


        x.http().post(params, new HttpResponseCallback<HttpResponse>(getContext(), LoadingFragment.getInstance(), getChildFragmentManager()) {
            @Override
            public void onResponse(HttpResponse resultBean) {
                toast("发送成功");
                // Shows the spinner and refetches, so the items' statuses are loaded again from
                // the server after sending.
                swipeRefreshLayout.setRefreshing(true);
                getServiceDescription();
            }
        });

    }


    /**
     * Same request as sendSchemeCustomer, but with Type 1 and an empty userInfo. It is used when
     * the current user is not the project manager.
     */
    private void sendSchemeProManager() {
        String url = APIConstants.WORKREPORTRECORD + "sendScheme";
        RequestParams params = new RequestParams(url);
        StringBuilder sb = new StringBuilder();

        if (adapter.getSelectList().size() <= 0) {
            toast("未选择方案");
            return;
        }
        for (int i = 0; i < adapter.getSelectList().size(); i++) {
            sb.append(adapter.getSelectList().get(i).getID());
            if (i < adapter.getSelectList().size() - 1) {
                sb.append(",");
            }
        }


        params.addParameter("Type", 1);
        params.addParameter("ProCode", proCode);
        params.addParameter("MaintenancePlanCode", sb.toString());
        params.addParameter("userInfo", "");
        LogsUtils.longLog(TAG, "url = " + url);
        LogsUtils.longLog(TAG, "postBody = " + params.toJSONString());
        // token is added after logging so it never reaches the log
        params.addParameter("token", Constants.USER.getToken());


        x.http().post(params, new HttpResponseCallback<HttpResponse>(getContext(), LoadingFragment.getInstance(), getChildFragmentManager()) {
            @Override
            public void onResponse(HttpResponse resultBean) {
                toast("发送成功");
                swipeRefreshLayout.setRefreshing(true);
                getServiceDescription();
            }
        });

    }

    /**
     * Used when the login name matches proManagerCode. It posts the selected item IDs, joined by
     * commas, to the affirm endpoint with state 3, and reloads the list on success.
     */
    private void affirmScheme() {
        // The empty-selection check comes before any request is built, so nothing is logged or
        // sent without a selection.
        if (adapter.getSelectList().size() <= 0) {
            toast("未选择方案");
            return;
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < adapter.getSelectList().size(); i++) {
            s.append(adapter.getSelectList().get(i).getID());
            if (i < adapter.getSelectList().size() - 1) {
                s.append(",");
            }
        }
        String url = APIConstants.WORKREPORTRECORD + "affirmScheme";
        RequestParams params = new RequestParams(url);
        params.addParameter("MaintenancePlanCode", s.toString());
        params.addParameter("state", 3);

        LogsUtils.longLog(TAG, "url = " + url);
        LogsUtils.longLog(TAG, "postBody = " + params.toJSONString());
        // token is added after logging so it never reaches the log
        params.addParameter("token", Constants.USER.getToken());


        x.http().post(params, new HttpResponseCallback<HttpResponse>(getContext(), LoadingFragment.getInstance(), getChildFragmentManager()) {
            @Override
            public void onResponse(HttpResponse resultBean) {
                toast("确认成功");
                swipeRefreshLayout.setRefreshing(true);
                getServiceDescription();
            }
        });


    }


}
