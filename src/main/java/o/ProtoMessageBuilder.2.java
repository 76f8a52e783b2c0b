package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ProtoMessageBuilder
        extends zzdw<ProtoMessage, ProtoMessageBuilder>
        implements zzfm {
    private ProtoMessageBuilder() {
        super(ProtoMessage.DEFAULT_INSTANCE);
    }

    /**
     * The byte argument is ignored; both constructors start from ProtoMessage.DEFAULT_INSTANCE.
     */
    ProtoMessageBuilder(byte unused) {
        super(ProtoMessage.DEFAULT_INSTANCE);
    }
}
