/*
 * Lists per-person photo statistics for a month, with a name search and two sortable column
 * headers, and opens a person's photos when a row is tapped. Three inputs feed getAllRanking_Img:
 * queryDateTime from the date picker, search from the search box, and sort from the headers. Each
 * change updates its field and fetches the whole list again. The month label is also where the
 * month for PersonPhotoFragment is read from. For that reason it must keep the FORMAT_YYYYyMMM
 * text that initData and the picker write.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.photoAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.allImgListBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.allImgListResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.ui.wheelView.DatePickerWidget1;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.TimeUtil;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.myphotolist)
public class PhotosListFragment extends BaseFragment {
    @ViewInject(R.id.photo_recv)
    RecyclerView photo_recv;
    @ViewInject(R.id.thisMonthBadPhoto)
    TextView thisMonthBadPhoto;
    @ViewInject(R.id.thisMonthPhoto)
    TextView thisMonthPhoto;
    @ViewInject(R.id.etxtSearchPhoto)
    EditText etxtSearchPsn;
    @ViewInject(R.id.txt_time_search_photo)
    TextView txt_time_search;

    photoAdapter adapter;

    /**
     * Month of the query in FORMAT_YYMMDDHH, sent as the datetime body parameter.
     */
    private String queryDateTime;
    /**
     * Sort code sent to the server; "1" is the starting value and is restored by each new search
     * or month.
     */
    String sort="1";
    /**
     * Click counters for the two headers; the parity of each one picks which of that header's two
     * sort codes is sent next.
     */
    private int sort_allnum=0;
    private int sort_badnum=0;
    private String search;
    private DatePickerWidget1 pickerWidget2;
    private String searchMonth;


    @Override
    protected void init() {
        // Sets the title and flags held by the base fragment.
        title = "照片统计";
        left = true;
        historyjob = true;
        txt_historyjob = "";

    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("照片统计");
        builder.create().show();
    }



    @Override
    protected void initData() {
        // Starts on the current date: the request gets it in FORMAT_YYMMDDHH while the label shows
        // the month in FORMAT_YYYYyMMM.
        queryDateTime=TimeUtil.formatInterTransformation(TimeUtil.getNowDate(), TimeUtil.FORMAT_YY_MM_DD,TimeUtil.FORMAT_YYMMDDHH);
        txt_time_search.setText(TimeUtil.formatInterTransformation(TimeUtil.getNowDate(), TimeUtil.FORMAT_YY_MM_DD,TimeUtil.FORMAT_YYYYyMMM));
        search="";
Log.i("TAG", "initData2: "+search);
        getAllRanking_Img();

    }

    @Override
    protected void initView() {
        photo_recv.setFocusable(false);
        adapter = new photoAdapter();
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            if (adapter.mList == null) {
                return;
            }
            allImgListBean bean = adapter.mList.get(position);
            PersonPhotoFragment personPhotoFragment = new PersonPhotoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("psnCode", bean.psn_Code);
            // The month is read back from the label text and converted from FORMAT_YYYYyMMM to
            // FORMAT_YYYY_MM for the person page.
            bundle.putString("dateTime", TimeUtil.formatInterTransformation(txt_time_search.getText().toString(), TimeUtil.FORMAT_YYYYyMMM,TimeUtil.FORMAT_YYYY_MM));
            personPhotoFragment.setArguments(bundle);
            MainFragmentActivity.Companion.getInstance().replaceFragment(personPhotoFragment, StackAnimType.LEFT);
        });
        photo_recv.setAdapter(adapter);
        //查询姓名按回车键的监听
        etxtSearchPsn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query; the keyboard is hidden for any editor
                // action, and returning false leaves the event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = v.getText().toString();
                    sort="1";
                    getAllRanking_Img();

                }
                //隐藏键盘
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
        //查询时间
        pickerWidget2=new DatePickerWidget1(activity, 5, TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM)
                .setOnDateSelectedListener(new DatePickerWidget1.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int index, String date) {
                        Log.i("ppppppppppp", "onDateSelected: "+date);
                        queryDateTime=TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM,TimeUtil.FORMAT_YYMMDDHH);
                        searchMonth=TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM,TimeUtil.FORMAT_YYYYyMMM);
                        txt_time_search.setText(searchMonth);
                        sort="1";
                        getAllRanking_Img();

                    }
                });
        txt_time_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerWidget2.show();
            }
        });

    }
    @Event(value = {R.id.thisMonthBadPhoto,R.id.thisMonthPhoto})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.thisMonthBadPhoto:
                sort_allnum=0;
                // Repeated clicks alternate: counter 0 gives "2", 1 gives "3", 2 gives "2" again.
                // The other header's counter is zeroed so that switching columns starts at that
                // column's first code.
                if (sort_badnum%2==0){
                    sort="2";
                }else {
                    sort="3";
                }
                sort_badnum++;
                getAllRanking_Img();
                break;
            case R.id.thisMonthPhoto:
                sort_badnum=0;
                // Same toggle for all photos: the first click sends "0" and the second sends "1",
                // so the first click differs from the starting "1".
                if (sort_allnum%2==0){
                    sort="0";

                }else {
                    sort="1";

                }
                sort_allnum++;
                getAllRanking_Img();
                break;
        }

    }
    private void getAllRanking_Img() {
        String url = APIConstants.WORKING_HOURS_HOST + "getAllRanking_Img";
        RequestParams params = new RequestParams(url);
        // datetime and sort are added as body parameters, while Search goes through addParameter.
        params.addBodyParameter("datetime", queryDateTime);
        params.addBodyParameter("sort", sort);
        params.addParameter("Search", search);
        LogsUtils.longLog("HttpLog"," url = "+url);
        LogsUtils.longLog("HttpLog"," postBody = "+params.toJSONString());
        x.http().post(params, new HttpResponseCallback<allImgListResponse>(activity, showLoading()) {
            @Override
            public void onResponse(allImgListResponse response) {
                // A null value empties the list; a non-null one replaces it, even when that list
                // is empty.
                if (response.value!=null){
                    List<allImgListBean> value = response.value;
                    adapter.setList(value);
                }else {
                    adapter.clear();
                }

            }
        });
    }
    
}
