/*
 * Reacts to any accepted disposable by passing the stored downstream target to
 * SubscriptionHost.access$4900; the disposable argument itself is ignored.
 */
package o;

public final class ErrorConsumer implements ValueConsumer<DisposableResource> {
    private SubscriptionTarget downstream;

    @Override // o.ValueConsumer
    public final void accept(DisposableResource disposable) throws Exception {
        SubscriptionHost.access$4900(this.downstream);
    }

    public ErrorConsumer(SubscriptionTarget downstream) {
        this.downstream = downstream;
    }
}
