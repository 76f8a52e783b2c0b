/*
 * Emphasis delimiter processor for commonmark that handles the asterisk character.
 */
package o;

import org.commonmark.internal.inline.EmphasisDelimiterProcessor;

public final class WildcardCharacter extends EmphasisDelimiterProcessor {
    public WildcardCharacter() {
        super('*');
    }
}
