/*
 * Shows a project board: when the fragment becomes visible, it posts a request to the
 * working-hours host. It writes the returned project totals and per-type breakdowns into eight
 * text views, and puts the active and delayed project lists each into a child fragment on its own
 * ViewPager. A WeakHandler pages each pager back and forth. Each pager's page-change listener
 * queues the next handler message ten seconds after every page change, so each move by the handler
 * schedules the next one. Before new pages are added, the old child fragments are removed through
 * the child fragment manager that both adapters share. onCreate must run before a response
 * arrives, because it creates that manager and the two page lists.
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
import com.xm.epumping.module.reponse.NewProjectBoardResponse;
import com.xm.epumping.utils.HttpResponseCallback;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @Description: 项目看板
 * <p>
 */

public class ProjectKanbanFragment extends BaseFragment {

    private static final String TAG = "KanbanFragmentL";

    /**
     * 活动项目轮循定时器command
     */
    private static final int MESSAGE_CODE_ACTIVE_PROJECT_PAGE = 2333;
    /**
     * 非活动情况, 如延期项目轮循定时器command
     */
    private static final int MESSAGE_CODE_INACTIVE_PROJECT_PAGE = 2334;
    /**
     * 页面每10s翻页一次
     */
    private static final int PAGE_UPDATE_FREQUENCY = 10 * 1000;

    /**
     * ViewPager 用于显示预览条目的列表
     */
    private ViewPager mViewPagerActiveProject;
    /**
     * Shows the delayed-project list (DelayProList), while the other pager shows proList.
     */
    private ViewPager mViewPagerInactiveProject;

    /**
     * Top-line totals: the overall count and the Type3, Type1 and Type2 counts, each written as
     * plain text.
     */
    private TextView tv_txtProjectNumAll;  //项目总条数
    private TextView tv_txtProjectNumAll_Type3;
    private TextView tv_txtProjectNumAll_Type1;
    private TextView tv_txtProjectNumAll_Type2;


    /**
     * Breakdown lines that match the four totals above, each built from the response's 施工中, 待施工
     * and 延期 counts.
     */
    private TextView tv_txtProjectNumAll_Data;
    private TextView tv_txtProjectNumAll_Type3_Data;
    private TextView tv_txtProjectNumAll_Type1_Data;
    private TextView tv_txtProjectNumAll_Type2_Data;


    /**
     * 活动项目 ViewPager 使用的 Fragment 集合
     */
    private List<Fragment> mActiveProjectFragmentList;
    /**
     * Paging direction for the active pager: null until the handler first sees page 0 or the last
     * page, then flipped at either end.
     */
    private ShiftTypeEnum mActiveProjectShiftTypeEnum;

    /**
     * 非活动项目 ViewPager 使用的 Fragment 集合
     */
    private List<Fragment> mInactiveProjectFragmentList;
    /**
     * Direction state for the delayed-project pager, kept apart so the two pagers bounce
     * independently.
     */
    private ShiftTypeEnum mInactiveProjectShiftTypeEnum;

    private final WeakHandler mHandler = new WeakHandler(this);

    private FragmentManager mFragmentManager;

    /**
     * Holds the fragment through a WeakReference, so a delayed message still in the queue does not
     * keep the fragment reachable; once the fragment is collected, messages are dropped.
     */
    private static class WeakHandler extends Handler {

        private final WeakReference<ProjectKanbanFragment> mFragment;

