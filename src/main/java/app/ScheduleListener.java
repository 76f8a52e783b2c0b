/*
 * Forwards a callback's data, as a ScheduleItem, to the listener held by the handler's outer
 * controller, doing nothing when none is set.
 */
package app;

public final class ScheduleListener implements com.pspdfkit.internal.di.b {

    private ScheduleController.Handler owner;

    public ScheduleListener(ScheduleController.Handler owner_) {
        super();
        owner = owner_;
    }

    @Override
    public final void a(com.pspdfkit.internal.di di, Object data) {
        ScheduleController.Handler owner = this.owner;
        // Throws ClassCastException when the data is not a ScheduleItem.
        ScheduleItem item = (ScheduleItem) data;
        ScheduleController.Listener listener = owner.outer.scheduleImpl;
        if (listener != null) {
            ScheduleController controller = owner.outer;
            listener.onScheduled(item);
        }
    }
}
