package app;

/**
 * Declares nothing itself; only adds a second type name.
 */
public interface ExtendedValueSource extends ValueSource2 {
}
