/*
 * Message type with one shared default instance, which the static block registers through zbuk.zbD
 * under this class. zbb hands out that instance, new empty messages or builders depending on the
 * id it receives.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbajk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class VisionTextMessage extends zbuk implements zbvy {
    /**
     * Static initializers run in textual order, so this instance exists before the static block
     * registers it.
     */
    static final VisionTextMessage DEFAULT_INSTANCE = new VisionTextMessage();
    private int flags;
    private String label = "";
    private zbajk spanEvent;
    private VisionTextConfig config;
    private boolean isActive;

    private VisionTextMessage() {
    }

    static {
        zbuk.zbD(VisionTextMessage.class, DEFAULT_INSTANCE);
    }

    // Answers the protobuf-lite runtime's requests, selected by the method id.
    @Override
    public final Object zbb(int i, Object obj, Object obj2) {
        // Ids are shifted down by one before matching: id 1 gives byte 1, 3 gives zbA's result, 4
        // a new message, 5 a VisionTextMessageBuilder and 6 the shared default; id 2 and unmatched
        // ids give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[]{"", "", "", "", ""};
                return zbA(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new VisionTextMessage();
            case 4:
                return new VisionTextMessageBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
