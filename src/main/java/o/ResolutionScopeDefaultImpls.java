/*
 * Defines a message type with a boolean, a string defaulting to empty and a bit field. Its single
 * default instance is created and registered with zbuk when the class loads. zbb then hands out
 * that instance, new instances, builders or field information depending on the requested
 * operation.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ResolutionScopeDefaultImpls extends zbuk implements zbvy {
    static final ResolutionScopeDefaultImpls DEFAULT_INSTANCE;
    private int bitField;
    private boolean flag;
    private String name = "";

    static {
        ResolutionScopeDefaultImpls instance = new ResolutionScopeDefaultImpls();
        DEFAULT_INSTANCE = instance;
        zbuk.zbD(ResolutionScopeDefaultImpls.class, instance);
    }

    private ResolutionScopeDefaultImpls() {
    }

    // Answers the message runtime's requests by operation number.
    @Override
    public final Object zbb(int method, Object argument, Object secondArgument) {
        // The switch is on method minus one, so operation 1 returns the byte 1, and operation 2 or
        // any unknown operation returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // Operation 3 builds schema information from the default instance and its field
                // array.
                return zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                // Operations 4, 5 and 6 return a new instance, a new builder and the shared
                // default instance.
                return new ResolutionScopeDefaultImpls();
            case 4:
                return new MessageBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
