/*
 * An interface with no members; implementing it only gives a type the Tagged type.
 */
package o;

public interface Tagged {
}
