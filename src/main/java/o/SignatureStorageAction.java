/*
 * Deferred action that, when run, passes the captured signature list to ProtoBufTypeBuilder on the
 * signature storage of the fragment reached through holder.this$0. Whatever that call throws
 * propagates out of run.
 */
package o;

import com.pspdfkit.ui.signatures.SignaturePickerFragment;

public final class SignatureStorageAction implements ThrowingAction {
    private SignaturePickerFragment.findIgnoreUnknownProperties holder;
    private java.util.List signatures;

    @Override
    public final void run() throws Exception {
        SignaturePickerFragment.findIgnoreUnknownProperties holder = this.holder;
        holder.this$0.getSignatureStorage().ProtoBufTypeBuilder(this.signatures);
    }

    public SignatureStorageAction(SignaturePickerFragment.findIgnoreUnknownProperties holder, java.util.List signatures) {
        this.holder = holder;
        this.signatures = signatures;
    }
}
