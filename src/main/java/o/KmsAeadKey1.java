/*
 * Final subclass of zbue whose two constructors both pass JsonParser.DEFAULT_INSTANCE to the
 * superclass. The byte argument is ignored and only separates the package-level constructor from
 * the private one.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class KmsAeadKey1 extends zbue implements zbvy {
    private KmsAeadKey1() {
        super(JsonParser.DEFAULT_INSTANCE);
    }

    KmsAeadKey1(byte b) {
        super(JsonParser.DEFAULT_INSTANCE);
    }
}
