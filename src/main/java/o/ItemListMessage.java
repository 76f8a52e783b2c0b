/*
 * Message class with one default instance, built and handed to zbD at class load; zbb answers
 * numbered requests.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ItemListMessage extends zbuk implements zbvy {
    static final ItemListMessage DEFAULT_INSTANCE;

    private zbut zbd;

    @Override
    public final Object zbb(int method, Object firstArg, Object secondArg) {
        Object[] objects;
        // Requests are 1-based: 1 gives byte 1, 3 passes the default instance, an empty string and
        // the ItemMessage class to zbA, 4 a new message, 5 a new builder, 6 the default instance;
        // anything else gives null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                objects = new Object[] {"", ItemMessage.class };
                return zbA(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ItemListMessage();
            case 4:
                return new ItemListMessageBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    private ItemListMessage() {
        this.zbd = zby();
    }

    static {
        DEFAULT_INSTANCE = new ItemListMessage();
        zbD(ItemListMessage.class, DEFAULT_INSTANCE);
    }
}
