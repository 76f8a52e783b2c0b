/*
 * Declares the Hook type, whose DEFAULT field is implicitly public static final and holds one
 * shared DefaultHook.
 */
package o;

public interface Hook {

    Hook DEFAULT = new DefaultHook();
}
