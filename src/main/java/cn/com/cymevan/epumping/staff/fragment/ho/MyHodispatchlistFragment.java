/*
 * Shows one dispatch order's details as a fragment: initData takes a MyHolistClass from the
 * arguments, and assignment copies its fields into the injected TextViews, turning coded society
 * and epoxy values into labels. Click handlers bound through xUtils @Event open document and
 * report pages in MainFragmentActivity, dial stored phone numbers, and post read and accept
 * confirmations. Report actions go through getReport, which posts a request and writes pdfname and
 * pdfPIC from its callback; each report button then starts a thread that blocks on the
 * reportLoaded latch before reading those fields. getstate and getstatetime chain two requests
 * that fill vahandle, through a Handler, and timeValues; timeall derives an arrive-to-leave
 * duration from vahandle.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.activity.ImagePage3Activity;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.staff.MyJobInfoBookFile;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.ConstructionNodeFragment;
import cn.com.cymevan.epumping.staff.projectmanage.HoDataFragment;
import cn.com.cymevan.epumping.staff.utils.Util;
import cn.com.cymevan.epumping.staff.utils.ViewUtils;

import com.selvenor.utils.TimeUtil;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fg_ho_dispatchlist)
public class MyHodispatchlistFragment extends BaseFragment {

    private int ID;
    /**
     * Dispatch code copied from myHo in initData; onEven passes it on to the video, data and
     * progress pages.
     */
    private String myHonum;
    private String ho_newstate;
    private String ho_newstatetime;

    @ViewInject(R.id.pro_dital)
    private View pro_dital;

    /**
     * The order shown on this page, taken from the "GetDispatchList" argument; assignment, every
     * click handler and every request read it, so they all rely on initData having run first.
     */
    private MyHolistClass myHo;
    @ViewInject(R.id.pop_list)
    private TextView pop_list;

    @ViewInject(R.id.dispatchlist_TV1)
    private TextView DelegateCompany;//委托公司

    @ViewInject(R.id.dispatchlist_TV2)
    private TextView RequiredStartDate;//工作时间

    @ViewInject(R.id.dispatchlist_TV4)
    private TextView ShipyardName;//船厂

    @ViewInject(R.id.dispatchlist_TV6)
    private TextView ShipName;//本船船名

    @ViewInject(R.id.dispatchlist_TV7)
    private TextView ShipNumber;//船号

    @ViewInject(R.id.dispatchlist_TV8)
    private TextView ClassificationSociety;//船级社

    @ViewInject(R.id.dispatchlist_TV9)
    private TextView ConstructionEquipmentType;//施工设备

    @ViewInject(R.id.dispatchlist_TV16)
    private TextView EpoxyBrand;//环氧品牌

    private TextView EpoxyTechnicalAgreement;//技术指导书
    private TextView DispatchCode;//派工单号

    @ViewInject(R.id.dispatchlist_TV21)
    private TextView ShipyardContacts;//船厂接口人（可多选）

    @ViewInject(R.id.dispatchlist_TV22)
    private TextView ShipyardContactTel;//船厂电话

    @ViewInject(R.id.dispatchlist_TV23)
    private TextView ShipyardAiteContact;

    @ViewInject(R.id.dispatchlist_TV24)
    private TextView OnSiteContactTel;//现场电话

    @ViewInject(R.id.dispatchlist_TV5)
    private TextView ConstructionShipyardAddress;//施工船厂地址

    @ViewInject(R.id.dispatchlist_TV25)
    private TextView ConstructionWorkers;//施工人员

    @ViewInject(R.id.dispatchlist_TV26)
    private TextView ConstructionWorkersTel;//施工人员电话

    @ViewInject(R.id.dispatchlist_chuandong)
    private TextView dispatchlist_chuandong;//船东

    @ViewInject(R.id.dispatchlist_chuandongTEl)
    private TextView dispatchlist_chuandongTEl;//船东电话

    @ViewInject(R.id.dispatchlist_chuanjian)
    private TextView dispatchlist_chuanjian;//船检

    @ViewInject(R.id.dispatchlist_chuanJianTEl)
    private TextView dispatchlist_chuandongjianTEl;//船检电话

    @ViewInject(R.id.dispatchlist_shigongtudi)
    private TextView dispatchlist_shigongtudi;//施工徒弟

    @ViewInject(R.id.dispatchlist_shigongtudidianhua)
    private TextView dispatchlist_shigongtudidianhua;//施工徒弟电话

    @ViewInject(R.id.dispatchlist_td1)
    private TextView dispatchlist_td1;//施工
    @ViewInject(R.id.dispatchlist_td2)
    private TextView dispatchlist_td2;
    @ViewInject(R.id.dispatchlist_td3)
    private TextView dispatchlist_td3;
    @ViewInject(R.id.dispatchlist_td4)
    private TextView dispatchlist_td4;
    @ViewInject(R.id.dispatchlist_td11)
    private TextView dispatchlist_td11;
    @ViewInject(R.id.dispatchlist_td22)
    private TextView dispatchlist_td22;
    @ViewInject(R.id.dispatchlist_td33)
    private TextView dispatchlist_td33;
    @ViewInject(R.id.dispatchlist_td44)
    private TextView dispatchlist_td44;
    @ViewInject(R.id.dispatchlist_xc1)
    private TextView dispatchlist_xc1;
    @ViewInject(R.id.dispatchlist_xc2)
    private TextView dispatchlist_xc2;
    @ViewInject(R.id.dispatchlist_xc1Tel)
    private TextView dispatchlist_xc1Tel;
    @ViewInject(R.id.dispatchlist_xc2tel)
    private TextView dispatchlist_xc2Tel;
    @ViewInject(R.id.dispatchlist_pronum)
    private TextView dispatchlist_pronum;//项目编号
    @ViewInject(R.id.dispatchlist_disnum)
    private TextView dispatchlist_disnum;//派工单号


    /**
     * PDF file name from the latest successful getReport; the view action opens it only when it is
     * non-null, and the image and download actions reset it to null.
     */
    private String pdfname;
    /**
     * Prefix for the browser download: the neutral report button appends pdfname to it.
     */
    private String pdfurl = Constants.BOOKFILE_Ho_REP_URL;
    /**
     * Host prefix handed to ImagePage3Activity together with the relative image names in urls.
     */
    private String pdfPICUrl = Constants.BOOKFILE_Ho_PIC;
    @ViewInject(value = R.id.listView)
    private ListView mListView;
    private ArrayList<String> statesList;//状态值
    private ArrayList<String> statestimeList;//状态时间
    /**
     * Five durations A to E, in that order, from the getTime reply; the whole list is replaced on
     * each reply.
     */
    private ArrayList<Float> timeValues;//时间值

    @Override
    protected void init() {
        // Sets the page title 项目详情 with the left flag on, the history-job flag off and its text
        // empty.
        title = "项目详情";
        left = true;
        historyjob = false;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
    }

    @Override
    protected void initView() {
    }


    /**
     * Popup dismissed before either report dialog opens; the null check lets the buttons work when
     * no popup has been assigned.
     */
    private CustomPopWindow mCustomPopWindow;


    /**
     * Wires the two buttons in a popup's content view to one listener: history_job opens the
     * report dialog for type "SR" and jobing_ho for type "HR". Every click also toasts the
     * report's name, and any other id toasts an empty string.
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String resu = "";
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.history_job:
                        showBaogaoDialog("SR");
                        resu = "施工日志报告";
                        break;
                    case R.id.jobing_ho:
                        showBaogaoDialog("HR");
                        resu = "硬度报告";
                        break;
                    default:
                        break;
                }
                Toast.makeText(activity, resu, Toast.LENGTH_SHORT).show();
            }
        };

        contentView.findViewById(R.id.history_job).setOnClickListener(listener);
        contentView.findViewById(R.id.jobing_ho).setOnClickListener(listener);

    }


    @Override
    protected void initData() {

        // getParcelable needs the caller to have put a MyHolistClass under "GetDispatchList"; the
        // dispatch code is cached in myHonum for onEven before the views are filled.
        myHo = (MyHolistClass) getArguments().getParcelable("GetDispatchList");
        myHonum = myHo.getDispatchCode();
        Log.i("hhhhhh", "initData1: " + myHo.getEpCode());
        Log.i("hhhhhh", "initData1: " + myHo.getDispatchCode() + myHo.toString());
        if (myHo != null) {
            assignment();

        }
    }

    /**
     * Last status list parsed from getServiceReport; getstate both sends it to handle and returns
     * this field.
     */
    private List<HostateClass.Value> stateValues;
    /**
     * Copy of the status list taken on the Handler's thread; timeall reads it, so timeall needs a
     * getServiceReport reply first.
     */
    private List<HostateClass.Value> vahandle;

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that builds the
     * fragment; getstate posts message 0 with the status list as obj.
     */
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                vahandle = (List<HostateClass.Value>) msg.obj;

                Log.i("tttttttstate3", "handleMessage: " + String.valueOf(vahandle));
                // The check runs on the list's string form, so any item whose text contains 已接单
                // counts, and an empty list shows the toast.
                if (!vahandle.toString().contains("已接单")) {
                    Toast.makeText(activity, "暂未接单", Toast.LENGTH_SHORT).show();
                }

            }

        }
    };

    /**
     * Finds the last status containing 离开船厂 and the last containing 抵达船厂, reformats both dates,
     * and returns the leave time minus the arrive time in hours with an "h" suffix; every other
     * case returns "0h".
     */
    private String timeall() {
        String s = vahandle.toString();
        // Quick check on the whole list's text before scanning it item by item.
        if (s.contains("离开船厂")) {

            Log.i("3333333", "timeall2222: " + s);

            int leaveIndex = 0;
            int arriveIndex = 0;
            for (int i = 0; i < vahandle.size(); i++) {
                if (vahandle.get(i).getStatus().contains("离开船厂")) {
                    leaveIndex = i;
                }
                if (vahandle.get(i).getStatus().contains("抵达船厂")) {
                    arriveIndex = i;
                }
                Log.i("mmmmmmmmnnnnnn", "timeall: " + leaveIndex + "--" + arriveIndex);
            }

            // The product is non-zero only when both indices are above 0, so a match at position 0
            // counts as not found. Example: statuses [已接单, 抵达船厂, 离开船厂] give arriveIndex 1 and
            // leaveIndex 2, the product is 2, and the duration is computed.
            if ((leaveIndex * arriveIndex) != 0) {
                String s1 = timeGeshihua(vahandle.get(leaveIndex).getDate());
                String s2 = timeGeshihua(vahandle.get(arriveIndex).getDate());
                // timeDuring subtracts its second argument from its first, so this is the leave
                // time minus the arrive time, in hours.
                String s3 = timeDuring(s1, s2);
                Log.i("ooooooooooooo", "timeall: " + s3);
                Log.i("3333333", "timeall: " + vahandle.toString());
                return s3 + "h";
            }


        }
        Log.i("3333333", "timeall: " + vahandle.toString());
        // Reached when there is no leave status, or when either index stayed at 0.
        return 0 + "h"
                ;
    }

    /**
     * Image file name from the latest successful getReport; null or empty means there is no photo.
     */
    private String pdfPIC = "";
    /**
     * Holds the single image name passed to ImagePage3Activity; it is cleared after each image
     * action so names do not build up.
     */
    private ArrayList<String> urls = new ArrayList<>();
    // Opened when the latest getReport request has finished, so the report actions read its fields.
    private CountDownLatch reportLoaded;

    /**
     * Copies myHo into the views. The start date is shown as a reformatted date plus a 上午, 下午 or
     * 晚上 label chosen by hour, and the coded classification society and epoxy brand values are
     * turned into labels first.
     */
    private void assignment() {


        // A null start date becomes "", so the empty checks below skip the formatting and leave
        // the field blank.
        String RequiredStartDate1 = (myHo.getRequiredStartDate() == null) ? "" : myHo.getRequiredStartDate();
        String s3 = !RequiredStartDate1.equals("") ? TimeUtil.formatInterTransformation(RequiredStartDate1,
                TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD) : "";

        // Whatever MyHoHardlog.subString returns between "T" and ":" is parsed as the hour; if it
        // is not a number, TimeNow stays 0 and counts as morning.
        String aDefault1 = MyHoHardlog.subString(RequiredStartDate1, "T", ":");
        int TimeNow = 0;
        try {
            TimeNow = Integer.parseInt(aDefault1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Hours 0 to 11 give 上午, 12 to 17 give 下午, and 18 and above give 晚上; for example, hour 14
        // falls in the middle band.
        String timeOfDay = TimeNow < 12 ? "上午" : TimeNow < 18 ? "下午" : "晚上";
        myHo.getClassificationSociety();
        String s = "";
        String s2 = "";
        s += chuanjishechange(myHo.getClassificationSociety2());
        // The second society is appended straight after the first with no separator, so codes "0"
        // and "3" show "CCSABS"; an unknown or missing code adds nothing.
        s2 = chuanjishechange(myHo.getClassificationSociety()) + s;
        String environmentalProject = huanyangpinpaichange(myHo.getEpoxyBrand());
        String delegateCompany = myHo.getPrincipal();
        String requiredStartDate = RequiredStartDate1.equals("") ? "" : s3 + "   " + timeOfDay;

        String shipyardName = myHo.getShipyardName();
        String shipName = myHo.getShipName();
        String shipNumber = myHo.getShipNumber();
        DelegateCompany.setText(delegateCompany);
        Log.i("MyHodispatchlistFragmen", "assignment: " + RequiredStartDate1 + "--" + requiredStartDate);
        RequiredStartDate.setText(requiredStartDate);
        ShipyardName.setText(shipyardName);
        ShipName.setText(shipName);
        ClassificationSociety.setText(s2);
        EpoxyBrand.setText(environmentalProject);//环氧品牌


        ShipyardContacts.setText(myHo.getShipyardContacts());
        ShipyardAiteContact.setText(myHo.getShipyardAiteContact());
        ConstructionWorkers.setText(myHo.getConstructionWorkers());

        // 船东联系人
        dispatchlist_chuandong.setText(myHo.getShipOwnerContact());//船东
        dispatchlist_chuandongTEl.setText(myHo.getShipOwnerContactPhone());
        dispatchlist_chuanjian.setText(myHo.getShipInspectionContact());
        dispatchlist_chuandongjianTEl.setText(myHo.getShipInspectionContactTel());
        //施工徒弟
        dispatchlist_shigongtudi.setText(myHo.getConstructionApprenticeName1());
        dispatchlist_shigongtudidianhua.setText(myHo.getConstructionApprenticePhone1());
        ConstructionShipyardAddress.setText(myHo.getConstructionShipyardAddress());//施工船厂地址

        dispatchlist_td1.setText(myHo.getConstructionApprenticeName2());
        dispatchlist_td11.setText(myHo.getConstructionApprenticePhone2());
        dispatchlist_td2.setText(myHo.getConstructionApprenticeName3());
        dispatchlist_td22.setText(myHo.getConstructionApprenticePhone3());
        dispatchlist_td3.setText(myHo.getConstructionApprenticeName4());
        dispatchlist_td33.setText(myHo.getConstructionApprenticePhone4());
        dispatchlist_td4.setText(myHo.getConstructionApprenticeName5());
        dispatchlist_td44.setText(myHo.getConstructionApprenticePhone5());

        dispatchlist_xc1.setText(myHo.getShipyardContacts2());
        dispatchlist_xc2.setText(myHo.getShipyardContacts3());
        dispatchlist_xc1Tel.setText(myHo.getShipyardContactTel2());
        dispatchlist_xc2Tel.setText(myHo.getShipyardContactTel3());

        dispatchlist_pronum.setText(myHo.getEpCode());
        dispatchlist_disnum.setText(myHo.getDispatchCode());

        // Acts only when the address view already holds focus at the moment the data is filled in.
        if (ConstructionShipyardAddress.isFocused()) {
            ConstructionShipyardAddress.setFocusable(true);
            Log.i("mmmmmmmmmmpppppppp", "assignment: " + ConstructionShipyardAddress.isFocused());
        }
        ShipNumber.setText(shipNumber);

        String s1 = myHo.getConstructionEquipmentType();

        ConstructionEquipmentType.setText(s1);

        ShipyardContactTel.setText(myHo.getShipyardContactTel());
        OnSiteContactTel.setText(myHo.getOnSiteContactTel());
        ConstructionWorkersTel.setText(myHo.getConstructionWorkersTel());
    }


    /**
     * Opens the accept-order dialog and, without waiting for an answer, posts FileConfirmReading
     * with the token and dispatch code. On success it shows a dialog and pops this page with
     * onBackPressed.
     */
    @Event(value = R.id.dispatchlist_readed)
    private void onReaded(View v) {

        confirmOrder(myHo);//接单
        String disnum = myHo.getDispatchCode();

        String url = Constants.APP_IP_Ho + "FileConfirmReading";
        RequestParams params1 = new RequestParams(url);
        params1.addBodyParameter("token", Constants.USER.getToken());
        params1.addBodyParameter("str_DispatchCode", disnum);

        x.http().post(params1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Util.showAlterDialog(getActivity(), "阅读完毕", true);
                getActivity().onBackPressed();

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("hhhhhhh111111111eeeeee", "onError: " + throwable + b);
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.i("hhhhhhh111111111eeeeee", "onError: 网络异常");

            }

            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * Opens the technical agreement in MyJobInfoBookFile, passing its name with a leading "0"
     * under "bookfile". Only a null value shows the no-document dialog, so an empty string is
     * still passed on.
     */
    @Event(value = R.id.dispatchlist_bookfile)
    private void onEventClick(View v) {//插入点击跳转指导书事件
        if (myHo.getEpoxyTechnicalAgreement() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("bookfile", "0" + myHo.getEpoxyTechnicalAgreement());
            MyJobInfoBookFile myJobInfoBookFile1 = new MyJobInfoBookFile();
            myJobInfoBookFile1.setArguments(bundle);
            ((MainFragmentActivity) activity).replaceFragment(myJobInfoBookFile1, StackAnimType.LEFT);
        } else {
            Util.showAlterDialog(activity, "暂无指导书", false);
        }
    }

    /**
     * Same flow as the agreement button, for the equipment drawings.
     */
    @Event(value = R.id.dispatchlist_Btn1)
    private void onEventClickDRAW(View v) {//插入点击跳转指导书事件EquipmentDrawings
        if (myHo.getEquipmentDrawings() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("bookfile", "0" + myHo.getEquipmentDrawings());
            Log.i("uuuuuuuuuuuuuurlpdf", "onEventClickDRAW: " + myHo.getEquipmentDrawings());
            MyJobInfoBookFile myJobInfoBookFile1 = new MyJobInfoBookFile();
            myJobInfoBookFile1.setArguments(bundle);
            ((MainFragmentActivity) activity).replaceFragment(myJobInfoBookFile1, StackAnimType.LEFT);
        } else {
            Util.showAlterDialog(activity, "暂无指导书", false);
        }
    }

    /**
     * Same flow, for the DeviceRetirementReview document.
     */
    @Event(value = R.id.dispatchlist_Btn1111)
    private void onEventClickConstructionName(View v) {
        if (myHo.getDeviceRetirementReview() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("bookfile", "0" + myHo.getDeviceRetirementReview());
            Log.i("uuuuuuuuuuuuuurlpdf", "onEventClickDRAW22222: " + myHo.getDeviceRetirementReview());
            MyJobInfoBookFile myJobInfoBookFile1 = new MyJobInfoBookFile();
            myJobInfoBookFile1.setArguments(bundle);
            ((MainFragmentActivity) activity).replaceFragment(myJobInfoBookFile1, StackAnimType.LEFT);
        } else {
            Util.showAlterDialog(activity, "暂无指导书", false);
        }
    }

    /**
     * Same flow, for the COA document.
     */
    @Event(value = R.id.dispatchlist_Btn1222)
    private void onEventClickCoa(View v) {
        if (myHo.getCOA() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("bookfile", "0" + myHo.getCOA());
            Log.i("uuuuuuuuuuuuuurlpdf", "onEventClickDRAW22222:getCOA " + myHo.getCOA());
            MyJobInfoBookFile myJobInfoBookFile1 = new MyJobInfoBookFile();
            myJobInfoBookFile1.setArguments(bundle);
            ((MainFragmentActivity) activity).replaceFragment(myJobInfoBookFile1, StackAnimType.LEFT);
        } else {
            Util.showAlterDialog(activity, "暂无指导书", false);
        }
    }

    /**
     * Maps a numeric society code "0" to "6" to its abbreviation. Integer.parseInt throws
     * NumberFormatException for null or non-numeric text, which sets 1111; like any code outside 0
     * to 6, that returns "".
     */
    private String chuanjishechange(String s1) {
        int i;
        try {
            i = Integer.parseInt(s1);
        } catch (NumberFormatException e) {
            i = 1111;
            e.printStackTrace();
        }
        String s = "";
        switch (i) {
            case 0:
                s = "CCS";//中国船级社
                break;
            case 1:
                s = "DNVGL";//挪威船级社
                break;
            case 2:
                s = "BV";//法国船级社
                break;
            case 3:
                s = "ABS";//美国船级社
                break;
            case 4:
                s = "LR";//英国船级社
                break;
            case 5:
                s = "NK";//日本船级社
                break;
            case 6:
                s = "RINA";//意大利船级社
                break;
            default:
        }
        return s;
    }

    /**
     * Maps epoxy brand codes "0" to "2" to product names. Null skips parsing and, like bad text or
     * any other number, leaves 1111, so the result is "".
     */
    private String huanyangpinpaichange(String s1) {
        int i = 1111;
        if (s1 != null) {
            try {
                i = Integer.parseInt(s1);
            } catch (NumberFormatException e) {
                i = 1111;
                e.printStackTrace();
            }
        }
        String s = "";
        switch (i) {
            case 0:
                s = "Marine Chocking";
                break;
            case 1:
                s = "Chockfast Orange PR-610TCF";
                break;
            case 2:
                s = "Epocast 36";
                break;
            default:
        }

        return s;
    }


    /**
     * Reads the ship owner phone from its TextView as filled by assignment. An empty number only
     * toasts; otherwise ACTION_DIAL opens the dialer with the number filled in, without placing
     * the call.
     */
    @Event(value = R.id.dispatchlist_callPer)
    private void callChuanchang(View v) {
        String tel = dispatchlist_chuandongTEl.getText().toString();
        if (tel.equals("")) {
            Toast.makeText(activity, "暂无电话", Toast.LENGTH_SHORT).show();
        } else
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }

    /**
     * Same pattern, using the shipyard contact phone.
     */
    @Event(value = R.id.dispatchlist_callChuanch)
    private void callCaiGou(View v) {
        String tel = ShipyardContactTel.getText().toString();
        if (tel.equals("")) {
            Toast.makeText(activity, "暂无电话", Toast.LENGTH_SHORT).show();
        } else
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }

    /**
     * Same pattern, using the on-site contact phone.
     */
    @Event(value = R.id.dispatchlist_callOnsite)
    private void callChuanchangxianchang(View v) {
        String tel = OnSiteContactTel.getText().toString();
        if (tel.equals("")) {
            Toast.makeText(activity, "暂无电话", Toast.LENGTH_SHORT).show();
        } else
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }

    /**
     * Same pattern, using the construction workers' phone.
     */
    @Event(value = R.id.dispatchlist_callChuancsuozhang)
    private void callSelf(View v) {
        String tel = ConstructionWorkersTel.getText().toString();
        if (tel.equals("")) {
            Toast.makeText(activity, "暂无电话", Toast.LENGTH_SHORT).show();
        } else
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }

    /**
     * Same pattern, using the first apprentice's phone.
     */
    @Event(value = R.id.dispatchlist_callChuandituDi)
    private void callApprentice(View v) {
        String tel = dispatchlist_shigongtudidianhua.getText().toString();
        if (tel.equals("")) {
            Toast.makeText(activity, "暂无电话", Toast.LENGTH_SHORT).show();
        } else
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
        //拨打电话
    }

    /**
     * Posts getReport for one report type and the dispatch code. A fresh single-count latch is
     * stored in reportLoaded before the request, so threads that await the field after this call
     * wait for this request. On state 1 the reply's PDF and image names go into pdfname and
     * pdfPIC; otherwise the server's error text is shown for 1000 ms.
     */
    private void getReport(String type, int i) {
        final CountDownLatch loaded = new CountDownLatch(1);
        reportLoaded = loaded;
        String url = Constants.APP_IP_Ho + "getReport";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("type", type);
        params.addBodyParameter("str_DisPatchCode", myHo.getDispatchCode());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                // Gson parses the reply into AllhoPDFClass, and state 1 counts as success.
                AllhoPDFClass allhoClass = gson.fromJson(s, AllhoPDFClass.class);
                Log.i("sssssssssss", "onSuccess:mmmmmmmmmmmmmm提交结果 " + s);
                if (allhoClass.getState() == 1) {
                    pdfname = allhoClass.getValue().getPDFFileSrc();
                    pdfPIC = allhoClass.getValue().getIMGFileSrc();
                    // i is 1 only for the image action, which shows the missing-photo notice here;
                    // the PDF actions pass 0.
                    if (i == 1) {
                        if ((pdfPIC == null) || pdfPIC.equals("")) {
                            ViewUtils.showMytimeAlterDialog(getActivity(), "暂未上传报告文件照片", false, 1000);
                        }
                    }
                } else {
                    ViewUtils.showMytimeAlterDialog(getActivity(), allhoClass.getErrMsg(), false, 1000);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("eeeeeeeeeeec\":\"", "onError:hard " + throwable + b);
            }

            @Override
            public void onCancelled(CancelledException e) {
                Util.showAlterDialog(getActivity(), "网络异常", false);
            }

            @Override
            public void onFinished() {
                // Counting down in onFinished releases the waiting thread whichever of the other
                // callbacks ran; after an error or a cancel, pdfname and pdfPIC keep their earlier
                // values.
                loaded.countDown();
            }
        });
    }


    /**
     * Offers three actions for one report type. Each action calls getReport, and then a background
     * thread waits until that request has finished before reading the fields that the callback
     * writes.
     */
    private void showBaogaoDialog(final String typeRp) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("环氧报告");
        builder.setMessage("下载报告,请选择浏览器跳转下载");
        // Image action: fetches with flag 1, then a worker thread waits on the latch and opens
        // ImagePage3Activity with pdfPICUrl as the host and pdfPIC as the only entry.
        builder.setNegativeButton("报告图片", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {//查看报告图片
                getReport(typeRp, 1);
                // 等待报告请求返回后再读取图片地址
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // The wait lasts until the report request has finished, so pdfPIC is
                            // set, however slow the reply.
                            reportLoaded.await();
                            Log.i("pppppppppppppp", pdfPICUrl + pdfPIC);
                            if ((pdfPIC == null) || pdfPIC.equals("")) {
                                Toast.makeText(activity, "暂无照片", Toast.LENGTH_SHORT).show();
                                Log.i("pppppppppppppp111", pdfPICUrl + pdfPIC);
                            } else {

                                urls.add(pdfPIC);
                                Intent intent = new Intent();
                                intent.setClass(activity, ImagePage3Activity.class);
                                intent.putExtra("image_page_url_host", pdfPICUrl);
                                intent.putExtra("image_page_array", urls);
                                startActivity(intent);
                            }

                            // Resets the list and both names after every image attempt, so a later
                            // action does not reuse them.
                            urls.clear();
                            pdfPIC = "";
                            pdfname = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });
        // View action: pdfname is prefixed with "1", unlike the "0" that the document buttons use,
        // and handed to MyJobInfoBookFile.
        builder.setPositiveButton("查看报告", new DialogInterface.OnClickListener() {//查看文件
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getReport(typeRp, 0);
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // If the report request gave no pdfname, nothing opens.
                            reportLoaded.await();
                            if (pdfname != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("bookfile", "1" + pdfname);

                                MyJobInfoBookFile myJobInfoBookFile1 = new MyJobInfoBookFile();
                                myJobInfoBookFile1.setArguments(bundle);
                                ((MainFragmentActivity) activity).replaceFragment(myJobInfoBookFile1, StackAnimType.LEFT);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });
        // Download action: joins pdfurl and pdfname, opens the result in a browser, and then
        // clears pdfname.
        builder.setNeutralButton("下载文件", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {//下载文件
                getReport(typeRp, 0);
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            reportLoaded.await();
                            final String url = pdfurl + pdfname;
                            // runOnUiThread moves the browser launch from the waiting worker
                            // thread to the UI thread.
                            activity.runOnUiThread(() -> MyHoServicelog.openBrowser(activity, url));
                            Log.i("pppppppppppppp", pdfurl + pdfname);
                            pdfname = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });
        builder.show();

    }

    /**
     * Asks for confirmation first, and cancel does nothing. On 确定 it posts ConfirmOrder with the
     * token and this order's dispatch code, then shows a dialog whose text depends on whether the
     * reply contains 成功; errors are only logged.
     */
    private void confirmOrder(final MyHolistClass myho) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("是否确认接单");
        builder.setMessage("确认后无法撤销!");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String url = Constants.APP_IP_Ho + "ConfirmOrder";
                RequestParams params = new RequestParams(url);
                params.addBodyParameter("token", Constants.USER.getToken());
                params.addBodyParameter("str_DispatchCode", myho.getDispatchCode());
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("11111111111111111", "onSuccess: " + s);
                        if (s.contains("成功")) {
                            Util.showAlterDialog(activity, "m", true);
                        } else {
                            Util.showAlterDialog(activity, "暂未接单", true);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        Log.i("eeeeeeeee", "onError: " + throwable);
                    }

                    @Override
                    public void onCancelled(CancelledException e) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
        builder.show();

    }

    /**
     * Posts getServiceReport; on success it parses the status list, sends it to handle as message
     * 0, and then chains getstatetime. The method returns the field at call time, before this
     * request's reply, so a caller gets the previous list or null.
     */
    private List<HostateClass.Value> getstate() {
        String url = Constants.APP_IP_Ho + "getServiceReport";
        RequestParams params = new RequestParams(url);

        params.addBodyParameter("str_DispatchCode", myHo.getDispatchCode());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                HostateClass userClass = gson.fromJson(s, HostateClass.class);
                stateValues = userClass.getValue();
                Log.i("tttttttttgetstate1", "onSuccess: " + String.valueOf(stateValues));
                Message message = new Message();
                message.what = 0;
                message.obj = stateValues;
                handle.sendMessage(message);
                Log.i("tttttttgetstate", "onSuccess: " + s);

                // getTime is requested only from here, after a successful status reply.
                getstatetime();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
        return stateValues;
    }

    // 获取服务时效
    private void getstatetime() {
        // Reads values A to E of the getTime reply as floats and stores them, in that order, as a
        // new five-element timeValues list.
        String url = Constants.APP_IP_Ho + "getTime";
        RequestParams params = new RequestParams(url);

        params.addBodyParameter("str_DispatchCode", myHo.getDispatchCode());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.i("tttttttsssssssss", "onSuccess: " + s);
                Gson gson = new Gson();
                TimemapClass userClass = gson.fromJson(s, TimemapClass.class);
                float timeA = (float) userClass.getValue().getA();
                float timeB = (float) userClass.getValue().getB();
                float timeC = (float) userClass.getValue().getC();
                float timeD = (float) userClass.getValue().getD();
                float timeE = (float) userClass.getValue().getE();
                timeValues = new ArrayList<>();
                timeValues.add(timeA);
                timeValues.add(timeB);
                timeValues.add(timeC);
                timeValues.add(timeD);
                timeValues.add(timeE);
                Log.i("tttttttsssssssss", "onSuccess: ");

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("tttttsss", "onError: " + throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * One handler for four buttons. The report button opens the "HR" dialog, and the other three
     * open pages with myHonum as the dispatch code; the data page gets it through "" + myHonum,
     * which turns null into the text "null".
     */
    @Event({R.id.ho_Report, R.id.ho_Video, R.id.ho_disdata, R.id.ho_distuce})
    private void onEven(View view) {
        switch (view.getId()) {
            case R.id.ho_Report:
                //进入环氧报告
                showBaogaoDialog("HR");
                break;

            case R.id.ho_Video:
                //视频
                Fragment fragment = new HRVideoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("PGCode", myHonum);
                bundle.putString("ProCode", myHo.getEpCode());
                fragment.setArguments(bundle);
                ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);

                break;

            case R.id.ho_disdata:
                //环氧数据
                Bundle bundle1 = new Bundle();
                bundle1.putString("myHo1", "" + myHonum);
                HoDataFragment hd = new HoDataFragment();
                hd.setArguments(bundle1);
                ((MainFragmentActivity) activity).replaceFragment(hd, StackAnimType.LEFT);

                break;
            case R.id.ho_distuce:
                //进度跟踪
                Fragment fragment2 = new ConstructionNodeFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("proCode", myHonum);
                bundle2.putString("fromType", "1");
                fragment2.setArguments(bundle2);
                ((MainFragmentActivity) activity).replaceFragment(fragment2, StackAnimType.LEFT);
                break;
            default:
                break;
        }

    }

    // 两个 dd/MM/yy HH:mm 时间之差（小时），d1 减 d2
    public String timeDuring(String d1, String d2) {
        // Both inputs use this pattern, the one timeGeshihua outputs. Example: two inputs 2 h 30
        // min apart give 9,000,000 ms, and 9,000,000 / 3,600,000 = 2.5, formatted as "2.5". A
        // later d2 gives a negative value, and a parse failure gives "".
        String format1 = "dd/MM/yy HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(format1);

        String s = "";
        try {
            Date date1 = sdf.parse(d2);
            Date date = sdf.parse(d1);
            long ms = date.getTime() - date1.getTime();
            DecimalFormat format = new DecimalFormat("0.0");
            s = format.format(ms / 3600000f);

        } catch (ParseException e) {
            s = "";
            e.printStackTrace();
        }

        return s;
    }

    /**
     * Reformats a server timestamp in the yyyy-MM-dd'T'HH:mm:ss pattern into dd/MM/yy HH:mm,
     * dropping the seconds. Both steps use the device's default time zone, so the wall-clock value
     * is kept. parse(String) ignores trailing text, so extra digits after the seconds still parse.
     */
    public String timeGeshihua(String time) {
        String format = "yyyy-MM-dd'T'HH:mm:ss";
        Date date = null;
        String format1 = "dd/MM/yy HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {

            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat(format1);
        return sdf1.format(date);
    }

    /**
     * Same conversion for timestamps whose milliseconds follow the seconds after a colon, as the
     * :SSS in the pattern shows.
     */
    public String timeGeshihua2(String time) {
        String format = "yyyy-MM-dd'T'HH:mm:ss:SSS";
        Date date = null;
        String format1 = "dd/MM/yy HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat(format1);
        return sdf1.format(date);
    }

    /**
     * Adapter for a vertical time line. Each item is a map that must hold "title", "time" and
     * "during", each read with toString; getItem returns the position, not the map.
     */
    class TimeLineAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<Map<String, Object>> list;
        private Context context;

        public TimeLineAdapter(Context context, List<Map<String, Object>> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TimeLineHolder holder;
            // Inflates item_time_line only when no recycled row is given, and caches its views in
            // a TimeLineHolder set as the tag.
            if (convertView == null) {
                inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.item_time_line, null);
                holder = new TimeLineHolder();
                holder.duration = (TextView) convertView.findViewById(R.id.duration);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.view0 = convertView.findViewById(R.id.view0);
                holder.view4 = convertView.findViewById(R.id.view4);
                holder.image = (ImageView) convertView.findViewById(R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (TimeLineHolder) convertView.getTag();
            }

            String title = list.get(position).get("title").toString();
            holder.title.setText(title);
            String time = list.get(position).get("time").toString();
            holder.time.setText(time);
            String during = list.get(position).get("during").toString();
            holder.duration.setText(during);


            // The first row is highlighted with the accent colour and the primary oval and hides
            // view0; other rows only switch their text to gray.
            if (position == 0) {
                holder.title.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                holder.time.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                holder.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_oval_primary));
                holder.view0.setVisibility(View.INVISIBLE);
            } else {
                holder.title.setTextColor(Color.GRAY);
                holder.time.setTextColor(Color.GRAY);
            }
            // The last row hides view4 and all other rows show it, so a one-item list hides both
            // view0 and view4.
            if (position == list.size() - 1) {
                holder.view4.setVisibility(View.INVISIBLE);
            } else {
                holder.view4.setVisibility(View.VISIBLE);
            }
            return convertView;
        }


        /**
         * Plain view cache whose fields getView reaches directly.
         */
        class TimeLineHolder {
            private TextView title, time, duration;
            private View view0, view4;
            private ImageView image;
        }
    }
}
