/*
 * Shows one person's photos for a given month in two sections of a single scrolling list. onCreate
 * reads psnCode and dateTime from the arguments and builds a vlayout DelegateAdapter. initView
 * stacks a text header and a gallery adapter for each section. Every resume and every
 * pull-to-refresh resets page to 0 and fires two requests to the same getOneImgByToken endpoint.
 * The two requests differ only in Type, and each one fills its own gallery.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.photo.adapter.VGalleryAdapter;
import cn.com.cymevan.epumping.staff.photo.adapter.VTextAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ConstructionIllustratedBooksResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.selvenor.app.BaseFragment;
import com.selvenor.utils.LogsUtils;

import java.util.Collections;
import java.util.Objects;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class PersonPhotoFragment extends BaseFragment {
    private String psnCode;
    private String dateTime;
    /**
     * Sent as pageIndex; at 0 a response replaces its gallery's list, otherwise the response is
     * appended.
     */
    private int page = 0;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter adapters;
    /**
     * Gallery for the first section, filled by getImgTrodden; adapter below holds the second
     * section, filled by getOneImgByToken.
     */
    private VGalleryAdapter troddenAdapter;
    private VGalleryAdapter adapter;

    private static final String TAG = "PersonPhotoFragmentL";

    public PersonPhotoFragment() {
        super(R.layout.fragment_person_photo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull throws if the fragment has no context yet, so this must run after the
        // fragment is attached.
        layoutManager = new VirtualLayoutManager(Objects.requireNonNull(getContext()));
        adapters = new DelegateAdapter(layoutManager, false);
        troddenAdapter = new VGalleryAdapter();
        adapter = new VGalleryAdapter();

        if (getArguments() != null) {
            // Missing keys fall back to empty strings, but with no arguments at all both fields
            // stay null.
            psnCode = getArguments().getString("psnCode", "");
            dateTime = getArguments().getString("dateTime", "");
        }
    }

    @Override
    public void initView() {
        if (getRootView() == null) {
            return;
        }

        swipeRefreshLayout = getRootView().findViewById(R.id.SwipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.xmRed);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);

        recyclerView = getRootView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapters);

        // The order of the addAdapter calls fixes the on-screen order: header, first gallery,
        // header, second gallery.
        adapters.addAdapter(new VTextAdapter(Collections.singletonList("被踩照片")));
        adapters.addAdapter(troddenAdapter);

        adapters.addAdapter(new VTextAdapter(Collections.singletonList("用户照片")));
        adapters.addAdapter(adapter);

    }

    @Override
    public void updateTitle() {

    }

    @Override
    public void initListener() {
        // Both sections reload together, and page is reset first so each response replaces its
        // list instead of appending.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 0;
            getImgTrodden();
            getOneImgByToken();
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the spinner before the requests start, since this load is not triggered by a pull
        // gesture.
        swipeRefreshLayout.setRefreshing(true);

        page = 0;
        getImgTrodden();
        getOneImgByToken();
    }

    private void getImgTrodden() {
        String url = APIConstants.WORKING_HOURS_HOST + "getOneImgByToken";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("psn_Code", psnCode);
        params.addParameter("Type", 2);
        // A page size of 999 asks for all photos in a single page.
        params.addParameter("pageSize", 999);
        params.addParameter("pageIndex", page);
        params.addParameter("Search", "");
        params.addParameter("datetime", dateTime);
        LogsUtils.longLog(TAG, "url = " + url);
        LogsUtils.longLog(TAG, "postBody = " + params.toJSONString());

        x.http().post(params, new HttpResponseCallback<ConstructionIllustratedBooksResponse>(getContext(), swipeRefreshLayout) {
            @Override
            public void onResponse(ConstructionIllustratedBooksResponse response) {

                // An empty result returns early and leaves whatever the gallery already shows.
                if (response.getValue().size() == 0) {

                    return;
                }

                if (page == 0) {
                    troddenAdapter.setList(response.getValue());
                } else {
                    troddenAdapter.add(response.getValue());
                }
            }
        });
    }

    private void getOneImgByToken() {
        String url = APIConstants.WORKING_HOURS_HOST + "getOneImgByToken";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("psn_Code", psnCode);
        // Same request as getImgTrodden except for Type, which selects the photos for the second
        // section.
        params.addParameter("Type", 0);
        params.addParameter("pageSize", 999);
        params.addParameter("pageIndex", page);
        params.addParameter("Search", "");
        params.addParameter("datetime", dateTime);

        x.http().post(params, new HttpResponseCallback<ConstructionIllustratedBooksResponse>(getContext(), swipeRefreshLayout) {
            @Override
            public void onResponse(ConstructionIllustratedBooksResponse response) {

                if (response.getValue().size() == 0) {

                    return;
                }

                if (page == 0) {
                    adapter.setList(response.getValue());
                } else {
                    adapter.add(response.getValue());
                }
            }
        });
    }

}
