package app;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class DefaultMessageBuilder extends zbue implements zbvy {
    // The byte parameter only tells this constructor apart from the private one.
    DefaultMessageBuilder(byte b) {
        super(DefaultMessage.DEFAULT_INSTANCE);
    }

    private DefaultMessageBuilder() {
        super(DefaultMessage.DEFAULT_INSTANCE);
    }
}
