/*
 * A message class with one shared default instance, created and registered through zbuk.zbD when
 * the class loads. The runtime calls zbb with an integer code, and zbb answers with a byte flag,
 * message info, a new instance, a builder or the default instance.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;

public final class ProtoDefaultMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk implements com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy {
    /**
     * Built once in the static initializer and returned by zbb for code 6.
     */
    static final ProtoDefaultMessage DEFAULT_INSTANCE;
    private int flags;
    private ProtoNestedMessage cachedValue;

    static {
        ProtoDefaultMessage tailCallResult = new ProtoDefaultMessage();
        DEFAULT_INSTANCE = tailCallResult;
        zbuk.zbD(ProtoDefaultMessage.class, tailCallResult);
    }

    private ProtoDefaultMessage() {

    }

    // Dispatches the generated-message operations by their id.
    @Override
    public final Object zbb(int what, Object ATVCommand, Object oldLabelNames) {
        // Subtracting 1 maps codes to cases. For example, what=1 returns byte 1, what=4 returns a
        // new message, what=5 returns a builder and what=6 returns DEFAULT_INSTANCE. what=2, and
        // any code outside 1 to 6, returns null.
        switch (what-1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objectInfo = new Object[2];
                objectInfo[0] = "";
                objectInfo[1] = "";
                return zbA(ProtoDefaultMessage.DEFAULT_INSTANCE, "", objectInfo);
            case 3:
                return new ProtoDefaultMessage();
            case 4:
                return new ProtoDefaultMessageBuilder((byte) 0);
            case 5:
                return ProtoDefaultMessage.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
