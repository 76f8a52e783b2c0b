/*
 * Draws one composable element from palette.icon, loaded through setInlineLabelResource, and
 * passes themeConfig.accentColor along with it. The element is skipped only when the changed mask
 * ANDed with 11 is 2 and printStackTrace() returns true.
 */
package app

import androidx.compose.runtime.Composer
import o.processImageProxylambda10
import o.setInlineLabelResource

class ComposeOverlayBlock(
    private val palette: Palette,
    private val themeConfig: ThemeConfig,
) : Function2<Composer, Int, kotlin.Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.printStackTrace()) {
            processImageProxylambda10.BuiltInFictitiousFunctionClassFactory(
                setInlineLabelResource.effectTypeIsVoIP(palette.icon, composer, 0),
                null,
                null,
                themeConfig.accentColor,
                composer,
                56,
                4
            )
        } else {
            composer.getCallingPid()
        }
    }

}
