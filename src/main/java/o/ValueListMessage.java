/*
 * A zbuk message holding a bit field, a timestamp and a zbut list, with one shared default
 * instance. zbb answers numbered requests with a new instance, a builder, the default, or a zbA
 * result.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ValueListMessage extends zbuk implements
        zbvy {
    static final ValueListMessage DEFAULT_INSTANCE = new ValueListMessage();
    private int bitField;
    private long timestamp;
    private zbut fields = zbuk.zby();

    static {
        // Static initializers run in text order, so DEFAULT_INSTANCE is already assigned when it
        // is registered with zbuk under this class.
        zbuk.zbD(ValueListMessage.class, DEFAULT_INSTANCE);
    }

    private ValueListMessage() {
    }

    @Override
    public final Object zbb(
            int method, Object param1, Object param2) {
        // The method code is one-based
        switch (method - 1) {
            case 0:
                return (byte) 1;

            case 2:
                Object[] objects = new Object[3];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                return zbA(DEFAULT_INSTANCE, "", objects);

            case 3:
                return new ValueListMessage();

            case 4:
                return new ValueListMessageBuilder((byte) 0);

            case 5:
                return DEFAULT_INSTANCE;

            // Method 2 (case 1), and any code outside 1 to 6, reaches here and yields null.
            default:
                return null;
        }
    }
}
