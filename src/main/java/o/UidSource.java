/*
 * Abstract base type with no members. UidSourceImpl extends it.
 */
package o;

public abstract class UidSource {
}
