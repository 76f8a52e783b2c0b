/*
 * Passes each value received in a() on to the owner's failure listener, reaching that owner
 * through the holder given at construction.
 */
package o;

final public class CallbackRecorder implements com.pspdfkit.internal.di.b {
    private CallbackOwner.Holder holder;

    public CallbackRecorder(CallbackOwner.Holder holder) {
        this.holder = holder;
    }

    @Override
    public final void a(com.pspdfkit.internal.di source, Object value) {
        CallbackOwner.Holder holder = this.holder;
        RecordFailure failure = (RecordFailure) value;
        CallbackOwner.FailureListener listener = holder.this$0.failureListener;
        // With no listener set, the failure is dropped without notice.
        if (listener != null) {
            CallbackOwner owner = holder.this$0;
            listener.onFailure(failure);
        }
    }
}
