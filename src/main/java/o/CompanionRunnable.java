/*
 * Captures a listener together with its argument object, info and descriptor, so that one onEvent
 * call can be run later on whatever thread executes this Runnable.
 */
package o;

public final class CompanionRunnable implements Runnable {
    public final EventListener.EventArgs args;
    public final EventListener listener;
    public final EventInfo info;
    public final EventDescriptor descriptor;

    public CompanionRunnable(
            EventListener.EventArgs args,
            EventListener listener,
            EventInfo info, EventDescriptor descriptor) {
        this.args = args;
        this.listener = listener;
        this.info = info;
        this.descriptor = descriptor;
    }

    @Override
    public final void run() {
        EventListener.EventArgs args = this.args;
        EventListener listener = this.listener;
        EventInfo info = this.info;
        EventDescriptor descriptor = this.descriptor;
        // The argument object is unpacked into its two fields here, so it must be non-null by the
        // time run executes.
        listener.onEvent(args.primary, args.secondary,
                info, descriptor);
    }
}
