/*
 * Declares a protobuf-lite message with a boolean, a String that defaults to empty, and a presence
 * bit field. Its default instance is built and registered in the static block.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class FlagTextMessage extends zbuk implements zbvy {
    static final FlagTextMessage DEFAULT_INSTANCE;
    private boolean flag;
    private int bitField0;
    private String text = "";

    private FlagTextMessage() {
    }

    // Dispatches the protobuf-lite operations by their index.
    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk
    public final Object zbb(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 == 0) {
            // Index 1 reports the message as initialized with a constant byte 1 rather than a
            // memoized flag.
            return (byte) 1;
        }
        if (i2 != 2) {
            // After subtracting one, 3, 4 and 5 yield a new message, a new builder and the shared
            // default instance; any other value returns null.
            return i2 != 3 ? i2 != 4 ? i2 != 5 ? null : DEFAULT_INSTANCE : new FlagTextMessageBuilder((byte) 0) : new FlagTextMessage();
        }
        return zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }

    static {
        FlagTextMessage defaultInstance = new FlagTextMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // DEFAULT_INSTANCE is assigned before registration, so zbb can return it once the class
        // has loaded.
        zbuk.zbD(FlagTextMessage.class, defaultInstance);
    }
}
