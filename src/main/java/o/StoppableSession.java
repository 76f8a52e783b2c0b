/*
 * Abstract SessionType with no members of its own; subclasses supply everything the interface
 * needs.
 */
package o;

public abstract class StoppableSession implements SessionType {
}
