/*
 * Builder type seeded with TextProtoMessage.DEFAULT_INSTANCE through the zbue superclass
 * constructor.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TextProtoMessageBuilder extends zbue implements zbvy {
    private TextProtoMessageBuilder() {
        super(TextProtoMessage.DEFAULT_INSTANCE);
    }

    /**
     * The byte argument is ignored; this constructor only gives package code access to the private
     * one.
     */
    TextProtoMessageBuilder(byte b) {
        this();
    }
}
