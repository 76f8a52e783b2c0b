package o

object ColorLazy {

    /**
     * One shared instance starting as ColorValue.Unset, returned by every lazyColor call.
     */
    private val colorLazy: Lazy2<ColorValue> = createColorLazy()

    @Suppress("UNCHECKED_CAST")
    private fun createColorLazy(): LazyImpl<ColorValue> {
        return LazyImpl(DefaultEqualityPolicy as EqualityPolicy<ColorValue>) { ColorValue.Unset }
    }

    @JvmStatic
    fun lazyColor(): Lazy2<ColorValue> {
        return colorLazy
    }
}
