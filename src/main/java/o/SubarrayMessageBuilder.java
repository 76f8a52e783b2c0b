/*
 * Both constructors pass SubarrayMessage.DEFAULT_INSTANCE to the zbue base class, and the byte
 * argument plays no part in construction.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class SubarrayMessageBuilder extends zbue implements zbvy {
    private SubarrayMessageBuilder() {
        super(SubarrayMessage.DEFAULT_INSTANCE);
    }

    SubarrayMessageBuilder(byte b) {
        super(SubarrayMessage.DEFAULT_INSTANCE);
    }
}
