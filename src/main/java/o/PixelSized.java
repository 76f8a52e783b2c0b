/*
 * Declares an interface that adds no members beyond those of Sized.
 */
package o;

public interface PixelSized extends Sized {
}
