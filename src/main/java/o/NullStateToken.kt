/*
 * A singleton StateToken whose constructor receives null as its argument.
 */
package o

object NullStateToken : StateToken(null)
