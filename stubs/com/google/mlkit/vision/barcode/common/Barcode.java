// Stand-in for ML Kit's com.google.mlkit.vision.barcode.common.Barcode: one decoded code.
package com.google.mlkit.vision.barcode.common;

public final class Barcode {
    public static final int FORMAT_ALL_FORMATS = 0xFFFF;
    public static final int FORMAT_QR_CODE = 256;

    private final int format;
    private final String rawValue;

    public Barcode(int format, String rawValue) {
        this.format = format;
        this.rawValue = rawValue;
    }

    public int getFormat() {
        return format;
    }

    public String getRawValue() {
        return rawValue;
    }

    /**
     * This stub gives the raw value unchanged, where ML Kit may give a formatted display value.
     */
    public String getDisplayValue() {
        return rawValue;
    }
}
