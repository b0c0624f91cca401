package cn.com.cymevan.epumping.staff.utils;

import android.content.Context;
import android.os.Environment;

import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;

import com.selvenor.domain.response.HttpResponse;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Project picture helpers: a file to save a picture into, and the upload to insertProImg.
 */
public class PicHandlerImpl {

    /**
     * A new empty JPEG file in the app's pictures folder, named after the current time.
     */
    public static File createImageFile(Context context) throws IOException {
        // The name goes down to the second, but createTempFile adds random digits, so two pictures
        // taken in the same second still get separate files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // This is null when external storage is unavailable. createTempFile then falls back to the
        // system temp folder.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
    }

    /**
     * Posts the picture with the user's token as a one-element imgJsonData array.
     */
    public static void uploadProImg(Builder builder, HttpResponseCallback<HttpResponse> callback) {
        Map<String, String> img = new LinkedHashMap<>();
        img.put("Name", builder.name);
        img.put("Source", builder.source);
        img.put("proCode", builder.proCode);
        img.put("PictureCode", builder.pictureCode);
        RequestParams params = new RequestParams(APIConstants.WORKING_HOURS_HOST + "insertProImg");
        // A signed-in Constants.USER is required, since its token is read here.
        params.addBodyParameter("token", Constants.USER.getToken());
        // The server takes an array, so the single object is wrapped in brackets: [{"Name":...}].
        params.addParameter("imgJsonData", "[" + new JSONObject(img) + "]");
        // The reply goes to callback, which treats state 1 as success and shows errMsg otherwise.
        x.http().post(params, callback);
    }

    /**
     * The picture to upload: its name, source kind ("5" is a project cover), project code and
     * Base64 content.
     */
    public static class Builder {
        private String name;
        private String source;
        private String proCode;
        private String pictureCode;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setProCode(String proCode) {
            this.proCode = proCode;
            return this;
        }

        public Builder setPictureCode(String pictureCode) {
            this.pictureCode = pictureCode;
            return this;
        }
    }
}
