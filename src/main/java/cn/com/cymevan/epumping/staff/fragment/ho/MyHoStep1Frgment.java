/*
 * Collects the form values for one construction step of an order and posts them to the server as a
 * one-element JSON array. initData reads the ship number and equipment type from
 * MyHoInfoFragment's static getters, shows them in the header and keeps them for the record. The
 * record also carries the dispatch code from MyHodispatchCaozuoFragment. A tap on the next-step
 * button formats the baffle value, reads the epoxy radio pair and calls toJson, in that order.
 * toJson sends the request only when every listed field has text, and a successful response moves
 * on to MyHoStep3Frgment. Four tap handlers open a photo chooser whose extras differ only in
 * ImageTypeHo and in which tick icon they set.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The xUtils ContentView annotation inflates fg_hostep1, and each ViewInject field is bound to the
 * view with that id, so these fields are null until injection has run.
 */
@ContentView(R.layout.fg_hostep1)
public class MyHoStep1Frgment extends BaseFragment {
    @ViewInject(R.id.workstep_Et_1)
    private EditText SurfaceTemperature;
    @ViewInject(R.id.workstep_Et_2_huyangpihao)
    private EditText EpoxyCode;
    @ViewInject(R.id.workstep_Et_3_ghjh)
    private EditText HardenerCode;
    /**
     * Rebuilt from EquipmentBafflenum on every next-step tap, so it always holds the text as it
     * was at the moment of that submission.
     */
    private String EquipmentBaffle;
    @ViewInject(R.id.workstep_Et_4_hywd)
    private EditText EpoxyTemperature;
    private String EquipmentIsNeedWhether;
    /**
     * Written only by choceAddworm. When neither radio button is checked it keeps its earlier
     * value, which is false before the first choice.
     */
    private boolean EpoxyIsNeedWhether;
    @ViewInject(R.id.workstep_Et_3_sbhysjgd)
    private EditText EquipmentEpoxyHeight;
    private EditText Eqheight;
    private EditText Eqwidth;
    private EditText Eqlong;
    private String hoeqtype;
    private String shipnum;

    /**
     * This view is also the click target of hjpic, so tapping it opens the photo chooser with
     * ImageTypeHo "6" as well as taking typed input.
     */
    @ViewInject(R.id.workstep_Et_1_ho_hjwd)
    private EditText workstep_Et_1_ho_hjwd;
    /**
     * Also the click target of sdpic, so tapping it opens the photo chooser with ImageTypeHo "9".
     */
    @ViewInject(R.id.workstep_Et_1_dangqianshidu)
    private EditText workstep_Et_1_dangqianshidu;
    @ViewInject(R.id.workstep_Et_sbnum)
    private EditText workstep_Et_sbnum;
    @ViewInject(R.id.workstep_Et_1_ho_hjwd_pic)
    private ImageView workstep_Et_1_ho_hjwd_pic;
    @ViewInject(R.id.workstep_Et_1_ho_jbwd_pic)
    private ImageView workstep_Et_1_ho_jbwd_pic;
    @ViewInject(R.id.workstep_Et_1_ho_sbwd_pic)
    private ImageView workstep_Et_1_ho_sbwd_pic;
    @ViewInject(R.id.workstep_Et_1_dangqianshidu_pic)
    private ImageView workstep_Et_1_dangqianshidu_pic;
    @ViewInject(R.id.workstep_Et_dangban)
    private EditText EquipmentBafflenum;
    // 环氧是否加温单选按钮
    @ViewInject(R.id.radioButton_环氧_1)
    private RadioButton group_环氧加温rb_1;
    @ViewInject(R.id.radioButton_环氧_0)
    private RadioButton group_环氧加温rb_0;
    @ViewInject(R.id.ho_Addworm_group)
    private RadioGroup ho_Addworm_group;

    @ViewInject(R.id.workstep_tv_1_no)
    private TextView shipNum;//船号
    @ViewInject(R.id.workstep_tv_2)
    private TextView equType;//施工设备类型

