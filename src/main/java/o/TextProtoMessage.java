/*
 * Subclass of zbuk with a string, a boolean, an int and a zbut list, and one shared default
 * instance. The static block builds that instance and passes it with the class to zbuk.zbD. zbb
 * answers numbered requests by returning a byte, the zbA result, a new message, a builder or the
 * default instance.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TextProtoMessage extends zbuk implements zbvy {
    static final TextProtoMessage DEFAULT_INSTANCE;
    private int flags;
    private boolean flag;
    private String text = "";
    private zbut items = zbuk.zby();

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk
    public final Object zbb(int i, Object obj, Object obj2) {
        // Codes are shifted down by one: 1 returns byte 1, 3 returns the zbA result, 4 a new
        // message, 5 a builder, 6 the default instance, and 2 or any other code returns null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        } else if (i2 == 3) {
            return new TextProtoMessage();
        } else {
            if (i2 != 4) {
                if (i2 != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
            return new TextProtoMessageBuilder((byte) 0);
        }
    }

    /**
     * Private, so instances come only from the static block and from zbb code 4.
     */
    private TextProtoMessage() {
    }

    static {
        TextProtoMessage textProtoMessage = new TextProtoMessage();
        DEFAULT_INSTANCE = textProtoMessage;
        zbuk.zbD(TextProtoMessage.class, textProtoMessage);
    }
}
