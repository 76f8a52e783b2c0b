/*
 * Both constructors pass PaintMessage.DEFAULT_INSTANCE to the zzdw base class, and the byte
 * argument plays no part in construction.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class PaintMessageBuilder extends zzdw implements zzfm {
    private PaintMessageBuilder() {
        super(PaintMessage.DEFAULT_INSTANCE);
    }

    PaintMessageBuilder(byte b) {
        super(PaintMessage.DEFAULT_INSTANCE);
    }
}