    @Override
    protected void init() {
        title = "常规设备施工步骤二";
        left = true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // The cast throws ClassCastException if the host activity is not a MainFragmentActivity.
        // The builder sets the title text and shows the title bar straight away.
        MainFragmentActivity.Builder mBuilder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        mBuilder.setTitleTxt("常规设备施工步骤二");
        mBuilder.create().show();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

        // The ship number and equipment type are those of the order opened in MyHoInfoFragment,
        // shown in the header and posted with the step.
        shipnum = MyHoInfoFragment.GETShipNum();
        hoeqtype = MyHoInfoFragment.GETEquipmentType();
        Log.i("nnnnnnnn", "initData: "+shipnum);
        // The header views are filled from the values just fetched, so they show null text if
        // MyHoInfoFragment has not stored an order yet.
        shipNum.setText(shipnum);
        equType.setText(hoeqtype);
    }


    @Event(R.id.work_next_step1)
    private void onEventClick(View view) {

        // The baffle value is the typed number with a fixed ",0x0x0" suffix, so "3" becomes
        // "3,0x0x0".
        EquipmentBaffle = EquipmentBafflenum.getText().toString() + ",0x0x0";
        // choceAddworm must run before toJson, because toJson copies EpoxyIsNeedWhether into the
        // record at the moment it builds it.
        choceAddworm();
        toJson();

    }

    /**
     * 单选框判断
     */

