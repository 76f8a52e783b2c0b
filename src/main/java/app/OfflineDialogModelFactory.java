/*
 * Builds an OfflineDialogModel on each get() from four providers, taking a value from every
 * provider at that moment instead of caching one.
 */
package app;

public final class OfflineDialogModelFactory implements Factory<OfflineDialogModel>
{
    private final Provider<PathAnnotations> firstAnnotations;
    private final Provider<PathAnnotations> secondAnnotations;
    private final Provider<OfflineDialog> dialog;
    private final Provider<PushPromise> promise;
    
    /**
     * The two PathAnnotations providers share a type, so passing them in the wrong order still
     * compiles; their order must match the OfflineDialogModel constructor.
     */
    public OfflineDialogModelFactory(final Provider<PathAnnotations> firstAnnotations, final Provider<PathAnnotations> secondAnnotations, final Provider<OfflineDialog> dialog, final Provider<PushPromise> promise) {
        this.firstAnnotations = firstAnnotations;
        this.secondAnnotations = secondAnnotations;
        this.dialog = dialog;
        this.promise = promise;
    }
    
    @Override
    public final OfflineDialogModel get() {
        // Each call asks every provider anew; whether the arguments are fresh objects depends on
        // the providers.
        return new OfflineDialogModel(this.firstAnnotations.get(), this.secondAnnotations.get(), this.dialog.get(), this.promise.get());
    }
}
