/*
 * Final zbuk subclass with one shared default instance, registered with zbuk when the class loads.
 * zbb maps an integer method code to a fixed answer.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbiy;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class KmsEnvelopeAeadKeyManager extends zbuk implements zbvy {
    static final KmsEnvelopeAeadKeyManager DEFAULT_INSTANCE;
    private int zbd;
    private int zbf;
    private zbut zbe = zby();
    private zbut zbg = zby();

    private KmsEnvelopeAeadKeyManager() {
    }

    static {
        KmsEnvelopeAeadKeyManager kmsEnvelopeAeadKeyManager = new KmsEnvelopeAeadKeyManager();
        DEFAULT_INSTANCE = kmsEnvelopeAeadKeyManager;
        zbuk.zbD(KmsEnvelopeAeadKeyManager.class, kmsEnvelopeAeadKeyManager);
    }

    @Override
    public final Object zbb(int method, Object argument, Object extra) {
        // Subtracting one turns the code into the tested value. Code 1 gives byte 1, code 3 gives
        // the zbA result, code 4 gives a new instance, code 5 gives a new InjectionsyncManager2,
        // code 6 gives DEFAULT_INSTANCE, and code 2 or any other value gives null.
        int i = method - 1;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new InjectionsyncManager2((byte) 0);
                }
                return new KmsEnvelopeAeadKeyManager();
            }
            return zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", zbiy.class, "", ""});
        }
        return (byte) 1;
    }
}
