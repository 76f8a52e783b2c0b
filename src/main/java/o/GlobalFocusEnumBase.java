/*
 * Both constructors pass LiteMessage.DEFAULT_INSTANCE to zbue; the private one is closed to other
 * classes, while the byte-taking one is open to the package.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class GlobalFocusEnumBase extends zbue implements zbvy {
    private GlobalFocusEnumBase() {
        super(LiteMessage.DEFAULT_INSTANCE);
    }

    GlobalFocusEnumBase(byte b) {
        super(LiteMessage.DEFAULT_INSTANCE);
    }
}
