/*
 * Shows one maintenance plan, looked up by the project code passed in the fragment arguments. It
 * fills seven collapsible list sections and two device labels from a chain of xUtils POST
 * requests. initView binds an empty adapter to each ListView and hides every section. initData
 * then starts the plan request. Its callback stores the model number, EP number and plan code in
 * fields. Only then does it fire the requests that read those fields. Taps on the retract labels
 * toggle each section with its own parity counter, and touch listeners let the lists inside the
 * outer ScrollView scroll on their own.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.M_errordescriptionAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.M_llAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.M_techInfoAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.MaintenanceDeviceinfoAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.MaintenanceFileAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.MaintenanceRecordAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.MaintenancescheduleAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MaintenanceDeviceInfoListResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MaintenanceFileResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MaintenancePartsListResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MaintenancePlanResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MaintenanceRecordResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MaintenanceTiResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 维修方案
 */
@ContentView(R.layout.activity_maintenance_schedule_view)
public class MaintenanceScheduleFragment extends BaseFragment {

    /**
     * Log tag shared by every Log.i call in this fragment, including those inside the anonymous
     * callbacks.
     */
    private String TAG = "MaintenanceScheduleFragment";

    @ViewInject(R.id.lv_deviceinfo)//设备信息
            ListView lv_deviceinfo;
    @ViewInject(R.id.lv_errordescription)//故障描述
            ListView lv_errordescription;
    @ViewInject(R.id.lv_maintenanceschedule)//维修方案
            ListView lv_maintenanceschedule;
    @ViewInject(R.id.lv_maintenancescheduleRecord)//维修记录
            ListView lv_maintenancescheduleRecord;
    @ViewInject(R.id.lv_techInfo)//技术信息
            ListView lv_techInfo;
    @ViewInject(R.id.lv_ll)//备件清单
            ListView lv_ll;
    @ViewInject(R.id.lv_mism)//历史维修记录
            ListView lv_mism;

    /**
     * The seven retract labels act as toggle buttons. onClick2 switches each one's text between 展开
     * and 收起 to match the visibility of the section it controls.
     */
    @ViewInject(R.id.retract_ed)//收回，展开
            TextView retract_ed;
    @ViewInject(R.id.retract_mis)
    TextView retract_mis;
    @ViewInject(R.id.retract_ms)
    TextView retract_ms;
    @ViewInject(R.id.retract_equipinfo)
    TextView retract_equipinfo;
    @ViewInject(R.id.retract_ll)
    TextView retract_ll;
    @ViewInject(R.id.retract_misr)
    TextView retract_misr;
    @ViewInject(R.id.retract_mism)
    TextView retract_mism;


    /**
     * These are the collapsible section bodies. Each is hidden in initView and shown or hidden
     * again only by onClick2.
     */
    @ViewInject(R.id.ly_ed)//故障描述布局
    private LinearLayout ly_ed;
    @ViewInject(R.id.ly_mis)//维修记录布局
    private LinearLayout ly_mis;
    @ViewInject(R.id.ly_ms)//维修方案布局
    private LinearLayout ly_ms;
    @ViewInject(R.id.ly_alllist)
    private LinearLayout ly_alllist;
    @ViewInject(R.id.ly_equipinfo)//设备信息布局
    private LinearLayout ly_equipinfo;
    @ViewInject(R.id.ly_ll)//备件清单布局
    private LinearLayout ly_ll;
    @ViewInject(R.id.ly_misr)
    private LinearLayout ly_misr;
    /**
     * History section body. It is toggled by retract_mism, not by a view named after lv_mism.
     */
    @ViewInject(R.id.ly_lsv)
    private LinearLayout ly_lsv;
    /**
     * Outer scroll container. The touch listeners in lv_getfocus switch its interception of touch
     * events off and on so the nested lists can scroll.
     */
    @ViewInject(R.id.ms_scrollview)
    ScrollView scrollview;

