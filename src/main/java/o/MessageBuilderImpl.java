/*
 * Builder tied to MessageImpl's default instance; both constructors pass that instance to the
 * superclass, and neither uses its argument.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class MessageBuilderImpl extends zzdw implements zzfm {
   private MessageBuilderImpl() {
      super(MessageImpl.DEFAULT_INSTANCE);
   }

   MessageBuilderImpl(byte ignored) {
      super(MessageImpl.DEFAULT_INSTANCE);
   }
}
