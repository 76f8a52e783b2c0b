package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class DefaultMessage extends zzdw implements zzfm {
    private DefaultMessage() {
        super(BarcodeProtoMessage.defaultInstance);
    }

    DefaultMessage(byte b) {
        super(BarcodeProtoMessage.defaultInstance);
    }
}
