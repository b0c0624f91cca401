/*
 * Adds or edits the four records of one project's coating rollers, each record held in one group
 * of seven text fields. The fragment arguments supply the project code, an operation ("add" or
 * "edit") and a sequence number. In edit mode, initView first loads the existing records through
 * PaiInfo_Fan, which fills the fields and keeps each record's PaiId. The save button then
 * validates all four groups and posts them together, as one JSON array, to either PaiInfo_Add or
 * PaiInfo_Update. On a successful response the screen shows a toast and returns to the previous
 * page.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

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

@ContentView(R.layout.fragment_add_coating)
public class AddCoatingInfoFragment extends BaseFragment2 {
    /**
     * First group of fields, sent and loaded as PaiType "1"; code, diameter and length are
     * required, and the other four may be left empty.
     */
    @ViewInject(R.id.etCoatingCode)
    EditText etCoatingCode;
    @ViewInject(R.id.etCoatingDiameter)
    EditText etCoatingDiameter;
    @ViewInject(R.id.etCoatingLength)
    EditText etCoatingLength;
    @ViewInject(R.id.etCoatingRoughness)
    EditText etCoatingRoughness;
    @ViewInject(R.id.etCoatingHardness)
    EditText etCoatingHardness;
    @ViewInject(R.id.etCoatingTexture)
    EditText etCoatingTexture;
    @ViewInject(R.id.etCoatingManufacturer)
    EditText etCoatingManufacturer;

    /**
     * Fields with suffix 1 form the second group and map to PaiType "2", not "1".
     */
    @ViewInject(R.id.etCoatingCode1)
    EditText etCoatingCode1;
    @ViewInject(R.id.etCoatingDiameter1)
    EditText etCoatingDiameter1;
    @ViewInject(R.id.etCoatingLength1)
    EditText etCoatingLength1;
    @ViewInject(R.id.etCoatingRoughness1)
    EditText etCoatingRoughness1;
    @ViewInject(R.id.etCoatingHardness1)
    EditText etCoatingHardness1;
    @ViewInject(R.id.etCoatingTexture1)
    EditText etCoatingTexture1;
    @ViewInject(R.id.etCoatingManufacturer1)
    EditText etCoatingManufacturer1;

    /**
     * Fields with suffix 3 map to PaiType "3"; no group uses suffix 2.
     */
    @ViewInject(R.id.etCoatingCode3)
    EditText etCoatingCode3;
    @ViewInject(R.id.etCoatingDiameter3)
    EditText etCoatingDiameter3;
    @ViewInject(R.id.etCoatingLength3)
    EditText etCoatingLength3;
    @ViewInject(R.id.etCoatingRoughness3)
    EditText etCoatingRoughness3;
    @ViewInject(R.id.etCoatingHardness3)
    EditText etCoatingHardness3;
    @ViewInject(R.id.etCoatingTexture3)
    EditText etCoatingTexture3;
    @ViewInject(R.id.etCoatingManufacturer3)
    EditText etCoatingManufacturer3;

    /**
     * Fields with suffix 4 map to PaiType "4".
     */
    @ViewInject(R.id.etCoatingCode4)
    EditText etCoatingCode4;
    @ViewInject(R.id.etCoatingDiameter4)
    EditText etCoatingDiameter4;
    @ViewInject(R.id.etCoatingLength4)
    EditText etCoatingLength4;
    @ViewInject(R.id.etCoatingRoughness4)
    EditText etCoatingRoughness4;
    @ViewInject(R.id.etCoatingHardness4)
    EditText etCoatingHardness4;
    @ViewInject(R.id.etCoatingTexture4)
    EditText etCoatingTexture4;
    @ViewInject(R.id.etCoatingManufacturer4)
    EditText etCoatingManufacturer4;


    /**
     * Project code from the arguments, sent as PrjInfoCode in every record and in the load
     * request.
     */
    String proCode;
    /**
     * Chooses the mode: "edit" triggers the prefill and the update request, "add" triggers the
     * insert; any other value makes the save button do nothing.
     */
    String operation;
    /**
     * Used only by PaiInfo_Fan to select which saved set of records to load.
     */
    String SeqNo;
    String TAG = "AddCoatingInfoFragmentL";
    /**
     * Record ids for PaiType "1" to "4", set only by PaiInfo_Fan and sent only by
     * editECoatingInfo; in add mode they are never assigned.
     */
    String PaiId1,PaiId2,PaiId3,PaiId4;
    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("添加涂辊");

        // Both the left button and back send an empty result bundle; only the back handler also
        // pops the page explicitly.
        builder.setOnAppBarEventListener(new OnAppBarEventListener() {
            @Override
            public boolean onBtnLeftClick() {
                sendResult(new Bundle());
                return false;
            }

            @Override
            public boolean onBackClick() {
                sendResult(new Bundle());
                // Navigates through the activity singleton here, while the save callbacks use the
                // fragment's own activity reference.
                MainFragmentActivity.Companion.getInstance().prePage();
                return false;
            }

            @Override
            public void onTxtRightClick() {

            }

            @Override
            public void onBtnRightClick() {

            }
        });
        // Nothing set on the builder takes effect until create().show() runs.
        builder.create().show();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requires an arguments bundle; operation must be present, because initView and the save
        // handler call equals on it and would throw on null.
        super.onCreate(savedInstanceState);
        proCode = getArguments().getString("proCode");
        operation = getArguments().getString("operation");
        SeqNo = getArguments().getString("SeqNo");
        Log.i(TAG, "onCreate: "+proCode+"----"+operation+"-----"+SeqNo);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // Add mode starts with empty fields; only edit mode asks the server for the current
        // values.
        if (operation.equals("edit")){
            PaiInfo_Fan();
        }
    }

    @Override
    protected void initData() {

    }

    /***点保存添加涂辊信息***/
    @Event(R.id.tvSaveCoating)
    private void addECoatingInfo(View view) {
        if (operation.equals("edit")){
            editECoatingInfo();
        }else if (operation.equals("add")){
            addECoatingInfo();
        }
    }

    /**
     * Validation runs group-wide in a fixed order: codes, then diameters, then lengths. The first
     * rule that finds an empty field in any of the four groups shows its toast and stops, so
     * nothing is sent until all twelve required fields are filled.
     */
    private void addECoatingInfo() {
        if (etCoatingCode.getText().toString().equals("") || etCoatingCode1.getText().toString().equals("") ||
                etCoatingCode3.getText().toString().equals("") || etCoatingCode4.getText().toString().equals("")){
            AppUtils.showToast(activity,"涂辊编号不能为空");
        }else {
            if (etCoatingDiameter.getText().toString().equals("") || etCoatingDiameter1.getText().toString().equals("")
                    || etCoatingDiameter3.getText().toString().equals("") || etCoatingDiameter4.getText().toString().equals("")){
                AppUtils.showToast(activity,"涂辊直径不能为空");
            }else {
                if (etCoatingLength.getText().toString().equals("") || etCoatingLength1.getText().toString().equals("")
                        || etCoatingLength3.getText().toString().equals("") || etCoatingLength4.getText().toString().equals("")){
                    AppUtils.showToast(activity,"涂辊长度不能为空");
                }else {
                    // Same base path as the update and load calls; only the action suffix differs.
                    String url = APIConstants.ECOATING_ECT + "PaiInfo_Add";
                    // These per-record params carry no URL; they serve only as containers whose
                    // toJSONString output becomes one array element.
                    RequestParams params = new RequestParams();
                    params.addParameter("PrjInfoCode",proCode);
                    params.addParameter("PaiType","1");
                    params.addParameter("PaiCode", "" + etCoatingCode.getText().toString());
                    params.addParameter("PaiDiameter", "" + etCoatingDiameter.getText().toString());
                    params.addParameter("PaiLength", "" + etCoatingLength.getText().toString());
                    params.addParameter("Roughness", "" + etCoatingRoughness.getText().toString());
                    params.addParameter("Hardness", "" + etCoatingHardness.getText().toString());
                    params.addParameter("KindTexture", "" + etCoatingTexture.getText().toString());
                    params.addParameter("ManuFacturer", "" + etCoatingManufacturer.getText().toString());

                    RequestParams params1 = new RequestParams();
                    params1.addParameter("PrjInfoCode",proCode);
                    params1.addParameter("PaiType","2");
                    params1.addParameter("PaiCode", "" + etCoatingCode1.getText().toString());
                    params1.addParameter("PaiDiameter", "" + etCoatingDiameter1.getText().toString());
                    params1.addParameter("PaiLength", "" + etCoatingLength1.getText().toString());
                    params1.addParameter("Roughness", "" + etCoatingRoughness1.getText().toString());
                    params1.addParameter("Hardness", "" + etCoatingHardness1.getText().toString());
                    params1.addParameter("KindTexture", "" + etCoatingTexture1.getText().toString());
                    params1.addParameter("ManuFacturer", "" + etCoatingManufacturer1.getText().toString());

                    RequestParams params2 = new RequestParams();
                    params2.addParameter("PrjInfoCode",proCode);
                    params2.addParameter("PaiType","3");
                    params2.addParameter("PaiCode", "" + etCoatingCode3.getText().toString());
                    params2.addParameter("PaiDiameter", "" + etCoatingDiameter3.getText().toString());
                    params2.addParameter("PaiLength", "" + etCoatingLength3.getText().toString());
                    params2.addParameter("Roughness", "" + etCoatingRoughness3.getText().toString());
                    params2.addParameter("Hardness", "" + etCoatingHardness3.getText().toString());
                    params2.addParameter("KindTexture", "" + etCoatingTexture3.getText().toString());
                    params2.addParameter("ManuFacturer", "" + etCoatingManufacturer3.getText().toString());

                    RequestParams params3 = new RequestParams();
                    params3.addParameter("PrjInfoCode",proCode);
                    params3.addParameter("PaiType","4");
                    params3.addParameter("PaiCode", "" + etCoatingCode4.getText().toString());
                    params3.addParameter("PaiDiameter", "" + etCoatingDiameter4.getText().toString());
                    params3.addParameter("PaiLength", "" + etCoatingLength4.getText().toString());
                    params3.addParameter("Roughness", "" + etCoatingRoughness4.getText().toString());
                    params3.addParameter("Hardness", "" + etCoatingHardness4.getText().toString());
                    params3.addParameter("KindTexture", "" + etCoatingTexture4.getText().toString());
                    params3.addParameter("ManuFacturer", "" + etCoatingManufacturer4.getText().toString());

                    // Only this object is actually posted; it holds the URL, the combined records
                    // and the user token.
                    RequestParams params_ = new RequestParams(url);
                    // Elements are always in PaiType order 1,2,3,4, e.g. "[{first
                    // record},{second},{third},{fourth}]", wrapped by hand in brackets and commas,
                    // so each toJSONString must yield one JSON object.
                    String jsonStr = "["+params.toJSONString()+","+params1.toJSONString()+","+params2.toJSONString()+","+params3.toJSONString()+"]";
                    params_.addParameter("jsonData", jsonStr);
                    // Reads the token from the logged-in user in Constants.USER, so this screen
                    // assumes a user is set.
                    params_.addParameter("token",Constants.USER.getToken());
                    LogsUtils.e("x_log", url);
                    LogsUtils.e("x_log", jsonStr);
                    // Only the success path is handled here; on success the page pops after the
                    // toast, so the saved values are not shown again.
                    x.http().post(params_, new HttpResponseCallback<HttpResponse>(mContext) {
                        @Override
                        public void onResponse(HttpResponse response) {
                            AppUtils.showToast(activity, "添加成功");
                            ((MainFragmentActivity)activity).prePage();
                        }
                    });
                }
            }
        }
    }


    /**
     * Mirrors addECoatingInfo with the same three validation steps, but it posts to PaiInfo_Update
     * and adds each record's PaiId so the server can match existing rows.
     */
    private void editECoatingInfo(){
        if (etCoatingCode.getText().toString().equals("") || etCoatingCode1.getText().toString().equals("") ||
                etCoatingCode3.getText().toString().equals("") || etCoatingCode4.getText().toString().equals("")){
            AppUtils.showToast(activity,"涂辊编号不能为空");
        }else {
            if (etCoatingDiameter.getText().toString().equals("") || etCoatingDiameter1.getText().toString().equals("")
                    || etCoatingDiameter3.getText().toString().equals("") || etCoatingDiameter4.getText().toString().equals("")){
                AppUtils.showToast(activity,"涂辊直径不能为空");
            }else {
                if (etCoatingLength.getText().toString().equals("") || etCoatingLength1.getText().toString().equals("")
                        || etCoatingLength3.getText().toString().equals("") || etCoatingLength4.getText().toString().equals("")){
                    AppUtils.showToast(activity,"涂辊长度不能为空");
                }else {
                    String url = APIConstants.ECOATING_ECT + "PaiInfo_Update";
                    RequestParams params = new RequestParams();
                    params.addParameter("PrjInfoCode",proCode);
                    params.addParameter("PaiType","1");
                    // PaiId1 is only set once PaiInfo_Fan's response has arrived and contained
                    // PaiType "1"; the same holds for the other three ids below.
                    params.addParameter("PaiId", PaiId1);
                    params.addParameter("PaiCode", "" + etCoatingCode.getText().toString());
                    params.addParameter("PaiDiameter", "" + etCoatingDiameter.getText().toString());
                    params.addParameter("PaiLength", "" + etCoatingLength.getText().toString());
                    params.addParameter("Roughness", "" + etCoatingRoughness.getText().toString());
                    params.addParameter("Hardness", "" + etCoatingHardness.getText().toString());
                    params.addParameter("KindTexture", "" + etCoatingTexture.getText().toString());
                    params.addParameter("ManuFacturer", "" + etCoatingManufacturer.getText().toString());

                    RequestParams params1 = new RequestParams();
                    params1.addParameter("PrjInfoCode",proCode);
                    params1.addParameter("PaiType","2");
                    params1.addParameter("PaiId", PaiId2);
                    params1.addParameter("PaiCode", "" + etCoatingCode1.getText().toString());
                    params1.addParameter("PaiDiameter", "" + etCoatingDiameter1.getText().toString());
                    params1.addParameter("PaiLength", "" + etCoatingLength1.getText().toString());
                    params1.addParameter("Roughness", "" + etCoatingRoughness1.getText().toString());
                    params1.addParameter("Hardness", "" + etCoatingHardness1.getText().toString());
                    params1.addParameter("KindTexture", "" + etCoatingTexture1.getText().toString());
                    params1.addParameter("ManuFacturer", "" + etCoatingManufacturer1.getText().toString());

                    RequestParams params2 = new RequestParams();
                    params2.addParameter("PrjInfoCode",proCode);
                    params2.addParameter("PaiType","3");
                    params2.addParameter("PaiId", PaiId3);
                    params2.addParameter("PaiCode", "" + etCoatingCode3.getText().toString());
                    params2.addParameter("PaiDiameter", "" + etCoatingDiameter3.getText().toString());
                    params2.addParameter("PaiLength", "" + etCoatingLength3.getText().toString());
                    params2.addParameter("Roughness", "" + etCoatingRoughness3.getText().toString());
                    params2.addParameter("Hardness", "" + etCoatingHardness3.getText().toString());
                    params2.addParameter("KindTexture", "" + etCoatingTexture3.getText().toString());
                    params2.addParameter("ManuFacturer", "" + etCoatingManufacturer3.getText().toString());

                    RequestParams params3 = new RequestParams();
                    params3.addParameter("PrjInfoCode",proCode);
                    params3.addParameter("PaiType","4");
                    params3.addParameter("PaiId", PaiId4);
                    params3.addParameter("PaiCode", "" + etCoatingCode4.getText().toString());
                    params3.addParameter("PaiDiameter", "" + etCoatingDiameter4.getText().toString());
                    params3.addParameter("PaiLength", "" + etCoatingLength4.getText().toString());
                    params3.addParameter("Roughness", "" + etCoatingRoughness4.getText().toString());
                    params3.addParameter("Hardness", "" + etCoatingHardness4.getText().toString());
                    params3.addParameter("KindTexture", "" + etCoatingTexture4.getText().toString());
                    params3.addParameter("ManuFacturer", "" + etCoatingManufacturer4.getText().toString());

                    RequestParams params_ = new RequestParams(url);
                    // Same array layout as the add request, with PaiId as an extra key in every
                    // element.
                    String jsonStr = "["+params.toJSONString()+","+params1.toJSONString()+","+params2.toJSONString()+","+params3.toJSONString()+"]";
                    params_.addParameter("jsonData", jsonStr);
                    params_.addParameter("token",Constants.USER.getToken());
                    LogsUtils.e("x_log", url);
                    LogsUtils.e("x_log", jsonStr);
                    x.http().post(params_, new HttpResponseCallback<HttpResponse>(mContext) {
                        @Override
                        public void onResponse(HttpResponse response) {
                            // The toast differs from add mode; navigation back is the same.
                            AppUtils.showToast(activity, "修改成功");
                            ((MainFragmentActivity)activity).prePage();
                        }
                    });
                }
            }
        }
    }


    /**
     * Loads the saved records for proCode and SeqNo and writes them into the four groups; it runs
     * asynchronously, so the fields stay empty until the response arrives.
     */
    public void PaiInfo_Fan(){
        String Url = APIConstants.ECOATING_ECT + "PaiInfo_Fan";
        RequestParams params = new RequestParams(Url);
        params.addParameter("PrjInfoCode",proCode);
        params.addParameter("SeqNo",SeqNo);
        x.http().post(params,new HttpResponseCallback<CoatingInfoResponse>(mContext){

            @Override
            public void onResponse(CoatingInfoResponse infoDetailsResponse) {
                // A null or empty list leaves every field and every PaiId as it was.
                if (infoDetailsResponse.value!=null && infoDetailsResponse.value.size() != 0){
                    for (int i = 0; i < infoDetailsResponse.value.size(); i++) {
                        Log.i(TAG, "onResponse: "+infoDetailsResponse.value.get(i).PaiId);
                        // Each element is routed by its PaiType; types other than "1" to "4" are
                        // ignored, and if one type repeats, the later element overwrites the
                        // earlier one.
                        if (infoDetailsResponse.value.get(i).PaiType.equals("1")){
                            // Every null value from the server is replaced by an empty string, so
                            // a missing field shows as blank and a missing PaiId is stored as ""
                            // rather than null.
                            PaiId1 = infoDetailsResponse.value.get(i).PaiId ==null?"":infoDetailsResponse.value.get(i).PaiId;
                            etCoatingCode.setText(infoDetailsResponse.value.get(i).PaiCode==null?"":infoDetailsResponse.value.get(i).PaiCode);
                            etCoatingDiameter.setText(infoDetailsResponse.value.get(i).PaiDiameter==null?"":infoDetailsResponse.value.get(i).PaiDiameter);
                            etCoatingLength.setText(infoDetailsResponse.value.get(i).PaiLength==null?"":infoDetailsResponse.value.get(i).PaiLength);
                            etCoatingRoughness.setText(infoDetailsResponse.value.get(i).Roughness==null?"":infoDetailsResponse.value.get(i).Roughness);
                            etCoatingHardness.setText(infoDetailsResponse.value.get(i).Hardness==null?"":infoDetailsResponse.value.get(i).Hardness);
                            etCoatingTexture.setText(infoDetailsResponse.value.get(i).KindTexture==null?"":infoDetailsResponse.value.get(i).KindTexture);
                            etCoatingManufacturer.setText(infoDetailsResponse.value.get(i).ManuFacturer==null?"":infoDetailsResponse.value.get(i).ManuFacturer);

                        }else if (infoDetailsResponse.value.get(i).PaiType.equals("2")){
                            // PaiType "2" fills the fields with suffix 1, matching the PaiType
                            // that the save methods send for that group.
                            PaiId2 = infoDetailsResponse.value.get(i).PaiId ==null?"":infoDetailsResponse.value.get(i).PaiId;
                            etCoatingCode1.setText(infoDetailsResponse.value.get(i).PaiCode==null?"":infoDetailsResponse.value.get(i).PaiCode);
                            etCoatingDiameter1.setText(infoDetailsResponse.value.get(i).PaiDiameter==null?"":infoDetailsResponse.value.get(i).PaiDiameter);
                            etCoatingLength1.setText(infoDetailsResponse.value.get(i).PaiLength==null?"":infoDetailsResponse.value.get(i).PaiLength);
                            etCoatingRoughness1.setText(infoDetailsResponse.value.get(i).Roughness==null?"":infoDetailsResponse.value.get(i).Roughness);
                            etCoatingHardness1.setText(infoDetailsResponse.value.get(i).Hardness==null?"":infoDetailsResponse.value.get(i).Hardness);
                            etCoatingTexture1.setText(infoDetailsResponse.value.get(i).KindTexture==null?"":infoDetailsResponse.value.get(i).KindTexture);
                            etCoatingManufacturer1.setText(infoDetailsResponse.value.get(i).ManuFacturer==null?"":infoDetailsResponse.value.get(i).ManuFacturer);

                        }else if (infoDetailsResponse.value.get(i).PaiType.equals("3")){
                            // PaiType "3" fills the suffix 3 fields.
                            PaiId3 = infoDetailsResponse.value.get(i).PaiId ==null?"":infoDetailsResponse.value.get(i).PaiId;
                            etCoatingCode3.setText(infoDetailsResponse.value.get(i).PaiCode==null?"":infoDetailsResponse.value.get(i).PaiCode);
                            etCoatingDiameter3.setText(infoDetailsResponse.value.get(i).PaiDiameter==null?"":infoDetailsResponse.value.get(i).PaiDiameter);
                            etCoatingLength3.setText(infoDetailsResponse.value.get(i).PaiLength==null?"":infoDetailsResponse.value.get(i).PaiLength);
                            etCoatingRoughness3.setText(infoDetailsResponse.value.get(i).Roughness==null?"":infoDetailsResponse.value.get(i).Roughness);
                            etCoatingHardness3.setText(infoDetailsResponse.value.get(i).Hardness==null?"":infoDetailsResponse.value.get(i).Hardness);
                            etCoatingTexture3.setText(infoDetailsResponse.value.get(i).KindTexture==null?"":infoDetailsResponse.value.get(i).KindTexture);
                            etCoatingManufacturer3.setText(infoDetailsResponse.value.get(i).ManuFacturer==null?"":infoDetailsResponse.value.get(i).ManuFacturer);

                        }else if (infoDetailsResponse.value.get(i).PaiType.equals("4")){
                            // PaiType "4" fills the suffix 4 fields.
                            PaiId4 = infoDetailsResponse.value.get(i).PaiId ==null?"":infoDetailsResponse.value.get(i).PaiId;
                            etCoatingCode4.setText(infoDetailsResponse.value.get(i).PaiCode==null?"":infoDetailsResponse.value.get(i).PaiCode);
                            etCoatingDiameter4.setText(infoDetailsResponse.value.get(i).PaiDiameter==null?"":infoDetailsResponse.value.get(i).PaiDiameter);
                            etCoatingLength4.setText(infoDetailsResponse.value.get(i).PaiLength==null?"":infoDetailsResponse.value.get(i).PaiLength);
                            etCoatingRoughness4.setText(infoDetailsResponse.value.get(i).Roughness==null?"":infoDetailsResponse.value.get(i).Roughness);
                            etCoatingHardness4.setText(infoDetailsResponse.value.get(i).Hardness==null?"":infoDetailsResponse.value.get(i).Hardness);
                            etCoatingTexture4.setText(infoDetailsResponse.value.get(i).KindTexture==null?"":infoDetailsResponse.value.get(i).KindTexture);
                            etCoatingManufacturer4.setText(infoDetailsResponse.value.get(i).ManuFacturer==null?"":infoDetailsResponse.value.get(i).ManuFacturer);

                        }
                    }
                }
            }
        });
    }

}
