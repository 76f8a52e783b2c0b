package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ProtoDefaultMessage extends zbue implements zbvy {
    /**
     * Package-visible entry point. The byte argument is ignored and only selects this overload.
     */
    ProtoDefaultMessage(byte b) {
        this();
    }

    /**
     * Hands the shared default instance to the superclass.
     */
    private ProtoDefaultMessage() {
        super(DefaultInstances.DEFAULT_INSTANCE);
    }
}
