package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

/**
 * Both constructors start from the same default message instance and set no fields themselves.
 */
public final class VisionTextMessageBuilder extends zbue implements zbvy {
    private VisionTextMessageBuilder() {
        super(VisionTextMessage.DEFAULT_INSTANCE);
    }

    // The byte parameter only sets this constructor apart from the private one.
    VisionTextMessageBuilder(byte b) {
        super(VisionTextMessage.DEFAULT_INSTANCE);
    }
}
