/*
 * Hosts three tabbed child fragments for one job: basic info, working procedure and process
 * members. Three text views act as the tab bar. The job parcel under "myJobInfo" is read from this
 * fragment's arguments, and the same bundle is given to each child when it is first created. A tap
 * resets all three tab styles, highlights the tapped one and calls percentFragment, which picks a
 * slide direction by comparing the target with fragmentPosition. setActivityView creates a child
 * lazily, caches it in one of three fields, hides every cached child and shows the target in one
 * child-fragment transaction.
 */
package cn.com.cymevan.epumping.staff.fragment.staff;

import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.CommonAnim;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.mode.MyJob;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_myjobinfo)
public class MyJobInfoFragment extends BaseFragment {

    /**
     * Job parcel taken from the arguments; it is loaded only while still null, so later initData
     * calls keep the first value.
     */
    private MyJob myJob;
    @ViewInject(R.id.fragment_servicecenter_maintenancepicture_txt_after)
    private TextView txt_after;
    @ViewInject(R.id.fragment_servicecenter_maintenancepicture_txt_before)
    private TextView txt_before;
    @ViewInject(R.id.fragment_servicecenter_maintenancepicture_txt_in)
    private TextView txt_in;
    private BaseFragment basicFragment;
    private BaseFragment workingProcedureFragment;
    private BaseFragment processMemberFragment;
    /**
     * Position of the child now shown, 1 to 3; 0 means no child has been shown yet, which is what
     * initPage tests. It must hold the target before setActivityView runs, because
     * getNewBaseFragment picks the class from it.
     */
    public int fragmentPosition = 0;

    /**
     * Last tab chosen by the user (1 to 3), kept so updataPage can select it again; it starts on
     * the basic tab.
     */
    private int page = 1;

    /**
     * Fills the base class title fields, including the right-hand history label.
     */
    @Override
    protected void init() {
        title = "我的工作";
        left = true;
        historyjob = true;
        txt_historyjob = "历史工作";
    }

