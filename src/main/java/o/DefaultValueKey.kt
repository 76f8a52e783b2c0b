/*
 * A single shared ValueKey instance with no members.
 */
package o

object DefaultValueKey : ValueKey()
