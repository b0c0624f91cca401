/*
 * Staff meal fragment: init() sets its title and left flag, and initView() loads a fixed address
 * into its WebView field; initData does nothing.
 */
package cn.com.cymevan.epumping.staff.fragment;

import android.webkit.WebView;

public class MyLunchFragment extends BaseFragment {

    private int id;
    private WebView weblunch;
    private String url = "www.baidu.com";


    @Override
    protected void init() {
         title="员工订餐";
        left = true;
    }

    @Override
    protected void initView() {

        weblunch.getSettings();
        weblunch.loadUrl(url);


    }

    @Override
    protected void initData() {

    }

}
