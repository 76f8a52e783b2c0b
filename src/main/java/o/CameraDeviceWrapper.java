/*
 * Wraps a camera2 CameraDevice behind an implementation picked once by API level (28, 24, 23 or
 * older) and forwards session configuration to it. StateCallbackExecutor relays each device state
 * callback onto an executor, so the wrapped callback runs on that executor's threads rather than
 * on the thread that delivered the event.
 */
package o;

import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.concurrent.Executor;

public final class CameraDeviceWrapper {
   private final CameraDeviceWrapper.Impl impl;

   /**
    * The implementation is fixed at construction; the API 28 variant takes only the device, while
    * lower levels also receive the handler.
    */
   private CameraDeviceWrapper(CameraDevice device, Handler handler) {
      CameraDeviceWrapper.Impl platformImpl;
      if (Build.VERSION.SDK_INT >= 28) {
         platformImpl = new CameraDeviceImplApi28(device);
      } else if (Build.VERSION.SDK_INT >= 24) {
         platformImpl = CameraDeviceImplApi24.create(device, handler);
      } else if (Build.VERSION.SDK_INT >= 23) {
         platformImpl = CameraDeviceImplApi23.create(device, handler);
      } else {
         platformImpl = CameraDeviceImplBase.create(device, handler);
      }

      this.impl = platformImpl;
   }

   public static CameraDeviceWrapper create(CameraDevice device, Handler handler) {
      return new CameraDeviceWrapper(device, handler);
   }

   /**
    * Delegates to the level-specific implementation; any CameraAccessExceptionCompat it throws
    * reaches the caller unchanged.
    */
   public final void configure(CameraSessionConfig config) throws CameraAccessExceptionCompat {
      this.impl.configure(config);
   }

   interface Impl {
      void configure(CameraSessionConfig config) throws CameraAccessExceptionCompat;
   }

   /**
    * Forwards camera state callbacks through the given executor.
    */
   static final class StateCallbackExecutor extends CameraDevice.StateCallback {
      final CameraDevice.StateCallback callback;
      /**
       * Every callback below is queued as a task on this executor, never run inline on the
       * delivering thread.
       */
      private final Executor executor;

      StateCallbackExecutor(Executor executor, CameraDevice.StateCallback callback) {
         this.executor = executor;
         this.callback = callback;
      }

      @Override
      public final void onOpened(CameraDevice device) {
         // The device reference is captured by the task and passed on whenever the executor runs
         // it.
         this.executor.execute(() -> {
            this.callback.onOpened(device);
         });
      }

      @Override
      public final void onDisconnected(CameraDevice device) {
         this.executor.execute(() -> {
            this.callback.onDisconnected(device);
         });
      }

      @Override
      public final void onError(CameraDevice device, int error) {
         this.executor.execute(() -> {
            this.callback.onError(device, error);
         });
      }

      @Override
      public final void onClosed(CameraDevice device) {
         this.executor.execute(() -> {
            this.callback.onClosed(device);
         });
      }
   }
}
