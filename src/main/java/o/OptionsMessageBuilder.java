/*
 * Builder that starts from OptionsMessage.DEFAULT_INSTANCE; the byte constructor only exposes the
 * private one inside the package.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class OptionsMessageBuilder extends zbue implements zbvy {
    private OptionsMessageBuilder() {
        super(OptionsMessage.DEFAULT_INSTANCE);
    }

    OptionsMessageBuilder(byte ignored) {
        this();
    }
}
