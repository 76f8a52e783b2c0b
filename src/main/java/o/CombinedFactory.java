/*
 * Builds a new Combined on every get call, caching nothing between calls. It asks contextProvider,
 * annotationsProvider and fallbackAnnotationsProvider in that order and passes their results to
 * the Combined constructor in the same order.
 */
package o;

import android.content.Context;

public final class CombinedFactory implements Factory<Combined> {
    private final Provider<Annotations> annotationsProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Annotations> fallbackAnnotationsProvider;

    public CombinedFactory(Provider<Context> provider, Provider<Annotations> provider2, Provider<Annotations> provider3) {
        this.contextProvider = provider;
        this.annotationsProvider = provider2;
        this.fallbackAnnotationsProvider = provider3;
    }

    @Override
    public final Combined get() {
        Context context = this.contextProvider.get();
        Annotations annotations = this.annotationsProvider.get();
        Annotations annotations2 = this.fallbackAnnotationsProvider.get();
        return new Combined(context, annotations, annotations2);
    }
}
