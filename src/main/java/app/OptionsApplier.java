/*
 * Deprecated hook that applies options to a GlideBuilder for a given Context.
 */
package app;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface OptionsApplier {
    void applyOptions(Context context, GlideBuilder builder);
}
