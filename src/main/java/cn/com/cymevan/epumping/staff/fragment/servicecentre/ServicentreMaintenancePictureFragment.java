/*
 * Shows one project's header fields and its repair photos, split by type into a before tab and an
 * after tab. The photos appear in a banner, and a placeholder image is shown when a group is
 * empty. initData reads the Project argument, fills the header and, the first time, fetches all
 * photo records for the project's ID. Tapping a tab stores its id, restyles the tabs and copies
 * that group into list as Banner items, which initPages turns into URLs for the banner. If the
 * group is still empty the tap sends the request again, and the reply draws the group of the tab
 * selected at that moment.
 */
package cn.com.cymevan.epumping.staff.fragment.servicecentre;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.mode.Banner;
import cn.com.cymevan.epumping.staff.mode.Project;
import cn.com.cymevan.epumping.staff.mode.RepPhoto;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.service.JsonParamString;
import cn.com.cymevan.epumping.staff.utils.GlideImageLoader;
import cn.com.cymevan.epumping.staff.utils.HttpService;
import cn.com.cymevan.epumping.staff.utils.JsonAnalysis;
import cn.com.cymevan.epumping.staff.utils.Util;
import cn.com.cymevan.epumping.staff.view.MyBanner;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_servicentre_maintenancepicture)
public class ServicentreMaintenancePictureFragment extends BaseFragment{

    @ViewInject(R.id.fragment_servicecenter_maintenancepicture_txt_name)
    private TextView txt_name;
    @ViewInject(R.id.fragment_servicecenter_maintenancepicture_txt_model)
    private TextView txt_model;
    @ViewInject(R.id.fragment_servicecenter_maintenancepicture_txt_epcode)
    private TextView txt_epcode;
    @ViewInject(R.id.fragment_servicecenter_maintenancepicture_txt_repCode)
    private TextView txt_repCode;

    @ViewInject(R.id.fragment_servicecenter_maintenancepicture_view_pager)
    private MyBanner banner;
    @ViewInject(R.id.fragment_servicecenter_maintenancepicture_view_img)
    private ImageView img;

    @ViewInject(R.id.fragment_servicecenter_maintenancepicture_txt_before)
    private TextView txt_before;
    @ViewInject(R.id.fragment_servicecenter_maintenancepicture_txt_in)
    private TextView txt_in;
    @ViewInject(R.id.fragment_servicecenter_maintenancepicture_txt_after)
    private TextView txt_after;

    /**
     * Banner items currently shown; tab taps and fetch replies clear and refill it, then pass it
     * to initPages.
     */
    List<Banner> list = new ArrayList<>();
    private Project project;
    /**
     * All photo records of the last non-empty reply; it is null until initData first runs with a
     * project, and that null check limits the automatic fetch to once.
     */
    private List<RepPhoto> rpList;
    private List<RepPhoto> beforList;
    private List<RepPhoto> afterList;
    /**
     * Id of the last tapped tab, 0 until a tap; the fetch reply draws photos only for the before
     * or after tab, so the first reply only fills the groups.
     */
    private int selectedId;
    @Override
    protected void init() {
        title = "项目维修图片";
        left = true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("项目维修图片");
        builder.create().show();
    }

    @Override
    protected void initView() {
        // list is normally empty here, so initPages picks the placeholder; the next two lines
        // force that state either way.
        initPages(list);
        banner.setVisibility(View.GONE);
        img.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
        // getArguments() must be non-null here; a missing Project parcel leaves project null.
        project = getArguments().getParcelable("Project");
        // This first call clears the header texts when there is no project.
        initDataView();
        if (project != null){
            initDataView();
            // The lists are created and the fetch is sent only once per fragment instance; later
            // initData calls reuse the fetched groups.
            if (rpList == null){
                rpList = new ArrayList<>();
                beforList = new ArrayList<>();
                afterList = new ArrayList<>();
                getRepairPictureRepair();
            }
        }
    }

    private void initDataView() {
        if (project == null){
            txt_name.setText("");
            txt_model.setText("");
            txt_epcode.setText("");
            txt_repCode.setText("");
            return;
        }

        txt_name.setText(project.getProName());
        txt_model.setText(project.getProInvStd());
        txt_epcode.setText(project.getProSerial());
        txt_repCode.setText(project.getItemCode());

    }

