/*
 * Displays one page of the staff board, showing the person list passed in its arguments under
 * "data" in a six-column grid. getInstance sets those arguments before onCreate reads them;
 * onCreateView then builds the grid and hands the list to the adapter.
 */
package com.xm.epumping.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvenor.widget.GridSpacingItemDecoration;
import com.xm.epumping.R;
import com.xm.epumping.adapter.AttendanceStaffMobileAdapter;
import com.xm.epumping.app.BaseFragment;
import com.xm.epumping.module.bean.WorkingPersonnelBean;

import java.util.List;

public class StaffKanbanPageFragment extends BaseFragment {
    private List<WorkingPersonnelBean> data;

    public static StaffKanbanPageFragment getInstance(Bundle data) {
        StaffKanbanPageFragment staffKanbanPageFragment = new StaffKanbanPageFragment();
        staffKanbanPageFragment.setArguments(data);
        return staffKanbanPageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading in onCreate keeps the list available if the view is recreated; without arguments
        // set through getInstance, getArguments is null and this line throws.
        data = (List<WorkingPersonnelBean>) getArguments().getSerializable("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tv_fragment_active_project, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        AttendanceStaffMobileAdapter attendanceStaffMobileAdapter = new AttendanceStaffMobileAdapter(getContext());
        // Six items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(6, 10, false));
        recyclerView.setAdapter(attendanceStaffMobileAdapter);
        attendanceStaffMobileAdapter.setList(data);
    }
}
