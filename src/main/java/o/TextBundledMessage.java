/*
 * Passes the default BundledTextProto instance to the zbuf superclass; both constructors do only
 * this.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TextBundledMessage extends zbuf implements zbvy {
  private TextBundledMessage() {
    super(BundledTextProto.DEFAULT_INSTANCE);
  }

  // Package-visible variant of the private constructor.
  TextBundledMessage(byte marker) {
    super(BundledTextProto.DEFAULT_INSTANCE);
  }
}
