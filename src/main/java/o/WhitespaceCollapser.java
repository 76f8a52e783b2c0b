/*
 * Appends a string to a builder with each run of whitespace turned into one space. No space is
 * added at the start of an empty builder or after whitespace the builder already ends with.
 */
package o;

import java.io.IOException;

abstract class WhitespaceCollapser
{
    abstract <T extends Appendable & CharSequence> void collapse(final T appendable, final String s);
    
    static final class Simple extends WhitespaceCollapser
    {
        @Override
        final <T extends Appendable & CharSequence> void collapse(final T builder, final String string) {
            final int oldLength = builder.length();
            boolean needsWhitespace = false;
            for (int i = 0, len = string.length(); i < len; ++i) {
                final char nextChar = string.charAt(i);
                if (Character.isWhitespace(nextChar)) {
                    needsWhitespace = true;
                }
                else {
                    // A pending space is written only before a non-space character, so leading
                    // whitespace is dropped when the builder is empty.
                    if (needsWhitespace && builder.length() > 0 && !Character.isWhitespace(builder.charAt(builder.length() - 1))) {
                        try {
                            builder.append(' ');
                        }
                        catch (IOException e) {
                            // The IOException is wrapped because the method signature declares no
                            // checked exceptions.
                            throw new RuntimeException(e);
                        }
                    }
                    try {
                        builder.append(nextChar);
                    }
                    catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                    needsWhitespace = false;
                }
            }
            // Trailing whitespace becomes one space only if this call appended something, so an
            // all-whitespace string adds nothing.
            if (needsWhitespace && oldLength < builder.length()) {
                try {
                    builder.append(' ');
                }
                catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
