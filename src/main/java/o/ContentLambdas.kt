/*
 * Holds four composable lambda singletons, each a RestartableLambda built with a fixed key, given
 * its body through update and cast to a plain function type. Three bodies only skip their group
 * when the flags allow it; the third also works out whether its ContentScope changed and otherwise
 * hands it to ScopedContent.render.
 */
package o

object ContentLambdas {
    @JvmStatic
    val guardOne: (GroupComposer, Int) -> Unit =
        RestartableLambda(2069405901, false).apply {
            // Example: i = 2 gives 2 and 0xb = 2, so the group is skipped if canSkip is true; i =
            // 3 gives 3, which fails the test and does nothing.
            update(fun(positions: GroupComposer, i: Int) {
                // Skips the content when the caller reports no change and skipping is allowed
                if ((i and 0xb) == 2 && positions.canSkip()) {
                    positions.skipToGroupEnd()
                }
            })
        } as RestartableFunction as (GroupComposer, Int) -> Unit

    @JvmStatic
    val guardTwo: (GroupComposer, Int) -> Unit =
        RestartableLambda(-231850563, false).apply {
            update(fun(positions: GroupComposer, i: Int) {
                if ((i and 0xb) == 2 && positions.canSkip()) {
                    positions.skipToGroupEnd()
                }
            })
        } as RestartableFunction as (GroupComposer, Int) -> Unit

    @JvmStatic
    val guardThree: (ContentScope, GroupComposer, Int) -> Unit =
        RestartableLambda(-147687984, false).apply {
            update(fun(name: ContentScope, positions: GroupComposer, i: Int) {
                var flags = i
                // Records whether the scope changed when the caller did not say
                if ((flags and 0xe) == 0) {
                    flags = flags or if (positions.hasChanged(name)) 4 else 2
                }
                // Example: i = 16 with an unchanged scope gives flags 18, and 18 and 0x5b = 18, so
                // it may skip; i = 0 with an unchanged scope gives flags 2, which fails the test
                // and renders.
                if ((flags and 0x5b) == 18 && positions.canSkip()) {
                    positions.skipToGroupEnd()
                    return
                }
                // Only the scope bits, flags and 0xe, are passed on, with two null arguments and
                // 6.
                ScopedContent.render(name, null, null, positions, flags and 0xe, 6)
            })
        } as RestartableFunction as (ContentScope, GroupComposer, Int) -> Unit

    @JvmStatic
    val guardFour: (GroupComposer, Int) -> Unit =
        RestartableLambda(-900670499, false).apply {
            update(fun(positions: GroupComposer, i: Int) {
                if ((i and 0xb) == 2 && positions.canSkip()) {
                    positions.skipToGroupEnd()
                }
            })
        } as RestartableFunction as (GroupComposer, Int) -> Unit
}
