/*
 * Takes the order code from the "gongxuhao" intent extra, shows it in the header, and posts it to
 * getProjectIMG. The reply is parsed as a ProjectIMGResponse. Each image path is prefixed with
 * Constants.Image_URL, and the resulting URL list goes to a new MyRvAdapter on a single-row
 * horizontal grid. The adapter is only attached when the reply arrives, so the strip stays empty
 * until then and stays empty if the request fails.
 */
package cn.com.cymevan.epumping.staff.fragment.staff;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.workrecord.common.bean.ProjectIMGBean;
import cn.com.cymevan.epumping.staff.workrecord.common.response.ProjectIMGResponse;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 已上传图片: shows, in one horizontal strip, the pictures uploaded for the work order whose code
 * arrives under "gongxuhao" (the same screen as workrecord.WorkPicActivity, keyed by that code).
 */
public class UpedPicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upedpicshow);
        // The view is final so the callback can attach the adapter to it later.
        final RecyclerView mRv = findViewById(R.id.recyclerview);
        String code = getIntent().getStringExtra("gongxuhao");
        ((TextView) findViewById(R.id.tv)).setText(code);
        // A span count of 1 with HORIZONTAL orientation gives one row that scrolls sideways.
        mRv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));

        RequestParams params = new RequestParams(APIConstants.WORKING_HOURS_HOST + "getProjectIMG");
        // The same code that is shown in the header is sent as str_CRCode.
        params.addBodyParameter("str_CRCode", code);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ProjectIMGResponse rsp = new Gson().fromJson(result, ProjectIMGResponse.class);
                // A new list is built for each reply. A null value gives an empty list, so an
                // adapter with no items is still attached.
                List<String> urls = new ArrayList<>();
                if (rsp.getValue() != null) {
                    for (ProjectIMGBean bean : rsp.getValue()) {
                        // The path is joined with no separator added. For example, a path
                        // "p/1.jpg" becomes Image_URL + "p/1.jpg", so Image_URL must end exactly
                        // where the path starts.
                        urls.add(Constants.Image_URL + bean.getImgSrc());
                    }
                }
                mRv.setAdapter(new MyRvAdapter(UpedPicActivity.this, urls));
            }

            // Failures are silent, and the RecyclerView keeps no adapter.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
