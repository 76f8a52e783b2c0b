/*
 * Runnable that, when run, resolves a ResourceTarget from the builder's handle through
 * Dispatcher.invoke and attaches the stored listener to it.
 */
package o;

public final class ResourceCallbackTask implements Runnable {
    public final ResourceTarget.Builder builder;

    public final ResourceCallback listener;

    public ResourceCallbackTask(ResourceTarget.Builder builder, ResourceCallback listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Object args[] = new Object[1];
        ResourceTarget.Builder builder = this.builder;
        ResourceCallback listener = this.listener;
        // The handle is the only element of the argument array passed to Dispatcher.invoke.
        args[0] = builder.handle;
        ((ResourceTarget)Dispatcher.invoke(args, -290531781, 290531797, (int)System.currentTimeMillis())).attach(listener);
    }
}
