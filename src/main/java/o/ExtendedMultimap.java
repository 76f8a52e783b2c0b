/*
 * Declares a subclass of MultimapBase that adds no members of its own.
 */
package o;

public class ExtendedMultimap extends MultimapBase {
}
