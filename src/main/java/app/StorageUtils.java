package app;

import android.os.Environment;

public final class StorageUtils {
    /**
     * True only for MEDIA_MOUNTED, so a read-only mount returns false.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