    /**
     * Receives dnum once the plan response carries a non-null DeviceModelNumber. m_device_state is
     * written only by getDeviceInfoList.
     */
    @ViewInject(R.id.m_device_num)//设备型号
            TextView m_device_num;
    @ViewInject(R.id.m_device_state)
    TextView m_device_state;
    /**
     * Receives epnum once the plan response carries a non-null EPDeviceNumber.
     */
    @ViewInject(R.id.tv_qrCode_content)//EP设备型号
            TextView tv_qrCode_content;


    /**
     * Each adapter is bound to one ListView in initView and gets data only from the network
     * callbacks below. A list therefore stays empty until its request answers.
     */
    private MaintenanceDeviceinfoAdapter di_adapter;//设备信息
    /**
     * Holds the Type "2" entries from the description response and is bound to
     * lv_maintenancescheduleRecord.
     */
    private MaintenanceFileAdapter file_adapter;//维修记录
    private M_errordescriptionAdapter ed_adapter;//故障描述
    private MaintenancescheduleAdapter ms_adapter;//维修方案
    private M_techInfoAdapter ti_adapter;//技术信息
    private M_llAdapter ll_adapter;//备件清单
    private MaintenanceRecordAdapter mir_adapter;//历史维修记录


    private String state = "";

    /**
     * Read from the "pro_code" argument in initData and posted as the proCode body parameter of
     * the first request.
     */
    private String proCode;

    /**
     * Assigned only in the plan callback. getTechnologyInfo, getPartsListInfo and
     * getDeviceInfoList read this field when they build their request, so they are called only
     * after that callback has run.
     */
    private String dnum;//设备型号
    /**
     * Set from MaintenancePlanCode and posted by getDescriptionByMaintenancePlanCode.
     */
    private String mpnum;//维修方案编号
    /**
     * Set from EPDeviceNumber and posted as EPCode by getMaintenancePlanInfoByEPCode.
     */
    private String epnum;//EP编号

    /**
     * Click counters, one per section. They start at 1 (odd), so the first tap shows a section
     * that initView hid. Parity then alternates: 1 shows and becomes 2, 2 hides and becomes 3. If
     * a counter wraps past Integer.MAX_VALUE (odd, shows) to MIN_VALUE (even, hides), the
     * alternation still holds.
     */
    int flag_ei = 1;
    int flag_ed = 1;
    int flag_mis = 1;
    int flag_ms = 1;
    int flag_msr = 1;
    int flag_ll = 1;
    int flag_mism = 1;


    /**
     * Assigns inherited page settings. The title matches the text set again in updateTitle.
     */
    @Override
    protected void init() {
        title = "维修方案";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // The cast requires the host activity to be a MainFragmentActivity; any other host throws
        // ClassCastException here.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("维修方案");
        builder.create().show();

    }

