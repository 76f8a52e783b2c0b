/*
 * Tests whether the range from start to end in a text matches.
 */
package o;

public interface TextPredicate {
    boolean matches(CharSequence text, int start, int end);
}
