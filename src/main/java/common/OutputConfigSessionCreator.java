/*
 * Creates camera2 capture sessions from a CaptureSessionConfig, delivering session callbacks
 * through the Handler held in implParams. After checking preconditions it picks one of three
 * CameraDevice calls: a reprocessable session when an input configuration exists, a constrained
 * high-speed session when the session type is 1, and a regular output-configuration session
 * otherwise. A platform CameraAccessException is rethrown as CameraAccessExceptionCompat.
 */
package common;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.InputConfiguration;
import android.os.Handler;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.List;

class OutputConfigSessionCreator extends CameraSessionCreator {
   OutputConfigSessionCreator(CameraDevice cameraDevice, Object implParams) {
      super(cameraDevice, implParams);
   }

   static OutputConfigSessionCreator create(CameraDevice cameraDevice, Handler handler) {
      return new OutputConfigSessionCreator(cameraDevice, new CameraDeviceParams.HandlerParams(handler));
   }

   @Override
   public void createCaptureSession(CaptureSessionConfig config) throws CameraAccessExceptionCompat {
      checkPreconditions(this.cameraDevice, config);
      SessionStateCallbacks.ExecutorCallback callback = new SessionStateCallbacks.ExecutorCallback(config.getExecutor(), config.getStateCallback());
      List<OutputConfigWrapper> outputs = config.getOutputConfigurations();
      // The cast succeeds only when implParams is a HandlerParams, as create supplies; other
      // params given to the constructor would throw ClassCastException here.
      Handler handler = ((CameraDeviceParams.HandlerParams)this.implParams).handler;
      InputConfigWrapper input = config.getInputConfiguration();

      try {
         CameraDevice device;
         if (input != null) {
            InputConfiguration inputConfiguration = (InputConfiguration)input.unwrap();
            device = this.cameraDevice;
            List outputConfigurations = CaptureSessionConfig.unwrapOutputConfigurations(outputs);
            device.createReprocessableCaptureSessionByConfigurations(inputConfiguration, outputConfigurations, callback, handler);
         } else if (config.getSessionType() == 1) {
            device = this.cameraDevice;
            // The high-speed call takes bare surfaces rather than output configurations, so they
            // are unwrapped from the same list.
            List surfaces = unwrapSurfaces(outputs);
            device.createConstrainedHighSpeedCaptureSession(surfaces, callback, handler);
         } else {
            device = this.cameraDevice;
            List outputConfigurations = CaptureSessionConfig.unwrapOutputConfigurations(outputs);
            device.createCaptureSessionByOutputConfigurations(outputConfigurations, callback, handler);
         }

      } catch (CameraAccessException e) {
         throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
      }
   }
}
