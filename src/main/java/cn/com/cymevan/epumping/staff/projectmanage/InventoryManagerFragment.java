/*
 * Shows a header with the project's material name, inventory count and surplus count, above three
 * child screens for stock-in, stock-out and today's surplus. The children share one container and
 * a radio group switches between them. onCreate reads proCode and requests the header values.
 * initView looks up the header views, builds the children and registers getSupplies as each
 * child's change listener, so any child can trigger a header refresh. The children are added once
 * and afterwards only hidden or shown.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.GetMaterialResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.app.BaseFragment;

import java.util.Objects;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class InventoryManagerFragment extends BaseFragment {

    TextView MaterialName;//物料名称
    TextView InventoryCount;//库存量
    TextView SurplusCount;//剩余量
    String Supplies;
    private RadioGroup rdgI;
    private String proCode;
    private BePutInStorageFragment bePutInStorageFragment;
    private OutputStorageFragment outputStorageFragment;
    private TodaySurplusFragment todaySurplusFragment;


    public InventoryManagerFragment() {
        super(R.layout.fragment_inventory_manager);

    }

    /**
     * Without arguments it returns before reading proCode or requesting the header, which also
     * leaves proCode null for the children. The response writes to views looked up in initView, so
     * those views must exist by the time it arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) return;
        proCode = getArguments().getString("proCode");
        getSupplies();
    }

    /**
     * requireNonNull throws NullPointerException when the fragment has no activity. Only the title
     * is set, with no app bar listener.
     */
    @Override
    public void updateTitle() {
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) Objects.requireNonNull(getActivity()));
        builder.setTitleTxt("库存管理");
        builder.create().show();
    }

    /**
     * A null root view returns before any field is set, leaving the radio group and the children
     * null. Each child gets its own Bundle holding proCode.
     */
    @Override
    public void initView() {
        View rootView = getRootView();
        if (rootView == null) {
            return;
        }
        MaterialName = rootView.findViewById(R.id.MaterialName);//名称
        InventoryCount = rootView.findViewById(R.id.InventoryCount);//库存
        SurplusCount = rootView.findViewById(R.id.SurplusCount);//剩余
        rdgI = rootView.findViewById(R.id.rdgI);
        Bundle bundle = new Bundle();
        bundle.putString("proCode", proCode);
        Log.i("20201116", "initView: " + Supplies);
        bePutInStorageFragment = new BePutInStorageFragment();
        bePutInStorageFragment.setArguments(bundle);
        bePutInStorageFragment.setOnItemChangeListener(this::getSupplies);

        Bundle bundle2 = new Bundle();
        bundle2.putString("proCode", proCode);
        outputStorageFragment = new OutputStorageFragment();
        outputStorageFragment.setArguments(bundle2);
        outputStorageFragment.setOnItemChangeListener(this::getSupplies);

        Bundle bundle3 = new Bundle();
        bundle3.putString("proCode", proCode);
        todaySurplusFragment = new TodaySurplusFragment();
        todaySurplusFragment.setArguments(bundle3);
        todaySurplusFragment.setOnItemChangeListener(this::getSupplies);

        // initFragment adds all three children; replaceFragment then hides them and shows
        // stock-in, and the matching radio button is checked.
        initFragment();
        replaceFragment(bePutInStorageFragment);
        rdgI.check(R.id.rdgAdd);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Maps each radio id to its child; any other id is ignored and the current child stays
        // shown.
        rdgI.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rdgAdd:
                        replaceFragment(bePutInStorageFragment);
                        break;
                    case R.id.rdgTodaySurplus:
                        replaceFragment(todaySurplusFragment);
                        break;
                    case R.id.rdgReduce:
                        replaceFragment(outputStorageFragment);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Removes any children already in frame_page so the three new instances are the only ones
     * there, then adds all three in one transaction. Which one is visible is decided afterwards by
     * hide and show.
     */
    private void initFragment() {
        if (!isAdded()) return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment old : getChildFragmentManager().getFragments()) {
            if (old != null && old.getId() == R.id.frame_page) transaction.remove(old);
        }
        transaction
                .add(R.id.frame_page, bePutInStorageFragment)
                .add(R.id.frame_page, outputStorageFragment)
                .add(R.id.frame_page, todaySurplusFragment)
                .commit();
    }

    /**
     * Hides all three children, closes the soft keyboard through the decor view's window token,
     * then shows the chosen child. The two transactions are committed separately and applied in
     * commit order.
     */
    private void replaceFragment(Fragment fragment) {
        hideFragment();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        if (!isAdded()) return;
        getChildFragmentManager().beginTransaction()
                .show(fragment)
                .commit();
    }

    private void hideFragment() {
        if (!isAdded()) return;
        getChildFragmentManager().beginTransaction()
                .hide(bePutInStorageFragment)
                .hide(outputStorageFragment)
                .hide(todaySurplusFragment)
                .commit();
    }

    /**
     * Bound to getSupplies here, so each child can trigger a refresh of the header counts.
     */
    public interface OnItemChangeListener {
        void onItemChange();
    }

    //获取物料及物料数量
    private void getSupplies() {
        // Calls the same GetMaterial endpoint as InventoryListFragment, but parses the value into
        // a name and counts. bean.value is read without a null check. Null fields show as empty
        // text, and counts are turned into text, e.g. 12 becomes "12".
        String url = APIConstants.ECOATING_ECT + "GetMaterial";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("prjInfoCode", proCode);
        x.http().post(params, new HttpResponseCallback<GetMaterialResponse>(getContext()) {
            @Override
            public void onResponse(GetMaterialResponse bean) {
                Supplies = bean.value.AccessoriesName == null ? "" : bean.value.AccessoriesName;
                Log.i("20201116", "onResponse: " + Supplies);
                MaterialName.setText(Supplies);
                InventoryCount.setText(bean.value.InventoryCount == null ? "" : bean.value.InventoryCount + "");
                SurplusCount.setText(bean.value.SurplusCount == null ? "" : bean.value.SurplusCount + "");
            }
        });
    }
}
