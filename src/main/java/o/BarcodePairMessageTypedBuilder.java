/*
 * A zzdw typed by BarcodePairMessage and this builder. The no-argument constructor is private, so
 * code elsewhere in package o can only create one through the package-private byte constructor.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodePairMessageTypedBuilder
        extends zzdw<BarcodePairMessage, BarcodePairMessageTypedBuilder>
        implements zzfm {
    private BarcodePairMessageTypedBuilder() {
        super(BarcodePairMessage.DEFAULT_INSTANCE);
    }

    /**
     * The byte argument is ignored; both constructors start from BarcodePairMessage.DEFAULT_INSTANCE.
     */
    BarcodePairMessageTypedBuilder(byte unused) {
        super(BarcodePairMessage.DEFAULT_INSTANCE);
    }
}
