/*
 * Deferred task that, when run, resolves a ToolbarBinder for the builder's source through
 * MethodDispatcher.dispatch and binds the toolbar and property with it.
 */
package o;

public final class ToolbarRunnable implements Runnable {
    public final ToolbarBinder.Builder builder;
    public final CollapsingToolbar toolbar;
    public final ObservableProperty property;

    public ToolbarRunnable(ToolbarBinder.Builder builder,
            CollapsingToolbar toolbar, ObservableProperty property) {
        this.builder = builder;
        this.toolbar = toolbar;
        this.property = property;
    }

    @Override
    public final void run() {
        Object[] args = new Object[1];
        Object[] firstArgs = new Object[1];
        firstArgs[0] = builder.source;
        ToolbarBinder binder = (ToolbarBinder) MethodDispatcher.dispatch(firstArgs, -290531781, 290531797,
                (int) System.currentTimeMillis());
        // The bind call uses the binder returned for builder.source, with the current time in
        // milliseconds cast to int as the last dispatch argument.
        args[0] = builder.source;
        ((ToolbarBinder) MethodDispatcher.dispatch(args, -290531781, 290531797,
                (int) System.currentTimeMillis())).bind(toolbar, property);
    }
}
