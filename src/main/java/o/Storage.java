/*
 * Holds a flags int, a version long, a name string and two zbut lists, each list starting from
 * zby(). When the class loads, one shared DEFAULT_INSTANCE is registered with zbuk. zbb answers
 * numbered requests by returning that instance, a fresh Storage, a toStringRepr, a zbA result or a
 * byte.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbut;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class Storage extends zbuk implements zbvy {
    static final Storage DEFAULT_INSTANCE = new Storage();
    private int flags;
    private long version;
    private String name = "";
    private zbut items = zby();
    private zbut tags = zby();

    static {
        // Runs once when the class is initialised, right after DEFAULT_INSTANCE is built.
        zbuk.zbD(Storage.class, DEFAULT_INSTANCE);
    }

    private Storage() {
    }

    @Override
    public final Object zbb(int method, Object arg0, Object arg1) {
        // Shifts the code down by one, so method 1 gives i = 0 and returns the byte. Method 4
        // gives i = 3 and returns a new Storage. Method 2, zero or anything above 6 falls through
        // to null.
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
                    return new toStringRepr((byte) 0);
                }
                return new Storage();
            }
            // Passes the shared default instance together with a string and an object array that
            // includes addFrameListener.class.
            return zbA(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", addFrameListener.class, ""});
        }
        return (byte) 1;
    }
}
