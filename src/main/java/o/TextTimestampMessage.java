/*
 * Holds a long timestamp, an int flag field and a zbut value taken from zbuk.zby() at
 * construction. The static block builds one DEFAULT_INSTANCE and registers it with zbuk.zbD before
 * any instance can call zbb.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TextTimestampMessage
extends zbuk
implements zbvy {
    static final TextTimestampMessage DEFAULT_INSTANCE;
    private long timestamp;
    private int flags;
    private zbut unknownFields = zbuk.zby();

    private TextTimestampMessage() {
    }

    static {
        DEFAULT_INSTANCE = new TextTimestampMessage();
        zbuk.zbD(TextTimestampMessage.class, DEFAULT_INSTANCE);
    }

    // Dispatches the generated-message operations by their one-based ordinal.
    @Override
    public final Object zbb(int method, Object input, Object extra) {
        // After the shift, 0 yields byte 1, 2 zbA's result for DEFAULT_INSTANCE, 3 a new message,
        // 4 a ProtoMessageBuilder and 5 DEFAULT_INSTANCE, while 1 and other values fall to null.
        switch (method - 1) {
            default: {
                return null;
            }
            case 0: {
                return (byte)1;
            }
            case 2: {
                return TextTimestampMessage.zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            case 3: {
                return new TextTimestampMessage();
            }
            case 4: {
                return new ProtoMessageBuilder((byte)0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
    }
}
