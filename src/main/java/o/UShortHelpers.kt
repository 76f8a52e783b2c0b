/*
 * Declares an object that has no members.
 */
package o

object UShortHelpers {

}
