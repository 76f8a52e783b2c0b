package o;

import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.util.List;
import java.util.Map;

/**
 * Context shared by image loads. It holds the registry, buffer pool, engine, listeners and
 * per-request defaults.
 */
public final class ProcessingContext extends ContextWrapper {
    static final TransitionSettings<?, ?> DEFAULT_TRANSITION_OPTIONS = new DefaultTransitionSettings<>();
    private RequestDefaults requestDefaults;
    public final BufferPool arrayPool;
    public final Registry registry;
    final ViewTargetFactory imageViewTargetFactory;
    private final Glide.RequestOptionsFactory requestOptionsFactory;
    final List<RequestCallback<Object>> requestListeners;
    final Map<Class<?>, TransitionSettings<?, ?>> transitionOptions;
    final LoadEngine engine;
    public final FeatureFlags featureFlags;
    public final int logLevel;

    public ProcessingContext(Context context, BufferPool arrayPool, Registry registry, ViewTargetFactory imageViewTargetFactory, Glide.RequestOptionsFactory requestOptionsFactory, Map<Class<?>, TransitionSettings<?, ?>> map, List<RequestCallback<Object>> list, LoadEngine engine, FeatureFlags featureFlags, int logLevel) {
        // Wraps the application context rather than the one given, so an Activity passed in is not
        // retained.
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

    /**
     * Public so the base context can be attached from outside. Behaviour is the inherited one.
     */
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    // Built lazily on first use and cached afterwards
    public final RequestDefaults getRequestDefaults() {
        RequestDefaults defaults;
        // Locking on this ensures the factory builds only once, even with concurrent callers. The
        // locked options are then shared by every caller.
        synchronized (this) {
            if (this.requestDefaults == null) {
                this.requestDefaults = this.requestOptionsFactory.build().lock();
            }
            defaults = this.requestDefaults;
        }
        return defaults;
    }
}
