/*
 * Shows one dispatch order's details in a form and lets the user accept the order, open the
 * order's attached documents and dial its contacts. initData reads the order passed in the
 * fragment arguments, and assignment copies it into the bound text views, turning numeric codes
 * and the start timestamp into readable labels. Tapping the accept button first asks the server
 * for the user's status and, only for an accepted status value, opens a confirmation dialog that
 * posts the acceptance. The document buttons push a viewer fragment onto the host activity, and
 * the phone handlers read their number back from the displayed text views.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.Class.GsonCase;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.staff.MyJobInfoBookFile;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fg_ho_order)
public class MyHoListFragmentTest2 extends BaseFragment {
    /**
     * Each field is bound by view id, and field names do not always match their ids
     * (ConstructionWorkers, for example, is bound to the view with id suffix TV25).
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

    @ViewInject(R.id.dispatchlist_chuandong)
    private TextView dispatchlist_chuandong;
    @ViewInject(R.id.dispatchlist_chuandongTEl)
    private TextView dispatchlist_chuandongTEl;
    @ViewInject(R.id.dispatchlist_chuanjian)
    private TextView dispatchlist_chuanjian;
    @ViewInject(R.id.dispatchlist_chuanJianTEl)
    private TextView dispatchlist_chuandongjianTEl;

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
    /**
     * Holds the order unpacked from the arguments; it stays null if none was passed, and every
     * document handler and the confirm dialog check for that.
     */
    private MyHolistClass myHo;
    private int ID;
    private TextView DispatchCode;
    private TextView EpoxyTechnicalAgreement;
    private CustomPopWindow mCustomPopWindow;
    private String pdfname;
    private String pdfurl = "http://203.0.113.10:18704/Resource/DispatchReportFile/";
    @ViewInject(R.id.pop_list)
    private TextView pop_list;
    /**
     * Sets title and left, which are fields inherited from BaseFragment, before the title bar is
     * drawn.
     */
    @Override
    protected void init() {
        title = " ";
        left = true;
    }
    /**
     * Casts the host to MainFragmentActivity, so this fragment can only be hosted by that
     * activity; the title text reads "epoxy order taking".
     */
    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("环氧接单");
        builder.create().show();

    }

    @Override
    protected void initView() {


    }


    /**
     * Requires arguments holding a Parcelable under "GetDispatchList"; if that entry is absent the
     * form is left blank and no field is filled in.
     */
    @Override
    protected void initData() {
        myHo = (MyHolistClass) getArguments().getParcelable("GetDispatchList");
        if (myHo != null) {
            assignment();
        }
    }

    //数据赋值
    private void assignment() {
        // The hour is cut out between the "T" and ":" markers of the start timestamp, and the date
        // part is cut out starting after the "2" marker, using MyHoHardlog.subString.
        String mStartTime = myHo.getRequiredStartDate();
        String substring = MyHoHardlog.subString(mStartTime, "2", "T");
        String substringStartTime = MyHoHardlog.subString(mStartTime, "T", ":");
        // If the hour text cannot be parsed, mTime stays 0 and the period falls into the morning
        // bucket.
        int mTime = 0;
        try {
            mTime = Integer.parseInt(substringStartTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String dataTime;
        // Hours 0–11 give morning, 12–17 afternoon and 18 or more evening; for example, an hour of
        // "14" fails the first test, passes "< 18" and yields the afternoon label.
        if (mTime < 12) {
            dataTime = "上午";
        } else if (mTime < 18) {
            dataTime = "下午";
        } else {
            dataTime = "晚上";
        }
        myHo.getClassificationSociety();
        // The secondary society label is prefixed with two spaces and appended to the primary
        // label; an unrecognised secondary code still leaves those two trailing spaces.
        String chuanjishemingzi2 = "  "+chuanjishechange(myHo.getClassificationSociety2());
        String chuanjishemingzi = chuanjishechange(myHo.getClassificationSociety())+chuanjishemingzi2;
        String huanyangpinpai = huanyangpinpaichange(myHo.getEpoxyBrand());
        DelegateCompany.setText(myHo.getPrincipal());
        // The "2" that served as the start marker is put back in front of the date text, followed
        // by three spaces and the period label.
        RequiredStartDate.setText("2"+substring + "   "+ dataTime);
        ShipyardName.setText(myHo.getShipyardName());
        ShipName.setText(myHo.getShipName());
        ClassificationSociety.setText(chuanjishemingzi);
        EpoxyBrand.setText(huanyangpinpai);
        ShipyardContacts.setText(myHo.getShipyardContacts());
        ShipyardAiteContact.setText(myHo.getShipyardAiteContact());
        ConstructionWorkers.setText(myHo.getConstructionWorkers());
        dispatchlist_chuandong.setText(myHo.getShipOwnerContact());
        dispatchlist_chuandongTEl.setText(myHo.getShipOwnerContactPhone());
        dispatchlist_chuanjian.setText(myHo.getShipInspectionContact());
        dispatchlist_chuandongjianTEl.setText(myHo.getShipInspectionContactTel());



        // Apprentice slots 1 to 5 each take a name view and a phone view; only slot 1's phone view
        // has a dial handler.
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

        // The second and third shipyard contacts fill the on-site contact rows.
        dispatchlist_xc1.setText(myHo.getShipyardContacts2());
        dispatchlist_xc2.setText(myHo.getShipyardContacts3());
        dispatchlist_xc1Tel.setText(myHo.getShipyardContactTel2());
        dispatchlist_xc2Tel.setText(myHo.getShipyardContactTel3());



        if (ConstructionShipyardAddress.isFocused() ){
            ConstructionShipyardAddress.setFocusable(true);
            Log.i("mmmmmmmmmmpppppppp", "assignment: "+ ConstructionShipyardAddress.isFocused());
        }
        ShipNumber.setText(myHo.getShipNumber());
        ConstructionEquipmentType.setText(myHo.getConstructionEquipmentType());
        ShipyardContactTel.setText(myHo.getShipyardContactTel());
        OnSiteContactTel.setText(myHo.getOnSiteContactTel());
        ConstructionWorkersTel.setText(myHo.getConstructionWorkersTel());


    }


    /**
     * Acceptance is a two-step flow: this status check runs first, and confirmOrder is only
     * reached from its success callback, so the confirmation dialog never opens without a server
     * round trip.
     */
    @Event(R.id.pop_list)
    private void onReaded(View view) {

        String NotarizedSubStringUrl = Constants.APP_IP_Ho + "getStatus";

        RequestParams params = new RequestParams(NotarizedSubStringUrl);
        params.addBodyParameter("token", Constants.USER.getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(getClass().getName(), ":onSuccess " + result);
                Gson g = new Gson();
                // The response body is parsed as a GsonCase, and its value string decides whether
                // the user may take another order.
                GsonCase gc = g.fromJson(result, GsonCase.class);
                // Status values "0", "-1", "1", "12", "13" and "14", plus "11" in the check below,
                // allow acceptance; any other value shows the long-lived dialog.
                boolean resultBoolean = gc.getValue().equals("0") | gc.getValue().equals("-1") |
                        gc.getValue().equals("1") | gc.getValue().equals("12") | gc.getValue().equals("13") |
                        gc.getValue().equals("14");
                if (gc.getValue().equals("11") |resultBoolean ){
                    confirmOrder();
                } else{
                    // The message says acceptance failed and tells the user to pause or hold the
                    // dispatch orders in progress, return the previous order, or have the project
                    // manager tick the order as complete in plan tracking.
                    Util.showAlterDialogLongtime(getContext(),"接单失败!按如下方法操作后再尝试接单\n" +
                            "解决方法:\n" +
                            "1.请暂停或待工施工中的派工单.\n" +
                            "2.请将上一派工单返回.\n" +
                            "3请项目经理在计划跟踪中对派工单打勾确认完工.",false);

                }

            }

            // Network errors and cancellation are only logged, so the user sees nothing and can
            // tap again.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("hhhhhhh111111111eeeeee", "onError: " + ex + isOnCallback);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.i("hhhhhhh111111111eeeeee", "onError: 网络异常");
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * All four document handlers share one pattern: the file field, prefixed with "0", is passed
     * under "bookfile" to MyJobInfoBookFile, which replaces this fragment with a left-slide
     * animation.
     */
    @Event(R.id.pop_CoA)
    private void onEventClick(View view) {
        // A missing order or a null agreement field shows the "no guide available" dialog instead
        // of navigating; an empty but non-null field still navigates.
        if (myHo != null && myHo.getEpoxyTechnicalAgreement() != null ) {


            Bundle bundle = new Bundle();
            bundle.putString("bookfile", "0"+myHo.getEpoxyTechnicalAgreement());
            MyJobInfoBookFile myJobInfoBookFile = new MyJobInfoBookFile();
            myJobInfoBookFile.setArguments(bundle);
            ((MainFragmentActivity) activity).replaceFragment(myJobInfoBookFile, StackAnimType.LEFT);
        }else {
            Util.showAlterDialog(activity, "暂无指导书", false);
        }
    }
    /**
     * This handler opens the equipment drawings file.
     */
    @Event(R.id.book_pdf)
    private void onEventClickDRAW(View view) {
        if (myHo != null && myHo.getEquipmentDrawings() != null ) {


            Bundle bundle = new Bundle();
            bundle.putString("bookfile", "0"+myHo.getEquipmentDrawings());
            Log.i("uuuuuuuuuuuuuurlpdf", "onEventClickDRAW: "+myHo.getEquipmentDrawings());
            MyJobInfoBookFile myJobInfoBookFile = new MyJobInfoBookFile();
            myJobInfoBookFile.setArguments(bundle);
            ((MainFragmentActivity) activity).replaceFragment(myJobInfoBookFile, StackAnimType.LEFT);
        }else {
            Util.showAlterDialog(activity, "暂无指导书", false);
        }
    }
    /**
     * This handler opens the device retirement review file, still reusing the "no guide available"
     * message when that file is absent.
     */
    @Event(R.id.book_pdf22)
    private void onEventClickConstructionName(View view) {
        if (myHo != null && myHo.getDeviceRetirementReview() != null ) {


            Bundle bundle = new Bundle();
            bundle.putString("bookfile", "0"+myHo.getDeviceRetirementReview());
            Log.i("uuuuuuuuuuuuuurlpdf", "onEventClickDRAW22222: "+myHo.getDeviceRetirementReview());
            MyJobInfoBookFile myJobInfoBookFile = new MyJobInfoBookFile();
            myJobInfoBookFile.setArguments(bundle);
            ((MainFragmentActivity) activity).replaceFragment(myJobInfoBookFile, StackAnimType.LEFT);
        }else {
            Util.showAlterDialog(activity, "暂无指导书", false);
        }
    }
    /**
     * This handler opens the COA file.
     */
    @Event(R.id.dispatchlist_CoA)//打开coA风格pdf
    private void onEventClickCoa(View view) {
        if (myHo != null && myHo.getCOA() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("bookfile", "0"+myHo.getCOA());
            MyJobInfoBookFile myJobInfoBookFile = new MyJobInfoBookFile();
            myJobInfoBookFile.setArguments(bundle);
            ((MainFragmentActivity) activity).replaceFragment(myJobInfoBookFile, StackAnimType.LEFT);
        }else {
            Util.showAlterDialog(activity, "暂无指导书", false);
        }



    }


    /**
     * Maps a numeric classification-society code to its abbreviation; codes 0 to 6 are recognised.
     */
    private String chuanjishechange(String change) {
        // The value 1111 is outside every case, so a null or non-numeric code that makes parseInt
        // throw falls through to the empty default.
        int chuansheint = 1111;
        try {
            chuansheint = Integer.parseInt(change);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String chuanshestring = "";
        // For example, "3" parses to 3 and returns the fourth abbreviation, while "7" or "abc"
        // returns "".
        switch (chuansheint) {
            case 0:
                chuanshestring = "CCS";
                break;
            case 1:
                chuanshestring = "DNVGL";
                break;
            case 2:
                chuanshestring = "BV";
                break;
            case 3:
                chuanshestring = "ABS";
                break;
            case 4:
                chuanshestring = "LR";
                break;
            case 5:
                chuanshestring = "NK";
                break;
            case 6:
                chuanshestring = "RINA";
                break;
            default:
                chuanshestring = "";
        }
        return chuanshestring;
    }

    /**
     * Maps an epoxy brand code 0, 1 or 2 to a product name and any other code, or any unparsable
     * text, to an empty string, following the same 1111 fallback as chuanjishechange.
     */
    private String huanyangpinpaichange(String change) {
        int Epoxyint = 1111;
        try {
            Epoxyint = Integer.parseInt(change);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String Epoxystring = "";
        switch (Epoxyint) {
            case 0:
                Epoxystring = "Marine Chocking";
                break;
            case 1:
                Epoxystring = "Chockfast Orange PR-610TCF";
                break;
            case 2:
                Epoxystring = "Epocast 36";
                break;

            default:
                Epoxystring = "";
        }

        return Epoxystring;
    }

    /**
     * Each dial handler takes the number from the text already on screen, so it dials whatever
     * assignment displayed, and an empty view only shows a "no phone number" toast.
     */
    @Event(R.id.dispatchlist_chuandongTEl)
    private void callChuanchang(View view) {
        String tel = dispatchlist_chuandongTEl.getText().toString();
        if (tel.equals("")) {
            Toast.makeText(activity, "暂无电话", Toast.LENGTH_SHORT).show();
        } else {
            // ACTION_DIAL opens the dialer with the number filled in, and the user still has to
            // press call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
            startActivity(intent);
        }

    }

    /**
     * The click target is the caigouTel view, but the number comes from ShipyardContactTel.
     */
    @Event(R.id.dispatchlist_caigouTel)
    private void callCaiGou(View view) {
        String tel = ShipyardContactTel.getText().toString();
        if (tel.equals("")) {
            Toast.makeText(activity, "暂无电话", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
            startActivity(intent);
        }
    }

    @Event(R.id.dispatchlist_chuanchangxianchangTel)
    private void callChuanchangxianchang(View view) {
        String tel = OnSiteContactTel.getText().toString();
        if (tel.equals("")) {
            Toast.makeText(activity, "暂无电话", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
            startActivity(intent);
        }
    }

    @Event(R.id.dispatchlist_lingxianchangTel)
    private void callSelf(View view) {
        String tel = ConstructionWorkersTel.getText().toString();
        if (tel.equals("")) {
            Toast.makeText(activity, "暂无电话", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
            startActivity(intent);
        }

    }

    /**
     * Only the first apprentice's phone view is clickable for dialing.
     */
    @Event(R.id.dispatchlist_shigongtudidianhua)
    private void callApprentice(View view) {
        String tel = dispatchlist_shigongtudidianhua.getText().toString();
        if (tel.equals("")) {
            Toast.makeText(activity, "暂无电话", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
            startActivity(intent);
        }


    }


    /**
     * Asks the user to confirm acceptance, warning that it cannot be undone, and posts the token
     * and the dispatch code to ConfirmOrder only when the positive button is pressed.
     */
    private void confirmOrder() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("是否确认接单");
        builder.setMessage("确认后无法撤销!");

        // A null listener means Cancel just dismisses the dialog and sends no request.
        builder.setNegativeButton("取消", null);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  //设置确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // If the order was never loaded there is no dispatch code to send, so pressing OK
                // does nothing.
                if (myHo == null) {
                    return;
                }
                String ConfirmOrderUrl = Constants.APP_IP_Ho + "ConfirmOrder";
                RequestParams params = new RequestParams(ConfirmOrderUrl);
                params.addBodyParameter("token", Constants.USER.getToken());
                params.addBodyParameter("str_DispatchCode", myHo.getDispatchCode());
                Log.i("接单", "onSuccess: " + myHo.getDispatchCode());
                x.http().post(params, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        Log.i("接单", "onSuccess: " + result);
                        // Success is detected by the response text containing the word for
                        // "success", not by a status field.
                        if (result.contains("成功")) {
                            Util.showAlterDialog(activity, "接单成功!", true);
                             // After success the fragment pops itself through the activity's back
                             // handling, and the check skips this when the fragment is already
                             // detached.
                             if (getActivity() != null) {
                                 getActivity().onBackPressed();
                             }


                        } else {
                            // On failure the raw server response is toasted alongside a generic
                            // failure dialog, so the user sees the server's reason as well.
                            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
                            Util.showAlterDialog(activity, "接单失败!", false);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.i("eeeeeeeee", "onError: " + ex);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                    }
                });



            }
        });
        builder.show();


    }


}
