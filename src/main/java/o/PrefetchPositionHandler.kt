/*
 * Shows a diagnostics entry's label as text, or skips that work when the flags and the render
 * context allow a skip.
 */
package o

class PrefetchPositionHandler(
    private val wrapper: DiagnosticsMenu.Entry,
) : (ContentScope, RenderContext, Int) -> Unit {
    override fun invoke(
        scope: ContentScope,
        context: RenderContext,
        flags: Int,
    ) {
        // Nothing changed since the last pass: skip rendering the label.
        if ((flags and 0x51) == 16 && context.canSkip()) {
            context.skip()
        } else {
            // Only the label and the render context are supplied, and the other arguments are left
            // null, zero or false.
            TextComposable.showText(
                wrapper.label,
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                context, 0, 0,
                131070,
            )
        }
    }
}
