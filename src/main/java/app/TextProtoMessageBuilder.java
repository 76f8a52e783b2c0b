/*
 * A builder over ProtoMessage's shared DEFAULT_INSTANCE; both constructors start from it, and the
 * package-private one ignores its byte.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TextProtoMessageBuilder extends zbue implements zbvy {
    private TextProtoMessageBuilder() {
        super(ProtoMessage.DEFAULT_INSTANCE);
    }

    TextProtoMessageBuilder(byte marker) {
        super(ProtoMessage.DEFAULT_INSTANCE);
    }
}
