// Stands in for the ufo image selector's DWImages (com.ufo.imageselector, not served by any
// registry): getImages opens a picker screen for up to a number of images; parserResult, given the
// Activity's onActivityResult arguments, calls back with the chosen files' paths when the result is
// the picker's. The result Intent's data is the first chosen image's Uri, which callers also read.
package com.ufo.imageselector;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

public class DWImages {
    static final int REQUEST_IMAGES = 9101;
    static final String EXTRA_MAX_COUNT = "maxCount";
    static final String EXTRA_IMAGES = "images";

    /** type is 0 at every call; the stand-in has one way of picking, so it changes nothing. */
    public static void getImages(Activity activity, int type, int maxCount) {
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class)
                .putExtra(EXTRA_MAX_COUNT, maxCount), REQUEST_IMAGES);
    }

    public static void parserResult(int requestCode, Intent data, GetImagesCallback callback) {
        if (requestCode == REQUEST_IMAGES && data != null && data.hasExtra(EXTRA_IMAGES)) {
            callback.onResult(data.getStringArrayListExtra(EXTRA_IMAGES));
        }
    }

    /** No caller starts a crop, so no crop result ever comes and this never calls back. */
    public static void parserCropResult(int requestCode, Intent data, CropImageCallback callback) {
    }

    public interface GetImagesCallback {
        void onResult(List<String> images);
    }

    public interface CropImageCallback {
        void onResult(String path);
    }
}
