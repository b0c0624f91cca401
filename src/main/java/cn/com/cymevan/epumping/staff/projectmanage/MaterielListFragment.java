/*
 * Lists materials from getWH_PROJECT_Material, filtered by the search box text, and hands the
 * tapped one back to the page that opened it. initView finds the views and starts the refresh
 * spinner. initListener wires refresh, the keyboard search action and row taps. initData runs the
 * first load. getMateriel reads etxtSearch and passes swipeRefreshLayout to the callback, so it
 * depends on initView having found them. A tap sends the MaterielBean under the key "Materiel"
 * through sendResult, then goes back a page.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.MaterielAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaterielBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MaterielListResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.app.BaseFragment;

import java.util.Objects;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class MaterielListFragment extends BaseFragment {

    private MaterielAdapter adapter;

    private EditText etxtSearch;
    private SwipeRefreshLayout swipeRefreshLayout;

    public MaterielListFragment() {
        super(R.layout.fragment_materiel_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it already exists when initView attaches it and initListener sets
        // its click listener.
        adapter = new MaterielAdapter();
    }

    @Override
    public void updateTitle() {
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder(MainFragmentActivity.Companion.getInstance());
        builder.setTitleTxt("物料列表");
        builder.create().show();
    }

    @Override
    public void initView() {
        // With no root view, the view fields stay unset.
        if (getRootView() == null) {
            return;
        }
        etxtSearch = getRootView().findViewById(R.id.etxtSearch);
        swipeRefreshLayout = getRootView().findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = getRootView().findViewById(R.id.recyclerView);

        // The spinner is shown before the first load, and that load is given the layout.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.xmRed);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> getMateriel());
        // Searching happens only for IME_ACTION_SEARCH, but the keyboard is hidden for any editor
        // action. Returning false leaves the event unconsumed.
        etxtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getMateriel();
            }
            InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            return false;
        });
        adapter.setOnItemClickListener((adapterView, view, i, l) -> {
            // Taps are ignored until a list has been loaded.
            if (adapter.mList == null) {
                return;
            }
            MaterielBean bean = adapter.mList.get(i);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Materiel", bean);
            sendResult(bundle);
            MainFragmentActivity.Companion.getInstance().prePage();
        });
    }

    @Override
    public void initData() {
        getMateriel();
    }

    private void getMateriel() {
        String uri = APIConstants.WORKING_HOURS_HOST + "getWH_PROJECT_Material";
        RequestParams params = new RequestParams(uri);
        params.addParameter("token", Constants.USER.getToken());
        // An empty search box sends an empty search string.
        params.addParameter("search", etxtSearch.getText().toString());
        x.http().post(params, new HttpResponseCallback<MaterielListResponse>(getContext(), swipeRefreshLayout) {
            @Override
            public void onResponse(MaterielListResponse response) {
                // Replaces the whole list with the server result for the current search text.
                adapter.setList(response.value);
            }
        });
    }

}
