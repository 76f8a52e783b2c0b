/*
 * Builds a new SilentInitializer on each get call, asking each of its five providers for an
 * instance at that moment: two PathResolver providers, an ErrorReporter, a HandlerStore and a
 * DropPolicy.
 */
package app;

public final class SilentInitializerFactory implements InstanceFactory<SilentInitializer> {
    private final InstanceProvider<PathResolver> fallbackPathProvider;
    private final InstanceProvider<PathResolver> pathProvider;
    private final InstanceProvider<ErrorReporter> reportProvider;
    private final InstanceProvider<HandlerStore> storeProvider;
    private final InstanceProvider<DropPolicy> overProvider;

    public SilentInitializerFactory(InstanceProvider<PathResolver> pathProvider, InstanceProvider<PathResolver> fallbackPathProvider, InstanceProvider<ErrorReporter> reportProvider, InstanceProvider<HandlerStore> storeProvider, InstanceProvider<DropPolicy> overProvider) {
        this.pathProvider = pathProvider;
        this.fallbackPathProvider = fallbackPathProvider;
        this.reportProvider = reportProvider;
        this.storeProvider = storeProvider;
        this.overProvider = overProvider;
    }

    @Override // app.InstanceProvider
    public final SilentInitializer get() {
        // Passes pathProvider's resolver before fallbackPathProvider's, which is the reverse of
        // the field declaration order.
        return new SilentInitializer(this.pathProvider.get(), this.fallbackPathProvider.get(), this.reportProvider.get(), this.storeProvider.get(), this.overProvider.get());
    }
}
