/*
 * Tests the online exam, the results and rankings screens and the help manual, each reached by
 * signing in as staff 1001 and tapping a home menu tile. Exam tests pick an answer by its
 * radio-button label, tap next, and check the request sent, the stored examanswers row and the
 * score line. The results tests first record one right answer, then restart the home screen by
 * clearing activity and Constants.USER before signing in again, so that the results load afresh.
 * One test signs in as 1002 to show that results belong to the person signed in.
 */
package cn.com.cymevan.epumping.staff;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.Map;

import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.Class.RankClass;
import cn.com.cymevan.epumping.staff.examactivity.Class.RankYueClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** K1 (online exam), K4 (results and rankings), K6 (help manual). */
public class ExamTest extends AppTestBase {
    @Test
    public void onlineExamShowsTheQuestionAndSubmitsTheAnswerAsRight() {
        openExam();
        assertEquals("专业技能考试", text(R.id.typeperson));
        assertTrue(text(R.id.online_examinfo).startsWith("三月技能考试"));
        choose("打磨除锈并清洁");
        click(R.id.online_but_next);
        // A second getOneQuestion request shows that the next question was fetched after the
        // answer went out.
        waitFor(() -> requests("getOneQuestion").size() >= 2);
        String sent = requests("EMPTest.asmx/subExamScore").get(0);
        // The request carries the question code, the chosen option's index (2), the right flag and
        // the exam code.
        assertTrue(sent, sent.contains("Question_Code=Q1") && sent.contains("Answer=2") && sent.contains("IsRight=true")
                && sent.contains("Exam_Code=E202403"));
        Map<String, Object> stored = backend.table("examanswers").get(0);
        assertEquals("1001", stored.get("PersonCode"));
        assertEquals("true", stored.get("IsRight"));
        waitFor(() -> text(R.id.online_info).contains("当前分数:10"));
        // the exam's second question comes next; a wrong answer to it counts, the score stays
        waitFor(() -> text(R.id.online_ques).startsWith("离心泵启动前"));
        // The same one-second tap filter applies, so the next answer waits before it is tapped.
        pause(1000);
        choose("全开");
        click(R.id.online_but_next);
        waitFor(() -> text(R.id.online_ques).contains("提前做完所有考题"));
        waitFor(() -> text(R.id.online_info).contains("有效答题数:2"));
        // A wrong second answer counts as answered but leaves the score at 10, with one right
        // answer.
        assertTrue(text(R.id.online_info), text(R.id.online_info).startsWith("当前分数:10   答对题数:1"));
    }

    @Test
    public void examRulesNoChoiceIsRefusedAndAWrongChoiceGoesOutAsWrong() {
        openExam();
        click(R.id.online_but_next);
        waitFor(() -> dialogText().contains("请选择选项"));
        // The refusal comes before any answer is sent.
        assertTrue(requests("subExamScore").isEmpty());
        pause(1000); // the screen's own filter refuses a second tap within a second
        choose("保持原状");
        click(R.id.online_but_next);
        waitFor(() -> !requests("subExamScore").isEmpty());
        assertTrue(requests("subExamScore").get(0).contains("IsRight=false"));
    }

    @Test
    public void examNotYetStartedStaysClosed() {
        // Moving the exam's StartTime far ahead makes the exam not yet open when the tile is
        // tapped.
        backend.table("exams").get(0).put("StartTime", "2099-01-01T08:00:00");
        signInHome();
        tapMenu("在线考试");
        assertEquals("未到考试时间", toast());
        assertTrue(requests("getOneQuestion").isEmpty());
    }

    @Test
    public void resultsShowMyScoreFromMyAnswersAndTheRankingWithAbsentees() {
        answerOneRightlyAndOpenResults();
        waitFor(() -> text(R.id.txtBaseData).contains("分数"));
        // Answers, score and rank are joined by tabs; the rank part starts with a space.
        assertEquals("答题 1\t分数 10\t 第1名", text(R.id.txtBaseData)); // the answer just given
        assertTrue(requests("getRanking").get(0).contains("str_ExamCode=E202403"));
        click(R.id.rdoGeneralSkills);
        ListView rows = activity.findViewById(R.id.lvw);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        // The general-skills ranking has one row only, a person who did not sit the exam.
        RankClass.Value.TopFive absent = (RankClass.Value.TopFive) rows.getAdapter().getItem(0);
        assertEquals("李娜 缺考", absent.getPsn_Name() + " " + absent.getRanking());
        activity = null; // another person's results are their own
        // Clearing the user as well makes signIn start a new session.
        Constants.USER = null;
        signIn("1002", "654321");
        waitFor(() -> screenText().contains("工时打卡"));
        tapMenu("成绩查询");
        waitFor(() -> text(R.id.txtBaseData).contains("分数"));
        // Person 1002 has no answers, so both counts are 0 and there is no rank.
        assertEquals("答题 0\t分数 0\t未排名", text(R.id.txtBaseData));
    }

