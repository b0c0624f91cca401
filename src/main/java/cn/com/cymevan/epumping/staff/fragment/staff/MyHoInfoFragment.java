/*
 * Shows one dispatched project's details as three tabs, before, in and after, each backed by a
 * child fragment created on first use inside fragment_myjobinfo_fragment. initData reads the
 * dispatch from the arguments into the static myHo, publishes the person type and picks the
 * starting child. initView goes through updataPage and tab clicks through onEven; both restyle the
 * labels and call percentFragment. percentFragment updates fragmentPosition and chooses the slide
 * direction, and setActivityView then creates the missing child for that position, hides all
 * children and shows the target. Static getters expose myHo fields to other classes, and the app
 * bar's back actions return the search keys to the caller.
 */
package cn.com.cymevan.epumping.staff.fragment.staff;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.CommonAnim;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.ho.MyHoState;
import cn.com.cymevan.epumping.staff.fragment.ho.MyHodispatchCaozuoFragment;
import cn.com.cymevan.epumping.staff.fragment.ho.MyHodispatchlistFragment;
import cn.com.cymevan.epumping.staff.fragment.ho.MyHolistClass;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.lecheng.LeChengDeviceFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * xUtils inflates fragment_myjobinfo and injects the three tab labels; the Event-annotated method
 * below receives their clicks.
 */
@ContentView(R.layout.fragment_myjobinfo)
public class MyHoInfoFragment extends BaseFragment {

    @ViewInject(R.id.fragment_servicecenter_maintenancepicture_txt_before)
    private TextView txt_before;
    @ViewInject(R.id.fragment_servicecenter_maintenancepicture_txt_in)
    private TextView txt_in;
    @ViewInject(R.id.fragment_servicecenter_maintenancepicture_txt_after)
    private TextView txt_after;

    /**
     * Child fragments for the before, in and after tabs; each stays null until getNewBaseFragment
     * first creates it for its position.
     */
    private BaseFragment f1, f2, f3;
    private int personType;
    /**
     * Position of the child currently shown, 1 to 3; 0 means none yet, so any first switch counts
     * as moving forward.
     */
    public int fragmentPosition = 0;
    private String search_key,ho_px_key;

    /**
     * Static, so it is shared by every instance and by the static getters below; each initData
     * overwrites it with the latest dispatch.
     */
    private static MyHolistClass myHo;
    /**
     * Tab that updataPage highlights and shows; starts at the first tab and follows each tab
     * click.
     */
    private int page = 1;

    @Override
    protected void init() {
        title = "项目详情";
        left = true;
        historyjob = false;
        txt_historyjob = " ";


    }

