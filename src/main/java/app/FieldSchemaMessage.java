/*
 * A generated message type whose one default instance is built and registered with its base class
 * in the static block. zbb answers the base class's requests by number: the stored initialization
 * byte, a fresh instance, a builder or the default instance.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class FieldSchemaMessage extends zbuk implements zbvy {
    public static final FieldSchemaMessage DEFAULT_INSTANCE;
    public int bitField;
    FieldInfoMessage fieldInfos;
    public int memoizedHashCode = 0;
    public int memoizedSize;
    public Object unknownFields;
    private byte memoizedIsInitialized = 2;
    private boolean initialized;
    private ExtensionMessage extensions;
    SchemaMessage schema;
    private ParserMessage parser;

    private FieldSchemaMessage() {
    }

    // Answers the generated-message operation selected by the given code.
    @Override
    public final Object zbb(int i, Object obj, Object obj2) {
        // Codes are shifted by one, so code 1 reaches case 0 and code 2 falls to default.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", ""});
            case 3:
                return new FieldSchemaMessage();
            case 4:
                return new ProtoMessageBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // For example, code 2 with a non-null obj stores 1, and with null stores 0; the
                // call then returns null.
                this.memoizedIsInitialized = obj != null ? (byte) 1 : (byte) 0;
                return null;
        }
    }

    static {
        FieldSchemaMessage defaultInstance = new FieldSchemaMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // The instance registered here is the same one case 5 returns.
        zbuk.zbD(FieldSchemaMessage.class, defaultInstance);
    }
}
