/*
 * Shows a staff board: a request to the working-hours host returns two headcounts and a list of
 * people. The list is split into pages of 40, each shown as a child fragment in one ViewPager. A
 * request is sent when the fragment becomes visible and 200 ms after each onResume, through the
 * same WeakHandler that also bounces the pager between its first and last page every ten seconds.
 * Pages need the pager's measured size, which a post captures after layout, so no pages are built
 * while that size is still zero. The pager's scroller is swapped by reflection for a
 * FixedSpeedScroller, which sets how long each page turn takes.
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
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvenor.utils.FixedSpeedScroller;
import com.selvenor.utils.StringUtils;
import com.xm.epumping.R;
import com.xm.epumping.app.BaseFragment;
import com.xm.epumping.constants.APIConstants;
import com.xm.epumping.module.bean.WorkingPersonnelBean;
import com.xm.epumping.module.enums.ShiftTypeEnum;
import com.xm.epumping.module.reponse.ProjectBoardPersonResponse;
import com.xm.epumping.utils.HttpResponseCallback;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class StaffBulletinBoardFragment extends BaseFragment {

    private static final String TAG = "StaffBulletinBoardFragm";
    private static final int MESSAGE_CODE_AUTONOMY_PAGE = 2000;
    private static final int MESSAGE_CODE_NETWORK = 200;
    /**
     * 页面每10s翻页一次
     */
    private static final int PAGE_UPDATE_FREQUENCY = 10 * 1000;
    /**
     * 父页面每60s进行一次网络加载职工看板数据
     */
    private static final int FATHER_PAGE_UPDATE_FREQUENCY = 60 * 1000;
    /**
     * 子页面每60s进行一次网络加载职工看板数据
     */
    private static final int NETWORK_UPDATE_FREQUENCY = 60 * 1000;
    private List<WorkingPersonnelBean> mList;
    private ViewPager viewPager;
    private TextView txtWorkingHoursNum;
    private TextView txtAttendanceNum;
    private List<Fragment> fragmentList;
    private ShiftTypeEnum shiftTypeEnum;
    private FragmentManager fragmentManager;
    /**
     * The static field keeps one shared instance: the first getInstance call creates it, and later
     * calls return the same object.
     */
    private static StaffBulletinBoardFragment mFragment;
    public static StaffBulletinBoardFragment getInstance() {
        if (mFragment == null) {
            mFragment = new StaffBulletinBoardFragment();
        }
        return mFragment;
    }
    private final WeakHandler mHandler = new WeakHandler(this);

    /**
     * The weak reference means a queued message does not keep this fragment reachable; after the
     * fragment is collected, messages are ignored.
     */
    private static class WeakHandler extends Handler {

        private final WeakReference<StaffBulletinBoardFragment> mFragment;

        public WeakHandler(StaffBulletinBoardFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            StaffBulletinBoardFragment fragment = mFragment.get();

            if (fragment != null) {
                //200是从网络获取新数据更新
                if (msg.what == MESSAGE_CODE_NETWORK) {
                    // Reloads the board; this branch does not queue another network message, so
                    // each reload needs a new MESSAGE_CODE_NETWORK.
                    fragment.getProjectBoard_Person();
                } else if (msg.what == MESSAGE_CODE_AUTONOMY_PAGE) {
                    //2000是自动翻页
                    removeMessages(MESSAGE_CODE_AUTONOMY_PAGE);

                    // With 3 pages, at 0 the direction turns RIGHT and the pager moves 0→1→2; at 2
                    // it turns LEFT and moves back. Zero or one page stops paging until a new
                    // message is queued.
                    if (fragment.fragmentList.size() <= 1) {
                        return;
                    }

                    if (fragment.viewPager.getCurrentItem() == 0) {
                        fragment.shiftTypeEnum = ShiftTypeEnum.SHIFT_TYPE_RIGHT;
                    }

                    if (fragment.viewPager.getCurrentItem() == (fragment.fragmentList.size() - 1)) {
                        fragment.shiftTypeEnum = ShiftTypeEnum.SHIFT_TYPE_LEFT;
                    }

                    if (fragment.shiftTypeEnum == ShiftTypeEnum.SHIFT_TYPE_RIGHT) {
                        fragment.viewPager.setCurrentItem(fragment.viewPager.getCurrentItem() + 1);
                    }

                    if (fragment.shiftTypeEnum == ShiftTypeEnum.SHIFT_TYPE_LEFT) {
                        fragment.viewPager.setCurrentItem(fragment.viewPager.getCurrentItem() - 1);
                    }

                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pages are nested, so the child manager serves both the adapter and the page removal
        // in the response handler.
        fragmentManager = getChildFragmentManager();
        fragmentList=new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tv_fragment_staff_bulletin_board,
                container,
                false);
        initView(view);
        initData();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Here 200 is the delay in milliseconds, which happens to equal the message code.
        mHandler.sendEmptyMessageDelayed(MESSAGE_CODE_NETWORK, 200);
    }

    /**
     * Measured pager size in pixels, 0 until initData's posted runnable runs after layout; the
     * response handler builds no pages while either value is 0.
     */
    private int viewPagerWidth;
    private int viewPagerHeight;

    private void initView(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        txtWorkingHoursNum = (TextView) view.findViewById(R.id.txtWorkingHoursNum);
        txtAttendanceNum = (TextView) view.findViewById(R.id.txtAttendanceNum);
        controlVelocity(viewPager);
    }

    private void initData() {
        // post runs the runnable after the pending layout pass, when the measured width and height
        // are set.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPagerWidth = viewPager.getMeasuredWidth();
                viewPagerHeight = viewPager.getMeasuredHeight();
            }
        });
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Every page change, from a swipe or from the handler, restarts the 10 s wait, so
                // each move by the handler schedules the next one through here.
                mHandler.removeMessages(MESSAGE_CODE_AUTONOMY_PAGE);
                mHandler.sendEmptyMessageDelayed(MESSAGE_CODE_AUTONOMY_PAGE, PAGE_UPDATE_FREQUENCY);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void getProjectBoard_Person() {

        // This method is reached from setUserVisibleHint and from the network message that
        // onResume queues; no request is sent while mActivity is null.
        if(mActivity==null){
            return;
        }

        String altitudeUrl = APIConstants.WORKING_HOURS_HOST + "getProjectBoard_Person";
        RequestParams requestParams = new RequestParams(altitudeUrl);
        x.http().post(requestParams, new HttpResponseCallback<ProjectBoardPersonResponse>(mContext) {
            @Override
            public void onResponse(ProjectBoardPersonResponse response) {

                // A blank count is shown as 0人.
                txtWorkingHoursNum.setText(StringUtils.isBlank(response.value.WorkingHoursNum) ? "0人" : response.value.WorkingHoursNum + "人");
                txtAttendanceNum.setText(StringUtils.isBlank(response.value.AttendanceNum) ? "0人" : response.value.AttendanceNum + "人");

                mList = response.value.psnlist;

                // Pages of 40, rounded up: 85 people give 85 / 40 = 2.125, so 3 pages holding 40,
                // 40 and 5 people.
                float count = mList.size() / 40f;
                int totalPager = (int)Math.ceil(count);  //总共的页数
                // This removal goes through the child manager, the same one the adapter adds
                // pages through.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                for (int i = 0; i < fragmentList.size(); i++) {
                    transaction.remove(fragmentList.get(i));
                }
                transaction.commitNowAllowingStateLoss();
                fragmentList.clear();

                // Returns before building pages when the pager has not been measured; the old
                // pages have already been removed above.
                if (viewPagerWidth==0||viewPagerHeight==0){
                    return;
                }

                // 每页显示40人
                for (int i = 1; i <= totalPager; i++) {
                    List<WorkingPersonnelBean> list1=new ArrayList<>();
                    // For page i, the slice runs from (i-1)*40 up to i*40 or the end of the list,
                    // whichever comes first: page 3 of 85 takes indexes 80 to 84.
                    int t = i*40;
                    for (int j = t-40; j < (mList.size() > t ? t : mList.size()); j++) {
                        list1.add(mList.get(j));
                    }
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("mList",(Serializable) list1);
                    // Each page receives the pager's measured size along with its slice of people.
                    bundle.putInt("width",viewPagerWidth);
                    bundle.putInt("height",viewPagerHeight);
                    fragmentList.add(BulletinBoardFragment.getInstance(bundle));
                }
                // A new adapter makes the pager read the rebuilt list; pages are looked up by tag,
                // which is why the old ones were removed first.
                viewPager.setAdapter(new PagerAdapter());
                // The first page-turn message is queued only when there are at least two pages;
                // later ones come from onPageSelected.
                if (fragmentList.size()>1){
                    mHandler.sendEmptyMessageDelayed(MESSAGE_CODE_AUTONOMY_PAGE,PAGE_UPDATE_FREQUENCY);
                }

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This fetch on visibility comes on top of the one that onResume queues.
            getProjectBoard_Person();
        }
    }

    /**
     * Reads the page list directly; a rebuilt list needs a new adapter, as the response handler
     * sets.
     */
    class PagerAdapter extends FragmentPagerAdapter{

        public PagerAdapter() {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    // 通过反射替换 ViewPager 的 mScroller，控制翻页速度
    private void controlVelocity(ViewPager viewPager) {

        try {
            Field field = Class.forName("android.support.v4.view.ViewPager").getDeclaredField("mScroller");
            // LinearOutSlowInInterpolator starts fast and eases out as the page settles;
            // setmDuration gives the scroller 3000 as its duration.
            FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(),
                    new LinearOutSlowInInterpolator());
            scroller.setmDuration(3000);
            field.setAccessible(true);
            field.set(viewPager,scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
