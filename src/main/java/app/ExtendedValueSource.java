/*
 * Subtype of ValueSource2 that declares no members of its own.
 */
package app;


import o.ValueSource2;
public interface ExtendedValueSource extends ValueSource2 {
}
