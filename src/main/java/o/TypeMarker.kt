/*
 * Defines a closed set of singleton keys, each tied at compile time to one value type: two stand
 * for MarkerValue, one for a list of MarkerListItem, and thirteen for Float.
 */
package o

/** Typed markers; the type parameter is the type of value each marker stands for. */
sealed class TypeMarker<T> private constructor() {
  /**
   * Since the constructor is private and the class sealed, only these nested objects are subtypes,
   * so a when over a TypeMarker can be exhaustive without an else branch.
   */
  object ValueMarker1 : TypeMarker<MarkerValue>()

  object ValueMarker2 : TypeMarker<MarkerValue>()

  object ListMarker : TypeMarker<List<MarkerListItem>>()

  /**
   * All thirteen Float markers share one value type, so only object identity tells them apart.
   */
  object FloatMarker1 : TypeMarker<Float>()

  object FloatMarker2 : TypeMarker<Float>()

  object FloatMarker3 : TypeMarker<Float>()

  object FloatMarker4 : TypeMarker<Float>()

  object FloatMarker5 : TypeMarker<Float>()

  object FloatMarker6 : TypeMarker<Float>()

  object FloatMarker7 : TypeMarker<Float>()

  object FloatMarker8 : TypeMarker<Float>()

  object FloatMarker9 : TypeMarker<Float>()

  object FloatMarker10 : TypeMarker<Float>()

  object FloatMarker11 : TypeMarker<Float>()

  object FloatMarker12 : TypeMarker<Float>()

  object FloatMarker13 : TypeMarker<Float>()
}
