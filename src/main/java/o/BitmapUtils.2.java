package o;

import android.graphics.Bitmap;
import android.os.Build;

public final class BitmapUtils {
    public static final Bitmap.Config sanitizeConfig(Bitmap.Config config) {
        if (config == null || (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE)) {
            return Bitmap.Config.ARGB_8888;
        }
        return config;
    }

    public static final int getByteCount(Bitmap bitmap) {
        int i;
        if (!(!bitmap.isRecycled())) {
            throw new IllegalStateException(("Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.getWidth() + "" + bitmap.getHeight() + "] + " + bitmap.getConfig()).toString());
        }
        try {
            return bitmap.getAllocationByteCount();
        } catch (Exception e) {
            // Estimate from pixel count and bytes per pixel of the config
            int pixelCount = bitmap.getWidth() * bitmap.getHeight();
            Bitmap.Config config = bitmap.getConfig();
            if (config == Bitmap.Config.ALPHA_8) {
                i = 1;
            } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
                i = 2;
            } else if (Build.VERSION.SDK_INT < 26 || config != Bitmap.Config.RGBA_F16) {
                i = 4;
            } else {
                i = 8;
            }
            return pixelCount * i;
        }
    }
}
