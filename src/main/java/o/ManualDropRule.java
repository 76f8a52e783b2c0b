package o;

/**
 * Rule for the "manual.drop" key: a true value, given as a boolean or a string,
 * sets the {@link Event}'s priority to -1.
 */
public final class ManualDropRule extends EventRule {

    public ManualDropRule() {
        setKey("manual.drop");
    }

    @Override
    public final boolean apply(Event event, String key, Object value) {
        if (value instanceof Boolean && (Boolean) value) {
            event.setPriority(-1);
        } else if (value instanceof String && Boolean.parseBoolean((String) value)) {
            event.setPriority(-1);
        }
        return false;
    }
}
