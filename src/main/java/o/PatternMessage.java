/*
 * Both constructors hand PatternProto.DEFAULT_INSTANCE to zbue. Code outside this class can only
 * use the package-private byte overload, which ignores its argument.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class PatternMessage extends zbue implements zbvy {
    private PatternMessage() {
        super(PatternProto.DEFAULT_INSTANCE);
    }

    PatternMessage(byte unused) {
        super(PatternProto.DEFAULT_INSTANCE);
    }
}
