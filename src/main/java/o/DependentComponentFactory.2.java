/*
 * Singleton Firebase component factory that builds a DependentComponent from the
 * ComponentDependency that the container passed to create resolves.
 */
package o;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.internal.CommonComponentRegistrar;

public final class DependentComponentFactory implements ComponentFactory {
    public static final DependentComponentFactory INSTANCE = new DependentComponentFactory();

    private DependentComponentFactory() {

    }

    @Override
    public final Object create(ComponentContainer container) {
        int length = CommonComponentRegistrar.native_onBookmarkMouseUpEvent;
        // A new DependentComponent is made on each call, so instances are not shared between
        // calls.
        return new DependentComponent(container.get(ComponentDependency.class));
    }
}
