/*
 * A message type in the library's lite message scheme, with a private constructor and a shared
 * default instance that is registered when the class loads. zbb answers the base class's numbered
 * requests, which cover field layout, new instances, builders and the default instance.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class StorageList extends zbuk implements zbvy {

    static final StorageList DEFAULT_INSTANCE = new StorageList();
    private zbut flags = zbuk.zby();

    static {
        zbuk.zbD(StorageList.class, DEFAULT_INSTANCE);
    }

    private StorageList() {
    }

    @Override
    public final Object zbb(int methodToInvoke, Object arg1, Object arg2) {
        Object[] objects;
        // Requests are numbered from 1, so the switch subtracts 1. Request 1 returns the byte 1, 4
        // returns a new empty instance, 5 a builder and 6 the default instance, while 2 or any
        // unknown number returns null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Request 3 supplies the field layout to the base class and names Storage as the
                // element type.
                objects = new Object[]{"", Storage.class};
                return zbuk.zbA(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new StorageList();
            case 4:
                return new StorageListBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            case 1:
            default:
                return null;
        }
    }
}
