// Stands in for the wq photo picker's PickConfig (com.wq.photo.widget, not served by any registry):
// build() opens the picker screen; the Activity gets the chosen files' paths in onActivityResult
// with request code PICK_REQUEST_CODE (10607) under the extra "data", as the callers read them.
package com.wq.photo.widget;

import android.app.Activity;
import android.content.Intent;

import com.wq.photo.MediaChoseActivity;
import com.yalantis.ucrop.UCrop;

public class PickConfig {
    public static final int PICK_REQUEST_CODE = 10607;
    public static final String EXTRA_STRING_ARRAYLIST = "data";
    public static final int MODE_MULTIP_PICK = 2;
    public static final String EXTRA_MULTIPLE = "multiple";
    public static final String EXTRA_MAX_SIZE = "maxSize";

    /**
     * The picker screen is the system's image picker, so the colours, columns and camera settings
     * change nothing; cropping belongs to single picks, and every caller picks several.
     */
    public static class Builder {
        private final Activity context;
        private boolean multiple;
        private int maxPickSize = 9;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder isneedcrop(boolean needCrop) {
            return this;
        }

        public Builder actionBarcolor(int color) {
            return this;
        }

        public Builder statusBarcolor(int color) {
            return this;
        }

        public Builder isneedcamera(boolean needCamera) {
            return this;
        }

        public Builder isSqureCrop(boolean squareCrop) {
            return this;
        }

        public Builder setUropOptions(UCrop.Options options) {
            return this;
        }

        public Builder maxPickSize(int maxPickSize) {
            this.maxPickSize = maxPickSize;
            return this;
        }

        public Builder spanCount(int spanCount) {
            return this;
        }

        public Builder pickMode(int pickMode) {
            this.multiple = pickMode == MODE_MULTIP_PICK;
            return this;
        }

        public void build() {
            context.startActivityForResult(new Intent(context, MediaChoseActivity.class)
                    .putExtra(EXTRA_MULTIPLE, multiple)
                    .putExtra(EXTRA_MAX_SIZE, multiple ? maxPickSize : 1), PICK_REQUEST_CODE);
        }
    }
}
