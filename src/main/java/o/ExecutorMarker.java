/*
 * Marker interface with no methods; implementers only declare a type.
 */
package o;

public interface ExecutorMarker {}
