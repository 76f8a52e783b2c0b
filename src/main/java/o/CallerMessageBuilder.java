/*
 * Both constructors pass CallerMessage.DEFAULT_INSTANCE to the zbue base class, and the byte
 * argument plays no part in construction.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class CallerMessageBuilder extends zbue implements zbvy {
    private CallerMessageBuilder() {
        super(CallerMessage.DEFAULT_INSTANCE);
    }

    CallerMessageBuilder(byte b) {
        super(CallerMessage.DEFAULT_INSTANCE);
    }
}
