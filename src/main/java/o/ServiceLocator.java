/*
 * Resolves services by class through one shared factory built from the default bindings.
 */
package o;

public class ServiceLocator {
    private static final ServiceFactory creator = new ServiceFactory(ServiceBindings.defaults());

    public static <T extends LocatableService> T get(Class<T> cls) {
        return creator.get(cls);
    }
}
