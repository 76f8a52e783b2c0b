package o;

import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import androidx.media3.common.util.Util;

/** Checks that identify MediaDrm exception types. */
public final class DrmExceptions {

  /** Checks for {@link NotProvisionedException} and {@link DeniedByServerException}. */
  public static final class ProvisioningErrors {
    /**
     * These are instanceof checks, so a null argument gives false instead of throwing.
     */
    public static boolean isNotProvisioned(Throwable e) {
      return e instanceof NotProvisionedException;
    }

    public static boolean isDeniedByServer(Throwable e) {
      return e instanceof DeniedByServerException;
    }
  }

  /** Checks for {@link MediaDrm.MediaDrmStateException}. */
  public static final class DrmStateErrors {
    /**
     * MediaDrm.MediaDrmStateException exists from API level 21.
     */
    public static boolean isDrmStateException(Throwable e) {
      return e instanceof MediaDrm.MediaDrmStateException;
    }

    /** Returns the error code derived from the diagnostic info of the MediaDrmStateException. */
    public static int getErrorCode(Throwable e) {
      // Throws ClassCastException unless e is a MediaDrmStateException, so check with
      // isDrmStateException first.
      MediaDrm.MediaDrmStateException mediaDrmStateException =
          (MediaDrm.MediaDrmStateException) e;
      return Util.getErrorCodeForMediaDrmErrorCode(
          Util.getErrorCodeFromPlatformDiagnosticsInfo(mediaDrmStateException.getDiagnosticInfo()));
    }
  }

  /** Checks for {@link MediaDrmResetException}. */
  public static final class ResetErrors {
    /**
     * MediaDrmResetException exists from API level 23.
     */
    public static boolean isResetException(Throwable e) {
      return e instanceof MediaDrmResetException;
    }
  }
}
