/*
 * Message class built on zbuk. Its single default instance is created in the static block and
 * registered through zbuk.zbD when the class loads. zbb answers requests selected by an integer
 * code.
 */
package common;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class EntryListMessage extends zbuk implements zbvy {

    static final EntryListMessage defaultInstance;
    static {
        EntryListMessage instance = new EntryListMessage();
        defaultInstance = instance;
        zbuk.zbD(EntryListMessage.class, instance);
    }

    private EntryListMessage() {
    }

    /**
     * Each instance, including the default one, gets its own zbd value from zby() during
     * construction.
     */
    private zbut zbd = zby();

    // Generated-message dispatch: init flag, message info, new instance, builder, default instance
    @Override
    public final Object zbb(int op, Object arg1, Object arg2) {
        // Codes are shifted down by one. Op 1 returns byte 1; op 3 returns zbA's result for the
        // default instance with ListEntryMessage.class as an argument; op 4 returns a fresh
        // instance; op 5 returns a new builder; op 6 returns the shared default. Op 2 and every
        // other code return null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new EntryListMessage();
            case 2:
                Object[] args = {
                    "",
                    ListEntryMessage.class
                };
                return zbA(defaultInstance, "", args);
            case 4:
                return new EntryListMessageBuilder((byte) 0);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
