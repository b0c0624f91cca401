/*
 * Fragment that lists the current user's submitted knowledge-point records and splits them into
 * three tabs by audit result. getKnowhistoryInfo posts the user token once, keeps the full reply
 * in mlist and fills the adapter's list with the default group. It then hooks the radio group so
 * each tab rebuilds list from mlist through getList. Tapping a record copies its knowledge point,
 * up to three questions with four answers each, and a category code into an Intent for
 * ReAddTiActivity. mlist is the unfiltered source of every tab, and list is the one instance the
 * adapter draws from.
 */
package cn.com.cymevan.epumping.staff.examactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.constants.Refresh;
import cn.com.cymevan.epumping.staff.examactivity.Class.Knowpoint;
import cn.com.cymevan.epumping.staff.examactivity.Class.Knowpointstate;
import cn.com.cymevan.epumping.staff.examactivity.Class.List_Questions;
import cn.com.cymevan.epumping.staff.examactivity.Class.Lst_QuestionAnswer;
import cn.com.cymevan.epumping.staff.examactivity.adapter.ExamKnowsAdHisotory;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.selvenor.utils.LogsUtils;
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

@ContentView(R.layout.exam_kenows_fg_record)
public class KnowaddHistoryfg extends BaseFragment {
    /**
     * Chooses which audit group is shown. It gets its change listener only after a successful,
     * non-empty load, so checks made before that do not filter anything.
     */
    @ViewInject(R.id.rdg_record)
    RadioGroup rdg_record;
    @ViewInject(R.id.btn_dcl)
    private Button btn_dcl;
    @ViewInject(R.id.btn_wtg)
    private Button btn_wtg;
    @ViewInject(R.id.btn_ytg)
    private Button btn_ytg;
    /**
     * Full, unfiltered server result. getList reads it again on every tab change, and it stays
     * null until the first successful response.
     */
    List<Knowpoint> mlist;

    @ViewInject(R.id.exam_kenows_fg_listView)
    private PullToRefreshListView listview;

    /**
     * Backing list handed to the adapter. getList clears and refills it in place, so it must stay
     * the same instance for the adapter to see changes.
     */
    private List<Knowpoint> list;
    private int pageIndex = 1;
    private ExamKnowsAdHisotory adapter;
    private Refresh refresh;
    /**
     * Audit result of the most recently tapped record. It is set after the next screen has been
     * started.
     */
    private int state;


    private String uri_knows;
    private String uri_ques;
    private String uri_ques1;
    private String uri_ques2;

    /**
     * Values copied from the tapped record into the launch bundle. Second and third question
     * fields keep values from earlier taps, but only the ones that the current question count
     * covers are put in the bundle.
     */
    private String txtkp;
    private String txtques;
    private String txtop1;
    private String txtop2;
    private String txtop3;
    private String txtop4;

    private String txtques1;
    private String txtop11;
    private String txtop21;
    private String txtop31;
    private String txtop41;
    private String txtques2;
    private String txtop12;
    private String txtop22;
    private String txtop32;
    private String txtop42;

    private String k_codedel;
    private String questype;

    @Override
    protected void init() {
        // Title text and header flags are fields inherited from BaseFragment and are set here for
        // the base class to read.
        title = "\u63d0\u4ea4\u8bb0\u5f55";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // The cast requires the host activity to be a MainFragmentActivity; any other host throws
        // ClassCastException here.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("\u63d0\u4ea4\u8bb0\u5f55");
        builder.create().show();
    }

