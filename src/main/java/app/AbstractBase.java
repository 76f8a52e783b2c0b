/*
 * Declares an empty abstract base type with no fields or methods.
 */
package app;

public abstract class AbstractBase {}
