/*
 * Adds a TONEMAP_MODE capture option to a camera session configuration only when QuirkRegistry
 * returns a TonemapQuirk. The option is put into a CaptureOptions.Builder map, wrapped as
 * CaptureOptions through OptionsSnapshot.from, and passed on to bld.
 */
package o;

import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.SessionConfig;

public class TonemapConfigurator {
    // Requests high-quality tonemapping when the quirk is present.
    public static void apply(SessionConfig.effectTypeIsVoIP bld) {
        TonemapQuirk quirk = (TonemapQuirk) QuirkRegistry.find(TonemapQuirk.class);
        // A null lookup ends the method before any option is built, leaving bld unchanged.
        if (quirk == null) {
            return;
        }
        CaptureOptions.Builder builder = new CaptureOptions.Builder();
        Integer valueOf = Integer.valueOf(CameraMetadata.TONEMAP_MODE_HIGH_QUALITY);
        Config.findIgnoreUnknownProperties option = CaptureOptions.optionFor(CaptureRequest.TONEMAP_MODE);
        builder.options.put(option, valueOf);
        CaptureOptions captureOptions = new CaptureOptions(OptionsSnapshot.from(builder.options));
        bld.BuiltInFictitiousFunctionClassFactory.effectTypeIsVoIP(captureOptions);
    }
}
