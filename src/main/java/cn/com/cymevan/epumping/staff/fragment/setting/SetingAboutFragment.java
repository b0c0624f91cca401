/*
 * Shows an About screen whose only dynamic content is the installed app's version name. init sets
 * the back flag and title, updateTitle rebuilds the host activity's app bar through its Builder,
 * and initView writes the version name into the bold TextView. Both static helpers query
 * PackageManager for this app's own package and fall back to a default value when the lookup
 * throws.
 */
package cn.com.cymevan.epumping.staff.fragment.setting;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Description:关于界面
 */
@ContentView(R.layout.fragment_setting_about)
public class SetingAboutFragment extends BaseFragment {

    @ViewInject(R.id.No_version_staff)
    private TextView staffversion;

    @Override
    protected void init() {
        left = true;
        title = "关于ePumping";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("关于ePumping");
        builder.create().show();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // The text comes from getAppVersionName, so a failed lookup or an unnamed version leaves
        // the label empty rather than null.
        staffversion.setText(getAppVersionName(getContext()));
        staffversion.getPaint().setFakeBoldText(true);
    }

    /**
     * 版本名
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;

            int versioncode = pi.versionCode;
            // A null or empty name becomes "", and a lookup that throws leaves the initial "", so
            // this method never returns null.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * 版本号
     */
    public static int getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // If getPackageInfo throws, the initial 0 is returned.
            versionCode = pi.versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionCode;
    }

}
