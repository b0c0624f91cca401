/*
 * Drives step four of a dispatch job: the user fills a time into ho_naohh and ho_naomm, attaches
 * three kinds of photos, then submits. Submitting posts status "6" to InsertLogDetails and, only
 * if that reply contains "成功", posts to ConfirmConstruction. Each photo button opens a chooser
 * that starts CameraActivity or UpPicActivity with fixed extras that differ only in ImageTypeHo.
 * The dispatch code and project number come from static getters on MyHodispatchCaozuoFragment and
 * are read at the moment of each request. makeShigongReport posts to ReportPDF_New before logging
 * a status, and createAlarm hands an alarm to the system clock app.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.AlarmClock;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fg_hostep4)
public class MyHoStep4Frgment extends BaseFragment {

    /**
     * ho_naomm and ho_naohh are handed to Util.getintTime as target views, and ho_naomm's text
     * later decides whether submission is allowed.
     */
    @ViewInject(R.id.ho_naomm)
    private TextView ho_naomm;
    @ViewInject(R.id.ho_naohh)
    private TextView ho_naohh;


    /**
     * Each of the three photo buttons has its image swapped to icon_correct once a capture or
     * upload screen is launched for it.
     */
    @ViewInject(R.id.workstep_camerabut1_hyjzcg)
    private ImageView workstep_camerabut1_hyjzcg;
    @ViewInject(R.id.workstep_camerabut4_Iwlitht)
    private ImageView workstep_camerabut4_Iwlitht;
    @ViewInject(R.id.workstep_camerabut5_beforeleave)
    private ImageView workstep_camerabut5_beforeleave;

    String Ho_wypicPath1 = "/storage/emulated/0/Android/data/cn.com.cymevan.epumping.staff/cache/bitmap";
