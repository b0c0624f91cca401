/*
 * Shows the comment list for one project and lets the user post a new comment with up to three
 * photos. The project code comes from the fragment arguments in onCreate; initData loads the list
 * through getProjectComment, and a swipe refresh loads it again. The add-picture button opens a
 * dialog that starts either the camera (request 102) or the gallery (request 103), and
 * onActivityResult appends the returned file path to mDatas, a list shared with the picture grid
 * adapter. On send, each path is decoded, compressed and Base64-encoded into stringBuilder;
 * addComment then posts it with the text, and on success it clears the picked photos and reloads
 * the list.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.Utils;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ProCommentAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ProCommentPicAddAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProCommentBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ProCommentListResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.utils.Util;
import cn.com.cymevan.epumping.staff.workrecord.common.bean.FileBean;

import com.selvenor.app.LoadingFragment;
import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.LogsUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *项目评论
 * */

@SuppressWarnings("unchecked")
@ContentView(R.layout.pro_comment_list)
public class ProjectCommentFragment extends BaseFragment {
    @ViewInject(R.id.text_comment)
    TextView text;//让layout内部获取焦点
    @ViewInject(R.id.commentAddPic)
    ImageView commentAddPic;
    @ViewInject(R.id.lay_commentPic)
    LinearLayout lay_commentPic;
    @ViewInject(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.recv_pro_comment)
    RecyclerView recv_pro_comment;
    @ViewInject(R.id.rcyAddCommentPic)
    RecyclerView rcyAddCommentPic;
    @ViewInject(R.id.bottom_comment_et)
    EditText bottom_comment_et;
    @ViewInject(R.id.bottom_send_tv)
    TextView bottom_send_tv;
    private GridLayoutManager LayoutManager;
    private MyActionSheetDialog myActionSheetDialog;
    ProCommentAdapter adapter;
    ProCommentPicAddAdapter addAdapter;
    /**
     * Absolute file paths of the picked photos. The same list object is handed to
     * ProCommentPicAddAdapter, so adding to it or clearing it here changes what the grid shows
     * once notifyDataSetChanged runs.
     */
    private ArrayList<String> mDatas = new ArrayList<String>();
    /**
     * Limit passed to the picture adapter; the add-picture click checks the literal 3 on its own
     * rather than reading this field.
     */
    int mMaxNum = 3;
    String proCode;
    /**
     * Holds the Base64 images, each followed by a comma, so two photos give "A,B,". It is rebuilt
     * on every send and read by addComment.
     */
    StringBuilder stringBuilder ;
    /**
     * Filled during send with names pic0, pic1 and so on, taken from the list's current size. It
     * is cleared only after a successful post.
     */
    List<FileBean> fileBeanList = new ArrayList<>();
    /**
     * File the camera app writes into; onActivityResult reads its path for request 102.
     */
    private File mTmpFile;
    /**
     * The camera/gallery choice dialog, which stays open while the chosen app runs.
     * onActivityResult dismisses it for both request codes, so it must have been created before
     * either result arrives.
     */
    AlertDialog alert = null;
    AlertDialog.Builder builder = null;
    @Override
    protected void init() {
        title = " ";
        left = true;
        historyjob = true;
        txt_historyjob= "";
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be present; a missing "proCode" key gives an empty code.
        proCode = getArguments().getString("proCode", "");
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }
    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder titleBuilder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        // The title is the project code followed by "的评论", for example "P001的评论".
        titleBuilder.setTitleTxt(proCode+"的评论");
        titleBuilder.create().show();
    }

    @Override
    protected void initData() {
        text.requestFocus();
        recv_pro_comment.setFocusable(false);
        getProjectComment();
    }

    @Override
    protected void initView() {
        // Shows the refresh spinner before the first load, which initData starts; the same layout
        // is handed to the request callback.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.xmRed);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        adapter = new ProCommentAdapter(getContext());
        recv_pro_comment.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            getProjectComment();
        });
        // mDatas is a field, so photos picked earlier reappear when the view is rebuilt; the grid
        // is hidden while there are none.
        if (mDatas.size() != 0) {
            rcyAddCommentPic.setVisibility(View.VISIBLE);
        }else{
            rcyAddCommentPic.setVisibility(View.GONE);
        }
        // A three-column grid fits the three-photo limit in one row.
        LayoutManager = new GridLayoutManager(mContext,3);
        addAdapter = new ProCommentPicAddAdapter(mContext, mDatas, mMaxNum);
        rcyAddCommentPic.setLayoutManager(LayoutManager);
        rcyAddCommentPic.setAdapter(addAdapter);
    }
    @Event(value ={R.id.bottom_send_tv,R.id.commentAddPic},type = View.OnClickListener.class )
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_send_tv:
                Toast.makeText(mContext,"正在发送...",Toast.LENGTH_SHORT).show();
                // An empty text blocks sending even when photos are picked. Only the exact empty
                // string is refused, so text made only of spaces still goes out.
                if(!bottom_comment_et.getText().toString().equals("")){
                    LoadingFragment.getInstance().runOnUiThread(new LoadingFragment.OnUiRunnable() {
                        @Override
                        public void run() {
                            Looper.prepare();
                            try {
                                stringBuilder = new StringBuilder();
                                // Each picked path is opened as a file, decoded into a Bitmap,
                                // compressed with Utils.compress2 using 300, and Base64-encoded.
                                // The result goes both into a FileBean and into stringBuilder.
                                for(int i = 0;i<mDatas.size();i++){
                                    Log.i("pic"+i+"path",""+mDatas.get(i));
                                    InputStream input = new FileInputStream(mDatas.get(i));
                                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                                    bitmap = Utils.compress2(bitmap, 300);
                                    fileBeanList.add(new FileBean("pic"+fileBeanList.size()+"", ".jpg", Util.bitmapToBase64(bitmap)));
                                    stringBuilder.append(Util.bitmapToBase64(bitmap));
                                    stringBuilder.append(",");
                                }
                                Log.i("iiiiiiiiiiiiiii2","picpath: "+fileBeanList.size()+"--"+stringBuilder.toString());
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            addComment();
                            Looper.loop();
                        }
                    }, getChildFragmentManager());
                }else {
                    Toast.makeText(getContext(),"评论内容不能为空!",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.commentAddPic:
                Log.i("222222","onClick: "+mDatas.size());
                // With three photos already picked the choice dialog is not shown.
                if(mDatas.size()>=3){
                    Toast.makeText(mContext,"最多上传三张照片",Toast.LENGTH_SHORT).show();
                }else{
                    final String[] items = {"拍照","相册获取"};
                    alert = null;
                     builder = new AlertDialog.Builder(mContext);
                     alert = builder.setIcon(R.drawable.gantanhao)
                            .setTitle("选择方式，只能选一个哦~")
                            .setSingleChoiceItems(items, 10, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Tapping an option acts at once; there is no confirm button.
                                    // Option 0 starts the camera and option 1 the gallery.
                                    if(which == 0){
                                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
                                            // A new file is created before each capture, so every
                                            // photo gets its own path in mDatas.
                                            mTmpFile = PicUtils.createFile(mContext);
                                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                                            startActivityForResult(takePictureIntent, 102);
                                        } else {
                                            Toast.makeText(mContext, "呜呜...没有找到相机呀", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    if(which == 1){
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                        startActivityForResult(intent, 103);
                                    }
                                }
                            }).create();
                    alert.show();
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 102://相机返回
                alert.dismiss();
                if (resultCode == Activity.RESULT_OK) {
                    // Only a successful capture adds the temp file path; a cancelled capture adds
                    // nothing, but the grid is still refreshed below.
                    mDatas.add(mTmpFile.getAbsolutePath());
                }
                if (mDatas.size() != 0) {
                    rcyAddCommentPic.setVisibility(View.VISIBLE);
                }else{
                    rcyAddCommentPic.setVisibility(View.GONE);
                }
                break;
            case 103://相册返回
                alert.dismiss();
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The resolved path can be null when no provider branch matches or the query
                    // finds no row; it is then not added to mDatas.
                    String oldPath = handleImageOnKitKat(data);
                    LogsUtils.e("oldPathTAG", "oldPath = " + oldPath);
                    if (oldPath != null) {
                        mDatas.add(oldPath);
                    }
                }
                if (mDatas.size() != 0) {
                    rcyAddCommentPic.setVisibility(View.VISIBLE);
                }else{
                    rcyAddCommentPic.setVisibility(View.GONE);
                }
                break;
        }
        Log.i("111111111","onActivityResult: "+mDatas.toString());
        // Runs for every request code, so the grid always matches mDatas after a result comes
        // back.
        addAdapter.notifyDataSetChanged();
    }

    /**
     * 解析相册返回的Uri，获取图片路径
     */
    private String handleImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        // Resolves three kinds of URI: document URIs from the media or downloads providers, plain
        // content URIs, and file URIs. Any other kind returns null.
        if (DocumentsContract.isDocumentUri(mContext, uri)) {
            // 如果是document类型的uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(Objects.requireNonNull(uri).getAuthority())) {
                // 解析id
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download document ids are parsed as a plain long; an id that is not numeric
                // leaves the path null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    imagePath = getImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(Objects.requireNonNull(uri).getScheme())) {
            // 如果是content类型的uri，则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file类型的uri，直接获取图片路径即可
            imagePath = uri.getPath();
        }
        return imagePath;
    }
    /**
     * 获得图片真实路径
     *
     * @param uri       图片路径
     * @param selection 选择项
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        //通过Uri和selection来获取真实的图片路径
        Cursor cursor = mContext.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;

    }

    private void getProjectComment() {
        // Posts proCode and the user token to the getComment endpoint. The callback receives the
        // refresh layout it uses for the list spinner.
        final String url = APIConstants.WORKING_HOURS_HOST + "getComment";
        RequestParams rq = new RequestParams(url);
        rq.addBodyParameter("proCode",  proCode);
        rq.addBodyParameter("token", Constants.USER.getToken());
        LogsUtils.longLog("HttpLog", " url = " + url);
        x.http().post(rq, new HttpResponseCallback<ProCommentListResponse>(activity, swipeRefreshLayout) {
            @Override
            public void onResponse(ProCommentListResponse proCommentListResponse) {
                // A null value empties the list instead of keeping the old comments.
                if(proCommentListResponse.value!=null){
                    List<ProCommentBean> beans = proCommentListResponse.value;
                    adapter.setList(beans);
                }else{
                    adapter.clear();
                       }
            }
        });
    }
    private void addComment() {
        final String url = APIConstants.WORKING_HOURS_HOST + "addComment";
        RequestParams rq = new RequestParams(url);
        if(fileBeanList == null){
            rq.addParameter("Picture","");
        }else{
            // stringBuilder is rebuilt by the send handler just before this call; with no photos
            // it is empty, so Picture is sent as "".
            rq.addParameter("Picture",stringBuilder.toString());
        }
        rq.addParameter("token",  Constants.USER.getToken());
        rq.addParameter("proCode",  proCode);
        rq.addParameter("Content",  bottom_comment_et.getText().toString());
        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " postBody = " + rq.toJSONString().length());
        // On success the text box, the picked photos, the FileBeans and the grid are reset before
        // the comment list reloads, so the new comment appears.
        x.http().post(rq, new HttpResponseCallback<CommonResponse>(activity, showLoading()) {
            @Override
            public void onResponse(CommonResponse commonResponse) {
                Toast.makeText(getContext(),"添加成功!",Toast.LENGTH_SHORT).show();
                bottom_comment_et.setText("");
                addAdapter.clear();
                mDatas.clear();
                fileBeanList.clear();
                addAdapter.notifyDataSetChanged();
                rcyAddCommentPic.setVisibility(View.GONE);
                getProjectComment();
            }
        });

    }

}
