/*
 * Holds an int of flags, a long durationMicros and a float ratio starting at 0.5, with one shared
 * DEFAULT_INSTANCE registered through zbuk.zbD when the class loads.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class DelayOptions extends zbuk implements zbvy {
    static final DelayOptions DEFAULT_INSTANCE = new DelayOptions();
    private int flags;
    private long durationMicros;
    private float ratio = 0.5f;

    @Override
    public final Object zbb(int i, Object obj, Object obj2) {
        // The code is shifted by one: i of 1 gives the byte 1, 4 a fresh DelayOptions, 5 a
        // DelayOptionsBuilder, 6 the shared instance; 2 or unknown codes give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new DelayOptions();
            case 4:
                return new DelayOptionsBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        zbuk.zbD(DelayOptions.class, DEFAULT_INSTANCE);
    }

    private DelayOptions() {
    }
}
