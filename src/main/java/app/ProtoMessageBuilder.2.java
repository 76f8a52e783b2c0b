package app;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ProtoMessageBuilder extends zbue implements zbvy {
    private ProtoMessageBuilder() {
        super(ProtoMessage.DEFAULT_INSTANCE);
    }

    ProtoMessageBuilder(byte marker) {
        super(ProtoMessage.DEFAULT_INSTANCE);
    }
}
