/*
 * Creates camera capture sessions by turning the compat SessionSettings wrapper back into the
 * platform SessionConfiguration and passing it to the wrapped CameraDevice.
 */
package o;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.SessionConfiguration;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

class CameraDeviceSessionCompat extends CameraDeviceBaseCompat {
    CameraDeviceSessionCompat(CameraDevice cameraDevice) {
        super(cameraDevice, null);
    }

    @Override
    public void createSession(SessionSettings sessionSettings) throws CameraAccessExceptionCompat {
        // unwrap must yield a SessionConfiguration; any other object fails this cast with
        // ClassCastException.
        SessionConfiguration sessionConfiguration = (SessionConfiguration) sessionSettings.unwrap();
        try {
            this.cameraDevice.createCaptureSession(sessionConfiguration);
        } catch (CameraAccessException e) {
            // Converts the platform CameraAccessException into the compat exception that this
            // method declares.
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }
}
