package o;

/**
 * Base of the analytics property sets that a nav event sends (NavProperty): each subclass holds
 * its values in public fields.
 */
public abstract class Property {
}
