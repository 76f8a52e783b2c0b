package o;

/**
 * Writes nothing. A value that is not TextContent throws ClassCastException.
 */
public final class TextContentEncoder implements ContentEncoding.Encoder {
    @Override
    public final void encode(Object obj, EncoderContext context) {
        // Only checks that the value is text content.
        TextContent textContent = (TextContent) obj;
    }
}
