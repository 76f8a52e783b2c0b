/*
 * Runnable that, when run, gets a ResourceOpener from a Dispatcher.invoke call on the stored
 * builder's source and has it load the stored target; both are fixed at construction.
 */
package o;

public final class ResourceRunnable implements Runnable {
    public final ResourceOpener.Builder builder;
    public final Target target;

    public ResourceRunnable(ResourceOpener.Builder builder, Target target) {
        this.builder = builder;
        this.target = target;
    }

    @Override
    public final void run() {
        // The opener is resolved through the dispatcher from the builder's source.
        ResourceOpener opener = (ResourceOpener) Dispatcher.invoke(new Object[]{this.builder.source}, -290531781, 290531797,
                (int) System.currentTimeMillis());
        opener.load(this.target);
    }
}