    @Override
    protected void initView() {
        // All seven nested lists are made non-focusable so that none of them takes focus inside
        // the ScrollView.
        lv_deviceinfo.setFocusable(false);
        lv_errordescription.setFocusable(false);
        lv_maintenanceschedule.setFocusable(false);
        lv_techInfo.setFocusable(false);
        lv_ll.setFocusable(false);
        lv_mism.setFocusable(false);
        lv_maintenancescheduleRecord.setFocusable(false);


        // The adapters are built on mContext and start empty. They must exist before initData,
        // because the response callbacks call setList on them.
        di_adapter = new MaintenanceDeviceinfoAdapter(mContext);
        file_adapter = new MaintenanceFileAdapter(mContext);
        ed_adapter = new M_errordescriptionAdapter(mContext);
        ms_adapter = new MaintenancescheduleAdapter(mContext);
        ti_adapter = new M_techInfoAdapter(mContext);//技术信息
        ll_adapter = new M_llAdapter(mContext);//备件清单
        mir_adapter = new MaintenanceRecordAdapter(mContext);//历史维修记录

        lv_deviceinfo.setAdapter(di_adapter);
        lv_maintenancescheduleRecord.setAdapter(file_adapter);
        lv_errordescription.setAdapter(ed_adapter);
        lv_maintenanceschedule.setAdapter(ms_adapter);
        lv_techInfo.setAdapter(ti_adapter);
        lv_ll.setAdapter(ll_adapter);
        lv_mism.setAdapter(mir_adapter);

        // Every section starts GONE, matching the odd starting value of its flag, so the first tap
        // on its label expands it.
        ly_lsv.setVisibility(View.GONE);
        ly_equipinfo.setVisibility(View.GONE);
        ly_ed.setVisibility(View.GONE);
        ly_mis.setVisibility(View.GONE);
        ly_ms.setVisibility(View.GONE);
        ly_ll.setVisibility(View.GONE);
        ly_misr.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        // Requires arguments holding "pro_code". If getArguments() returns null, the getString
        // call throws NullPointerException. A missing key gives null, which is then posted as
        // proCode.
        proCode = getArguments().getString("pro_code");
        Log.i(TAG, "initData: "+proCode);

        // Starts the request chain; every other request is issued from inside this request's
        // callback. The touch listeners are attached right after and do not depend on the
        // response.
        getMaintenancePlanInfoByProCode();
        //解决scrollview和listview的嵌套滑动冲突
        lv_getfocus();

    }

    /**
     * Attaches the same listener to all seven lists. On ACTION_DOWN it stops ms_scrollview from
     * intercepting the gesture, so the touched list scrolls itself. On ACTION_CANCEL it gives
     * interception back. ACTION_MOVE is matched but does nothing.
     */
    public void lv_getfocus() {

        lv_deviceinfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //不让ScrollView抢listview的焦点
                        scrollview.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        //回复ScrollView抢listview的焦点
                        scrollview.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false leaves the event unconsumed, so the ListView still runs its own
                // scrolling and item handling.
                return false;
            }
        });

        lv_maintenancescheduleRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //不让ScrollView抢listview的焦点
                        scrollview.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        //回复ScrollView抢listview的焦点
                        scrollview.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        lv_errordescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //不让ScrollView抢listview的焦点
                        scrollview.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        //回复ScrollView抢listview的焦点
                        scrollview.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        lv_maintenanceschedule.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //不让ScrollView抢listview的焦点
                        scrollview.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        //回复ScrollView抢listview的焦点
                        scrollview.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        lv_techInfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //不让ScrollView抢listview的焦点
                        scrollview.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        //回复ScrollView抢listview的焦点
                        scrollview.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        lv_ll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //不让ScrollView抢listview的焦点
                        scrollview.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        //回复ScrollView抢listview的焦点
                        scrollview.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        lv_mism.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //不让ScrollView抢listview的焦点
                        scrollview.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        //回复ScrollView抢listview的焦点
                        scrollview.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
    }