String Ho_wypicPath2 = "/storage/emulated/0/Android/data/cn.com.cymevan.epumping.staff/cache/bitmap/wy2.jpg";
    String Ho_wypicPath3 = "/storage/emulated/0/Android/data/cn.com.cymevan.epumping.staff/cache/bitmap/wy3.jpg";
    String Ho_wypicPath4 = "/storage/emulated/0/Android/data/cn.com.cymevan.epumping.staff/cache/bitmap/wy4.jpg";


    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        // Sets fields inherited from BaseFragment, and the same title text is pushed to the host
        // activity again in updateTitle.
        title = "常规设备施工步骤四";
        left = true;
    }


    @Override
    protected void updateTitle() {
        super.updateTitle();
        // The cast requires the host activity to be a MainFragmentActivity, and any other host
        // throws ClassCastException here.
        MainFragmentActivity.Builder b = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        b.setTitleTxt("常规设备施工步骤四");
        b.create().show();
    }
    @Override
    protected void initView() {


    }


    @Event(R.id.ho_kgt)
    private void ho_kgt(View view) {
        // Passes a fresh Calendar for the current moment, 0 as the second argument, and the two
        // text views to be filled.
        Util.getintTime(getActivity(), 0, ho_naohh, ho_naomm, Calendar.getInstance());
    }


    @Event(R.id.ho_issuetex)
    private void onEventClick(View view) {
        // An empty ho_naomm blocks submission with a toast asking for the estimated time, and
        // nothing is sent.
        if (ho_naomm.getText().toString().equals("")) {
            Toast.makeText(activity, "请预计时间", Toast.LENGTH_SHORT).show();
        } else {
            // Status "6" starts the chain: subTravel logs it and, on a reply containing "成功",
            // finishShigong confirms the construction.
            subTravel("6");
        }
    }


    /**
     * Posts the dispatch code, type and reportType to ReportPDF_New. The call is asynchronous, so
     * the outcome arrives in the callback, and nowstate is forwarded to subTravel only when the
     * reply says the report was made or already exists.
     */
    private void makeShigongReport(String reportType, String type, final String nowstate, final Context context) {


        String url = Constants.APP_IP_Ho + "ReportPDF_New";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("str_DisPatchCode", MyHodispatchCaozuoFragment.GETDispatchCode());
        requestParams.addBodyParameter("type", type);
        requestParams.addBodyParameter("reportType", reportType);
        Log.i("tttt", MyHodispatchCaozuoFragment.GETDispatchCode() + type + reportType);

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The checks run in this order, so a reply containing "成功" wins over any later
                // phrase. An already-generated reply is treated like success and still logs the
                // status.
                if (result.contains("成功")) {
                    Toast.makeText(context, "生成成功", Toast.LENGTH_SHORT).show();
                    subTravel(nowstate);
                } else if (result.contains("已经生成")) {
                    Toast.makeText(context, "已经生成过报告", Toast.LENGTH_SHORT).show();
                    subTravel(nowstate);
                } else if (result.contains("施工未完成")) {
                    Toast.makeText(context, "派工单施工未完成 ", Toast.LENGTH_SHORT).show();
                } else {
                    JSONObject jsonObject;
                    // Any other reply is read as JSON with an errMsg field. If it is not JSON or
                    // lacks errMsg, the JSONException is only printed and the user sees nothing.
                    try {
                        jsonObject = new JSONObject(result);
                        Toast.makeText(context, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors are only logged. No toast or dialog follows, and subTravel is
                // not reached.
                Log.i("eeeeeeeeeeec\":\"", "onError:hard " + ex + isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled request shows a network-error dialog through Util.showAlterDialog
                // instead.
                Util.showAlterDialog(context, "网络异常", false);

            }

            @Override
            public void onFinished() {

            }
        });

    }



    @Event(R.id.workstep_camerabut4_Iwlitht)
    private void onWuLight(View view) {
        // Offers three items: index 0 opens CameraActivity, index 1 opens UpPicActivity, and index
        // 2 ("关闭") matches neither branch, so picking it only closes the list.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.UppicDialog);
        builder.setTitle("选择上传图片方式");
        builder.setItems(new String[]{"拍照","图库选择","关闭"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which==0){
                    // Both branches send the same extras. Across the three photo handlers only
                    // ImageTypeHo differs: "0" here, "4" in onbeforeleave and "1" in onChugu.
                    // proid is read from MyHodispatchCaozuoFragment at click time.
                    Intent intent = new Intent(getActivity(), CameraActivity.class);
            intent.putExtra("proid", MyHodispatchCaozuoFragment.GETProNO());
            intent.putExtra("OrderCode", "4");
            intent.putExtra("state", "ho");
            intent.putExtra("TypeCode", "3");
                    intent.putExtra("TypeName", "4");
            intent.putExtra("ImageTypeHo", "0");
                    startActivity(intent);
            // The icon changes as soon as the activity is started, not when it reports back, so it
            // marks a launched capture rather than a finished upload.
            workstep_camerabut4_Iwlitht.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_correct));
                }else if(which==1){

                    Intent intent=new Intent(getActivity(),UpPicActivity.class);
                    intent.putExtra("proid", MyHodispatchCaozuoFragment.GETProNO());
                    intent.putExtra("OrderCode", "4");
                    intent.putExtra("state", "ho");
                    intent.putExtra("TypeCode", "3");
                    intent.putExtra("TypeName", "4");
                    intent.putExtra("ImageTypeHo", "0");
                    startActivity(intent);
                    workstep_camerabut4_Iwlitht.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_correct));
                }
            }
        });
        builder.show();
    }



    @Event(R.id.workstep_camerabut5_beforeleave)
    private void onbeforeleave(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.UppicDialog);
        builder.setTitle("选择上传图片方式");
        builder.setItems(new String[]{"拍照","图库选择","关闭"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which==0){
                    Intent intent = new Intent(getActivity(), CameraActivity.class);
            intent.putExtra("proid", MyHodispatchCaozuoFragment.GETProNO());
            intent.putExtra("OrderCode", "4");
            intent.putExtra("state", "ho");
            intent.putExtra("TypeCode", "3");
                    intent.putExtra("TypeName", "4");
            // "4" is this button's ImageTypeHo, and the remaining extras match onWuLight.
            intent.putExtra("ImageTypeHo", "4");
                    startActivity(intent);
            workstep_camerabut5_beforeleave.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_correct));
                }else if(which==1){
                    Intent intent=new Intent(getActivity(),UpPicActivity.class);
                    intent.putExtra("proid", MyHodispatchCaozuoFragment.GETProNO());
                    intent.putExtra("OrderCode", "4");
                    intent.putExtra("state", "ho");
                    intent.putExtra("TypeCode", "3");
                    intent.putExtra("TypeName", "4");
                    intent.putExtra("ImageTypeHo", "4");
                    startActivity(intent);
                    workstep_camerabut5_beforeleave.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_correct));
                }
            }
        });
        builder.show();
    }

    @Event(R.id.workstep_camerabut1_hyjzcg)
    private void onChugu(View view) {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity(),R.style.UppicDialog);
        builder.setTitle("选择上传图片方式");
        builder.setItems(new String[]{"拍照","图库选择","关闭"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which==0){

                    Intent intent = new Intent(getActivity(), CameraActivity.class);
            intent.putExtra("proid", MyHodispatchCaozuoFragment.GETProNO());
            intent.putExtra("OrderCode", "4");
            intent.putExtra("state", "ho");
            intent.putExtra("TypeCode", "3");
                    intent.putExtra("TypeName", "4");
            // ImageTypeHo "1" identifies this button, and everything else matches the other two
            // photo handlers.
            intent.putExtra("ImageTypeHo", "1");
            startActivity(intent);
            workstep_camerabut1_hyjzcg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_correct));
                }else if(which==1){
                    Intent intent=new Intent(getActivity(),UpPicActivity.class);
                    intent.putExtra("proid", MyHodispatchCaozuoFragment.GETProNO());
                    intent.putExtra("OrderCode", "4");
                    intent.putExtra("state", "ho");
                    intent.putExtra("TypeCode", "3");
                    intent.putExtra("TypeName", "4");
                    intent.putExtra("ImageTypeHo", "1");
                    startActivity(intent);
                    workstep_camerabut1_hyjzcg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_correct));
                }
            }
        });
        builder.show();

    }




    private void subTravel(final String state) {

        // str_Date, from Util.getNowDateTime, is the timestamp the server receives, while
        // sDateTime below only feeds the log line.
        String str_Date = Util.getNowDateTime();   //时间

        Date date=new Date(System.currentTimeMillis());
        // The pattern puts the eight date digits directly before HH:mm:ss with no separator, so
        // 2:05:09 pm on some day is logged as those digits followed by 14:05:09.
        SimpleDateFormat formatter=new SimpleDateFormat("yyyyMMddHH:mm:ss");
        String sDateTime=formatter.format(date);
        Log.i("name","ho_travel_sub: "+sDateTime+"--"+date);

        String url = Constants.APP_IP_Ho + "InsertLogDetails";
        RequestParams requestParams = new RequestParams(url);
        // Constants.USER must already hold a user, because a null USER throws here before any
        // request is built.
        requestParams.addBodyParameter("token", Constants.USER.getToken());
        requestParams.addBodyParameter("str_DispatchCode", MyHodispatchCaozuoFragment.GETDispatchCode());
        requestParams.addBodyParameter("str_Date", str_Date);
        requestParams.addBodyParameter("str_Status", state);
        // This screen always sends reason and remark as empty strings.
        requestParams.addBodyParameter("str_Reason", "");
        requestParams.addBodyParameter("str_Remark", "");
        Log.i("hoooosssstate", "ho_travel_sub: " + Constants.USER.getToken() + "--" + str_Date + "--" + state+"------"+date+"--");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // Only a reply containing "成功" moves on to finishShigong. Any other text is just
                // logged and the flow stops without telling the user.
                if (result.contains("成功")) {
                    finishShigong();
                }
                Log.i("hoooosssstate", "onSuccess: " + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("eeeeeeeeeeec\":\"", "onError:hard " + ex + isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // Uses getActivity() rather than the activity field, so a cancel that arrives
                // after the fragment is detached passes null to the dialog helper.
                Util.showAlterDialog(getActivity(), "网络异常", false);
            }

            @Override
            public void onFinished() {

            }
        });


    }


    /**
     * Sends the token and dispatch code to ConfirmConstruction. Within this class it is called
     * only from a successful subTravel, so a confirmation here always follows a logged status.
     */
    private void finishShigong() {

        String url = Constants.APP_IP_Ho + "ConfirmConstruction";

        RequestParams rp = new RequestParams(url);

        rp.addBodyParameter("token", Constants.USER.getToken());
        rp.addBodyParameter("str_DispatchCode", MyHodispatchCaozuoFragment.GETDispatchCode());

        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Both outcomes use the long-duration dialog with the same flag. Only the message
                // differs: a completion notice, or a retry prompt for any reply without "成功".
                if (result.contains("成功")) {
                    Util.showAlterDialogLongtime(activity, "施工完成", true);
                } else {
                    Util.showAlterDialogLongtime(activity, "网络不好请重试", true);
                }
                Log.i("sssssssssss", "onSuccess: 提交结果 " + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // As in the other callbacks, a failed confirmation is only logged and no dialog is
                // shown.
                Log.i("eeeeeeeeeee", "onError: " + ex + isOnCallback);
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

    public void createAlarm(String message, int hour, int minutes, int sound) {
        Uri ringtoneUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getContext().getPackageName() + "/" + sound);//铃声

        Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM)
                .putExtra(AlarmClock.EXTRA_HOUR, hour)
                .putExtra(AlarmClock.EXTRA_MINUTES, minutes)
                .putExtra(AlarmClock.EXTRA_MESSAGE, message)
                .putExtra(AlarmClock.EXTRA_VIBRATE, true)
                .putExtra(AlarmClock.EXTRA_RINGTONE, ringtoneUri)
                .putExtra(AlarmClock.EXTRA_SKIP_UI, true);
        // If no installed activity handles ACTION_SET_ALARM, startActivity would throw
        // ActivityNotFoundException, so in that case the alarm is skipped silently.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