    private void choceAddworm() {
        // The non-short-circuit | reads both buttons. If neither is checked, only the toast is
        // shown, and the caller still goes on to toJson with the flag unchanged.
        if (group_环氧加温rb_1.isChecked() | group_环氧加温rb_0.isChecked()) {

            if (group_环氧加温rb_1.isChecked()) {
                EpoxyIsNeedWhether = true;

            } else {
                EpoxyIsNeedWhether = false;
            }
        } else {
            Toast.makeText(getContext(), "请选择环氧是否加温", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 数据打包并提交
     */
    private void toJson() {
        // Pretty printing only adds whitespace. The brackets around the object make the jsonData
        // value a one-element JSON array.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // Every constructor argument is a String, so the order must match HoWorkStepClass1's
        // parameters exactly, since a swapped pair still compiles. The step value is "2", the
        // boolean is turned into "true" or "false" by concatenation, and the "false" and "0"
        // entries are fixed literals.
        String s = "[" + gson.toJson(new HoWorkStepClass1("2", shipnum, hoeqtype,

                SurfaceTemperature.getText().toString(),
                EpoxyCode.getText().toString(),
                HardenerCode.getText().toString(),
                EpoxyTemperature.getText().toString(),
                "false",
                EpoxyIsNeedWhether + "",
                "0",
                "0",
                EquipmentEpoxyHeight.getText().toString(),
                "0",
                MyHodispatchCaozuoFragment.GETDispatchCode(),
                workstep_Et_1_ho_hjwd.getText().toString(),
                workstep_Et_1_dangqianshidu.getText().toString(),
                workstep_Et_sbnum.getText().toString(),
                EquipmentBaffle
        )) + "]";
        Log.i("jjjjjjjjjj", "toJson: " + s);

        // The request goes out as form body fields. token comes from Constants.USER, which must
        // already hold a logged-in user or this line throws NullPointerException.
        String Url = Constants.APP_IP_Ho + "insertConstructionSteps";
        RequestParams params = new RequestParams(Url);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("jsonData", s);

        boolean ss = s.contains("\"\",");
        boolean EpoxyIsNeedWhethers = s.contains("EpoxyIsNeedWhether");
        boolean EquipmentIsNeedWhethers = s.contains("EquipmentIsNeedWhether");
        // dstojs is true when any listed EditText is exactly empty. For example, an empty
        // EpoxyCode blocks the post, while a value of only spaces passes. The baffle number is not
        // in the list, so an empty one is still sent as ",0x0x0".
        boolean dstojs = SurfaceTemperature.getText().toString().equals("") |
                EpoxyCode.getText().toString().equals("") |
                HardenerCode.getText().toString().equals("") |
                EpoxyTemperature.getText().toString().equals("") |
                EquipmentEpoxyHeight.getText().toString().equals("") |
                EquipmentEpoxyHeight.getText().toString().equals("") |
                workstep_Et_1_ho_hjwd.getText().toString().equals("") |
                workstep_Et_1_dangqianshidu.getText().toString().equals("") |
                workstep_Et_sbnum.getText().toString().equals("");
        // The post goes out only when the serialized text contains "EpoxyIsNeedWhether" and dstojs
        // is false. Otherwise the failure toast is shown and no request is made.
        if (!EpoxyIsNeedWhethers | dstojs) {
            Toast.makeText(getContext(), "提交失败! 请检查,是否遗漏!", Toast.LENGTH_SHORT).show();
        } else
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Log.i("sssssssssss", "onSuccess:工步1提交结果 " + s);

                    ((MainFragmentActivity) activity).replaceFragment(new MyHoStep3Frgment(), StackAnimType.LEFT);
                    if (s.contains("提交成功")) {
                        Toast.makeText(getContext(), " 数据提交完成", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // On a failed request only a log line is written, and the user stays on this
                    // screen with no message. A cancelled request instead shows the network error
                    // dialog below.
                    Log.i("hhhhhhh111111111eeeeee", "onError:step1 " + throwable + b);
                }

                @Override
                public void onCancelled(CancelledException e) {
                    Util.showAlterDialog(getActivity(), "网络异常", false);
                }

                @Override
                public void onFinished() {
                }
            });
    }

    /**
     * 上传图片
     */

    @Event(R.id.workstep_Et_1_ho_jbwd)
    private void jbpic(View view) {
        // The list items map to which = 0 (start CameraActivity), 1 (start UpPicActivity) and 2
        // (close, doing nothing). Both screens get the same extras, built from
        // MyHoInfoFragment.GETProNO() and fixed strings.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.UppicDialog);
        builder.setTitle("选择上传图片方式");
        builder.setItems(new String[]{"拍照", "图库选择", "关闭"}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        Intent intent = new Intent(getActivity(), CameraActivity.class);
                        intent.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent.putExtra("OrderCode", "1");
                        intent.putExtra("state", "ho");
                        intent.putExtra("TypeCode", "3");
                        intent.putExtra("TypeName", "4");
                        // ImageTypeHo "8" is the only extra that tells this handler's uploads
                        // apart from those of sbpic ("7"), hjpic ("6") and sdpic ("9").
                        intent.putExtra("ImageTypeHo", "8");
                        startActivity(intent);
                        // The tick icon is set right after startActivity, before the started
                        // screen has done anything. It therefore records that the chooser was
                        // used, not that an upload finished.
                        workstep_Et_1_ho_jbwd_pic.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_correct));
                        break;
                    case 1:
                        Intent intent1 = new Intent(getActivity(), UpPicActivity.class);
                        intent1.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent1.putExtra("OrderCode", "1");
                        intent1.putExtra("state", "ho");
                        intent1.putExtra("TypeCode", "3");
                        intent1.putExtra("TypeName", "4");
                        intent1.putExtra("ImageTypeHo", "8");
                        startActivity(intent1);
                        workstep_Et_1_ho_jbwd_pic.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_correct));
                        break;
                    case 2:
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Same chooser as jbpic, but with ImageTypeHo "7", and it sets the tick on
     * workstep_Et_1_ho_sbwd_pic.
     */
    @Event(R.id.workstep_Et_1_ho_sbwd)
    private void sbpic(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.UppicDialog);
        builder.setTitle("选择上传图片方式");
        builder.setItems(new String[]{"拍照", "图库选择", "关闭"}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        Intent intent = new Intent(getActivity(), CameraActivity.class);
                        intent.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent.putExtra("OrderCode", "1");
                        intent.putExtra("state", "ho");
                        intent.putExtra("TypeCode", "3");
                        intent.putExtra("TypeName", "4");
                        intent.putExtra("ImageTypeHo", "7");
                        startActivity(intent);
                        // As in jbpic, the tick appears as soon as the camera screen is started,
                        // whatever happens there.
                        workstep_Et_1_ho_sbwd_pic.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_correct));
                        break;
                    case 1:
                        Intent intent1 = new Intent(getActivity(), UpPicActivity.class);
                        intent1.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent1.putExtra("OrderCode", "1");
                        intent1.putExtra("state", "ho");
                        intent1.putExtra("TypeCode", "3");
                        intent1.putExtra("TypeName", "4");
                        intent1.putExtra("ImageTypeHo", "7");
                        startActivity(intent1);
                        workstep_Et_1_ho_sbwd_pic.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_correct));
                        break;
                    case 2:
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Bound to the same id as the workstep_Et_1_ho_hjwd EditText, so a tap on that field opens
     * this chooser with ImageTypeHo "6".
     */
    @Event(R.id.workstep_Et_1_ho_hjwd)
    private void hjpic(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.UppicDialog);
        builder.setTitle("选择上传图片方式");
        builder.setItems(new String[]{"拍照", "图库选择", "关闭"}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        Intent intent = new Intent(getActivity(), CameraActivity.class);
                        intent.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent.putExtra("OrderCode", "1");
                        intent.putExtra("state", "ho");
                        intent.putExtra("TypeCode", "3");
                        intent.putExtra("TypeName", "4");
                        intent.putExtra("ImageTypeHo", "6");
                        startActivity(intent);
                        // The tick goes on workstep_Et_1_ho_hjwd_pic as soon as the camera screen
                        // is started.
                        workstep_Et_1_ho_hjwd_pic.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_correct));
                        break;
                    case 1:
                        Intent intent1 = new Intent(getActivity(), UpPicActivity.class);
                        intent1.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent1.putExtra("OrderCode", "1");
                        intent1.putExtra("state", "ho");
                        intent1.putExtra("TypeCode", "3");
                        intent1.putExtra("TypeName", "4");
                        intent1.putExtra("ImageTypeHo", "6");
                        startActivity(intent1);
                        workstep_Et_1_ho_hjwd_pic.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_correct));
                        break;
                    case 2:
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Bound to the same id as the workstep_Et_1_dangqianshidu EditText. It sends ImageTypeHo "9"
     * and ticks workstep_Et_1_dangqianshidu_pic.
     */
    @Event(R.id.workstep_Et_1_dangqianshidu)
    private void sdpic(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.UppicDialog);
        builder.setTitle("选择上传图片方式");
        builder.setItems(new String[]{"拍照", "图库选择", "关闭"}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        Intent intent = new Intent(getActivity(), CameraActivity.class);
                        intent.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent.putExtra("OrderCode", "1");
                        intent.putExtra("state", "ho");
                        intent.putExtra("TypeCode", "3");
                        intent.putExtra("TypeName", "4");
                        intent.putExtra("ImageTypeHo", "9");
                        startActivity(intent);
                        workstep_Et_1_dangqianshidu_pic.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_correct));
                        break;
                    case 1:
                        Intent intent1 = new Intent(getActivity(), UpPicActivity.class);
                        intent1.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent1.putExtra("OrderCode", "1");
                        intent1.putExtra("state", "ho");
                        intent1.putExtra("TypeCode", "3");
                        intent1.putExtra("TypeName", "4");
                        intent1.putExtra("ImageTypeHo", "9");
                        startActivity(intent1);
                        // Choosing the gallery also sets the tick at once, so both branches leave
                        // the icon marked even if the user backs out of the started screen.
                        workstep_Et_1_dangqianshidu_pic.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_correct));
                        break;
                    case 2:
                        break;
                }
            }
        });
        builder.show();
    }

}
