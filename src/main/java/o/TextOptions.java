/*
 * Options type whose constructors both hand Defaults.DEFAULT_TYPE to the superclass, so each
 * yields the same starting state.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TextOptions extends zbue implements zbvy {

    private TextOptions() {
        super(Defaults.DEFAULT_TYPE);
    }

    TextOptions(byte b) {
        super(Defaults.DEFAULT_TYPE);
    }
}
