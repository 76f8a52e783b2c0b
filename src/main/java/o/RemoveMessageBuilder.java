/*
 * Both constructors pass RemoveMessage.DEFAULT_INSTANCE to the zbue base class, and the byte
 * argument plays no part in construction.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class RemoveMessageBuilder extends zbue implements zbvy {
    private RemoveMessageBuilder() {
        super(RemoveMessage.DEFAULT_INSTANCE);
    }

    RemoveMessageBuilder(byte b) {
        super(RemoveMessage.DEFAULT_INSTANCE);
    }
}
