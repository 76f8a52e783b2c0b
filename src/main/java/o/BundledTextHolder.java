/*
 * Wraps the shared default BundledTextMessage instance by handing it to the zbue superclass; both
 * constructors do exactly the same.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class BundledTextHolder extends zbue implements zbvy {
    private BundledTextHolder() {
        super(BundledTextMessage.defaultInstance);
    }

    BundledTextHolder(byte unused) {
        super(BundledTextMessage.defaultInstance);
    }
}
