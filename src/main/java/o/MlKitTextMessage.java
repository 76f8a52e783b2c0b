/*
 * A message type built on zbuk. The static block creates one shared instance, stores it in zbb and
 * registers it for the class with zbuk.zbD. The zbb method then answers numeric operation
 * requests.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbaja;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbbq;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbiy;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class MlKitTextMessage extends zbuk implements zbvy {
    static final MlKitTextMessage zbb;
    private int zbd;
    private int zbe = 0;
    private Object zbf;
    private zbiy zbg;

    static {
        MlKitTextMessage mlKitTextMessage = new MlKitTextMessage();
        zbb = mlKitTextMessage;
        zbuk.zbD(MlKitTextMessage.class, mlKitTextMessage);
    }

    /**
     * Private, so instances come only from the static block and operation 4.
     */
    private MlKitTextMessage() {
    }

    @Override
    public final Object zbb(int operation, Object first, Object second) {
        // Operation codes shift down by one. Code 1 returns the byte 1, 3 returns zbA built from
        // the shared instance and the listed classes, 4 a new empty instance, 5 a new
        // MlKitTextMessageBuilder and 6 the shared instance. Any other code, 2 included, returns
        // null.
        int op = operation - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    if (op != 4) {
                        if (op != 5) {
                            return null;
                        }
                        return zbb;
                    }
                    return new MlKitTextMessageBuilder((byte) 0);
                }
                return new MlKitTextMessage();
            }
            return zbA(zbb, "", new Object[]{"", "", "", "", zbbq.class, zbaja.class});
        }
        return (byte) 1;
    }
}
