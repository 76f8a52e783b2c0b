/*
 * Builder type for RawValue messages; both constructors start from RawValue.DEFAULT_INSTANCE, and
 * the byte argument is ignored.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class RawValueMessage extends zzdw implements zzfm {
    private RawValueMessage() {
        super(RawValue.DEFAULT_INSTANCE);
    }

    RawValueMessage(byte b) {
        super(RawValue.DEFAULT_INSTANCE);
    }
}
