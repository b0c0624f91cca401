/*
 * Shows a list of business contacts received through the fragment arguments. In modify mode it
 * also lets the user add contacts picked from the address book, delete rows, and hand the edited
 * list back to the caller. onCreate reads the arguments and builds the adapter, initView and
 * initData bind the adapter and fill it, and initListener wires the add button and the
 * tap-to-delete dialog. The adapter's list is the state that every step reads and changes. Added
 * contacts come back from AddressBookFragment, set up as a target fragment, through
 * onActivityResult.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.index.AddressBookFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.bean.AddressBookBean;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ProjectContactsAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.BusinessContactBean;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.app.BaseFragment;
import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class ContactsModifyFragment extends BaseFragment {

    private static final String TAG = "ContactsModifyFragment";

    /**
     * Request code given to the address-book fragment so onActivityResult can pick out its result
     * from any other.
     */
    private static final int CUSTOMERS_REQUEST_CODE = 1108;

    private List<BusinessContactBean> customers;
    private ProjectContactsAdapter adapter;
    /**
     * A value of 2 selects the first title in updateTitle and any other value the second; it
     * defaults to 2 when the argument is absent.
     */
    private int type;
    private String company;
    private boolean isModify;
    private FloatingActionButton floatingActionButton;

    public ContactsModifyFragment() {
        super(R.layout.fragment_contacts_modify);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, including a null adapter and list.
        if (getArguments() == null) {
            return;
        }
        // The incoming contacts are read unchecked from the serialized "List" entry and only
        // handed to the adapter later, in initData.
        customers = (List<BusinessContactBean>) getArguments().getSerializable("List");
        type = getArguments().getInt("Type", 2);
        isModify = getArguments().getBoolean("isModify", false);
        company = getArguments().getString("Company", "");
        adapter = new ProjectContactsAdapter();
    }

    @Override
    public void updateTitle() {
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder(MainFragmentActivity.Companion.getInstance());
        if (type == 2) {
            builder.setTitleTxt("业主联系人");
        } else {
            builder.setTitleTxt("委托方联系人");
        }
        if (isModify) {
            builder.setRightTxt("确定");
        }
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public boolean onBackClick() {
                // In read-only mode navigation goes ahead with no result; in modify mode the
                // current adapter list is sent back under "mList" first, so leaving by back keeps
                // additions and deletions just as confirming does.
                if (!isModify) return super.onBackClick();
                Bundle bundle = new Bundle();
                bundle.putSerializable("mList", (Serializable) adapter.mList);
                sendResult(bundle);
                return super.onBackClick();
            }

            @Override
            public boolean onBtnLeftClick() {
                if (!isModify) return super.onBtnLeftClick();
                Bundle bundle = new Bundle();
                bundle.putSerializable("mList", (Serializable) adapter.mList);
                sendResult(bundle);
                return super.onBtnLeftClick();
            }

            @Override
            public void onTxtRightClick() {
                super.onTxtRightClick();
                if (!isModify) return;
                Bundle bundle = new Bundle();
                bundle.putSerializable("mList", (Serializable) adapter.mList);
                sendResult(bundle);
                // Unlike the back handlers, the confirm text also leaves the page itself once the
                // result has been sent.
                MainFragmentActivity.Companion.getInstance().prePage();
            }
        });
        builder.create().show();
    }

    @Override
    public void initView() {
        //数据列表
        RecyclerView recyclerView = Objects.requireNonNull(getRootView()).findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        //Fab图标
        floatingActionButton = getRootView().findViewById(R.id.floatingActionButton);
        // Only the add button's visibility depends on the mode here; deletion is gated separately
        // in the item-click listener.
        if (isModify) {
            floatingActionButton.show();
        } else {
            floatingActionButton.hide();
        }
    }

    @Override
    public void initListener() {
        //添加按钮
        Objects.requireNonNull(getRootView()).findViewById(R.id.floatingActionButton).setOnClickListener(view -> {
            //添加客户
            AddressBookFragment fragment = AddressBookFragment.newInstance(true, company);
            // Because of the target fragment and request code, the address book's picks are
            // delivered to onActivityResult below.
            fragment.setTargetFragment(ContactsModifyFragment.this, CUSTOMERS_REQUEST_CODE);
            MainFragmentActivity.Companion.getInstance().replaceFragment(fragment, StackAnimType.LEFT);
        });
        //列表点击删除
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            // Taps do nothing in read-only mode; in modify mode a confirmation dialog comes before
            // any deletion.
            if (!isModify) return;
            new AlertDialog.Builder(MainFragmentActivity.Companion.getInstance())
                    .setIcon(R.drawable.gantanhao)
                    .setTitle("确认删除该联系人?")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (dialog, which) -> {
                        deleteCustomer(position);
                    }).show();
        });
    }

    @Override
    public void initData() {
        //加载数据
        adapter.setList(customers);
    }

    private void deleteCustomer(int position) {
        BusinessContactBean businessContactBean = Objects.requireNonNull(adapter.mList).get(position);
        // A contact with no CustomerId has no server record to delete, so it is only dropped from
        // the adapter.
        if (StringUtils.isEmpty(businessContactBean.CustomerId)) {
            adapter.remove(position);
            return;
        }
        String url = APIConstants.WORKING_HOURS_HOST + "DeleteCustomer";
        RequestParams params = new RequestParams(url);
        params.addParameter("CustomerId", businessContactBean.CustomerId);
        LogsUtils.e(TAG, "postBody = " + params.toJSONString());
        // The row is removed only inside onResponse, so it stays in the list whenever that
        // callback is not reached.
        x.http().post(params, new HttpResponseCallback<CommonResponse>(getContext()) {
            @Override
            public void onResponse(CommonResponse result) {
                adapter.remove(position);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        super.onActivityResult(requestCode, data);
        if (requestCode == CUSTOMERS_REQUEST_CODE) {
            // The picks arrive as a serialized list under "list"; a missing intent or extras
            // bundle makes requireNonNull throw.
            List<AddressBookBean> list = (List<AddressBookBean>)
                    Objects.requireNonNull(Objects.requireNonNull(data).getExtras()).getSerializable("list");
            //去掉电话号码已在列表中的联系人
            for (int i = 0; i < Objects.requireNonNull(adapter.mList).size(); i++) {
                for (Iterator<AddressBookBean> iterator = Objects.requireNonNull(list).iterator(); iterator.hasNext(); ) {
                    AddressBookBean item = iterator.next();
                    if (item.Phone.equals(adapter.mList.get(i).ContactNumber)) {
                        iterator.remove();
                    }
                }
            }
            List<BusinessContactBean> customers = new ArrayList<>();
            for (int i = 0; i < Objects.requireNonNull(list).size(); i++) {
                // Each remaining pick becomes a BusinessContactBean built from its department,
                // user name and phone, and all of them are appended in one call.
                customers.add(new BusinessContactBean(list.get(i).Department, list.get(i).UserName, list.get(i).Phone));
            }
            adapter.add(customers);
        }
    }
}
