package o;

/**
 * Passes the message straight to BaseMessage and adds no fields or overrides.
 */
public final class SizedMessage extends BaseMessage
{
    /**
     * Creates a new instance of {@code SizedMessage}.
     */
    public SizedMessage(String message) {
        super(message);
    }
}
