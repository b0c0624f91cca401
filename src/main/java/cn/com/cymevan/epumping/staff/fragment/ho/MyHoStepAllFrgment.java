/*
 * Android fragment for one dispatch's construction-step form: it loads the saved record from the
 * server into text fields, radio pairs and a time field, limits the numeric fields to one decimal
 * while typing, and posts the whole form back as a one-element JSON array. A post happens both
 * when the save button is tapped and on every onPause, and a successful reply triggers a report
 * request to ReportPDF_New, with the save-button path also returning to the previous page. Photo
 * buttons open a choice dialog that launches a capture or picker activity with fixed extras, and
 * isImg, run at data load and on every resume, swaps each button's icon from a server list of
 * per-position flags. choiceRadio must run before toJson, since toJson reads the yes/no strings it
 * stores in fields.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.Class.GsonCase;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.staff.MyHoInfoFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.HODataResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.commonResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.selvenor.ui.wheelView.DatePickerWidget;
import com.selvenor.utils.TimeUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ufo.imageselector.DWImages;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fg_hostepall)
public class MyHoStepAllFrgment extends BaseFragment {

    /**
     * Five yes/no pairs read by choiceRadio and filled by getReportModel; in every pair the button
     * whose name ends in 1 counts as yes and the one ending in 0 as no. The gwyz fields are bound
     * to ids ending in 01 and 11, so their field names and ids differ.
     */
    @ViewInject(R.id.radioButton_bt_0)
    private RadioButton radioButton_bt0;
    @ViewInject(R.id.radioButton_bt1)
    private RadioButton radioButton_bt1;
    @ViewInject(R.id.radioButton_tmj_0)
    private RadioButton radioButton_tmj_0;
    @ViewInject(R.id.radioButton_tmj_1)
    private RadioButton radioButton_tmj_1;
    @ViewInject(R.id.radioButton_gwyz_01)
    private RadioButton radioButton_gwyz_0;
    @ViewInject(R.id.radioButton_gwyz_11)
    private RadioButton radioButton_gwyz_1;
    @ViewInject(R.id.radioButton_环氧_0)
    private RadioButton radioButton_环氧_0;
    @ViewInject(R.id.radioButton_环氧_1)
    private RadioButton radioButton_环氧_1;
    @ViewInject(R.id.radioButton_设备_1)
    private RadioButton radioButton_设备_1;
    @ViewInject(R.id.radioButton_设备_0)
    private RadioButton radioButton_设备_0;

    /**
     * Form inputs. Eleven of these get the one-decimal watcher in controlNumber; the epoxy code,
     * hardener code, height and ratio fields do not. toJson sends those four, plus the field sent
     * as EquipmentQuantity, as typed rather than through floatText.
     */
    @ViewInject(R.id.workstep_hmwtsl)
    private EditText workstep_hmwtsl;
    @ViewInject(R.id.workstep_lscc1)
    private EditText workstep_lscc1;
    @ViewInject(R.id.workstep_lssl1)
    private EditText workstep_lssl1;
    @ViewInject(R.id.workstep_lscc2)
    private EditText workstep_lscc2;
    @ViewInject(R.id.workstep_lssl2)
    private EditText workstep_lssl2;
    @ViewInject(R.id.workstep_Et_sbnum)
    private EditText workstep_Et_sbnum;
    @ViewInject(R.id.workstep_Et_1)
    private EditText workstep_Et_1;
    @ViewInject(R.id.workstep_Et_2_huyangpihao)
    private EditText workstep_Et_2_huyangpihao;
    @ViewInject(R.id.workstep_Et_3_ghjh)
    private EditText workstep_Et_3_ghjh;
    @ViewInject(R.id.workstep_Et_4_hywd)
    private EditText workstep_Et_4_hywd;
    /**
     * Sent as EquipmentEpoxyHeight exactly as typed, with no watcher and no floatText, so '5'
     * stays '5' here while the floatText fields turn it into '5.0'.
     */
    @ViewInject(R.id.workstep_Et_3_sbhysjgd)
    private EditText workstep_Et_3_sbhysjgd;
    @ViewInject(R.id.workstep_Et_1_ho_hjwd)
    private EditText workstep_Et_1_ho_hjwd;
    @ViewInject(R.id.workstep_Et_1_dangqianshidu)
    private EditText workstep_Et_1_dangqianshidu;
    /**
     * Ratio field: typing is turned off in initData, so its text comes only from the onGuhuaji
     * list or from the loaded record.
     */
    @ViewInject(R.id.workstep_Et_1_hyghjpb_last)
    private EditText workstep_Et_1_hyghjpb_last;
    @ViewInject(R.id.workstep_Et_6_hysjyl_last)
    private EditText workstep_Et_6_hysjyl_last;

    /**
     * Pour start time shown as text; pickerWidget2 and getReportModel write it, and toJson posts
     * it without reformatting.
     */
    @ViewInject(R.id.time2)
    private TextView time2;

    /**
     * Photo buttons. Each opens a capture-or-pick dialog on click, and isImg sets its image to
     * icon_correct or icon_camera from one position of the server's list.
     */
    @ViewInject(R.id.workstep_camera_mingpai)
    private ImageView workstep_camera_mingpai;
    @ViewInject(R.id.workstep_camerabut_wywczp)
    private ImageView workstep_camerabut_wywczp;
    @ViewInject(R.id.workstep_camerabut4_Iwlitht)
    private ImageView workstep_camerabut4_Iwlitht;
    @ViewInject(R.id.workstep_camerabut5_beforeleave)
    private ImageView workstep_camerabut5_beforeleave;
    @ViewInject(R.id.workstep_camerabut1_hyjzcg)
    private ImageView workstep_camerabut1_hyjzcg;
    @ViewInject(R.id.workstep3_beforepic)
    private ImageView workstep3_beforepic;
    @ViewInject(R.id.workstep3_afterpic)
    private ImageView workstep3_afterpic;
    @ViewInject(R.id.workstep_Et_1_ho_hjwd_pic)
    private ImageView workstep_Et_1_ho_hjwd_pic;
    @ViewInject(R.id.workstep_Et_1_dangqianshidu_pic)
    private ImageView workstep_Et_1_dangqianshidu_pic;
    @ViewInject(R.id.workstep_Et_1_ho_jbwd_pic)
    private ImageView workstep_Et_1_ho_jbwd_pic;
    @ViewInject(R.id.workstep_Et_1_ho_sbwd_pic)
    private ImageView workstep_Et_1_ho_sbwd_pic;

    /**
     * Built in initView and shown by endTimeClick, so initView has to have run before time2 can be
     * tapped.
     */
    DatePickerWidget pickerWidget2;

    private int dialogCounter;
    /**
     * Hold 'true', 'false' or 'NULL' once choiceRadio has run; both callers of toJson run
     * choiceRadio first, so toJson never reads their initial null.
     */
    private String EpoxyIsNeedWhether,
            ShebeiIsNeedWhether;
    private int mm;
    private int min;
    private static int hoCounter;
    /**
     * Every image path DWImages reports in onActivityResult is appended here; nothing in the class
     * removes entries, so the list grows across results.
     */
    private List<String> imagesurl = new ArrayList<>();
    /**
     * Path of the last image in the most recent DWImages result.
     */
    private String onePath;
    /**
     * Dispatch code read once in initData and posted by getReportModel and isImg; toJson and both
     * report methods call MyHoInfoFragment.GETDispatchCode() again each time instead of using this
     * copy.
     */
    private String myHo1;
    /**
     * Yes/no strings for the other three radio pairs, kept the same way as EpoxyIsNeedWhether.
     */
    private String IsUseAcetone;
    private String IsUseReleaseAgent;
    private String TAG = "lllllllll---";
    private String IsUseHighTemperatureGrease;
    /**
     * Action tag used by onPause; toJson compares the action with the literal 'return', which
     * equals this value, to choose makeHRReport.
     */
    private String flag = "return";
    /**
     * Action tag used by the save button; because it is not 'return', a successful save goes back
     * a page and calls makeHRReport1.
     */
    private String flag1 = "submit";
    private String Source;
    private String ConstructionCode = "";
    private String ImageTypeHO;
    private String ImgStatus;

    /**
     * Sets the BaseFragment title and left fields; the title text is the same one updateTitle puts
     * in the host's title bar.
     */
    @Override
    protected void init() {
        title = "工艺信息";
        left = true;
    }

    /**
     * Casts the host to MainFragmentActivity, so this fragment can only be shown inside that
     * activity, and rebuilds its title bar through the activity's Builder after the base class has
     * updated its own title.
     */
    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("工艺信息");
        builder.create().show();
    }

    /**
     * Requests camera permission before anything else, then builds the date picker seeded with the
     * current time in FORMAT_YYYY_MM_DD_HH; a chosen date goes straight into time2 as the picker's
     * string.
     */
    @Override
    protected void initView() {
        onQrCode();
        // The listener receives the chosen view index and the date string; only the string is
        // used.
        pickerWidget2 = new DatePickerWidget(activity, 5, true, TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD_HH), TimeUtil.FORMAT_YYYY_MM_DD_HH)
                .setOnDateSelectedListener(new DatePickerWidget.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int chooseView, String date) {
                        time2.setText(date);
                    }
                });
    }

    /**
     * myHo1 is read first because getReportModel and isImg both post it. controlNumber comes after
     * the two requests are sent, yet xUtils delivers their responses on the main thread only after
     * this method returns, so the loaded values still pass through the watchers: a stored '12.34'
     * shows as '12.3'.
     */
    @Override
    protected void initData() {
        myHo1 = MyHoInfoFragment.GETDispatchCode();
        Log.i(TAG, "initData: " + myHo1);
        // TYPE_NULL keeps the soft keyboard from editing the ratio, leaving the onGuhuaji list and
        // the loaded record as its only sources.
        workstep_Et_1_hyghjpb_last.setInputType(InputType.TYPE_NULL);

        getReportModel();
        isImg();
        controlNumber();

    }

    /**
     * Attaches one afterTextChanged rule to each numeric field: a leading '00' loses its first
     * character, and after a dot only one digit may stay, extra ones being cut from just past the
     * first decimal. Every delete re-enters the watcher with the shorter text, so a pasted
     * '1.2345' runs '1.245', '1.25', '1.2'. Text without a dot, such as '123', is left alone, and
     * '05' is kept because only a double-zero start is trimmed.
     */
    public void controlNumber() {

        workstep_hmwtsl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //限制最多1位小数
                String s = editable.toString();
                //返回"."字符的下标位置
                int posDot = s.indexOf(".");
                // Returning straight after the delete is enough because the delete fires this
                // method again: '000.55' becomes '00.55', then '0.55', then '0.5'.
                if (s.startsWith("00")) {
                    editable.delete(0, 1);
                    return;
                }
                // No dot means a whole number of any length, which this rule accepts unchanged.
                if (posDot < 0) {
                    return;
                }
                // s.length() - posDot - 1 is the count of characters after the dot. For '3.14' it
                // is 4 - 1 - 1 = 2, so delete(3, 4) removes the '4' and the first decimal at index
                // 2 stays.
                if (s.length() - posDot - 1 > 1) {
                    editable.delete(posDot + 1 + 1, posDot + 1 + 2);
                }
            }
        });

        // workstep_hmwtsl is given a second watcher with the same body; both run on each edit of
        // that field.
        workstep_hmwtsl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //限制最多1位小数
                String s = editable.toString();
                //返回"."字符的下标位置
                int posDot = s.indexOf(".");
                if (s.startsWith("00")) {
                    editable.delete(0, 1);
                    return;
                }
                if (posDot < 0) {
                    return;
                }
                if (s.length() - posDot - 1 > 1) {
                    editable.delete(posDot + 1 + 1, posDot + 1 + 2);
                }
            }
        });

        // Same rule for the field toJson sends as BoltHoleRaceTubeSize.
        workstep_lscc1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //限制最多1位小数
                String s = editable.toString();
                //返回"."字符的下标位置
                int posDot = s.indexOf(".");
                if (s.startsWith("00")) {
                    editable.delete(0, 1);
                    return;
                }
                if (posDot < 0) {
                    return;
                }
                if (s.length() - posDot - 1 > 1) {
                    editable.delete(posDot + 1 + 1, posDot + 1 + 2);
                }
            }
        });

        // Same rule for the field sent as BoltHoleRaceTubeNum; a count typed as '3' still reaches
        // the server as '3.0' through floatText.
        workstep_lssl1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //限制最多1位小数
                String s = editable.toString();
                //返回"."字符的下标位置
                int posDot = s.indexOf(".");
                if (s.startsWith("00")) {
                    editable.delete(0, 1);
                    return;
                }
                if (posDot < 0) {
                    return;
                }
                if (s.length() - posDot - 1 > 1) {
                    editable.delete(posDot + 1 + 1, posDot + 1 + 2);
                }
            }
        });

        // Same rule for the field sent as BoltHoleRaceTubeSizeTwo, the second size and number pair
        // beside lscc1 and lssl1.
        workstep_lscc2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //限制最多1位小数

                String s = editable.toString();
                //返回"."字符的下标位置
                int posDot = s.indexOf(".");
                if (s.startsWith("00")) {
                    editable.delete(0, 1);
                    return;
                }
                if (posDot < 0) {
                    return;
                }
                if (s.length() - posDot - 1 > 1) {
                    editable.delete(posDot + 1 + 1, posDot + 1 + 2);
                }
            }
        });

        // Same rule for the field sent as BoltHoleRaceTubeNumTwo.
        workstep_lssl2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //限制最多1位小数

                String s = editable.toString();
                //返回"."字符的下标位置
                int posDot = s.indexOf(".");
                if (s.startsWith("00")) {
                    editable.delete(0, 1);
                    return;
                }
                if (posDot < 0) {
                    return;
                }
                if (s.length() - posDot - 1 > 1) {
                    editable.delete(posDot + 1 + 1, posDot + 1 + 2);
                }
            }
        });

        // Same rule for the field sent as EquipmentQuantity; unlike the others, toJson posts it
        // without floatText, so '3' goes out as '3' and '3.' as '3.'.
        workstep_Et_sbnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //限制最多1位小数
                String s = editable.toString();
                //返回"."字符的下标位置
                int posDot = s.indexOf(".");
                if (s.startsWith("00")) {
                    editable.delete(0, 1);
                    return;
                }
                if (posDot < 0) {
                    return;
                }
                if (s.length() - posDot - 1 > 1) {
                    editable.delete(posDot + 1 + 1, posDot + 1 + 2);
                }
            }
        });

        // Same rule for the field sent as SurfaceTemperature. Only dots and a leading '00' are
        // checked, so a minus sign passes and '-1.55' becomes '-1.5'.
        workstep_Et_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //限制最多1位小数
                String s = editable.toString();
                //返回"."字符的下标位置
                int posDot = s.indexOf(".");
                if (s.startsWith("00")) {
                    editable.delete(0, 1);
                    return;
                }
                if (posDot < 0) {
                    return;
                }
                if (s.length() - posDot - 1 > 1) {
                    editable.delete(posDot + 1 + 1, posDot + 1 + 2);
                }
            }
        });

        // Same rule for the field sent as EpoxyTemperature.
        workstep_Et_4_hywd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //限制最多1位小数
                String s = editable.toString();
                //返回"."字符的下标位置
                int posDot = s.indexOf(".");
                if (s.startsWith("00")) {
                    editable.delete(0, 1);
                    return;
                }
                if (posDot < 0) {
                    return;
                }
                if (s.length() - posDot - 1 > 1) {
                    editable.delete(posDot + 1 + 1, posDot + 1 + 2);
                }
            }
        });

        // Same rule for the field sent as AmbientTemperature; its photo button is
        // workstep_Et_1_ho_hjwd_pic.
        workstep_Et_1_ho_hjwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //限制最多1位小数
                String s = editable.toString();
                //返回"."字符的下标位置
                int posDot = s.indexOf(".");
                if (s.startsWith("00")) {
                    editable.delete(0, 1);
                    return;
                }
                if (posDot < 0) {
                    return;
                }
                if (s.length() - posDot - 1 > 1) {
                    editable.delete(posDot + 1 + 1, posDot + 1 + 2);
                }
            }
        });

        // Same rule for the field sent as EnvironmentHumidity; nothing caps the value, so '150.5'
        // is accepted as typed.
        workstep_Et_1_dangqianshidu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //限制最多1位小数
                String s = editable.toString();
                //返回"."字符的下标位置
                int posDot = s.indexOf(".");
                if (s.startsWith("00")) {
                    editable.delete(0, 1);
                    return;
                }
                if (posDot < 0) {
                    return;
                }
                if (s.length() - posDot - 1 > 1) {
                    editable.delete(posDot + 1 + 1, posDot + 1 + 2);
                }
            }
        });

        // Same rule for the field sent as EpoxyDosage, the last watcher; the ratio field beside it
        // has none because it cannot be typed into.
        workstep_Et_6_hysjyl_last.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //限制最多1位小数
                String s = editable.toString();
                //返回"."字符的下标位置
                int posDot = s.indexOf(".");
                if (s.startsWith("00")) {
                    editable.delete(0, 1);
                    return;
                }
                if (posDot < 0) {
                    return;
                }
                if (s.length() - posDot - 1 > 1) {
                    editable.delete(posDot + 1 + 1, posDot + 1 + 2);
                }
            }
        });

    }

    /**
     * Re-queries image status on every resume, so coming back from an activity started by a photo
     * dialog refreshes the icons from the server. The matching save happens in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        isImg();
    }

    /**
     * choiceRadio runs first because toJson reads the five yes/no fields it sets; passing flag1
     * ('submit') makes a successful save go back a page.
     */
    @Event(R.id.worksteptoall_save1)
    private void onEventClick(View view) {
        choiceRadio();
        toJson(flag1);
    }

    /**
     * Maps each radio pair into its field through radioCon: bt into IsUseAcetone, tmj into
     * IsUseReleaseAgent, gwyz into IsUseHighTemperatureGrease, then the two remaining pairs into
     * EpoxyIsNeedWhether and ShebeiIsNeedWhether.
     */
    private void choiceRadio() {
        IsUseAcetone = radioCon(radioButton_bt1, radioButton_bt0, IsUseAcetone);
        IsUseReleaseAgent = radioCon(radioButton_tmj_1, radioButton_tmj_0, IsUseReleaseAgent);
        IsUseHighTemperatureGrease = radioCon(radioButton_gwyz_1, radioButton_gwyz_0, IsUseHighTemperatureGrease);
        EpoxyIsNeedWhether = radioCon(radioButton_环氧_1, radioButton_环氧_0, EpoxyIsNeedWhether);
        ShebeiIsNeedWhether = radioCon(radioButton_设备_1, radioButton_设备_0, ShebeiIsNeedWhether);
    }

    /**
     * Offers a fixed list of ratios for the read-only field, using the same UppicDialog style as
     * the photo dialogs.
     */
    @Event(R.id.workstep_Et_1_hyghjpb_last)
    private void onGuhuaji(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.UppicDialog);
        builder.setTitle("选择固化剂配比");
        // The switch below maps by position in this array, so inserting an item shifts every case
        // after it.
        String[] arry = new String[]{"1/4", "1/2", "3/4", "全量减少", "全量", "关闭"};
        builder.setItems(arry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cases 0 to 4 write the same text as their list label, so a ratio chosen here is
                // always one of these five strings.
                switch (i) {
                    case 0:
                        workstep_Et_1_hyghjpb_last.setText("1/4");
                        break;
                    case 1:
                        workstep_Et_1_hyghjpb_last.setText("1/2");
                        break;
                    case 2:
                        workstep_Et_1_hyghjpb_last.setText("3/4");
                        break;
                    case 3:
                        workstep_Et_1_hyghjpb_last.setText("全量减少");
                        break;
                    case 4:
                        workstep_Et_1_hyghjpb_last.setText("全量");
                        break;
                    // Index 5 writes nothing; a list dialog closes on any item tap, so this item
                    // only dismisses it and keeps the current ratio.
                    case 5:

                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Builds one record from every form value, wraps it in a one-element JSON array and posts it
     * with the user token. The action only matters after success: the reply is parsed as GsonCase,
     * state 0 shows its error text as a toast, and state 1 shows a saved dialog, then either
     * requests makeHRReport for 'return' or goes back a page and requests makeHRReport1 for
     * anything else.
     */
    private void toJson(final String action) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // Concatenating with '' means a null dispatch code is sent as the text 'null' rather than
        // left out.
        String str_DispatchCode = "" + MyHoInfoFragment.GETDispatchCode();
        String SpongeBarNumber = "";
        // Blank fields stay "". Filled fields go through Float.parseFloat and back to text, so "5"
        // is sent as "5.0" and "12.3" as "12.3". Text that is not a number, such as a lone "." or
        // "-", is sent as "", like a blank field.
        if (!workstep_hmwtsl.getText().toString().equals("")) {
            SpongeBarNumber = floatText(workstep_hmwtsl.getText().toString());
        }
        String BoltHoleRaceTubeSize = "";
        if (!workstep_lscc1.getText().toString().equals("")) {
            BoltHoleRaceTubeSize = floatText(workstep_lscc1.getText().toString());
        }
        String BoltHoleRaceTubeNum = "";
        if (!workstep_lssl1.getText().toString().equals("")) {
            BoltHoleRaceTubeNum = floatText(workstep_lssl1.getText().toString());
        }

        String BoltHoleRaceTubeSizeTwo = "";
        if (!workstep_lscc2.getText().toString().equals("")) {
            BoltHoleRaceTubeSizeTwo = floatText(workstep_lscc2.getText().toString());
        }
        String BoltHoleRaceTubeNumTwo = "";
        if (!workstep_lssl2.getText().toString().equals("")) {
            BoltHoleRaceTubeNumTwo = floatText(workstep_lssl2.getText().toString());
        }

        // These copies hold what choiceRadio last stored: 'true', 'false' or 'NULL'.
        String IsUseAcetone1 = IsUseAcetone;
        String IsUseReleaseAgent1 = IsUseReleaseAgent;
        String IsUseHighTemperatureGrease1 = IsUseHighTemperatureGrease;
        // Sent as typed with no floatText pass, unlike the fields around it; an empty field stays
        // ''.
        String EquipmentQuantity = "" + workstep_Et_sbnum.getText().toString();
        String SurfaceTemperature = "";
        if (!workstep_Et_1.getText().toString().equals("")) {
            SurfaceTemperature = floatText(workstep_Et_1.getText().toString());
        }
        String EpoxyIsNeedWhether1 = EpoxyIsNeedWhether;
        String EquipmentIsNeedWhether2 = ShebeiIsNeedWhether;
        // Free-text codes, posted exactly as typed, empty included.
        String EpoxyCode = workstep_Et_2_huyangpihao.getText().toString();
        String HardenerCode = workstep_Et_3_ghjh.getText().toString();
        String EpoxyTemperature = "";
        if (!workstep_Et_4_hywd.getText().toString().equals("")) {
            EpoxyTemperature = floatText(workstep_Et_4_hywd.getText().toString());
        }

        String EquipmentEpoxyHeight = "";
        if (!workstep_Et_3_sbhysjgd.getText().toString().equals("")) {
            EquipmentEpoxyHeight = workstep_Et_3_sbhysjgd.getText().toString() + "";
        }

        String AmbientTemperature = "";
        if (!workstep_Et_1_ho_hjwd.getText().toString().equals("")) {
            AmbientTemperature = floatText(workstep_Et_1_ho_hjwd.getText().toString());
        }

        String EnvironmentHumidity = "";
        if (!workstep_Et_1_dangqianshidu.getText().toString().equals("")) {
            EnvironmentHumidity = floatText(workstep_Et_1_dangqianshidu.getText().toString());
        }
        // Either one of the onGuhuaji labels, the loaded value, or ''.
        String EpoxyHardenerRatio = workstep_Et_1_hyghjpb_last.getText().toString();
        String EpoxyDosage = "";
        if (!workstep_Et_6_hysjyl_last.getText().toString().equals("")) {
            EpoxyDosage = floatText(workstep_Et_6_hysjyl_last.getText().toString());
        }

        // Posted in whatever form time2 shows: the picker's string after a pick,
        // FORMAT_YYYY_MM_DD_HH_MM text after a load, or '' when empty.
        String StartPouringTime = "";
        if (!time2.getText().toString().equals("")) {
            StartPouringTime = time2.getText().toString();
        }


        // Twenty-two values are passed by position; swapping two String arguments still compiles,
        // so this order has to follow HoWorkStepClass2's constructor, not the order of the form on
        // screen.
        HoWorkStepClass2 step = new HoWorkStepClass2(
                str_DispatchCode,
                SpongeBarNumber,
                BoltHoleRaceTubeSize,
                BoltHoleRaceTubeNum,
                BoltHoleRaceTubeSizeTwo,
                BoltHoleRaceTubeNumTwo,
                IsUseAcetone1,
                IsUseReleaseAgent1,
                IsUseHighTemperatureGrease1,
                EquipmentQuantity,
                SurfaceTemperature,
                EpoxyIsNeedWhether1,
                EquipmentIsNeedWhether2,
                EpoxyCode,
                HardenerCode,
                EpoxyTemperature,
                EquipmentEpoxyHeight,
                AmbientTemperature,
                EnvironmentHumidity,
                EpoxyHardenerRatio,
                EpoxyDosage,
                StartPouringTime
        );
        Log.i(TAG, "toJson: " + IsUseAcetone + "  " + IsUseReleaseAgent + "  " + IsUseHighTemperatureGrease + "  " + EpoxyIsNeedWhether + "ShebeiIsNeedWhether" + ShebeiIsNeedWhether);
        // Pretty printing adds line breaks to the payload; the brackets make it a one-element JSON
        // array around the single record.
        String str_json = "[" + gson.toJson(step) + "]";
        Log.i("jjjjjjjjjj", "toJson2: " + str_json);

        // The record goes as form body fields token and jsonData; the token comes from
        // Constants.USER, which has to be set before this runs.
        String url = Constants.APP_IP_Ho + "insertConstructionSteps_new";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("jsonData", str_json);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "onSuccess: " + result);
                Gson gson = new Gson();
                // A reply that is not JSON matching GsonCase makes fromJson throw inside this
                // callback; for state 0 the server's message is read from getErrMsg.
                GsonCase gsonCase = gson.fromJson(result, GsonCase.class);
                if (gsonCase.getState() == 0) {
                    Toast.makeText(activity, "" + gsonCase.getErrMsg(), Toast.LENGTH_SHORT).show();
                } else if (gsonCase.getState() == 1) {
                    // Shown on both branches below; a state other than 0 or 1 ends with no message
                    // at all.
                    Util.showAlterDialog(mContext, "工艺数据已保存", true);
                    // Only onPause passes 'return'; the save button's 'submit' takes the else
                    // branch.
                    if (action.equals("return")) {
                        makeHRReport("HR", "0", activity);
                    } else {
                        ((MainFragmentActivity) activity).prePage();
                        // The report is requested after prePage; makeHRReport1 reads the dispatch
                        // code statically and uses the passed activity only for its cancel dialog.
                        makeHRReport1("HR", "0", activity);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed post is only logged; the network dialog comes from onCancelled, which
                // xUtils calls when the request is cancelled.
                Log.i("hhhhhhheeeeee", "onError: " + ex + isOnCallback);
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
     * Normalises a number through float. Float.toString uses exponent form from 10^7 up, so
     * '12345678' is posted as '1.2345678E7'; more digits than a float holds are rounded, so
     * '16777217' becomes '1.6777216E7'; '1e40' is past the float range and becomes 'Infinity';
     * parseFloat ignores surrounding spaces, so ' 7' becomes '7.0'.
     */
    private String floatText(String text) {
        try {
            return Float.parseFloat(text) + "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Turns a radio pair into text: 'true' when the yes button is checked, 'false' when only no
     * is, 'NULL' when neither is. If both were checked, yes wins. The src argument plays no part
     * in the result, so the previous value of the field is always replaced.
     */
    private String radioCon(RadioButton yes, RadioButton no, String src) {
        if (yes.isChecked() | no.isChecked()) {
            if (yes.isChecked()) {
                return "true";
            }
            return "false";
        }
        return "NULL";
    }

    /**
     * Requests CAMERA with request code 0X03 (3) only when it is not yet granted. The request is
     * asynchronous, so initView goes on to build the picker without waiting for the user's answer.
     */
    private void onQrCode() {
        //android 6.0 以上动态权限的申请
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 0X03);
        }
    }

    /**
     * Hands every result to both DWImages parsers with its request code. The image callback logs
     * each path and its file size, appends it to imagesurl and leaves onePath at the last one; the
     * crop callback only logs the cropped path and size.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult:--> data: " + data);
        Log.d(TAG, "onActivityResult:--> requestCode: " + requestCode);

        //获取图片
        DWImages.parserResult(requestCode, data, new DWImages.GetImagesCallback() {
            @Override
            public void onResult(List<String> images) {
                Log.d(TAG, "onResult:--> : images: " + images.size());
                // The toast appears once per parsed result, not once per image.
                Toast.makeText(activity, "拍照啦", Toast.LENGTH_SHORT).show();
                for (int i = 0; i < images.size(); i++) {
                    Log.d(TAG, "onResult:--> images: " + images.get(i));
                    Log.d(TAG, "onResult:--> size: " + new File(images.get(i)).length());
                    onePath = images.get(i);
                    imagesurl.add(images.get(i));
                    Log.i(TAG, "onResult: " + onePath);
                }
            }
        });

        //获取裁剪之后的图片路径
        DWImages.parserCropResult(requestCode, data, new DWImages.CropImageCallback() {
            @Override
            public void onResult(String cropImagePath) {
                Log.d(TAG, "onResult:--> Crop path: " + cropImagePath);
                Log.d(TAG, "onResult:--> Crop size: " + new File(cropImagePath).length());
            }
        });
    }

    /**
     * Decodes the file at a filesystem path into a Bitmap. A missing file is logged and gives
     * null; BitmapFactory.decodeStream also returns null for data it cannot decode. The finally
     * block closes the stream on both paths, and a failure to close is only logged.
     */
    public Bitmap getBitmapByUrl(String url) {
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(url);
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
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

    /**
     * Photo dialog for workstep_camera_mingpai. Item 0 starts CameraActivity and item 1
     * UpPicActivity with the same six extras, and item 2 only closes. proid comes from
     * MyHoInfoFragment.GETProNO(), state, TypeCode and TypeName are fixed, and the OrderCode and
     * ImageTypeHo pair is the only thing that differs between the numbered photo dialogs.
     */
    @Event(R.id.workstep_camera_mingpai)
    private void mingpic(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.UppicDialog);
        builder.setTitle("选择上传图片方式");
        String[] arry = new String[]{"拍照", "图库选择", "关闭"};
        builder.setItems(arry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        Intent intent = new Intent(getActivity(), CameraActivity.class);
                        intent.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent.putExtra("OrderCode", "1");
                        intent.putExtra("state", "ho");
                        intent.putExtra("TypeCode", "3");
                        intent.putExtra("TypeName", "4");
                        // ImageTypeHo '12' equals the list position isImg reads for this button's
                        // icon. Every numbered photo dialog keeps that match, so a new photo type
                        // needs the value here and the index in isImg changed together.
                        intent.putExtra("ImageTypeHo", "12");
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent2 = new Intent(getActivity(), UpPicActivity.class);
                        intent2.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent2.putExtra("OrderCode", "1");
                        intent2.putExtra("state", "ho");
                        intent2.putExtra("TypeCode", "3");
                        intent2.putExtra("TypeName", "4");
                        intent2.putExtra("ImageTypeHo", "12");
                        startActivity(intent2);
                        break;
                    case 2:

                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Same dialog for workstep_Et_1_ho_jbwd_pic with OrderCode '1' and ImageTypeHo '8', the
     * position isImg reads for this icon.
     */
    @Event(R.id.workstep_Et_1_ho_jbwd_pic)
    private void jbpic(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.UppicDialog);
        builder.setTitle("选择上传图片方式");
        String[] arry = new String[]{"拍照", "图库选择", "关闭"};
        builder.setItems(arry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        Intent intent = new Intent(getActivity(), CameraActivity.class);
                        intent.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent.putExtra("OrderCode", "1");
                        intent.putExtra("state", "ho");
                        intent.putExtra("TypeCode", "3");
                        intent.putExtra("TypeName", "4");
                        intent.putExtra("ImageTypeHo", "8");
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent2 = new Intent(getActivity(), UpPicActivity.class);
                        intent2.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent2.putExtra("OrderCode", "1");
                        intent2.putExtra("state", "ho");
                        intent2.putExtra("TypeCode", "3");
                        intent2.putExtra("TypeName", "4");
                        intent2.putExtra("ImageTypeHo", "8");
                        startActivity(intent2);
                        break;
                    case 2:

                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Same dialog for workstep_Et_1_ho_sbwd_pic with OrderCode '1' and ImageTypeHo '7', position 7
     * in isImg.
     */
    @Event(R.id.workstep_Et_1_ho_sbwd_pic)
    private void sbpic(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.UppicDialog);
        builder.setTitle("选择上传图片方式");
        String[] arry = new String[]{"拍照", "图库选择", "关闭"};
        builder.setItems(arry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        Intent intent = new Intent(getActivity(), CameraActivity.class);
                        intent.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent.putExtra("OrderCode", "1");
                        intent.putExtra("state", "ho");
                        intent.putExtra("TypeCode", "3");
                        intent.putExtra("TypeName", "4");
                        intent.putExtra("ImageTypeHo", "7");
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent2 = new Intent(getActivity(), UpPicActivity.class);
                        intent2.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent2.putExtra("OrderCode", "1");
                        intent2.putExtra("state", "ho");
                        intent2.putExtra("TypeCode", "3");
                        intent2.putExtra("TypeName", "4");
                        intent2.putExtra("ImageTypeHo", "7");
                        startActivity(intent2);
                        break;
                    case 2:

                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Same dialog for workstep_Et_1_ho_hjwd_pic, beside the AmbientTemperature input, with
     * OrderCode '1' and ImageTypeHo '6'.
     */
    @Event(R.id.workstep_Et_1_ho_hjwd_pic)
    private void hjpic(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.UppicDialog);
        builder.setTitle("选择上传图片方式");
        String[] arry = new String[]{"拍照", "图库选择", "关闭"};
        builder.setItems(arry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        Intent intent = new Intent(getActivity(), CameraActivity.class);
                        intent.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent.putExtra("OrderCode", "1");
                        intent.putExtra("state", "ho");
                        intent.putExtra("TypeCode", "3");
                        intent.putExtra("TypeName", "4");
                        intent.putExtra("ImageTypeHo", "6");
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent2 = new Intent(getActivity(), UpPicActivity.class);
                        intent2.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent2.putExtra("OrderCode", "1");
                        intent2.putExtra("state", "ho");
                        intent2.putExtra("TypeCode", "3");
                        intent2.putExtra("TypeName", "4");
                        intent2.putExtra("ImageTypeHo", "6");
                        startActivity(intent2);
                        break;
                    case 2:
                        break;
                }
            }
        });

        builder.show();

    }

    /**
     * Same dialog for workstep_Et_1_dangqianshidu_pic, beside the EnvironmentHumidity input, with
     * OrderCode '1' and ImageTypeHo '9'.
     */
    @Event(R.id.workstep_Et_1_dangqianshidu_pic)
    private void sdpic(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.UppicDialog);
        builder.setTitle("选择上传图片方式");
        String[] arry = new String[]{"拍照", "图库选择", "关闭"};
        builder.setItems(arry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        Intent intent = new Intent(getActivity(), CameraActivity.class);
                        intent.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent.putExtra("OrderCode", "1");
                        intent.putExtra("state", "ho");
                        intent.putExtra("TypeCode", "3");
                        intent.putExtra("TypeName", "4");
                        intent.putExtra("ImageTypeHo", "9");
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent2 = new Intent(getActivity(), UpPicActivity.class);
                        intent2.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent2.putExtra("OrderCode", "1");
                        intent2.putExtra("state", "ho");
                        intent2.putExtra("TypeCode", "3");
                        intent2.putExtra("TypeName", "4");
                        intent2.putExtra("ImageTypeHo", "9");
                        startActivity(intent2);
                        break;
                    case 2:
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Same dialog for workstep3_beforepic with OrderCode '3', shared with afterpicClick, and
     * ImageTypeHo '10'.
     */
    @Event(R.id.workstep3_beforepic)
    private void beforepicClick(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.UppicDialog);
        builder.setTitle("选择上传图片方式");
        String[] arry = new String[]{"拍照", "图库选择", "关闭"};
        builder.setItems(arry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        Intent intent = new Intent(getActivity(), CameraActivity.class);
                        intent.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent.putExtra("OrderCode", "3");
                        intent.putExtra("state", "ho");
                        intent.putExtra("TypeCode", "3");
                        intent.putExtra("TypeName", "4");
                        intent.putExtra("ImageTypeHo", "10");
                        startActivity(intent);
                        break;
                    case 1:

                        Intent intent2 = new Intent(getActivity(), UpPicActivity.class);
                        intent2.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent2.putExtra("OrderCode", "3");
                        intent2.putExtra("state", "ho");
                        intent2.putExtra("TypeCode", "3");
                        intent2.putExtra("TypeName", "4");
                        intent2.putExtra("ImageTypeHo", "10");
                        startActivity(intent2);
                        break;
                    case 2:
                        break;
                }
            }
        });
        builder.show();

    }

    /**
     * Same dialog for workstep3_afterpic with OrderCode '3' and ImageTypeHo '11'; that value is
     * its only difference from beforepicClick.
     */
    @Event(R.id.workstep3_afterpic)
    private void afterpicClick(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.UppicDialog);
        builder.setTitle("选择上传图片方式");
        String[] arry = new String[]{"拍照", "图库选择", "关闭"};
        builder.setItems(arry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        Intent intent = new Intent(getActivity(), CameraActivity.class);
                        intent.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent.putExtra("OrderCode", "3");
                        intent.putExtra("state", "ho");
                        intent.putExtra("TypeCode", "3");
                        intent.putExtra("TypeName", "4");
                        intent.putExtra("ImageTypeHo", "11");
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent2 = new Intent(getActivity(), UpPicActivity.class);
                        intent2.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent2.putExtra("OrderCode", "3");
                        intent2.putExtra("state", "ho");
                        intent2.putExtra("TypeCode", "3");
                        intent2.putExtra("TypeName", "4");
                        intent2.putExtra("ImageTypeHo", "11");
                        startActivity(intent2);
                        break;
                    case 2:
                        break;
                }
            }
        });
        builder.show();

    }

    /**
     * Same dialog for workstep_camerabut4_Iwlitht with OrderCode '4' and ImageTypeHo '0', position
     * 0 in isImg.
     */
    @Event(R.id.workstep_camerabut4_Iwlitht)
    private void onWuLight(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.UppicDialog);
        builder.setTitle("选择上传图片方式");
        String[] arry = new String[]{"拍照", "图库选择", "关闭"};
        builder.setItems(arry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        Intent intent = new Intent(getActivity(), CameraActivity.class);
                        intent.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent.putExtra("OrderCode", "4");
                        intent.putExtra("state", "ho");
                        intent.putExtra("TypeCode", "3");
                        intent.putExtra("TypeName", "4");
                        intent.putExtra("ImageTypeHo", "0");
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent2 = new Intent(getActivity(), UpPicActivity.class);
                        intent2.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent2.putExtra("OrderCode", "4");
                        intent2.putExtra("state", "ho");
                        intent2.putExtra("TypeCode", "3");
                        intent2.putExtra("TypeName", "4");
                        intent2.putExtra("ImageTypeHo", "0");
                        startActivity(intent2);
                        break;
                    case 2:
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Opens the picker built in initView; its listener, not this method, writes time2.
     */
    @Event(R.id.time2)
    private void endTimeClick(View view) {
        pickerWidget2.show();
    }

    /**
     * Same dialog for workstep_camerabut5_beforeleave with OrderCode '4' and ImageTypeHo '4',
     * position 4 in isImg.
     */
    @Event(R.id.workstep_camerabut5_beforeleave)
    private void onbeforeleave(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.UppicDialog);
        builder.setTitle("选择上传图片方式");
        String[] arry = new String[]{"拍照", "图库选择", "关闭"};
        builder.setItems(arry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        Intent intent = new Intent(getActivity(), CameraActivity.class);
                        intent.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent.putExtra("OrderCode", "4");
                        intent.putExtra("state", "ho");
                        intent.putExtra("TypeCode", "3");
                        intent.putExtra("TypeName", "4");
                        intent.putExtra("ImageTypeHo", "4");
                        startActivity(intent);

                        break;
                    case 1:
                        Intent intent2 = new Intent(getActivity(), UpPicActivity.class);
                        intent2.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent2.putExtra("OrderCode", "4");
                        intent2.putExtra("state", "ho");
                        intent2.putExtra("TypeCode", "3");
                        intent2.putExtra("TypeName", "4");
                        intent2.putExtra("ImageTypeHo", "4");
                        startActivity(intent2);

                        break;
                    case 2:
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Same dialog for workstep_camerabut1_hyjzcg with OrderCode '4' and ImageTypeHo '1', position
     * 1 in isImg.
     */
    @Event(R.id.workstep_camerabut1_hyjzcg)
    private void onChugu(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.UppicDialog);
        builder.setTitle("选择上传图片方式");
        String[] arry = new String[]{"拍照", "图库选择", "关闭"};
        builder.setItems(arry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        Intent intent = new Intent(getActivity(), CameraActivity.class);
                        intent.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent.putExtra("OrderCode", "4");
                        intent.putExtra("state", "ho");
                        intent.putExtra("TypeCode", "3");
                        intent.putExtra("TypeName", "4");
                        intent.putExtra("ImageTypeHo", "1");
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent2 = new Intent(getActivity(), UpPicActivity.class);
                        intent2.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent2.putExtra("OrderCode", "4");
                        intent2.putExtra("state", "ho");
                        intent2.putExtra("TypeCode", "3");
                        intent2.putExtra("TypeName", "4");
                        intent2.putExtra("ImageTypeHo", "1");
                        startActivity(intent2);
                        break;
                    case 2:
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Differs from the other photo dialogs: item 0, with its own label, opens HoWyPicActivity with
     * no extras at all, and item 1 opens UpWypicActivity with ImageTypeHo 'howytuku' instead of a
     * number. Its icon follows position 13 of isImg's list.
     */
    @Event(R.id.workstep_camerabut_wywczp)
    private void onWeiyanFinsh(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.UppicDialog);
        builder.setTitle("选择上传图片方式");
        final String[] arry = new String[]{"联网拍照", "图库选择", "关闭"};
        builder.setItems(arry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        startActivity(new Intent(getActivity(), HoWyPicActivity.class));
                        break;
                    case 1:
                        Intent intent2 = new Intent(getActivity(), UpWypicActivity.class);
                        intent2.putExtra("proid", MyHoInfoFragment.GETProNO());
                        intent2.putExtra("OrderCode", "1");
                        intent2.putExtra("state", "ho");
                        intent2.putExtra("TypeCode", "3");
                        intent2.putExtra("TypeName", "4");
                        intent2.putExtra("ImageTypeHo", "howytuku");
                        startActivity(intent2);
                        break;
                    case 2:
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Every pause saves the form with the 'return' tag, including the pauses caused by starting
     * the photo and picker activities, so typed values are posted before the user leaves the
     * screen. On a state 1 reply toJson then requests makeHRReport, and the saved dialog is shown
     * each time.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause: ");
        choiceRadio();
        toJson(flag);
    }

    /**
     * 获取已保存的工艺数据并回填到表单
     */
    private void getReportModel() {
        // Posts myHo1 as str_DisPatchCode and copies each field of value.ConstructionStepsModel
        // into its input, a null field becoming ''. The form is overwritten when the reply
        // arrives, including anything typed before then.
        String url = Constants.APP_IP_Ho + "getReportModel";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("str_DisPatchCode", myHo1);
        x.http().post(params, new HttpResponseCallback<HODataResponse>(mContext) {
            @Override
            public void onResponse(HODataResponse result) {
                // Each setText fires the controlNumber watchers, so a stored '7.25' appears as
                // '7.2' and would be posted that way on the next save.
                workstep_hmwtsl.setText(result.value.ConstructionStepsModel.SpongeBarNumber == null ? "" : result.value.ConstructionStepsModel.SpongeBarNumber);
                workstep_lscc1.setText(result.value.ConstructionStepsModel.BoltHoleRaceTubeSize == null ? "" : result.value.ConstructionStepsModel.BoltHoleRaceTubeSize);
                workstep_lssl1.setText(result.value.ConstructionStepsModel.BoltHoleRaceTubeNum == null ? "" : result.value.ConstructionStepsModel.BoltHoleRaceTubeNum);
                workstep_lscc2.setText(result.value.ConstructionStepsModel.BoltHoleRaceTubeSizeTwo == null ? "" : result.value.ConstructionStepsModel.BoltHoleRaceTubeSizeTwo);
                workstep_lssl2.setText(result.value.ConstructionStepsModel.BoltHoleRaceTubeNumTwo == null ? "" : result.value.ConstructionStepsModel.BoltHoleRaceTubeNumTwo);
                workstep_Et_sbnum.setText(result.value.ConstructionStepsModel.EquipmentQuantity == null ? "" : result.value.ConstructionStepsModel.EquipmentQuantity);
                workstep_Et_1.setText(result.value.ConstructionStepsModel.SurfaceTemperature == null ? "" : result.value.ConstructionStepsModel.SurfaceTemperature);
                workstep_Et_2_huyangpihao.setText(result.value.ConstructionStepsModel.EpoxyCode == null ? "" : result.value.ConstructionStepsModel.EpoxyCode);
                workstep_Et_3_ghjh.setText(result.value.ConstructionStepsModel.HardenerCode == null ? "" : result.value.ConstructionStepsModel.HardenerCode);
                workstep_Et_4_hywd.setText(result.value.ConstructionStepsModel.EpoxyTemperature == null ? "" : result.value.ConstructionStepsModel.EpoxyTemperature);
                workstep_Et_3_sbhysjgd.setText(result.value.ConstructionStepsModel.EquipmentEpoxyHeight == null ? "" : result.value.ConstructionStepsModel.EquipmentEpoxyHeight + "");
                workstep_Et_1_ho_hjwd.setText(result.value.ConstructionStepsModel.AmbientTemperature == null ? "" : result.value.ConstructionStepsModel.AmbientTemperature);
                workstep_Et_1_dangqianshidu.setText(result.value.ConstructionStepsModel.EnvironmentHumidity == null ? "" : result.value.ConstructionStepsModel.EnvironmentHumidity);
                workstep_Et_1_hyghjpb_last.setText(result.value.ConstructionStepsModel.EpoxyHardenerRatio == null ? "" : result.value.ConstructionStepsModel.EpoxyHardenerRatio);
                workstep_Et_6_hysjyl_last.setText(result.value.ConstructionStepsModel.EpoxyDosage == null ? "" : result.value.ConstructionStepsModel.EpoxyDosage);
                // The stored time comes in FORMAT_YYYY_MM_DD_T_HH_MM_ss_SSS and is shown in
                // FORMAT_YYYY_MM_DD_HH_MM, which is also the form toJson later posts back.
                time2.setText(result.value.ConstructionStepsModel.StartPouringTime == null ? "" : TimeUtil.formatInterTransformation(result.value.ConstructionStepsModel.StartPouringTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_ss_SSS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM));

                Log.i(TAG, "StartPouringTime: " + result.value.ConstructionStepsModel.StartPouringTime);

                // Only the exact strings 'true' and 'false' change a pair. 'NULL', as choiceRadio
                // sends for an unanswered pair, or any other text leaves both buttons unchanged,
                // so an unanswered pair reloads unanswered. The same pattern repeats for the four
                // pairs below.
                if (result.value.ConstructionStepsModel.IsUseAcetone != null) {
                    if (result.value.ConstructionStepsModel.IsUseAcetone.equals("true")) {
                        radioButton_bt1.setChecked(true);
                        radioButton_bt0.setChecked(false);
                    }
                    if (result.value.ConstructionStepsModel.IsUseAcetone.equals("false")) {
                        radioButton_bt1.setChecked(false);
                        radioButton_bt0.setChecked(true);
                    }
                }
                Log.i(TAG, "onResponse1111111111111: " + result.value.ConstructionStepsModel.IsUseReleaseAgent);
                if (result.value.ConstructionStepsModel.IsUseReleaseAgent != null) {
                    if (result.value.ConstructionStepsModel.IsUseReleaseAgent.equals("true")) {
                        radioButton_tmj_1.setChecked(true);
                        radioButton_tmj_0.setChecked(false);
                    }
                    if (result.value.ConstructionStepsModel.IsUseReleaseAgent.equals("false")) {
                        radioButton_tmj_1.setChecked(false);
                        radioButton_tmj_0.setChecked(true);
                    }
                }
                Log.i(TAG, "onResponse1111111111111: " + result.value.ConstructionStepsModel.IsUseHighTemperatureGrease);
                if (result.value.ConstructionStepsModel.IsUseHighTemperatureGrease != null) {
                    if (result.value.ConstructionStepsModel.IsUseHighTemperatureGrease.equals("true")) {
                        radioButton_gwyz_1.setChecked(true);
                        radioButton_gwyz_0.setChecked(false);
                    }
                    if (result.value.ConstructionStepsModel.IsUseHighTemperatureGrease.equals("false")) {
                        radioButton_gwyz_1.setChecked(false);
                        radioButton_gwyz_0.setChecked(true);
                    }
                }
                Log.i(TAG, "onResponse1111111111111: " + result.value.ConstructionStepsModel.EpoxyIsNeedWhether);
                if (result.value.ConstructionStepsModel.EpoxyIsNeedWhether != null) {
                    if (result.value.ConstructionStepsModel.EpoxyIsNeedWhether.equals("true")) {
                        radioButton_环氧_1.setChecked(true);
                        radioButton_环氧_0.setChecked(false);
                    }
                    if (result.value.ConstructionStepsModel.EpoxyIsNeedWhether.equals("false")) {
                        radioButton_环氧_1.setChecked(false);
                        radioButton_环氧_0.setChecked(true);
                    }
                }

                // This pair is loaded from EquipmentIsNeedWhether and saved from the
                // ShebeiIsNeedWhether field.
                Log.i(TAG, "onResponse1111111111111: " + result.value.ConstructionStepsModel.EquipmentIsNeedWhether);
                if (result.value.ConstructionStepsModel.EquipmentIsNeedWhether != null) {
                    if (result.value.ConstructionStepsModel.EquipmentIsNeedWhether.equals("true")) {
                        radioButton_设备_1.setChecked(true);
                        radioButton_设备_0.setChecked(false);
                    }
                    if (result.value.ConstructionStepsModel.EquipmentIsNeedWhether.equals("false")) {
                        radioButton_设备_1.setChecked(false);
                        radioButton_设备_0.setChecked(true);
                    }
                }

            }
        });
    }

    /**
     * Asks the isImg endpoint under Constants.APP_IP_Ho1, a different base constant from the other
     * calls, for a list of flags for myHo1, and sets each photo button to icon_correct where its
     * position holds 'true' and to icon_camera otherwise. An empty list changes no icon. Positions
     * 0, 1, 4 and 6 to 13 are read, so a non-empty list must hold at least 14 entries; positions
     * 2, 3 and 5 drive nothing here.
     */
    private void isImg() {
        String url = Constants.APP_IP_Ho1+"isImg";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("DispatchCode", myHo1);
        x.http().post(params, new HttpResponseCallback<commonResponse>(activity,showLoading()) {
            @Override
            public void onResponse(commonResponse response) {

                // The comparisons below are exact, so 'True' or '1' shows the camera icon.
                if (!response.value.isEmpty()){
                    Log.i(TAG, "onResponse--isImg: " + response.value.get(0));
                    if (response.value.get(0).equals("true")){
                        workstep_camerabut4_Iwlitht.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_correct));
                    }else {
                        workstep_camerabut4_Iwlitht.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_camera));
                    }

                    if (response.value.get(1).equals("true")){
                        workstep_camerabut1_hyjzcg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_correct));
                    }else {
                        workstep_camerabut1_hyjzcg.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_camera));
                    }

                    if (response.value.get(4).equals("true")){
                        workstep_camerabut5_beforeleave.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_correct));
                    }else {
                        workstep_camerabut5_beforeleave.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_camera));
                    }

                    if (response.value.get(6).equals("true")){
                        workstep_Et_1_ho_hjwd_pic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_correct));
                    }else {
                        workstep_Et_1_ho_hjwd_pic.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_camera));
                    }

                    if (response.value.get(7).equals("true")){
                        workstep_Et_1_ho_sbwd_pic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_correct));
                    }else {
                        workstep_Et_1_ho_sbwd_pic.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_camera));
                    }

                    if (response.value.get(8).equals("true")){
                        workstep_Et_1_ho_jbwd_pic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_correct));
                    }else {
                        workstep_Et_1_ho_jbwd_pic.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_camera));
                    }

                    if (response.value.get(9).equals("true")){
                        workstep_Et_1_dangqianshidu_pic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_correct));
                    }else {
                        workstep_Et_1_dangqianshidu_pic.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_camera));
                    }

                    if (response.value.get(10).equals("true")){
                        workstep3_beforepic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_correct));
                    }else {
                        workstep3_beforepic.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_camera));
                    }

                    if (response.value.get(11).equals("true")){
                        workstep3_afterpic.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_correct));
                    }else {
                        workstep3_afterpic.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_camera));
                    }

                    // Position 12 matches the ImageTypeHo '12' sent by mingpic.
                    if (response.value.get(12).equals("true")){
                        workstep_camera_mingpai.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_correct));
                    }else {
                        workstep_camera_mingpai.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_camera));
                    }

                    // Position 13 belongs to onWeiyanFinsh, which sends no numbered ImageTypeHo.
                    if (response.value.get(13).equals("true")){
                        workstep_camerabut_wywczp.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_correct));
                    }else {
                        workstep_camerabut_wywczp.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_camera));
                    }
                }
            }
        });
    }


    /**
     * 请求服务端生成HR报告
     */
    public void makeHRReport(final String reportType, String type, final Context context) {
        // Asks ReportPDF_New to build a report for the current dispatch code with the given
        // reportType and type; toJson calls it with 'HR', '0' and the activity. On success the
        // reply is logged and parsed into GsonCase and nothing else changes; the context is used
        // only by the cancel dialog.
        String url = Constants.APP_IP_Ho + "ReportPDF_New";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("str_DisPatchCode", MyHoInfoFragment.GETDispatchCode());
        params.addBodyParameter("type", type);
        params.addBodyParameter("reportType", reportType);
        Log.i("MyHohardpostlog", "onSuccess: " + MyHoInfoFragment.GETDispatchCode() + "--" + type + "--" + reportType);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("MyHohardpostlog", "onSuccess: " + result);
                Gson gson = new Gson();
                GsonCase gc = gson.fromJson(result, GsonCase.class);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {
                Util.showAlterDialog(context, "网络异常", false);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Posts the same three fields to the same endpoint as makeHRReport and handles the reply the
     * same way; toJson uses this copy on the save-button path, after prePage.
     */
    public void makeHRReport1(final String reportType, String type, final Context context) {
        String url = Constants.APP_IP_Ho + "ReportPDF_New";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("str_DisPatchCode", MyHoInfoFragment.GETDispatchCode());
        params.addBodyParameter("type", type);
        params.addBodyParameter("reportType", reportType);
        Log.i("MyHohardpostlog", "onSuccess: " + MyHoInfoFragment.GETDispatchCode() + "--" + type + "--" + reportType);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("MyHohardpostlog", "onSuccess: " + result);
                Gson gson = new Gson();
                GsonCase gc = gson.fromJson(result, GsonCase.class);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {
                Util.showAlterDialog(context, "网络异常", false);
            }

            @Override
            public void onFinished() {

            }
        });
    }

}
