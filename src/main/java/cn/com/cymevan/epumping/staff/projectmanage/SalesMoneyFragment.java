/*
 * Shows the sales entries of one project with their summed amount, and lets users of type "8" open
 * a form to add an entry. initData reads the project and manager arguments, and initView fetches
 * the list and installs a scroll listener. getSalesInfoList rebuilds the adapter and the total on
 * each response. Swipeable rows report open and close through MyOnSlipStatusListener into a static
 * set holding the open rows, so opening one row or starting a drag closes the others. Being
 * static, that set is shared by every instance of this fragment.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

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
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ProjectAccountSalesAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.SalesBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.SalesResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.view.SwipeListLayout;
import cn.com.cymevan.epumping.staff.view.SwipeListLayout.OnSwipeStatusListener;
import cn.com.cymevan.epumping.staff.view.SwipeListLayout.Status;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.proaccount_salesinfolist)
public class SalesMoneyFragment extends BaseFragment {

    @ViewInject(R.id.all_xs_account)
    TextView all_xs_account;//财务结算商务金额合计工资

    @ViewInject(R.id.all_xs_ratio)
    TextView all_xs_ratio;//财务结算商务金额占比

    String TAG = "SalesMoneyFragment";
    String pro_Code;
    private String managercode;
    private String managername;
    /**
     * Sum of all Account values from the last response, reset to zero before each summation.
     */
    private float xs_all;//商务合计的钱

    ProjectAccountSalesAdapter adapter_xs;
    @ViewInject(R.id.proaccount_sales_lv)
    ListView proaccount_sales_lv;

    /**
     * Copy of the last response's entries. It is replaced, not appended to, on every response.
     */
    ArrayList<SalesBean> qlist;
    @ViewInject(R.id.sales_add)
    TextView sales_add;//添加商务数据



    @Override
    protected void init() {
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
    }

    @Override
    protected void initData() {
        pro_Code=getArguments().getString("pro_Code");
        managercode=getArguments().getString("managercode");
        managername=getArguments().getString("managername");
    }

    @Override
    protected void initView() {
        // Reads pro_Code, which initData fills from the arguments, so this fetch depends on
        // initData having run first.
        getSalesInfoList();//商务信息
        proaccount_sales_lv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {
                /**
                 *  OnScrollStateChanged 这个方法在拖动的开始，结束 都会调用
                 *  现在这里主要确保，如果删除 数据打开时，
                 *  拖动ListView，关闭打开的侧滑删除。
                 */
                if (SCROLL_STATE_TOUCH_SCROLL == arg1) {
                    // Runs only when the user starts a touch drag, not on fling or idle. Every
                    // tracked open row is then closed with animation and dropped from the set.
                    if (sets.size() > 0) {
                        Iterator it = sets.iterator();
                        while (it.hasNext()) {
                            SwipeListLayout s = (SwipeListLayout) it.next();
                            s.setStatus(Status.Close, true);
                            sets.remove(s);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

            }
        });
    }

    /**
     * Rows currently swiped open. The field is static, so it is shared by all fragment instances
     * and by every MyOnSlipStatusListener.
     */
    private static Set<SwipeListLayout> sets = new HashSet<>();

    /**
     * One listener per row. It holds that row so it can add it to the shared set or remove it.
     */
    public static class MyOnSlipStatusListener implements OnSwipeStatusListener {

        private SwipeListLayout slipListLayout;

        public MyOnSlipStatusListener(SwipeListLayout slipListLayout) {
            this.slipListLayout = slipListLayout;
        }

        @Override
        public void onStatusChanged(Status status) {

            // Opening a row first closes and removes every other tracked row, then adds this one.
            // Any other status only removes this row if it is present.
            if (status == Status.Open) {
                //有一个item 打开时，将其他的全部关闭
                if (sets.size() > 0) {
                    Iterator it = sets.iterator();
                    while (it.hasNext()) {
                        SwipeListLayout s = (SwipeListLayout) it.next();
                        s.setStatus(Status.Close, true);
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
        public void onStartCloseAnimation() {

        }

        @Override
        public void onStartOpenAnimation() {

        }
    }

    @Event(value = {R.id.sales_add})
    private void onClick(View view){
    if (view.getId()==R.id.sales_add){//添加商务信息
        // Only user type "8" may add entries. Calling equalsIgnoreCase on the literal ignores case
        // and yields false for a null type. Everyone else gets a read-only toast.
        if ("8".equalsIgnoreCase( Constants.USER.getUserType() )){
            // The add form receives the same project and manager values this fragment received.
            Bundle bundle=new Bundle();
            bundle.putString("pro_Code",pro_Code);
            bundle.putString("managercode",managercode);
            bundle.putString("managername",managername);
            AddSalesInfoFragment fragment=new AddSalesInfoFragment();
            fragment.setArguments(bundle);
            ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
        }else {
            Toast.makeText(activity, "仅供查看，暂无添加权限",Toast.LENGTH_SHORT).show();
        }
    }
    }


    /**
     * 查询商务信息
     */
    private void getSalesInfoList() {
        // Posts the project code as a body parameter to the ProAnalysis service.
        String url = APIConstants.API_HOST + "ProAnalysis.asmx/getSalesInfoList";
        RequestParams param = new RequestParams(url);
        param.addBodyParameter("pro_Code", pro_Code);
        x.http().post(param, new HttpResponseCallback<SalesResponse>(activity) {

            @Override
            public void onResponse(SalesResponse result) {

                // Reset so that repeated responses do not add onto the previous total.
                xs_all = 0;
                List<SalesBean> listData =  result.value;
                qlist = new ArrayList<SalesBean>();
                // The null check in the loop condition turns a null value into an empty list. The
                // total then stays 0 and an empty adapter is shown.
                for (int i = 0; listData != null && i < listData.size(); i++) {
                    qlist.add(result.value.get(i));//获取的商务实体类
                }
                for (int j = 0; j < qlist.size(); j++) {
                 //动态计算商务总值
                    String account_xs=qlist.get(j).Account;
                    // A null Account counts as 0; any other value must parse as a float, or
                    // parseFloat throws. Example: "100.5", null and "20" give 120.5.
                    if (qlist.get(j).Account==null)
                        account_xs="0";
                    xs_all += Float.parseFloat(account_xs);
                }
                // A new adapter is built on every response, and it receives the total as well as
                // the list.
                adapter_xs=new ProjectAccountSalesAdapter(activity,xs_all,qlist);
                adapter_xs.setList(qlist);
                proaccount_sales_lv.setAdapter(adapter_xs);
                adapter_xs.notifyDataSetChanged();
                Log.i(TAG, "SalesResponse: "+qlist.size()+"--------------"+xs_all);
                // The float total is shown through string concatenation, e.g. 120.5 appears as
                // "120.5".
                all_xs_account.setText(xs_all+"");//财务结算商务合计
            }
        });
    }

}
