/*
 * A message class for the protobuf runtime of zbuk, with one int and two long fields and one
 * default instance that is made and registered when the class loads.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class LongPairMessage extends zbuk implements zbvy {
    static final LongPairMessage DEFAULT_INSTANCE;
    // Message fields; accessed by the protobuf runtime rather than by this class.
    private int zbd;
    private long zbe;
    private long zbf;

    private LongPairMessage() {
    }

    @Override
    public final Object zbb(int i, Object obj, Object obj2) {
        // Answers by code: 3 passes the default instance to zbA, 4 makes a new empty message, 5 a
        // LinkedNode, 6 the default instance, 1 the byte 1, and any other code null.
        switch (i) {
            case 3:
                return zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 4:
                return new LongPairMessage();
            case 5:
                return new LinkedNode((byte) 0);
            case 6:
                return DEFAULT_INSTANCE;
            case 1:
                return (byte) 1;
            default:
                return null;
        }
    }

    static {
        LongPairMessage protoMessage = new LongPairMessage();
        DEFAULT_INSTANCE = protoMessage;
        zbuk.zbD(LongPairMessage.class, protoMessage);
    }
}
