/*
 * Consumer that treats each object as a pending-result entry and runs its callback.
 */
package o;

public final class ResultConsumerAdapter implements ObjectConsumer {
    @Override
    public final void accept(Object obj) {
        // Any other object type throws ClassCastException here.
        PendingResults.Entry entry = (PendingResults.Entry) obj;
        entry.callback.run();
    }
}
