/*
 * Turns a possibly nested CameraCallback into one CameraCaptureSession.CaptureCallback. flatten
 * fills a list through collect and then picks the result. collect walks combo callbacks
 * depth-first, keeping child order. Each leaf becomes one list entry: its own capture callback if
 * it is a CallbackHolder, otherwise a CallbackAdapter around it.
 */
package o;

import android.hardware.camera2.CameraCaptureSession;

import java.util.ArrayList;
import java.util.List;

public final class CaptureCallbackConverter {
    public static CameraCaptureSession.CaptureCallback flatten(CameraCallback callback) {
        if (callback == null) {
            return null;
        }
        List<CameraCaptureSession.CaptureCallback> flattenList = new ArrayList<>();
        collect(callback, flattenList);
        // A lone leaf is returned as is, not wrapped. An empty combo leaves the list empty, so
        // createCombo gets zero entries.
        if (flattenList.size() == 1) {
            return flattenList.get(0);
        }
        return SessionCaptureCallbacks.createCombo(flattenList);
    }

    public static void collect(CameraCallback callback, List<CameraCaptureSession.CaptureCallback> flattenList) {
        // Combos add nothing themselves, so nested combos collapse into one flat list.
        if (callback instanceof CameraCallbacks.ComboCallback) {
            for (CameraCallback childCallback : ((CameraCallbacks.ComboCallback) callback).callbacks) {
                collect(childCallback, flattenList);
            }
            return;
        }
        if (callback instanceof CallbackHolder) {
            flattenList.add(((CallbackHolder) callback).getCaptureCallback());
        } else {
            flattenList.add(new CallbackAdapter(callback));
        }
    }
}
