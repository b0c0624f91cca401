/*
 * Shows the project board: counts of projects under construction, deferred, delivered this month
 * and this year, today's attendance and total hours, plus two chart lists of today's hours per
 * project and per person. initData first gives both RecyclerViews their layout managers, then
 * posts one request in getProjectBoard. The callback fills the six TextViews and, for each
 * non-empty list, sorts it, builds an adapter and attaches it. The app bar's right text opens a
 * separate TV board activity, and two click handlers swap in the deferred-project and man-hour
 * fragments.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ProjectWorkingHourChartAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.PsnWorkingHoursChartAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ProjectBoardResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.utils.StringUtils;
import com.selvenor.widget.FullyLinearLayoutManager;
import com.xm.epumping.activity.BulletinBoardActivity;

import java.util.Collections;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 项目执行页面
 */
@ContentView(R.layout.fragment_project_execution)
public class ProjectExecutionFragment extends BaseFragment {

	private static final String TAG = "ProjectExecutionFragmen";
	/**
	 * These count labels are filled once per getProjectBoard response, each showing a raw response
	 * value with a unit suffix appended.
	 */
	@ViewInject(R.id.txtUnderConstructionNum)
	TextView txtUnderConstructionNum;//在建项目数 

	@ViewInject(R.id.txtDeferredDelivery)
	TextView txtDeferredDelivery;//延期交货数

	@ViewInject(R.id.txtDeliveredDeliveryMonth)
	TextView txtDeliveredDeliveryMonth;//本月交货数

	@ViewInject(R.id.txtDeliveredDeliveryYear)
	TextView txtDeliveredDeliveryYear;//今年交货数

	@ViewInject(R.id.txtOnDutyToday)
	TextView txtOnDutyToday;//今日出勤人数

	@ViewInject(R.id.txtAllProWorkingHoursTotalToday)
	TextView txtAllProWorkingHoursTotalToday;//今日项目总工时
	/**
	 * Both lists get layout managers in initRecyclerView but get adapters only when a response
	 * brings a non-empty list, so until then they have none.
	 */
	@ViewInject(R.id.recyclerTodayTaskTime)
	RecyclerView recyclerTodayTaskTime;
	@ViewInject(R.id.recyclerTodayStaffTaskTime)
	RecyclerView recyclerTodayStaffTaskTime;

	/**
	 * Sets the base class's title-bar fields; updateTitle below rebuilds the bar with the same
	 * title and right text and adds the click handler.
	 */
	@Override
	protected void init() {
		title = "项目看板";
		left = true;
		historyjob = true;
		txt_historyjob = "电视看板";
	}

	@Override
	protected void updateTitle() {
		super.updateTitle();
		// The cast requires this fragment to be hosted by MainFragmentActivity, since the builder
		// is bound to that activity.
		MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
		builder.setTitleTxt("项目看板");
		builder.setRightTxt("电视看板");
		builder.setOnAppBarEventListener(new AppBarEventManager() {
			@Override
			public void onTxtRightClick() {
				super.onTxtRightClick();
				// The right text launches the bulletin board as its own activity rather than
				// replacing a fragment in the stack.
				Intent intent = new Intent(getActivity(), BulletinBoardActivity.class);
				startActivity(intent);
			}
		});
		builder.create().show();
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
		// Layout managers are set before the request starts, so adapters attached in the callback
		// already have a manager to lay out with.
		initRecyclerView();
		getProjectBoard();
	}

	private void initRecyclerView() {
		// Each RecyclerView gets its own manager instance, because Android lets a LayoutManager
		// belong to only one RecyclerView at a time.
		FullyLinearLayoutManager manager = new FullyLinearLayoutManager(mContext);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerTodayTaskTime.setLayoutManager(manager);
		recyclerTodayTaskTime.setHasFixedSize(true);
		// Nested scrolling is off so the list moves with the page instead of scrolling inside it.
		recyclerTodayTaskTime.setNestedScrollingEnabled(false);

		FullyLinearLayoutManager manager1 = new FullyLinearLayoutManager(mContext);
		manager1.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerTodayStaffTaskTime.setLayoutManager(manager1);
		recyclerTodayStaffTaskTime.setHasFixedSize(true);
		recyclerTodayStaffTaskTime.setNestedScrollingEnabled(false);
	}

	@Event(R.id.openProject)
	private void openProject(View view) {
		((MainFragmentActivity) activity).replaceFragment(new DeferredProjectsListFragment(), StackAnimType.LEFT);
	}

	@Event(R.id.openPerson)
	private void openPerson(View view) {
		((MainFragmentActivity) activity).replaceFragment(new ManHourAnalysisFragment(), StackAnimType.LEFT);
	}

	/**
	 * 获取项目看板
	 */
	private void getProjectBoard() {
		String mUrl = APIConstants.WORKING_HOURS_HOST + "getProjectBoard";
		RequestParams requestParams = new RequestParams(mUrl);
		x.http().post(requestParams, new HttpResponseCallback<ProjectBoardResponse>(mContext, showLoading()) {
			@Override
			public void onResponse(ProjectBoardResponse response) {
				// Example: UnderConstructionNum 5 shows "5个", OnDutyToday 12 shows "12人", and a
				// total of 37.5 hours shows "37.5h".
				txtUnderConstructionNum.setText(response.value.UnderConstructionNum + "个");
				txtDeferredDelivery.setText(response.value.DeferredDelivery + "个");
				txtDeliveredDeliveryMonth.setText(response.value.DeliveredDeliveryMonth + "个");
				txtDeliveredDeliveryYear.setText(response.value.DeliveredDeliveryYear + "个");
				txtOnDutyToday.setText(response.value.OnDutyToday + "人");
				txtAllProWorkingHoursTotalToday.setText(response.value.AllProWorkingHoursTotalToday + "h");
				// A list is drawn only when present and non-empty; otherwise the RecyclerView
				// keeps whatever adapter it had, possibly none.
				if (StringUtils.isNotBlank(response.value.WorkingHoursProjectToday)) {
					if (response.value.WorkingHoursProjectToday.size() > 0) {
						// The sort reorders the response list in place by its elements' natural
						// order. Element 0 is then handed to the adapter as the maximum, so that
						// ordering decides which entry's hours set the scale for every row.
						Collections.sort(response.value.WorkingHoursProjectToday);
						ProjectWorkingHourChartAdapter adapter = new ProjectWorkingHourChartAdapter(mContext);
						adapter.setMaxWorkingHours(response.value.WorkingHoursProjectToday.get(0).ProWorkingHoursTotal);
						recyclerTodayTaskTime.setAdapter(adapter);
						adapter.setList(response.value.WorkingHoursProjectToday);
					}
				}
				// The per-person list follows the same steps, using the first sorted entry's
				// psn_WorkingHoursToday as the maximum.
				if (StringUtils.isNotBlank(response.value.WorkingHoursPsnToday)) {
					if (response.value.WorkingHoursPsnToday.size() > 0) {
						Collections.sort(response.value.WorkingHoursPsnToday);
						PsnWorkingHoursChartAdapter adapter = new PsnWorkingHoursChartAdapter(mContext);
						adapter.setMaxWorkingHours(response.value.WorkingHoursPsnToday.get(0).psn_WorkingHoursToday);
						recyclerTodayStaffTaskTime.setAdapter(adapter);
						adapter.setList(response.value.WorkingHoursPsnToday);
					}
				}
			}
		});
	}
}
