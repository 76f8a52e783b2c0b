package o

object DefaultElevationOverlay :
    ElevationOverlay {
    override fun overlay(
        color: Long,
        elevation: Float,
        composer: Composer,
        changed: Int
    ): Long {
        val theme = AppTheme
        val overlayDisabled = theme.current(composer).overlayDisabled
        val elevationValue = elevation
        // The overlay is only blended in above zero elevation and while the theme flag is off
        return if (Dp.compare(elevationValue, Dp.of(0.0f)) > 0 && !((overlayDisabled as ObservableState<*>).value as Boolean)
        ) {
            // The flags passed on keep only bits 1 to 6 of changed (14 or 112 is 126), so 255
            // becomes 126.
            Rect.blend(
                OverlayColors.overlayColor(
                    color,
                    elevationValue,
                    composer,
                    changed and 14 or (changed and 112)),
                color
            )
        } else {
            color
        }
    }
}
