/*
 * Lists records from the GetCorrespondent endpoint in a RecyclerView, filtered by a free-text
 * search and a three-entry spinner. The search field and the spinner only update the shared search
 * and type fields and then call getStaffReferee. That method posts the user token, search and
 * type, and replaces the adapter's list with the response. Each request uses whatever both fields
 * hold at that moment, so one filter is kept when the other changes.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Context;
import android.os.Bundle;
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
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.RefereeStaffAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefereeStaffListBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.RefereeStaffListResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.utils.LogsUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.referee_list_staff)
public class RefereeListStaffFragment extends BaseFragment {

    @ViewInject(R.id.recvClient)
    RecyclerView recvClient;

    @ViewInject(R.id.etSearchClient)
    EditText etSearchClient;

    @ViewInject(R.id.spinnerScheme)
    Spinner spinnerScheme;

    /**
     * Created in initView; every response either replaces or clears its contents.
     */
    RefereeStaffAdapter adapter;
    /**
     * Sent as the search body parameter; starts empty and changes only when the keyboard's search
     * action fires.
     */
    private String search = "";
    /**
     * Filter code sent as type: "0", "1" or "-1" depending on the spinner label; the default "0"
     * matches the spinner's first entry.
     */
    private String type = "0";


    @Override
    protected void init() {
        title = "客户列表";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("客户列表");
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

        // Selecting position 0 keeps the spinner in step with the default type "0" before the
        // first load.
        spinnerScheme.setSelection(0);
        getStaffReferee();
    }

    @Override
    protected void initView() {

        // The label order here must match the switch in onItemSelected, which maps labels, not
        // positions, to type codes.
        spinnerScheme.setAdapter(new ArrayAdapter<>(Objects.requireNonNull(getContext()), R.layout.cell_spinner_text, Arrays.asList("未认证", "已认证", "全部")));

        adapter = new RefereeStaffAdapter(getContext());
        recvClient.setAdapter(adapter);
        etSearchClient.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reads the text and reloads; any other editor action just
                // hides the keyboard below, and returning false leaves the event to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = v.getText().toString();
                    getStaffReferee();
                }
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).
                        hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
        spinnerScheme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String wifi_data = (String) spinnerScheme.getItemAtPosition(position);//得到选中的项的内容
                // A label with no case leaves type at its previous value; for example, choosing
                // the third entry sets type to "-1" before the reload.
                switch (wifi_data) {
                    case "未认证":
                        type = "0";
                        break;
                    case "已认证":
                        type = "1";
                        break;
                    case "全部":
                        type = "-1";
                        break;
                }
                Log.i("1111111", "onItemSelected: " + wifi_data + "---" + type);
                getStaffReferee();
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                // With no selection the filter falls back to "-1", the same code the third entry
                // uses.
                type = "-1";
                getStaffReferee();
            }
        });
    }

    private void getStaffReferee() {


        String url = APIConstants.WORKING_HOURS_HOST + "GetCorrespondent";

        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("search", search);
        params.addBodyParameter("type", type);

        LogsUtils.longLog("HttpLog", " url = " + url);
        // The callback is given the activity and the showLoading() result; onResponse handles only
        // a parsed response.
        x.http().post(params, new HttpResponseCallback<RefereeStaffListResponse>(activity, showLoading()) {
            @Override
            public void onResponse(RefereeStaffListResponse response) {
                // A null value empties the list, so rows from an earlier filter are not left on
                // screen.
                if (response.value != null) {
                    List<RefereeStaffListBean> value = response.value;
                    adapter.setList(value);
                } else {
                    adapter.clear();
                }
            }

        });
    }

}
