/*
 * Declares lookups of string resources by id through a Context, with optional format arguments and
 * a quantity.
 */
package o;

import android.content.Context;

public interface KPropertyImplKt {
    String getString(Context context, int resId);

    String getQuantityString(Context context, int resId, int quantity, Object... formatArgs);

    String getString(Context context, int resId, Object... formatArgs);
}
