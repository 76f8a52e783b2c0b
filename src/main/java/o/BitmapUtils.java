/*
 * Static bitmap helpers with no shared state. decodeBitmapFromUri decodes a content URI with
 * ImageDecoder and runs the result through scaleBitmap, so decoded images come back with their
 * longer side at 1200 pixels. The other helpers stand alone: saving a stream to the app cache,
 * drawing a drawable into a bitmap, JPEG compression to memory, replacing configs that software
 * cannot draw into, and measuring a bitmap's memory size.
 */
package o;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.google.android.gms.common.util.IOUtils;
import com.prirero.android.exception.BitmapDecoderException;

import common.AppContextHolder;
import common.ErrorReporter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public final class BitmapUtils {
    public static Bitmap decodeBitmapFromUri(ContentResolver contentResolver, Uri uri, boolean z) throws BitmapDecoderException {
        Bitmap bitmap;
        // A URI without a path is rejected before any decoding. A decode IOException is reported,
        // then falls through to the BitmapDecoderException below, so callers see one exception
        // type for unreadable images.
        if (uri.getPath() != null) {
            try {
                bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, uri));
            } catch (IOException e) {
                ErrorReporter.reportError(e);
                bitmap = null;
            }
        } else {
            throw new NullPointerException("URI Path should not be null");
        }
        if (bitmap != null) {
            // The matrix stays identity, so the copy below adds no transform beyond what
            // scaleBitmap did.
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            Bitmap scaled = scaleBitmap(bitmap);
            return Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), matrix, false);
        }
        throw new BitmapDecoderException(uri.toString());
    }

    /**
     * Keeps the aspect ratio and sets the longer side to 1200, enlarging small images too.
     * Example: 800x1600 gives d = 0.5, height is larger, so the result is 600x1200. 1600x800 gives
     * d = 2 and 1200x600. A square 1000x1000 takes the else branch and becomes 1200x1200.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        int i = 1200;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            double d = (double) width / height;
            if (height > width) {
                width = (int) (d * 1200.0d);
            } else {
                width = 1200;
                i = (int) (1200.0d / d);
            }
            return Bitmap.createScaledBitmap(bitmap, width, i, false);
        }
        throw new NullPointerException("Bitmap to scale is NULL!");
    }

    public static String saveImageToCache(ByteArrayInputStream byteArrayInputStream, String str) throws IllegalArgumentException {
        File file;
        try {
            Context context = AppContextHolder.getAppContext();
            File dir;
            // "mounted" is the value of Environment.MEDIA_MOUNTED. Without external storage the
            // internal cache directory is used.
            if (Environment.getExternalStorageState().equals("mounted")) {
                dir = context.getExternalCacheDir();
            } else {
                dir = context.getCacheDir();
            }
            file = FileUtils.copyToFile(byteArrayInputStream, str, dir);
        } catch (Exception e) {
            String str2 = "Unable to send image " + str;
            ErrorReporter.report(str2, e);
            throw new IllegalArgumentException(str2, e);
        } finally {
            // The input stream is closed on both the success and the failure path.
            IOUtils.closeQuietly(byteArrayInputStream);
        }
        return file.getAbsolutePath();
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable == null) {
            return null;
        }
        // The drawable's own bitmap instance is returned, not a copy.
        if ((drawable instanceof BitmapDrawable) && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report zero or negative values, so they get a 1x1
        // bitmap to keep createBitmap's dimensions valid.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // This leaves the drawable's bounds set to the bitmap size afterwards.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static ByteArrayOutputStream compressToStream(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 60 of 100. JPEG has no alpha channel, so transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
        return byteArrayOutputStream;
    }

    public static final Bitmap.Config sanitizeConfig(Bitmap.Config config) {
        // A null config and HARDWARE, which exists from API 26 and cannot be drawn into by a
        // software Canvas, both map to ARGB_8888.
        if (config == null || (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE)) {
            return Bitmap.Config.ARGB_8888;
        }
        return config;
    }

    public static final int getByteCount(Bitmap bitmap) {
        int i;
        // The double negation means this throws only for an already recycled bitmap.
        if (!(!bitmap.isRecycled())) {
            throw new IllegalStateException(("Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.getWidth() + "" + bitmap.getHeight() + "] + " + bitmap.getConfig()).toString());
        }
        try {
            return bitmap.getAllocationByteCount();
        } catch (Exception e) {
            // Estimate from pixel count and bytes per pixel of the config
            int pixelCount = bitmap.getWidth() * bitmap.getHeight();
            Bitmap.Config config = bitmap.getConfig();
            // Fallback estimate from bytes per pixel. For example, a 100x50 RGB_565 bitmap gives
            // 5000 * 2 = 10000 bytes. RGBA_F16 exists only from API 26, so older releases take the
            // 4-byte case.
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
