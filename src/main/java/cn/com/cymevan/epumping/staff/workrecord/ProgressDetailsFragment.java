/*
 * Shows one construction record's details and drives its work-state changes: start, pause, restart
 * and complete, plus stopping or resuming the card. onResume sends two requests. The details
 * request fills the labels, the step list, the hour and cost figures and the button states. The
 * photo request is read as raw text and decides which photo-stage labels say uploaded and whether
 * starting is allowed. Each state change posts a one-element JSON record and then reloads the
 * details; start and restart turn continuous location on, while pause and complete turn it off.
 * Completion goes through a forced camera visit, and the flags set before the camera opens, the
 * EventBus photo event and the next onResume together decide whether status 3 is submitted.
 */
package cn.com.cymevan.epumping.staff.workrecord;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.activity.ImagePage3Activity;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.utils.BDLocationUtils;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.workrecord.adapter.PgDetailsAdapter;
import cn.com.cymevan.epumping.staff.workrecord.common.bean.ProjectIMGBean;
import cn.com.cymevan.epumping.staff.workrecord.common.event.InsertConstructionRecordImgEvent;
import cn.com.cymevan.epumping.staff.workrecord.common.response.ConstructionRecordDetailsResponse;
import cn.com.cymevan.epumping.staff.workrecord.common.response.ProjectIMGResponse;
import cn.com.cymevan.epumping.staff.workrecord.common.response.ProjectIMGResponse1;

import com.selvenor.domain.response.CommonResponse;
import com.selvenor.domain.response.HttpResponse;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.DigitalUtils;
import com.selvenor.utils.StringUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.process_details)
public class ProgressDetailsFragment extends BaseFragment implements Serializable {

    String pro_Code;
    String pro_Manager;
    String pro_Principal;
    String cRcode;
    /**
     * isPause, isRestart and isComplete say which forced-camera step was opened; goWatercamera
     * clears all three, and of the three only isComplete is read again, in onResume.
     */
    boolean isPause;
    boolean isRestart;
    String str_proCode;
    /**
     * Mode switch from the arguments: "1" shows the record read-only with the stop-card button,
     * and "2" shows the current user and enables the work buttons through updateState; it is
     * compared with equals, so it must be present.
     */
    String new_staff;
    String news;
    /**
     * When this equals "fromTime", the stop/resume card button is hidden in mode "1".
     */
    private String news_stop;
    boolean isComplete;
    /**
     * Last details response; the camera buttons read response.value.pro_Code, so they rely on one
     * details request having finished.
     */
    private ConstructionRecordDetailsResponse response;
    private static final String TAG = "ProgressDetailsFragment";
    @ViewInject(R.id.lv_pd)
    ListView lv_pd;
    private PgDetailsAdapter adapter;
    @ViewInject(R.id.project_number)
    TextView project_number;
    @ViewInject(R.id.project_name)
    TextView project_name;
    @ViewInject(R.id.leader)
    TextView leader;
    @ViewInject(R.id.staff)
    TextView staff;
    @ViewInject(R.id.state_name)
    TextView state_name;
    @ViewInject(R.id.process)
    TextView process;
    @ViewInject(R.id.process_next)
    TextView process_next;
    @ViewInject(R.id.process_other)
    TextView process_other;
    @ViewInject(R.id.stop_restart2)
    private Button change_state;
    @ViewInject(R.id.pg_start)
    private ImageView pg_start;
    @ViewInject(R.id.pg_pause)
    private ImageView pg_pause;
    @ViewInject(R.id.pg_restart)
    private ImageView pg_restart;
    @ViewInject(R.id.pg_end)
    private ImageView pg_end;
    @ViewInject(R.id.pg_state)
    private ImageView pg_state;
    /**
     * True while the card is stopped; both this and IsStop are set together from RecordisStop on
     * every details load.
     */
    private boolean progress_state; //是否停卡
    @ViewInject(R.id.btn_take_photo)
    private Button btn_take_photo;
    /**
     * Server work state parsed from RecordState: 0 not started, 1 running, 2 paused, 3 complete;
     * an empty value becomes 0.
     */
    int record_state = 0;
    int flag = 0;
    public Boolean IsStop=false;
    /**
     * Built on each details load as parent step plus "-" plus child step, and passed to the camera
     * as TypeName.
     */
    private String process_name;
    /**
     * Set by getProjectIMG when the photo list text holds any ImgSrc; the photo viewer opens only
     * when it is true.
     */
    private boolean havePic=false;

