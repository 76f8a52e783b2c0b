/*
 * A message class with one shared default instance, created and registered through zbuk.zbD in the
 * static initializer. zbb dispatches on its first argument minus one. Value 0 returns the byte 1,
 * 2 returns the zbA result built from the default instance, 3 a new empty message, 4 a new
 * ProtoMessageBuilder and 5 the default instance. Every other value, including 1, returns null.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ProtoMessageImpl extends zbuk implements zbvy {
    static final ProtoMessageImpl DEFAULT_INSTANCE;
    // Field names are resolved reflectively by the message runtime
    private int zbd;
    private String zbg = "";
    /**
     * Unlike the other int fields, zbf starts at 2, not 0.
     */
    private int zbf = 2;
    private int zbe;

    /**
     * Private, so new instances come only from the static initializer and from zbb.
     */
    private ProtoMessageImpl() {
    }

    static {
        ProtoMessageImpl defaultInstance;
        defaultInstance = new ProtoMessageImpl();
        DEFAULT_INSTANCE = defaultInstance;
        zbuk.zbD(ProtoMessageImpl.class, defaultInstance);
    }

    @Override
    public final Object zbb(int i, Object arg1, Object arg2) {
        // Example: i = 4 gives op 3 and a new empty message; i = 2 gives op 1 and falls through to
        // null.
        int op = i - 1;
        if (op == 0) {
            return (byte) 1;
        }
        if (op == 2) {
            return zbuk.zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", MessageFieldVerifier.INSTANCE, "", ""});
        }
        if (op == 3) {
            return new ProtoMessageImpl();
        }
        if (op == 4) {
            return new ProtoMessageBuilder((byte) 0);
        }
        if (op != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
