/*
 * Declares one asynchronous lookup that returns a pending busy-slots response for a query, context
 * and count.
 */
package o;

public interface BusySlots {
    PendingResult<BusySlotsResponse> findBusySlots(boolean refresh, SlotQuery query, SlotContext context, int count);
}
