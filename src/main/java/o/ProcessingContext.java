/*
 * Bundles the shared Glide loading pieces behind an application-level ContextWrapper: the array
 * pool, registry, view target factory, engine, listeners, per-class transition options and feature
 * flags. The constructor only stores references. Request default options are built from the
 * supplied factory the first time getRequestDefaults runs, and that instance is reused afterwards.
 * Apart from that cached default, every instance field is final.
 */
package o;

import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideExperiments;
import com.bumptech.glide.Registry;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTargetFactory;

import java.util.List;
import java.util.Map;

public final class ProcessingContext extends ContextWrapper {
    static final TransitionOptions<?, ?> DEFAULT_TRANSITION_OPTIONS = new GenericTransitionOptions<>();
    private RequestOptions requestDefaults;
    public final ArrayPool arrayPool;
    public final Registry registry;
    final ImageViewTargetFactory imageViewTargetFactory;
    private final Glide.RequestOptionsFactory requestOptionsFactory;
    final List<RequestListener<Object>> requestListeners;
    final Map<Class<?>, TransitionOptions<?, ?>> transitionOptions;
    final Engine engine;
    public final GlideExperiments featureFlags;
    public final int logLevel;

    public ProcessingContext(Context context, ArrayPool arrayPool, Registry registry, ImageViewTargetFactory imageViewTargetFactory, Glide.RequestOptionsFactory requestOptionsFactory, Map<Class<?>, TransitionOptions<?, ?>> map, List<RequestListener<Object>> list, Engine engine, GlideExperiments featureFlags, int logLevel) {
        // It wraps the application context rather than the one passed in, so holding this object
        // does not keep a passed-in Activity alive.
        super(context.getApplicationContext());
        this.arrayPool = arrayPool;
        this.registry = registry;
        this.imageViewTargetFactory = imageViewTargetFactory;
        this.requestOptionsFactory = requestOptionsFactory;
        this.requestListeners = list;
        this.transitionOptions = map;
        this.engine = engine;
        this.featureFlags = featureFlags;
        this.logLevel = logLevel;
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    // Built lazily on first use and cached afterwards
    public final RequestOptions getRequestDefaults() {
        RequestOptions defaults;
        // Locking on this means concurrent first calls build the options only once, and every
        // caller sees the same instance.
        synchronized (this) {
            if (this.requestDefaults == null) {
                // lock() marks the shared defaults as locked, so callers cannot alter them in
                // place.
                this.requestDefaults = this.requestOptionsFactory.build().lock();
            }
            defaults = this.requestDefaults;
        }
        return defaults;
    }
}
