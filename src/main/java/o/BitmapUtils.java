package o;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import com.google.android.gms.common.util.IOUtils;
import com.prirero.android.exception.BitmapDecoderException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public final class BitmapUtils {
    public static Bitmap decodeBitmapFromUri(ContentResolver contentResolver, Uri uri, boolean z) throws BitmapDecoderException {
        Bitmap bitmap;
        if (uri.getPath() != null) {
            try {
                bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, uri));
            } catch (IOException e) {
                SharingCommand.reportError(e);
                bitmap = null;
            }
        } else {
            throw new NullPointerException("URI Path should not be null");
        }
        if (bitmap != null) {
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            Bitmap scaled = scaleBitmap(bitmap);
            return Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), matrix, false);
        }
        throw new BitmapDecoderException(uri.toString());
    }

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
            Context context = ContextHolder.appContext;
            File dir;
            if (Environment.getExternalStorageState().equals("mounted")) {
                dir = context.getExternalCacheDir();
            } else {
                dir = context.getCacheDir();
            }
            file = CacheFiles.writeToFile(byteArrayInputStream, str, dir);
        } catch (Exception e) {
            String str2 = "Unable to send image " + str;
            SharingCommand.reportErrorWithMessage(e, str2);
            throw new IllegalArgumentException(str2, e);
        } finally {
            IOUtils.closeQuietly(byteArrayInputStream);
        }
        return file.getAbsolutePath();
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable == null) {
            return null;
        }
        if ((drawable instanceof BitmapDrawable) && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static ByteArrayOutputStream compressToStream(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
        return byteArrayOutputStream;
    }
}
