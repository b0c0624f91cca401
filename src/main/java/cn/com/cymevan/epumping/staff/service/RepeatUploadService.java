/*
 * An IntentService that uploads one file in chunks of 524288 bytes. onHandleIntent reads the whole
 * file into memory, computes its MD5 and wraps both in a FileUploadHandle. repeatUpload then posts
 * one chunk and, from the response callback, posts the next until the recorded offset reaches the
 * file length. The handle is the only state shared across chunks: recordLength is the byte offset
 * and index is the chunk number. On Android O and later the service runs in the foreground with a
 * notification on its own channel.
 */
package cn.com.cymevan.epumping.staff.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.ho.common.request.FileUploadHandle;
import cn.com.cymevan.epumping.staff.fragment.ho.common.request.UPLoadFileRequest;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.domain.response.HttpResponse;
import com.selvenor.utils.FileUtils;
import com.selvenor.utils.GsonUtils;
import com.selvenor.utils.LogsUtils;

import java.io.File;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 断点上传
 */
public class RepeatUploadService extends IntentService {
  private static final String TAG = "RepeatUploadService";
  private static final int SERVICE_ID = 200;
  private static final String CHANNEL_ID = "REPEAT_UPLOAD_SERVICE_ID";
  private static final String CHANNEL_NAME = "REPEAT_UPLOAD_SERVICE";

  public RepeatUploadService() {
    super(TAG);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // From Android O on, a notification needs an existing channel, so the channel is created
    // before the notification that startForeground shows is built.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      createNotificationChannel();
      Notification notification = new Notification.Builder(this, CHANNEL_ID).build();
      startForeground(SERVICE_ID, notification);
    }
  }

  private void createNotificationChannel() {
    NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // The version is checked again because NotificationChannel exists only from Android O, even
    // though the only caller already checks it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel notificationChannel =
          new NotificationChannel(
              CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
      notificationManager.createNotificationChannel(notificationChannel);
    }
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    if (intent == null) {
      return;
    }
    String filePath = intent.getStringExtra("FilePath");
    String pgCode = intent.getStringExtra("PGCode");
    File file = new File(filePath);
    String md5 = FileUtils.getFileMD5(file);
    byte[] bytes = FileUtils.fileToByteArray(file);
    // The file name without its extension becomes the upload name. A name with no dot makes
    // lastIndexOf return -1, and substring then throws.
    final FileUploadHandle fileUploadHandle =
        new FileUploadHandle(
            file.getName().substring(0, file.getName().lastIndexOf(".")), md5, bytes, pgCode);
    LogsUtils.i(TAG, "开始上传");
    repeatUpload(fileUploadHandle);
  }

  private void repeatUpload(final FileUploadHandle fileUploadHandle) {
    byte[] bytes;
    boolean finish; // 是否結束
    // For example, a 1200000-byte file gives chunks of 524288, 524288 and 151424 bytes, with
    // finish true only on the third. When exactly 524288 bytes remain, the else branch runs and
    // that chunk is marked final.
    if (fileUploadHandle.totalLength - fileUploadHandle.recordLength > 524288) {
      finish = false;
      bytes = new byte[524288];
      System.arraycopy(
          fileUploadHandle.byteArray, fileUploadHandle.recordLength, bytes, 0, 524288);
    } else {
      finish = true;
      bytes = new byte[fileUploadHandle.totalLength - fileUploadHandle.recordLength];
      System.arraycopy(
          fileUploadHandle.byteArray,
          fileUploadHandle.recordLength,
          bytes,
          0,
          fileUploadHandle.totalLength - fileUploadHandle.recordLength);
    }
    String url = APIConstants.API_ECHOCKING_DISPATCH + "UPLoadFile";
    UPLoadFileRequest uploadFileRequest = new UPLoadFileRequest();
    uploadFileRequest.FileName = fileUploadHandle.fileName;
    uploadFileRequest.jsonBytes = FileUtils.byteArrayToIntArray(bytes);
    // The file's MD5 is sent as GUID, so every chunk of one file carries the same value.
    uploadFileRequest.GUID = fileUploadHandle.md5;
    uploadFileRequest.Index = fileUploadHandle.index;
    uploadFileRequest.Finish = finish;
    uploadFileRequest.PGCode = fileUploadHandle.pgCode;
    RequestParams params = new RequestParams(url);
    // The request is wrapped in a one-element JSON array under the json parameter, and the token
    // is sent as a separate parameter.
    params.addParameter("json", "[" + GsonUtils.toJsonString(uploadFileRequest) + "]");
    params.addParameter("token", Constants.USER.getToken());
    x.http()
        .post(
            params,
            new HttpResponseCallback<HttpResponse>(this) {
              @Override
              public void onResponse(HttpResponse result) {
                // The offset advances by the full chunk size even after the last, shorter chunk,
                // so recordLength can pass totalLength; the less-than test below ends the loop
                // either way. The next chunk is sent only from this response, so chunks go out
                // strictly in order.
                fileUploadHandle.recordLength += 524288;
                fileUploadHandle.index += 1;
                if (fileUploadHandle.recordLength < fileUploadHandle.totalLength) {
                  repeatUpload(fileUploadHandle);
                  LogsUtils.i(TAG, "上传进度 = " + fileUploadHandle.index);
                } else {
                  LogsUtils.i(TAG, "上传完成");
                }
              }
            });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    LogsUtils.i(TAG, "关闭 service");
  }
}