    @Event({R.id.fragment_servicecenter_maintenancepicture_txt_before, R.id.fragment_servicecenter_maintenancepicture_txt_in, R.id.fragment_servicecenter_maintenancepicture_txt_after})
    private void onEven(View v){
        // Kept so that a reply arriving later knows which group to draw.
        selectedId = v.getId();
        // All three tabs are reset to the unselected look; then only the tapped one gets the
        // highlighted background and white text.
        initPageBackgroud();
        banner.setVisibility(View.INVISIBLE);
        img.setVisibility(View.VISIBLE);
        switch (v.getId()){
            case R.id.fragment_servicecenter_maintenancepicture_txt_before:
                txt_before.setBackground(activity.getResources().getDrawable(R.drawable.item_insensedata_linear_left));
                txt_before.setTextColor(activity.getResources().getColor(R.color.white));
                banner.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                // The old banner is released before list is rebuilt and initPages restarts the
                // banner.
                banner.releaseBanner();
                // An empty group triggers a new fetch; a null list (no project) leaves the placeholder.
                if (beforList != null && beforList.size() == 0){
                    getRepairPictureRepair();
                }else if (beforList != null){
                    // Example: with two type "1" photos, list gets two Banner items and initPages
                    // shows the banner instead of the placeholder.
                    list.clear();
                    for (RepPhoto item : beforList){
                        list.add(new Banner(item.getFILEPATHh()));
                    }
                    initPages(list);
                }
                break;
            // The middle tab only changes styling; the lines above the switch leave the banner
            // hidden and the placeholder shown.
            case R.id.fragment_servicecenter_maintenancepicture_txt_in:
                txt_in.setBackground(activity.getResources().getDrawable(R.drawable.item_insensedata_linear_content));
                txt_in.setTextColor(activity.getResources().getColor(R.color.white));
                break;
            case R.id.fragment_servicecenter_maintenancepicture_txt_after:
                txt_after.setBackground(activity.getResources().getDrawable(R.drawable.item_insensedata_linear_right));
                txt_after.setTextColor(activity.getResources().getColor(R.color.white));
                banner.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                banner.releaseBanner();
                // Same rules as the before tab, applied to the photos of type "2".
                if (afterList != null && afterList.size() == 0){
                    getRepairPictureRepair();
                }else if (afterList != null){
                    list.clear();
                    for (RepPhoto item : afterList){
                        list.add(new Banner(item.getFILEPATHh()));
                    }
                    initPages(list);
                }
                break;
        }
    }

    /**
     * 初始化页面属性
     */
    private void initPageBackgroud() {

        txt_before.setBackground(activity.getResources().getDrawable(R.drawable.item_sensedata_linear_left));
        txt_before.setTextColor(activity.getResources().getColor(R.color.black));

        txt_in.setBackground(activity.getResources().getDrawable(R.drawable.item_sensedata_linear_content));
        txt_in.setTextColor(activity.getResources().getColor(R.color.black));
        txt_after.setBackground(activity.getResources().getDrawable(R.drawable.item_sensedata_linear_right));
        txt_after.setTextColor(activity.getResources().getColor(R.color.black));
    }

    private void initPages(List<Banner> list) {
        // The banner is shown only for a non-empty list; an empty list shows the placeholder image
        // instead.
        if (banner != null && list.size() > 0){
            banner.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
        }else {
            banner.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
        }
        List<String> images = new ArrayList<>();
        banner.setBannerStyle(4);
        banner.setImageLoader(new GlideImageLoader(false));
        // Only the URL of each Banner item reaches the banner view.
        for (Banner url : list){
            images.add(url.getUrl());
        }
        banner.setImages(images);
        banner.isAutoPlay(false);
        banner.setIndicatorGravity(6);
        banner.start();

    }

    /**
     * 网络获取项目的维修图片Url地址
     */
    private void getRepairPictureRepair() {

        // Needs project to be set; the request carries the project's ID.
        String param = JsonParamString.getRepPhotoFile(project.getID());

        HttpService.getHttpService().HttpPost("MyProject/getRepPhotoFile", param, new HttpCallback() {

            @Override
            public void doSuccess(String json) {
                // A reply of exactly "[]" means there are no photos: a dialog is shown, and the
                // current groups and shown images stay as they were.
                if (!"[]".equals(json)){
                    List<RepPhoto> list = JsonAnalysis.getInstance().getRepPhotoList(json);
                    // The qualified name reaches the field, because the local list above shadows
                    // it; every collection is emptied first so that a repeated fetch does not
                    // duplicate photos.
                    ServicentreMaintenancePictureFragment.this.list.clear();
                    afterList.clear();
                    beforList.clear();
                    rpList.clear();
                    rpList.addAll(list);
                    // Splitting fills the groups; the group of the selected tab is then drawn.
                    distinguishRepPhoto();
                    // The group to draw follows selectedId: before or after draws that group,
                    // while the middle tab or no tap yet draws nothing.
                    List<RepPhoto> shown = selectedId == R.id.fragment_servicecenter_maintenancepicture_txt_before ? beforList
                            : selectedId == R.id.fragment_servicecenter_maintenancepicture_txt_after ? afterList : null;
                    if (shown != null){
                        for (RepPhoto item : shown){
                            ServicentreMaintenancePictureFragment.this.list.add(new Banner(item.getFILEPATHh()));
                        }
                        initPages(ServicentreMaintenancePictureFragment.this.list);
                    }
                }else{
                    Util.showAlterDialog(activity, "暂无维修图片", false);
                }

            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }

            @Override
            public void doErry(String json) {
                // An error reply shows a failure dialog; if nothing was loaded before, the groups
                // stay empty, so the next tap on a photo tab sends the request again.
                Util.showAlterDialog(activity, "获取数据失败", false);
            }

            @Override
            public void doFail(String error) {
            }

        });
    }

    /**
     * 把数据分开
     */
    private void distinguishRepPhoto() {
        // Appends without clearing, so callers must empty beforList and afterList first; types
        // other than "1" and "2", null included, go to neither group.
        for (RepPhoto item : rpList){
            if ("1".equals(item.getBytPhotoType())){//故障前
                beforList.add(item);
            }else if ("2".equals(item.getBytPhotoType())){//故障后
                afterList.add(item);
            }
        }

    }
}
