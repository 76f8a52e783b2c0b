/*
 * Builder for BundledMessage that starts from its shared default instance.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class DefaultInstanceBuilder
  extends zbue
  implements zbvy
{
  private DefaultInstanceBuilder()
  {
    super(BundledMessage.DEFAULT_INSTANCE);
  }

  /**
   * The byte argument is unused. Both constructors seed the builder with the same default
   * instance.
   */
  DefaultInstanceBuilder(byte b)
  {
    super(BundledMessage.DEFAULT_INSTANCE);
  }
}
