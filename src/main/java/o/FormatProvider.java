/*
 * A modifier element that can also supply a Prospect through getProspect.
 */
package o;

public interface FormatProvider extends ComposeModifier.Element {
   Prospect getProspect();
}
