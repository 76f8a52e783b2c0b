/*
 * Contract for an object that exposes a single Modifier2.Node.
 */
package o;

public interface ModifierNodeHolder {
    Modifier2.Node getModifier();
}
