/*
 * Builder that starts from ProtoMessage.DEFAULT_INSTANCE. The no-argument constructor is private,
 * so the package-private byte constructor is how callers create one.
 */
package common;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ProtoMessageBuilder extends zbue implements zbvy {
    private ProtoMessageBuilder() {
        super(ProtoMessage.DEFAULT_INSTANCE);
    }

    ProtoMessageBuilder(byte b) {
        super(ProtoMessage.DEFAULT_INSTANCE);
    }
}
