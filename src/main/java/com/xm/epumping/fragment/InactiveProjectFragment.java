/*
 * Shows inactive projects as a vertical list. The serializable "data" argument is read in
 * onCreate, before the view exists. onCreateView then builds a RecyclerView with a
 * LinearLayoutManager and an InactiveProjectAdapter that receives that list.
 */
package com.xm.epumping.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xm.epumping.R;
import com.xm.epumping.adapter.InactiveProjectAdapter;
import com.xm.epumping.app.BaseFragment;
import com.xm.epumping.module.bean.InactiveProjectBean;

import java.util.List;

public class InactiveProjectFragment extends BaseFragment {

    private static final String TAG = "InactiveProjectFragmentL";

    private List<InactiveProjectBean> data;

    /**
     * Creates the fragment with no arguments, so data stays null and no items are passed to the
     * adapter.
     */
    public static InactiveProjectFragment getInstance(){
        return new InactiveProjectFragment();
    }

    public static InactiveProjectFragment getInstance(Bundle bundle){
        InactiveProjectFragment fragment = new InactiveProjectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The cast checks only that the stored value is a List; the element types are not
            // checked at this point.
            data = (List<InactiveProjectBean>) args.getSerializable("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root =  inflater.inflate(R.layout.tv_fragment_inactive_project, container, false);
        initView(root);
        return root;
    }

    private void initView(View root){
        InactiveProjectAdapter adapter = new InactiveProjectAdapter(getContext());

        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // When data is null, setList is skipped and the adapter is left as it was constructed.
        if (data != null) {
            adapter.setList(data);
        }
    }

}
