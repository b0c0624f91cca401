/*
 * Shows a two-section summary of one repair record: a block of seven project and equipment rows
 * and a block of four date rows, each row built by ViewUtils.getContentData from a fixed label and
 * a value. The record arrives as a parcelable argument from the repair history list. With no
 * record, every label gets a blank value; with a record, its fields are copied into value lists
 * and drawn, and a repair-evaluation request is posted. With no argument bundle at all, neither
 * block gets any rows.
 */
package cn.com.cymevan.epumping.staff.fragment.servicecentre;

import android.view.View;
import android.widget.LinearLayout;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.mode.CustomerCprInfo;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.service.JsonParamString;
import cn.com.cymevan.epumping.staff.utils.HttpService;
import cn.com.cymevan.epumping.staff.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.fragment_servicecentre_comment_replace1)
public class ServicecentreCommentReplaceFragment extends BaseFragment {
    private CustomerCprInfo customerCprInfo;
    @ViewInject(value = R.id.fragment_servicecenter_comment_repalace1_lin_info)
    private LinearLayout lin_info;
    @ViewInject(value = R.id.fragment_servicecenter_comment_repalace1_lin_time)
    private LinearLayout lin_time;

    /**
     * Labels for lin_info, in the same order that initDateView adds values; dataView reads one
     * value per label by index, so a value list must hold at least seven entries.
     */
    private String[] data = new String[]{
            "Epumping项目号：",
            "项目名称：",
            "Epumping识别码：",
            "设备种类：",
            "设备名称：",
            "设备编号：",
            "维修地点：",
    };
    /**
     * Labels for lin_time; dataTimeView reads values by the same index, so a value list needs at
     * least four entries.
     */
    private String[] tdata = new String[]{
            "要求开始时间：",
            "实际交修日期：",
            "实际开工日期：",
            "实际完成日期："
    };

    @Override
    protected void init() {
        left = true;
        title = "项目概括";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("项目概括");
        builder.create().show();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Reads the record that the history list stores under "ServicecentreEquipmentr_ID"; when
        // there is no argument bundle, both containers stay as inflated.
        if (getArguments() != null) {
            customerCprInfo = getArguments().getParcelable("ServicecentreEquipmentr_ID");
            if (customerCprInfo == null) {
                for (int i = 0; i < data.length; i++) {
                    View contentView = ViewUtils.getContentData(data[i], "", null, activity);
                    lin_info.addView(contentView);
                }
                for (int i = 0; i < tdata.length; i++) {
                    View contentView = ViewUtils.getContentData(tdata[i], "", null, activity);
                    lin_time.addView(contentView);
                }
                // Passing null gives every label an empty value; because both methods start with
                // removeAllViews, each container ends up with exactly one row per label.
                dataView(null);
                dataTimeView(null);
            } else {
                getCusRepApplyEvaluate();
                initDateView();
                initDateTimeView();
            }
        }
    }

    //获取维修评价
    private void getCusRepApplyEvaluate() {
        String param = JsonParamString.getCusRepApplyEvaluate(1);
        HttpService.getHttpService().HttpPost("MyProject/getCusRepApplyEvaluate", param, new HttpCallback() {
            @Override
            public void doSuccess(String result) {

            }

            @Override
            public void doErry(String result) {

            }

            @Override
            public void doFail(String result) {

            }
        });
    }

    private void initDateView() {
        if (customerCprInfo != null) {
            // Each null field shows "-" instead, and the seventh row, the repair location, is
            // always "-" on this path.
            List<String> datas = new ArrayList<String>();
            datas.add(customerCprInfo.getItemCode() == null ? "-" : customerCprInfo.getItemCode());
            datas.add(customerCprInfo.getItemName() == null ? "-" : customerCprInfo.getItemName());
            datas.add(customerCprInfo.getProSerial() == null ? "-" : customerCprInfo.getCSerailNumber());
            datas.add(customerCprInfo.getProInvStd() == null ? "-" : customerCprInfo.getProType());
            datas.add(customerCprInfo.getProName() == null ? "-" : customerCprInfo.getProName());
            datas.add(customerCprInfo.getProCode() == null ? "-" : customerCprInfo.getProCode());
            datas.add("-");
            dataView(datas);
        }
    }

    private void initDateTimeView() {
        if (customerCprInfo != null) {
            List<String> datas = new ArrayList<>();
            // split("T")[0] keeps the text before the first T, so a timestamp written as a date,
            // then T, then a time shows only its date part; a value with no T is shown whole.
            datas.add(customerCprInfo.getHopeDate() == null ? "-" : customerCprInfo.getHopeDate().split("T")[0]);
            datas.add(customerCprInfo.getStartTime() == null ? "-" : customerCprInfo.getStartTime().split("T")[0]);
            datas.add(customerCprInfo.getStartTime() == null ? "-" : customerCprInfo.getStartTime().split("T")[0]);
            datas.add(customerCprInfo.getEndTime() == null ? "-" : customerCprInfo.getEndTime().split("T")[0]);
            dataTimeView(datas);
        }
    }

    private void dataView(List<String> datas) {
        // Clearing first means this can be called more than once without stacking duplicate rows.
        lin_info.removeAllViews();
        for (int i = 0; i < data.length; i++) {
            // With null, every row gets an empty value; otherwise row i takes datas.get(i), which
            // throws if the list is shorter than data.
            View contentView = ViewUtils.getContentData(data[i], datas == null ? "" : datas.get(i), null, activity);
            lin_info.addView(contentView);
        }
    }

    private void dataTimeView(List<String> datas) {
        lin_time.removeAllViews();
        for (int i = 0; i < tdata.length; i++) {
            View contentView = ViewUtils.getContentData(tdata[i], datas == null ? "" : datas.get(i), null, activity);
            lin_time.addView(contentView);
        }
    }

}
