/*
 * A form screen for adding or editing one roll record of a project, driven by the "proCode",
 * "operation" and, in edit mode, "PaiId" arguments read in onCreate. In edit mode initView first
 * posts the record ID to the PaiInfo_Fan endpoint and fills the inputs and the type label from the
 * first returned item. The roll type is kept as a code string in PaiType, set either by that load
 * or by the picker dialog. The save button checks the required inputs, then posts the form to
 * PaiInfo_Add or PaiInfo_Update as a bracketed JSON string with the user token. On success it
 * returns to the previous page.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment2;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.inter.OnAppBarEventListener;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.CoatingInfoResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.domain.response.HttpResponse;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.LogsUtils;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_add_coating1)
public class AddCoatingInfoFragment1 extends BaseFragment2 {
    /**
     * Log tag used by the Log.i calls; LogsUtils calls use their own "x_log" tag instead.
     */
    String TAG = "AddCoatingInfoFragmentL";
    /**
     * Project code taken from the arguments and sent as PrjInfoCode on add and update.
     */
    String proCode;
    /**
     * Mode string compared against "add" and "edit" in updateTitle, initView and the save handler;
     * any other value makes those branches do nothing.
     */
    String operation;
    // 涂层编号
    @ViewInject(R.id.etCoatingCode)
    EditText etCoatingCode;
    // 涂层直径
    @ViewInject(R.id.etCoatingDiameter)
    EditText etCoatingDiameter;
    // 涂层长度
    @ViewInject(R.id.etCoatingLength)
    EditText etCoatingLength;
    // 涂层粗糙度
    @ViewInject(R.id.etCoatingRoughness)
    EditText etCoatingRoughness;
    // 涂层硬度
    @ViewInject(R.id.etCoatingHardness)
    EditText etCoatingHardness;
    // 涂层材质
    @ViewInject(R.id.etCoatingTexture)
    EditText etCoatingTexture;
    // 生产厂家
    @ViewInject(R.id.etCoatingManufacturer)
    EditText etCoatingManufacturer;
    // 涂层类型
    @ViewInject(R.id.tvCoatingType)
    TextView tvCoatingType;
    // 涂层类型数据
    String PaiType = "";
    /**
     * Only read from the arguments when operation is "edit", so it stays null in add mode, and
     * editECoatingInfo refuses to post while it is null or empty.
     */
    String PaiId;// 涂辊ID


    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateTitle() {
        // The parent logic runs first, then the app bar is rebuilt with this screen's title and
        // listeners.
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        // The title depends on the mode; for a mode other than "edit" or "add" no title text is
        // set before the bar is shown.
        if (operation.equals("edit")) {
            builder.setTitleTxt("修改涂辊");
        } else if (operation.equals("add")) {
            builder.setTitleTxt("添加涂辊");
        }
        builder.setOnAppBarEventListener(new OnAppBarEventListener() {
            @Override
            public void onTxtRightClick() {
            }

            @Override
            public boolean onBtnLeftClick() {
                // An empty Bundle is handed back as the result, so whoever receives it gets no
                // data about a saved record.
                sendResult(new Bundle());
                return false;
            }

            @Override
            public boolean onBackClick() {
                sendResult(new Bundle());
                // The back action also pops to the previous page here, unlike the left button
                // handler above.
                MainFragmentActivity.Companion.getInstance().prePage();
                return false;
            }

            @Override
            public void onBtnRightClick() {
            }
        });
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode and project code come only from the arguments, so the creator of this fragment
        // must supply both.
        proCode = getArguments().getString("proCode");
        operation = getArguments().getString("operation");
        if (operation.equals("edit")) {
            PaiId = getArguments().getString("PaiId");
        }
        // In add mode this logs PaiId as null, since it is only assigned in the edit branch above.
        Log.i(TAG, "onCreate: " + proCode + "----" + operation + "----" + PaiId);
    }

    @Override
    protected void initView() {
        // Only edit mode loads existing data; add mode starts with empty inputs and no type
        // chosen.
        if (operation.equals("edit")) {
            PaiInfo_Fan();
        }
    }


    // 保存涂辊按钮（新增或修改）
    @Event(value = R.id.addECoatingInfo)
    private void addECoatingInfo(View view) {
        // The one save button routes by mode; each path runs its own checks and request.
        if (operation.equals("edit")) {
            editECoatingInfo();
        } else if (operation.equals("add")) {
            addECoatingInfo();
        }
    }

    // 涂辊类型选择按钮
    @Event(value = R.id.tvCoatingType)
    private void tvCoatingType(View view) {
        ChoiceType();
    }

    // 涂层类型点击后弹框
    private void ChoiceType() {
        // The picker writes PaiType and the label together so the code sent to the server matches
        // what the user sees.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.UppicDialog);
        builder.setTitle("请选择涂辊类型");
        // 指定下拉列表的显示数据
        final String[] cities = {"上涂辊", "下涂辊", "上进料辊", "下进料辊"};
        // 设置一个下拉的列表选择项
        builder.setItems(cities, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The item index maps to a type code one higher, e.g. picking the fourth item
                // "下进料辊" (which = 3) sets PaiType to "4".
                switch (which) {
                    case 0:
                        PaiType = "1";
                        tvCoatingType.setText("上涂辊");
                        break;
                    case 1:
                        PaiType = "2";
                        tvCoatingType.setText("下涂辊");
                        break;
                    case 2:
                        PaiType = "3";
                        tvCoatingType.setText("上进料辊");
                        break;
                    case 3:
                        PaiType = "4";
                        tvCoatingType.setText("下进料辊");
                        break;
                    default:
                        Log.i(TAG, "onClick: 尚未选择涂辊类型");
                        break;
                }
            }
        });
        builder.show();
    }

    // 添加涂辊信息
    private void addECoatingInfo() {
        // The type check comes first, so an unchosen type is reported even when other required
        // inputs are empty.
        if (PaiType.equals("")) {
            AppUtils.showToast(activity, "请选择涂辊类型");
            return;
        }
        // Only code, diameter and length are required, checked in that order with one toast for
        // the first empty one; roughness, hardness, material and manufacturer are sent even when
        // empty.
        if (etCoatingCode.getText().toString().equals("")) {
            AppUtils.showToast(activity, "涂辊编号不能为空");
            return;
        } else if (etCoatingDiameter.getText().toString().equals("")) {
            AppUtils.showToast(activity, "涂辊直径不能为空");
            return;
        } else if (etCoatingLength.getText().toString().equals("")) {
            AppUtils.showToast(activity, "涂辊长度不能为空");
            return;
        }
        // The endpoint name is appended to the shared base path held in APIConstants.ECOATING_ECT.
        String url = APIConstants.ECOATING_ECT + "PaiInfo_Add";
        RequestParams params = new RequestParams();
        params.addParameter("PrjInfoCode", proCode);// 工程编码
        params.addParameter("PaiType", PaiType);// 涂辊类型
        params.addParameter("PaiCode", "" + etCoatingCode.getText().toString());// 涂层编号
        params.addParameter("PaiDiameter", "" + etCoatingDiameter.getText().toString());// 涂层直径
        params.addParameter("PaiLength", "" + etCoatingLength.getText().toString());// 涂层长度
        params.addParameter("Roughness", "" + etCoatingRoughness.getText().toString());// 涂层粗糙度
        params.addParameter("Hardness", "" + etCoatingHardness.getText().toString());// 涂层硬度
        params.addParameter("KindTexture", "" + etCoatingTexture.getText().toString());// 涂层材质
        params.addParameter("ManuFacturer", "" + etCoatingManufacturer.getText().toString());// 生产厂家

        RequestParams params1 = new RequestParams(url);
        // The business fields are serialised into one JSON object and wrapped in square brackets,
        // so the server receives a one-element array string in jsonData next to the separate token
        // parameter.
        params1.addParameter("jsonData", "[" + params.toJSONString() + "]");
        params1.addParameter("token", Constants.USER.getToken());
        LogsUtils.e("x_log", url);
        // 只记录业务数据，不记录token
        LogsUtils.e("x_log", params.toJSONString());
        // The post is asynchronous; this method returns at once and only the callback reacts to
        // the result.
        x.http().post(params1, new HttpResponseCallback<HttpResponse>(mContext) {
            @Override
            public void onResponse(HttpResponse response) {
                // Success shows a toast and goes back one page, so the form is left as soon as the
                // server answers.
                AppUtils.showToast(activity, "添加成功");
                MainFragmentActivity mact = (MainFragmentActivity) activity;
                mact.prePage();
            }
        });
    }

    // 修改涂辊信息
    private void editECoatingInfo() {
        // Editing applies the same required-input checks, in the same order, as adding.
        if (PaiType.equals("")) {
            AppUtils.showToast(activity, "请选择涂辊类型");
            return;
        }
        if (etCoatingCode.getText().toString().equals("")) {
            AppUtils.showToast(activity, "涂辊编号不能为空");
            return;
        } else if (etCoatingDiameter.getText().toString().equals("")) {
            AppUtils.showToast(activity, "涂辊直径不能为空");
            return;
        } else if (etCoatingLength.getText().toString().equals("")) {
            AppUtils.showToast(activity, "涂辊长度不能为空");
            return;
        }
        // The ID check comes after input validation, so a missing ID is only reported once the
        // required inputs are filled.
        if (PaiId != null && !PaiId.equals("")) {
            String url = APIConstants.ECOATING_ECT + "PaiInfo_Update";
            RequestParams params = new RequestParams();
            params.addParameter("PrjInfoCode", proCode);// 工程编码
            params.addParameter("PaiType", PaiType);// 涂辊类型
            // The update body matches the add body with PaiId added to identify the record.
            params.addParameter("PaiId", PaiId);// 涂层ID
            params.addParameter("PaiCode", "" + etCoatingCode.getText().toString());// 涂层编号
            params.addParameter("PaiDiameter", "" + etCoatingDiameter.getText().toString());// 涂层直径
            params.addParameter("PaiLength", "" + etCoatingLength.getText().toString());// 涂层长度
            params.addParameter("Roughness", "" + etCoatingRoughness.getText().toString());// 涂层粗糙度
            params.addParameter("Hardness", "" + etCoatingHardness.getText().toString());// 涂层硬度
            params.addParameter("KindTexture", "" + etCoatingTexture.getText().toString());// 涂层材质
            params.addParameter("ManuFacturer", "" + etCoatingManufacturer.getText().toString());// 生产厂家

            RequestParams params1 = new RequestParams(url);
            // Same bracketed single-object format as the add request.
            params1.addParameter("jsonData", "[" + params.toJSONString() + "]");
            params1.addParameter("token", Constants.USER.getToken());
            LogsUtils.e("x_log", url);
            // 只记录业务数据，不记录token
            LogsUtils.e("x_log", params.toJSONString());
            x.http().post(params1, new HttpResponseCallback<HttpResponse>(mContext) {
                @Override
                public void onResponse(HttpResponse response) {
                    AppUtils.showToast(activity, "修改成功");
                    MainFragmentActivity mact = (MainFragmentActivity) activity;
                    mact.prePage();
                }
            });
        } else {
            // Without an ID no request is sent and the user stays on the form.
            AppUtils.showToast(activity, "此涂辊信息没有ID，无法修改");
        }
    }

    // 涂辊信息回显
    public void PaiInfo_Fan() {
        // Unlike the save requests, this load sends only PaiId as a plain parameter, without
        // jsonData or token.
        String bb = APIConstants.ECOATING_ECT + "PaiInfo_Fan";
        RequestParams params = new RequestParams(bb);
        params.addParameter("PaiId", PaiId);
        x.http().post(params, new HttpResponseCallback<CoatingInfoResponse>(mContext) {
            @Override
            public void onResponse(CoatingInfoResponse response) {
                // A null or empty list leaves every input as it was; otherwise only the first item
                // is used.
                if (response.value != null && response.value.size() != 0) {
                    Log.i(TAG, "onResponse: " + response.value.get(0).PaiId);
                    Log.i(TAG, "onResponse: " + response.value.get(0).PaiType);
                    // Known codes "1" to "4" set both PaiType and the label; a null or unknown
                    // code leaves PaiType as it was, so a record loaded with such a type cannot be
                    // saved until a type is picked.
                    if (response.value.get(0).PaiType != null) {
                        switch (response.value.get(0).PaiType) {
                            case "1":
                                PaiType = "1";
                                tvCoatingType.setText("上涂辊(APR)");
                                break;
                            case "2":
                                PaiType = "2";
                                tvCoatingType.setText("下涂辊(APR)");
                                break;
                            case "3":
                                PaiType = "3";
                                tvCoatingType.setText("上进料辊(PUR)");
                                break;
                            case "4":
                                PaiType = "4";
                                tvCoatingType.setText("下进料辊(PUR)");
                                break;
                            // Unknown type codes are only logged; the label keeps its previous
                            // text.
                            default:
                                Log.i(TAG, "onResponse: " + response.value.get(0).PaiType);
                                break;
                        }
                    }
                    // Each null field is shown as empty text rather than the word "null", so a
                    // record saved with blank optional inputs loads back blank.
                    etCoatingCode.setText(response.value.get(0).PaiCode == null ? "" : response.value.get(0).PaiCode);
                    etCoatingDiameter.setText(response.value.get(0).PaiDiameter == null ? "" : response.value.get(0).PaiDiameter);
                    etCoatingLength.setText(response.value.get(0).PaiLength == null ? "" : response.value.get(0).PaiLength);
                    etCoatingRoughness.setText(response.value.get(0).Roughness == null ? "" : response.value.get(0).Roughness);
                    etCoatingHardness.setText(response.value.get(0).Hardness == null ? "" : response.value.get(0).Hardness);
                    etCoatingTexture.setText(response.value.get(0).KindTexture == null ? "" : response.value.get(0).KindTexture);
                    etCoatingManufacturer.setText(response.value.get(0).ManuFacturer == null ? "" : response.value.get(0).ManuFacturer);
                }
            }
        });
    }


}
