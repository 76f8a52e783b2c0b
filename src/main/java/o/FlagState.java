/*
 * Holds an optional boolean that can be restored from a bundle. present says whether a value is
 * held and enabled is that value. Equality and hashing use both fields, so an absent flag never
 * equals a present false one.
 */
package o;

import java.util.Arrays;

public final class FlagState extends BundleableValue {
  private static final String KEY_FLAG;
  private static final String KEY_VALUE;
  public static final BundleSerializable.Creator<FlagState> RESTORER;
  private final boolean present;
  private final boolean enabled;

  public FlagState() {
    this.present = false;
    this.enabled = false;
  }

  private FlagState(boolean value) {
    this.present = true;
    this.enabled = value;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{Boolean.valueOf(this.present), Boolean.valueOf(this.enabled)});
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof FlagState)) {
      return false;
    } else {
      FlagState flagState = (FlagState)o;
      return this.enabled == flagState.enabled && this.present == flagState.present;
    }
  }

  static {
    KEY_FLAG = (String)StringTable.lookup(new Object[]{1}, -1608005778, 1608005781, 1);
    KEY_VALUE = (String)StringTable.lookup(new Object[]{2}, -1608005778, 1608005781, 2);
    RESTORER = (bundle) -> {
      // A missing type key reads as -1, so bundles with no type tag or a tag other than 0 are
      // rejected.
      if (bundle.getInt(FlagState.KEY_TYPE, -1) != 0) {
        throw new IllegalArgumentException();
      } else {
        // Without the flag key the result is the absent state, and any value key is ignored.
        return bundle.getBoolean(FlagState.KEY_FLAG, false) ? new FlagState(bundle.getBoolean(FlagState.KEY_VALUE, false)) : new FlagState();
      }
    };
  }
}
