// Stands in for PhotoPicker (me.iwf.photopicker, not served by any registry): opens a picker screen
// for one photo and hands its file back to the fragment's onActivityResult. The request code and the
// result extra are the ones the caller reads (666 and "AbsolutePath", the path of the chosen file).
package me.iwf.photopicker;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class PhotoPicker {
    public static final int REQUEST_CODE = 666;
    public static final String KEY_ABSOLUTE_PATH = "AbsolutePath";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    /**
     * The picker screen is the system's image picker: it picks one photo (the count the caller asks
     * for) and offers its own camera, GIFs and preview, so those settings change nothing.
     */
    public static class PhotoPickerBuilder {
        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(new Intent(context, PhotoPickerActivity.class), REQUEST_CODE);
        }
    }
}
