/*
 * Task that, when run, passes the stored signature list to ProtoBufTypeBuilder on the signature
 * storage reached through the holder's this$0; any exception propagates to the caller.
 */
package o;

import com.pspdfkit.ui.signatures.ElectronicSignatureFragment;

import java.util.List;

public final class StoreSignaturesTask implements ThrowingRunnable {
    private ElectronicSignatureFragment.native_onBookmarkMouseUpEvent holder;
    private List signatures;

    public StoreSignaturesTask(ElectronicSignatureFragment.native_onBookmarkMouseUpEvent holder, List signatures) {
        this.holder = holder;
        this.signatures = signatures;
    }

    @Override
    public final void run() throws Exception {
        this.holder.this$0.getSignatureStorage().ProtoBufTypeBuilder(this.signatures);
    }
}
