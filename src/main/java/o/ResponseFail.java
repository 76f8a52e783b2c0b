/*
 * Both constructors pass the message's shared default instance to the superclass; the
 * package-level one ignores its byte argument.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ResponseFail extends zbue
        implements zbvy
{
    private ResponseFail() {
        super(ResponseFailMessage.DEFAULT_INSTANCE);
    }

    ResponseFail(byte unused) {
        super(ResponseFailMessage.DEFAULT_INSTANCE);
    }
}
