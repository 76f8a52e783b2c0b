package o;

/**
 * Base of the analytics property sets that a login event sends (LoginProperty): each subclass
 * holds its values in public fields.
 */
public abstract class BaseProperty {
}
