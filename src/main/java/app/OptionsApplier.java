package app;

import android.content.Context;

/**
 * Deprecated hook that adjusts builder options using the given context.
 */
@Deprecated
public interface OptionsApplier {
    void applyOptions(Context context, OptionsBuilder builder);
}
