/*
 * Adds no members to the Buildable.Builder contract it extends.
 */
package o;

public interface BuildTimeCompanion extends Buildable.Builder {
}