    @ViewInject(R.id.pd_pic_state_before)
    TextView pd_pic_state_before;
    @ViewInject(R.id.pd_pic_state_in)
    TextView pd_pic_state_in;
    @ViewInject(R.id.pd_pic_state_after)
    TextView pd_pic_state_after;
    @ViewInject(R.id.pd_pro_time)
    TextView pd_pro_time;
    @ViewInject(R.id.pd_staff_protime)
    TextView pd_staff_protime;
    @ViewInject(R.id.pd_staff_time)
    TextView pd_staff_time;
    @ViewInject(R.id.pd_all_cost)
    TextView pd_all_cost;
    @ViewInject(R.id.pd_unitcost)
    TextView pd_unitcost;

    /**
     * Set once a before-work photo (ImgStatus '0') is seen, and never reset here; Cannext requires
     * it or a non-zero record_state before a start.
     */
    private boolean havebeforePic=false;
    /**
     * Copy of record_state made by updateState for states 0 to 3, sent as TypeCode by the optional
     * camera; any other state leaves the earlier value.
     */
    private int CARMERAstate=0;


    /**
     * 是否拍过照标示
     */
    boolean isExistPic = false;
    /**
     * 是否拍过照标示
     */
    boolean isExistPic1 = false;
    /**
     * 是否拍过照标示
     */
    boolean isExistPic2 = false;
    /**
     * 是否强制拍照
     */
    private boolean mustCamera = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for onInsertConstructionRecordImgEvent to receive the camera's
        // photo event; onDestroy unregisters, so the two must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {
        title = "工单详情";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // The cast means this fragment must be hosted by MainFragmentActivity.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("工单详情");
        builder.create().show();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // All six values come from the fragment arguments; getArguments() must be non-null when
        // the view is built.
        pro_Code = getArguments().getString("pro_Code");
        cRcode = getArguments().getString("CRCode");
        str_proCode = getArguments().getString("str_proCode");
        new_staff =getArguments().getString("new_staff");
        news = getArguments().getString("news");
        news_stop = getArguments().getString("news_stop");
        Log.i("0605", "initData: " + pro_Code + "--" + str_proCode+ "--" + new_staff+"--"+news+"--"+news_stop);

        staff.setFocusable(true);
        staff.setFocusableInTouchMode(true);
        staff.requestFocus();

