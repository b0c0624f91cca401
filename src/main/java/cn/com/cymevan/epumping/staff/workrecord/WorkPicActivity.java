/*
 * Shows the images of one construction record in a single row that scrolls sideways. onCreate
 * keeps the screen on, sets up the list, and calls intDate, which posts the CRCode intent extra to
 * getProjectIMG, parses the reply with Gson, prefixes each image path with Constants.Image_URL and
 * hands the URL list to MyRvAdapter. A sensor listener turns x-axis readings into a rolling speed
 * and vibrates on large readings. A static helper reports whether a list has scrolled to its end.
 */
package cn.com.cymevan.epumping.staff.workrecord;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.staff.Book;
import cn.com.cymevan.epumping.staff.fragment.staff.MyRvAdapter;
import cn.com.cymevan.epumping.staff.workrecord.common.bean.ProjectIMGBean;
import cn.com.cymevan.epumping.staff.workrecord.common.response.ProjectIMGResponse;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WorkPicActivity extends AppCompatActivity {
    private RecyclerView mRv;
    private List<Book> Booklist = new ArrayList<>();
    private SensorManager sensorManager;
    private Vibrator vibrator;
    private float accelX;
    private float accelY;
    private float accelZ;
    /**
     * Full image URLs in server order; items are only ever appended here.
     */
    List<String> urls = new ArrayList<>();
    List<String> picnames = new ArrayList<>();
    private TextView tv;
    String str_CRCode;
    String json;
    /**
     * Signed speed derived from the x-axis reading by the sensor listener; 0 inside the dead zone.
     */
    int rollingV = 0;

    private SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            float absX = Math.abs(x);
            float absY = Math.abs(y);
            float absZ = Math.abs(z);
            // Readings up to 0.7 in size count as still; beyond that the speed grows with the
            // reading and keeps its sign, e.g. x = 1.7 gives 1.7 × (1.7 − 0.7) × 300 = 510 and x =
            // −1.7 gives −510.
            if (absX > 0.7) {
                rollingV = (int) (x * (absX - 0.7) * 300);
            } else {
                rollingV = 0;
            }
            Log.i("sssssssssssss", "onSensorChanged: (x,y,z)(" + x + "," + y + "," + z + ")--------" + rollingV);
            float limit = 19;
            // Any axis above 19 in size, either direction, triggers a 200 ms vibration on each
            // such event.
            if (absX > limit || absY > limit || absZ > limit) {
                vibrator.vibrate(200L);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设置屏幕常亮
        setContentView(R.layout.upedpicshow);
        x.view().inject(this);
        x.Ext.init(getApplication());
        mRv = (RecyclerView) this.findViewById(R.id.recyclerview);
        tv = (TextView) this.findViewById(R.id.tv);
        // One span laid out horizontally gives a single row that scrolls left and right.
        mRv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        mRv.addItemDecoration(new SpacesItemDecoration(4));
        mRv.setItemAnimator(new DefaultItemAnimator());
        intDate();
    }


    private void intDate() {
        // The handler is created on the thread running onCreate, so the background thread only
        // posts the request setup back to that thread and does no work of its own.
        final Handler handler = new Handler();
        new Thread() {
            @Override
            public void run() {
                super.run();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String str_CRCode = getIntent().getStringExtra("CRCode");
                        Log.i("tttttttttt", "run: " + str_CRCode);
                        String url = APIConstants.WORKING_HOURS_HOST + "getProjectIMG";
                        RequestParams params = new RequestParams(url);
                        params.addBodyParameter("str_CRCode", str_CRCode);
                        x.http().post(params, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                Gson gson = new Gson();
                                json = result;
                                ProjectIMGResponse rsp = gson.fromJson(json,
                                        ProjectIMGResponse.class);
                                // Each image path from the response is joined onto the base image
                                // URL, e.g. base + "a.jpg" becomes base followed by a.jpg.
                                List<ProjectIMGBean> p = rsp.getValue();

                                String baseUrl = Constants.Image_URL;
                                //获取图片url
                                for (int i = 0; i < p.size(); i++) {
                                    urls.add(baseUrl + p.get(i).getImgSrc());
                                }
                                Log.i("resultresultresult111", "onSuccess: " + urls.size() + (urls.isEmpty() ? "" : urls.get(0)));
                                // A new adapter is set once the URLs are collected, so the list
                                // stays empty until the reply arrives; errors and cancellation
                                // leave it empty.
                                mRv.setAdapter(new MyRvAdapter(getApplicationContext(), urls));
                                Log.i("resultresultresult", "onSuccess: " + result);
                                Log.i("resultresultresult", "onSuccess: " + urls.size() + (urls.isEmpty() ? "" : urls.get(0)));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {

                            }

                            @Override
                            public void onCancelled(Callback.CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {

                            }
                        });
                    }
                });
            }
        }.start();


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        /**
         * Holds the spacing given at construction, 4 in onCreate.
         */
        public SpacesItemDecoration(int space) {
            this.space = space;
        }
    }

    /**
     * Returns true once the visible extent plus the scroll offset reaches the full scroll range,
     * e.g. extent 500 + offset 1500 ≥ range 2000; a null view gives false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }
}
