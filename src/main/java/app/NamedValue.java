/*
 * Mutable pair of name and value strings, both null until assigned.
 */
package app;

public class NamedValue {
    String name;
    String value;
}
