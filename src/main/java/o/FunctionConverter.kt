/*
 * Wraps a pair of functions as a two-way converter between a type T and a NetworkModel, handing
 * each function back unchanged.
 */
package o

internal class FunctionConverter<T, V : NetworkModel>(private val toModel: (T) -> V,
                                                      private val fromModel: (V) -> T) : TwoWayConverter<T, V> {

    override fun forward(): (T) -> V {
        return toModel
    }

    override fun backward(): (V) -> T {
        return fromModel
    }
}
