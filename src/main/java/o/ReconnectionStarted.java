/*
 * Declares an empty public final class that carries no fields or methods.
 */
package o;

public final class ReconnectionStarted {}
