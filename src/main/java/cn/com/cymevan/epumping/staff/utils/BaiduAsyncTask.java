/*
 * Each task instance runs one JSON POST on AsyncTask's worker thread and keeps the failure text in
 * a field that doInBackground writes and onPostExecute reads. A null result is the only failure
 * signal, and onPostExecute uses it to choose between the listener's two calls.
 */
package cn.com.cymevan.epumping.staff.utils;

import android.os.AsyncTask;

import cn.com.cymevan.epumping.staff.constants.StaffLisnner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * execute(url, json) posts json to url off the main thread, then reports the reply text to the
 * listener's onSuccess, or the failure to its onFail, on the main thread.
 */
public class BaiduAsyncTask extends AsyncTask<String, Void, String> {
    private final StaffLisnner.requestBaiduListener listener;
    private String error;

    public BaiduAsyncTask(StaffLisnner.requestBaiduListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // params[0] is the full URL and params[1] the body. Fewer than two values throws
            // inside the try, so the caller gets onFail instead of a crash.
            HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(params[1].getBytes("UTF-8"));
            // Closing the stream finishes the body before getResponseCode waits for the reply.
            out.close();
            // Any code but 200, such as 201 or 204, counts as a failure and is reported as "HTTP
            // 201".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                error = "HTTP " + connection.getResponseCode();
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            // An empty 200 reply gives "", not null, so it still goes to onSuccess.
            return body.toString("UTF-8");
        } catch (Exception e) {
            error = e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            listener.onSuccess(result);
        } else {
            listener.onFail(error);
        }
    }
}
