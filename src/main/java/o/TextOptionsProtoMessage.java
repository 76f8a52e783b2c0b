/*
 * Holds option fields: a zbajk value, a label, two ints, a boolean and a bit field. They sit
 * behind a single default instance that the static block builds and registers with zbuk.zbD. By
 * request number, zbb hands out that instance, a fresh instance, a TextProtoMessageBuilder or
 * zbA's result.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbajk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TextOptionsProtoMessage extends zbuk implements zbvy {
    static final TextOptionsProtoMessage DEFAULT_INSTANCE;
    private zbajk options;
    private String label;
    private int limit;
    private int flags;
    private boolean enabled;
    private int bits;

    static {
        TextOptionsProtoMessage defaultInstance = new TextOptionsProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        zbuk.zbD(TextOptionsProtoMessage.class, defaultInstance);
    }

    private TextOptionsProtoMessage() {
        // Starting label at an empty string keeps it non-null, including in instances created
        // through case 3 below.
        this.label = "";
    }

    @Override
    public final Object zbb(
            final int method,
            final Object arg1,
            final Object arg2
    ) {
        // Request numbers are one-based: 1 returns byte 1, 3 returns zbA's result over
        // DEFAULT_INSTANCE, 4 a new message, 5 a builder and 6 DEFAULT_INSTANCE, while 2 and
        // unknown numbers return null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return zbA(
                        TextOptionsProtoMessage.DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "",
                                "",
                                "",
                                "",
                                "",
                                "", ProtoMetadata.info
                        }
                );
            case 3:
                return new TextOptionsProtoMessage();
            case 4:
                return new TextProtoMessageBuilder((byte) 0);
            case 5:
                return TextOptionsProtoMessage.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
