/*
 * Answers component queries from a list and a name-keyed map handed in at construction; both are
 * stored as given and shared with the caller.
 */
package o;

import java.util.List;
import java.util.Map;

public final class ComponentRegistryImpl implements ComponentRegistry {
    private final List<Component> components;
    private final Map<String, ComponentDefinition> componentsByName;

    public ComponentRegistryImpl(List<Component> list, Map<String, ComponentDefinition> map) {
        this.components = list;
        this.componentsByName = map;
    }

    @Override
    public final List<Component> getItems() {
        return this.components;
    }

    @Override
    public final ComponentDefinition getByName(String uniqueName) {
        // A direct map lookup, so a name with no entry gets whatever the map returns for a missing
        // key.
        return this.componentsByName.get(uniqueName);
    }
}
