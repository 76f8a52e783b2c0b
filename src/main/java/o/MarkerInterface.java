/*
 * Declares no members, so implementing it only adds a type that can be tested for.
 */
package o;

public interface MarkerInterface {}
