package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for the image cropper's crop view. Callers only use its option enums, so it holds just
 * those.
 */
public class CropImageView {

    public enum Guidelines {
        ON,
        OFF,
        ON_TOUCH
    }

    public enum CropShape {
        RECTANGLE,
        OVAL
    }
}
