/*
 * Looks up a CharSequence of text for the given namespace string.
 */
package o;

public interface TextProvider {
    CharSequence getText(String namespace);
}
