/*
 * Both constructors pass ProtoMessage.zbb to the zbue superclass, so the package-private
 * constructor's byte argument changes nothing about construction.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ProtoMessageBuilder extends zbue implements zbvy {
    
    private ProtoMessageBuilder() {
        super(ProtoMessage.zbb);
    }

    ProtoMessageBuilder(byte b) {
        super(ProtoMessage.zbb);
    }
}
