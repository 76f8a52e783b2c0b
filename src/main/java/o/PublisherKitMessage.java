/*
 * Message class with one shared default instance, registered with the zbuk runtime when the class
 * loads. The runtime reaches it only through zbb, which picks its result by method id: the cached
 * initialization byte, zbA output built from the default instance, a new message, a builder or the
 * default instance.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbaeb;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class PublisherKitMessage extends zbuk implements zbvy {
    static final PublisherKitMessage DEFAULT_INSTANCE = new PublisherKitMessage();
    private Object payload;
    private int payloadCase = 0;
    // 2 until set; then 1 or 0
    private byte initializedState = 2;
    private zbut entries = zby();

    static {
        // Registration happens in the static initializer, after DEFAULT_INSTANCE is assigned, so
        // zbD never sees null.
        zbuk.zbD(PublisherKitMessage.class, DEFAULT_INSTANCE);
    }

    private PublisherKitMessage() {
    }

    // Dispatches the calls made by the protobuf runtime.
    @Override
    public final Object zbb(int methodId, Object arg, Object extra) {
        // Ids are shifted down by one, so id 1 hits case 0, and id 2, which has no case, falls to
        // the default branch like any unlisted id.
        switch (methodId - 1) {
            case 0:
                return initializedState;
            case 2: {
                Object[] objects = {"", "", "", zbaeb.class};
                return zbA(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new PublisherKitMessage();
            case 4:
                return new PublisherKitMessageBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Stores 1 when arg is non-null and 0 otherwise, replacing the initial 2 that case
                // 0 returns before any such call.
                initializedState = arg != null ? (byte) 1 : (byte) 0;
                return null;
        }
    }
}
