/*
 * Both constructors pass NormalizedPointProto.DEFAULT_INSTANCE to zbue. Code outside this class
 * can only create one through the package-private byte overload.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class NormalizedPointMessage extends zbue implements
        zbvy {
    private NormalizedPointMessage() {
        super(NormalizedPointProto.DEFAULT_INSTANCE);
    }

    NormalizedPointMessage(byte unused) {
        super(NormalizedPointProto.DEFAULT_INSTANCE);
    }
}
