/*
 * Provider that, on each get, passes its fixed creation arguments to the holder's factory and
 * returns what that factory creates.
 */
package o;

public final class ScopedProvider implements Providers.Provider {
    private CreationArgs args;
    private ScopeHolder holder;

    @Override
    public final Object get() {
        CreationArgs creationArgs = this.args;
        return this.holder.factory.create(creationArgs);
    }

    public ScopedProvider(ScopeHolder scopeHolder, CreationArgs creationArgs) {
        this.holder = scopeHolder;
        this.args = creationArgs;
    }
}
