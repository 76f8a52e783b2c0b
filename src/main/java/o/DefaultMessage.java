/*
 * Subclass of zbue that both constructors tie to ProtoMessage.DEFAULT_INSTANCE.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class DefaultMessage extends zbue implements zbvy {


    private DefaultMessage() {
        super(ProtoMessage.DEFAULT_INSTANCE);
    }

    /**
     * The byte is ignored; it only separates this constructor from the private one.
     */
    DefaultMessage(byte b) {
        super(ProtoMessage.DEFAULT_INSTANCE);
    }
}
