/*
 * Shows exam rankings one exam at a time: a specialized list and a general list switched by a
 * radio group, plus a personal summary line. On start, getAllScene fetches the exam list, picks
 * the first exam's code and passes it to getRank. getRank posts the token and that code, parses
 * the reply into RankClass and lets update rebuild both list fields and the summary. Tapping the
 * ranking icon fetches the exam list again and opens a popup. Choosing an item calls
 * onWindowItemClick, which reruns getRank for the chosen exam.
 */
package cn.com.cymevan.epumping.staff.examactivity;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.adapter.ResultfgAdapter;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.Class.Exam_value;
import cn.com.cymevan.epumping.staff.examactivity.Class.RankClass;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.ho.MyHoListFragmentNew;
import cn.com.cymevan.epumping.staff.fragment.ho.RankingListPopupWindow;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.utils.JsonAnalysis;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.selvenor.utils.AppUtils;
import com.selvenor.utils.StringUtils;
import com.google.gson.Gson;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.exam_ranking)
public class Resultfg extends BaseFragment implements RankingListPopupWindow.OnWindowItemClickLinsener {

    @ViewInject(R.id.lvw)
    ListView lvw;
    @ViewInject(R.id.rdg)
    RadioGroup rdg;
    @ViewInject(R.id.txtBaseData)
    TextView txtBaseData;
    @ViewInject(R.id.imgRanking)
    ImageView imgRanking;
    /**
     * Created in initView and reused for every icon tap; rankingClick refills it with the latest
     * exam list each time.
     */
    RankingListPopupWindow popupWindow;

    ResultfgAdapter adapter;
    /**
     * Null until the first getRank succeeds. Each later getRank replaces both with lists built
     * from the new response.
     */
    List<RankClass.Value.TopFive> specializedSkillList;
    List<RankClass.Value.TopFive> generalSkillsList;

    @Override
    protected void init() {
        title = "考试成绩";
        left = true;
        historyjob = true;
        txt_historyjob = "月度排名";
    }

    /**
     * The right text "月度排名" replaces this fragment with a new ResultMonthfg, using the LEFT stack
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
        popupWindow = new RankingListPopupWindow(activity);
    }

    @Override
    protected void initData() {
        adapter = new ResultfgAdapter(activity);
        lvw.setAdapter(adapter);
        getAllScene();
        // ResultMonthfg uses the same exam_ranking layout but never touches this icon; only this
        // screen makes it visible.
        imgRanking.setVisibility(View.VISIBLE);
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
     * Sends no token. The response is passed to subcutString with the ":[" and "]," markers, and
     * the result is wrapped back in brackets so JsonAnalysis can parse it as an array of
     * Exam_value. A null or empty list shows the notice dialog and stops. Otherwise only the first
     * exam's code is used, so the screen opens on that exam's ranking.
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
     * Shared by the initial load and the popup choice; the token and exam code go as body
     * parameters. On success the parsed RankClass goes through update, and the adapter then gets
     * the list for the checked radio button. This keeps the user on the same tab across exam
     * changes. If no button is checked, neither case matches and the adapter keeps its previous
     * list.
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
                update(rank);
                switch (rdg.getCheckedRadioButtonId()) {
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
     * Follows the same rules as ResultMonthfg.update. The first inner list of each of the four
     * response lists is used, ranked entries get 1-based positions as text, and absent entries are
     * appended in reverse order with the absent label. Example: top [P,Q] and after [R,S,T] yield
     * P "1", Q "2", then T, S, R.
     */
    private void update(RankClass rank) {
        List<List<RankClass.Value.TopFive>> topFive = rank.getValue().getTopFive();
        List<RankClass.Value.TopFive> objects1 = topFive.get(0);
        List<List<RankClass.Value.TopFive>> afterFive = rank.getValue().getAfterFive();
        List<RankClass.Value.TopFive> objects2 = afterFive.get(0);
        List<List<RankClass.Value.TopFive>> ordinaryTopFive = rank.getValue().getOrdinaryTopFive();
        List<RankClass.Value.TopFive> objects3 = ordinaryTopFive.get(0);
        List<List<RankClass.Value.TopFive>> ordinaryAfterFive = rank.getValue().getOrdinaryAfterFive();
        List<RankClass.Value.TopFive> objects4 = ordinaryAfterFive.get(0);
        // number the ranked entries, then append the absent ones in reverse order
        for (int i = 0; i < objects1.size(); i++) {
            RankClass.Value.TopFive five = objects1.get(i);
            five.setRanking((i + 1) + "");
        }
        for (int i = objects2.size() - 1; i >= 0; i--) {
            RankClass.Value.TopFive five = objects2.get(i);
            five.setRanking("缺考");
            objects1.add(five);
        }
        specializedSkillList = objects1;
        for (int i = 0; i < objects3.size(); i++) {
            RankClass.Value.TopFive five = objects3.get(i);
            five.setRanking((i + 1) + "");
        }
        for (int i = objects4.size() - 1; i >= 0; i--) {
            RankClass.Value.TopFive five = objects4.get(i);
            five.setRanking("缺考");
            objects3.add(five);
        }
        generalSkillsList = objects3;
        // Here the counts are already strings, so they are tested directly; an empty one is shown
        // as "0".
        txtBaseData.setText("答题 " + (StringUtils.isNotEmpty(rank.getValue().getPersonalTotalNumCount()) ? rank.getValue().getPersonalTotalNumCount() : "0")
                + "\t分数 " + (StringUtils.isNotEmpty(rank.getValue().getPersonalScoreCount()) ? rank.getValue().getPersonalScoreCount() : "0")
                + (rank.getValue().isPersonalIsRanking() ? ("\t 第" + rank.getValue().getPersonalRanking() + "名") : "\t未排名"));
    }

    @Event(value = R.id.imgRanking, type = View.OnClickListener.class)
    private void rankingClick(View view) {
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
                // The popup is anchored top-left. Its x is twice the first value from
                // AppUtils.getLocation and its y is the second value unchanged.
                int[] location = AppUtils.getLocation(imgRanking);
                popupWindow.showAtLocation(imgRanking, Gravity.LEFT | Gravity.TOP, location[0] * 2, location[1]);
                popupWindow.setList(examinfolist);
                // The listener is set on every show, so a selection always reaches
                // onWindowItemClick of this fragment instance.
                popupWindow.setOnWindowItemClickLinsener(Resultfg.this);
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

    @Override
    public void onWindowItemClick(Exam_value value) {
        getRank(value.getExam_Code());
    }
}