    /**
     * Pushes the title and the right-hand "history work" text to the host activity's title bar
     * through its Builder.
     */
    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("我的工作");
        builder.setRightTxt("历史工作");
        builder.create().show();
    }

    /**
     * Applies the saved tab again. On first display page is 1 and fragmentPosition is 0, so
     * percentFragment sees 0 < 1, sets the position to 1 and creates the basic tab with the LEFT
     * animation.
     */
    @Override
    protected void initView() {
        updataPage();
    }

    /**
     * Whichever of initView and initData runs first creates the basic tab; the other then finds
     * fragmentPosition already at 1 and does nothing, so the tab is not added a second time.
     */
    @Override
    protected void initData() {
        if (myJob == null) {
            myJob = getArguments().getParcelable("myJobInfo");
            Log.i("shuchu", ": "+myJob.getBookFile());
        }
        initPage();
    }

    /**
     * Acts only while fragmentPosition is 0, and sets it to 1 first so getNewBaseFragment builds
     * the basic tab; no animation is used here.
     */
    private void initPage() {
        if (fragmentPosition == 0) {
            fragmentPosition = 1;
            setActivityView(basicFragment, CommonAnim.NONE, "f1");
        }
    }

    /**
     * Click handler for the tabs: after, before and in map to positions 3, 1 and 2. Styles are
     * reset first so only the tapped tab keeps the selected drawable and white text, and page
     * records the choice for updataPage.
     */
    @Event({R.id.fragment_servicecenter_maintenancepicture_txt_after, R.id.fragment_servicecenter_maintenancepicture_txt_before, R.id.fragment_servicecenter_maintenancepicture_txt_in})
    private void onEven(View v) {
        initPageBackgroud();
        switch (v.getId()) {
            case R.id.fragment_servicecenter_maintenancepicture_txt_after:
                txt_after.setBackground(activity.getResources().getDrawable(R.drawable.item_insensedata_linear_right));
                txt_after.setTextColor(activity.getResources().getColor(R.color.white));
                percentFragment(3, processMemberFragment, "f3");
                page = 3;
                break;
            case R.id.fragment_servicecenter_maintenancepicture_txt_before:
                txt_before.setBackground(activity.getResources().getDrawable(R.drawable.item_insensedata_linear_left));
                txt_before.setTextColor(activity.getResources().getColor(R.color.white));
                percentFragment(1, basicFragment, "f1");
                page = 1;
                break;
            case R.id.fragment_servicecenter_maintenancepicture_txt_in:
                txt_in.setBackground(activity.getResources().getDrawable(R.drawable.item_insensedata_linear_context2));
                txt_in.setTextColor(activity.getResources().getColor(R.color.white));
                percentFragment(2, workingProcedureFragment, "f2");
                page = 2;
                break;
            default:
                break;
        }
    }

    /**
     * Same highlighting as onEven, driven by the stored page instead of a click; a page outside 1
     * to 3 leaves all tabs unselected.
     */
    private void updataPage() {
        initPageBackgroud();
        switch (page) {
            case 1:
                txt_before.setBackground(activity.getResources().getDrawable(R.drawable.item_insensedata_linear_left));
                txt_before.setTextColor(activity.getResources().getColor(R.color.white));
                percentFragment(1, basicFragment, "f1");
                break;
            case 2:
                txt_in.setBackground(activity.getResources().getDrawable(R.drawable.item_insensedata_linear_context2));
                txt_in.setTextColor(activity.getResources().getColor(R.color.white));
                percentFragment(2, workingProcedureFragment, "f2");
                break;
            case 3:
                txt_after.setBackground(activity.getResources().getDrawable(R.drawable.item_insensedata_linear_right));
                txt_after.setTextColor(activity.getResources().getColor(R.color.white));
                percentFragment(3, processMemberFragment, "f3");
                break;
        }
    }


    /**
     * Switches the visible child in one transaction; LEFT and RIGHT set slide animations, and
     * NONE, as passed by initPage, sets none.
     */
    public void setActivityView(BaseFragment fragment, CommonAnim anim, String fragmentID) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (anim == CommonAnim.LEFT) {
            transaction.setCustomAnimations(R.anim.left_right_in, R.anim.left_left_out);
        } else if (anim == CommonAnim.RIGHT) {
            transaction.setCustomAnimations(R.anim.right_left_in, R.anim.right_right_out);
        }
        // A null target means that tab was never created, so it is built from fragmentPosition and
        // tagged "f" plus that position, for example "f2" for the procedure tab. It gets this
        // fragment's arguments so it can read "myJobInfo".
        if (fragment == null) {
            fragment = getNewBaseFragment();
            transaction.add(R.id.fragment_myjobinfo_fragment, fragment, "f" + fragmentPosition);
            fragment.setArguments(getArguments());
        }
        // A hide is queued for every cached child, including one just created, and the show that
        // follows overrides it for the target, so the chosen tab ends visible.
        hideFragment(transaction);
        transaction.show(fragment);
        transaction.commit();
    }


    /**
     * Creates the child for fragmentPosition and stores it in the matching field, which is how
     * later calls find it again; a position outside 1 to 3 yields null.
     */
    private BaseFragment getNewBaseFragment() {
        BaseFragment fragment = null;
        switch (fragmentPosition) {
            case 1:
                fragment = new MyJobInfoBasicFragment();
                basicFragment = fragment;
                break;
            case 2:
                fragment = new MyJobInfoWorkingProcedureFragment();
                workingProcedureFragment = fragment;
                break;
            case 3:
                fragment = new MyJobInfoProcessMemberFragment();
                processMemberFragment = fragment;
                break;
        }
        return fragment;
    }


    /*隐藏所有的碎片*/
    private void hideFragment( android.support.v4.app.FragmentTransaction transaction) {
        // Null fields are tabs not yet created and are skipped.
        if (basicFragment != null) {
            transaction.hide(basicFragment);
        }
        if (workingProcedureFragment != null) {
            transaction.hide(workingProcedureFragment);
        }
        if (processMemberFragment != null) {
            transaction.hide(processMemberFragment);
        }

    }


    /**
     * Does nothing when the target is already current, so a second tap on the active tab starts no
     * transaction. A lower target slides RIGHT and a higher one LEFT; for example, going from 3 to
     * 1, 3 > 1 gives RIGHT. fragmentPosition is updated first so that a missing child is built for
     * the new position.
     */
    private void percentFragment(int soucePosition, BaseFragment fragment, String fragmentID) {
        if (fragmentPosition > soucePosition) {
            fragmentPosition = soucePosition;
            setActivityView(fragment, CommonAnim.RIGHT, fragmentID);
        } else if (fragmentPosition < soucePosition) {
            fragmentPosition = soucePosition;
            setActivityView(fragment, CommonAnim.LEFT, fragmentID);
        }
    }


    /**
     * Puts all three tabs back to their unselected drawables and black text, which both the click
     * path and the restore path rely on before highlighting one.
     */
    private void initPageBackgroud() {
        txt_before.setBackground(activity.getResources().getDrawable(R.drawable.item_sensedata_linear_left));
        txt_before.setTextColor(activity.getResources().getColor(R.color.black));
        txt_in.setBackground(activity.getResources().getDrawable(R.drawable.item_sensedata_linear_content2));
        txt_in.setTextColor(activity.getResources().getColor(R.color.black));
        txt_after.setBackground(activity.getResources().getDrawable(R.drawable.item_sensedata_linear_right));
        txt_after.setTextColor(activity.getResources().getColor(R.color.black));
    }


}
