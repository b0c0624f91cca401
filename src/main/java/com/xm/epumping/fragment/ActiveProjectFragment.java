/*
 * Shows active projects in a two-column grid. A list passed as the serializable "data" argument is
 * read in onCreate. onCreateView then builds the RecyclerView with an ActiveProjectAdapter and
 * hands it that list.
 */
package com.xm.epumping.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvenor.widget.GridSpacingItemDecoration;
import com.xm.epumping.R;
import com.xm.epumping.adapter.ActiveProjectAdapter;
import com.xm.epumping.app.BaseFragment;
import com.xm.epumping.module.bean.ActiveProjectBean;

import java.util.List;

public class ActiveProjectFragment extends BaseFragment {

    private List<ActiveProjectBean> data;

    /**
     * Creates the fragment with no arguments, so data stays null and the grid receives no items.
     */
    public static ActiveProjectFragment getInstance(){
        return new ActiveProjectFragment();
    }

    public static ActiveProjectFragment getInstance(Bundle bundle){
        ActiveProjectFragment fragment = new ActiveProjectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The cast checks only that the stored value is a List; the element type is not
            // checked here.
            data = (List<ActiveProjectBean>) args.getSerializable("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root =  inflater.inflate(R.layout.tv_fragment_active_project, container, false);
        initView(root);
        return root;
    }

    private void initView(View root){
        ActiveProjectAdapter adapter = new ActiveProjectAdapter(getContext());

        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));
        recyclerView.setAdapter(adapter);

        // onCreate has already run by this point, so data reflects the arguments. When data is
        // null, setList is skipped.
        if (data != null) {
            adapter.setList(data);
        }
    }

}
