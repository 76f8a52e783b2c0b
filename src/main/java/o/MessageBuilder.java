/*
 * A builder for VersionMessage that starts from the message's default instance, and whose
 * setVersion marks field bit 1 as present in flags and stores 1 as the version.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class MessageBuilder extends zbue implements zbvy {
    private MessageBuilder() {
        super(VersionMessage.DEFAULT_INSTANCE);
    }

    public final MessageBuilder setVersion() {
        // zbn() runs before the held message in zba is cast and edited, so it must come first.
        zbn();
        VersionMessage message = (VersionMessage) this.zba;
        message.flags |= 1;
        message.version = 1;
        return this;
    }

    MessageBuilder(byte b) {
        super(VersionMessage.DEFAULT_INSTANCE);
    }
}
