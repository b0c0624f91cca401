/*
 * Placeholder fragment that inflates the fg_ename layout and leaves every BaseFragment hook empty.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fg_ename)
public class MyEName extends BaseFragment {
    @Override
    protected void init() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }


}
