/*
 * Lists the salesperson's projects page by page, ten rows at a time, from
 * "MyProject/getSaleProject", with a keyword search and pull-to-refresh in both directions.
 * initView attaches the adapter and sends each row's three buttons to detail fragments, with the
 * tapped Project from list as the argument. initData, the search tap and the two pull gestures
 * each set pageIndex and refresh, then call getSaleProject. On success, getSaleProject either
 * replaces list or appends to it, and then notifies the adapter.
 */
package cn.com.cymevan.epumping.staff.fragment.salesperson;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.adapter.MyProjectJobAdapter;
import cn.com.cymevan.epumping.staff.constants.Refresh;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.servicecentre.ServicecentreMessageBoardFragment;
import cn.com.cymevan.epumping.staff.fragment.servicecentre.ServicecentreRepairDetailFragment;
import cn.com.cymevan.epumping.staff.fragment.servicecentre.ServicentreMaintenancePictureFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.mode.Project;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.service.JsonParamString;
import cn.com.cymevan.epumping.staff.utils.HttpService;
import cn.com.cymevan.epumping.staff.utils.JsonAnalysis;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_myprotion)
public class MyProjectFragment extends BaseFragment {
	@ViewInject(R.id.fragment_myjob_listview)
	private ListView listview;
	@ViewInject(R.id.fragment_myjob_scorollView)
	private PullToRefreshScrollView scorollView;
	@ViewInject(R.id.fragment_servicecenter_equipmentrelist_et_equipmentNumber)
	private TextView et_equipmentNumber;
	/**
	 * Holds the loaded rows. The adapter's row positions index into it, and every server result
	 * lands here.
	 */
	private List<Project> list;
	private MyProjectJobAdapter adapter;
	/**
	 * Search text sent with each request. initData resets it to empty, and the search icon reads
	 * it from the input field.
	 */
	private String keywords;
	/**
	 * Next 1-based page to request. For example, loading page 1 leaves 2 here, so a pull-up asks
	 * for page 2.
	 */
	private int pageIndex = 1;
	/**
	 * Tells the success callback whether to clear list first (PULLDOWN) or append to it (PULLUP).
	 */
	private Refresh refresh;

	@Override
	protected void init() {
		title = "我的项目";
		left = true;
		historyjob = true;
		txt_historyjob = "历史项目";
	}

	@Override
	protected void updateTitle() {
		super.updateTitle();
		MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
		builder.setTitleTxt("我的项目");
		builder.setRightTxt("历史项目");
		builder.setOnAppBarEventListener(new AppBarEventManager() {
			@Override
			public void onTxtRightClick() {
				super.onTxtRightClick();
				Util.showAlterDialog(activity, "该功能尚未开放", false);
			}
		});
		builder.create().show();
	}

	@Override
	protected void initView() {
		adapter = new MyProjectJobAdapter(list, activity);
		listview.setAdapter(adapter);
		adapter.setOnProjectJob(new StaffLisnner.OnProjectJob() {
			@Override
			public void onSchedule(int postion) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("Project", list.get(postion));
				ServicecentreRepairDetailFragment fragment = new ServicecentreRepairDetailFragment();
				fragment.setArguments(bundle);
				((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
			}

			@Override
			public void onMonitorData(int postion) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("Project", list.get(postion));
				ServicentreMaintenancePictureFragment fragment = new ServicentreMaintenancePictureFragment();
				fragment.setArguments(bundle);
				((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
			}

			@Override
			public void onMesssageBoard(int postion) {
				Bundle bundle = new Bundle();
				// The message board gets just the project ID as an int, stored under the same
				// "Project" key that the other screens use for a whole Parcelable.
				bundle.putInt("Project", list.get(postion).getID());
				ServicecentreMessageBoardFragment fragment = new ServicecentreMessageBoardFragment();
				fragment.setArguments(bundle);
				((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
			}
		});
		// BOTH turns on the pull-down and the pull-up gestures.
		scorollView.setMode(PullToRefreshBase.Mode.BOTH);
		scorollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Pull-down starts again from page 1 and replaces the list.
				pageIndex = 1;
				refresh = Refresh.PULLDOWN;
				getSaleProject();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Pull-up keeps pageIndex, which already points past the last loaded page, and
				// appends the result.
				refresh = Refresh.PULLUP;
				getSaleProject();
			}
		});
	}

	@Override
	protected void initData() {
		keywords = "";
		// Only the first call creates the list and fetches. Later calls keep the rows already
		// loaded.
		if (list == null) {
			list = new ArrayList<>();
			pageIndex = 1;
			refresh = Refresh.PULLDOWN;
			getSaleProject();
		}
	}

	@Event(R.id.fragment_servicecenter_equipmentrelist_img_Search)
	private void doEvenClick(View view) {
		// A search restarts from page 1, so the old rows are swapped for the filtered result.
		keywords = et_equipmentNumber.getText().toString();
		pageIndex = 1;
		refresh = Refresh.PULLDOWN;
		getSaleProject();
	}

	private void getSaleProject() {
		// Requests the "normal" project set with a page size of 10.
		String Param = JsonParamString.getSaleProject(keywords, "normal", pageIndex, 10);
		HttpService.getHttpService().HttpPost("MyProject/getSaleProject", Param, new HttpCallback() {
			@Override
			public void doSuccess(String result) {
				List<Project> temp = JsonAnalysis.getInstance().getProjectList(result);
				// Trace: with pageIndex 1 and PULLDOWN, the list is cleared, gets page 1's rows,
				// and pageIndex becomes 2. A pull-up then adds page 2's rows and sets it to 3.
				if (refresh == Refresh.PULLDOWN) {
					list.clear();
				}
				pageIndex++;
				list.addAll(temp);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onSuccess(String result) {
				// Both onSuccess and onFail end the pull-to-refresh animation, so the spinner
				// stops after either outcome.
				super.onSuccess(result);
				scorollView.onRefreshComplete();
			}

			@Override
			public void onFail(String result) {
				Log.e("TAG", "onFail");
				super.onFail(result);
				scorollView.onRefreshComplete();
			}

			@Override
			public void doErry(String erry) {
				Log.e("TAG", "doErry");
				Util.showAlterDialog(activity, "获取数据失败", false);
			}

			@Override
			public void doFail(String error) {
			}
		});
	}
}
