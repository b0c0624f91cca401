/*
 * Hosts two child screens for one project's accounting, switched by a radio group. onCreate copies
 * seven values from the arguments. initView splits them into one argument set for the accounting
 * child and one for the billing child, adds both children to the same frame and shows the
 * accounting one. Switching hides both children and then shows the chosen one, so each child stays
 * added instead of being recreated.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;

import com.selvenor.app.BaseFragment;

public class ProjectAccountingManagerFragment extends BaseFragment {
    private String proCode;
    private String planWorkingHoursCount;
    private String itemAmount;
    private String account;
    private String managerCode;
    private String managerName;

    private RadioGroup rdg;
    private ProjectAccountingFragment projectAccountingFragment;
    private BillingInfoFragment billingInfoFragment;
    private String state;
    private SalesMoneyFragment salesMoneyFragment;

    public ProjectAccountingManagerFragment() {
        super(R.layout.fragment_project_accounting_manager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments every field stays null, and both children are then given null values.
        if (args == null) return;
        proCode = args.getString("pro_Code");
        planWorkingHoursCount = args.getString("plan_WorkingHoursCount");
        itemAmount = args.getString("ItemAmount");
        account = args.getString("account");
        managerCode = args.getString("managercode");
        managerName = args.getString("managername");
        state = args.getString("state");
    }

    @Override
    public void updateTitle() {
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) getActivity());
        builder.setTitleTxt("项目核算");
        builder.create().show();
    }

    @Override
    public void initView() {
        View rootView = getRootView();
        if (rootView == null) return;
        rdg = (RadioGroup) rootView.findViewById(R.id.rdg);
        Bundle args = new Bundle();
        // The accounting child gets six values; the billing child below gets only the project
        // code, state and amount.
        args.putString("pro_Code", proCode);
        args.putString("plan_WorkingHoursCount", planWorkingHoursCount);
        args.putString("ItemAmount", itemAmount);
        args.putString("account", account);
        args.putString("managercode", managerCode);
        args.putString("managername", managerName);
        projectAccountingFragment = new ProjectAccountingFragment();
        projectAccountingFragment.setArguments(args);
        Bundle args1 = new Bundle();
        args1.putString("pro_Code", proCode);
        args1.putString("state", state);
        args1.putString("ItemAmount", itemAmount);
        billingInfoFragment = new BillingInfoFragment();
        billingInfoFragment.setArguments(args1);
        // Must run after both children are created, since it adds them to the frame.
        initFragment();
        replaceFragment(projectAccountingFragment);
        // Checks the accounting button so the selected radio matches the child shown above.
        rdg.check(R.id.rdoAccountingDetails);
    }

    @Override
    public void initListener() {
        rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only the two known button ids switch children; any other id does nothing.
                switch (i) {
                    case R.id.rdoAccountingDetails:
                        replaceFragment(projectAccountingFragment);
                        break;

                    case R.id.rdoInvoiceRefund:
                        replaceFragment(billingInfoFragment);
                        break;
                }
            }
        });
    }

    private void initFragment() {
        // Child transactions are skipped when the fragment is not attached; every helper here uses
        // the same guard.
        if (!isAdded()) return;
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Children already sitting in frame_page are removed first, so a rebuilt view does not
        // stack duplicates.
        for (Fragment old : getChildFragmentManager().getFragments()) {
            if (old != null && old.getId() == R.id.frame_page) fragmentTransaction.remove(old);
        }
        // Both children are added in one transaction and stay visible until replaceFragment hides
        // one of them.
        fragmentTransaction.add(R.id.frame_page, projectAccountingFragment)
                .add(R.id.frame_page, billingInfoFragment)
                .commit();
    }

    private void replaceFragment(Fragment fragment) {
        hideFragment();
        // The soft keyboard is hidden on every switch, so input typed in one child does not leave
        // it open over the other.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        if (!isAdded()) return;
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.show(fragment).commit();
    }

    /**
     * Both children are hidden whichever one is showing, so the following show leaves only the
     * chosen child visible.
     */
    private void hideFragment() {
        if (!isAdded()) return;
        getChildFragmentManager().beginTransaction()
                .hide(projectAccountingFragment)
                .hide(billingInfoFragment)
                .commit();
    }

    @Override
    public void initData() {

    }
}
