/*
 * Holds one Lazy2 of TextStyles backed by DefaultTextStyleFactory and exposes it read-only as
 * textStyleLazy.
 */
@file:JvmName("TextStyleHolder")

package o

private val textStyle: Lazy2<TextStyles> = LazyCacheImpl(DefaultTextStyleFactory)

val textStyleLazy: Lazy2<TextStyles>
    get() = textStyle
