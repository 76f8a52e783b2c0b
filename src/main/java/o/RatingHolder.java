/*
 * A holder that both constructors build around RatingMessage.DEFAULT_INSTANCE. The no-argument
 * constructor is private, so other package code uses the byte constructor, which ignores its
 * argument.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class RatingHolder extends zbue implements zbvy {
    private RatingHolder() {
        super(RatingMessage.DEFAULT_INSTANCE);
    }

    RatingHolder(byte b) {
        super(RatingMessage.DEFAULT_INSTANCE);
    }
}
