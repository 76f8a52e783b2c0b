/*
 * Decides whether the running device needs a workaround, from its brand, model and Android
 * version.
 */
package o;

import android.os.Build;

import java.util.Arrays;
import java.util.Locale;

public class DeviceQuirks implements Quirk {

    private static final java.util.List<String> QUIRKY_MODELS = Arrays.asList("NEXUS 4");

    /**
     * True only for Google-branded devices below API 23 whose model is listed; Locale.US fixes the
     * upper-casing.
     */
    static boolean isAffected() {
        return "GOOGLE".equalsIgnoreCase(Build.BRAND)
            && Build.VERSION.SDK_INT < 23
            && QUIRKY_MODELS.contains(Build.MODEL.toUpperCase(Locale.US));
    }

    public int getVersion() {
        return 2;
    }
}
