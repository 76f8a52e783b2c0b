/*
 * Builder for the default message type; both constructors seed the base builder with
 * DefaultMessage's shared default instance, and the byte argument is ignored.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class DefaultMessageBuilder extends zbue implements zbvy {
   private DefaultMessageBuilder() {
      super(DefaultMessage.defaultInstance);
   }

   DefaultMessageBuilder(byte b) {
      super(DefaultMessage.defaultInstance);
   }
}
