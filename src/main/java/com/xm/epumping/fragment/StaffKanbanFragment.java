/*
 * Shows a staff board. Each time the fragment becomes visible to the user, it posts a request for
 * the person board, fills the month-hours and attendance counters, and puts the returned person
 * list into a pager page. Each response first removes the previous page fragments from the child
 * fragment manager, then sets a new adapter over the shared fragmentList. A weak-referenced
 * handler drives auto-rotation: each page selection re-arms a ten-second message, and the
 * handler's page move causes another selection, so the pages bounce back and forth for as long as
 * there are two or more.
 */
package com.xm.epumping.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvenor.utils.LogsUtils;
import com.xm.epumping.R;
import com.xm.epumping.app.BaseFragment;
import com.xm.epumping.constants.APIConstants;
import com.xm.epumping.module.enums.ShiftTypeEnum;
import com.xm.epumping.module.reponse.ProjectBoardPersonResponse;
import com.xm.epumping.utils.HttpResponseCallback;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class StaffKanbanFragment extends BaseFragment {
    private static final String TAG = "KanbanFragmentL";
    private static final int MESSAGE_CODE_STAFF_KANBAN_PAGE = 2335;
    /**
     * Delay in milliseconds between automatic page moves, i.e. 10 seconds.
     */
    private static final int PAGE_UPDATE_FREQUENCY = 10000;

    /**
     * Delayed messages hold this handler, which reaches the fragment only through a weak
     * reference.
     */
    private final WeakHandler mHandler = new WeakHandler(this);

    private ViewPager mViewPager;

    /**
     * Page fragments backing the pager adapter; cleared and refilled on each response, so its size
     * is the page count.
     */
    private List<Fragment> fragmentList;
    private FragmentManager mFragmentManager;

    private TextView txtWorkingHoursNum;
    private TextView txtAttendanceNum;
    /**
     * Direction of the last automatic move; it only changes when the pager sits on the first or
     * last page, so it carries over between ticks.
     */
    private ShiftTypeEnum shiftTypeEnum;

    public static StaffKanbanFragment getInstance() {
        return new StaffKanbanFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Child manager so the page fragments live inside this fragment; the adapter and
        // clearFragment both work on this same manager.
        mFragmentManager = getChildFragmentManager();
        fragmentList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tv_fragment_staff_kanban, container, false);
        initView(rootView);
        initListener();
        initData();
        return rootView;
    }


    // region 初始化
    private void initView(View rootView) {
        txtWorkingHoursNum = rootView.findViewById(R.id.tv_textview28);
        txtAttendanceNum = rootView.findViewById(R.id.tv_textview30);
        mViewPager = rootView.findViewById(R.id.tv_viewpager);
    }

    private void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Removing before sending keeps at most one tick pending, so a manual swipe
                // restarts the ten-second wait instead of adding a second timer.
                mHandler.removeMessages(MESSAGE_CODE_STAFF_KANBAN_PAGE);
                mHandler.sendEmptyMessageDelayed(MESSAGE_CODE_STAFF_KANBAN_PAGE, PAGE_UPDATE_FREQUENCY);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initData() {
    }

    private void getProjectBoard_Person() {
        String URL = APIConstants.WORKING_HOURS_HOST + "getProjectBoard_Person";
        RequestParams params = new RequestParams(URL);
        x.http().post(params, new HttpResponseCallback<ProjectBoardPersonResponse>(mContext) {
            @Override
            public void onResponse(ProjectBoardPersonResponse dataResponse) {
                // FragmentPagerAdapter finds existing fragments in the manager by a tag built from
                // pager id and position, so without this removal a new adapter would reattach the
                // stale page at position 0 rather than call getItem for the fresh one.
                clearFragment();
                // Both counts are Integers read through toString, so a response missing either
                // value throws here.
                txtWorkingHoursNum.setText(dataResponse.value.WorkingHoursNum.toString());
                txtAttendanceNum.setText(dataResponse.value.AttendanceNum.toString());

                Bundle bundle = new Bundle();
                // The page fragment reads this list back under the same "data" key.
                bundle.putSerializable("data", (Serializable) dataResponse.value.psnlist);
                fragmentList.add(StaffKanbanPageFragment.getInstance(bundle));
                // A fresh adapter makes the pager ask getCount and getItem again for the rebuilt
                // list.
                mViewPager.setAdapter(new StaffKanbanPagerAdapter());
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetching on every visible transition refreshes the board each time the user returns to
        // it.
        if (isVisibleToUser) {
            getProjectBoard_Person();
        }
        LogsUtils.e(TAG + "_" + getClass().getSimpleName(), "setUserVisibleHint ：" + isVisibleToUser);
    }

    // endregion
    // region 辅助方法

    private void clearFragment() {
        if (mFragmentManager != null && fragmentList != null) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment fragment = fragmentList.get(i);
                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }
            // The synchronous commit makes the removals finish before the caller sets the new
            // adapter; the state-loss variant lets it run even after state has been saved.
            transaction.commitNowAllowingStateLoss();
            fragmentList.clear();
        }
    }

    // endregion
    // region 辅助类
    class StaffKanbanPagerAdapter extends FragmentPagerAdapter {

        /**
         * Uses the child manager, the same one clearFragment removes pages from.
         */
        StaffKanbanPagerAdapter() {
            super(mFragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
    // endregion

    private static class WeakHandler extends Handler {
        /**
         * Weak, so a pending delayed message does not keep a destroyed fragment reachable.
         */
        private final WeakReference<StaffKanbanFragment> mFragment;

        WeakHandler(StaffKanbanFragment fragment) {
            this.mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            StaffKanbanFragment fragment = mFragment.get();
            if (fragment != null) {
                if (msg.what == MESSAGE_CODE_STAFF_KANBAN_PAGE) {
                    removeMessages(MESSAGE_CODE_STAFF_KANBAN_PAGE);
                    // With fewer than two pages there is nothing to rotate; returning without a
                    // move also means no new selection, so no further tick is scheduled until a
                    // page is selected again.
                    if (fragment.fragmentList.size() <= 1)
                        return;

                    // Example with 3 pages: at 0 the direction turns right and it moves to 1; at 1
                    // it stays right and moves to 2; at 2 it turns left, moves to 1, then 0, where
                    // it turns right again.
                    if (fragment.mViewPager.getCurrentItem() == 0)
                        fragment.shiftTypeEnum = ShiftTypeEnum.SHIFT_TYPE_RIGHT;

                    if (fragment.mViewPager.getCurrentItem() == (fragment.fragmentList.size() - 1))
                        fragment.shiftTypeEnum = ShiftTypeEnum.SHIFT_TYPE_LEFT;

                    // Only one move runs per tick, because the direction is set by the edge checks
                    // above and neither move changes it.
                    if (fragment.shiftTypeEnum == ShiftTypeEnum.SHIFT_TYPE_RIGHT)
                        fragment.mViewPager.setCurrentItem(fragment.mViewPager.getCurrentItem() + 1);

                    if (fragment.shiftTypeEnum == ShiftTypeEnum.SHIFT_TYPE_LEFT)
                        fragment.mViewPager.setCurrentItem(fragment.mViewPager.getCurrentItem() - 1);
                }
            }
        }
    }
}
