package cn.com.cymevan.epumping.staff.utils;

import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.service.HttpCallback;

/**
 * Posts JSON to the /api/V1/ services; the path is relative to APIConstants.LOGIN_API.
 */
public class HttpService {
    private static HttpService service;

    private HttpService() {
    }

    public static synchronized HttpService getHttpService() {
        if (service == null) {
            service = new HttpService();
        }
        return service;
    }

    /**
     * Sends json as the request body; the reply's {Success, ErrMsg, Data} envelope reaches callback.
     */
    public void HttpPost(String path, String json, HttpCallback callback) {
        // path is appended to LOGIN_API with no separator added. AsyncTask requires execute to be
        // called from the main thread.
        new BaiduAsyncTask(callback).execute(APIConstants.LOGIN_API + path, json);
    }
}
