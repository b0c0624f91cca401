/*
 * Shows the signed-in user's ranking for the current month: a personal summary line, plus a
 * specialized list and a general list that a radio group switches between. initData attaches the
 * adapter, starts getRank and wires up the radio group. getRank posts the user's token to the
 * getRanking_month endpoint and parses the reply with Gson into RankYueClass. It then hands the
 * result to update, which fills the two list fields and the summary text. The radio listener only
 * reads those fields, so switching tabs never sends a new request.
 */
package cn.com.cymevan.epumping.staff.examactivity;

import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.adapter.ResultMonthfgAdapter;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.Class.RankYueClass;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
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

/**
 * 本月度成绩
 */
@ContentView(R.layout.exam_ranking)
public class ResultMonthfg extends BaseFragment {

    @ViewInject(R.id.lvw)
    ListView lvw;
    @ViewInject(R.id.rdg)
    RadioGroup rdg;
    @ViewInject(R.id.txtBaseData)
    TextView txtBaseData;
    @ViewInject(R.id.txtTopicNum)
    TextView txtTopicNum;

    ResultMonthfgAdapter adapter;
    /**
     * Both lists stay null until the first getRank succeeds. update assigns the inner lists taken
     * from the parsed response and extends them in place.
     */
    List<RankYueClass.Value.Five> specializedSkillList;
    List<RankYueClass.Value.Five> generalSkillsList;

    @Override
    protected void init() {
        title = "本月度成绩";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    /**
     * Builds the app bar with only the month title and no right-hand action. Resultfg's app bar,
     * by contrast, sets a right text that opens this screen.
     */
    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("本月度成绩");
        builder.create().show();
    }

    @Override
    protected void initView() {
        txtTopicNum.setText("总答题数");
    }

    @Override
    protected void initData() {
        adapter = new ResultMonthfgAdapter(activity);
        lvw.setAdapter(adapter);
        getRank();
        // The listener reads the fields when a button is clicked. A tap after loading therefore
        // shows the stored list for that tab without another request.
        rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rdoGeneralSkills:
                        //普能考试
                        adapter.setList(generalSkillsList);
                        break;
                    case R.id.rdoSpecializedSkill:
                        //专业考试模块
                        adapter.setList(specializedSkillList);
                        break;
                }
            }
        });
    }

    /**
     * Posts only the token, with no month parameter. The showLoading here is paired with
     * dismissLoading in onFinished, which xUtils calls after success, error or cancel.
     */
    public void getRank() {
        showLoading();
        String url = APIConstants.EMP_TEST_HOST + "getRanking_month";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JsonAnalysis.getInstance().getExaminfolist("[]");
                Gson gson = new Gson();
                RankYueClass rank = gson.fromJson(result, RankYueClass.class);
                update(rank);
                // After each load the specialized list is shown first, whichever radio button is
                // checked.
                adapter.setList(specializedSkillList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Util.showAlterDialog(activity, "网络异常", false);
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
     * Takes the first inner list from each of the four nested lists, so an empty outer list throws
     * IndexOutOfBoundsException here. Example: top [A,B,C] and after [D,E] give A "1", B "2", C
     * "3", then E and D with the absent label. The general pair is built the same way.
     */
    private void update(RankYueClass rank) {
        List<List<RankYueClass.Value.Five>> topFive = rank.getValue().getTopFive();
        List<RankYueClass.Value.Five> objects1 = topFive.get(0);
        List<List<RankYueClass.Value.Five>> afterFive = rank.getValue().getAfterFive();
        List<RankYueClass.Value.Five> objects2 = afterFive.get(0);
        List<List<RankYueClass.Value.Five>> ordinaryTopFive = rank.getValue().getOrdinaryTopFive();
        List<RankYueClass.Value.Five> objects3 = ordinaryTopFive.get(0);
        List<List<RankYueClass.Value.Five>> ordinaryAfterFive = rank.getValue().getOrdinaryAfterFive();
        List<RankYueClass.Value.Five> objects4 = ordinaryAfterFive.get(0);
        // number the ranked entries, then append the absent ones in reverse order
        for (int i = 0; i < objects1.size(); i++) {
            RankYueClass.Value.Five five = objects1.get(i);
            five.setRanking((i + 1) + "");
        }
        // This loop reads objects2 while appending to objects1, so the growing target list does
        // not change how many entries are copied.
        for (int i = objects2.size() - 1; i >= 0; i--) {
            RankYueClass.Value.Five five = objects2.get(i);
            five.setRanking("缺考");
            objects1.add(five);
        }
        specializedSkillList = objects1;
        for (int i = 0; i < objects3.size(); i++) {
            RankYueClass.Value.Five five = objects3.get(i);
            five.setRanking((i + 1) + "");
        }
        for (int i = objects4.size() - 1; i >= 0; i--) {
            RankYueClass.Value.Five five = objects4.get(i);
            five.setRanking("缺考");
            objects3.add(five);
        }
        generalSkillsList = objects3;
        // Each count falls back to "0" when its string form is empty. The personal ranking is
        // shown only when isPersonalIsRanking is true; otherwise the unranked label is used.
        txtBaseData.setText("答题 " + (StringUtils.isNotEmpty(rank.getValue().getPersonalTotalNumCount() + "") ? rank.getValue().getPersonalTotalNumCount() : "0")
                + "\t分数 " + (StringUtils.isNotEmpty(rank.getValue().getPersonalScoreCount() + "") ? rank.getValue().getPersonalScoreCount() : "0")
                + (rank.getValue().isPersonalIsRanking() ? ("\t 第" + rank.getValue().getPersonalRanking() + "名") : "\t未排名"));
    }
}
