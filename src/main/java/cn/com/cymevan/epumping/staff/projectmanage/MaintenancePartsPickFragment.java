/*
 * Shows the maintenance parts of one project and filters them by search text and disassembly
 * status. The project code comes from the "pro_Code" argument in onCreate, where the adapter is
 * also created before initView attaches it. getChecklistName reads the current search text and
 * spinner label and posts them with the project code. The response then replaces the adapter's
 * whole list. It is called from initData, the keyboard search action, pull-to-refresh and every
 * spinner selection, and it needs the views that initView looks up.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.MaintenancePartsAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MaintenancePartsResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.app.BaseFragment;

import java.util.Arrays;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class MaintenancePartsPickFragment extends BaseFragment {

  private static final String TAG = "MaintenancePartsPickFra";
  /**
   * Project code sent with every request; an empty string if the argument key is missing.
   */
  private String proCode;

  private MaintenancePartsAdapter adapter;

  private EditText etxtSearch;
  private Spinner spinnerDisassemblyStatus;
  private SwipeRefreshLayout swipeRefreshLayout;
  private RecyclerView recyclerView;

  public MaintenancePartsPickFragment() {
    super(R.layout.fragment_maintenance_parts_pick);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    // getArguments is used without a check, so callers must always set an arguments bundle on this
    // fragment.
    proCode = bundle.getString("pro_Code", "");
    Log.i(TAG, "onCreate: " + proCode);
    adapter = new MaintenancePartsAdapter();
  }

  @Override public void updateTitle() {
    final MainFragmentActivity.Builder builder =
        new MainFragmentActivity.Builder(MainFragmentActivity.Companion.getInstance());
    builder.setTitleTxt("部件选择");
    builder.create().show();
  }

  @Override public void initView() {
    // The adapter already exists here because onCreate builds it before the view is set up.
    adapter.setCurrentFragment(this);

    etxtSearch = (EditText) getRootView().findViewById(R.id.etxtSearch);
    spinnerDisassemblyStatus =
        (Spinner) getRootView().findViewById(R.id.spinnerDisassemblyStatus);
    swipeRefreshLayout =
        (SwipeRefreshLayout) getRootView().findViewById(R.id.swipeRefreshLayout);
    recyclerView = (RecyclerView) getRootView().findViewById(R.id.recyclerView);

    swipeRefreshLayout.setColorSchemeResources(R.color.xmRed);
    swipeRefreshLayout.setProgressBackgroundColorSchemeResource(
        android.R.color.white);
    // The refresh spinner shows from the start because initData sends a request right away.
    swipeRefreshLayout.setRefreshing(true);

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);

    // These labels are also the lookup keys in getDisassemblyStatusCode, so any change to them
    // must be made in both places.
    spinnerDisassemblyStatus.setAdapter(
        new ArrayAdapter<>(getContext(), R.layout.cell_spinner_text,
            Arrays.asList("全部", "待检", "合格", "不合格", "无")));
  }

  @Override public void initListener() {
    etxtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action starts a query, but the keyboard is hidden for any editor action;
        // returning false leaves the default handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          getChecklistName();
        }
        //隐藏键盘
        ((InputMethodManager) MainFragmentActivity.Companion.getInstance().
            getSystemService(Context.INPUT_METHOD_SERVICE)).
            hideSoftInputFromWindow(v.getWindowToken(), 0);
        return false;
      }
    });
    swipeRefreshLayout.setOnRefreshListener(
        new SwipeRefreshLayout.OnRefreshListener() {
          @Override public void onRefresh() {
            getChecklistName();
          }
        });
    spinnerDisassemblyStatus.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override public void onItemSelected(AdapterView<?> parent,
              View view, int position, long id) {
            getChecklistName();
          }

          @Override public void onNothingSelected(AdapterView<?> parent) {

          }
        });
  }

  @Override public void initData() {
    getChecklistName();
  }

  /**
   * Each call builds a fresh POST from the current UI state. For example, empty search text with
   * "合格" selected sends pro_Code, Search as an empty string, and DisassemblyStatus "1". The swipe
   * layout is handed to the callback along with the context.
   */
  private void getChecklistName() {
    final String url = APIConstants.API_MAINTENANCE_PLAN + "getChecklistName";
    RequestParams params = new RequestParams(url);
    params.addParameter("pro_Code", proCode);
    params.addParameter("Search", etxtSearch.getText().toString());
    params.addParameter(
        "DisassemblyStatus", getDisassemblyStatusCode(
            spinnerDisassemblyStatus.getSelectedItem().toString()));

    Log.i(TAG, "getChecklistName: " + params.toJSONString());
    x.http()
        .post(params, new HttpResponseCallback<MaintenancePartsResponse>(
            getContext(), swipeRefreshLayout) {
          @Override public void onResponse(MaintenancePartsResponse result) {
            // The list is replaced, not appended to, so each filter change shows only the newest
            // result.
            adapter.setList(result.value);
          }
        });
  }

  /**
   * Turns a spinner label into the status code the API expects, "待检" to "0" through "无" to "3";
   * "全部" and any unknown label both give an empty string.
   */
  private String getDisassemblyStatusCode(String name) {
    switch (name) {
      case "全部":
        return "";
      case "待检":
        return "0";
      case "合格":
        return "1";
      case "不合格":
        return "2";
      case "无":
        return "3";
      default:
        return "";
    }
  }
}
