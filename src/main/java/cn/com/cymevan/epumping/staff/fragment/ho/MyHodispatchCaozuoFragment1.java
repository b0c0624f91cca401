/*
 * Menu screen for one dispatch order. initData stores the order passed under GetAccessoriesList in
 * a static field, and static getters expose its fields to other screens. Each button swaps in
 * another fragment through MainFragmentActivity.replaceFragment. The construction button picks the
 * step screen from the order's state. The report button first asks the server whether the report
 * may still be filled in.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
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
import org.xutils.view.annotation.Event;
import org.xutils.x;

@ContentView(R.layout.fg_ho_dispatch_caozuo)
public class MyHodispatchCaozuoFragment1 extends BaseFragment {
    public static  List<String> AccNamelist = new ArrayList<>();
    /**
     * Static, so it is shared by every instance and read by the getters below; it holds whichever
     * order was loaded last.
     */
    private static MyHolistClass myHo;

    @Override
    protected void init() {
        this.title = "派工单操作";
        this.left = true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) this.activity);
          builder.setTitleTxt("派工单操作");
          builder.create().show();
      }

    @Override
    protected void initData() {
        myHo = getArguments().getParcelable("GetAccessoriesList");


    }

    /**
     * Precondition for all these getters: initData must already have run, or myHo is null and the
     * call throws NullPointerException.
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
    public static int GETHoState() {
        return myHo.getState();
    }

    public static String GETProNO() {
        return myHo.getEpCode();
    }

    @Override
    protected void initView() {

    }

    /**
     * 点击事件的处理
     */
    @Event(R.id.fg_ho_dispatch_btn)
    private void onEventClick(View view) {

        // Re-reads the order from this screen's arguments, so myHo again points at this screen's
        // order before the list screen opens.
        myHo = getArguments().getParcelable("GetAccessoriesList");
        Bundle bundle = new Bundle();
        bundle.putParcelable("GetAccessoriesList", myHo);
        ((MainFragmentActivity) activity).replaceFragment(new MyHodispatchlistFragment(), StackAnimType.LEFT);

    }

    @Event(R.id.fg_ho_Construction)
    private void onEventClickShigong(View view) {
        // The order state picks the next screen. 1 opens MyHoStep2Frgment, 2 opens
        // MyHoStep1Frgment, 3 and 4 open MyHoStep3Frgment and MyHoStep4Frgment, and 5 only shows a
        // done toast. Any other value, 0 included, opens MyHoToolFragment.
        switch (GETHoState()) {
            case 1:
                ((MainFragmentActivity) activity).replaceFragment(new MyHoStep2Frgment(), StackAnimType.LEFT);

                break;
            case 2:
                ((MainFragmentActivity) activity).replaceFragment(new MyHoStep1Frgment(), StackAnimType.LEFT);
                break;
            case 3:
                ((MainFragmentActivity) activity).replaceFragment(new MyHoStep3Frgment(), StackAnimType.LEFT);
                break;
            case 4:
                ((MainFragmentActivity) activity).replaceFragment(new MyHoStep4Frgment(), StackAnimType.LEFT);

                break;
            case 5:
                Toast.makeText(activity, "你已完成施工记录", Toast.LENGTH_SHORT).show();

                break;
            default:
                ((MainFragmentActivity) activity).replaceFragment(new MyHoToolFragment(), StackAnimType.LEFT);
                break;
        }
    }
    @Event(R.id.fg_ho_Log)
    private void onEventHoLog(View view) {
        ((MainFragmentActivity) activity).replaceFragment(new MyHoLog(), StackAnimType.LEFT);
    }

    @Event(R.id.fg_ho_Worklist)
    private void onEventClickRizhi(View view) {
        ((MainFragmentActivity) activity).replaceFragment(new MyHoServicelog(), StackAnimType.LEFT);
    }

    @Event(R.id.fg_ho_Hard)
    private void onHard(View view) {
        // Asks GetHRIMgIsUpLoad about this dispatch code and parses the reply with Gson into
        // HardifClass.
        String url = Constants.APP_IP_Ho + "GetHRIMgIsUpLoad";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("str_DisPatchCode",MyHodispatchCaozuoFragment.GETDispatchCode());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {

                Log.i("sssssssssss", "onSuccess:工步1提交结果 " + s);
                HardifClass hc= new Gson().fromJson(s, HardifClass.class);
                // State 0 toasts that construction must be finished first. State 1 with value
                // false opens MyHoHardreportpost, and state 1 with value true toasts that the
                // report is uploaded and can't be changed. Any other state does nothing.
                if (hc.getState()==0){
                    Toast.makeText(activity, "请完成施工后进行填写", Toast.LENGTH_SHORT).show();
                }else if (hc.getState()==1&hc.getValue().equals("false")) {
                    ((MainFragmentActivity) activity).replaceFragment(new MyHoHardreportpost(), StackAnimType.LEFT);
                } else if (hc.getState()==1&hc.getValue().equals("true")) {
                    Toast.makeText(getContext(), "报告已上传,无法修改", Toast.LENGTH_SHORT).show();
            }
        }
        @Override
        public void onError (Throwable throwable,boolean b){
            Log.i("hhhhhhh111111111eeeeee", "onError:step1 " + throwable + b);
        }

        @Override
        public void onCancelled (CancelledException e){
            Util.showAlterDialog(getActivity(), "网络异常", false);
        }

        @Override
        public void onFinished () {

        }
    });

}

    private void onEventClicktravelRecord(View view) {
        ((MainFragmentActivity) activity).replaceFragment(new MyHoTravel(), StackAnimType.LEFT);
    }

    private void onEventClickfeiyong(View view) {
        ((MainFragmentActivity) activity).replaceFragment(new MyHoMoneyReport(), StackAnimType.LEFT);
    }

}