        WeakHandler(ProjectKanbanFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            ProjectKanbanFragment fragment = mFragment.get();

            if (fragment != null) {

                // Bounces between the ends. With 3 pages, at 0 the direction becomes RIGHT and the
                // pager goes 0→1→2; at 2 it becomes LEFT and goes 2→1→0. On a middle page with the
                // direction still null, neither branch moves the pager.
                if (msg.what == MESSAGE_CODE_ACTIVE_PROJECT_PAGE) {
                    // Drops any duplicate queued message of this code; the next one is queued by
                    // onPageSelected once setCurrentItem changes the page.
                    removeMessages(MESSAGE_CODE_ACTIVE_PROJECT_PAGE);

                    // With zero or one page there is nowhere to move, and because no page change
                    // follows, no further message is queued.
                    if (fragment.mActiveProjectFragmentList.size() <= 1) {
                        return;
                    }

                    if (fragment.mViewPagerActiveProject.getCurrentItem() == 0) {
                        fragment.mActiveProjectShiftTypeEnum = ShiftTypeEnum.SHIFT_TYPE_RIGHT;
                    }

                    if (fragment.mViewPagerActiveProject.getCurrentItem() == (fragment.mActiveProjectFragmentList.size() - 1)) {
                        fragment.mActiveProjectShiftTypeEnum = ShiftTypeEnum.SHIFT_TYPE_LEFT;
                    }

                    if (fragment.mActiveProjectShiftTypeEnum == ShiftTypeEnum.SHIFT_TYPE_RIGHT) {
                        fragment.mViewPagerActiveProject.setCurrentItem(fragment.mViewPagerActiveProject.getCurrentItem() + 1);
                    }

                    if (fragment.mActiveProjectShiftTypeEnum == ShiftTypeEnum.SHIFT_TYPE_LEFT) {
                        fragment.mViewPagerActiveProject.setCurrentItem(fragment.mViewPagerActiveProject.getCurrentItem() - 1);
                    }
                }

                // Same bounce logic for the delayed-project pager, driven by its own message code
                // and direction field.
                if (msg.what == MESSAGE_CODE_INACTIVE_PROJECT_PAGE) {
                    removeMessages(MESSAGE_CODE_INACTIVE_PROJECT_PAGE);

                    if (fragment.mInactiveProjectFragmentList.size() <= 1) {
                        return;
                    }

                    if (fragment.mViewPagerInactiveProject.getCurrentItem() == 0) {
                        fragment.mInactiveProjectShiftTypeEnum = ShiftTypeEnum.SHIFT_TYPE_RIGHT;
                    }

                    if (fragment.mViewPagerInactiveProject.getCurrentItem() == (fragment.mInactiveProjectFragmentList.size() - 1)) {
                        fragment.mInactiveProjectShiftTypeEnum = ShiftTypeEnum.SHIFT_TYPE_LEFT;
                    }

                    if (fragment.mInactiveProjectShiftTypeEnum == ShiftTypeEnum.SHIFT_TYPE_RIGHT) {
                        fragment.mViewPagerInactiveProject.setCurrentItem(fragment.mViewPagerInactiveProject.getCurrentItem() + 1);
                    }

                    if (fragment.mInactiveProjectShiftTypeEnum == ShiftTypeEnum.SHIFT_TYPE_LEFT) {
                        fragment.mViewPagerInactiveProject.setCurrentItem(fragment.mViewPagerInactiveProject.getCurrentItem() - 1);
                    }
                }
            }
        }
    }

    public static ProjectKanbanFragment getInstance() {
        return new ProjectKanbanFragment();
    }

    /**
     * Stores the bundle as the fragment's arguments; the no-argument factory leaves them unset.
     */
    public static ProjectKanbanFragment getInstance(Bundle bundle) {

        ProjectKanbanFragment fragment = new ProjectKanbanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The pages are nested fragments, so this fragment's child manager handles them; both
        // adapters and clearFragment use this one instance.
        mFragmentManager = getChildFragmentManager();
        mActiveProjectFragmentList = new ArrayList<>();
        mInactiveProjectFragmentList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tv_mobile_fragment_project_kanban, container, false);

        // initView must run first, because initListener attaches listeners to the pagers that
        // initView looks up.
        initView(view);
        initListener();
        initData();

