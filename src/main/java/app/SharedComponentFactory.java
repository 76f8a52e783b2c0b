/*
 * Firebase ComponentFactory shared as the single INSTANCE. Its create reads a static field of
 * CommonComponentRegistrar, ignores the container argument and returns a new SharedComponent on
 * every call.
 */
package app;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.internal.CommonComponentRegistrar;

public final class SharedComponentFactory implements ComponentFactory {
    public static final SharedComponentFactory INSTANCE = new SharedComponentFactory();

    private SharedComponentFactory() {
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Touches the registrar's static state; the value itself is not used.
        int i = CommonComponentRegistrar.native_onBookmarkMouseUpEvent;
        return new SharedComponent();
    }
}
