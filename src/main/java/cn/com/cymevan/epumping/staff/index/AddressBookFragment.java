/*
 * Loads a contact list from the server into an expandable recycler list, filtered by the text in
 * the company field, and lets the user select contacts. Every load goes through getCustom. It is
 * called from initData, pull-to-refresh, the search key on the company field, and a returning
 * add-contact page, and each response is passed to the adapter through setList. When created with
 * isUpdateTitle, the app bar's right button sends the adapter's selected contacts back through
 * sendResult and then leaves the page. A second button texts exactly one selected contact:
 * getMsgContent supplies the message, the device sends it, and insertSendMsgLog records the
 * contact.
 */
package cn.com.cymevan.epumping.staff.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.Class.GsonCase;
import cn.com.cymevan.epumping.staff.index.common.bean.AddressBookBean;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.index.common.response.AddressBookResponse;
import cn.com.cymevan.epumping.staff.projectmanage.ReportAddClientFragment2;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ExpandableRecyclerAdapter;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.utils.SMS;

import com.selvenor.app.BaseFragment;
import com.selvenor.utils.LogsUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The fields are filled in two places: onCreate reads the arguments, and initView finds the views
 * and builds the adapter. The listeners and getCustom use those views and the adapter, so initView
 * has to run before initListener and initData.
 */
public class AddressBookFragment extends BaseFragment {
    /**
     * When false, updateTitle leaves the app bar alone, so this fragment shows no title or confirm
     * button of its own.
     */
    private boolean isUpdateTitle;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private static final String TAG = "AddressBookFragmentL";
    private ExpandableRecyclerAdapter adapter;
    private EditText etxtCompany;
    private String company;

    /**
     * Given as the request code to the add-contact page; onActivityResult reloads the list only
     * for this code.
     */
    public static final int NEW_ADDRESS_BOOK_REQUEST_CODE = 3333333;

    public AddressBookFragment() {
        super(R.layout.fragment_address_book);
    }


