/*
 * Handles underscore emphasis delimiters in commonmark by passing '_' to the emphasis processor.
 */
package o;

import org.commonmark.internal.inline.EmphasisDelimiterProcessor;

public final class UnderscoreSeparator extends EmphasisDelimiterProcessor {
  public UnderscoreSeparator() {
    super('_');
  }
}
