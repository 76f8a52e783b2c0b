/*
 * A stateless singleton, reached only through INSTANCE because its constructor is private, that
 * applies a fixed integer filter.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

final class ModeAcceptor implements zbuo {
  static final zbuo INSTANCE = new ModeAcceptor();

  private ModeAcceptor() {}

  // Only modes 0 and 2 are accepted.
  @Override
  public boolean zba(int mode) {
    return mode == 0 || mode == 2;
  }
}
