/*
 * Activation scope that, when created, puts itself in ScopeManager.activeScope in place of the
 * prior scope, remembers that scope, sits one level deeper than it and notifies every registry
 * listener. Closing finishes the span only if closeResource was set, notifies the listeners and
 * then restores the prior scope.
 */
package o;

public final class TrySelectScope implements Scope {
    private final int depth;
    private final ScopeManager registry;
    private final Scope previous;
    private final Span resource;
    private final boolean closeResource;

    public TrySelectScope(ScopeManager registry, Span resource, boolean closeResource) {
        this.registry = registry;
        this.resource = resource;
        this.closeResource = closeResource;
        this.previous = ScopeManager.activeScope.get();
        ScopeManager.activeScope.set(this);
        Scope previousScope = this.previous;
        this.depth = previousScope == null ? 0 : previousScope.depth() + 1;
        for (ScopeListener listener : registry.listeners) {
            listener.afterScopeActivated();
        }
    }

    @Override
    public final void close() {
        if (this.closeResource) {
            this.resource.finish();
        }
        for (ScopeListener listener : this.registry.listeners) {
            listener.afterScopeClosed();
        }
        // The prior scope is restored only if this scope is still the active one, so closing out
        // of order leaves the current active scope untouched; listeners hear a new activation only
        // when a non-null prior scope comes back.
        if (ScopeManager.activeScope.get() == this) {
            ScopeManager.activeScope.set(this.previous);
            if (this.previous != null) {
                for (ScopeListener listener : this.registry.listeners) {
                    listener.afterScopeActivated();
                }
            }
        }
    }

    @Override // o.Scope
    public final Span span() {
        return this.resource;
    }

    @Override // o.Scope
    public final int depth() {
        return this.depth;
    }
}
