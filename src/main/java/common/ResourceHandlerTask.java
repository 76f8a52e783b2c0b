/*
 * Runnable that, when run, obtains a ResourceHandler from Dispatcher.invoke using the binding's
 * target, then passes it the stored value and code.
 */
package common;

public final class ResourceHandlerTask implements Runnable {

    public final ResourceHandler.Binding source;
    public final int code;
    public final long value;

    // Resolves the handler for the bound target and passes it the stored arguments.
    @Override
    public void run() {
        Object[] args = new Object[1];
        ResourceHandler.Binding binding = source;
        args[0] = binding.target;
        // The result is cast without a check, so this call must return a ResourceHandler.
        Object handler = Dispatcher.invoke(args, -290531781, 290531797, (int) System.currentTimeMillis());
        ((ResourceHandler) handler).handle(value, code);
    }

    public ResourceHandlerTask(ResourceHandler.Binding source, long value, int code) {
        this.source = source;
        this.value = value;
        this.code = code;
    }
}