        adapter = new PgDetailsAdapter(activity);
        lv_pd.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return, including back from the camera, so the details and photo status
        // are always reloaded; the two requests are independent and may answer in either order.
        getConstructionRecordDetails();
        // A photo event after a forced completion visit sets isExistPic, so status 3 can be
        // submitted once; the flags are reset first so a later resume does not submit again. If no
        // photo event came, isComplete stays true and is checked again on the next resume.
        if (isComplete) {
            if (isExistPic) {
                isComplete = false;
                isExistPic = false;
                isExistPic1 = false;
                isExistPic2 = false;
                getProjectIMG(true);
            }else{
                getProjectIMG(false);
            }
        } else {
            getProjectIMG(false);
        }
        Log.i("tttttttttttt",isPause+"--"+isExistPic1 + isExistPic);

    }



    @Subscribe
    public void onInsertConstructionRecordImgEvent(InsertConstructionRecordImgEvent event) {
        Log.d(TAG, "onInsertConstructionRecordImgEvent: "+mustCamera);
        // mustCamera tells whether the camera was opened by goMaustWatercamera; only then does a
        // returned photo count toward completion in onResume.
        if (mustCamera) {
            isExistPic = true;
            isExistPic1 = true;
            isExistPic2 = true;
        }else {
            isExistPic = false;
            isExistPic1 = false;
            isExistPic2 = false;
        }

    }
    /**
     * Pause flow: the chosen reason goes into remart, and confirming submits status 1 only when
     * remart is non-null. Location is stopped in both cases.
     */
    public void showDialog() {
        //创建对话框建造者
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //设置对话框的图标
        builder.setIcon(R.drawable.gantanhao);
        //设置对话框的标题
        builder.setTitle("请选择暂停的原因");
        // 设置一个下拉的列表选择项
        final String[] items = new String[]{"休息一会儿", "下班了", "有其他工作", "无施工条件","午休"};
        // 给按钮设置内容
        builder.setSingleChoiceItems(items, 10, null);
        //添加内容绑定点击事件
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // remart is a field that is not cleared between dialogs, so a reason picked
                // earlier still counts on a later confirm.
                remart = items[which];
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i(TAG, "ssssssssssssssssss: "+remart);
                if (remart != null){
                    insertConstructionRecordDetails(1);
                    stopMyselfLocation();
                }else {
                    stopMyselfLocation();
                    Toast.makeText(mContext,"请选择暂停原因",Toast.LENGTH_SHORT).show();
                }
            }
        });
        //显示出该对话框
        builder.show();
    }
    /**
     * Reason text sent as Remark by insertConstructionRecordDetails for every status, not only
     * pauses.
     */
    String remart;
    @Event({R.id.stop_restart2, R.id.pg_restart, R.id.pg_pause, R.id.pg_end, R.id.pg_start})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.stop_restart2:

                // A stopped card is resumed at once with isStop=false and no confirmation;
                // stopping asks first through showStopCardDialog(true).
                if (progress_state){
                    stopProject(false);
                }else {
                    showStopCardDialog(true);
                }
                break;
            case R.id.pg_start:
                // Start and restart both go through Cannext, which checks the person's status and
                // the photo rule before submitting 0 or 2.
                Cannext(0);

                break;
            case R.id.pg_restart:
                Cannext(2);
                break;
            case R.id.pg_pause:
                showDialog();
                break;
            case R.id.pg_end:
                Toast.makeText(mContext, "即将跳转到拍照界面，请稍候...", Toast.LENGTH_SHORT).show();
                // Completion is not posted here; it goes through the forced camera with type 3,
                // and onResume submits status 3 after the photo comes back.
                goMaustWatercamera(response.value.pro_Code, cRcode, process_name, 3);
                stopMyselfLocation();
                break;
            default:
                break;


        }
    }

    private void showStopCardDialog(final boolean isStop) {
        //创建对话框建造者
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //设置对话框的图标
        builder.setIcon(R.drawable.gantanhao);
        //设置对话框的标题
        builder.setTitle(" 确认停卡 ?");
        //设置对话框的内容
        builder.setMessage("停卡后，工序将被暂停，\n在复卡前不允许打卡计时，请慎重停卡!");
        //为给按钮添加点击事件
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // isStop is true from the only caller, so confirming stops the card.
                stopProject(isStop);
            }
        });
        //创建并显示
        builder.show();
    }

    /**
     * Maps record_state to the enabled buttons and the state icon. For example, state 2 (paused)
     * enables only restart and end, and end opens the completion camera. States 3 and any unknown
     * value enable only start. Only mode "2" calls it; mode "1" disables all four buttons instead.
     */
    private void updateState() {
        switch (record_state) {
            case 0:// 还未开始
                pg_start.setEnabled(true);
                pg_pause.setEnabled(false);
                pg_restart.setEnabled(false);
                pg_end.setEnabled(false);
                CARMERAstate = 0;
                pg_state.setBackgroundResource(R.drawable.pd_pause1_gray);
                break;
            case 1:// 正在进行
                pg_start.setEnabled(false);
                pg_pause.setEnabled(true);
                pg_restart.setEnabled(false);
                pg_end.setEnabled(true);
                CARMERAstate = 1;
                pg_state.setBackgroundResource(R.drawable.pd_start1_gray);
                break;
            case 2:// 暂停
                pg_start.setEnabled(false);
                pg_pause.setEnabled(false);
                pg_restart.setEnabled(true);
                pg_end.setEnabled(true);
                CARMERAstate = 2;
                pg_state.setBackgroundResource(R.drawable.pd_pause1_gray);
                break;
            case 3://完成
                pg_start.setEnabled(true);
                pg_pause.setEnabled(false);
                pg_restart.setEnabled(false);
                pg_end.setEnabled(false);
                CARMERAstate=3;
                pg_state.setBackgroundResource(R.drawable.pd_end1_gray);
                break;
            default:
                pg_start.setEnabled(true);
                pg_pause.setEnabled(false);
                pg_restart.setEnabled(false);
                pg_end.setEnabled(false);

                break;
        }
    }



    /**
     * Optional photo outside any state change: mode "2" opens the camera with the current
     * CARMERAstate, and mode "1" only shows a notice.
     */
    @Event(R.id.btn_take_photo)
    private void takeWorkRecordPic(View view) {
        if (news.equals("2")) {
            goWatercamera(response.value.pro_Code, cRcode, process_name, CARMERAstate);
            Log.i("sssssstatr", CARMERAstate + "");
            Log.i("sssssstatr", record_state + "");
        }
        if (news.equals("1")) {
            Toast.makeText(getContext(),"此处无法拍照，请到工时打卡模块进行拍照操作",Toast.LENGTH_LONG).show();;
        }
    }


    /**
     * 强制拍照
     */
    private void goMaustWatercamera(String Procode ,String OrderCode,String TypeName,int TypeCode) {
        // Forced camera for a state change: mustCamera makes the photo event count, and the
        // isPause/isRestart/isComplete flag matching TypeCode is set while the other two are
        // cleared. With type 3, onResume later submits completion.
        mustCamera = true;
        //1 暂停
        if (TypeCode == 1) {
            isPause = true;
        }else {
            isPause = false;
        }
        //2 继续
        if (TypeCode == 2) {
            isRestart = true;
        }else {
            isRestart = false;
        }
        //3 完成
        if (TypeCode == 3) {
            isComplete = true;
        }else {
            isComplete = false;
        }
        Intent intent;
        intent=new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("proid",Procode);
        intent.putExtra("OrderCode",OrderCode);
        intent.putExtra("state","workrecord");
        intent.putExtra("TypeCode",""+TypeCode);
        intent.putExtra("TypeName",""+TypeName);
        intent.putExtra("wypicNo","wxq");
        intent.putExtra("ImageTypeHo","wxq");
        startActivity(intent);
    }


    /**
     * 非强制拍照
     */
    private void goWatercamera(String Procode ,String OrderCode,String TypeName,int TypeCode) {
        // Clears every flag first, so the return from this camera visit leads onResume to a plain
        // reload with no submission.
        mustCamera = false;
        isPause = false;
        isRestart = false;
        isComplete = false;
        isExistPic = false;
        isExistPic1 = false;
        isExistPic2 = false;
        Intent intent;
        intent=new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("proid",Procode);
        intent.putExtra("OrderCode",OrderCode);
        intent.putExtra("state","workrecord");
        intent.putExtra("TypeCode",""+TypeCode);
        intent.putExtra("TypeName",""+TypeName);
        intent.putExtra("wypicNo","wxq");
        intent.putExtra("ImageTypeHo","wxq");
        startActivity(intent);
    }

    private ArrayList<String> urls = new ArrayList<>();

    @Event(R.id.pd_all_look)
    private void pic(View view) {
        // urls is reused across taps and must be emptied before getOrderIMG appends.
        urls.clear();
            getOrderIMG(cRcode);
    }

    private void getOrderIMG(String CRCode) {

        String url = APIConstants.WORKING_HOURS_HOST + "getProjectIMG";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("str_CRCode", CRCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            Intent intent;

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                ProjectIMGResponse data = gson.fromJson(result, ProjectIMGResponse.class);
                // Each imgSrc is appended in response order. The viewer receives these paths with
                // Constants.Image_URL as host.
                List<ProjectIMGBean> value = data.getValue();
                String Image_URL = Constants.Image_URL;

                for (int i = 0; i < value.size(); i++) {
                    urls.add(value.get(i).getImgSrc());
                }
                // This test uses havePic from the last getProjectIMG run in onResume, not the list
                // just fetched.
                if (havePic) {
                    intent = new Intent();
                    intent.setClass(activity, ImagePage3Activity.class);
                    intent.putExtra("image_page_url_host", Image_URL);
                    intent.putExtra("image_page_array", urls);
                    startActivity(intent);
                }else {
                    Toast.makeText(activity, "暂无照片", Toast.LENGTH_SHORT).show();
                }
                Log.i("resultresultresult", "onSuccess: "+urls.toString()+(urls.isEmpty() ? "" : urls.get(0)));
            }

            // Request errors and cancellations are ignored, so nothing opens and no message shows.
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

    /*************************************抽出接口****************************************************/

    /**
     * 获取工单详情
     */
    private void getConstructionRecordDetails() {
        // Loads the record by CRCode and fills every label. Mode "1" also sets the card button,
        // while mode "2" also sets the buttons through updateState. Both modes refill the step
        // list and the figures.
        String url = APIConstants.WORKING_HOURS_HOST + "getConstructionRecordDetails";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("CRCode", cRcode);
        x.http().post(params, new HttpResponseCallback<ConstructionRecordDetailsResponse>(activity) {
            @Override
            public void onResponse(ConstructionRecordDetailsResponse response) {
                // Kept for the camera buttons, which read pro_Code from it.
                ProgressDetailsFragment.this.response = response;
                project_number.setText(response.value.pro_Code);
                project_name.setText(response.value.pro_Name);
                process.setText(response.value.Process_PName);
                process_next.setText(response.value.Process_CName);
                process_other.setText(response.value.ProcessRemark);
                leader.setText(response.value.Foreman);
                // For example parent "A" and child "B" give "A-B"; a null child gives "A" followed
                // by two spaces.
                process_name=response.value.Process_PName + (response.value.Process_CName == null?"  ":"-" + response.value.Process_CName);
                Log.i(TAG, "getConstructionRecordDetails: " + cRcode);
                if (news.equals("1")){
                    staff.setText(new_staff);
                    pg_start.setEnabled(false);
                    pg_restart.setEnabled(false);
                    pg_pause.setEnabled(false);
                    pg_end.setEnabled(false);
                    // In mode "1" the card button is shown unless the caller passed news_stop
                    // "fromTime".
                    if (news_stop.equals("fromTime")){
                        change_state.setVisibility(View.GONE);
                    }else {
                        change_state.setVisibility(View.VISIBLE);
                    }
                    // The card counts as stopped only when RecordisStop is present and true; any
                    // other value clears both stop flags.
                    if (StringUtils.isNotBlank(response.value.RecordisStop) && response.value.RecordisStop ){
                        IsStop=true;
                        progress_state=true;
                    }else {
                        IsStop=false;
                        progress_state=false;
                    }


                    if (progress_state) {
                        change_state.setText("复卡");
                    } else {
                        change_state.setText("停卡");
                    }
                    // When stopped, the state text gets a suffix such as "暂停| 停卡(name)", where
                    // name is the RecordStopPsnName that stopped it.
                    String isStopStr = IsStop ? "| 停卡(" + response.value.RecordStopPsnName + ")" : "";
                    // A non-numeric RecordState throws here. A number outside 0 to 3 passes the
                    // switch and leaves the previous state text.
                    record_state = StringUtils.isNotEmpty(response.value.RecordState) ? Integer.parseInt(response.value.RecordState) : 0;
                    Log.i("sssssssstate111",record_state+"");
                    switch (record_state) {
                        case 0:
                            state_name.setText("待施工" + isStopStr);
                            break;
                        case 1:
                            state_name.setText("正在进行" + isStopStr);
                            break;
                        case 2:
                            state_name.setText("暂停" + isStopStr);
                            break;
                        case 3:
                            state_name.setText("完成" + isStopStr);
                            break;
                    }
                }

                if (news.equals("2")) {
                    staff.setText(Constants.USER.getcPsn_Name());
                    change_state.setVisibility(View.GONE);
                    if (StringUtils.isNotBlank(response.value.RecordisStop) && response.value.RecordisStop ){
                        IsStop=true;
                        progress_state=true;
                    }else {
                        IsStop=false;
                        progress_state=false;
                    }
                    String isStopStr = IsStop ? "| 停卡(" + response.value.RecordStopPsnName + ")" : "";
                    record_state = StringUtils.isNotEmpty(response.value.RecordState) ? Integer.parseInt(response.value.RecordState) : 0;
                    Log.i("sssssssstate22",record_state+"");
                    switch (record_state) {
                        case 0:
                            state_name.setText("待施工" + isStopStr);
                            break;
                        case 1:
                            state_name.setText("正在进行" + isStopStr);
                            break;
                        case 2:
                            state_name.setText("暂停" + isStopStr);
                            break;
                        case 3:
                            state_name.setText("完成" + isStopStr);
                            break;
                    }

                    // Only mode "2" turns record_state into enabled buttons.
                    updateState();
                }
                // The ListView is resized to its full content height after the list is set, so it
                // shows every row.
                adapter.setList(response.value.lstRecordDetails);
                AppUtils.setListViewHeightBasedOnChildren(lv_pd);

                pd_pro_time.setText(DigitalUtils.RoundOf(response.value.pro_WorkingHours,2));
                pd_staff_time.setText(DigitalUtils.RoundOf(response.value.WorkingHours,2));
                pd_staff_protime.setText(DigitalUtils.RoundOf(response.value.psn_pro_WorkingHours,2));
                // Cost is pro_WorkingHours times 65, formatted to two decimals. For example 2.5
                // hours gives 162.5, shown as "162.50". Empty or zero hours show the no-price text
                // instead.
                float endjiage=StringUtils.isNotEmpty(response.value.pro_WorkingHours)?Float.parseFloat(response.value.pro_WorkingHours):0.0F;
                if (endjiage > 0) {
                    DecimalFormat df = new DecimalFormat("0.00");
                    float t = endjiage * 65;
                    String str= df.format(t);
                    pd_all_cost.setText(DigitalUtils.RoundOf(str,2));
                }else {
                    pd_all_cost.setText("暂无成本价格");
                }
            }
        });
    }

    /**
     * 填写工单详情
     */
    private void insertConstructionRecordDetails(int state) {
        // Sends one state change. Status, CRCode and the current remart are serialised and wrapped
        // in brackets as a one-element JSON array under jsonData, with the token alongside. A
        // successful reply reloads the details, so the buttons follow the server state.
        String url = APIConstants.WORKING_HOURS_HOST + "insertConstructionRecordDetails";
        RequestParams fileParams = new RequestParams(url);
        // This params object is never posted; it is used only to build the JSON text for jsonData.
        RequestParams params = new RequestParams();
        params.addParameter("Remark", remart);
        params.addParameter("CRCode", cRcode);
        params.addParameter("Status", state);
        fileParams.addParameter("token", Constants.USER.getToken());
        fileParams.addParameter("jsonData", "[" + params.toJSONString() + "]");

        Log.i("testdata", fileParams.toJSONString());
        x.http().post(fileParams, new HttpResponseCallback<HttpResponse>(activity) {
            @Override
            public void onResponse(HttpResponse response) {
                getConstructionRecordDetails();
            }
        });

    }

    /**
     * 查询人员状态后提交工序状态
     * @param status
     */
    private void Cannext(final int status){
        // Asks the server whether this person may change state, then applies the photo rule before
        // submitting.
        String url = APIConstants.WORKING_HOURS_HOST + "getPsnStatus";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        x.http().post(params, new HttpResponseCallback<CommonResponse>(activity) {
            @Override
            public void onResponse(CommonResponse response) {
                // Only "true", in any letter case, allows the change; null or any other text
                // refuses it.
                boolean isCan = Boolean.parseBoolean(response.value);
                Log.i("tttttt", isCan + "---" +response.value);
                // Starting needs a before-work photo unless the record has already left state 0.
                // For example, restart from state 2 passes without one.
                boolean isHasPic = havebeforePic | record_state != 0;
                if (isHasPic) {
                    if (isCan) {
                        // Status 1 (pause) is refused here because pausing goes through the reason
                        // dialog. Status 2 (restart) submits and starts location. Every other
                        // status, for example 0 for start, is submitted unchanged and starts location too.
                        switch (status) {
                            case 1:
                                Toast.makeText(mContext,"拍照记录后,方可暂停！",Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                insertConstructionRecordDetails(2);
                                startMyselfLocation();
                                break;
                            default:
                                insertConstructionRecordDetails(status);
                                startMyselfLocation();
                                break;
                        }
                    }else {
                        Toast.makeText(activity, "已有工序正在进行，请暂停后再进行操作", Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(activity, "开始前,请拍照!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * 获取工单照片上传情况
     */
    public void getProjectIMG(final boolean isInsert) {
        // Reads the record's photo list and sets the stage labels by searching the list's toString
        // text for ImgSrc and ImgStatus='0' to '3'. This depends on the bean's toString including
        // those fields.
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectIMG";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("str_CRCode", cRcode);
        Log.i(TAG, "getProjectIMG: "+cRcode);
        x.http().post(params, new HttpResponseCallback<ProjectIMGResponse1>(activity) {
            @Override
            public void onResponse(ProjectIMGResponse1 response) {
                // Any ImgSrc in the text allows the photo viewer in getOrderIMG.
                havePic= response.value.toString().contains("ImgSrc")?true:false;
                Log.i(TAG, "onResponse: "+response.value.toString());
                // Labels are only ever set to uploaded here, never back, so they keep showing
                // uploaded until the view is recreated.
                if (response.value.toString().contains("ImgStatus='0'")) {// 施工前
                    pd_pic_state_before.setText("已上传");
                    havebeforePic=true;
                }
                if (response.value.toString().contains("ImgStatus='1'")) {// 施工中
                    pd_pic_state_in.setText("已上传");
                }
                // Paused photos (status 2) share the in-progress label with status 1.
                if (response.value.toString().contains("ImgStatus='2'")) {// 暂停
                    pd_pic_state_in.setText("已上传");
                }
                if (response.value.toString().contains("ImgStatus='3'")) { // 完成
                    pd_pic_state_after.setText("已上传");
                    // Completion is submitted only when onResume passed true after a forced
                    // completion photo and the server already lists a status 3 photo.
                    if (isInsert) {
                        insertConstructionRecordDetails(3);
                    }
                }
            }
        });
    }

    /**
     * Stops or resumes the card on the server with type "1", then reloads the details so the card
     * button label and state text follow.
     */
    private void stopProject(final boolean isStop){
        String url = APIConstants.WORKING_HOURS_HOST + "stopProject";
        RequestParams params=new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("Code", cRcode);
        // Sent as the text "true" or "false".
        params.addBodyParameter("isStop", isStop + "");
        params.addBodyParameter("type", "1");
        Log.i(TAG, "onResponse: "+isStop);
        x.http().post(params, new HttpResponseCallback<CommonResponse>(activity) {
            @Override
            public void onResponse(CommonResponse response) {
                Log.i(TAG, "onResponse: "+cRcode);
                // The handler's message carries no work. The reload runs from a new thread about
                // 100 ms after the reply, and the reload is itself asynchronous.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                    }
                };
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            Thread.sleep(100);
                            Message message = handler.obtainMessage();
                            handler.sendMessage(message);
                            getConstructionRecordDetails();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                }).start();
            }
        });
    }

    public void startMyselfLocation(){
        // Continuous upload is switched on in both branches; the location client is started only
        // when the service named by that class string is not already running.
        if (MainFragment.isServiceRunning(mContext,"com.baidu.location.f")){
            Log.i("lllllll","已经开启定位");
            Constants.UPContinuedlocation=true;
        }else {
            Constants.UPContinuedlocation = true;

            BDLocationUtils instance = BDLocationUtils.getInstance();
            instance.doLocation(activity);
            instance.mLocationClient.start();
            Log.i("lllllll","开启定位");
        }
    }

    /**
     * Mirror of startMyselfLocation: the upload flag is always cleared, and the client is stopped
     * only when that service is running.
     */
    public void stopMyselfLocation(){
        if (MainFragment.isServiceRunning(mContext,"com.baidu.location.f")){
            Constants.UPContinuedlocation = false;
            BDLocationUtils instance = BDLocationUtils.getInstance();
            instance.doLocation(activity);
            instance.mLocationClient.stop();
            Log.i("lllllll","关闭定位");
        }
        else {
            Constants.UPContinuedlocation = false;
            Log.i("lllllll","已经关闭定位");
        }
    }

}
