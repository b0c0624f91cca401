/*
 * Shows a project's invoicing and collection records in two swipeable lists, with totals and
 * ratios computed from server replies. Fragment arguments supply the project code, the
 * full-invoicing state and an item amount, and initView starts the requests. The
 * project-information reply sets the invoiced total kp_all and only then requests the collection
 * list, because the collection ratio divides by kp_all. Static sets hold the swipe rows open in
 * each list, so the nested status listeners and the scroll listeners can close them. Only users of
 * type "8" may add records or, after a confirmation dialog, mark invoicing as complete.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ProjectAccountKaipiaoAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ProjectAccountShoukuanAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.BillingBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.BillingResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.view.SwipeListLayout;
import cn.com.cymevan.epumping.staff.workrecord.common.response.ProjectInformationResponse;

import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.DigitalUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.proaccount_billinginfolist)
public class BillingInfoFragment extends BaseFragment {
    String TAG = "BillingInfoFragment";
    /**
     * 开票信息
     */
    @ViewInject(R.id.all_kp_account)
    TextView all_kp_account;
    @ViewInject(R.id.all_kp_ratio)
    TextView all_kp_ratio;

    @ViewInject(R.id.all_sk_account)
    TextView all_sk_account;
    @ViewInject(R.id.all_sk_ratio)
    TextView all_sk_ratio;

    /**
     * Open swipe rows of the invoicing list; static so the static nested MyOnSlipStatusListener
     * and the invoicing scroll listener can reach the same set.
     */
    private static Set<SwipeListLayout> sets = new HashSet<>();
    /**
     * Counterpart of sets for the collection list, used by MyOnSlipStatusListener1 and the
     * collection scroll listener.
     */
    private static Set<SwipeListLayout> sets1 = new HashSet<>();

    String pro_Code;
    /**
     * Starts as the argument value and is replaced when the getItemAmount reply arrives; it is
     * parsed as a float when the invoicing list is built and for the invoicing ratio.
     */
    private String ItemAmount;
    /**
     * Sum of collection amounts; it is reset at the start of every list reply so repeated loads do
     * not accumulate.
     */
    private float sk_all;
    /**
     * Contract actual price from project information; it stays 0 until that reply arrives, which
     * makes both ratios show "/".
     */
    private float kp_all;

    @ViewInject(R.id.kaipiao_add_finish)
    TextView kaipiao_add_finish;
    @ViewInject(R.id.proaccount_kaipiao_lv)
    ListView proaccount_kaipiao_lv;
    @ViewInject(R.id.proaccount_shoukuan_lv)
    ListView proaccount_shoukuan_lv;
    ProjectAccountKaipiaoAdapter adapter_kp;
    ProjectAccountShoukuanAdapter adapter_sk;
    ArrayList<BillingBean> qlist;
    ArrayList<BillingBean> nlist;

    /**
     * "1" means invoicing is marked complete, which sets the button label to "已全额开票" and blocks
     * adding invoices.
     */
    private String state = "0";

    @Override
    protected void init() {

    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
    }

    @Override
    protected void initData() {
        pro_Code = getArguments().getString("pro_Code");
        // Appending "" turns a missing argument into the text "null" instead of null, so the later
        // state.equals calls cannot throw.
        state = getArguments().getString("state") + "";
        ItemAmount = getArguments().getString("ItemAmount");
        Log.i(TAG, "initData: " + state);
        if (state.equals("1")) {
            kaipiao_add_finish.setText("已全额开票");
        } else {
            kaipiao_add_finish.setText("变更开票状态");
        }
    }


    @Override
    protected void initView() {
        // Three independent requests; the collection list is not requested here because it needs
        // kp_all and is chained from getProjectInformation.
        getItemAmount();
        getBillingOrCollectionInfoList("1");
        getProjectInformation();
        // When the user starts dragging the invoicing list, any row left swiped open is closed and
        // dropped from sets.
        proaccount_kaipiao_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    if (sets.size() > 0) {
                        for (SwipeListLayout s : sets) {
                            s.setStatus(SwipeListLayout.Status.Close, true);
                            sets.remove(s);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Same closing rule for the collection list, using sets1.
        proaccount_shoukuan_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    if (sets1.size() > 0) {
                        for (SwipeListLayout s : sets1) {
                            s.setStatus(SwipeListLayout.Status.Close, true);
                            sets1.remove(s);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Event({R.id.kaipiao_add, R.id.shoukuan_add, R.id.kaipiao_add_finish})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.kaipiao_add:
                // The user-type check is repeated in each branch, so users of any other type only
                // get a "no permission" toast.
                if ("8".equalsIgnoreCase(Constants.USER.getUserType())) {
                    if (state.equals("1")) {
                        Toast.makeText(mContext, "已全额开票，无法继续添加开票信息!", Toast.LENGTH_SHORT).show();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("pro_Code", pro_Code);
                        // Passes type "1", the same code this fragment uses to request the
                        // invoicing list.
                        bundle.putString("type", "1");
                        AddBillingInfoFragment fragment = new AddBillingInfoFragment();
                        fragment.setArguments(bundle);
                        ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
                    }
                } else {
                    Toast.makeText(activity, "暂无权限。", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.shoukuan_add:
                if ("8".equalsIgnoreCase(Constants.USER.getUserType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pro_Code", pro_Code);
                    // Passes type "2", the code used for the collection list; adding collections
                    // is not blocked by the full-invoicing state.
                    bundle.putString("type", "2");
                    AddBillingInfoFragment fragment = new AddBillingInfoFragment();
                    fragment.setArguments(bundle);
                    ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
                } else {
                    Toast.makeText(activity, "暂无权限。", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.kaipiao_add_finish:
                if ("8".equalsIgnoreCase(Constants.USER.getUserType())) {
                    // Once state is "1" the dialog is not shown again.
                    if (state.equals("1")) {
                        Toast.makeText(mContext, "现已全额开票，请勿重复提交!", Toast.LENGTH_SHORT).show();
                    } else {
                        showFinishDialog();
                    }
                }else{
                    Toast.makeText(activity, "暂无权限!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Asks for confirmation before the irreversible request; the cancel button has a null
     * listener, so it only dismisses the dialog.
     */
    public void showFinishDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setIcon(R.drawable.gantanhao);
        builder.setTitle("确定变更开票状态?");
        builder.setMessage("确定后表示已全额开票,将无法再继续添加开票金额!\n此操作将无法撤销! ");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //变更状态提交
                OnClickAllKp();
                // The state, label and clickability are updated in the server reply.
            }
        });
        builder.show();
    }

    /*开票收款列表*/
    private void getBillingOrCollectionInfoList(String type) {
        // Loads invoicing records for type "1" or collection records for type "2" and rebuilds the
        // matching adapter on each reply.
        String apiUrl = APIConstants.API_HOST + "ProAnalysis.asmx/getBillingOrCollectionInfoList";
        RequestParams params = new RequestParams(apiUrl);
        params.addBodyParameter("pro_Code", pro_Code);
        params.addBodyParameter("Type", type);
        x.http().post(params, new HttpResponseCallback<BillingResponse>(activity) {
            @Override
            public void onResponse(BillingResponse response) {
                sk_all = 0;
                List<BillingBean> list = response.value;
                // Records without a TypeCode are given "1" before they reach either adapter.
                for (int i = 0; i < list.size(); i++) {
                    if (response.value.get(i).TypeCode == null) {
                        response.value.get(i).TypeCode = "1";
                    }
                }
                qlist = new ArrayList<BillingBean>();
                if (type.equals("1")) {
                    for (int i = 0; i < list.size(); i++) {
                        qlist.add(response.value.get(i));
                    }
                    // The invoicing adapter receives ItemAmount as a float, so it needs a numeric
                    // amount when this reply arrives.
                    adapter_kp = new ProjectAccountKaipiaoAdapter(activity, Float.parseFloat(ItemAmount), qlist);
                    adapter_kp.setList(qlist);
                    proaccount_kaipiao_lv.setAdapter(adapter_kp);
                    adapter_kp.notifyDataSetChanged();
                }

                if (type.equals("2")) {
                    nlist = new ArrayList<BillingBean>();
                    for (int i = 0; i < list.size(); i++) {
                        nlist.add(response.value.get(i));
                    }
                    // kp_all is already set here because getProjectInformation only requests type
                    // "2" after storing it.
                    adapter_sk = new ProjectAccountShoukuanAdapter(activity, kp_all, nlist);
                    Log.i(TAG, "onResponseKpall: " + kp_all);
                    proaccount_shoukuan_lv.setAdapter(adapter_sk);
                    adapter_sk.setList(nlist);
                    adapter_sk.notifyDataSetChanged();

                    // Null amounts count as 0; for example amounts "1000", null and "2500" give
                    // sk_all 3500.
                    for (int i = 0; i < nlist.size(); i++) {
                        String account = "0";
                        if (nlist.get(i).Account != null) {
                            account = nlist.get(i).Account;
                        }
                        sk_all = sk_all + Float.parseFloat(account);
                    }
                    // A zero total shows "/" instead of 0.
                    if (sk_all == 0) {
                        all_sk_account.setText("/");
                    } else {
                        all_sk_account.setText(sk_all + "");
                    }
                    // If either total rounds to "0" the ratio shows "/", which also avoids
                    // dividing by zero.
                    if (DigitalUtils.RoundOf(sk_all + "", 0).equals("0") || DigitalUtils.RoundOf(kp_all + "", 0).equals("0")) {
                        all_sk_ratio.setText("/");
                    } else {
                        // For example sk_all 3000 and kp_all 12000 give va 0.25, so 25.0 is
                        // rounded to two places and "%" is appended.
                        float va = sk_all / kp_all;
                        if (va >= 100f) {
                            all_sk_ratio.setText("100%");
                        } else {
                            all_sk_ratio.setText(DigitalUtils.RoundOf(va * 100 + "", 2) + "%");
                        }
                    }
                }
            }
        });
    }

    /*开票*/
    private void OnClickAllKp() {
        // Posts only the project code; local state changes only in the success callback, so a
        // failed request leaves the button usable.
        String apiUrl = APIConstants.API_HOST + "ProAnalysis.asmx/OnClickAllKp";
        RequestParams params = new RequestParams(apiUrl);
        params.addBodyParameter("pro_Code", pro_Code);
        // The reply marks invoicing as fully done and updates the label and clickability.
        x.http().post(params, new HttpResponseCallback<CommonResponse>(activity) {
            @Override
            public void onResponse(CommonResponse response) {
                state = "1";
                kaipiao_add_finish.setClickable(false);
                kaipiao_add_finish.setText("已全额开票");
            }
        });
    }

    /*项目信息：开票总额及开票比例*/
    private void getProjectInformation() {
        String apiUrl = APIConstants.WORKING_HOURS_HOST + "getProjectInformation";
        RequestParams params = new RequestParams(apiUrl);
        params.addBodyParameter("pro_Code", pro_Code);
        x.http().post(params, new HttpResponseCallback<ProjectInformationResponse>(activity) {
            @Override
            public void onResponse(ProjectInformationResponse response) {
                // A missing contract price counts as 0.
                kp_all = Float.parseFloat(response.value.ContractActualPrice == null ? "0" : response.value.ContractActualPrice);
                Log.i(TAG, "onResponse: "+kp_all);
                if (kp_all == 0) {
                    all_kp_account.setText("/");
                } else {
                    all_kp_account.setText(kp_all + "");
                }
                // If ItemAmount rounds to "0" or kp_all is zero, the ratio shows "/".
                if (DigitalUtils.RoundOf(ItemAmount, 0).equals("0") || kp_all == 0)
                    all_kp_ratio.setText("/");
                else {
                    // For example kp_all 12000 and ItemAmount "20000" give va 0.6, so 60.0 is
                    // rounded to two places and shown with "%".
                    float va = kp_all / Float.parseFloat(ItemAmount);
                    all_kp_ratio.setText(DigitalUtils.RoundOf(va * 100 + "", 2) + "%");
                }
                //回调顺序问题：最后再取收款数值
                getBillingOrCollectionInfoList("2");
            }
        });
    }

    private void getItemAmount() {
        // Calls the same endpoint as getProjectInformation but reads only ItemAmount.
        String apiUrl = APIConstants.WORKING_HOURS_HOST + "getProjectInformation";
        RequestParams params = new RequestParams(apiUrl);
        params.addBodyParameter("pro_Code", pro_Code);
        x.http().post(params, new HttpResponseCallback<ProjectInformationResponse>(activity) {
            @Override
            public void onResponse(ProjectInformationResponse response) {

                // A missing ItemAmount becomes "0", which the invoicing-ratio check then shows as
                // "/".
                ItemAmount = (response.value.ItemAmount==null?"0":response.value.ItemAmount);
            }
        });
    }

    /**
     * Keeps at most one row open in sets: opening a row closes and forgets the rows recorded
     * before it.
     */
    public static class MyOnSlipStatusListener implements SwipeListLayout.OnSwipeStatusListener {

        private SwipeListLayout slipListLayout;

        public MyOnSlipStatusListener(SwipeListLayout slipListLayout) {
            this.slipListLayout = slipListLayout;
        }

        @Override
        public void onStatusChanged(SwipeListLayout.Status status) {

            // Any status other than Open removes this row from the set, so a closed row is not
            // closed again later.
            if (status == SwipeListLayout.Status.Open) {
                //若有其他的item的status为Open的状态，则Close，然后移除
                if (sets.size() > 0) {
                    for (SwipeListLayout s : sets) {
                        s.setStatus(SwipeListLayout.Status.Close, true);
                        sets.remove(s);
                    }
                }
                sets.add(slipListLayout);
            } else {
                if (sets.contains(slipListLayout))
                    sets.remove(slipListLayout);

            }
        }

        @Override
        public void onStartOpenAnimation() {

        }

        @Override
        public void onStartCloseAnimation() {

        }
    }

    /**
     * Same one-open-row rule as MyOnSlipStatusListener, but applied to sets1.
     */
    public static class MyOnSlipStatusListener1 implements SwipeListLayout.OnSwipeStatusListener {

        private SwipeListLayout slipListLayout1;

        public MyOnSlipStatusListener1(SwipeListLayout slipListLayout1) {
            this.slipListLayout1 = slipListLayout1;
        }

        @Override
        public void onStatusChanged(SwipeListLayout.Status status) {

            if (status == SwipeListLayout.Status.Open) {
                //若有其他的item的status为Open的状态，则Close，然后移除
                if (sets1.size() > 0) {
                    for (SwipeListLayout s : sets1) {
                        s.setStatus(SwipeListLayout.Status.Close, true);
                        sets1.remove(s);
                    }
                }
                sets1.add(slipListLayout1);
            } else {
                if (sets1.contains(slipListLayout1))
                    sets1.remove(slipListLayout1);

            }
        }

        @Override
        public void onStartOpenAnimation() {

        }

        @Override
        public void onStartCloseAnimation() {

        }
    }
}
