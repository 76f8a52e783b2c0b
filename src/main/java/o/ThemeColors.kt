package o

public interface ThemeColors {

    /**
     * identity returns the same instance, as a no-op mapper.
     */
    companion object {
        /**
         * A mapper that returns the given colors unchanged.
         */
        public val identity: (ThemeColors) -> ThemeColors = { colors -> colors }
    }
}
