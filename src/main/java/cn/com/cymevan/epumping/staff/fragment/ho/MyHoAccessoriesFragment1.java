/*
 * Loads the accessory items for the current dispatch code, lets the user type an actual count into
 * each row, and posts the counts back on submit. getUserInfo runs from both onCreate and initData.
 * Each successful response refills Acclist, ACCSNUM and the static AccNamelist, then installs a
 * fresh anonymous adapter. That adapter stores typed text in etTextAry, keyed by the row that last
 * gained focus, through one TextWatcher that is attached only while a row is on screen. postAccNUm
 * reads etTextAry by index, pairs each value with its accessory code, and moves to a step-2 screen
 * on success or a step-1 screen on error.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.constants.Refresh;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 施工前辅料清点
 */
@ContentView(R.layout.fg_ho_accessories)
public class MyHoAccessoriesFragment1 extends BaseFragment {

    private Context mContext;
    private List<AccessClass.AccessList> list;
    private int listsize;
    @ViewInject(R.id.fragment_Ho_Access_list)
    private RecyclerView recyclerView;
    //定义Adapter
    private RecyclerView.Adapter adapter;
    //刷新枚举
    private Refresh refresh;
    //布局管理器
    private LinearLayoutManager llm;
    private String accCode;
    private Button but_acc;
    //记录各项EditText中的数据
    private SparseArray<String> etTextAry = new SparseArray<>();
    //请求页面Index值
    private int pageIndex = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();
        getUserInfo();
        Bundle msg = getArguments();
        // The "listsize" argument must be present and hold an Integer; the cast and unboxing throw
        // otherwise. The same argument later sets the adapter's row count.
        listsize = (int) msg.get("listsize");
        String strData = (String) msg.get("listdata");
        Log.i("llllllllllll", "onCreate: "+listsize);
    }

    @Override
    protected void init() {
        title = "施工前辅料清点";
        left = true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("施工前辅料清点");
        builder.create().show();
    }


    @Override
    protected void initData() {
        mContext=getActivity();
        getUserInfo();
        // Looked up through the activity's window, so the layout holding this button must be
        // attached when initData runs, or the listener call below fails on null.
        but_acc=(Button) getActivity().findViewById(R.id.but_acc_submit);
        but_acc.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                postAccNUm();
                // The toast appears as soon as the request is queued, before any response arrives.
                Toast.makeText(getActivity(),"辅料清单提交",Toast.LENGTH_SHORT).show();

            }

        });





    }

    @Override
    protected void initView() {
        if (getActivity() != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            //绘制线间
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        }

    }
    private void getUserInfo() {
        // The dispatch code comes from a static accessor of another fragment and is posted
        // together with the user's token.
        String DispatchCode = MyHodispatchCaozuoFragment.GETDispatchCode();
        Log.i("iiiiiiiiiiiiiiiiiiiiiii", "getUserInfo: "+DispatchCode);
        String url = Constants.APP_IP_Ho + "GetAccessoriesList";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("DispatchCode", DispatchCode);
        //请求接口
        Log.i("rrrrrrrrrrr", "getUserInfo: "+url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                AccessClass ac = gson.fromJson(result, AccessClass.class);
                Acclist = ac.getValue();
                // ACCSNUM also bounds the loop in postAccNUm, so it stays 0 until a fetch
                // succeeds.
                ACCSNUM = Acclist.size();
                //打印结果
                Log.i("rrrrrrrrrrr", "getUserInfo: " + result +"------"+Acclist.toString());
                // Cleared before refilling so that repeated fetches (onCreate and initData both
                // trigger one) do not append duplicate names. Being static, the list is shared by
                // every instance of this fragment.
                AccNamelist.clear();
                for (int i=0;i<ACCSNUM;i++){
                    String accName = Acclist.get(i).getAccessoriesName().toString();
                    AccNamelist.add(accName);
                }
                Log.i("aaaaaaaaaaaaaaa", "onSuccess: "+AccNamelist.toString()+"________"+AccNamelist.toArray());
                AccNamelist.toString();
                Log.i("aaaaaaaaaaaaaaa", "onSuccess: "+ AccNamelist+"________"+AccNamelist.toArray());
                AccNamelist.toString();
                if (MyHoAccessoriesFragment1.this.refresh == Refresh.PULLDOWN) {
                    MyHoAccessoriesFragment1.this.list.clear();
                }

                // A new adapter is built on every successful fetch. etFocusPos restarts at -1 each
                // time, while etTextAry keeps its entries.
                MyHoAccessoriesFragment1.this.recyclerView.setAdapter(adapter = new RecyclerView.Adapter() {
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Position of the row whose EditText most recently gained focus; -1 means no
                    // row has had focus yet. The shared TextWatcher uses it as the save key.
                    int etFocusPos = -1;

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        //对应布局View
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_ho_accesslist, parent, false);
                        ItemHolder holder = new ItemHolder(view);
                        return holder;
                    }

                    @Override
                    public synchronized void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                        Log.e("tag", "绑定Holder,index=" + position);
                        final ItemHolder itemHolder = (ItemHolder) holder;
                        Log.i("nnnnnnnnnnnnnnnn", "onBindViewHolder:  --------"+AccNamelist);
                        // Shows the accessory name once names are loaded, otherwise a placeholder
                        // asking the user to scroll to refresh.
                        if (AccNamelist != null & AccNamelist.size() > 0) {
                            // Rows are indexed into AccNamelist while the count comes from the
                            // "listsize" argument. The argument must therefore not exceed the
                            // number of loaded names, or get throws IndexOutOfBoundsException.
                            itemHolder.tv.setText((AccNamelist.get(position)));
                            Log.i("nnnnnnnn", "onBindViewHolder: "+AccNamelist.get(position));

                        }else {
                            itemHolder.tv.setText("加载中........请滑动更新页面");
                        }
                        // Restores this position's saved text. A null entry clears any text left
                        // over from a recycled view. The watcher is not attached yet, because
                        // binding happens before attach, so this setText does not write back into
                        // etTextAry.
                        itemHolder.et.setText(etTextAry.get(position));
                        // Records which position is being edited, so that later keystrokes are
                        // saved under this row's key.
                        itemHolder.et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    etFocusPos = position;
                                    Log.e("tag", "etFocusPos焦点选中-" + etFocusPos);
                                }
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        Log.i("rrrrrrrrrr--------", "getItemCount: "+ACCSNUM);
                        // The row count comes from the fragment argument, not from ACCSNUM or the
                        // fetched list.
                        return (int) getArguments().get("listsize");
                    }

                    @Override
                    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
                        super.onViewDetachedFromWindow(holder);
                        Log.e("tag", "隐藏item=" + holder.getAdapterPosition());
                        ItemHolder zrItemHolder = (ItemHolder) holder;
                        // Removing the watcher before clearing focus keeps text changes on an
                        // off-screen or recycled view from being saved under etFocusPos. The
                        // keyboard is hidden only if the departing row was the focused one.
                        zrItemHolder.et.removeTextChangedListener(textWatcher);
                        zrItemHolder.et.clearFocus();
                        if (etFocusPos == holder.getAdapterPosition()) {
                            inputMethodManager.hideSoftInputFromWindow(zrItemHolder.et.getWindowToken(), 0);
                        }
                    }

                    @Override
                    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
                        super.onViewAttachedToWindow(holder);
                        Log.e("tag", "显示item=" + holder.getAdapterPosition());
                        ItemHolder zrItemHolder = (ItemHolder) holder;
                        // Re-attaches the shared watcher. If this row held focus before scrolling
                        // away, focus returns and the cursor moves to the end of its text.
                        zrItemHolder.et.addTextChangedListener(textWatcher);
                        if (etFocusPos == holder.getAdapterPosition()) {
                            zrItemHolder.et.requestFocus();
                            zrItemHolder.et.setSelection(zrItemHolder.et.getText().length());
                        }
                    }

                    // One watcher is shared by all rows and saves under etFocusPos, not under the
                    // row it is attached to. Example: focus row 2 so etFocusPos is 2, type "5",
                    // and etTextAry then holds 2 → "5".
                    TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            Log.e("tag", "index=" + etFocusPos + ",save=" + s.toString());
                            etTextAry.put(etFocusPos, s.toString());
                        }
                    };

                    // Holds the accessory-name label and the count input for one row of
                    // adapter_ho_accesslist.
                    class ItemHolder extends RecyclerView.ViewHolder {

                        private TextView tv;
                        private EditText et;

                        public ItemHolder(View itemView) {
                            super(itemView);
                            tv = (TextView) itemView.findViewById(R.id.accessName_tv);
                            et = (EditText) itemView.findViewById(R.id.access_edittext);
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                //网络异常情况下回调支持
                Util.showAlterDialog(getActivity(),"网络异常",false);
            }
        });

    }
    /**
     * Builds one text block per fetched accessory, indices 0 to ACCSNUM-1, using etTextAry.get(i,
     * "") so rows never typed into send an empty count.
     */
    private void postAccNUm(){
        List<String> AccNumEdit = new ArrayList<>();
        for (int i=0;i<ACCSNUM;i++){
            String ActualNum = "\""+ etTextAry.get(i, "")+"\"";

            String accenum = "\""+Acclist.get(i).getAccessoriesCode() + "\"";
            String strbody = " {\n" +
                    " \"AccessoriesCode\": "+accenum+",\n" +
                    " \"ActualNum\":"+ActualNum+",\n" +
                    " }\n";
            AccNumEdit.add(strbody);

        }
        // List.toString wraps the blocks in square brackets and joins them with ", ". With ACCSNUM
        // at 0, for example if submit is tapped before the fetch returns, the message is just
        // "[]".
        String Accmsg = AccNumEdit.toString();
        String DispatchCode = MyHodispatchCaozuoFragment.GETDispatchCode();
        Log.i("sssssss--------------", "postAccNUm: "+AccNumEdit.toString()+"---------"+DispatchCode);
        String url = Constants.APP_IP_Ho + "insertDispatchAccessoriesRef";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("DispatchCode", DispatchCode);
        params.addBodyParameter("AccessoriesMsg", Accmsg);
        // Navigation depends on the outcome: a success replaces this screen with MyHoStep2Frgment,
        // an error with MyHoStep1Frgment, and cancel or finish do nothing.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ((MainFragmentActivity) activity).replaceFragment(new MyHoStep2Frgment(), StackAnimType.LEFT);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ((MainFragmentActivity) activity).replaceFragment(new MyHoStep1Frgment(), StackAnimType.LEFT);

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Set by getUserInfo's success callback and read by index in postAccNUm to get each accessory
     * code.
     */
    public List<AccessClass.AccessList> Acclist;
    //辅料个数
    private int ACCSNUM;

    //辅料名数组
    private static List<String> AccNamelist = new ArrayList<String>();
    private List<String> AccNumEdit = new ArrayList<>();
}
