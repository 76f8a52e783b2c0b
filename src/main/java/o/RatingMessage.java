/*
 * Message class whose single default instance is created and registered with the zbuk runtime in a
 * static block. zbb maps the runtime's method ids to a fixed state byte, zbA output, a new
 * message, a builder or the default instance.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class RatingMessage extends zbuk implements zbvy {
    static final RatingMessage DEFAULT_INSTANCE;
    private int bitField;
    private Object data;
    private String label = "";
    private int state = 0;

    static {
        // The instance is assigned before zbD receives it, so later zbb calls can return it.
        RatingMessage ratingMessage = new RatingMessage();
        DEFAULT_INSTANCE = ratingMessage;
        zbuk.zbD(RatingMessage.class, ratingMessage);
    }

    private RatingMessage() {
    }

    // Dispatches the calls made by the protobuf runtime.
    @Override
    public final Object zbb(int methodId, Object arg, Object extra) {
        switch (methodId - 1) {
            case 0:
                // Id 1 always returns 1 because no state is kept, and the default branch, reached
                // by id 2 and unlisted ids, just returns null.
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", "", RatingOptionMessage.class};
                return zbA(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new RatingMessage();
            case 4:
                return new RatingMessageBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
