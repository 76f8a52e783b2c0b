/*
 * A string-to-string transform. Identity returns its input unchanged, and outside code creates it
 * through the public constructor, which ignores its byte argument.
 */
package o;

public abstract class StringTransform {
    public abstract String transform(String str);

    public static final class Identity extends StringTransform {
        private Identity() {
        }

        public Identity(byte b) {
            this();
        }

        @Override
        public final String transform(String str) {
            return str;
        }
    }
}
