/*
 * Concrete subclass of BaseValue that declares no members of its own.
 */
package o;

public class ArgumentValueBase extends BaseValue {
}
