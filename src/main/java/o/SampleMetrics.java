/*
 * Declares a message type on zbuk with an int, three long fields and a float. The static block
 * creates the single DEFAULT_INSTANCE and registers it through zbuk.zbD when the class loads. zbb
 * answers requests by code.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class SampleMetrics extends zbuk implements zbvy {
    static final SampleMetrics DEFAULT_INSTANCE;
    private int sampleCount_;
    private long startMicros_;
    private long endMicros_;
    private long windowMicros_;
    private float sampleRate_;

    private SampleMetrics() {
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk
    public final Object zbb(int method, Object arg, Object arg2) {
        // The switch is on method - 1: 1 gives the byte 1, 3 a zbA result for DEFAULT_INSTANCE, 4
        // a fresh instance, 5 a new SampleMetricsBuilder, and 6 the default; 2 and any other code
        // give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", ""};
                return zbA(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SampleMetrics();
            case 4:
                return new SampleMetricsBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        SampleMetrics sampleMetrics = new SampleMetrics();
        DEFAULT_INSTANCE = sampleMetrics;
        zbuk.zbD(SampleMetrics.class, sampleMetrics);
    }
}