    @Test
    public void helpCentreOpensTheManualInTheBrowser() {
        browserFor("http://203.0.113.10:18702/help.pdf");
        signInHome();
        tapMenu("帮助中心");
        // The started activity is a chooser; the manual's view intent is read from its
        // EXTRA_INTENT.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://203.0.113.10:18702/help.pdf", started.getDataString());
        assertEquals("选择浏览器下载或查看帮助文件", toast());
    }

    @Test
    public void monthlyRankingSumsTheAnswersGivenThisMonth() {
        answerOneRightlyAndOpenResults();
        waitFor(() -> screenText().contains("月度排名"));
        clickText("月度排名");
        waitFor(() -> text(R.id.txtBaseData).startsWith("答题 1\t"));
        assertEquals("答题 1\t分数 10\t 第1名", text(R.id.txtBaseData));
        RankYueClass.Value.Five mine = (RankYueClass.Value.Five) ((ListView) activity.findViewById(R.id.lvw)).getAdapter().getItem(0);
        // One string checks rank, name, right answers, answers given and score together: "1 张伟 1 1
        // 10".
        assertEquals("1 张伟 1 1 10", mine.getRanking() + " " + mine.getPsn_Name() + " " + mine.getCorrectNumCount() + " " + mine.getTotalNumCount() + " " + mine.getTS_ScoreCount());
        ListView ranking = activity.findViewById(R.id.lvw);
        assertEquals("0", ((TextView) ranking.getAdapter().getView(0, null, ranking).findViewById(R.id.txtErrorCount)).getText().toString()); // no wrong answer
        click(R.id.rdoGeneralSkills);
        // In the general-skills tab the only row is the absentee, with no answers.
        RankYueClass.Value.Five absent = (RankYueClass.Value.Five) ((ListView) activity.findViewById(R.id.lvw)).getAdapter().getItem(0);
        assertEquals("缺考 李娜 0", absent.getRanking() + " " + absent.getPsn_Name() + " " + absent.getTotalNumCount());
    }

    private void signInHome() {
        signIn("1001", "123456");
        waitFor(() -> screenText().contains("工时打卡"));
        waitFor(() -> !requests("getEMP_Exam").isEmpty());
        // Five rounds of idle and a 50 ms pause let the home screen's start-up work finish before
        // a tile is tapped.
        for (int i = 0; i < 5; i++) {
            idle();
            pause(50);
        }
    }

    private void openExam() {
        signInHome();
        tapMenu("在线考试");
        waitFor(() -> text(R.id.online_ques).contains("环氧垫块浇注前"));
        // The exam type label is filled in apart from the question, so both are awaited.
        waitFor(() -> text(R.id.typeperson).length() > 0);
    }

    private void choose(String answer) {
        for (int id : new int[]{R.id.online_op1, R.id.online_op2, R.id.online_op3, R.id.online_op4}) {
            RadioButton b = activity.findViewById(id);
            // Checks the radio button whose label matches exactly; if no label matches, nothing is
            // checked.
            if (b.getText().toString().equals(answer)) b.setChecked(true);
        }
    }

    /** Answers the first question rightly, then opens 成绩查询 from a freshly started home screen. */
    private void answerOneRightlyAndOpenResults() {
        openExam();
        choose("打磨除锈并清洁");
        click(R.id.online_but_next);
        waitFor(() -> text(R.id.online_ques).startsWith("离心泵启动前"));
        // Clearing the activity and the user makes signInHome start a new home screen and session.
        activity = null; // back on a freshly started home screen
        Constants.USER = null;
        signInHome();
        tapMenu("成绩查询");
    }
}
