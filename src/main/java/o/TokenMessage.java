/*
 * A message type with one shared default instance, created in the static initializer and
 * registered through zbuk.zbD. Its zbb method hands out a new instance, a builder, the default
 * instance or a zbA result built from the default by code. It also reads or records a cached
 * initialization byte.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbagf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbdy;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbjb;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TokenMessage extends zbuk implements zbvy {
    static final TokenMessage defaultInstance;
    private int bitField;
    private int bitField2;
    private zbagf header;
    private zbjb body;
    private zbdy config;
    private TokenAttributes spanEvent;
    /**
     * Starts at 2; zbb later stores 0 or 1 here and returns it for code 1.
     */
    private byte memoizedIsInitialized = 2;

    static {
        TokenMessage msg = new TokenMessage();
        defaultInstance = msg;
        zbuk.zbD(TokenMessage.class, msg);
    }

    private TokenMessage() {
    }

    @Override
    public final Object zbb(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objArr = {"", "", "", "", TokenEnumVerifier.INSTANCE, "", ""};
                return zbA(defaultInstance, "", objArr);
            case 3:
                return new TokenMessage();
            case 4:
                return new TokenMessageBuilder((byte) 0);
            case 5:
                return defaultInstance;
            case 1:
            default:
                // Code 2 and every unlisted code land here: a null obj stores 0 and anything else
                // stores 1, so zbb(2, null, null) sets the byte to 0 and returns null.
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
