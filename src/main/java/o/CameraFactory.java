/*
 * Abstracts camera lookup: a nested provider builds the factory from a context, thread settings
 * and a camera selector, and the factory then hands out cameras by id and lists the usable ids.
 */
package o;

import android.content.Context;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraInternal;

import java.util.Set;

public interface CameraFactory {

    public interface Provider {
        CameraFactory create(Context context, CameraThreadSettings threadSettings, AvailableCamerasSelector camerasSelector) throws InitializationException;
    }

    CameraInternal getCamera(String cameraId) throws CameraUnavailableException;

    Set<String> getAvailableCameraIds();

    Object getCameraConfig();
}
