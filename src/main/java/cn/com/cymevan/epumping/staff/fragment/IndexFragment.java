/*
 * The home screen: it shows the logged-in user's profile, the latest notice and, for user type
 * "1", this and last period's ranking, plus a grid of function tiles that open other screens.
 * initData builds the tile list and paints the cached Constants values first. It then starts HTTP
 * requests whose callbacks repaint the views and save the responses to shared preferences;
 * pull-to-refresh repeats the user and notice requests. Camera, scanner and album steps stop for
 * permission requests (codes 1, 3, 4) and carry on in onRequestPermissionsResult. A scanned QR
 * result is Base64-decoded, validated, matched against Constants.USER and passed to IndexActivity
 * through its static field.
 */
package cn.com.cymevan.epumping.staff.fragment;

import Decoder.BASE64Decoder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.activity.IndexActivity;
import cn.com.cymevan.epumping.staff.activity.LoginActivity;
import cn.com.cymevan.epumping.staff.activity.SecondActivity;
import cn.com.cymevan.epumping.staff.adapter.ForumAdapter;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.MyExamfg;
import cn.com.cymevan.epumping.staff.fragment.ho.MyCameraOfflinefg;
import cn.com.cymevan.epumping.staff.fragment.notice.NoticeFragment;
import cn.com.cymevan.epumping.staff.fragment.notice.NoticeInfoFragment;
import cn.com.cymevan.epumping.staff.fragment.salesperson.MyProjectFragment;
import cn.com.cymevan.epumping.staff.fragment.user.MyinfoAgainPasswordFragment;
import cn.com.cymevan.epumping.staff.index.CameraFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.mode.FragmentFunction;
import cn.com.cymevan.epumping.staff.mode.Notice;
import cn.com.cymevan.epumping.staff.mode.QRCodeData;
import cn.com.cymevan.epumping.staff.mode.Ranking;
import cn.com.cymevan.epumping.staff.mode.User;
import cn.com.cymevan.epumping.staff.projectmanage.MainProManageFragment;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.service.JsonParamString;
import cn.com.cymevan.epumping.staff.utils.HttpService;
import cn.com.cymevan.epumping.staff.utils.JsonAnalysis;
import cn.com.cymevan.epumping.staff.utils.MySPUrils;
import cn.com.cymevan.epumping.staff.utils.T;
import cn.com.cymevan.epumping.staff.utils.Util;
import cn.com.cymevan.epumping.staff.workrecord.MyWorkRecordFragment;
import cn.com.cymevan.epumping.staff.world.MyMainWorldsFragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 主页面
 */
@ContentView(R.layout.activity_index)
public class IndexFragment extends BaseFragment {
    @ViewInject(R.id.activiti_index_img_right)
    private ImageView img_right;
    @ViewInject(R.id.activiti_index_img_left)
    private ImageView img_left;
    /**
     * Profile text views, written by initUserView from a User; txt_overTime instead gets the days
     * left in the current month from getTime.
     */
    @ViewInject(R.id.activiti_index_txt_num)
    private TextView txt_num;
    @ViewInject(R.id.activiti_index_txt_name)
    private TextView txt_name;
    @ViewInject(R.id.activiti_index_txt_tpCode)
    private TextView txt_tpCode;
    @ViewInject(R.id.activiti_index_txt_SkillList)
    private TextView txt_SkillList;
    @ViewInject(R.id.activiti_index_txt_hiredate)
    private TextView txt_hiredate;
    @ViewInject(R.id.activiti_index_txt_serviceTime)
    private TextView txt_serviceTime;
    @ViewInject(R.id.activiti_index_txt_overTime)
    private TextView txt_overTime;

    /**
     * Notice views written by initNotice; txt_info and txt_more are hidden whenever there is no
     * notice to show.
     */
    @ViewInject(R.id.activiti_index_txt_release)
    private TextView txt_release;
    @ViewInject(R.id.activiti_index_txt_notice)
    private TextView txt_notice;
    @ViewInject(R.id.activiti_index_txt_time)
    private TextView txt_time;
    @ViewInject(R.id.activiti_index_txt_info)
    private TextView txt_info;
    @ViewInject(R.id.activiti_index_txt_read)
    private TextView txt_read;
    @ViewInject(R.id.activiti_index_txt_more)
    private TextView txt_more;