    @Override
    protected void updateTitle() {
        super.updateTitle();

        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("项目详情");
        builder.setRightTxt("视频预览");
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public void onTxtRightClick() {
                super.onTxtRightClick();
                //点击事件，跳入界面
                LeChengDeviceFragment leChengDeviceFragment = new LeChengDeviceFragment();
                Bundle bundle = new Bundle();
                bundle.putString("PRO_TYPE", "003");
                // The preview fragment receives the dispatch code and its required start and
                // finish dates from myHo, so myHo must be set before this tap.
                bundle.putString("CODE", myHo.getDispatchCode());
                bundle.putString("START_TIME", myHo.getRequiredStartDate());
                bundle.putString("END_TIME", myHo.getFinishDate());
                leChengDeviceFragment.setArguments(bundle);
                ((MainFragmentActivity) activity).replaceFragment(leChengDeviceFragment, StackAnimType.LEFT);
            }

            @Override
            public boolean onBtnLeftClick() {
                // Going back hands the search_key and ho_px_key received in the arguments back
                // through sendResult.
                super.onBtnLeftClick();
                Bundle bundle2 = new Bundle();
                bundle2.putString("search_key",search_key);
                bundle2.putString("ho_px_key",ho_px_key);
                sendResult(bundle2);
                return false;
            }

            @Override
            public boolean onBackClick() {
                // Like the left button, but sendResult runs twice: first with the two keys, then
                // with an empty Bundle.
                super.onBackClick();
                Bundle bundle2 = new Bundle();
                bundle2.putString("search_key",search_key);
                bundle2.putString("ho_px_key",ho_px_key);
                sendResult(bundle2);
                Log.i("lllllllllll", "bundle2: " + bundle2);
                sendResult(new Bundle());
                return false;
            }
        });
        builder.create().show();
    }

    @Override
    protected void initView() {
        //先检查当前在哪个页面
        updataPage();

    }

    @Override
    protected void initData() {
        // getArguments must be non-null and carry the dispatch under GetDispatchList; everything
        // below, including the log line, dereferences myHo.
        myHo = getArguments().getParcelable("GetDispatchList");
        personType = getArguments().getInt("type");
        search_key = getArguments().getString("search_key");
        ho_px_key = getArguments().getString("ho_px_key");
        // personType is also published through the static Constants.Ho_identity, so code outside
        // this fragment can read it.
        Constants.Ho_identity=personType;
        Log.i("ddddddddddddddd", "initData: "+personType+myHo.getDispatchCode());
        Log.i("lllllllllllinit", "getString: "+search_key+"---"+ho_px_key);
        initPage(personType);
    }


    private void initPage(int i) {
        Log.i("pppppp12", "initPage: " + i);
        switch (i) {
            // Type 1 sets position 1 and page 2 without showing a child here; percentFragment(1,
            // ...) equals the current position and does nothing, so if updataPage runs afterwards
            // it moves from 1 to 2, creating MyHodispatchCaozuoFragment as f2.
            case 1:
                fragmentPosition=1;
                txt_in.setBackground(activity.getResources().getDrawable(R.drawable.item_insensedata_linear_context2));
                txt_in.setTextColor(activity.getResources().getColor(R.color.white));
                percentFragment(1, f2, "f2");
                page = 2;

                break;
            case 2:
                // Type 2 shows the first child directly with no animation; f1 is still null here,
                // so setActivityView creates MyHodispatchlistFragment for position 1.
                fragmentPosition = 1;
                setActivityView(f1, CommonAnim.NONE, "f1");
                break;
        }
    }


    @Event({R.id.fragment_servicecenter_maintenancepicture_txt_before, R.id.fragment_servicecenter_maintenancepicture_txt_in, R.id.fragment_servicecenter_maintenancepicture_txt_after})
    private void onEven(View view) {
        // All three labels are reset first, then only the tapped one is highlighted, so exactly
        // one tab looks selected.
        initPageBackgroud();
        switch (view.getId()) {
            case R.id.fragment_servicecenter_maintenancepicture_txt_before:
                txt_before.setBackground(activity.getResources().getDrawable(R.drawable.item_insensedata_linear_left));
                txt_before.setTextColor(activity.getResources().getColor(R.color.white));
//               比较目标页面和当前页面，决定切换方向
                percentFragment(1, f1, "f1");
                // page records the tapped tab so a later updataPage restores it.
                page = 1;
                break;
            case R.id.fragment_servicecenter_maintenancepicture_txt_in:
                txt_in.setBackground(activity.getResources().getDrawable(R.drawable.item_insensedata_linear_context2));
                txt_in.setTextColor(activity.getResources().getColor(R.color.white));
                percentFragment(2, f2, "f2");
                page = 2;
                break;
            case R.id.fragment_servicecenter_maintenancepicture_txt_after:
                txt_after.setBackground(activity.getResources().getDrawable(R.drawable.item_insensedata_linear_right));
                txt_after.setTextColor(activity.getResources().getColor(R.color.white));
                percentFragment(3, f3, "f3");
                page = 3;
                break;
        }
    }

    private void updataPage() {
//         先初始化背景
        initPageBackgroud();
        // Shows the tab stored in page; any value outside 1 to 3 leaves all labels reset and
        // switches nothing.
        switch (page) {
            case 1:
                txt_before.setBackground(activity.getResources().getDrawable(R.drawable.item_insensedata_linear_left));
                txt_before.setTextColor(activity.getResources().getColor(R.color.white));
                percentFragment(1, f1, "f1");
                break;
            case 2:
                txt_in.setBackground(activity.getResources().getDrawable(R.drawable.item_insensedata_linear_context2));
                txt_in.setTextColor(activity.getResources().getColor(R.color.white));
                percentFragment(2, f2, "f2");

                break;
            case 3:
                txt_after.setBackground(activity.getResources().getDrawable(R.drawable.item_insensedata_linear_right));
                txt_after.setTextColor(activity.getResources().getColor(R.color.white));
                percentFragment(3, f3, "f3");
                break;
        }
    }


    /*
    Fragment管理的问题
     */
    public void setActivityView(BaseFragment fragment, CommonAnim anim, String str_tag) {
        FragmentTransaction bt = getChildFragmentManager().beginTransaction();
        //设置动画
        if (anim == CommonAnim.LEFT) {
            bt.setCustomAnimations(R.anim.left_right_in, R.anim.left_left_out);
        } else if (anim == CommonAnim.RIGHT) {
            bt.setCustomAnimations(R.anim.right_left_in, R.anim.right_right_out);
        }
        // A missing child is created for fragmentPosition, which percentFragment has already set
        // to the target; it is added under the tag "f" plus that position and gets this fragment's
        // arguments before the commit.
        if (fragment == null) {
            fragment = getNewBaseFragment();
            bt.add(R.id.fragment_myjobinfo_fragment, fragment, "f" + fragmentPosition);
            fragment.setArguments(this.getArguments());
        }
        // Every existing child is hidden, including the target, and show then reveals only the
        // target within the same transaction.
        hideFragment(bt);
        bt.show(fragment);
        bt.commit();
    }

    //        初始化得到一个fragment
    private BaseFragment getNewBaseFragment() {
        // Returns null for any position other than 1 to 3; each case also stores the new child in
        // its field so later switches reuse it.
        BaseFragment fragment = null;
        switch (fragmentPosition) {
            case 1:
                fragment = new MyHodispatchlistFragment();
                f1 = fragment;
                break;
            case 2:
                fragment = new MyHodispatchCaozuoFragment();
                f2 = fragment;
                break;
            case 3:
                fragment = new MyHoState();
                f3 = fragment;
                break;
        }
        return fragment;
    }

    private void hideFragment(FragmentTransaction bt) {

        if (f1 != null) {
            bt.hide(f1);
        }
        if (f2 != null) {
            bt.hide(f2);
        }
        if (f3 != null) {
            bt.hide(f3);
        }
    }

    //按位置切换fragment，位置不变时不切换
    private void percentFragment(int postion, BaseFragment fragment, String tag) {
        // Example: at position 2, tapping the first tab gives 2 > 1, sets 1 and slides with RIGHT;
        // at 1, tapping the third gives 1 < 3 and slides with LEFT; tapping the current tab
        // changes nothing.
        if (fragmentPosition > postion) {
            fragmentPosition = postion;
            setActivityView(fragment, CommonAnim.RIGHT, tag);
        } else if (fragmentPosition < postion) {
            fragmentPosition = postion;
            setActivityView(fragment, CommonAnim.LEFT, tag);
        }
    }

    //    初始化背景
    private void initPageBackgroud() {
        txt_before.setBackground(activity.getResources().getDrawable(R.drawable.item_sensedata_linear_left));
        txt_before.setTextColor(activity.getResources().getColor(R.color.black));
        txt_in.setBackground(activity.getResources().getDrawable(R.drawable.item_sensedata_linear_content2));
        txt_in.setTextColor(activity.getResources().getColor(R.color.black));
        txt_after.setBackground(activity.getResources().getDrawable(R.drawable.item_sensedata_linear_right));
        txt_after.setTextColor(activity.getResources().getColor(R.color.black));
    }

    /**
     * These static getters read myHo, so they need an initData to have run first; before that they
     * throw a NullPointerException.
     */
    public static String GETDispatchCode() {
        String dispatchcode = myHo.getDispatchCode();
        Log.i("pppppppppp工单号", "GETDispatchCode: " + dispatchcode);
        return dispatchcode;
    }

    public static String GETConstructionEquipmentType() {
        return myHo.getConstructionEquipmentType();
    }

    public static String GETPROCode() {
        String processcode = myHo.getProcessCode();
        return processcode;
    }

    public static String GETShipNum() {
        // Needs a non-null ship number, since isEmpty is called on it directly.
        return myHo.getShipNumber().isEmpty() ? "" : myHo.getShipNumber();
    }

    public static String GETEquipmentType() {
        return myHo.getConstructionEquipmentType();
    }

    public static int GETHoState() {
        int state = myHo.getState();
        return state;
    }

    public static String GETProNO() {
        return myHo.getEpCode();
    }

}
