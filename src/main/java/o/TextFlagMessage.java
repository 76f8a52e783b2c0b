/*
 * Holds one boolean flag and a bit field. A single default instance is built and registered with
 * zbuk.zbD when the class loads, and zbb returns objects chosen by request number.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TextFlagMessage extends zbuk implements zbvy {
    static final TextFlagMessage DEFAULT_INSTANCE;
    private int bitField;
    private boolean flag;

    private TextFlagMessage() {
    }

    @Override
    public final Object zbb(int method, Object arg1, Object arg2) {
        // The request number is shifted to zero-based: 1 gives byte 1, 3 gives zbA's result, 4 a
        // new message, 5 a MessageBuilder and 6 DEFAULT_INSTANCE, while 2 and any other number
        // give null.
        int i = method - 1;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        return i != 5 ? null : DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder((byte) 0);
                }
                return new TextFlagMessage();
            }
            Object[] objects = {"", ""};
            return zbA(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }

    static {
        TextFlagMessage protoMessage = new TextFlagMessage();
        DEFAULT_INSTANCE = protoMessage;
        zbuk.zbD(TextFlagMessage.class, protoMessage);
    }
}
