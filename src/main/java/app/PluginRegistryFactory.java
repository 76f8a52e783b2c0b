/*
 * Component factory that builds a PluginRegistry from every Plugin component the container holds.
 */
package app;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.internal.CommonComponentRegistrar;

public final class PluginRegistryFactory implements ComponentFactory
{
    /**
     * Single shared instance; the private constructor keeps other code from creating more.
     */
    public static final PluginRegistryFactory INSTANCE = new PluginRegistryFactory();
    
    private PluginRegistryFactory() {
    }
    
    @Override
    public final Object create(final ComponentContainer componentContainer) {
        final int registrarValue = CommonComponentRegistrar.native_onBookmarkMouseUpEvent;
        // setOf gathers all Plugin components registered in the container, so the registry sees
        // every plugin and not just one.
        return new PluginRegistry(componentContainer.setOf(PluginRegistry.Plugin.class));
    }
}
