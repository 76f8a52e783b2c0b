/*
 * Message type that keeps one shared default instance and registers it with its base class in the
 * static initializer. It holds a text field, an integer of flags, a nested schema object and a bit
 * field.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbajk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ProtoMessage
        extends zbuk
        implements zbvy {
    static final ProtoMessage DEFAULT_INSTANCE;

    static {
        ProtoMessage chartContainerDrawBatch = new ProtoMessage();
        DEFAULT_INSTANCE = chartContainerDrawBatch;
        zbuk.zbD(ProtoMessage.class, chartContainerDrawBatch);
    }

    private int bitField0;
    private zbajk schema;
    private String text = "";
    private int flags;
    private int memoizedIsInitialized = 93;

    private ProtoMessage() {
    }

    @Override
    public final Object zbb(int methodToInvoke, Object arg1, Object arg2) {
        // The base class passes an operation code. Subtracting one maps codes 1, 3, 4, 5 and 6
        // onto the cases, while code 2 and any unknown code return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objectsToBuild = new Object[]{"", "", "", "", ""};
                String internBuild = "";
                return zbuk.zbA(DEFAULT_INSTANCE, internBuild, objectsToBuild);

            case 3:
                // Code 4 creates a fresh message, code 5 a new builder and code 6 returns the
                // shared default instance.
                return new ProtoMessage();
            case 4:
                return new MessageBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }

    }
}
