/*
 * Builds TextProtoMessage instances. The superclass is typed with the message and this builder,
 * and both constructors start from the message's shared default instance.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TextProtoMessageBuilder extends zbue<TextProtoMessage, TextProtoMessageBuilder> implements zbvy {
    /**
     * The ignored byte only separates this package-visible constructor from the private one.
     */
    TextProtoMessageBuilder(byte ignored) {
        super(TextProtoMessage.DEFAULT_INSTANCE);
    }

    private TextProtoMessageBuilder() {
        super(TextProtoMessage.DEFAULT_INSTANCE);
    }
}
