/*
 * Declares an empty abstract class with no members.
 */
package app;

public abstract class WebDomain {
}
