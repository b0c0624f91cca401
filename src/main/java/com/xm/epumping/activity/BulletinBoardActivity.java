/*
 * Hosts the project and staff kanban fragments in one frame and switches between them with a radio
 * group. Both fragments are added when the activity is created, with the staff board hidden. Each
 * change of the checked button shows one board, hides the other and sets the shown board's
 * user-visible hint so it loads. Fragments that the manager restored under the same tags are
 * removed in that first transaction.
 */
package com.xm.epumping.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.xm.epumping.R;
import com.xm.epumping.app.BaseActivity;
import com.xm.epumping.fragment.ProjectKanbanFragment;
import com.xm.epumping.fragment.StaffKanbanFragment;

/**
 * 项目看板：两个页签切换项目看板(ProjectKanbanFragment)和人员看板(StaffKanbanFragment)。
 * 看板里点人员或项目时经路由 "/app/MainFragmentActivity" 打开个人工时或项目详情。
 */
public class BulletinBoardActivity extends BaseActivity {

    /**
     * These fragments are created anew for each activity instance. After recreation they replace
     * the restored copies, which onCreate removes by tag.
     */
    private final Fragment projectKanbanFragment = ProjectKanbanFragment.getInstance();
    private final Fragment staffKanbanFragment = StaffKanbanFragment.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin_board);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After a rotation the fragment manager restores the boards added earlier. Removing them
        // in the same transaction as the adds keeps exactly one of each in the frame.
        for (String tag : new String[]{"projectKanban", "staffKanban"}) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
            if (restored != null) {
                transaction.remove(restored);
            }
        }
        transaction
                .add(R.id.frameBulletinBoard, projectKanbanFragment, "projectKanban")
                .add(R.id.frameBulletinBoard, staffKanbanFragment, "staffKanban")
                .hide(staffKanbanFragment)
                .commit();
        projectKanbanFragment.setUserVisibleHint(true); // the boards load when they are shown (setUserVisibleHint)
        ((RadioGroup) findViewById(R.id.rdgBulletinBoard)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the project button selects the staff board.
                boolean project = checkedId == R.id.rdoProjectKanban;
                getSupportFragmentManager().beginTransaction()
                        .show(project ? projectKanbanFragment : staffKanbanFragment)
                        .hide(project ? staffKanbanFragment : projectKanbanFragment)
                        .commit();
                (project ? projectKanbanFragment : staffKanbanFragment).setUserVisibleHint(true);
            }
        });
    }
}
