/*
 * Renders one layout node that holds a text label and, when two flags allow, a round dot whose
 * colour is tied to a repeating animation. The class is a Function2 over a Composer and a changed
 * mask, so a caller runs it as composable content, and every input comes from the five constructor
 * values. Inside invoke the order of composer calls is fixed: open the keyed groups, make the node
 * through one of two calls, write its measure policy and locals, run the materializer, emit the
 * children, then close the groups.
 */
package app

import androidx.compose.animation.core.RepeatMode
import androidx.compose.ui.unit.LayoutDirection
import o.AnnotationIntrospectorXmlExtensions
import o.RumActionScopeCompanion
import o.SignatureEnhancement
import o.a7
import o.appendMonthOfYear
import o.bp
import o.cd
import androidx.compose.runtime.Composer
import o.computeElementSize
import o.constructAnySetter
import o.g2
import o.g6
import o.getBaseSettings
import o.getTaskContext
import o.hc
import o.hg
import o.j2
import o.j6
import o.lp
import o.o6
import o.onErrorReturn
import o.onWebRtcAudioRecordStartError
import o.pd
import o.rawValueNode
import o.removeOnUnhandledKeyEventListener
import o.setPropertyInclusion
import o.xh

class ComposeContentBlock(
    private val typography: Typography,
    private val palette: Palette,
    private val useDefaultColor: Boolean,
    private val useThemeColor: Boolean,
    private val themeConfig: ThemeConfig,
) : Function2<Composer, Int, kotlin.Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the changed mask ANDed with 11 equals 2 and
        // composer.printStackTrace() returns true. In that one case only composer.getCallingPid()
        // is called and nothing below is emitted. For example, changed = 6 gives 6 and 11 = 2, so
        // whether the body is skipped then depends on the composer.
        if ((changed and 11) != 2 || !composer.printStackTrace()) {
            // Layout node hosting the label and the indicator.
            composer.BuiltInFictitiousFunctionClassFactory(733328855)
            val modifier: g6 = g6.native_onBookmarkMouseUpEvent
            val measurePolicy = onErrorReturn.ProtoBufTypeBuilder(g2.findIgnoreUnknownProperties.scheduleImpl(), false, composer)
            composer.BuiltInFictitiousFunctionClassFactory(-1323940314)
            val density: removeOnUnhandledKeyEventListener =
                composer.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory())
            val layoutDirection: LayoutDirection =
                composer.native_onBookmarkMouseUpEvent(pd.setIconSize())
            val localConfig: constructAnySetter =
                composer.native_onBookmarkMouseUpEvent(pd.accessconstructMessage())
            val factory = o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
            val materializer = lp.ProtoBufTypeBuilder(modifier)
            // A composer whose updateHead() is not a getTaskContext throws IllegalStateException
            // before anything is inserted.
            if (composer.updateHead() !is getTaskContext) {
                throw IllegalStateException("Invalid applier")
            }
            composer.MetadataSource()
            // isLayoutRequested() picks either passing factory to the composer or calling A().
            // Exactly one of them runs, between MetadataSource() and effectTypeIsVoIP().
            if (composer.isLayoutRequested()) {
                composer.native_onBookmarkMouseUpEvent(factory)
            } else {
                composer.A()
            }
            composer.effectTypeIsVoIP()
            // These four writes store the measure policy, density, layout direction and local
            // config read above, each under a different o6 member. They must come after
            // effectTypeIsVoIP() and before findIgnoreUnknownProperties().
            cd.native_onBookmarkMouseUpEvent(composer, measurePolicy, o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
            cd.native_onBookmarkMouseUpEvent(composer, density, o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
            cd.native_onBookmarkMouseUpEvent(composer, layoutDirection, o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
            cd.native_onBookmarkMouseUpEvent(composer, localConfig, o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
            composer.findIgnoreUnknownProperties()
            materializer.invoke(bp(composer), composer, 0)
            composer.BuiltInFictitiousFunctionClassFactory(2058660585)
            val boxScope: RumActionScopeCompanion = SignatureEnhancement
            val labelModifier = appendMonthOfYear.native_onBookmarkMouseUpEvent(
                g6.native_onBookmarkMouseUpEvent,
                xh.native_onBookmarkMouseUpEvent(8.0f),
                xh.native_onBookmarkMouseUpEvent(0.0f)
            )
            // The label text comes from typography keyed by palette.primary. For the colour below,
            // useDefaultColor wins even when useThemeColor is also true, and
            // themeConfig.accentColor is used only when useDefaultColor is false. The fallback
            // masks its constant to the low 32 bits before shifting it.
            val label = typography.getString(palette.primary)
            // Otherwise an opaque gray, packed into the high 32 bits.
            val textColor =
                if (useDefaultColor) hc.native_onBookmarkMouseUpEvent.setIconSize() else if (useThemeColor) themeConfig.accentColor else hc.effectTypeIsVoIP(
                    (4286414978L.toULong() and 0xffffffffUL) shl 32
                )
            a7.BuiltInFictitiousFunctionClassFactory(
                label, labelModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 48, 0, 131064
            )
            val transition = setPropertyInclusion.effectTypeIsVoIP(composer)
            // The inner call takes a duration of 1500 and the AnnotationIntrospectorXmlExtensions
            // value. The outer call repeats it with RepeatMode.Reverse, so the value swings back
            // and forth instead of jumping back to its start.
            val animationSpec = computeElementSize.effectTypeIsVoIP(
                computeElementSize.effectTypeIsVoIP(1500, 0, AnnotationIntrospectorXmlExtensions.native_onBookmarkMouseUpEvent(), 2),
                RepeatMode.Reverse,
                0L,
                4
            )
            // indicatorAlpha targets 1.0f under this spec. It is set up on every run of the body,
            // even when the dot below is not drawn.
            val indicatorAlpha = setPropertyInclusion.effectTypeIsVoIP(transition, 1.0f, animationSpec, composer)
            composer.BuiltInFictitiousFunctionClassFactory(1374660295)
            // The dot appears only when useThemeColor is false and palette.showIndicator is true.
            // With useThemeColor set it never shows, whatever the palette says.
            if (!useThemeColor && palette.showIndicator) {
                // Pulsing round dot.
                val dotModifier = onWebRtcAudioRecordStartError.setIconSize(
                    boxScope.native_onBookmarkMouseUpEvent(
                        g6.native_onBookmarkMouseUpEvent,
                        g2.findIgnoreUnknownProperties.r8lambdalFv7snXUTpSTC_Lf8q86qBflY8U_2()
                    ),
                    xh.native_onBookmarkMouseUpEvent(8.0f)
                )
                val shape: j6 = getBaseSettings.ProtoBufTypeBuilder()
                // The dot modifier is clipped to the getBaseSettings shape. Its fill combines the
                // base colour with the current value of indicatorAlpha, so the dot follows the
                // animation.
                val clipped = hg.effectTypeIsVoIP(dotModifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, shape, true, 0L, 0L, 0, 124927)
                onErrorReturn.findIgnoreUnknownProperties(
                    rawValueNode.effectTypeIsVoIP(
                        clipped,
                        hc.native_onBookmarkMouseUpEvent(
                            hc.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory(),
                            indicatorAlpha.effectTypeIsVoIP()
                        ),
                        j2.findIgnoreUnknownProperties()
                    ),
                    composer,
                    0
                )
            }
            // The four onScreenBlur calls match in count the four keyed
            // BuiltInFictitiousFunctionClassFactory calls above, and they run whether or not the
            // dot branch was taken.
            composer.onScreenBlur()
            composer.onScreenBlur()
            composer.toViewConnectivity()
            composer.onScreenBlur()
            composer.onScreenBlur()
        } else {
            composer.getCallingPid()
        }
    }

}
