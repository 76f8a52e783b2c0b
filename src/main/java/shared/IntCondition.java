/*
 * Single-method predicate on an int, usable as a lambda target.
 */
package shared;

public interface IntCondition {
   boolean test(int value);
}
