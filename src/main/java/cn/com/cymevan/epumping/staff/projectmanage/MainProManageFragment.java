/*
 * Project-management menu screen where six image buttons each open a feature. Three of them push
 * the same ProjectInfoListFragment, and the Bundle they pass decides the title, whether the
 * floating action button shows, and which list type it loads. Two push their own fragments with no
 * arguments, and the bulletin board starts a separate activity. Every fragment switch and the
 * title update cast the host to MainFragmentActivity, so this fragment only works inside that
 * activity.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.ProjectListTypeEnum;

import com.xm.epumping.activity.BulletinBoardActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/****************************************
 * 功能说明: 项目管理
 ***/
@ContentView(R.layout.pro_managemain) public class MainProManageFragment extends
    BaseFragment {

  @ViewInject(R.id.pro1Click)
  ImageView pro1Click;//项目信息
  @ViewInject(R.id.pro2Click)
  ImageView pro2Click;//工程计划
  @ViewInject(R.id.pro3Click)
  ImageView pro3Click;//公告板
  @ViewInject(R.id.pro4Click)
  ImageView pro4Click;//分项预算
  @ViewInject(R.id.pro5Click)
  ImageView pro5Click;//费用分摊
  @ViewInject(R.id.pro6Click)
  ImageView pro6Click;//工程分析

  /**
   * Sets the title and header flags held in fields inherited from BaseFragment; the history-job
   * text is deliberately left empty.
   */
  @Override protected void init() {
    title = "项目管理";
    left = true;
    historyjob = true;
    txt_historyjob = "";
  }

  /**
   * Runs the base update first, then builds a new title-bar builder on the host activity and shows
   * it with the same title text that init stores.
   */
  @Override protected void updateTitle() {
    super.updateTitle();
    MainFragmentActivity.Builder builder =
        new MainFragmentActivity.Builder((MainFragmentActivity) activity);
    builder.setTitleTxt("项目管理");
    builder.create().show();
  }

  @Override protected void initView() {
    pro1Click.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("titleName", "项目信息");
        // Of the three list entries, only the project-info list turns the floating action button
        // on.
        bundle.putBoolean("isFloatingActionButtonShow", true);
        // All three list entries open the same fragment class, so this enum value is what tells it
        // which kind of project list to load.
        bundle.putSerializable("ProjectListTypeEnum",
            ProjectListTypeEnum.PROJECT_MANAGE);

        ProjectInfoListFragment fragment = new ProjectInfoListFragment();
        fragment.setArguments(bundle);
        ((MainFragmentActivity) activity).
            replaceFragment(fragment, StackAnimType.LEFT);
      }
    });
    pro2Click.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("titleName", "项目列表");
        // The plan list is the only entry that also passes a settingName extra.
        bundle.putString("settingName", "工时校准");
        bundle.putBoolean("isFloatingActionButtonShow", false);
        bundle.putSerializable("ProjectListTypeEnum",
            ProjectListTypeEnum.PROJECT_PLAN);

        ProjectInfoListFragment fragment = new ProjectInfoListFragment();
        fragment.setArguments(bundle);
        ((MainFragmentActivity) activity).
            replaceFragment(fragment, StackAnimType.LEFT);
      }
    });
    pro3Click.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Opens as a new activity rather than through replaceFragment, so it is not added to the
        // host's fragment stack or slide animation.
        activity.startActivity(
            new Intent(mContext, BulletinBoardActivity.class));
      }
    });
    pro4Click.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("titleName", "项目列表");
        bundle.putBoolean("isFloatingActionButtonShow", false);
        bundle.putSerializable("ProjectListTypeEnum",
            ProjectListTypeEnum.PROJECT_ACCOUNTING);

        ProjectInfoListFragment fragment = new ProjectInfoListFragment();
        fragment.setArguments(bundle);
        ((MainFragmentActivity) activity).
            replaceFragment(fragment, StackAnimType.LEFT);
      }
    });
    pro5Click.setOnClickListener(new View.OnClickListener() {
      // Profit sharing and project analysis get no arguments, unlike the list screens above.
      @Override public void onClick(View v) {
        ((MainFragmentActivity) activity).
            replaceFragment(new SharingOfProfitsFragment(), StackAnimType.LEFT);
      }
    });
    pro6Click.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        ((MainFragmentActivity) activity).replaceFragment(new ProjectAnalysisFragment(), StackAnimType.LEFT);
      }
    });
  }

  /**
   * Nothing is loaded here; each target screen fetches its own data.
   */
  @Override protected void initData() {

  }
}
