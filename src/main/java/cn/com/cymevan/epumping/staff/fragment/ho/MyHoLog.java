/*
 * A work-log form for one dispatched job: the user picks a progress stage and, when waiting, a
 * waiting reason, edits the time and a remark, then submits them with the session token and the
 * dispatch code taken from MyHoInfoFragment. The submit handler posts to the InsertLogDetails
 * endpoint and, on a reply containing "成功", chooses the next page from the stage text; for the
 * project-completion stage it may chain a second post to ConfirmConstruction. The stage dialog
 * controls whether the waiting-reason row is shown, so the two pickers share that view's
 * visibility as state. A separate handler opens the camera page with fixed extras, and the file
 * also holds standalone string, file and bitmap helpers.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.staff.MyHoInfoFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.utils.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.ho_log)
public class MyHoLog extends BaseFragment {

    private static final int FAST_CLICK_DELAY_TIME = 5000;  // 快速点击间隔
    private long lastClickTime=System.currentTimeMillis();

    @ViewInject(R.id.ho_travel_sub)                     private Button ho_travel_sub;
    @ViewInject(R.id.ho_work_type)                      private TextView ho_work_type;
    @ViewInject(R.id.holog_noworkreason)                private TextView holog_reason;
    @ViewInject(R.id.holog_beizhu)                      private EditText holog_beizhut;
    @ViewInject(R.id.ho_travel_time11)                   private TextView ho_sr_time;
    @ViewInject(R.id.holog_noworkreasonchioce)          private View DaiGongReason;
    @ViewInject(R.id.holog_Carmera)                     private View holog_Carmera;
    private boolean ifstrat;


    @Override
    protected void init() {
        title = "工作日志";
        left = true;

    }

    @Override
    protected void updateTitle() {
        super.updateTitle();

        // The host activity is cast to MainFragmentActivity here and in the submit callbacks, so
        // this fragment only works inside that activity.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("工作日志");
        builder.create().show();
    }

    @Override
    protected void initView() {

        // Both rows start hidden; the stage picker reveals the reason row, and no code here ever
        // shows the camera row.
        DaiGongReason.setVisibility(View.GONE);
        holog_Carmera.setVisibility(View.GONE);
        // The time field is prefilled so that a user who never edits it still passes the non-empty
        // check in subTravel.
        ho_sr_time.setText(Util.getNowDateTime());  //默认值为 现在时间.
    }

    @Override
    protected void initData() {

    }

    @Event(R.id.ho_work_type)
    private void hadtianxie(View view){
        android.support.v7.app.AlertDialog.Builder builder =new android.support.v7.app.AlertDialog.Builder(activity);
        builder.setTitle("选择当前项目进度");
        // The position of each entry matters: index 3 is the waiting stage and index 6 is project
        // completion, and the handler below branches on those numbers, so reordering this array
        // changes behaviour.
        final String[] stage={"抵达船厂","施工开始","施工中","待工中","施工完成","报告完成","项目完成","离开船厂","备注"};
        builder.setSingleChoiceItems(stage,99,null);


        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancelling clears the stage, which makes the next submit stop at the "incomplete
                // data" toast.
                ho_work_type.setText("");
            }
        });
        builder.setPositiveButton("确定", null);
        builder.setItems(stage, new DialogInterface.OnClickListener() {
            @Override

            public void onClick(DialogInterface dialogInterface, int i) {
                ho_work_type.setText(stage[i]);
                // Choosing index 3 shows the reason row, and any other index except 6 hides it
                // again; index 6 only shows a reminder, so the row keeps whatever visibility it
                // had before.
                if (i==3)   //待工
                    DaiGongReason.setVisibility(View.VISIBLE);
                else if (i==6){     //项目完成选择.
                    Util.showAlterDialogLongtime(activity,"确保施工记录,硬度值填写完成后.\n  再选择提交此项!",true);
                }else {
                    DaiGongReason.setVisibility(View.GONE);
                }
            }
        });
        builder.show();
    }
    @Event(R.id.holog_noworkreason)
    private void noworkReason(View view){
        android.support.v7.app.AlertDialog.Builder builder =new android.support.v7.app.AlertDialog.Builder(activity);
        builder.setTitle("选择待工原因");
        final String[] stage={"设备对中没有完成","天气原因","环氧库存不足","设备清洁未完成","船东没有检验","船检没有检验","辅助材料短缺","无配合人员","退审图与现场设备不符","其他"};
        builder.setSingleChoiceItems(stage,99,null);

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // An empty reason is still accepted on submit, because only the time and stage are
                // checked.
                holog_reason.setText("");
            }
        });
        builder.setPositiveButton("确定", null);
        builder.setItems(stage, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                holog_reason.setText(stage[i]);
            }
        });
        builder.show();
    }

    @Event(R.id.ho_travel_pic)          //打开相机拍摄照片
    private void ho_travel_pic(View view){
        Intent mediaIntent = new Intent(getActivity(), CameraActivity.class);

        //准备传入相机页面的参数
        String proid = MyHoInfoFragment.GETProNO();
        String orderCode = "车票";
        String state="wy";
        String TypeCode ="0";
        String TypeName ="0";
        String ImageTypeHo="wy";
        String tickerName="wypicNo";
        // These extra keys and fixed values are the contract with CameraActivity; the number key
        // is "wypicNo" and its value is also "wypicNo".
        mediaIntent.putExtra("proid",proid);
        mediaIntent.putExtra("OrderCode",orderCode);
        mediaIntent.putExtra("state",state);
        mediaIntent.putExtra("TypeCode",TypeCode);
        mediaIntent.putExtra("TypeName",TypeName);
        mediaIntent.putExtra("ImageTypeHo",ImageTypeHo);
        mediaIntent.putExtra("wypicNo",tickerName);
        startActivity(mediaIntent);
    }







    @Event(R.id.ho_log_sub)
    private void ho_log_sub(View view){

        subTravel();


    }


    //提交施工日志.
    private void subTravel() {

        final String postFw_time=ho_sr_time.getText().toString();
        final String postworkType=ho_work_type.getText().toString();
        final String postReason=holog_reason.getText().toString();
        final String postotherReason=holog_beizhut.getText().toString();



        // The formatted timestamp only goes to the log; the request sends the time typed in the
        // form instead.
        Date touxie_time_data = new Date(System.currentTimeMillis());
        String toulinya = new SimpleDateFormat("yyyyMMddHH:mm:ss").format(touxie_time_data);
        Log.i("name", "ho_travel_sub: "+toulinya+"--------"+touxie_time_data);

        Log.i("ttttttttttt", "hardup: "+postworkType+postReason+postotherReason+MyHoInfoFragment.GETDispatchCode());
        String urlhardup = Constants.APP_IP_Ho+"InsertLogDetails";

        RequestParams params = new RequestParams(urlhardup);
        params.addBodyParameter("token",Constants.USER.getToken());
        //POST调度单号
        params.addBodyParameter("str_DispatchCode",MyHoInfoFragment.GETDispatchCode());
        //POST 时间
        params.addBodyParameter("str_Date",postFw_time);
        //POST工作类型
        params.addBodyParameter("str_Status",postworkType);
        params.addBodyParameter("str_Reason",postReason);
        params.addBodyParameter("str_Remark",postotherReason);
        // The single | evaluates both checks, and the parameters above are built before this test,
        // so an incomplete form still costs nothing beyond building them; no request is sent in
        // that case.
        if (postFw_time.equals("")|postworkType.equals("")) {
            Toast.makeText(activity, "数据请填写完整", Toast.LENGTH_SHORT).show();

        }else {
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("lllllllllllog", "onSuccess: " + result);


                    // Success is detected only by the substring "成功" in the raw reply, and any
                    // other reply is silently ignored. The branch below reads ho_work_type again
                    // when the reply arrives rather than using the captured postworkType, so a
                    // stage changed while the request is in flight changes where the user goes:
                    // arrival or departure replaces this page with MyHoTravel, and other stages
                    // return to the previous page.
                    if (result.contains("成功")) {
                        Util.showAlterDialog(getContext(),"日志提交完成",true);

                        //根据提交的工作类型跳转页面.
                        if (ho_work_type.getText().toString().equals("抵达船厂")|ho_work_type.getText().toString().equals("离开船厂")) {
                            ((MainFragmentActivity)activity).replaceFragment(new MyHoTravel(), StackAnimType.LEFT);

                        }else  if (ho_work_type.getText().equals("项目完成")){
                            //项目完成时提交项目确认
                            finishPro();
                        }else{

                            ((MainFragmentActivity)activity).prePage();
                        }

                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network errors are only logged, so the user gets no message; only a
                    // cancelled request shows the network dialog.
                    Log.i("eeeeeeeeeeec\":\"", "onError:hard "+ex+isOnCallback);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    Util.showAlterDialog(getActivity(),"网络异常",false);
                }

                @Override
                public void onFinished() {

                }
            });
        }

    }

    /**
     * The result is the text between the first occurrence of strStart and the first occurrence of
     * strEnd. Example: for "a[xy]b" with "[" and "]", the indexes are 1 and 4, substring(1,4)
     * gives "[xy", and dropping the one-character start leaves "xy". If strEnd occurs before
     * strStart, substring throws StringIndexOutOfBoundsException.
     */
    public static  String subString(String str, String strStart,String strEnd) {

        /* 找出指定的2个字符在 该字符串里面的 位置 */

        int strStartIndex = str.indexOf(strStart);

        int strEndIndex = str.indexOf(strEnd);



        /* index 为负数 即表示该字符串中 没有该字符 */

        if (strStartIndex < 0) {

            // A missing marker returns this message string rather than throwing, so callers cannot
            // tell it apart from an extracted value by type.
            return "字符串 :---->" + str + "<---- 中不存在 " + strStart + ", 无法截取目标字符串";

        }

        if (strEndIndex < 0) {

            return "字符串 :---->" + str + "<---- 中不存在 " + strEnd + ", 无法截取目标字符串";

        }

        /* 开始截取 */

        String result = str.substring(strStartIndex, strEndIndex).substring(strStart.length());

        return result;



    }

    /**
     * 图片转成byte数组
     *
     * @param imgPath
     * @return
     */
    public byte[] image2byte(String imgPath) {

        // Stays null if the file cannot be opened or read, which is what callers receive in that
        // case.
        byte[] data = null;
        FileInputStream input = null;
        try {
            input = new FileInputStream(new File(imgPath));
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // The file is copied in 1024-byte chunks until read returns -1, so files of any size
            // end up in one array.
            byte[] buf = new byte[1024];
            int numBytesRead = 0;
            while ((numBytesRead = input.read(buf)) != -1) {
                output.write(buf, 0, numBytesRead);
            }
            data = output.toByteArray();
            output.close();
            input.close();
        }catch (FileNotFoundException ex1) {
            ex1.printStackTrace();
        } catch (IOException ex1) {
            ex1.printStackTrace();
        }




            return data;

    }

    /**
     * Despite the parameter name, this opens a local file path, not a URL. The result is null if
     * the file is missing or BitmapFactory cannot decode it.
     */
    public Bitmap getBitmapByUrl(String imgPath) {
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(imgPath);
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The close sits in finally so the stream is released even when decoding fails.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }



    private void finishPro() {  //提交项目完成状态.

        // The ConfirmConstruction post sends only the token and the dispatch code; the log itself
        // has already been stored by the earlier request.
        String urlConuttHard = Constants.APP_IP_Ho +"ConfirmConstruction";

        RequestParams params = new RequestParams(urlConuttHard);
        params.addBodyParameter("token",Constants.USER.getToken());
        params.addBodyParameter("str_DispatchCode",MyHoInfoFragment.GETDispatchCode());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The reply is matched by the substring "成功" here too; any other reply is only
                // logged, with no message to the user.
                if (result.contains("成功")) {
                    Util.showAlterDialogLongtime(activity,"项目完成,可在更多->已完成,查看该项目",true);

                }
                Log.i("sssssssssss", "onSuccess: 提交结果 "+result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("eeeeeeeeeee", "onError: "+ex+isOnCallback);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Util.showAlterDialog(getActivity(),"网络异常",false);
            }

            @Override
            public void onFinished() {

            }
        });
    }

}
