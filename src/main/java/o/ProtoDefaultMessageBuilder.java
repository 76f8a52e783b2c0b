/*
 * Builder subclass whose private constructor passes a shared default instance to its parent. The
 * byte-taking constructor only forwards to that private one.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ProtoDefaultMessageBuilder extends zbue implements zbvy {
    ProtoDefaultMessageBuilder(byte b) {
        this();
    }

    private ProtoDefaultMessageBuilder() {
        super(DefaultInstances.DEFAULT_INSTANCE);
    }
}
