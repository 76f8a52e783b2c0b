/*
 * Gives one object for listing cameras, opening them, reading characteristics and tracking
 * availability, with every call forwarded to a CameraManagerImpl picked by SDK level when the
 * wrapper is created. Characteristics are stored per camera id in a small map that is only touched
 * while holding that map's lock, so repeated lookups for an id return the same wrapper.
 * AvailabilityCallbackWrapper relays availability events to a delegate on an executor and checks a
 * disabled flag under its own lock, so once disable() returns no new events are posted.
 */
package app;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.util.ArrayMap;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.Map;
import java.util.concurrent.Executor;

public final class CameraManagerWrapper {
    private final CameraManagerImpl cameraManagerImpl;
    /**
     * ArrayMap is not thread-safe, which is why getCameraWrapper holds the map's monitor for the
     * whole lookup; the initial capacity is 4.
     */
    private final Map<String, CharacteristicsWrapper> cameraCache = new ArrayMap<>(4);

    private CameraManagerWrapper(CameraManagerImpl cameraManagerImpl) {
        this.cameraManagerImpl = cameraManagerImpl;
    }

    /**
     * Uses HandlerProvider.defaultHandler(); only the pre-API-28 implementation receives the
     * handler.
     */
    public static CameraManagerWrapper create(Context context) {
        return createWithHandler(context, HandlerProvider.defaultHandler());
    }

    public static CameraManagerWrapper createWithHandler(Context context, Handler handler) {
        return new CameraManagerWrapper(CameraManagerImpl.createImpl(context, handler));
    }

    public final String[] getCameraIdList() throws CameraAccessExceptionCompat {
        return this.cameraManagerImpl.getCameraIdList();
    }

    public final void registerAvailabilityCallback(Executor executor, CameraManager.AvailabilityCallback availabilityCallback) {
        this.cameraManagerImpl.registerAvailabilityCallback(executor, availabilityCallback);
    }

    public final void unregisterAvailabilityCallback(CameraManager.AvailabilityCallback availabilityCallback) {
        this.cameraManagerImpl.unregisterAvailabilityCallback(availabilityCallback);
    }

    // Wraps and caches the characteristics per camera id.
    public final CharacteristicsWrapper getCameraWrapper(String str) throws CameraAccessExceptionCompat {
        CharacteristicsWrapper cameraCharacteristicsCompat = null;
        Map<String, CharacteristicsWrapper> cache = this.cameraCache;
        // The check and the insert share one lock. Two threads asking for the same uncached id
        // therefore query the platform once, and the second thread gets the stored wrapper.
        synchronized(cache) {
            cameraCharacteristicsCompat = this.cameraCache.get(str);
            if (cameraCharacteristicsCompat == null) {
                try {
                    cameraCharacteristicsCompat = CharacteristicsWrapper.wrap(this.cameraManagerImpl.getCameraCharacteristics(str));
                    this.cameraCache.put(str, cameraCharacteristicsCompat);
                } catch (AssertionError error) {
                    // The AssertionError becomes the declared checked exception with code 10002
                    // and keeps its message and cause. Nothing is cached on failure, so a later
                    // call for the same id queries again.
                    throw new CameraAccessExceptionCompat(10002, error.getMessage(), error);
                }
            }

            return cameraCharacteristicsCompat;
        }
    }

    public final void openCamera(String str, Executor executor, CameraDevice.StateCallback stateCallback) throws CameraAccessExceptionCompat {
        this.cameraManagerImpl.openCamera(str, executor, stateCallback);
    }

    // Forwards availability events to the wrapped callback on the executor until disabled.
    static final class AvailabilityCallbackWrapper extends CameraManager.AvailabilityCallback {
        private final Executor executor;
        final CameraManager.AvailabilityCallback callback;
        private final Object lock = new Object();
        /**
         * Read and written only under lock. Once it is set, it is never cleared.
         */
        private boolean disabled = false;

        AvailabilityCallbackWrapper(Executor executor, CameraManager.AvailabilityCallback availabilityCallback) {
            this.executor = executor;
            this.callback = availabilityCallback;
        }

        /**
         * Events already handed to the executor still run. Only events that arrive after this
         * point are dropped.
         */
        final void disable() {
            Object object = this.lock;
            synchronized(object) {
                this.disabled = true;
            }
        }

        @Override
        public final void onCameraAvailable(String str) {
            Object object = this.lock;
            synchronized(object) {
                if (this.disabled) {
                    return;
                }

                // The post happens while the lock is held, so it cannot overlap with disable().
                // The delegate then runs on the executor thread rather than on the thread that
                // delivered the event.
                this.executor.execute(() -> this.callback.onCameraAvailable(str));
            }
        }

        @Override
        public final void onCameraUnavailable(String str) {
            Object object = this.lock;
            synchronized(object) {
                if (this.disabled) {
                    return;
                }

                this.executor.execute(() -> this.callback.onCameraUnavailable(str));
            }
        }

        @Override
        public final void onCameraAccessPrioritiesChanged() {
            Object object = this.lock;
            synchronized(object) {
                if (this.disabled) {
                    return;
                }

                // Unlike the other two events, this one reaches the delegate through
                // CallbackDispatch.Compat.notifyAccessPrioritiesChanged.
                this.executor.execute(() -> CallbackDispatch.Compat.notifyAccessPrioritiesChanged(this.callback));
            }
        }
    }

    public interface CameraManagerImpl {
        static CameraManagerImpl createImpl(Context context, Handler handler) {
            // For example, SDK 30 gets CameraManagerImplApi29, SDK 28 gets
            // CameraManagerImplApi28.create(context) and SDK 26 gets CameraManagerImplBase with
            // the handler.
            if (Build.VERSION.SDK_INT >= 29) {
                return new CameraManagerImplApi29(context);
            } else {
                return (CameraManagerImpl)(Build.VERSION.SDK_INT >= 28 ? CameraManagerImplApi28.create(context) : CameraManagerImplBase.create(context, handler));
            }
        }

        void openCamera(String cameraId, Executor executor, CameraDevice.StateCallback stateCallback) throws CameraAccessExceptionCompat;

        void registerAvailabilityCallback(Executor executor, CameraManager.AvailabilityCallback availabilityCallback);

        void unregisterAvailabilityCallback(CameraManager.AvailabilityCallback availabilityCallback);

        CameraCharacteristics getCameraCharacteristics(String cameraId) throws CameraAccessExceptionCompat;

        String[] getCameraIdList() throws CameraAccessExceptionCompat;
    }
}
