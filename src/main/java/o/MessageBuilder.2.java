package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Builder starting from ProtoMessage.DEFAULT_INSTANCE. The byte constructor ignores its argument
 * and builds the same thing.
 */
public final class MessageBuilder extends zzdw implements zzfm {
    private MessageBuilder() {
        super(ProtoMessage.DEFAULT_INSTANCE);
    }

    MessageBuilder(byte b) {
        super(ProtoMessage.DEFAULT_INSTANCE);
    }
}
