// Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider (camera-lifecycle is not served).
// A camera is a device: this one films the image file that the run names in the system property
// "prirero.camera.image". While a lifecycle owner is started, each bound use case gets that picture as a
// frame every FRAME_INTERVAL_MS on the main thread; with no file named, the camera gives no frames.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProcessCameraProvider {
    public static final String IMAGE_PROPERTY = "prirero.camera.image";
    static final long FRAME_INTERVAL_MS = 100;

    private static ProcessCameraProvider instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<UseCase, LifecycleOwner> bound = new LinkedHashMap<>();
    private final Runnable tick = this::deliverFrame;
    private String framePath;
    private Bitmap frame;
    private byte[] encoded;

    private ProcessCameraProvider() {
    }

    /**
     * Completes at once with one process-wide instance, whereas CameraX's future may complete
     * later, after camera initialization.
     */
    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) instance = new ProcessCameraProvider();
        return Futures.immediateFuture(instance);
    }

    /**
     * The selector is ignored, so any lens facing binds the same camera; CameraX instead throws
     * when no camera matches the selector.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalStateException("The lifecycle owner is destroyed");
        }
        for (UseCase useCase : useCases) {
            if (useCase == null) continue;
            LifecycleOwner previous = bound.get(useCase);
            if (previous != null && previous != owner) {
                throw new IllegalStateException("Use case already bound to another lifecycle");
            }
            bound.put(useCase, owner);
        }
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) unbindOwner(source);
            else if (event == Lifecycle.Event.ON_START) schedule();
        });
        schedule();
        return new Camera() { };
    }

    public void unbind(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (bound.remove(useCase) != null) useCase.onUnbound();
        }
    }

    public void unbindAll() {
        List<UseCase> all = new ArrayList<>(bound.keySet());
        unbind(all.toArray(new UseCase[0]));
    }

    private void unbindOwner(LifecycleOwner owner) {
        List<UseCase> ofOwner = new ArrayList<>();
        for (Map.Entry<UseCase, LifecycleOwner> entry : bound.entrySet()) {
            if (entry.getValue() == owner) ofOwner.add(entry.getKey());
        }
        unbind(ofOwner.toArray(new UseCase[0]));
    }

    private void schedule() {
        handler.removeCallbacks(tick);
        if (!bound.isEmpty()) handler.postDelayed(tick, FRAME_INTERVAL_MS);
    }

    private void deliverFrame() {
        if (bound.isEmpty()) return;
        if (readFrame()) {
            for (Map.Entry<UseCase, LifecycleOwner> entry : new ArrayList<>(bound.entrySet())) {
                if (entry.getValue().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    entry.getKey().onFrame(frame, encoded);
                }
            }
        }
        schedule();
    }

    /** Reads the named file once per name; false when no picture can be had. */
    private boolean readFrame() {
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null || path.isEmpty()) return false;
        // The file is decoded once per path and the same bitmap is resent every tick, so the
        // camera films a still picture; a file rewritten under an unchanged path is not read
        // again.
        if (!path.equals(framePath)) {
            try {
                byte[] bytes = Files.readAllBytes(new File(path).toPath());
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) return false;
                encoded = bytes;
                frame = bitmap;
                framePath = path;
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }
}
