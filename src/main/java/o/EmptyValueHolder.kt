/*
 * A singleton ObjectHolder created by passing null to its constructor.
 */
package o

public object EmptyValueHolder : ObjectHolder(null)