    /**
     * Ranking views written by inttRank, showing "-" for a missing rank or time.
     */
    @ViewInject(R.id.activiti_index_txt_thisRank)
    private TextView txt_thisRank;
    @ViewInject(R.id.activiti_index_txt_thisConstime)
    private TextView txt_thisConstime;
    @ViewInject(R.id.activiti_index_txt_promote)
    private TextView txt_promote;
    @ViewInject(R.id.activiti_index_txt_lastRank)
    private TextView txt_lastRank;
    @ViewInject(R.id.activiti_index_txt_lastConstime)
    private TextView txt_lastConstime;

    /**
     * Container for the ranking views; initData hides it for every user type other than "1".
     */
    @ViewInject(R.id.activiti_index_lin_rank)
    private LinearLayout lin_rank;

    /**
     * Tile list shown in the grid; each entry's code selects a branch of doCodeFuncktion, and list
     * order is grid order.
     */
    private List<FragmentFunction> lists;
    @ViewInject(R.id.fragment_classiccase_gridView)
    private GridView gridView;
    private BaseAdapter gridViewadapter;
    @ViewInject(R.id.fragment_classiccase_scrollView)
    private PullToRefreshScrollView scrollView;

    private LoginActivity loginActivity;
    /**
     * Parsed QR payload, set by a successful scan in onActivityResult and handed to IndexActivity
     * by getAlbum.
     */
    private QRCodeData qrCodeData;
    /**
     * First notice from the latest initNotice call; the detail click opens it only when it is
     * non-null.
     */
    private Notice notice;

    @Override
    protected void init() {
        // Sets the page title and the two header flags inherited from the base fragment.
        title = "主界面";
        message = true;
        setting = true;
    }

