package o;

import android.content.Context;

/**
 * Combines every option and settings interface, so one instance answers all of them; Builder
 * extends each matching self-typed builder.
 */
public interface RendererFactory extends ContentOptions,
        DisplayOptions, LayoutOptions,
        RenderSettings,
        PageSettings, ViewSettings {

    /**
     * Creates a builder.
     */
    static Builder create(final Context context) {
        // Each call returns a new builder bound to the given context.
        return new com.pspdfkit.internal.rb(context);
    }

    /**
     * Builder for {@link RendererFactory} instances.
     */
    interface Builder extends ContentOptions.Builder<Builder>,
            DisplayOptions.Builder<Builder>,
            LayoutOptions.Builder<Builder>,
            OptionsBuilder<Builder>,
            SettingsBuilder<Builder>, StyleBuilder<Builder> {
        /**
         * Builds a new instance with the current parameters.
         */
        @Override
        RendererFactory build();
    }
}
