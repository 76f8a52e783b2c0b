package app;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ConfigMessage extends zbuk implements zbvy {
    public static final ConfigMessage DEFAULT_INSTANCE;
    int flags;
    private boolean initialized;
    int version;

    static {
        ConfigMessage defaultInstance = new ConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        zbuk.zbD(ConfigMessage.class, defaultInstance);
    }

    private ConfigMessage() {
        this.version = 1;
    }

    @Override
    public final Object zbb(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", ConfigModeVerifier.INSTANCE, ""});
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
