/*
 * Answers whether any queued capture request asks for auto or always flash exposure, but only when
 * an AeFlashModeQuirk is registered and the caller says flash is enabled.
 */
package app;

import android.hardware.camera2.CaptureRequest;

import java.util.List;

public class AeFlashModeWorkaround {
  /**
   * Evaluated once per instance, when it is constructed.
   */
  private final boolean flashAvailable = DeviceQuirks.get(AeFlashModeQuirk.class) != null;

  public boolean isFlashModeRequested(List<CaptureRequest> captureRequests, boolean flashEnabled) {
    if (flashAvailable && flashEnabled) {
      for (CaptureRequest request : captureRequests) {
        final Integer flashMode = request.get(CaptureRequest.CONTROL_AE_MODE);
        if (flashMode == CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH || flashMode == CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH) {
          return true;
        }
      }
    }
    return false;
  }

}