    @Override
    protected void initView() {
        // The adapter receives the lists reference, and the click handler reads the same list by
        // position, so the tapped tile and the dispatched code always match.
        gridViewadapter = new ForumAdapter(activity, lists);
        gridView.setAdapter(gridViewadapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the tapped position to its tile code, e.g. position 2 gives "05", and
                // dispatches on that code.
                doCodeFuncktion(lists.get(position).getCode());
            }
        });

        // Pull-to-refresh reloads the profile and the notice; the refresh indicator is stopped
        // only by getNotice's callbacks, so getNotice has to stay in this handler.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getUserInfo();
                getNotice();
            }
        });

    }

    @Override
    protected void initData() {
        // Shows the days left in this month, for example "18" on day 12 of a 30-day month.
        txt_overTime.setText(getTime());
        // Builds the tiles only once, so running initData again does not add duplicates; the codes
        // are not in display order, and "03" is handled in doCodeFuncktion but has no tile.
        if (lists == null) {
            lists = new ArrayList<>();
            lists.add(new FragmentFunction("eChocking", R.mipmap.main_icon_ho, "01"));
            lists.add(new FragmentFunction("水印相机", R.mipmap.img_epumping_staff_pszp_ck, "02"));
            lists.add(new FragmentFunction("我的客户", R.mipmap.img_epumping_staff_pszp_wdkh_ck, "05"));
            lists.add(new FragmentFunction("我的项目", R.mipmap.img_epumping_staff_pszp_wdxm_ck, "04"));
            lists.add(new FragmentFunction("工作用餐", R.mipmap.yc_yongcan, "08"));
            lists.add(new FragmentFunction("员工请假", R.drawable.staff_leave_l, "09"));
            lists.add(new FragmentFunction("我的工作", R.mipmap.img_epumping_staff_pszp_wdgz_ck, "06"));
            lists.add(new FragmentFunction("我的考试", R.drawable.test_staff_mytest, "07"));
            lists.add(new FragmentFunction("文件资料", R.mipmap.main_icon_world, "10"));
            lists.add(new FragmentFunction("销售机会", R.mipmap.main_icon_opportunity, "11"));
            lists.add(new FragmentFunction("项目管理", R.mipmap.main_procontrol, "12"));
            lists.add(new FragmentFunction("工时打卡", R.mipmap.main_record_work2, "13"));
        }
        //加载数据
        if (Constants.USER == null) {
            ((MainFragmentActivity) activity).prePage();
        } else {
            // Paints the cached user and notice at once, then asks the server for fresh copies
            // that repaint the same views when they arrive.
            initUserView(Constants.USER);
            initNotice(Constants.NOTICE);
            getUserInfo();
            getNotice();
            // Only user type "1" gets the ranking block: it is painted from the cached value, then
            // refreshed from the server.
            if ("1".equals(Constants.USER.getUserType())) {
                inttRank(Constants.RANKING);
                getUserRanking();
            } else {
                lin_rank.setVisibility(View.GONE);
            }
        }
        // Runs on every initData call, requesting whichever of the three permissions are still
        // missing.
        requestPermissions();
    }

    /**
     * xUtils sends clicks on the listed ids here; the unread label's branch does nothing.
     */
    @Event(value = {R.id.activiti_index_txt_info, R.id.activiti_index_txt_read, R.id.activiti_index_txt_more, 2131361924})
    private void doEventClick(View v) {
        switch (v.getId()) {
            case R.id.activiti_index_txt_read://未读信息
                break;
            case R.id.activiti_index_txt_info:
                // notice stays null until initNotice has parsed at least one notice, so before
                // then the user gets a dialog instead of the detail page.
                if (notice != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("notice", notice);
                    NoticeInfoFragment noticeInfoFragment = new NoticeInfoFragment();
                    noticeInfoFragment.setArguments(bundle);
                    ((MainFragmentActivity) activity).replaceFragment(noticeInfoFragment, StackAnimType.LEFT);
                } else {
                    Util.showAlterDialog(activity, "未能获取到改公告详情", false);
                }
                break;
            case R.id.activiti_index_txt_more://更多公告
                ((MainFragmentActivity) activity).replaceFragment(new NoticeFragment(), StackAnimType.LEFT);
                break;

        }
    }

    /**
     * Routes a tile code to its screen, reading the user type from Constants.USER, which must be
     * non-null here. Codes "01", "02", "12" and "13" first call Util.requestPermissions and return
     * with a toast when it reports false.
     */
    private void doCodeFuncktion(String code) {
        String userType = Constants.USER.getUserType();
        switch (code) {
            case "01":
                boolean r = Util.requestPermissions(getActivity());
                if (!r) {
                    Toast.makeText(activity, "请打开所需权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case "02":
                //水印相机
                boolean r1 = Util.requestPermissions(getActivity());
                if (!r1) {
                    Toast.makeText(activity, "请打开所需权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With any active network the online camera fragment opens with argument false;
                // otherwise the offline camera fragment opens.
                boolean isNet = isNetworkConnected(getContext());
                if (isNet) {
                    ((MainFragmentActivity) activity).replaceFragment(CameraFragment.getInstance(false), StackAnimType.LEFT);
                } else {
                    ((MainFragmentActivity) activity).replaceFragment(new MyCameraOfflinefg(), StackAnimType.LEFT);
                }
                break;
            case "03"://修改密码
                ((MainFragmentActivity) activity).replaceFragment(new MyinfoAgainPasswordFragment(), StackAnimType.LEFT);
                break;
            case "04"://我的项目
                // The non-short-circuit | checks both comparisons but gives the same truth value
                // as ||; only user types "2" and "9" open the project list, and other types get no
                // response.
                if (("2".equals(userType) | "9".equals(userType))) {
                    ((MainFragmentActivity) activity).replaceFragment(new MyProjectFragment(), StackAnimType.LEFT);
                }
                break;
            case "05"://我的客户
                boolean result = ("2".equals(userType) | "9".equals(userType));
                break;
            case "06"://我的工作
                if (("1".equals(Constants.USER.getUserType())) | "9".equals(userType)) {
                    Log.i("--", "doCodeFuncktion: " + Constants.USER.getUserType());
                }
                break;
            case "07"://我的考试
                ((MainFragmentActivity) activity).replaceFragment(new MyExamfg(), StackAnimType.LEFT);
                break;
            case "08"://工作用餐
                // Starts the meal activity and also shows a dialog over this screen.
                Intent intent = new Intent(getContext(), LunchActivity.class);
                startActivity(intent);
                Util.showAlterDialog(activity, "订餐", true);
                break;
            case "09"://员工请假
                // The leave tile only shows a dialog and does not change screens.
                Util.showAlterDialog(activity, "客官请稍等....工程师正在积极建设...", false);
                break;
            case "10"://文件资料
                ((MainFragmentActivity) activity).replaceFragment(new MyMainWorldsFragment(), StackAnimType.LEFT);
                break;
            case "11"://销售机会
                break;
            case "12"://项目管理
                boolean result12 = Util.requestPermissions(getActivity());
                if (!result12) {
                    Toast.makeText(activity, "请打开所需权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                ((MainFragmentActivity) activity).replaceFragment(new MainProManageFragment(), StackAnimType.LEFT);
                break;
            case "13"://工时打卡
                boolean r3 = Util.requestPermissions(getActivity());
                if (!r3) {
                    Toast.makeText(activity, "请打开所需权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                ((MainFragmentActivity) activity).replaceFragment(new MyWorkRecordFragment(), StackAnimType.LEFT);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the QR scanner with request code 3. Without camera permission it requests it under
     * code 3 instead, and onRequestPermissionsResult then launches the scanner.
     */
    private void onQrCode() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA},
                    3);
        } else {
            //二维码
            Intent intent = new Intent(activity, SecondActivity.class);
            startActivityForResult(intent, 3);
        }
    }

    /**
     * Only the camera grant decides this branch, although storage is requested along with it under
     * code 1. When granted, it starts the system camera and has it write to external storage under
     * "image/<current millis>.jpg".
     */
    private void onPhoto() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else {
            //照片
            String path = new Date().getTime() + "";
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + "image", path + ".jpg")));//将拍摄的照片保存到指定路径
            // Passes quality 0 as the EXTRA_VIDEO_QUALITY value to the camera intent.
            camera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);// 画质
            startActivityForResult(camera, 1);
        }
    }

    /**
     * Resumes the step that was waiting for a permission: code 1 calls onPhoto again so it
     * re-checks, code 3 launches the scanner, code 4 opens the album. Only the first grant result
     * is read. requestPermissions also uses code 1, so its startup request lands in the first
     * branch as well.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onPhoto();
            } else {
                T.showShort(activity, "获取失败");
            }
        }
        if (requestCode == 3) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(activity, SecondActivity.class);
                startActivityForResult(intent, 3);
            } else {
                T.showShort(activity, "获取失败");
            }
        }
        if (requestCode == 4) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getAlbum();
            } else {
                T.showShort(activity, "获取失败");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Only RESULT_OK results are handled; any other result for code 3 tells the user that no QR
     * code was detected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = this.activity;
        if (resultCode == this.activity.RESULT_OK) {
            switch (requestCode) {
                case (10607):
                    if (qrCodeData != null) {
                        ArrayList<String> list = data.getStringArrayListExtra("data");
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("data", list);
                    }
                    break;
                case (1):
                    T.showShort(this.activity, "照片成功保存到本地！");
                    break;
                case (3):
                    // The scanner returns its text in the "result_string" extra. getFromBase64
                    // turns it into a UTF-8 string, or null when decoding fails, and validate must
                    // accept that string before it is parsed.
                    Bundle bb = data.getExtras();
                    String str = bb.getString("result_string");
                    String result = getFromBase64(str);
                    if (JsonAnalysis.getInstance().validate(result)) {//验证数据是否合格，不合格不执行下面数据安全
                        //解析数据
                        qrCodeData = JsonAnalysis.getInstance().getQRCodeData(result);
                        if (qrCodeData != null) {
                            // The QR owner must match the logged-in person code, ignoring case.
                            // Opening the album then needs read-storage permission, requested
                            // under code 4 if missing.
                            if (qrCodeData.getGPersonCode().equalsIgnoreCase(Constants.USER.getPersonCode())) {
                                if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission
                                        .READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(this.activity,
                                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                            4);
                                } else {
                                    getAlbum();
                                }
                            } else {
                                T.showShort(this.activity, "您的信息不匹配！");
                            }
                        } else {
                            T.showShort(this.activity, "二维码不匹配您的信息！请重新扫码！");
                        }
                    } else {
                        T.showShort(this.activity, "二维码不匹配您的信息！请重新扫码！");
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (requestCode == 3) {
                T.showShort(this.activity, "未检测到二维码");
            }
        }
    }

    /**
     * 初始化用户数据
     */
    private void initUserView(User user) {
        // Copies the user's number, name, job title, skills and entry date into the profile views;
        // the service-time label always gets the fixed text "现在".
        txt_num.setText(user.getcPsn_Num());
        txt_name.setText(user.getcPsn_Name());
        txt_tpCode.setText(user.getcJobTitle());
        txt_SkillList.setText(user.getSkillList());
        txt_hiredate.setText(user.getdEntryDate());
        txt_serviceTime.setText("现在");

    }

    /**
     * 获取当前登录的用户
     */
    private void getUserInfo() {
        // Sends the token to System/getUserInfo. The response replaces Constants.USER, but the
        // token, person code and user type are copied over from the previous user. The merged user
        // is saved as JSON under "USER" and the view is repainted.
        String info = JsonParamString.getToken();
        Log.i("uuuuuuuuuser", "getUserInfo:getToken");
        HttpService.getHttpService().HttpPost("System/getUserInfo", info, new HttpCallback() {
            @Override
            public void doSuccess(String resultInfo) {
                User user = JsonAnalysis.getInstance().getUser(resultInfo);
                user.setToken(Constants.USER.getToken());
                user.setPersonCode(Constants.USER.getPersonCode());
                user.setUserType(Constants.USER.getUserType());
                Constants.USER = user;
                Log.i("uuuuuuuu", "doSuccess: "+resultInfo);
                MySPUrils.putUser(activity, "USER", JsonAnalysis.getInstance().getUserString(Constants.USER));
                initUserView(user);
            }

            @Override
            public void doErry(String resultInfo) {
                T.showShort(activity, "网络异常");
                Log.e("TAGuuuuuser", resultInfo);
            }

            @Override
            public void doFail(String resultInfo) {
                T.showShort(activity, "网络异常");
                Log.e("TAGuuuuuser2", resultInfo);
            }
        });
    }

    /**
     * 获取当前用户排行
     */
    private void getUserRanking() {
        // Sends the token to System/getUserRanking. On success it paints the raw response and
        // replaces the stored "ranking" entry, which initData later paints through
        // Constants.RANKING. On doErry the views are reset to dashes.
        String info = JsonParamString.getToken();
        HttpService.getHttpService().HttpPost("System/getUserRanking", info, new HttpCallback() {
            @Override
            public void doSuccess(String resultInfo) {
                inttRank(resultInfo);
                //存储到sp
                MySPUrils.removeUser(activity, "ranking");
                MySPUrils.putUser(activity, "ranking", resultInfo);
            }

            @Override
            public void doErry(String resultInfo) {
                Log.e("TAG", resultInfo);
                inttRank(null);
            }

            @Override
            public void doFail(String resultInfo) {
                T.showShort(activity, "网络异常");
                Log.e("TAG", resultInfo);
            }
        });
    }

    /**
     * 初始化Rank数据
     */
    private void inttRank(String resultInfo) {
        // A null or empty response, or one that parses to null, resets every ranking view to "-"
        // and the change text to "上升了0".
        if (resultInfo == null || "".equals(resultInfo)) {
            txt_thisRank.setText("-");
            txt_thisConstime.setText("-");
            txt_promote.setText("上升了0");
            txt_lastRank.setText("-");
            txt_lastConstime.setText("-");
        } else {
            List<Ranking> rankingList = JsonAnalysis.getInstance().getRankingList(resultInfo);
            if (rankingList == null) {
                txt_thisRank.setText("-");
                txt_thisConstime.setText("-");
                txt_promote.setText("上升了0");
                txt_lastRank.setText("-");
                txt_lastConstime.setText("-");
            } else {
                // Expects at least two entries: index 0 is this period, index 1 is last period.
                Ranking userThis = rankingList.get(0);
                Ranking userLast = rankingList.get(1);
                txt_thisRank.setText(userThis.getRanking() == 0 ? "-" : userThis.getRanking() + "");
                txt_thisConstime.setText(userThis.getConstime() == null ? "-" : userThis.getConstime() + "");
                // A positive this-minus-last difference is a drop, otherwise a rise of its
                // absolute value: this 5, last 8 gives -3 and "上升了3"; this 8, last 5 gives "下降了3";
                // equal ranks give "上升了0".
                txt_promote.setText((userThis.getRanking() - userLast.getRanking()) > 0 ? "下降了" + Math.abs((userThis.getRanking() - userLast.getRanking())) : "上升了" + Math.abs((userThis.getRanking() - userLast.getRanking())));
                txt_lastRank.setText(userLast.getRanking() == 0 ? "-" : userLast.getRanking() + "");
                txt_lastConstime.setText(userLast.getConstime() == null ? "-" : userLast.getConstime() + "");
            }
        }
    }

    /**
     * 获得信息列表
     */
    private void getNotice() {
        // Posts the notice query built from "index" and 0; doSuccess repaints and replaces the
        // stored "notice" entry, and errors show a network toast.
        String json = JsonParamString.getNotice("index", 0);
        HttpService.getHttpService().HttpPost("System/getNotice", json, new HttpCallback() {
            @Override
            public void doSuccess(String resultInfo) {
                initNotice(resultInfo);
                //存储到SP
                MySPUrils.removeUser(activity, "notice");
                MySPUrils.putUser(activity, "notice", resultInfo);

            }

            @Override
            public void doErry(String resultInfo) {
                T.showShort(activity, "网络异常");
                Log.e("TAG11", resultInfo);
            }

            @Override
            public void doFail(String resultInfo) {
                T.showShort(activity, "网络异常");
                Log.e("TAG112", resultInfo);
            }

            @Override
            public void onSuccess(String resultInfo) {
                // Both onSuccess and onFail call the parent handler and then stop the
                // pull-to-refresh indicator, so a refresh ends whichever way the request finishes.
                super.onSuccess(resultInfo);
                scrollView.onRefreshComplete();
            }

            @Override
            public void onFail(String resultInfo) {
                super.onFail(resultInfo);
                scrollView.onRefreshComplete();
            }
        });
    }

    private void initNotice(String resultInfo) {
        // A null or empty response clears the text and hides the detail and more links; the
        // recursive call below reuses this branch.
        if (resultInfo == null || "".equals(resultInfo)) {
            txt_release.setText("");
            txt_notice.setText("");
            txt_time.setText("");
            txt_info.setVisibility(View.GONE);
            txt_more.setVisibility(View.GONE);
        } else {
            //解析
            List<Notice> noticeList = JsonAnalysis.getInstance().getNoticeList(resultInfo);
            if (noticeList == null || noticeList.isEmpty()) {
                initNotice(null);
                return;
            }
            // Only the first notice is shown. A list that parses to nothing is treated as no
            // data, and the field keeps this notice so the detail click can open it.
            notice = noticeList.get(0);
            txt_release.setText(notice.getCPsn_Name() == null ? "" : notice.getCPsn_Name());
            txt_notice.setText(notice.getTitle() == null ? "" : notice.getTitle());
            // Keeps only the part before "T", so a timestamp like "yyyy-MM-ddTHH:mm:ss" shows as
            // "yyyy-MM-dd".
            txt_time.setText(notice.getCreateTime() == null ? "" : notice.getCreateTime().split("T")[0]);
            txt_info.setVisibility(View.VISIBLE);
            txt_more.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Decodes the image file at path at full size (sample size 1) as RGB_565, two bytes per pixel,
     * using a 100 KB temp buffer, then Base64-encodes it through Util. Returns null when the file
     * cannot be found.
     */
    public String getBate64String(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTempStorage = new byte[102400];
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inSampleSize = 1;

        Bitmap newBmp = null;
        try {
            newBmp = BitmapFactory.decodeStream(new FileInputStream(path), null, options);
            String ss = Util.bitmapToBase64(newBmp);
            return ss;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for null input. Otherwise it decodes the Base64 text and reads the bytes as
     * UTF-8; any decoding error is printed and null is returned.
     */
    public String getFromBase64(String str) {
        String result = null;
        if (str != null) {

            BASE64Decoder decoder = new BASE64Decoder();
            try {
                byte[] bytes = decoder.decodeBuffer(str);
                //new 一个字符串, 返回后台时的字符格式

                result = new String(bytes, "utf-8");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private void getAlbum() {
        // IndexActivity reads the payload from its static field, so the field must be set before
        // the activity starts.
        IndexActivity.qrCodeData = qrCodeData;
        Intent intent = new Intent(activity, IndexActivity.class);
        startActivity(intent);
    }

    /**
     * Days left in the current month: the month's last day minus today's date, e.g. 31 - 20 =
     * "11"; on the last day it gives "0".
     */
    private String getTime() {
        Calendar calendar = new GregorianCalendar();
        int date = calendar.get(Calendar.DATE);
        return calendar.getActualMaximum(Calendar.DATE) - date + "";
    }

    /**
     * A null context gives false; otherwise true whenever an active network is reported, without
     * checking whether it is actually connected.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            return mNetworkInfo != null;
        }
        return false;
    }
    /**
     * Collects camera, external write and fine location permissions that are not yet granted and
     * asks for them in one request with code 1; when all are granted, nothing is requested.
     */
    private void requestPermissions(){
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this.getActivity(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(android.Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(this.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this.getActivity(), permissionList.toArray(new String[permissionList.size()]), 1);
        }
    }
}
