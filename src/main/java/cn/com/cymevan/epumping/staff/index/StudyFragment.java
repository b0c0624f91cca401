/*
 * Shows the knowledge-study menu: each of ten buttons opens ExamStudyKnowledgeFragment with an
 * integer "typeknow" argument that selects the topic. button through button9 send 1 to 9 and
 * button10 sends 11. The fragment is pushed with a left slide animation, and updateTitle sets the
 * title bar text when isbc is true.
 */
package cn.com.cymevan.epumping.staff.index;

import android.os.Bundle;
import android.view.View;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.examactivity.ExamStudyKnowledgeFragment;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.exam_type_knowe)
public class StudyFragment extends BaseFragment {
    /**
     * A single Bundle is reused by every click. Each click overwrites its "typeknow" entry before
     * the Bundle is attached to the new fragment.
     */
    Bundle bundle = new Bundle();


    /**
     * As in the settings screen, the flag is stored negated: getInstance(false) sets isbc true.
     */
    public static StudyFragment getInstance(boolean isbc) {
        StudyFragment studyFragment = new StudyFragment();
        studyFragment.setIsbc(!isbc);
        return studyFragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Sets the inherited title and flags, turning historyjob on with a single-space label.
     */
    @Override
    protected void init() {
        title = "知识学习";
        left = true;
        historyjob = true;
        txt_historyjob = " ";
    }

    /**
     * Runs the base update first. Only when isbc is true does it rebuild the title through the
     * activity's Builder with the same text.
     */
    @Override
    protected void updateTitle() {
        super.updateTitle();
        if (isbc) {
            new MainFragmentActivity.Builder((MainFragmentActivity) activity)
                    .setTitleTxt("知识学习")
                    .create()
                    .show();
        }
    }

    /**
     * xUtils routes clicks from all ten listed ids to this one handler.
     */
    @Event({R.id.button, R.id.button10, R.id.button2
            , R.id.button3, R.id.button4, R.id.button5,
            R.id.button6, R.id.button7, R.id.button8,
            R.id.button9})
    private void doEventClick(View v) {
        // A fresh fragment is created on each click, even though it only receives the shared
        // Bundle in a matching case.
        ExamStudyKnowledgeFragment examStudyKnowledgeFragment = new ExamStudyKnowledgeFragment();
        switch (v.getId()
                ) {
            case R.id.button:
                bundle.putInt("typeknow", 1);
                examStudyKnowledgeFragment.setArguments(bundle);
                ((MainFragmentActivity) activity)
                        .replaceFragment(examStudyKnowledgeFragment, StackAnimType.LEFT);
                break;
            case R.id.button2:
                bundle.putInt("typeknow", 2);
                examStudyKnowledgeFragment.setArguments(bundle);
                ((MainFragmentActivity) activity)
                        .replaceFragment(examStudyKnowledgeFragment, StackAnimType.LEFT);
                break;
            case R.id.button3:
                bundle.putInt("typeknow", 3);
                examStudyKnowledgeFragment.setArguments(bundle);
                ((MainFragmentActivity) activity)
                        .replaceFragment(examStudyKnowledgeFragment, StackAnimType.LEFT);
                break;
            case R.id.button4:
                bundle.putInt("typeknow", 4);
                examStudyKnowledgeFragment.setArguments(bundle);
                ((MainFragmentActivity) activity)
                        .replaceFragment(examStudyKnowledgeFragment, StackAnimType.LEFT);
                break;
            case R.id.button5:
                bundle.putInt("typeknow", 5);
                examStudyKnowledgeFragment.setArguments(bundle);
                ((MainFragmentActivity) activity)
                        .replaceFragment(examStudyKnowledgeFragment, StackAnimType.LEFT);
                break;
            case R.id.button6:
                bundle.putInt("typeknow", 6);
                examStudyKnowledgeFragment.setArguments(bundle);
                ((MainFragmentActivity) activity)
                        .replaceFragment(examStudyKnowledgeFragment, StackAnimType.LEFT);
                break;
            case R.id.button7:
                bundle.putInt("typeknow", 7);
                examStudyKnowledgeFragment.setArguments(bundle);
                ((MainFragmentActivity) activity)
                        .replaceFragment(examStudyKnowledgeFragment, StackAnimType.LEFT);
                break;
            case R.id.button8:
                bundle.putInt("typeknow", 8);
                examStudyKnowledgeFragment.setArguments(bundle);
                ((MainFragmentActivity) activity)
                        .replaceFragment(examStudyKnowledgeFragment, StackAnimType.LEFT);
                break;
            case R.id.button9:
                bundle.putInt("typeknow", 9);
                examStudyKnowledgeFragment.setArguments(bundle);
                ((MainFragmentActivity) activity)
                        .replaceFragment(examStudyKnowledgeFragment, StackAnimType.LEFT);
                break;
            // button10 sends 11, so no button here sends 10.
            case R.id.button10:
                bundle.putInt("typeknow", 11);
                examStudyKnowledgeFragment.setArguments(bundle);
                ((MainFragmentActivity) activity)
                        .replaceFragment(examStudyKnowledgeFragment, StackAnimType.LEFT);
                break;
            // Not reached for the ten registered ids; any other view does nothing.
            default:
                break;
        }
    }
}
