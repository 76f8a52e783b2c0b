/*
 * Reads a package's version code as a long. It uses the API 28 accessor where the platform has it
 * and the older int field otherwise. Api28Impl holds direct pass-throughs to API 28 PackageManager
 * and SigningInfo methods.
 */
package app;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

public final class PackageInfoHelper  {
    public static long getLongVersionCode(PackageInfo info) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Api28Impl.getLongVersionCodeValue(info);
        } else {
            // Below API 28 only the int field exists. It widens to long unchanged, so 42 yields
            // 42L.
            return info.versionCode;
        }
    }

    /**
     * These methods call API 28 members directly, so callers must check the SDK level first, as
     * getLongVersionCode does.
     */
    static class Api28Impl {
        static boolean hasSigningCertificate(PackageManager pm, String packageName, byte[] certificate, int type) {
            return pm.hasSigningCertificate(packageName, certificate, type);
        }

        static boolean hasMultipleSigners(SigningInfo info) {
            return info.hasMultipleSigners();
        }

        static Signature[] getApkContentsSigners(SigningInfo info) {
            return info.getApkContentsSigners();
        }

        static Signature[] getSigningCertificateHistory(SigningInfo info) {
            return info.getSigningCertificateHistory();
        }

        static long getLongVersionCodeValue(PackageInfo info) {
            return info.getLongVersionCode();
        }
    }
}
