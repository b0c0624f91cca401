/*
 * Shows a customer's equipment as a paged, pull-to-refresh list and sends each row's buttons to
 * other screens. initData reads the customer code, creates the list and its adapter, and starts
 * the first page; initView wires the adapter's button callbacks and the pull handlers.
 * getServiceDeviceListDtata asks for ten devices at a time and adds them to the list, or after a
 * pull-down replaces the list with them. Asking for a device's details shows a progress dialog and
 * fetches them by serial code, then shows a dialog whose confirmation opens the repair-info
 * screen.
 */
package cn.com.cymevan.epumping.staff.fragment.servicecentre;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.adapter.ServicecentreEquipmentrListAdapter;
import cn.com.cymevan.epumping.staff.constants.Refresh;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.mode.Device;
import cn.com.cymevan.epumping.staff.mode.DeviceInfo;
import cn.com.cymevan.epumping.staff.mode.ForumModule;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.service.JsonParamString;
import cn.com.cymevan.epumping.staff.utils.HttpService;
import cn.com.cymevan.epumping.staff.utils.JsonAnalysis;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 设备列表
 */
@ContentView(value = R.layout.fragment_servicecentre_equipmentrlist_replace)
public class ServicecentreEquipmentrListFragment extends BaseFragment {
    public static boolean STATE;
    private Refresh refresh;
    @ViewInject(value = R.id.fragment_servicecenter_equipmentrelist_listView)
    private PullToRefreshListView listView;
    private ServicecentreEquipmentrListAdapter adapter;
    /**
     * Shared with the adapter created in initData; every load and clear changes this same
     * instance.
     */
    private List<Device> list;
    /**
     * The next page to request. For example, it is 1 for the first ten devices, becomes 2 after
     * they load so a pull-up asks for page 2, and goes back to 1 on pull-down.
     */
    private int pageIndex = 1;
    /**
     * Progress dialog for getDeviceInfo, created for each request and set to null after whichever
     * of the three do callbacks runs dismisses it.
     */
    private KProgressHUD hud;
    private String cusCode;
    private String keyword = "";


    @Override
    protected void init() {
        title = "设备列表";
        left = true;
        search = true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("设备列表");
        builder.create().show();
    }

