/*
 * Declares Store, an empty class with no members or behavior.
 */
package o

public class Store