    @Override
    protected void initView() {
        // The adapter keeps the list reference, and later updates reach the screen through
        // notifyDataSetChanged in getList.
        adapter = new ExamKnowsAdHisotory(list, activity);


        //item事件监听
        adapter.setOnItemClickListener(new ExamKnowsAdHisotory.OnItemClickListener() {
            @Override
            public void OnItemClick(Knowpoint knowpoint) {
                questype = knowpoint.getKnowledgePointType();
                // k is the number of questions on the record. Only 1, 2 or 3 are handled; any
                // other count sets no question fields and adds no "num" extra.
                int k = knowpoint.getList_Questions().size();
                txtkp = knowpoint.getContent();
                if (k == 1) {
                    txtques = knowpoint.getList_Questions().get(0).getQuestion_Content();
                    // Each question must have at least four answers; with fewer, List.get throws
                    // IndexOutOfBoundsException and the tap crashes.
                    txtop1 = knowpoint.getList_Questions().get(0).getLst_QuestionAnswer().get(0).getAnswer_Content();
                    txtop2 = knowpoint.getList_Questions().get(0).getLst_QuestionAnswer().get(1).getAnswer_Content();
                    txtop3 = knowpoint.getList_Questions().get(0).getLst_QuestionAnswer().get(2).getAnswer_Content();
                    txtop4 = knowpoint.getList_Questions().get(0).getLst_QuestionAnswer().get(3).getAnswer_Content();
                    uri_ques = knowpoint.getList_Questions().get(0).getQuestion_Remark();
                }
                if (k == 2) {
                    txtques = knowpoint.getList_Questions().get(0).getQuestion_Content();
                    txtop1 = knowpoint.getList_Questions().get(0).getLst_QuestionAnswer().get(0).getAnswer_Content();
                    txtop2 = knowpoint.getList_Questions().get(0).getLst_QuestionAnswer().get(1).getAnswer_Content();
                    txtop3 = knowpoint.getList_Questions().get(0).getLst_QuestionAnswer().get(2).getAnswer_Content();
                    txtop4 = knowpoint.getList_Questions().get(0).getLst_QuestionAnswer().get(3).getAnswer_Content();

                    txtques1 = knowpoint.getList_Questions().get(1).getQuestion_Content();
                    txtop11 = knowpoint.getList_Questions().get(1).getLst_QuestionAnswer().get(0).getAnswer_Content();
                    txtop21 = knowpoint.getList_Questions().get(1).getLst_QuestionAnswer().get(1).getAnswer_Content();
                    txtop31 = knowpoint.getList_Questions().get(1).getLst_QuestionAnswer().get(2).getAnswer_Content();
                    txtop41 = knowpoint.getList_Questions().get(1).getLst_QuestionAnswer().get(3).getAnswer_Content();

                    uri_ques = knowpoint.getList_Questions().get(0).getQuestion_Remark();
                    uri_ques1 = knowpoint.getList_Questions().get(1).getQuestion_Remark();
                }
                if (k == 3) {
                    txtques = knowpoint.getList_Questions().get(0).getQuestion_Content();
                    txtop1 = knowpoint.getList_Questions().get(0).getLst_QuestionAnswer().get(0).getAnswer_Content();
                    txtop2 = knowpoint.getList_Questions().get(0).getLst_QuestionAnswer().get(1).getAnswer_Content();
                    txtop3 = knowpoint.getList_Questions().get(0).getLst_QuestionAnswer().get(2).getAnswer_Content();
                    txtop4 = knowpoint.getList_Questions().get(0).getLst_QuestionAnswer().get(3).getAnswer_Content();

                    txtques1 = knowpoint.getList_Questions().get(1).getQuestion_Content();
                    txtop11 = knowpoint.getList_Questions().get(1).getLst_QuestionAnswer().get(0).getAnswer_Content();

                    txtop21 = knowpoint.getList_Questions().get(1).getLst_QuestionAnswer().get(1).getAnswer_Content();
                    txtop31 = knowpoint.getList_Questions().get(1).getLst_QuestionAnswer().get(2).getAnswer_Content();
                    txtop41 = knowpoint.getList_Questions().get(1).getLst_QuestionAnswer().get(3).getAnswer_Content();

                    txtques2 = knowpoint.getList_Questions().get(2).getQuestion_Content();
                    txtop12 = knowpoint.getList_Questions().get(2).getLst_QuestionAnswer().get(0).getAnswer_Content();

                    txtop22 = knowpoint.getList_Questions().get(2).getLst_QuestionAnswer().get(1).getAnswer_Content();
                    txtop32 = knowpoint.getList_Questions().get(2).getLst_QuestionAnswer().get(2).getAnswer_Content();
                    txtop42 = knowpoint.getList_Questions().get(2).getLst_QuestionAnswer().get(3).getAnswer_Content();
                    uri_ques = knowpoint.getList_Questions().get(0).getQuestion_Remark();
                    uri_ques1 = knowpoint.getList_Questions().get(1).getQuestion_Remark();
                    uri_ques2 = knowpoint.getList_Questions().get(2).getQuestion_Remark();
                }


                k_codedel = knowpoint.getK_Code();
                uri_knows = knowpoint.getRemark();
                Intent intent = new Intent(getContext(), ReAddTiActivity.class);
                Bundle bundle = new Bundle();
                // "num" is the question count minus one, as a string: one question sends "0",
                // three questions send "2".
                if (k == 1) {
                    bundle.putString("num", "0");
                    bundle.putString("txtkp", txtkp);
                    bundle.putString("txtques", txtques);
                    bundle.putString("txtop1", txtop1);
                    bundle.putString("txtop2", txtop2);
                    bundle.putString("txtop3", txtop3);
                    bundle.putString("txtop4", txtop4);
                    bundle.putString("Question_Remark", uri_ques);
                }
                if (k == 2) {
                    bundle.putString("num", "1");
                    bundle.putString("txtkp", txtkp);
                    bundle.putString("txtques", txtques);
                    bundle.putString("txtop1", txtop1);
                    bundle.putString("txtop2", txtop2);
                    bundle.putString("txtop3", txtop3);
                    bundle.putString("txtop4", txtop4);
                    bundle.putString("txtques1", txtques1);
                    bundle.putString("txtop11", txtop11);
                    bundle.putString("txtop21", txtop21);
                    bundle.putString("txtop31", txtop31);
                    bundle.putString("txtop41", txtop41);
                    bundle.putString("Question_Remark", uri_ques);
                    bundle.putString("Question_Remark1", uri_ques1);
                }
                if (k == 3) {
                    bundle.putString("num", "2");
                    bundle.putString("txtkp", txtkp);
                    bundle.putString("txtques", txtques);
                    bundle.putString("txtop1", txtop1);
                    bundle.putString("txtop2", txtop2);
                    bundle.putString("txtop3", txtop3);
                    bundle.putString("txtop4", txtop4);
                    bundle.putString("txtques1", txtques1);
                    bundle.putString("txtop11", txtop11);
                    bundle.putString("txtop21", txtop21);
                    bundle.putString("txtop31", txtop31);
                    bundle.putString("txtop41", txtop41);
                    bundle.putString("txtques2", txtques2);
                    bundle.putString("txtop12", txtop12);
                    bundle.putString("txtop22", txtop22);
                    bundle.putString("txtop32", txtop32);
                    bundle.putString("txtop42", txtop42);
                    bundle.putString("Question_Remark", uri_ques);
                    bundle.putString("Question_Remark1", uri_ques1);
                    bundle.putString("Question_Remark2", uri_ques2);
                }
                // Code and remark of the knowledge point are sent whatever the question count is.
                bundle.putString("K_Code", k_codedel);
                bundle.putString("Remark", uri_knows);
                intent.putExtras(bundle);
                // Each category label maps to a code from "1" to "10". A label with no match adds
                // no questype extra, and a null type throws NullPointerException at the first
                // equals.
                if (questype.equals("\u673a\u68b0\u7c7b")) {
                    intent.putExtra("questype", "1");
                }
                if (questype.equals("\u5316\u5de5\u7c7b")) {
                    intent.putExtra("questype", "2");
                }
                if (questype.equals("\u8d22\u7a0e\u91d1\u878d\u7c7b")) {
                    intent.putExtra("questype", "3");
                }
                if (questype.equals("\u8fd0\u8425\u7ba1\u7406\u7c7b")) {
                    intent.putExtra("questype", "4");
                }
                if (questype.equals("\u91c7\u8d2d\u4f9b\u5e94\u7c7b")) {
                    intent.putExtra("questype", "5");
                }
                if (questype.equals("\u9500\u552e\u7c7b")) {
                    intent.putExtra("questype", "6");
                }
                if (questype.equals("\u4eba\u529b\u8d44\u6e90\u7c7b")) {
                    intent.putExtra("questype", "7");
                }
                if (questype.equals("IT\u7c7b")) {
                    intent.putExtra("questype", "8");
                }
                if (questype.equals("\u5176\u4ed6")) {
                    intent.putExtra("questype", "9");
                }
                if (questype.equals("\u75ab\u60c5\u9632\u6cbb")) {
                    intent.putExtra("questype", "10");
                }
                // Uses the fragment's context, so the fragment must still be attached when the tap
                // arrives.
                getContext().startActivity(intent);

                state = knowpoint.getAuditResults();
            }
        });
        listview.setAdapter(adapter);
        // Both pull directions are enabled, and each direction has its own callback below.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reloads from the server and returns to the first tab. The check call runs before
                // the async reply arrives, and it fires no change callback if that tab is already
                // checked.
                refresh = Refresh.PULLDOWN;
                pageIndex = 1;
                getKnowhistoryInfo();

                rdg_record.check(R.id.btn_dcl);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up does not request anything. It only ends the refresh animation and
                // selects the first tab.
                refresh = Refresh.PULLUP;
                listview.onRefreshComplete();
                rdg_record.check(R.id.btn_dcl);
            }
        });
    }

    @Override
    protected void initData() {
        getArguments();
        // list is null only on the first run, so a later initData on the same instance does not
        // fetch again.
        if (list == null) {
            list = new ArrayList<>();
            getKnowhistoryInfo();

        }
    }


    // Loads the knowledge points submitted by the current user
    private void getKnowhistoryInfo() {
        // Form POST whose only field is the user's token, so Constants.USER must already hold a
        // logged-in user.
        String url = APIConstants.EMP_TEST_HOST + "getKnowledgePointByToken";
        RequestParams parameter = new RequestParams(url);
        parameter.addBodyParameter("token", Constants.USER.getToken());
        x.http().post(parameter, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogsUtils.v("----getKnowhistoryInfo", result);


                Gson gson = new Gson();
                // The reply is parsed as Knowpointstate, and a state of 0 means the server
                // rejected the request; its errMsg is then shown in a dialog.
                String errMsg = gson.fromJson(result, Knowpointstate.class).getErrMsg();
                if (gson.fromJson(result, Knowpointstate.class).getState() == 0) {
                    Util.showAlterDialog(activity, errMsg, true);
                } else {

                    // value must be non-null for the size check below. The list is emptied before
                    // selectTab(2) appends the group-2 records as the default view.
                    mlist = gson.fromJson(result, Knowpointstate.class).getValue();

                    list.clear();
                    selectTab(2);
                    // An empty reply shows a dialog and attaches no tab listener, so the tabs stay
                    // inert.
                    if (mlist.size() == 0) {
                        Util.showAlterDialog(activity, "\u6682\u65e0\u8bb0\u5f55", true);
                    } else {
                        // Attached again on each successful load, replacing the earlier listener.
                        // btn_dcl shows group 2, btn_wtg group 1 and btn_ytg group 0, and each
                        // clears list first because getList appends.
                        rdg_record.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                switch (checkedId) {
                                    case R.id.btn_dcl:
                                        list.clear();
                                        getList(2);
                                        break;
                                    case R.id.btn_wtg:
                                        list.clear();
                                        getList(1);
                                        break;
                                    case R.id.btn_ytg:
                                        list.clear();
                                        getList(0);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged, and no message is shown to the user.
                Log.i("0000000000", "onError: " + ex);
                listview.onRefreshComplete();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled request shows a dialog and stops the refresh indicator.
                Util.showAlterDialog(activity, "\u7f51\u7edc\u5f02\u5e38", false);
                listview.onRefreshComplete();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the pull-to-refresh
                // indicator stops in every case.
                listview.onRefreshComplete();
            }
        });
    }

    /*
     * Shows the records of the given audit state; anything other than 0 or 1 shows state 2.
     */
    private void selectTab(int state) {
        // Does not clear the list itself, so callers must empty it first or the records are
        // appended after the current ones.
        switch (state) {
            case 0:
                getList(0);
                break;
            case 1:
                getList(1);
                break;
            default:
                getList(2);
                break;
        }
    }

    /*
     * Groups the records by audit result (0, 1, anything else) and adds the chosen group to the list.
     */
    private void getList(int who) {
        // The three groups are rebuilt from mlist on every call, and mlist must be non-null. For
        // audit results [0, 2, 1, 5] with who = 2, the records with 2 and 5 are added; a who
        // outside 0 to 2 adds all of mlist.
        List<Knowpoint> list0 = new ArrayList<>();
        List<Knowpoint> list1 = new ArrayList<>();
        List<Knowpoint> list2 = new ArrayList<>();
        for (int i = 0; i < mlist.size(); i++) {
            int auditResults = mlist.get(i).getAuditResults();
            // Logs the whole mlist once per record, so a large reply writes many long log lines.
            Log.i("ggetlit", "getList: " + auditResults + "----" + mlist.toString());

            if (auditResults == 0) {
                list0.add(mlist.get(i));
            } else if (auditResults == 1) {
                list1.add(mlist.get(i));
            } else {
                list2.add(mlist.get(i));
            }

        }
        if (who == 1) {
            list.addAll(list1);
        } else if (who == 0) {
            list.addAll(list0);
        } else if (who == 2) {
            list.addAll(list2);
        } else {
            list.addAll(mlist);
        }

        // The ListView redraws only after this notification; without it the refilled list would
        // not appear.
        adapter.notifyDataSetChanged();
    }


}
