/*
 * Defers delivery of one message. run() hands the target's identifier, the message and its
 * descriptor to the coordinator's deliver method, so the delivery can be scheduled anywhere a
 * Runnable is accepted.
 */
package o;

public final class InvokeRunnable implements Runnable {
    public final EventChannel.Message event;
    public final DeliveryDescriptor descriptor;
    public final DispatchCoordinator.Target target;
    public final DispatchCoordinator companion;

    @Override
    public final void run() {
        DispatchCoordinator.Target target = this.target;
        DispatchCoordinator coordinator = this.companion;
        EventChannel.Message message = this.event;
        DeliveryDescriptor descriptor = this.descriptor;
        // Only the target's identifier is passed on, not the target object itself.
        coordinator.deliver(target.identifier, message, descriptor);
    }

    public InvokeRunnable(DispatchCoordinator.Target target, DispatchCoordinator coordinator, EventChannel.Message message, DeliveryDescriptor descriptor) {
        this.target = target;
        this.companion = coordinator;
        this.event = message;
        this.descriptor = descriptor;
    }
}
