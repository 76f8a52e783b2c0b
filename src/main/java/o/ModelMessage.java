/*
 * Message type built on zbuk whose single default instance is created and registered with zbuk.zbD
 * when the class loads. Instances can only be created through zbb, which answers numbered requests
 * with the default instance, a fresh instance, a Builder or a descriptor built from it.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class ModelMessage extends zbuk implements zbvy {
    static final ModelMessage DEFAULT_INSTANCE;
    private int bitField0;
    private Options options;
    private Listener listener;
    private Delay delay;
    private Schedule schedule;
    private boolean ready;
    private Context context;
    private Scope scope;
    private Queue queue;

    static {
        ModelMessage defaultInstance = new ModelMessage();
        DEFAULT_INSTANCE = defaultInstance;
        zbuk.zbD(ModelMessage.class, defaultInstance);
    }

    private ModelMessage() {
    }

    @Override
    public final Object zbb(int op, Object arg1, Object arg2) {
        int i = op - 1;
        if (i == 0) {
            return (byte) 1;
        }
        switch (i) {
            case 2:
                Object[] objects = {"", "", "", "", "", "", "", "", ""};
                return zbA(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ModelMessage();
            case 4:
                return new Builder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