        return view;
    }


    private void initView(View view) {

        mViewPagerActiveProject = view.findViewById(R.id.tv_viewPagerActiveProject);
        mViewPagerInactiveProject = view.findViewById(R.id.tv_viewPagerInactiveProject);


        tv_txtProjectNumAll = view.findViewById(R.id.tv_textview13);
        tv_txtProjectNumAll_Type3 = view.findViewById(R.id.tv_textview16);
        tv_txtProjectNumAll_Type1 = view.findViewById(R.id.tv_textview19);
        tv_txtProjectNumAll_Type2 = view.findViewById(R.id.tv_textview22);

        tv_txtProjectNumAll_Data = view.findViewById(R.id.tv_textview14);
        tv_txtProjectNumAll_Type3_Data = view.findViewById(R.id.tv_textview17);
        tv_txtProjectNumAll_Type1_Data = view.findViewById(R.id.tv_textview20);
        tv_txtProjectNumAll_Type2_Data = view.findViewById(R.id.tv_textview23);


    }


    private void initData() {
    }

    private void initListener() {
        mViewPagerActiveProject.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change, from a swipe or from the handler, cancels the pending page
                // message and queues a new one, so paging always waits the full interval after the
                // last change.
                mHandler.removeMessages(MESSAGE_CODE_ACTIVE_PROJECT_PAGE);
                mHandler.sendEmptyMessageDelayed(MESSAGE_CODE_ACTIVE_PROJECT_PAGE, PAGE_UPDATE_FREQUENCY);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        mViewPagerInactiveProject.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mHandler.removeMessages(MESSAGE_CODE_INACTIVE_PROJECT_PAGE);
                mHandler.sendEmptyMessageDelayed(MESSAGE_CODE_INACTIVE_PROJECT_PAGE, PAGE_UPDATE_FREQUENCY);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Posts to WORKING_HOURS_HOST plus the method name with no extra parameters; onResponse
     * receives the parsed NewProjectBoardResponse and rebuilds the whole board from it.
     */
    private void getProjectBoard_New() {
        String altitudeUrl = APIConstants.WORKING_HOURS_HOST + "getProjectBoard_New";
        RequestParams requestParams = new RequestParams(altitudeUrl);
        x.http().post(requestParams, new HttpResponseCallback<NewProjectBoardResponse>(mContext) {
            @Override
            public void onResponse(NewProjectBoardResponse response) { //获取项目完整详情
                // Old pages must leave the child manager first. FragmentPagerAdapter looks up an
                // existing fragment by its tag (container id plus position) and reuses it instead
                // of calling getItem, so a stale page 0 would be shown in place of the new one.
                clearFragment();
                // Appending "" turns each count into a String before it is set as text.
                tv_txtProjectNumAll.setText(response.value.ProjectNumAll + "");
                tv_txtProjectNumAll_Type3.setText(response.value.ProjectNumAll_Type3 + "");
                tv_txtProjectNumAll_Type1.setText(response.value.ProjectNumAll_Type1 + "");
                tv_txtProjectNumAll_Type2.setText(response.value.ProjectNumAll_Type2 + "");
                // Each breakdown reads like "施工中 3 待施工 1 延期 0" for counts of 3, 1 and 0.
                tv_txtProjectNumAll_Data.setText("施工中 " + response.value.SGZNum + " 待施工 " + response.value.DSGNum + " 延期 " + response.value.YQNum);
                tv_txtProjectNumAll_Type3_Data.setText("施工中 " + response.value.SGZNum_Type3 + " 待施工 " + response.value.DSGNum_Type3 + " 延期 " + response.value.YQNum_Type3);
                tv_txtProjectNumAll_Type1_Data.setText("施工中 " + response.value.SGZNum_Type1 + " 待施工 " + response.value.DSGNum_Type1 + " 延期 " + response.value.YQNum_Type1);
                tv_txtProjectNumAll_Type2_Data.setText("施工中 " + response.value.SGZNum_Type2 + " 待施工 " + response.value.DSGNum_Type2 + " 延期 " + response.value.YQNum_Type2);
                Bundle bundle = new Bundle();
                // The cast lets the list go into the Bundle; it throws ClassCastException if the
                // list's runtime class does not implement Serializable.
                bundle.putSerializable("data", (Serializable) response.value.proList);
                // Each pager receives one page holding the whole list; with one page, the handler
                // returns at its size check.
                mActiveProjectFragmentList.add(ActiveProjectFragment.getInstance(bundle));
                // A fresh adapter makes the pager query getCount and getItem again for the rebuilt
                // list.
                mViewPagerActiveProject.setAdapter(new ActiveProjectPagerAdapter());

                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("data", (Serializable) response.value.DelayProList);
                mInactiveProjectFragmentList.add(InactiveProjectFragment.getInstance(bundle2));
                mViewPagerInactiveProject.setAdapter(new InactiveProjectPagerAdapter());
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the fragment becomes visible it requests the board again; becoming hidden only
        // logs.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getProjectBoard_New();
        }
        LogsUtils.e(TAG + "_" + getClass().getSimpleName(), "setUserVisibleHint ：" + isVisibleToUser);
    }

    /**
     * Runs only after onCreate has set the manager and the lists. commitNowAllowingStateLoss removes
     * the fragments at once, so they are gone before the new fragments are added.
     */
    private void clearFragment() {
        if (mFragmentManager != null && mActiveProjectFragmentList != null && mInactiveProjectFragmentList != null) {
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            //遍历集合，移除每一个Fragment
            for (int i = 0; i < mActiveProjectFragmentList.size(); i++) {
                Fragment childFragment = mActiveProjectFragmentList.get(i);
                if (childFragment != null) {
                    mFragmentTransaction.remove(childFragment);
                }
            }
            for (int i = 0; i < mInactiveProjectFragmentList.size(); i++) {
                Fragment childFragment = mInactiveProjectFragmentList.get(i);
                if (childFragment != null) {
                    mFragmentTransaction.remove(childFragment);
                }
            }
            //提交事务
            mFragmentTransaction.commitNowAllowingStateLoss();
            //清理集合
            mActiveProjectFragmentList.clear();
            mInactiveProjectFragmentList.clear();
        }
    }

    /**
     * Serves the active-project pages straight from the fragment's list, so the list should only
     * change when a new adapter is set or the adapter is notified.
     */
    class ActiveProjectPagerAdapter extends FragmentPagerAdapter {

        ActiveProjectPagerAdapter() {

            super(mFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return mActiveProjectFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mActiveProjectFragmentList.size();
        }

        /**
         * Removes pages by the tags the adapter gave them rather than by the list, using the
         * container's id and getItemId, which returns the position by default.
         */
        public void clear(ViewGroup container) {
            FragmentTransaction trans = mFragmentManager.beginTransaction();
            for (int i = 0; i < mActiveProjectFragmentList.size(); i++) {
                long itemId = getItemId(i);
                String name = makeFragmentName(container.getId(), itemId);
                Fragment fragment = mFragmentManager.findFragmentByTag(name);
                if (fragment != null) {
                    trans.remove(fragment);
                }
            }
            trans.commitNowAllowingStateLoss();
        }

        /**
         * Rebuilds the tag format that FragmentPagerAdapter gives the fragments it adds, so
         * findFragmentByTag can find them.
         */
        private String makeFragmentName(int viewId, long id) {
            return "android:switcher:" + viewId + ":" + id;
        }
    }

    /**
     * Same adapter over the delayed-project list, without the tag-based clear.
     */
    class InactiveProjectPagerAdapter extends FragmentPagerAdapter {

        InactiveProjectPagerAdapter() {

            super(mFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return mInactiveProjectFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mInactiveProjectFragmentList.size();
        }
    }
}
