/*
 * Builder on zbue, seeded with ProtoMessage.DEFAULT_INSTANCE; other classes reach it only through
 * the package-private byte constructor.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class PublisherBuilder extends zbue implements zbvy {
    private PublisherBuilder() {
        super(ProtoMessage.DEFAULT_INSTANCE);
    }

    PublisherBuilder(byte b) {
        this();
    }
}
