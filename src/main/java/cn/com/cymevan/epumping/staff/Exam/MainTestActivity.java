/*
 * Builds the exam page in code from the question JSON passed in, with one title and one RadioGroup
 * per question, and scores it on submit. The groups list is filled in the same order as questions,
 * so index i in both refers to the same question, and submit relies on that pairing. Each option
 * carries its answer code in its tag, which is the only link between a checked button and the
 * value compared against the question's answer.
 */
package cn.com.cymevan.epumping.staff.Exam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.examactivity.Class.List_Questions;
import cn.com.cymevan.epumping.staff.examactivity.Class.Lst_QuestionAnswer;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题：显示 "AnwerJson"（Device.asmx/getQuestion 的原始回复，value 为题目列表）里的题目和选项，
 * "交卷"时把所选选项的 Answer_Code 与题目的 Question_Answer 比对，显示答对题数后关闭。
 */
public class MainTestActivity extends Activity {

    /**
     * Only value is read from the reply; Gson ignores the reply's other fields.
     */
    private static class QuestionReply {
        List<List_Questions> value;
    }

    private final List<RadioGroup> groups = new ArrayList<>();
    private List<List_Questions> questions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QuestionReply reply = new Gson().fromJson(getIntent().getStringExtra("AnwerJson"), QuestionReply.class);
        // A missing extra, or a reply without value, leaves the empty list, so the page shows only
        // the submit button and scores 0 of 0.
        if (reply != null && reply.value != null) {
            questions = reply.value;
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < questions.size(); i++) {
            TextView title = new TextView(this);
            title.setText((i + 1) + ". " + questions.get(i).getQuestion_Content());
            content.addView(title);
            RadioGroup group = new RadioGroup(this);
            List<Lst_QuestionAnswer> answers = questions.get(i).getLst_QuestionAnswer();
            if (answers != null) {
                for (Lst_QuestionAnswer answer : answers) {
                    RadioButton option = new RadioButton(this);
                    option.setText(answer.getAnswer_Content());
                    option.setTag(answer.getAnswer_Code());
                    group.addView(option);
                }
            }
            // A group is added even when the question has no options, which keeps groups and
            // questions the same length.
            groups.add(group);
            content.addView(group);
        }
        Button submit = new Button(this);
        submit.setText("交卷");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        content.addView(submit);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        setContentView(scrollView);
    }

    private void submit() {
        int right = 0;
        for (int i = 0; i < questions.size(); i++) {
            // With nothing checked, getCheckedRadioButtonId returns -1 and findViewById finds no
            // view, so an unanswered question counts as wrong.
            View checked = groups.get(i).findViewById(groups.get(i).getCheckedRadioButtonId());
            if (checked != null && (Integer) checked.getTag() == questions.get(i).getQuestion_Answer()) {
                right++;
            }
        }
        // Not cancelable, so the page closes only through the OK button after the score is shown.
        new AlertDialog.Builder(this)
                .setMessage("共" + questions.size() + "题，答对" + right + "题")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }
}
