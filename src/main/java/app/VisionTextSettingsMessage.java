/*
 * A message type with three private fields and a bit field, whose one default instance is built
 * and passed to zbuk.zbD when the class loads. Its zbb answers by number: 1 gives the byte 1, 3
 * zbA's result over DEFAULT_INSTANCE, 4 a new empty message, 5 a new VisionTextMessageBuilder, 6
 * the default instance.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbef;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbei;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbel;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class VisionTextSettingsMessage extends zbuk implements zbvy {
    static final VisionTextSettingsMessage DEFAULT_INSTANCE;
    private zbef headers_;
    private zbei values_;
    private zbel settings_;
    private int bitField0_;

    private VisionTextSettingsMessage() {}

    @Override
    public final Object zbb(int method, Object arg1, Object arg0) {
        // Cases are shifted by one, so method 1 hits case 0, and method 2 falls to default and
        // gets null.
        switch (method - 1) {
            case 0: return (byte) 1;
            case 2: return zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3: return new VisionTextSettingsMessage();
            case 4: return new VisionTextMessageBuilder((byte) 0);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    static { zbuk.zbD(VisionTextSettingsMessage.class, DEFAULT_INSTANCE = new VisionTextSettingsMessage()); }
}