//----------------------------以下是点击控制布局显示隐藏部分---------------------------------------------------------

    /**
     * 布局隐藏或显示
     */
    @Event(value = {R.id.retract_ed, R.id.retract_mis, R.id.retract_ms, R.id.retract_equipinfo,
            R.id.retract_ll, R.id.retract_misr, R.id.retract_mism})

    private void onClick2(View v) {
        // Each case follows the same pattern. An even counter hides the section and labels it 展开,
        // an odd counter shows it and labels it 收起, and the counter is always incremented
        // afterwards.
        switch (v.getId()) {
            case R.id.retract_ed://故障描述
                if (flag_ed % 2 == 0) {
                    //收起
                    ly_ed.setVisibility(View.GONE);
                    retract_ed.setText("展开");
                } else {
                    //展开
                    ly_ed.setVisibility(View.VISIBLE);
                    retract_ed.setText("收起");
                }
                flag_ed++;
                break;

            case R.id.retract_equipinfo://设备信息
                if (flag_ei % 2 == 0) {
                    //收起
                    ly_equipinfo.setVisibility(View.GONE);
                    retract_equipinfo.setText("展开");
                } else {
                    //展开
                    ly_equipinfo.setVisibility(View.VISIBLE);
                    retract_equipinfo.setText("收起");
                }
                flag_ei++;
                break;

            case R.id.retract_ll://备件清单
                if (flag_ll % 2 == 0) {
                    //收起
                    ly_ll.setVisibility(View.GONE);
                    retract_ll.setText("展开");
                } else {
                    //展开
                    ly_ll.setVisibility(View.VISIBLE);
                    retract_ll.setText("收起");
                }
                flag_ll++;
                break;

            case R.id.retract_mis://维修记录
                if (flag_mis % 2 == 0) {
                    //收起
                    ly_mis.setVisibility(View.GONE);
                    retract_mis.setText("展开");
                } else {
                    //展开
                    ly_mis.setVisibility(View.VISIBLE);
                    retract_mis.setText("收起");
                }
                flag_mis++;
                break;

            // Controls ly_lsv with flag_mism.
            case R.id.retract_mism:
                if (flag_mism % 2 == 0) {
                    //收起
                    ly_lsv.setVisibility(View.GONE);
                    retract_mism.setText("展开");
                } else {
                    //展开
                    ly_lsv.setVisibility(View.VISIBLE);
                    retract_mism.setText("收起");
                }
                flag_mism++;
                break;

            // Controls ly_misr with flag_msr; the field name differs from the label's id suffix.
            case R.id.retract_misr:
                if (flag_msr % 2 == 0) {
                    //收起
                    ly_misr.setVisibility(View.GONE);
                    retract_misr.setText("展开");
                } else {
                    //展开
                    ly_misr.setVisibility(View.VISIBLE);
                    retract_misr.setText("收起");
                }
                flag_msr++;
                break;

            case R.id.retract_ms://维修方案
                if (flag_ms % 2 == 0) {
                    //收起
                    ly_ms.setVisibility(View.GONE);
                    retract_ms.setText("展开");
                } else {
                    //展开
                    ly_ms.setVisibility(View.VISIBLE);
                    retract_ms.setText("收起");
                }
                flag_ms++;
                break;
        }
    }