    @Override
    protected void initView() {
        // adapter is assigned only in initData, so this relies on initData having run first;
        // otherwise setMonitorClick below is called on null.
        listView.setAdapter(adapter);
        adapter.setMonitorClick(new StaffLisnner.OnMonitorClick() {
            @Override
            public void onMonitor(int postion) {
                Bundle bundle = new Bundle();
                // Passes the whole Device, which the sensor-data screen reads under "deviceinfo".
                bundle.putParcelable("deviceinfo", list.get(postion));
                SensedataFragment sensedataFragment = new SensedataFragment();
                sensedataFragment.setArguments(bundle);
                ((MainFragmentActivity) activity).replaceFragment(sensedataFragment, StackAnimType.LEFT);
            }

            @Override
            public void onInfo(int postion) {
                getDeviceInfo(list.get(postion).getSerialCode());
            }

            @Override
            public void onRecord(int postion) {
                Bundle bundle = new Bundle();
                // The history list reads this key as its serial code and requests repair records
                // for it.
                bundle.putString("Info", list.get(postion).getSerialCode());
                ServicecentreEquipmentrHistoryListFragment historyListFragment = new ServicecentreEquipmentrHistoryListFragment();
                historyListFragment.setArguments(bundle);
                ((MainFragmentActivity) activity).replaceFragment(historyListFragment, StackAnimType.LEFT);
            }

            @Override
            public void onMessageBoard(int postion) {
                Bundle bundle = new Bundle();
                // The message board gets the device's numeric ID under "Project".
                bundle.putInt("Project", list.get(postion).getID());
                ServicecentreMessageBoardFragment messageBoardFragment = new ServicecentreMessageBoardFragment();
                messageBoardFragment.setArguments(bundle);
                ((MainFragmentActivity) activity).replaceFragment(messageBoardFragment, StackAnimType.LEFT);
            }

            @Override
            public void onRepair(int postion) {

            }
        });

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 and setting PULLDOWN makes the success callback clear the
                // list and load the first ten devices again.
                pageIndex = 1;
                refresh = Refresh.PULLDOWN;
                getServiceDeviceListDtata();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up leaves pageIndex unchanged, so it asks for the page after the last one
                // loaded and appends it.
                refresh = Refresh.PULLUP;
                getServiceDeviceListDtata();
            }
        });
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            cusCode = getArguments().getString("cusCode");
        }
        // String.valueOf logs the text "null" when no customer code was passed.
        Log.e("TAG", String.valueOf(cusCode));
        // Only the first call builds the list and loads page 1; with no customer code nothing is
        // requested, but the adapter below is still created on the empty list.
        if (list == null) {
            list = new ArrayList<>();
            pageIndex = 1;
            refresh = Refresh.PULLUP;
            if (cusCode != null) {
                getServiceDeviceListDtata();
            }
        }
        // Created after the list exists, so the adapter wraps that instance; it is rebuilt on each
        // initData call but always on the same list.
        adapter = new ServicecentreEquipmentrListAdapter(activity, list);
    }

    //获取数据
    private void getServiceDeviceListDtata() {
        // The page size is fixed at 10, and pageIndex and refresh are read from the fields, so
        // callers must set them before calling.
        String param = JsonParamString.getCustomerCpr(cusCode, keyword, pageIndex, 10);
        HttpService.getHttpService().HttpPost("MyProject/getCustomerCpr", param, new HttpCallback() {
            @Override
            public void doSuccess(String result) {
                List<Device> devices = JsonAnalysis.getInstance().getDeviceList(result);
                // The list is cleared only after a successful response has been parsed, so the old
                // rows stay on screen until the new page is ready.
                if (refresh == Refresh.PULLDOWN) {
                    list.clear();
                }
                // pageIndex advances only on success, so a failed pull-up retries the same page
                // next time.
                pageIndex++;
                list.addAll(devices);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doErry(String result) {

            }

            @Override
            public void doFail(String result) {

            }

            @Override
            public void onFail(String str) {
                super.onFail(str);
                listView.onRefreshComplete();
            }

            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                listView.onRefreshComplete();
            }
        });
    }

    //获取设备详情
    private void getDeviceInfo(String serilaCode) {
        // Each call makes a new progress dialog and stores it in hud, which the callbacks dismiss.
        hud = Util.creatDialog(activity, "获取设备详情");
        hud.show();
        String param = JsonParamString.getCustomerCprInfo(serilaCode);
        HttpService.getHttpService().HttpPost("MyProject/getCustomerCprInfo", param, new HttpCallback() {
            @Override
            public void doSuccess(String request) {
                hud.dismiss();
                hud = null;
                Log.e("TAG", "1+" + request + "+1");
                // The response is parsed only when the user confirms the dialog, and the click
                // handler holds the raw string until then.
                Util.showAlterDialog(activity, "数据获取成功", true, new StaffLisnner.OnClick() {
                    @Override
                    public void onClick(int postion, View v) {
                        DeviceInfo info = JsonAnalysis.getInstance().getDeviceInfo(request);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("Info", info);
                        ServicecentreEquipmentrepairInfoFragment repairInfoFragment = new ServicecentreEquipmentrepairInfoFragment();
                        repairInfoFragment.setArguments(bundle);
                        ((MainFragmentActivity) activity).replaceFragment(repairInfoFragment, StackAnimType.LEFT);
                    }
                });
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doErry(String result) {
                hud.dismiss();
                hud = null;
                Util.showAlterDialog(activity, "数据获取成功", true, new StaffLisnner.OnClick() {
                    @Override
                    public void onClick(int postion, View v) {
                        // On this outcome the repair-info screen opens with an empty DeviceInfo
                        // instead of parsed data.
                        DeviceInfo info = new DeviceInfo();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("Info", info);
                        ServicecentreEquipmentrepairInfoFragment repairInfoFragment = new ServicecentreEquipmentrepairInfoFragment();
                        repairInfoFragment.setArguments(bundle);
                        ((MainFragmentActivity) activity).replaceFragment(repairInfoFragment, StackAnimType.LEFT);
                    }
                });
            }

            @Override
            public void doFail(String result) {
                hud.dismiss();
                hud = null;
                // This dialog's click handler does nothing, so the user stays on the device list.
                Util.showAlterDialog(activity, "数据获取失败", false, new StaffLisnner.OnClick() {
                    @Override
                    public void onClick(int postion, View v) {
                    }
                });
            }

            @Override
            public void onFail(String str) {
                super.onFail(str);
                // Ends any pull indicator in progress, the same as the list request does.
                listView.onRefreshComplete();
            }

            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                listView.onRefreshComplete();
            }
        });
    }

    ForumModule forumModule;

    private void getGetTagName(ForumModule module) {

    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
}
