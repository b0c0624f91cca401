/*
 * Lists the PaiInfo records of one project and works in two modes chosen by the isRequest
 * argument. getPaiInfoList posts proCode and paiType and loads the reply into the adapter. In edit
 * mode, tapping the "添加" text or a row opens AddCoatingInfoFragment1 with request code 1106 or
 * 1107, and onActivityResult reloads the list when either code comes back. In picker mode, a row
 * tap returns that row's bean through sendResult and pops the page. A long press stores PaiId and
 * asks for confirmation before PaiInfo_Del removes the record and reloads.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.OnAppBarEventListener;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.CoatingInfoAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.CoatingInfoBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.CoatingInfoResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.domain.response.CommonResponse;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.coating_info)
public class CoatingInfoListFragment extends BaseFragment {

    @ViewInject(R.id.rcvCoatingInfo)
    RecyclerView rcvCoatingInfo;
    CoatingInfoAdapter adapter;
    String proCode;
    /**
     * When true, the fragment acts as a picker for a caller instead of an editor.
     */
    boolean isRequest;
    /**
     * Defaults to "0" when the caller passes no paiType, and is sent as the PaiType filter.
     */
    String paiType;

    @Override
    protected void init() {
        title = "涂辊信息";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();

        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("涂辊信息");
        builder.setRightTxt("添加");
        builder.setOnAppBarEventListener(new OnAppBarEventListener() {
            @Override
            public boolean onBtnLeftClick() {
                // Leaving by the left button in edit mode sends the caller an empty Bundle. In
                // picker mode nothing is sent here, so only a row tap yields a result.
                if (!isRequest) {
                    sendResult(new Bundle());
                }
                return false;
            }

            @Override
            public void onBtnRightClick() {

            }

            @Override
            public void onTxtRightClick() {
                // Adding passes no PaiId, only proCode and the "add" operation. Request code 1106
                // makes onActivityResult reload the list afterwards.
                Bundle bundle = new Bundle();
                bundle.putString("proCode", proCode);
                bundle.putString("operation", "add");
                AddCoatingInfoFragment1 second = new AddCoatingInfoFragment1();
                second.setArguments(bundle);
                second.setTargetFragment(CoatingInfoListFragment.this, 1106);
                ((MainFragmentActivity) activity).replaceFragment(second, StackAnimType.LEFT);
            }

            @Override
            public boolean onBackClick() {
                // Back mirrors the left button: an empty result is sent only when not picking.
                if (!isRequest) {
                    sendResult(new Bundle());
                }
                return false;
            }
        });

        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proCode = getArguments().getString("proCode");
        isRequest = getArguments().getBoolean("isRequest", false);
        paiType = getArguments().getString("paiType", "0");
        Log.i("TAG", "initListener2: " + proCode);
    }

    @Override
    protected void initData() {
        // The adapter is created here because initView dereferences it to register listeners, so
        // initData must run before initView.
        adapter = new CoatingInfoAdapter(getContext());
        getPaiInfoList();

    }

    @Override
    protected void initView() {
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isRequest) {
                    Bundle bundle = new Bundle();
                    bundle.putString("proCode", proCode);
                    // Editing passes the tapped row's PaiId with code 1107. The list is reloaded
                    // when that fragment reports back.
                    bundle.putString("operation", "edit");
                    bundle.putString("PaiId", adapter.getItem(position).PaiId);
                    AddCoatingInfoFragment1 second = new AddCoatingInfoFragment1();
                    second.setArguments(bundle);
                    second.setTargetFragment(CoatingInfoListFragment.this, 1107);
                    ((MainFragmentActivity) activity).replaceFragment(second, StackAnimType.LEFT);
                } else {
                    // The whole bean is returned as a Serializable under "CoatingInfoBean", and
                    // then the picker closes itself.
                    CoatingInfoBean bean = adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CoatingInfoBean", bean);
                    sendResult(bundle);
                    MainFragmentActivity.Companion.getInstance().prePage();
                }
            }
        });
        adapter.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The long-pressed id is kept in the PaiId field because the confirmation dialog
                // and PaiInfo_Del read it later, after the listener has returned.
                PaiId = adapter.getItem(position).PaiId;
                Log.i("111111", "onItemLongClick: " + position + PaiId);
                showDialog();
                return false;
            }
        });
    }

    /**
     * Holds the id of the last long-pressed row. A new long press overwrites it before the delete
     * dialog opens.
     */
    String PaiId;


    private void getPaiInfoList() {
        String url = APIConstants.ECOATING_ECT + "PaiInfo_List";
        RequestParams params = new RequestParams(url);
        params.addParameter("PrjInfoCode", proCode);
        params.addParameter("PaiType", paiType);
        x.http().post(params, new HttpResponseCallback<CoatingInfoResponse>(mContext, showLoading()) {
            @Override
            public void onResponse(CoatingInfoResponse coatingInfoResponse) {
                // A null value empties the adapter, so a reload after deleting the last record
                // shows an empty list.
                if (coatingInfoResponse.value != null) {
                    adapter.setList(coatingInfoResponse.value);
                } else {
                    adapter.clear();
                }
                adapter.notifyDataSetChanged();
                // The adapter is attached again after every load, not once in initView.
                rcvCoatingInfo.setAdapter(adapter);

            }
        });
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("确认删除吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog is dismissed before the request starts, so the list refreshes only
                // once the delete response arrives.
                PaiInfo_Del();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void PaiInfo_Del() {
        String url = APIConstants.ECOATING_ECT + "PaiInfo_Del";
        RequestParams params = new RequestParams(url);
        params.addParameter("PaiId", PaiId);
        params.addParameter("token", Constants.USER.getToken());
        x.http().post(params, new HttpResponseCallback<CommonResponse>(mContext) {
            @Override
            public void onResponse(CommonResponse response) {
                // After a successful delete, the list is fetched again instead of the row being
                // removed locally.
                Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                getPaiInfoList();

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child codes trigger a reload whatever resultCode is, so cancelling the add or edit
        // page also refreshes.
        if (requestCode == 1106 || requestCode == 1107) {
            getPaiInfoList();
        }
    }
}
