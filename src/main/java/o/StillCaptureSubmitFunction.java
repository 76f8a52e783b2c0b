/*
 * Runs once a preliminary TotalCaptureResult arrives and turns each stored capture config into a
 * still-capture request. For each config it may reuse a buffered zero-shutter-lag image, or else
 * picks a capture template, and it forces always-flash auto-exposure when the override asks for
 * it. It makes one future per request through StillCaptureResolver, then submits all built
 * requests to the camera control in a single batch. It returns a future combining the per-request
 * futures in config order.
 */
package o;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.impl.Config;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;

public final class StillCaptureSubmitFunction implements AsyncTransform {
    public final CapturePipeline.Pipeline pipeline;
    public final java.util.List captureConfigs;
    public final int flashMode;

    public StillCaptureSubmitFunction(CapturePipeline.Pipeline pipeline, java.util.List captureConfigs, int flashMode) {
        this.pipeline = pipeline;
        this.captureConfigs = captureConfigs;
        this.flashMode = flashMode;
    }

    @Override
    public final PendingFuture apply(Object obj) {
        TotalCaptureResult result = (TotalCaptureResult) obj;
        java.util.List futures = new ArrayList<>();
        java.util.List<CaptureRequestConfig> configsToSubmit = new ArrayList<>();
        for (CaptureRequestConfig captureConfig : (java.util.List<CaptureRequestConfig>) captureConfigs) {
            CaptureRequestConfig.Builder builder = new CaptureRequestConfig.Builder(captureConfig);
            int templateType = captureConfig.getTemplateType();
            CaptureResultInfo captureResult = null;
            // Zero-shutter-lag template (5): reuse a buffered image if it can be queued for capture
            if (templateType == 5) {
                QueuedImage image = pipeline.cameraControl.getZslControl().dequeueImage();
                // If no image is buffered or it cannot be enqueued, captureResult stays null and
                // the request falls back to choosing a template.
                if (image != null && pipeline.cameraControl.getZslControl().enqueueImage(image)) {
                    captureResult = CaptureResults.retrieve(image.getImageInfo());
                }
            }
            if (captureResult != null) {
                builder.cameraCaptureResult = captureResult;
            } else {
                // Record template (3) becomes video snapshot (4); unset or ZSL becomes still capture (2)
                int stillTemplate;
                // Legacy devices never get the video-snapshot template. Example: pipeline template
                // 1 with config template -1 gives 2, while config template 1 gives -1 and keeps 1.
                if (pipeline.template == 3 && !pipeline.isLegacyDevice) {
                    stillTemplate = 4;
                } else if (captureConfig.getTemplateType() != -1 && captureConfig.getTemplateType() != 5) {
                    stillTemplate = -1;
                } else {
                    stillTemplate = 2;
                }
                // A value of -1 means the builder keeps the config's own template.
                if (stillTemplate != -1) {
                    builder.templateType = stillTemplate;
                }
            }
            if (pipeline.aeModeOverride.shouldAlwaysFlash(flashMode)) {
                CameraImplOptions.Builder optionsBuilder = new CameraImplOptions.Builder();
                CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_MODE;
                // 3 is CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH.
                Integer aeMode = 3;
                Config.Option option = CameraImplOptions.createCaptureRequestOption(key);
                optionsBuilder.mutableConfig.insertOption(option, aeMode);
                builder.addImplementationOptions(new CameraImplOptions(OptionsBundle.from(optionsBuilder.mutableConfig)));
            }
            // CallbackToFutureAdapter.getFuture runs the resolver immediately, so the resolver
            // gets the builder before build() is called on the next line.
            futures.add(CallbackToFutureAdapter.getFuture(new StillCaptureResolver(pipeline, builder)));
            configsToSubmit.add(builder.build());
        }
        // Requests are sent only after the loop, so all configs go to the camera together.
        pipeline.cameraControl.submitCaptureRequests(configsToSubmit);
        return FutureLists.allAsList(futures);
    }
}
