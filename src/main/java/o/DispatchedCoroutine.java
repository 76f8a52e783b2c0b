/*
 * Builder for SimpleMessage, created from SimpleMessage.zbb, whose byte constructor lets package
 * code reach the private one.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class DispatchedCoroutine extends zbue implements zbvy {
    private DispatchedCoroutine() {
        super(SimpleMessage.zbb);
    }

    DispatchedCoroutine(byte b) {
        this();
    }
}
