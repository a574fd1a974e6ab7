package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the image cropper's entry point. It starts the stand-in CropImageActivity and
 * reads the result that screen returns.
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_SOURCE = "cropper.extra.SOURCE";
    static final String EXTRA_ASPECT_X = "cropper.extra.ASPECT_X";
    static final String EXTRA_ASPECT_Y = "cropper.extra.ASPECT_Y";
    static final String EXTRA_FIX_ASPECT_RATIO = "cropper.extra.FIX_ASPECT_RATIO";
    static final String EXTRA_RESULT = "cropper.extra.RESULT";

    private CropImage() {
    }

    /** Crop an image the screen first asks the user to pick. */
    public static ActivityBuilder activity() {
        return new ActivityBuilder(null);
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result of the crop screen, or null when it returned no data (e.g. cancelled). */
    public static ActivityResult getActivityResult(Intent data) {
        return data != null ? (ActivityResult) data.getParcelableExtra(EXTRA_RESULT) : null;
    }

    /**
     * Collects the crop options. Guidelines and crop shape are accepted but do not change the
     * stand-in screen, which always returns a rectangle.
     */
    public static final class ActivityBuilder {

        private final Uri source;
        private int aspectX;
        private int aspectY;
        private boolean fixAspectRatio;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            aspectX = aspectRatioX;
            aspectY = aspectRatioY;
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        private Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_ASPECT_X, aspectX);
            intent.putExtra(EXTRA_ASPECT_Y, aspectY);
            intent.putExtra(EXTRA_FIX_ASPECT_RATIO, fixAspectRatio);
            return intent;
        }
    }

    /**
     * The crop outcome: the uri of the cropped file, or the error that stopped the crop.
     */
    public static final class ActivityResult implements Parcelable {

        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
            dest.writeSerializable(error);
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                Uri uri = in.readParcelable(Uri.class.getClassLoader());
                Exception error = (Exception) in.readSerializable();
                return new ActivityResult(uri, error);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
