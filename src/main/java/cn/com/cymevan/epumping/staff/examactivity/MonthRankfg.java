/*
 * Shows the monthly exam ranking in a pull-to-refresh list. On the first data load and on each
 * pull-down, it posts the user token to getRanking_month, parses the reply with Gson into
 * RankYueClass and appends its top-five groups to the list the adapter reads. The refresh field
 * records the last gesture, and the success handler uses it to decide whether to clear the list
 * before appending. The fragment and the adapter share one list object, so the list is changed
 * only inside the success callback and is followed there by notifyDataSetChanged.
 */
package cn.com.cymevan.epumping.staff.examactivity;

import android.util.Log;
import android.view.View;
import android.widget.ListView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.constants.Refresh;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.examactivity.Class.RankYueClass;
import cn.com.cymevan.epumping.staff.examactivity.adapter.Exam_monthrankingAdapter;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.utils.JsonAnalysis;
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

@ContentView(R.layout.exam_monthranking)
public class MonthRankfg extends BaseFragment {

    @ViewInject(R.id.exam_monthranking)
    private PullToRefreshListView listview;

    private Exam_monthrankingAdapter adapter;
    /**
     * Created up front so the adapter built in initView shares this reference; while it is empty,
     * initData treats the ranking as not loaded yet.
     */
    private List<List<RankYueClass.Value.Five>> list = new ArrayList<>();
    /**
     * The gesture that started the current request; onSuccess reads it, and only PULLDOWN clears
     * the old rows. initData also sets PULLDOWN so the first load starts from an empty list.
     */
    private Refresh refresh;
    private int type;

    /**
     * Set back to 1 on the first load and on each pull-down, and raised by one after every
     * successful reply.
     */
    private int pageIndex = 1;


    @Override
    protected void init() {
        title = "本月排名";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void initView() {

        //条目点击事件
        adapter = new Exam_monthrankingAdapter(list, activity);
        // The adapter holds the same list object that getlist fills, which is why list is created
        // in its field declaration and never reassigned.
        listview.setAdapter(adapter);
        adapter.setClick(new StaffLisnner.OnClick() {
            @Override
            public void onClick(int p, View view) {

            }
        });

        // BOTH enables the pull-down and the pull-up gestures handled below.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = Refresh.PULLDOWN;
                pageIndex = 1;
                getlist();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = Refresh.PULLUP;
                // Pull-up starts no request, so the indicator must be ended here or it would keep
                // spinning.
                listview.onRefreshComplete();
            }
        });
    }

    @Override
    protected void initData() {
        // Loads only while nothing is shown, so returning to a fragment that already has rows does
        // not refetch them.
        if (list.isEmpty()) {
            refresh = Refresh.PULLDOWN;
            pageIndex = 1;
            getlist();
        }
    }

    //列表数据查询
    public void getlist() {
        String url = APIConstants.EMP_TEST_HOST + "getRanking_month";

        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                JsonAnalysis.getInstance().getExaminfolist("[]");

                Gson gs = new Gson();
                RankYueClass ryc = gs.fromJson(result, RankYueClass.class);
                Log.i("hhhhhhhhhhhhlist", result);

                // Each element is itself a list of Five rows, so the adapter receives groups
                // rather than single entries.
                final List<List<RankYueClass.Value.Five>> list_hot = ryc.getValue().getTopFive();

                //判断刷新状态，如果是下拉刷新，先清除一下
                if (refresh == Refresh.PULLDOWN) {
                    list.clear();
                }
                //第几页加一
                pageIndex++;


                list.addAll(list_hot);
                // Required because the adapter reads the list directly and is not told of clear or
                // addAll otherwise.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // onFinished also ends the indicator; calling it here as well is harmless.
                listview.onRefreshComplete();

            }

            @Override
            public void onCancelled(CancelledException cex) {
                Util.showAlterDialog(activity, "网络异常", false);
                listview.onRefreshComplete();
            }

            @Override
            public void onFinished() {
                // CommonCallback calls onFinished after success, error or cancel, so the indicator
                // ends on every outcome, including success.
                listview.onRefreshComplete();
            }
        });
    }

}
