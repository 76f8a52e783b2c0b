/*
 * A zzdw subclass that starts from BarcodeProtoMessage.defaultInstance. The byte argument changes
 * nothing, and only the byte constructor can be called from outside the class.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeDefaultMessage extends zzdw implements zzfm {
    private BarcodeDefaultMessage() {
        super(BarcodeProtoMessage.defaultInstance);
    }

    BarcodeDefaultMessage(byte b) {
        super(BarcodeProtoMessage.defaultInstance);
    }
}
