/*
 * Defines a message type with one shared default instance. The static initializer creates that
 * instance and registers it with the base class. zbb then answers numbered requests: it can return
 * a marker byte, a field table built against the default, a fresh instance, a new builder object
 * or the default itself.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbdg;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class MessageOptions extends zbuk implements zbvy {
    static final MessageOptions defaultInstance;
    private int flags;
    private int version;
    private zbdg options;
    private ThumbnailGridRecyclerView thumbnailGrid;

    static {
        MessageOptions messageOptions = new MessageOptions();
        defaultInstance = messageOptions;
        zbuk.zbD(MessageOptions.class, messageOptions);
    }

    private MessageOptions() {
    }

    @Override
    public final Object zbb(int method, Object arg0, Object arg1) {
        // Codes start at 1. For example, code 3 becomes index 2 and returns the field table, while
        // code 2 and any code above 6 return null.
        int methodIndex = method - 1;
        switch (methodIndex) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = new Object[]{"", "", hasPrevious.findIgnoreUnknownProperties, "", ""};
                return zbA(defaultInstance,
                        "",
                        fields);
            case 3:
                return new MessageOptions();
            case 4:
                return new findParticipantById((byte) 0);
            case 5:
                return defaultInstance;
        }
        return null;
    }
}
