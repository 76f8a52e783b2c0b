/*
 * Firebase component factory, used as one shared instance, that builds a new DependentComponent on
 * each create call from the ComponentDependency taken from the container.
 */
package o;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class DependentComponentFactory implements ComponentFactory {
    public static final DependentComponentFactory INSTANCE = new DependentComponentFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new DependentComponent(componentContainer.get(ComponentDependency.class));
    }

    private DependentComponentFactory() {
    }
}
