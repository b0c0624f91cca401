/*
 * Shows a project summary as label/value rows and hides the project-time and message sections.
 * initData reads a CustomerCra from the "ServicecentreEquipmentr_ID" argument. Without one, the
 * labels are shown with empty values. With one, initDateView turns its fields into ten display
 * strings and passes them to dataView, which rebuilds lin_info. Values are paired with labels
 * purely by position: dataView matches data[i] with param.get(i), so the field order in
 * initDateView must follow the label order in data.
 */
package cn.com.cymevan.epumping.staff.fragment.servicecentre;

import android.view.View;
import android.widget.LinearLayout;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.mode.CustomerCra;
import cn.com.cymevan.epumping.staff.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：服务中心、项目概括
 */
@ContentView(R.layout.fragment_servicecentre_comment_replace1)
public class ServicecentreProReplaceFragment extends BaseFragment{

    @ViewInject(R.id.fragment_servicecenter_comment_repalace1_lin_info)
    private LinearLayout lin_info;

    @ViewInject(R.id.fragment_servicecenter_comment_repalace1_lin_protime)
    private LinearLayout lin_protime;

    @ViewInject(R.id.fragment_servicecenter_comment_repalace1_lin_message)
    private LinearLayout lin_message;
    /**
     * Ten labels. Their index order is the order initDateView must produce values in.
     */
    private String data[]={"Epumping项目号：","Epumping识别码","订单编号：","制单日期：","交修日期：","预计完工日期：","状态：","设备编号：","设备名称:","型号规格"};
    private CustomerCra customerCra;
    @Override
    protected void init() {
        left=true;
        title="项目概括";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder=new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("项目概括");
        builder.create().show();
    }

    @Override
    protected void initView() {
        lin_protime.setVisibility(View.GONE);
        lin_message.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        // With no arguments at all, nothing is added to lin_info.
        if(getArguments()!=null){
            customerCra= getArguments().getParcelable("ServicecentreEquipmentr_ID");
            if(customerCra==null){
                for(int i=0;i<data.length;i++){
                    View item= ViewUtils.getContentData(data[i], "", null, activity);
                    lin_info.addView(item);
                }
                // dataView clears lin_info first, so the end result is a single set of ten rows
                // with empty values.
                dataView(null);
            }else
                initDateView(customerCra);
        }
    }

    /**
     * 填充数据
     *
     * @param cra
     */
    private void initDateView(CustomerCra cra){
        if (cra!=null){
            List<String> data = new ArrayList<String>();
            // A null field is shown as "-" instead of being left blank, and every field below
            // follows the same rule.
            if (cra.getItemCode() == null){
                data.add("-");
            }else {
                data.add(cra.getItemCode());

            }
            if (cra.getProSerial()==null){
                data.add("-");
            }else {
                data.add(cra.getProSerial());
            }
            if (cra.getOrderCode() == null){
                data.add("-");
            }else {
                data.add(cra.getOrderCode());
            }
            if (cra.getMakeTime() == null){
                data.add("-");
            }else {

                // Only the part before the first "T" is kept, so a value shaped like
                // "yyyy-MM-ddThh:mm:ss" shows as "yyyy-MM-dd". A value with no "T" is shown whole.
                data.add(cra.getMakeTime().split("T")[0]);
            }
            if (cra.getToPlantTime() == null){
                data.add("-");
            }else {
                data.add(cra.getToPlantTime().split("T")[0]);
            }
            if (cra.getItemCompleteDate() == null){
                data.add("-");
            }else {
                data.add(cra.getItemCompleteDate().split("T")[0]);
            }
            if (cra.getCStateCN() == null){
                data.add("-");
            }else {
                data.add(cra.getCStateCN());
            }
            if (cra.getProCode() == null){
                data.add("-");
            }else {
                data.add(cra.getProCode());
            }
            if (cra.getProName()==null){
                data.add("-");
            }else {
                data.add(cra.getProName());
            }
            if (cra.getProInvStd() == null){
                data.add("-");
            }else {
                data.add(cra.getProInvStd());
            }
            // Exactly ten values are added above, one per label, which is what dataView indexes
            // into.
            dataView(data);
        }

    }

    /**
     * 数据绑定
     *
     */
    private void dataView(List<String> param){
        // Existing rows are removed so that repeated calls replace the rows instead of stacking
        // them.
        lin_info.removeAllViews();
        for(int i=0;i<data.length;i++){
            // A null param yields empty values. Otherwise param must hold at least data.length
            // entries, or get(i) would fail.
            View item= ViewUtils.getContentData(data[i],param==null?"":param.get(i), null, activity);
            lin_info.addView(item);
        }
    }
}
