/*
 * Callback interface, marked deprecated, with two no-argument hooks: onPrimary and onSecondary.
 */
package o;

@Deprecated
public interface Callback3 {
  void onPrimary();

  void onSecondary();
}