    /**
     * Creates the fragment without a company. onCreate then reads the company as an empty string,
     * so the first request sends an empty search text.
     */
    public static AddressBookFragment newInstance(boolean isUpdateTitle) {
        Bundle args = new Bundle();
        args.putBoolean("isUpdateTitle", isUpdateTitle);
        AddressBookFragment fragment = new AddressBookFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Stores the company under "Company". initView copies it into the search field, so the first
     * getCustom request sends it as the filter.
     */
    public static AddressBookFragment newInstance(boolean isUpdateTitle, String company) {
        Bundle args = new Bundle();
        args.putBoolean("isUpdateTitle", isUpdateTitle);
        args.putString("Company", company);
        AddressBookFragment fragment = new AddressBookFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, isUpdateTitle stays false and company stays null.
        if (getArguments() != null) {
            isUpdateTitle = getArguments().getBoolean("isUpdateTitle");
            company = getArguments().getString("Company","");
        }

    }

    @Override
    public void updateTitle() {
        if (isUpdateTitle) {
            MainFragmentActivity.Builder b = new MainFragmentActivity.Builder(MainFragmentActivity.Companion.getInstance());
            b.setTitleTxt("通讯录");
            b.setRightTxt("确定");
            b.setOnAppBarEventListener(new AppBarEventManager() {
                @Override
                public void onTxtRightClick() {
                    super.onTxtRightClick();
                    // The adapter holds the selection state. The Serializable cast succeeds only
                    // if the list the adapter returns is itself Serializable.
                    List<AddressBookBean> selectList = adapter.getSelectList();
                    Bundle b = new Bundle();
                    b.putSerializable("list", (Serializable) selectList);
                    // The selection is handed out first, and only then does prePage leave this
                    // page.
                    sendResult(b);

                    MainFragmentActivity.Companion.getInstance().prePage();

                }
            });
            b.create().show();

        }
    }

    @Override
    public void initView() {
        adapter = new ExpandableRecyclerAdapter();
        adapter.setCurrentFragment(this);
        // requireNonNull throws at once if the root view is missing. The lookups after it reuse
        // the same root.
        swipeRefreshLayout = Objects.requireNonNull(getRootView()).findViewById(R.id.swipeRefreshLayout);
        recyclerView = getRootView().findViewById(R.id.recyclerView);
        etxtCompany = getRootView().findViewById(R.id.etxtCompany);
        swipeRefreshLayout.setColorSchemeResources(R.color.xmRed);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        recyclerView.setAdapter(adapter);
        // Prefills the search field, because getCustom reads the filter from the field's text and
        // not from the company field.
        etxtCompany.setText(company);
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCustom();
            }
        });
        getRootView().findViewById(R.id.floatingActionButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportAddClientFragment2 f = new ReportAddClientFragment2();
                // Tags the add-contact page with NEW_ADDRESS_BOOK_REQUEST_CODE, so that a result
                // coming back with it reloads the list.
                f.setTargetFragment(getRootParentFragment(AddressBookFragment.this), NEW_ADDRESS_BOOK_REQUEST_CODE);
                MainFragmentActivity.Companion.getInstance().replaceFragment(f, StackAnimType.LEFT);


            }
        });

        etxtCompany.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action reloads the list. Every editor action still hides the
                // keyboard, and returning false leaves the event to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    getCustom();
                }
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) MainFragmentActivity.Companion.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                return false;
            }
        });

        getRootView().findViewById(R.id.floatingActionButton2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<AddressBookBean> selectList = adapter.getSelectList();
                Log.i("lllllll", selectList.toString());
                // Sending needs exactly one selected contact. With zero or with several selected,
                // a toast explains and nothing is sent.
                if (selectList.size() == 0) {
                    Toast.makeText(getActivity(), "当前未选择联系人，请选择一位联系人", Toast.LENGTH_SHORT).show();
                } else if (selectList.size() > 1) {
                    Toast.makeText(getActivity(), "当前选择" + selectList.size() + "位联系人，请选择一位联系人", Toast.LENGTH_SHORT).show();
                } else {
                    // The phone must be 11 characters long; a 10-character number stops here with
                    // a toast. The placeholder company name "未知" (unknown) blocks sending the same
                    // way.
                    if (selectList.get(0).Phone.length() != 11) {
                        Toast.makeText(getActivity(), "手机号码有误，请修改后再试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (selectList.get(0).CompanyName.equals("未知")) {
                        Toast.makeText(getActivity(), "公司信息不全，暂不支持发送", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (selectList.get(0).Phone.length() == 11) {
                        toSendSMS(selectList.get(0).UserName, selectList.get(0).Phone, selectList.get(0).CompanyName);
                    } else {
                        Toast.makeText(getActivity(), "信息有误，暂不支持发送短信", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        getCustom();
    }

    /**
     * Posts the token and the current search text. HttpResponseCallback also receives the swipe
     * layout, and onResponse passes result.value to the adapter, so the list shows whatever the
     * latest response contained.
     */
    private void getCustom() {
        String url = APIConstants.WORKREPORTRECORD + "getCustom";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        // The company search text is sent under the name reportID; an empty field sends an empty
        // string.
        params.addParameter("reportID", etxtCompany.getText().toString());

        LogsUtils.longLog(TAG, "url = " + url);

        x.http().post(params, new HttpResponseCallback<AddressBookResponse>(getContext(), swipeRefreshLayout) {
            @Override
            public void onResponse(AddressBookResponse result) {
                adapter.setList(result.value);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, Intent data) {
        super.onActivityResult(requestCode, data);
        if (requestCode == NEW_ADDRESS_BOOK_REQUEST_CODE) {
            getCustom();
        }
    }

    /**
     * Sending takes two steps. First the server composes the message for this contact. If state is
     * 0 or value is null, the server's error message is shown as a toast and nothing is sent.
     * Otherwise the device sends the text to tel, and insertRecord logs the contact.
     */
    private void toSendSMS(final String cusUserName, final String tel, String companyName) {
        String url = APIConstants.WORKREPORTRECORD + "getMsgContent";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addBodyParameter("CusUserName", cusUserName);
        params.addBodyParameter("Phone", tel);
        params.addBodyParameter("CompanyName", companyName);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("resultresult", "resultresult: "+result);
                GsonCase gc=new Gson().fromJson(result,GsonCase.class);
                if(gc.getState()==0||gc.getValue()==null){
                    Toast.makeText(getActivity(),gc.getErrMsg(),Toast.LENGTH_SHORT).show();
                }else{
                    SMS.sendMessage(tel, gc.getValue(), getActivity());

                    // The log call follows the send call; the outcome of sendMessage is not
                    // checked here.
                    insertRecord(cusUserName,tel);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Logs the contact as one "name:phone" string; for example, Wang with 13800000000 is sent as
     * "Wang:13800000000".
     */
    private void insertRecord(String userName,String tel){
        String url = APIConstants.WORKREPORTRECORD + "insertSendMsgLog";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addBodyParameter("Contact", userName+":"+tel);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("resultresult", "resultresult: "+result);
                GsonCase gc=new Gson().fromJson(result,GsonCase.class);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
