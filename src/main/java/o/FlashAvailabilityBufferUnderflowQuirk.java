/*
 * Matches the running device against a fixed set of manufacturer and model pairs. Both build
 * strings are lower-cased with Locale.US, so the match ignores case whatever the default locale
 * is.
 */
package o;

import android.os.Build;
import android.util.Pair;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class FlashAvailabilityBufferUnderflowQuirk implements DeviceWorkaround {
  /** Affected devices as lower-case (manufacturer, model) pairs. */
  private static final Set<Pair<String, String>> quirkDevices =
      new HashSet<>(
          Arrays.asList(
              new Pair<>("sprd", "lemp")));

  static boolean isQuirkyDevice() {
    return quirkDevices.contains(
        new Pair<>(Build.MANUFACTURER.toLowerCase(Locale.US), Build.MODEL.toLowerCase(Locale.US)));
  }
}
