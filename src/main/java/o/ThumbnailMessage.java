/*
 * A message type with one shared default instance, created in the static initializer and
 * registered with its class through zbuk.zbD. Its zbb method answers requests by code, returning a
 * new instance, a builder, the default instance or a zbA result built from the default.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbcw;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbgp;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbjh;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ThumbnailMessage extends zbuk implements zbvy {
    static final ThumbnailMessage defaultInstance;
    private int bitField;
    private zbgp source;
    private zbut headerFields;
    private zbut bodyFields;

    static {
        ThumbnailMessage msg = new ThumbnailMessage();
        defaultInstance = msg;
        zbuk.zbD(ThumbnailMessage.class, msg);
    }

    private ThumbnailMessage() {
        // Both field sets start as zby() results rather than null.
        this.headerFields = zby();
        this.bodyFields = zby();
    }

    @Override
    public final Object zbb(int i, Object obj, Object obj2) {
        // Codes are shifted down by one: zbb(4, …) reaches case 3 and returns a new
        // ThumbnailMessage, while zbb(2, …) or any unlisted code returns null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", "", zbjh.class, "", zbcw.class};
                return zbA(defaultInstance, "", objArr);
            case 3:
                return new ThumbnailMessage();
            case 4:
                return new ThumbnailMessageBuilder((byte) 0);
            case 5:
                return defaultInstance;
        }
    }
}
