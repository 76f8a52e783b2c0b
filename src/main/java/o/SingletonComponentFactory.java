/*
 * A Firebase component factory with one shared INSTANCE. Each create call ignores the container
 * and returns ProviderRegistry.instance().
 */
package o;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class SingletonComponentFactory implements ComponentFactory {
    public static final SingletonComponentFactory INSTANCE = new SingletonComponentFactory();

    private SingletonComponentFactory() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return ProviderRegistry.instance();
    }
}
