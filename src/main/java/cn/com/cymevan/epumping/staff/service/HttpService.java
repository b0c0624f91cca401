/*
 * A lazily created, process-wide singleton that builds xUtils RequestParams and posts them
 * asynchronously through x.http(). Each response is handed to the caller's CommonCallback.
 */
package cn.com.cymevan.epumping.staff.service;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpService {
    private static HttpService service;

    private HttpService() {

    }

    /**
     * This is synchronized so that concurrent first calls cannot create two instances; later calls
     * return the cached one.
     */
    public static synchronized HttpService getInstance() {
        if (service == null) {
            service = new HttpService();
        }
        return service;
    }

    /**
     * The file named by filename is attached as a multipart body; explicit
     * content-type and charset headers.
     */
    public void upLoadImage(String filename, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams("http://203.0.113.10:18702/api/V1/Picture");
        params.addHeader("Content-Type", "application/json");
        params.addHeader("charset", "utf-8");
        // JSON content and multipart are both switched on. The File is made from filename without
        // any existence check and goes out under the body field named file.
        params.setAsJsonContent(true);
        params.setMultipart(true);
        params.addBodyParameter("file", new File(filename));

        x.http().post(params, callback);


    }

    /**
     * Posts with no parameters at all; the response body reaches the callback as a String.
     */
    public void upLoadImagse(Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams("http://203.0.113.20:88/Web/CleaningService.asmx/test1");
        x.http().post(params, callback);
    }

    public void doLogin(String code, String type, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams("http://203.0.113.10:18702/api/V1/Picture");
        params.setAsJsonContent(true);
        x.http().post(params, callback);
    }

    public void getVerificationCode(Callback.CommonCallback<String> callback) {

    }

}
