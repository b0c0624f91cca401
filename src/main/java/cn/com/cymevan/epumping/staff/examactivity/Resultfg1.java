/*
 * Shows only the personal summary line of the exam ranking layout. initData calls getAllScene,
 * which fetches the exam list and passes the first exam's code to getRank. getRank's parsed
 * RankClass then goes to update, which writes it into txtBaseData. The request flow and app bar
 * match Resultfg, but no list, radio group or ranking popup is bound.
 */
package cn.com.cymevan.epumping.staff.examactivity;

import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.Class.Exam_value;
import cn.com.cymevan.epumping.staff.examactivity.Class.RankClass;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.ho.MyHoListFragmentNew;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.utils.JsonAnalysis;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.selvenor.utils.StringUtils;
import com.google.gson.Gson;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.exam_ranking)
public class Resultfg1 extends BaseFragment {

    @ViewInject(R.id.txtBaseData)
    TextView txtBaseData;

    @Override
    protected void init() {
        title = "考试成绩";
        left = true;
        historyjob = true;
        txt_historyjob = "月度排名";
    }

    /**
     * The right text replaces this fragment with a new ResultMonthfg, using the LEFT stack
     * animation.
     */
    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("考试成绩");
        builder.setRightTxt("月度排名");
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public void onTxtRightClick() {
                super.onTxtRightClick();
                ((MainFragmentActivity) activity).replaceFragment(new ResultMonthfg(), StackAnimType.LEFT);
            }
        });
        builder.create().show();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        getAllScene();
    }

    /**
     * Makes the same exam list request as Resultfg, with no token. The response is passed to
     * subcutString with the ":[" and "]," markers and wrapped back in brackets before parsing. A
     * null or empty list ends with the notice dialog; otherwise only the first exam is ranked,
     * since no chooser is offered here.
     */
    private void getAllScene() {
        String path = APIConstants.EMP_TEST_HOST + "getAllEMP_Exam";
        RequestParams params = new RequestParams(path);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String subcutString = MyHoListFragmentNew.subcutString(result, ":[", "],");
                List<Exam_value> examinfolist = JsonAnalysis.getInstance().getExaminfolist("[" + subcutString + "]");
                if (examinfolist.equals("[]")) {
                    Util.showAlterDialog(activity, "暂无考试信息", true);
                    return;
                }
                if (examinfolist == null || examinfolist.size() == 0) {
                    Util.showAlterDialog(activity, "暂无考试信息", true);
                    return;
                }
                String exam_Code = examinfolist.get(0).getExam_Code();
                getRank(exam_Code);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Util.showAlterDialog(activity, "没有获取到考次列表", false);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Util.showAlterDialog(activity, "网络异常", false);
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }
        });
    }

    /**
     * Posts the token and the exam code. The loading indicator opened here is closed in onFinished
     * whether the request succeeds, fails or is cancelled.
     */
    private void getRank(String exam_Code) {
        String url = APIConstants.EMP_TEST_HOST + "getRanking";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("str_ExamCode", exam_Code);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                RankClass rank = gson.fromJson(result, RankClass.class);
                // Only the summary is refreshed from the reply; its ranking lists are parsed by
                // Gson but never read.
                update(rank);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Util.showAlterDialog(activity, "网络异常", false);
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }
        });
    }

    /**
     * Each count falls back to "0" when empty. The personal ranking is shown only when
     * isPersonalIsRanking is true; otherwise the unranked label appears.
     */
    private void update(RankClass rank) {
        txtBaseData.setText("答题 " + (StringUtils.isNotEmpty(rank.getValue().getPersonalTotalNumCount()) ? rank.getValue().getPersonalTotalNumCount() : "0")
                + "\t分数 " + (StringUtils.isNotEmpty(rank.getValue().getPersonalScoreCount()) ? rank.getValue().getPersonalScoreCount() : "0")
                + (rank.getValue().isPersonalIsRanking() ? ("\t 第" + rank.getValue().getPersonalRanking() + "名") : "\t未排名"));
    }
}
