/*
 * Lists the people of one project, identified by the "proCode" argument, and reloads them on
 * pull-to-refresh. onCreate stores the code, and updateTitle puts it in the title and makes both
 * back paths return an empty result. get_ProfitByProCode fetches the rows for that code on the
 * first load and on each refresh.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.spPsnAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.SpPsnListResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.ui.RefreshLayout;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fg_sp2psn)
public class SPPro_PsnListFragment extends BaseFragment  {
    @ViewInject(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @ViewInject(R.id.lvw_sppsn)
    ListView lvw;
    @ViewInject(R.id.lay_sppsn)
    LinearLayout lay_sppsn;
    spPsnAdapter adapter;
/**
 * Project code from the arguments. It starts empty and is overwritten in onCreate, where it
 * becomes null if the key is absent.
 */
String proCode="";


    @Override
    protected void init() {
        title="人员列表";
        left=true;
        historyjob=true;
        txt_historyjob="";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the code is already set for anything the base class does
        // during creation. The fragment must be created with an arguments Bundle; otherwise
        // getArguments() returns null and this line throws.
        proCode=getArguments().getString("proCode");
        Log.i("111111", "initData: "+proCode);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        // The title shows the code in brackets, e.g. code P01 gives "人员列表(P01)".
        builder.setTitleTxt("人员列表(" + proCode + ")");
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public boolean onBtnLeftClick() {
                // An empty Bundle is sent as the result before going back. The left button and the
                // back key do the same thing, and returning true marks each event as handled.
                sendResult(new Bundle());
                MainFragmentActivity.Companion.getInstance().prePage();//返回上一页
                return true;
            }

            @Override
            public boolean onBackClick() {
                sendResult(new Bundle());
                MainFragmentActivity.Companion.getInstance().prePage();//返回上一页
                return true;
            }
        });
        builder.create().show();
    }

    @Override
    protected void initView() {
        // Focus goes to the outer layout and the list is made non-focusable, keeping focus off the
        // list rows.
        lay_sppsn.setFocusable(true);
        lay_sppsn.requestFocus();
        lvw.setFocusable(false);
        refreshLayout.setMoreData(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the full list for the same project code.
                get_ProfitByProCode();
            }
        });
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_purple,
                android.R.color.holo_orange_light);
        adapter=new spPsnAdapter(activity);
        lvw.setAdapter(adapter);
        lvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                }
        });
    }

    @Override
    protected void initData() {
         get_ProfitByProCode();
    }

    private void get_ProfitByProCode() {
        String url = APIConstants.WORKING_HOURS_HOST + "get_ProfitByProCode";
        RequestParams param = new RequestParams(url);
        param.addParameter("proCode",proCode);
        // refreshLayout is handed to the callback together with the activity. A non-null value
        // replaces the list, and a null one empties it.
        x.http().post(param, new HttpResponseCallback<SpPsnListResponse>(activity,refreshLayout) {
            @Override
            public void onResponse(SpPsnListResponse result) {
                if (result.value!=null){
                    adapter.setList(result.value);
                }else {
                    adapter.clear();
                }
            }
        });
    }


}
