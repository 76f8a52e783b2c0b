package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Builder starting from BarcodePairMessage.DEFAULT_INSTANCE. The byte constructor ignores its argument
 * and builds the same thing.
 */
public final class BarcodePairMessageBuilder extends zzdw implements zzfm {
    private BarcodePairMessageBuilder() {
        super(BarcodePairMessage.DEFAULT_INSTANCE);
    }

    BarcodePairMessageBuilder(byte b) {
        super(BarcodePairMessage.DEFAULT_INSTANCE);
    }
}
