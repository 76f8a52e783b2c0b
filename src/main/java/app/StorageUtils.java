package app;

import android.os.Build;
import android.os.Environment;

public final class StorageUtils {
    /**
     * True only for MEDIA_MOUNTED, so a read-only mount returns false.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * From Android 10 on, apps write to their own or MediaStore folders without storage permission.
     */
    public static boolean hasScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
