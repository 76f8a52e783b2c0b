/*
 * Supplies a cached composable lambda that draws the white webcam drawable as an image without a
 * content description.
 */
package o

import com.prirero.android.R

object WebcamIcon {
    @JvmStatic
    fun getLambda(): Function2<Composer, Int, Unit> {
        return webcamIcon
    }

    fun drawWebcamIcon(composer: Composer, it: Int) {
        // Draws unless the masked flags equal 2 and the composer is skipping, in which case the
        // group is skipped.
        if ((it and 0xb) != 2 || !composer.skipping) {
            Images.Image(PainterResources.painterResource(R.drawable.ic_webcam_white, composer, 0), null as String?, null as Modifier?, 0L, composer, 56, 12)
        } else {
            composer.skipToGroupEnd()
        }
    }

    private var webcamIcon: Function2<Composer, Int, Unit> = TrackedComposableLambda(-265830197, false).apply { update { composer: Composer, it: Int -> drawWebcamIcon(composer, it) } } as Function2<Composer, Int, Unit>
}
