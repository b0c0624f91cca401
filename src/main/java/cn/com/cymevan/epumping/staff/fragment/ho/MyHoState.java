/*
 * Shows one dispatch record, passed in the fragment arguments, as a detail page, and draws its
 * status history as a timeline list. initData stores the record in the static myHo, which the
 * static getters and every click handler read; assignment copies its fields into the injected text
 * views. getstate posts the dispatch code to the server and passes the parsed status list to the
 * main-thread Handler, which stores it in vahandle; when the list has at least two entries, the
 * Handler builds the rows in timelineDate and hands them to TimeLineAdapter. Other handlers open
 * document files in MyJobInfoBookFile, open the phone dialer, confirm the order or the reading,
 * and fetch reports.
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
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.staff.MyJobInfoBookFile;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.utils.Util;
import cn.com.cymevan.epumping.staff.utils.ViewUtils;

import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fg_ho_state)
public class MyHoState extends BaseFragment {

    /**
     * These fields are filled by xUtils injection from the layout ids, and assignment later sets
     * their text from myHo.
     */
    @ViewInject(R.id.dispatchlist_TV1)
    private TextView DelegateCompany;
    @ViewInject(R.id.dispatchlist_TV2)
    private TextView RequiredStartDate;
    @ViewInject(R.id.dispatchlist_TV4)
    private TextView ShipyardName;
    @ViewInject(R.id.dispatchlist_TV5)
    private TextView ConstructionShipyardAddress;
    @ViewInject(R.id.dispatchlist_TV6)
    private TextView ShipName;
    @ViewInject(R.id.dispatchlist_TV7)
    private TextView ShipNumber;
    @ViewInject(R.id.dispatchlist_TV8)
    private TextView ClassificationSociety;
    @ViewInject(R.id.dispatchlist_TV9)
    private TextView ConstructionEquipmentType;

    @ViewInject(R.id.dispatchlist_TV16)
    private TextView EpoxyBrand;
    @ViewInject(R.id.dispatchlist_TV21)
    private TextView ShipyardContacts;
    @ViewInject(R.id.dispatchlist_TV22)
    private TextView ShipyardContactTel;
    @ViewInject(R.id.dispatchlist_TV23)
    private TextView ShipyardAiteContact;
    @ViewInject(R.id.dispatchlist_TV24)
    private TextView OnSiteContactTel;
    @ViewInject(R.id.dispatchlist_TV25)
    private TextView ConstructionWorkers;
    @ViewInject(R.id.dispatchlist_TV26)
    private TextView ConstructionWorkersTel;

    private TextView DispatchCode;
    private TextView EpoxyTechnicalAgreement;
    private int ID;

    @ViewInject(R.id.chuanNo)
    private TextView chuanNo;
    @ViewInject(R.id.chuanjishe)
    private TextView chuanjishe;
    @ViewInject(R.id.chuanxing)
    private TextView chuanxing;
    @ViewInject(R.id.dispatchlist_chuandong)
    private TextView dispatchlist_chuandong;
    @ViewInject(R.id.dispatchlist_chuandongTEl)
    private TextView dispatchlist_chuandongTEl;
    @ViewInject(R.id.dispatchlist_chuanJianTEl)
    private TextView dispatchlist_chuandongjianTEl;
    @ViewInject(R.id.dispatchlist_chuanjian)
    private TextView dispatchlist_chuanjian;
    @ViewInject(R.id.dispatchlist_shigongtudi)
    private TextView dispatchlist_shigongtudi;
    @ViewInject(R.id.dispatchlist_shigongtudidianhua)
    private TextView dispatchlist_shigongtudidianhua;
    @ViewInject(R.id.dispatchlist_td1)
    private TextView dispatchlist_td1;
    @ViewInject(R.id.dispatchlist_td11)
    private TextView dispatchlist_td11;
    @ViewInject(R.id.dispatchlist_td2)
    private TextView dispatchlist_td2;
    @ViewInject(R.id.dispatchlist_td22)
    private TextView dispatchlist_td22;
    @ViewInject(R.id.dispatchlist_td3)
    private TextView dispatchlist_td3;
    @ViewInject(R.id.dispatchlist_td33)
    private TextView dispatchlist_td33;
    @ViewInject(R.id.dispatchlist_td4)
    private TextView dispatchlist_td4;
    @ViewInject(R.id.dispatchlist_td44)
    private TextView dispatchlist_td44;
    @ViewInject(R.id.dispatchlist_xc1)
    private TextView dispatchlist_xc1;
    @ViewInject(R.id.dispatchlist_xc1Tel)
    private TextView dispatchlist_xc1Tel;
    @ViewInject(R.id.dispatchlist_xc2)
    private TextView dispatchlist_xc2;
    @ViewInject(R.id.dispatchlist_xc2tel)
    private TextView dispatchlist_xc2Tel;
    @ViewInject(R.id.proname)
    private TextView proname;
    @ViewInject(R.id.shigongname)
    private TextView shigongname;
    @ViewInject(R.id.shipname)
    private TextView shipname;

    /**
     * This is static, so the static GET* getters can read the record without a fragment instance;
     * each run of initData overwrites it, and the getters see the record of the fragment that
     * loaded last.
     */
    private static MyHolistClass myHo;

    @ViewInject(R.id.ho_gantt)
    private TextView ho_gantt;

    @ViewInject(R.id.pop_list)
    private TextView pop_list;
    /**
     * The listener built in handleLogic dismisses this popup only when it is non-null.
     */
    private CustomPopWindow mCustomPopWindow;

    private String ho_newstate;
    private String ho_newstatetime;
    /**
     * statestimeList and statesList are built in timelineDate as parallel lists with the same
     * indexes as vahandle: formatted times in one and display titles in the other.
     */
    private ArrayList<String> statestimeList;
    private ArrayList<String> statesList;
    /**
     * The dispatch code is cached here in initData, and onReaded and getReport send it as the
     * request parameter.
     */
    private String myHo1;
    /**
     * Holds the last list parsed from a getServiceReport reply, whether it came from getstate or
     * from updateFragment.
     */
    private List<HostateClass.Value> stateValues;


    @Override
    protected void init() {
        title = "项目详情";
        left = true;
        historyjob = false;
        txt_historyjob = " ";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
    }

    @ViewInject(R.id.listView)
    private ListView mListView;

    @ViewInject(R.id.TextviewToast)
    private TextView TextviewToast;

    @Override
    protected void initView() {
        pro_dital.setVisibility(View.GONE);
        proname.setFocusable(true);
        proname.setFocusableInTouchMode(true);
        proname.requestFocus();
    }

    /**
     * Wires the two report buttons inside the given view. Each tap dismisses the popup if one
     * exists, then opens the report dialog with type "SR" or "HR" and shows a toast naming the
     * report. A tap on any other id would show an empty toast.
     */
    private void handleLogic(View view) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = "";
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.history_job:
                        showBaogaoDialog("SR");
                        result = "施工日志报告";
                        break;
                    case R.id.jobing_ho:
                        showBaogaoDialog("HR");

                        result = "硬度报告";
                        break;
                }
                Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
            }
        };
        view.findViewById(R.id.history_job).setOnClickListener(listener);
        view.findViewById(R.id.jobing_ho).setOnClickListener(listener);
    }

    @ViewInject(R.id.jdlayout)
    private View jdlayout;

    @ViewInject(R.id.pro_dital)
    private View pro_dital;

    @Override
    protected void initData() {
        myHo = getArguments().getParcelable("GetDispatchList");
        myHo1 = myHo.getDispatchCode();
        Log.i("hhhhhhstate", "initData1: " + myHo.getDispatchCode());
        if (myHo != null) {
            assignment();
        }
        getstate();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Finds the last index of a status containing "离开船厂" and the last index containing "抵达船厂",
     * then returns the hours from the second to the first. For example, with an arrival at index 2
     * and a departure at index 5, it returns timeDuring(date5, date2) followed by "h".
     */
    private String timeall() {
        if (vahandle.toString().contains("离开船厂")) {
            int i = 0;
            int i1 = 0;
            for (int j = 0; j < vahandle.size(); j++) {
                if (vahandle.get(j).getStatus().contains("离开船厂")) {
                    i = j;
                }
                if (vahandle.get(j).getStatus().contains("抵达船厂")) {
                    i1 = j;
                }
                Log.i("mmmmmmmmnnnnnn", "timeall: " + i + "--" + i1);
            }
            // The product is non-zero only when both indexes are non-zero, so a marker that is
            // missing or sits at index 0 gives "0h".
            if (i * i1 != 0) {
                return timeDuring(timeGeshihua(vahandle.get(i).getDate()), timeGeshihua(vahandle.get(i1).getDate())) + "h";
            }
        }
        Log.i("3333333", "timeall: " + vahandle.toString());
        return 0 + "h";
    }

    /**
     * Builds the timeline rows newest first, from vahandle, whose last entry is treated as the
     * latest. It needs at least two entries because it reads index size-2; the Handler checks this
     * before calling it.
     */
    private void timelineDate() {
        statesList = new ArrayList<>();
        for (int i = 0; i < vahandle.size(); i++) {
            if (vahandle.get(i).getReason() == null) {
                Log.i("---------state", "timelineDate: " + vahandle + vahandle.size() + vahandle.get(i).getReason());
                statesList.add(vahandle.get(i).getStatus());
            } else {
                // A reason of length 0 or 1 counts as no reason, and only the status is shown.
                if (vahandle.get(i).getReason().length() > 1) {
                    statesList.add(vahandle.get(i).getStatus() + "      " + "原因:" + vahandle.get(i).getReason());
                } else {
                    statesList.add(vahandle.get(i).getStatus());
                }
                Log.i("---------state", "timelineDate: " + vahandle + vahandle.size() + vahandle.get(i).getReason());
            }
        }
        statestimeList = new ArrayList<>();
        for (int j = 0; j < vahandle.size(); j++) {
            statestimeList.add(timeGeshihua(vahandle.get(j).getDate()));
        }
        Log.i("timelineDate", "timelineDate: " + vahandle.size());
        //列表数据源
        List<Map<String, Object>> dataList = new ArrayList<>();
        Map<String, Object> data = null;
        //第一个、最新
        data = new HashMap<>();
        // This is the gap between the newest and the second-newest entry. It is shown only when
        // there are four or more entries.
        String during0 = timeDuring(statestimeList.get(vahandle.size() - 1), statestimeList.get(vahandle.size() - 2)) + " h";
        data.put("title", statesList.get(vahandle.size() - 1));
        data.put("time", statestimeList.get(vahandle.size() - 1));
        if (vahandle.size() < 4) {
            data.put("during", "");
        } else {
            data.put("during", during0);
        }
        dataList.add(data);

        Log.i("aaaaaaa11", "initData: " + dataList);

        //其他数据
        for (int i = vahandle.size() - 2; i >= 0; i--) {
            data = new HashMap<>();
            String during = "";
            if (i > 0) {
                during = timeDuring(statestimeList.get(i), statestimeList.get(i - 1)) + " h";
            }
            data.put("title", statesList.get(i));
            data.put("time", statestimeList.get(i));
            // Matches the size<4 rule above: a duration is shown only from the fourth entry (index
            // 3) on.
            if (i < 3) {
                data.put("during", "");
            } else {
                data.put("during", during);
            }
            dataList.add(data);
        }
        Log.i("aaaaaaa", "initData: " + dataList);
        mListView.setAdapter(new TimeLineAdapter(getContext(), dataList));
    }

    /**
     * Copies the record's fields into the views. Null string fields are replaced with "" before
     * they are shown or mapped, so the labelled headers never show "null".
     */
    private void assignment() {
        String requiredStartDateo = myHo.getRequiredStartDate();
        String requiredStartDate = MyHoHardlog.subString(requiredStartDateo, "2", "T");
        // The text between "T" and ":" is read as the start hour. If it is not a number, the hour
        // stays 0 and falls into the first bucket.
        String requiredStartTime = MyHoHardlog.subString(requiredStartDateo, "T", ":");
        int i = 0;
        try {
            i = Integer.parseInt(requiredStartTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String hd = "";
        // Hours below 12 give "上午", 12 to 17 give "下午", and 18 or more give "晚上"; for example, an
        // hour of 14 gives "下午".
        if (i < 12) {
            hd = "上午";
        } else if (i < 18) {
            hd = "下午";

        } else {
            hd = "晚上";

        }
        String classificationSociety = "";
        if (myHo.getClassificationSociety() != null) {
            classificationSociety = myHo.getClassificationSociety();
        }
        String classificationSociety2 = "";
        if (myHo.getClassificationSociety2() != null) {
            classificationSociety2 = myHo.getClassificationSociety2();
        }
        String c1 = chuanjishechange(classificationSociety2);
        String c = chuanjishechange(classificationSociety);
        // The two society codes are mapped separately and joined without a separator, so "0" and
        // "3" give "CCSABS". An empty or non-numeric code adds nothing.
        String caiji = c + c1;

        String huan = "";
        if (myHo.getEpoxyBrand() != null) {
            huan = myHo.getEpoxyBrand();
        }
        String huanyang = huanyangpinpaichange(huan);

        DelegateCompany.setText(myHo.getPrincipal());
        // The "2" removed as the start delimiter in subString is put back in front of the date
        // text.
        RequiredStartDate.setText("2" + requiredStartDate + "   " + hd);

        String ShipyardNamel = "";
        if (myHo.getShipyardName() != null) {
            ShipyardNamel = myHo.getShipyardName();
        }

        ShipyardName.setText(ShipyardNamel);

        String ShipNameo = "";
        if (myHo.getShipName() != null) {
            ShipNameo = myHo.getShipName();
        }
        ShipName.setText(ShipNameo);
        ClassificationSociety.setText(caiji);
        EpoxyBrand.setText(huanyang);

        String proname1 = "";
        if (myHo.getEpCode() != null) {
            proname1 = myHo.getEpCode();
        }
        proname.setText("项目号:" + proname1);

        String ShipNumber1 = "";
        if (myHo.getShipNumber() != null) {
            ShipNumber1 = myHo.getShipNumber();
        }
        chuanNo.setText("船号:" + ShipNumber1);

        String chuanxing1 = "";
        if (myHo.getShipName() != null) {
            chuanxing1 = myHo.getShipName();
        }
        // The ship-type header is filled from getShipName, the same source as the ShipName view.
        chuanxing.setText("船型:" + chuanxing1);

        chuanjishe.setText("船级社:" + caiji);

        String shipyardname = "";
        if (myHo.getShipyardName() != null) {
            shipyardname = myHo.getShipyardName();
        }
        String jishi = "";
        if (myHo.getConstructionWorkers() != null) {
            jishi = myHo.getConstructionWorkers();
        }
        shigongname.setText("工程师:" + jishi);
        shipname.setText("船厂：" + shipyardname);

        ShipyardContacts.setText(myHo.getShipyardContacts());
        ShipyardAiteContact.setText(myHo.getShipyardAiteContact());
        ConstructionWorkers.setText(myHo.getConstructionWorkers());
        dispatchlist_chuandong.setText(myHo.getShipOwnerContact());
        dispatchlist_chuandongTEl.setText(myHo.getShipOwnerContactPhone());
        dispatchlist_chuanjian.setText(myHo.getShipInspectionContact());
        dispatchlist_chuandongjianTEl.setText(myHo.getShipInspectionContactTel());
        dispatchlist_shigongtudi.setText(myHo.getConstructionApprenticeName1());
        dispatchlist_shigongtudidianhua.setText(myHo.getConstructionApprenticePhone1());
        ConstructionShipyardAddress.setText(myHo.getConstructionShipyardAddress());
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
        // Only logs when the address view already has focus; setFocusable(true) leaves the focus
        // unchanged.
        if (ConstructionShipyardAddress.isFocused()) {
            ConstructionShipyardAddress.setFocusable(true);
            Log.i("mmmmmmmmmmpppppppp", "assignment: " + ConstructionShipyardAddress.isFocused());
        }

        ShipNumber.setText(myHo.getShipNumber());
        ConstructionEquipmentType.setText(myHo.getConstructionEquipmentType());
        ShipyardContactTel.setText(myHo.getShipyardContactTel());
        OnSiteContactTel.setText(myHo.getOnSiteContactTel());
        ConstructionWorkersTel.setText(myHo.getConstructionWorkersTel());
    }

    /**
     * The four static getters read the static myHo, so they need initData to have run in some
     * instance first; before that myHo is null.
     */
    public static String GETDispatchCode() {
        return myHo.getDispatchCode();
    }

    public static String GETShipNum() {
        return myHo.getShipNumber();
    }

    public static String GETEquipmentType() {
        return myHo.getConstructionEquipmentType();
    }

    public static String GETProNO() {
        return myHo.getEpCode();
    }

    @Event(R.id.OrderConfirmation)
    private void onReaded(View v) {
        confirmOrder(myHo);
        String myHo2 = myHo1;


        // Sends the read confirmation for this dispatch.
        String url = Constants.APP_IP_Ho + "FileConfirmReading";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("str_DispatchCode", myHo2);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Util.showAlterDialog(getActivity(), "阅读完毕", true);
                Log.i("sssssssssss", "onSuccess:确认阅读完毕 222222222" + result);
                // After success, the page closes through the activity's back handling; errors and
                // cancellations are only logged.
                getActivity().onBackPressed();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("hhhhhhh111111111eeeeee", "onError: " + ex + isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.i("hhhhhhh111111111eeeeee", "onError: 网络异常");
            }

            @Override
            public void onFinished() {
            }
        });

    }

    @Event(R.id.OrderConfirmation2)
    private void onEventClick(View v) {
        if (myHo.getEpoxyTechnicalAgreement() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("bookfile", 0 + myHo.getEpoxyTechnicalAgreement());
            MyJobInfoBookFile fth = new MyJobInfoBookFile();
            fth.setArguments(bundle);
            ((MainFragmentActivity) activity).replaceFragment(fth, StackAnimType.LEFT);
        } else {
            Util.showAlterDialog(activity, "暂无指导书", false);
        }
    }

    @Event(R.id.OrderConfirmationDRAW)
    private void onEventClickDRAW(View v) {
        if (myHo.getEquipmentDrawings() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("bookfile", 0 + myHo.getEquipmentDrawings());
            Log.i("uuuuuuuuuuuuuurlpdf", "onEventClickDRAW: " + myHo.getEquipmentDrawings());
            MyJobInfoBookFile fth = new MyJobInfoBookFile();
            fth.setArguments(bundle);
            ((MainFragmentActivity) activity).replaceFragment(fth, StackAnimType.LEFT);
        } else {
            Util.showAlterDialog(activity, "暂无指导书", false);
        }
    }

    @Event(R.id.OrderConfirmationConstructionName)
    private void onEventClickConstructionName(View v) {
        if (myHo.getDeviceRetirementReview() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("bookfile", 0 + myHo.getDeviceRetirementReview());
            Log.i("uuuuuuuuuuuuuurlpdf", "onEventClickDRAW22222: " + myHo.getDeviceRetirementReview());
            MyJobInfoBookFile fth = new MyJobInfoBookFile();
            fth.setArguments(bundle);
            ((MainFragmentActivity) activity).replaceFragment(fth, StackAnimType.LEFT);
        } else {
            Util.showAlterDialog(activity, "暂无指导书", false);
        }
    }

    @Event(R.id.OrderConfirmationCoa)
    private void onEventClickCoa(View v) {
        if (myHo.getCOA() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("bookfile", 0 + myHo.getCOA());
            MyJobInfoBookFile fth = new MyJobInfoBookFile();
            fth.setArguments(bundle);
            ((MainFragmentActivity) activity).replaceFragment(fth, StackAnimType.LEFT);
        } else {
            Util.showAlterDialog(activity, "暂无指导书", false);
        }
    }

    /**
     * Maps a numeric society code to its short name: 0 to 6 each give a fixed name, for example
     * "3" gives "ABS". Empty or non-numeric input fails to parse and leaves the sentinel 1111,
     * which matches no case, so the result is "".
     */
    private String chuanjishechange(String chuanjishe) {
        int i = 1111;
        try {
            i = Integer.parseInt(chuanjishe);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String chuanjishe2 = "";
        switch (i) {
            case 0:
                chuanjishe2 = "CCS";
                break;
            case 1:
                chuanjishe2 = "DNVGL";
                break;
            case 2:
                chuanjishe2 = "BV";
                break;
            case 3:
                chuanjishe2 = "ABS";
                break;
            case 4:
                chuanjishe2 = "LR";
                break;
            case 5:
                chuanjishe2 = "NK";
                break;
            case 6:
                chuanjishe2 = "RINA";
                break;
        }
        return chuanjishe2;
    }

    /**
     * Maps an epoxy brand code 0 to 2 to a product name, using the same sentinel rule: any other
     * value, including empty or non-numeric input, gives "".
     */
    private String huanyangpinpaichange(String chuanjishe) {
        int i = 1111;
        try {
            i = Integer.parseInt(chuanjishe);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String situ = "";
        switch (i) {
            case 0:
                situ = "Marine Chocking";
                break;
            case 1:
                situ = "Chockfast Orange PR-610TCF";
                break;
            case 2:
                situ = "Epocast 36";
                break;
        }
        return situ;
    }


    @Event(R.id.dispatchlist_chuandongCALL)
    private void callChuanchang(View v) {
        String huan = dispatchlist_chuandongTEl.getText().toString();
        if (huan.equals("")) {
            Toast.makeText(activity, "暂无电话", Toast.LENGTH_SHORT).show();
        } else {
            Intent phoneIntent = new Intent(
                    "android.intent.action.DIAL",
                    Uri.parse("tel:" + huan));
            //启动
            startActivity(phoneIntent);
        }
    }

    @Event(R.id.ShipyardContactTelCALL)
    private void callCaiGou(View v) {
        String huan = ShipyardContactTel.getText().toString();
        if (huan.equals("")) {
            Toast.makeText(activity, "暂无电话", Toast.LENGTH_SHORT).show();
        } else {
            Intent phoneIntent = new Intent(
                    "android.intent.action.DIAL",
                    Uri.parse("tel:" + huan));
            //启动
            startActivity(phoneIntent);
        }
    }

    @Event(R.id.OnSiteContactTelCALL)
    private void callChuanchangxianchang(View v) {
        String huan = OnSiteContactTel.getText().toString();
        if (huan.equals("")) {
            Toast.makeText(activity, "暂无电话", Toast.LENGTH_SHORT).show();
        } else {
            Intent phoneIntent = new Intent(
                    "android.intent.action.DIAL",
                    Uri.parse("tel:" + huan));
            //启动
            startActivity(phoneIntent);
        }
    }

    @Event(R.id.ConstructionWorkersTelCALL)
    private void callSelf(View v) {
        String huan = ConstructionWorkersTel.getText().toString();
        if (huan.equals("")) {
            Toast.makeText(activity, "暂无电话", Toast.LENGTH_SHORT).show();
        } else {
            Intent phoneIntent = new Intent(
                    "android.intent.action.DIAL",
                    Uri.parse("tel:" + huan));
            //启动
            startActivity(phoneIntent);
        }
    }

    @Event(R.id.dispatchlist_shigongtudiCALL)
    private void callApprentice(View v) {
        String huan = dispatchlist_shigongtudidianhua.getText().toString();
        if (huan.equals("")) {
            Toast.makeText(activity, "暂无电话", Toast.LENGTH_SHORT).show();
        } else {
            Intent phoneIntent = new Intent(
                    "android.intent.action.DIAL",
                    Uri.parse("tel:" + huan));
            //启动
            startActivity(phoneIntent);
        }
    }

    private String pdfname;
    /**
     * Set by the dialog buttons just before getReport is called, so the reply callback can read
     * which way to open the report.
     */
    private boolean openReportInBrowser;

    /**
     * Stores the report file name in pdfname asynchronously, or null when state is not 1. When
     * the reply arrives, the report opens in the browser or the viewer, as chosen in the dialog.
     */
    private void getReport(String s) {
        String url = Constants.APP_IP_Ho + "getReport";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("type", s);//type=SR施工日志  type=HR硬度报告
        params.addBodyParameter("str_DisPatchCode", myHo1);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                AllhoPDFClass apdfc = gson.fromJson(result, AllhoPDFClass.class);
                Log.i("sssssssssss", "onSuccess:mmmmmmmmmmmmmm提交结果 " + result);
                // Only state 1 counts as a report being available; any other state clears pdfname
                // and shows a short timed alert.
                if (apdfc.getState() == 1) {
                    pdfname = apdfc.getValue().getPDFFileSrc();
                    Log.i("ppppppppp", "onSuccess: " + pdfname);
                    if (openReportInBrowser) {
                        // The browser URL is the fixed report base URL followed by the returned
                        // file name.
                        MyHoServicelog.openBrowser(getContext(), pdfurl + pdfname);
                    } else {
                        Bundle bundle = new Bundle();
                        // The leading "1" marks a report path, where the document buttons use "0".
                        bundle.putString("bookfile", 1 + pdfname);
                        MyJobInfoBookFile fth = new MyJobInfoBookFile();
                        fth.setArguments(bundle);
                        ((MainFragmentActivity) activity).replaceFragment(fth, StackAnimType.LEFT);
                    }
                } else {
                    pdfname = null;
                    ViewUtils.showMytimeAlterDialog(getActivity(), "暂无报告,稍后重试", false, 1000);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged, so the user sees nothing.
                Log.i("eeeeeeeeeeec\":\"", "onError:hard " + ex + isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Util.showAlterDialog(getActivity(), "网络异常", false);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Base URL for reports; getReport adds the returned file name to it when opening in the
     * browser.
     */
    private String pdfurl = Constants.BOOKFILE_Ho_REP_URL;

    /**
     * Offers two ways to open the report of type typeRp ("SR" or "HR"). Both buttons call
     * getReport, and the neutral button closes the dialog without a request.
     */
    private void showBaogaoDialog(String typeRp) {
        android.support.v7.app.AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("环氧报告");
        builder.setMessage("下载报告,请选择浏览器跳转下载");

        builder.setNegativeButton("下载报告", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The browser opens from the getReport reply once pdfname is known.
                openReportInBrowser = true;
                getReport(typeRp);
            }
        });
        builder.setPositiveButton("查看报告", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The report opens from the getReport reply on the main thread, only if a file
                // name was returned.
                openReportInBrowser = false;
                getReport(typeRp);
            }
        });
        builder.setNeutralButton("取消", null);
        builder.show();

    }

    /**
     * The ConfirmOrder request is posted only when the positive button is tapped. Success is
     * judged by whether the raw reply text contains "成功", with no parsing of the reply.
     */
    private void confirmOrder(MyHolistClass myho) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("是否确认接单");
        dialog.setMessage("确认后无法撤销!");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String url = Constants.APP_IP_Ho + "ConfirmOrder";
                RequestParams params = new RequestParams(url);
                params.addBodyParameter("token", Constants.USER.getToken());
                params.addBodyParameter("str_DispatchCode", myho.getDispatchCode());
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result.contains("成功")) {
                            Util.showAlterDialog(activity, "m", true);
                        } else {
                            Util.showAlterDialog(activity, "暂未接单", true);
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.i("eeeeeeeee", "onError: " + ex);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Adapts rows built in timelineDate. Each row is a map with "title", "time" and "during" keys,
     * and all three must be non-null because getView calls toString on them.
     */
    class TimeLineAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;
        private List<Map<String, Object>> list;

        public TimeLineAdapter(Context context, List<Map<String, Object>> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Caches the row's child views in the view tag, so a recycled row skips findViewById.
         */
        class TimeLineHolder {
            private TextView duration;
            private ImageView image;
            private TextView time;
            private TextView title;
            private View view0;
            private View view4;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            TimeLineHolder timeLineHolder = null;
            if (view == null) {
                inflater = LayoutInflater.from(viewGroup.getContext());
                // Inflating without a parent leaves out the root's layout params from the parent.
                view = inflater.inflate(R.layout.item_time_line, null);
                timeLineHolder = new TimeLineHolder();
                timeLineHolder.duration = (TextView) view.findViewById(R.id.duration);
                timeLineHolder.title = (TextView) view.findViewById(R.id.title);
                timeLineHolder.time = (TextView) view.findViewById(R.id.time);
                timeLineHolder.view0 = view.findViewById(R.id.view0);
                timeLineHolder.view4 = view.findViewById(R.id.view4);
                timeLineHolder.image = (ImageView) view.findViewById(R.id.image);
                view.setTag(timeLineHolder);
            } else {
                timeLineHolder = (TimeLineHolder) view.getTag();
            }
            String title = list.get(position).get("title").toString();
            timeLineHolder.title.setText(title);
            String time = list.get(position).get("time").toString();
            timeLineHolder.time.setText(time);
            String during = list.get(position).get("during").toString();
            timeLineHolder.duration.setText(during);
            // The first row is the newest entry: it gets the accent colour and filled marker, and
            // its top connector view0 is hidden. The other rows get grey text.
            if (position == 0) {
                timeLineHolder.title.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                timeLineHolder.time.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                timeLineHolder.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_oval_primary));
                timeLineHolder.view0.setVisibility(View.INVISIBLE);
            } else {
                timeLineHolder.title.setTextColor(Color.GRAY);
                timeLineHolder.time.setTextColor(Color.GRAY);
            }
            // Only the last row, the oldest entry, hides its bottom connector view4, so the line
            // stops at the oldest entry.
            if (position == list.size() - 1) {
                timeLineHolder.view4.setVisibility(View.INVISIBLE);
            } else {
                timeLineHolder.view4.setVisibility(View.VISIBLE);
            }
            return view;
        }
    }


    /**
     * Status list delivered through the Handler. It is written only in handleMessage and read by
     * timelineDate and timeall.
     */
    private List<HostateClass.Value> vahandle;

    /**
     * Created in a field initializer without a Looper argument, so it is bound to the looper of
     * the thread that builds the fragment. getstate's callback sends it what=0 with the parsed
     * list.
     */
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                vahandle = (List<HostateClass.Value>) msg.obj;
                Log.i("tttttttstate3", "handleMessage: " + String.valueOf(vahandle));
                // With one entry or none, the placeholder stays visible and no timeline is built,
                // which also keeps timelineDate from reading index size-2.
                if (vahandle.size() > 1) {
                    TextviewToast.setVisibility(View.GONE);
                    updateFragment();
                    timelineDate();
                }
            }
        }
    };

    /**
     * Posts the dispatch code and, on success, parses the reply and sends its value list to the
     * Handler, then starts getstatetime. The method returns stateValues as it is when the call is
     * made, before the reply arrives.
     */
    private List<HostateClass.Value> getstate() {
        String url = Constants.APP_IP_Ho + "getServiceReport";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("str_DispatchCode", myHo.getDispatchCode());
        x.http().post(params,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        // If the body does not parse into HostateClass, Gson throws inside this
                        // callback, and the handler never gets a message.
                        HostateClass hostateClass = gson.fromJson(result, HostateClass.class);
                        stateValues = hostateClass.getValue();
                        Log.i("tttttttttgetstate1", "onSuccess: " + String.valueOf(stateValues));
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = stateValues;
                        handle.sendMessage(msg);
                        Log.i("tttttttgetstate", "onSuccess: " + result);
                        getstatetime();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }

                });
        return stateValues;
    }

    /**
     * Fetches five numbers for the dispatch and stores them in stateTimes in the order a, b, c, d,
     * e, each cast to float. Errors are only logged, and stateTimes keeps its previous value.
     */
    private void getstatetime() {
        String url = Constants.APP_IP_Ho + "getTime";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("str_DispatchCode", myHo.getDispatchCode());
        x.http().post(params,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("tttttttsssssssss", "onSuccess: " + result);
                        Gson gson = new Gson();
                        TimemapClass hostateClass = gson.fromJson(result, TimemapClass.class);
                        float a = (float) hostateClass.getValue().getA();
                        float b = (float) hostateClass.getValue().getB();
                        float c = (float) hostateClass.getValue().getC();
                        float d = (float) hostateClass.getValue().getD();
                        float e = (float) hostateClass.getValue().getE();
                        stateTimes = new ArrayList<>();
                        stateTimes.add(a);
                        stateTimes.add(b);
                        stateTimes.add(c);
                        stateTimes.add(d);
                        stateTimes.add(e);
                        Log.i("tttttttsssssssss", "onSuccess: ");
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.i("tttttsss", "onError: " + ex);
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
     * Returns the hours from b to a as text with one decimal. Both strings must be in "dd/MM/yy
     * HH:mm", the format timeGeshihua produces. For example, times 150 minutes apart give
     * 9,000,000 ms / 3,600,000 = "2.5". If a is earlier than b the result is negative, and if
     * either string fails to parse the result is "".
     */
    public String timeDuring(String a, String b) {
        DecimalFormat df = new DecimalFormat("0.0");
        String during = "";
        SimpleDateFormat simpleDateFormat;
        simpleDateFormat = new SimpleDateFormat("dd/MM/yy HH:mm");
        try {
            java.util.Date begin = simpleDateFormat.parse(b);
            java.util.Date end = simpleDateFormat.parse(a);
            long between = (end.getTime() - begin.getTime());//得出的时间间隔是毫秒
            // The float divisor makes this a floating-point division, so fractions of an hour are
            // kept instead of being cut off as integer division would.
            float hours = between / (1000 * 3600.f);
            during = df.format(hours);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return during;
    }

    /**
     * Converts a server timestamp such as "yyyy-MM-dd'T'HH:mm:ss" to "dd/MM/yy HH:mm", dropping
     * the seconds. parse reads only from the start of the text, so trailing text after the seconds
     * is accepted. Text that fails to parse leaves date null before the format call.
     */
    public String timeGeshihua(String ta) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = null;
        try {
            date = sf.parse(ta);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat sf2 = new SimpleDateFormat("dd/MM/yy HH:mm");
        return sf2.format(date);
    }

    /**
     * Same conversion as timeGeshihua, for timestamps whose milliseconds follow the seconds after
     * a colon.
     */
    public String timeGeshihua2(String ta) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss:SSS");
        Date date = null;
        try {
            date = sf.parse(ta);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat sf2 = new SimpleDateFormat("dd/MM/yy HH:mm");
        return sf2.format(date);
    }

    /**
     * Fetches the status list again into stateValues and then refreshes stateTimes through
     * getstatetime. It does not change vahandle or rebuild the list view, and its return value is
     * taken before the reply arrives.
     */
    private List<HostateClass.Value> updateFragment() {
        String url = Constants.APP_IP_Ho + "getServiceReport";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("str_DispatchCode", myHo.getDispatchCode());
        x.http().post(params,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        HostateClass hostateClass = gson.fromJson(result, HostateClass.class);
                        stateValues = hostateClass.getValue();
                        Log.i("updateFragment", "onSuccess: " + result);
                        getstatetime();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }

                });
        return stateValues;
    }

    /**
     * The five values from getTime, in a to e order; null until the first getTime reply.
     */
    private ArrayList<Float> stateTimes;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the status and time data are fetched again.
        if (!hidden) {
            updateFragment();
        }
    }
}
