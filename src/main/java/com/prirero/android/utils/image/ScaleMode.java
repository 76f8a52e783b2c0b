package com.prirero.android.utils.image;

import android.widget.ImageView;

/**
 * A theme's or row's image "scale_mode" value and the ImageView scale type it stands for.
 */
public enum ScaleMode {
    FILL("fill", ImageView.ScaleType.FIT_XY),
    ASPECT_FIT("aspect_fit", ImageView.ScaleType.FIT_CENTER),
    ASPECT_FILL("aspect_fill", ImageView.ScaleType.CENTER_CROP),
    CENTER("center", ImageView.ScaleType.CENTER);

    private final String value;
    public final ImageView.ScaleType scaleType;

    ScaleMode(String value, ImageView.ScaleType scaleType) {
        this.value = value;
        this.scaleType = scaleType;
    }

    /** ASPECT_FIT for a value no mode has. */
    public static ScaleMode fromString(String value) {
        for (ScaleMode mode : values()) {
            if (mode.value.equalsIgnoreCase(value)) {
                return mode;
            }
        }
        return ASPECT_FIT;
    }
}