//----------------------------以下是显示设备信息部分---------------------------------------------------------

    /**
     * 获取设备信息
     */
    private void getDeviceInfoList() {
        // Posts dnum to getDeviceInfo1. This runs from the EP branch of the plan callback, and
        // dnum holds whatever the model-number branch of that same callback left in it.
        String url = APIConstants.MAINTENANCESCHEDULE_HOST + "getDeviceInfo1";

        final RequestParams params = new RequestParams(url);//请求参数
        params.addBodyParameter("dnum", dnum);
        x.http().post(params, new HttpResponseCallback<MaintenanceDeviceInfoListResponse>(activity, showLoading()) {
            @Override
            public void onResponse(MaintenanceDeviceInfoListResponse response) {
                Log.i(TAG, "onResponse_getDeviceInfoList: " + dnum);
                Log.i(TAG, "onResponse_getDeviceInfoList: " + (response.value == null ? 0 : response.value.size()));

                // A null or empty value leaves both the device info list and the state label
                // unchanged.
                if (response.value != null && response.value.size() > 0) {
                    di_adapter.setList(response.value);
                    for (int i = 0; i < response.value.size(); i++) {
                        Log.i(TAG, "onResponse-getDeviceInfoList: " + response.value.get(i).ParameterName + "\n");
                        Log.i(TAG, "onResponse-getDeviceInfoList: " + response.value.get(i).ParameterValue + "\n");

                        //判断设备状态 设备状态ParameterValue：
                        // 0：在线，1：备用，2：在修，3：报废
                        if (response.value.get(i).ParameterName != null && response.value.get(i).ParameterName.equals("设备状态")) {
                            Log.i(TAG, "getDeviceInfoList_state: " +
                                    response.value.get(i).ParameterName.equals("设备状态") +
                                    "---" + response.value.get(i).ParameterValue + "\n");

                            String deviceState = "";
                            // A null value is turned into "" because a switch on a null String
                            // throws NullPointerException. A value outside "0" to "3" leaves
                            // deviceState as "", which blanks the label. For example, "2" gives
                            // 在修.
                            switch (response.value.get(i).ParameterValue == null ? "" : response.value.get(i).ParameterValue) {
                                case "0":
                                    deviceState = "在线";
                                    break;
                                case "1":
                                    deviceState = "备用";
                                    break;
                                case "2":
                                    deviceState = "在修";
                                    break;
                                case "3":
                                    deviceState = "报废";
                                    break;
                            }
                            Log.i(TAG, "onResponse: " + deviceState);
                            m_device_state.setText(deviceState);

                        }


                    }

                }

            }
        });
    }


    /**
     * 根据项目编号获取维修方案信息
     */
    private void getMaintenancePlanInfoByProCode() {
        // Looks up the plan by proCode. The three codes in the response are then handled one by
        // one.
        String url = APIConstants.MAINTENANCESCHEDULE_HOST + "getMaintenancePlanInfoByProCode";

        final RequestParams params = new RequestParams(url);//请求参数
        params.addBodyParameter("proCode", proCode);
        x.http().post(params, new HttpResponseCallback<MaintenancePlanResponse>(activity, showLoading()) {
            @Override
            public void onResponse(MaintenancePlanResponse response) {

                Log.i(TAG, "onResponse11111111111:     response.value.size()" + response.value + "dnum=" + dnum);
                // The three fields are checked on their own. A null one shows a toast and skips
                // only the requests that depend on it. For example, with a model number present
                // but a null EP number, technology info and parts list load, while device info and
                // EP history are not requested.
                if (response.value != null) {
                    if (response.value.DeviceModelNumber == null) {
                        Toast.makeText(mContext, "设备型号为空!", Toast.LENGTH_SHORT).show();
                    } else {
                        // dnum must be assigned before the two calls below, because they read the
                        // field when they build their requests.
                        dnum = response.value.DeviceModelNumber;
                        m_device_num.setText(dnum);

                        getTechnologyInfo();
                        getPartsListInfo();

                    }
                    if (response.value.EPDeviceNumber == null) {
                        Toast.makeText(mContext, "EP设备型号为空!", Toast.LENGTH_SHORT).show();
                    } else {
                        // epnum must be assigned before getMaintenancePlanInfoByEPCode, which
                        // posts it as EPCode.
                        epnum = response.value.EPDeviceNumber;
                        tv_qrCode_content.setText(epnum);

                        getDeviceInfoList();
                        getMaintenancePlanInfoByEPCode();
                    }
                    if (response.value.MaintenancePlanCode == null) {
                        Toast.makeText(mContext, "维修方案编号为空!", Toast.LENGTH_SHORT).show();
                    } else {
                        // mpnum must be assigned before getDescriptionByMaintenancePlanCode, which
                        // posts it.
                        mpnum = response.value.MaintenancePlanCode;
                        getDescriptionByMaintenancePlanCode();
                    }

                } else {
                    // With no plan value, one toast is shown and no follow-up request is made, so
                    // every list stays empty.
                    Toast.makeText(mContext, "暂无设备信息", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

//----------------------------以下是故障描述，维修方案，设备状态EP部分---------------------------------------------------------

    /**
     * 根据编号获取故障描述
     */
    private void getDescriptionByMaintenancePlanCode() {
        // One response feeds three sections, split by each entry's Type string.
        String url = APIConstants.MAINTENANCESCHEDULE_HOST + "getDescriptionByMaintenancePlanCode";
        final RequestParams params = new RequestParams(url);//获取故障描述参数
        params.addBodyParameter("MaintenancePlanCode", mpnum);

        x.http().post(params, new HttpResponseCallback<MaintenanceFileResponse>(activity, showLoading()) {
            @Override
            public void onResponse(MaintenanceFileResponse response) {

                // A null or empty value leaves the adapters as they were.
                if (response.value != null && response.value.size() > 0) {
                    //维修记录,维修方案，故障描述
                    ArrayList resultlists = new ArrayList<>();
                    // resultlists, resultlists1 and resultlists2 collect Type "0", "1" and "2"
                    // respectively. Entries of any other Type are dropped.
                    ArrayList resultlists1 = new ArrayList<>();
                    ArrayList resultlists2 = new ArrayList<>();
                    for (int i = 0; i < response.value.size(); i++) {

                        // After each add, the growing list is passed to setList again, so each
                        // adapter ends up with every entry of its Type in response order. For
                        // example, types [0, 1, 0] give ed_adapter two entries and ms_adapter one,
                        // while file_adapter is never called and keeps its earlier contents.
                        if (response.value.get(i).Type.equals("0")) {
                            //维修故障描述
                            resultlists.add(response.value.get(i));
                            ed_adapter.setList(resultlists);

                        }
                        if (response.value.get(i).Type.equals("1")) {
                            //维修方案
                            resultlists1.add(response.value.get(i));
                            ms_adapter.setList(resultlists1);
                        }
                        if (response.value.get(i).Type.equals("2")) {
                            //维修记录
                            resultlists2.add(response.value.get(i));
                            file_adapter.setList(resultlists2);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取EP维修记录
     */
    private void getMaintenancePlanInfoByEPCode() {

        // Fetches the EP device's past maintenance records for lv_mism, keyed by epnum.
        String url = APIConstants.MAINTENANCESCHEDULE_HOST + "getMaintenancePlanInfoByEPCode";
        final RequestParams params = new RequestParams(url);//请求参数
        params.addBodyParameter("EPCode", epnum);
        x.http().post(params, new HttpResponseCallback<MaintenanceRecordResponse>(activity, showLoading()) {
            @Override
            public void onResponse(MaintenanceRecordResponse response) {
                // A null value is only logged and leaves mir_adapter unchanged. An empty list is
                // still passed to setList.
                if (response.value == null) {
                    Log.i(TAG, "onResponse: 维修记录表为空,请到后台添加数据!");
                } else {

                    mir_adapter.setList(response.value);
                    for (int i = 0; i < response.value.size(); i++) {
                        Log.i(TAG, "onResponse_getMaintenanceRecordList: " +
                                response.value.size() + "  " + response.value.get(i).toString());
                    }
                }

            }
        });
    }

//----------------------------获取技术信息---------------------------------------------------------

    private void getTechnologyInfo() {
        // Fetches technical information for the model number in dnum into lv_techInfo. A null
        // value leaves the adapter unchanged.
        String url = APIConstants.MAINTENANCESCHEDULE_HOST + "getTechnologyInfo";
        final RequestParams params = new RequestParams(url);//请求参数
        params.addBodyParameter("dnum", dnum);
        x.http().post(params, new HttpResponseCallback<MaintenanceTiResponse>(activity, showLoading()) {
            @Override
            public void onResponse(MaintenanceTiResponse response) {
                if (response.value != null) {
                    ti_adapter.setList(response.value);
                }
            }
        });
    }

//----------------------------获取备件清单---------------------------------------------------------

    private void getPartsListInfo() {
        // Fetches the spare parts list for the model number in dnum into lv_ll. A null value
        // leaves the adapter unchanged.
        String url = APIConstants.MAINTENANCESCHEDULE_HOST + "getPartsListInfo";
        final RequestParams params = new RequestParams(url);//请求参数
        params.addBodyParameter("dnum", dnum);
        x.http().post(params, new HttpResponseCallback<MaintenancePartsListResponse>(activity, showLoading()) {
            @Override
            public void onResponse(MaintenancePartsListResponse response) {
                if (response.value != null) {
                    ll_adapter.setList(response.value);
                }
            }
        });
    }
}
