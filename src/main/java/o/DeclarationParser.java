/*
 * Splits a style string such as "color: red; width: 10px" into name/value pairs. parse() only
 * wraps the input, and each iterator keeps its own scan position. The parsing happens in
 * hasNext(), which fills one reused StyleDeclaration that next() then returns. Every hasNext()
 * call therefore consumes a declaration, so call it exactly once before each next(). Copy the
 * returned object if it must outlive the next hasNext().
 */
package o;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class DeclarationParser {

    public static final class Impl extends DeclarationParser {

        static final class DeclarationIterable implements Iterable<StyleDeclaration> {

            final String input;

            DeclarationIterable(String input) {
                this.input = input;
            }

            @Override
            public final Iterator<StyleDeclaration> iterator() {
                return new DeclarationIterator();
            }

            final class DeclarationIterator implements Iterator {

                /**
                 * This is the index where the next scan starts. It moves just past each ';' that
                 * ends a good declaration, or to end once the trailing declaration has been taken.
                 */
                private int position;
                private DeclarationIterable owner = DeclarationIterable.this;
                /**
                 * One shared instance is overwritten by every hasNext(), so all values returned by
                 * next() are the same object.
                 */
                private final StyleDeclaration declaration = new StyleDeclaration();
                private final StringBuilder buffer = new StringBuilder();
                /**
                 * The input length is fixed when the iterator is created.
                 */
                private final int end = DeclarationIterable.this.input.length();

                // Scans "name: value;" pairs from the current position.
                @Override
                public final boolean hasNext() {
                    int i;
                    StyleDeclaration decl = this.declaration;
                    // The declaration is reset first, so a failed scan leaves it empty and
                    // hasDeclaration() reports false.
                    decl.name = "";
                    decl.value = "";
                    this.buffer.setLength(0);
                    boolean skipChar = false;
                    String elementName = null;
                    String elementValue = null;
                    // Trace for "color: red; width: 10px". The first call finds the name "color"
                    // at index 5, skips the leading space, collects "red" and stops at the ';' at
                    // index 10, so position becomes 11. The second call skips the space and takes
                    // the name "width", then runs out of input with "10px" still in the buffer.
                    for (i = this.position; i < this.end; i++) {
                        char ch = this.owner.input.charAt(i);
                        if (elementName == null) {
                            // A ':' with nothing before it leaves the name unset. Whatever follows
                            // is then treated as name text, and the next ';' discards it, so a
                            // declaration without a name is skipped.
                            if (':' == ch) {
                                if (this.buffer.length() > 0) {
                                    elementName = this.buffer.toString().trim();
                                }
                                this.buffer.setLength(0);
                            } else if (';' == ch) {
                                this.buffer.setLength(0);
                            } else if (Character.isWhitespace(ch)) {
                                if (this.buffer.length() > 0) {
                                    // Whitespace inside a name makes the next non-space character
                                    // restart the buffer, so "foo bar: x;" yields the name "bar".
                                    skipChar = true;
                                }
                            } else if (skipChar) {
                                this.buffer.setLength(0);
                                this.buffer.append(ch);
                                skipChar = false;
                            } else {
                                this.buffer.append(ch);
                            }
                        } else if (elementValue == null) {
                            if (Character.isWhitespace(ch)) {
                                // Leading whitespace in a value is dropped, but inner whitespace
                                // is kept. Trailing whitespace is removed by trim.
                                if (this.buffer.length() > 0) {
                                    this.buffer.append(ch);
                                }
                            } else if (';' == ch) {
                                elementValue = this.buffer.toString().trim();
                                this.buffer.setLength(0);
                                // An empty name or value breaks out without advancing position, so
                                // iteration ends here. For example, "a: ;b: c" yields no
                                // declarations.
                                if (TextUtils.isEmpty(elementName) || TextUtils.isEmpty(elementValue)) break;
                                this.position = i + 1;
                                StyleDeclaration decl2 = this.declaration;
                                decl2.name = elementName;
                                decl2.value = elementValue;
                                break;
                            } else {
                                this.buffer.append(ch);
                            }
                        }
                    }
                    // Handles a last declaration with no closing ';'. Setting position to end
                    // makes the following call return false. After a ';' the buffer is already
                    // empty, so this branch does not run.
                    if (elementName != null && this.buffer.length() > 0) {
                        elementValue = this.buffer.toString().trim();
                        StyleDeclaration decl3 = this.declaration;
                        decl3.name = elementName;
                        decl3.value = elementValue;
                        this.position = this.end;
                    }
                    return this.hasDeclaration();
                }

                private boolean hasDeclaration() {
                    String name = this.declaration.name;
                    String value = this.declaration.value;
                    return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(value);
                }

                @Override
                public final Object next() {
                    // next() does no parsing of its own; it only returns what the latest hasNext()
                    // found.
                    if (!this.hasDeclaration()) {
                        throw new NoSuchElementException();
                    }
                    return this.declaration;
                }
            }
        }

        @Override
        public final Iterable<StyleDeclaration> parse(String originalValue) {
            return new DeclarationIterable(originalValue);
        }
    }

    public abstract Iterable<StyleDeclaration> parse(String str);
}
