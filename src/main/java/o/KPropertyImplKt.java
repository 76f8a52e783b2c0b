package o;

import android.content.Context;

public interface KPropertyImplKt {
    String effectTypeIsVoIP(Context context, int resId);

    String findIgnoreUnknownProperties(Context context, int resId, int quantity, Object... formatArgs);

    String findIgnoreUnknownProperties(Context context, int resId, Object... formatArgs);
}
