/*
 * Column content shows an unmute icon above a localized tap-to-unmute label. It is wrapped once in
 * a ComposableLambdaImpl, which MuteIconComposables hands back on every lambda() call.
 */
package o

internal object MuteIconContent : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(columnScope: ColumnScope, composer: Composer, i: Int) {

        // Drawing is skipped only when i masked with 81 equals 16 and the composer allows
        // skipping. For example, i=16 gives 16 and 81 = 16.
        if(!(i and 81 != 16 || !composer.skipping)) {

            composer.skipToGroupEnd()
            return
        }

        Icon(painterResource(com.prirero.android.R.drawable.ic_live_unmute, composer, 0), "", Modifier.padding(Dp(8f)), 0L, composer, 440, 8);
        TextComposable((composer.consume(LocalResources) as ResourceHolder).getString("player.controls.tap_to_unmute"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}

object MuteIconComposables {

    private val lambda = ComposableLambdaImpl(1690573103, false).apply {
        this.update(MuteIconContent)
    }

    fun lambda(): Function3<ColumnScope, Composer, Int, Unit> {
        return lambda
    }
}
