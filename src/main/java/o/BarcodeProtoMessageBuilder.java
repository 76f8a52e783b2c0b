/*
 * Builds BarcodeProtoMessage instances, with both constructors starting the superclass from the
 * message's shared default instance.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeProtoMessageBuilder extends zzdw implements zzfm {
    /**
     * The byte argument is ignored; it only distinguishes this package-visible constructor from
     * the private one.
     */
    BarcodeProtoMessageBuilder(byte ignored) {
        super(BarcodeProtoMessage.DEFAULT_INSTANCE);
    }

    private BarcodeProtoMessageBuilder() {
        super(BarcodeProtoMessage.DEFAULT_INSTANCE);
    }
}
