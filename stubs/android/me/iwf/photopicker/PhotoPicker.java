// Stand-in for the PhotoPicker library (me.iwf.photopicker), which no public registry serves:
// the builder this app calls; start() opens PhotoPickerActivity for a result whose
// SELECTED_PHOTOS extra lists the chosen files' paths.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PhotoPicker {
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private int photoCount = 9;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        // No camera on this stand-in: the picker lists the pictures already on the device.
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        /**
         * Ignored: this picker always lists GIFs, while the library hides them when false.
         */
        public PhotoPickerBuilder setShowGif(boolean showGif) {
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public Intent getIntent(Context context) {
            return new Intent(context, PhotoPickerActivity.class).putExtra(EXTRA_MAX_COUNT, photoCount);
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(getIntent(activity), requestCode);
        }
    }
}
