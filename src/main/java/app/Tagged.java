/*
 * Empty interface with no methods; implementers gain only the type.
 */
package app;

public interface Tagged {
}
