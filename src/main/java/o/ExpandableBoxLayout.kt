/*
 * Composes a clickable box that shows its content and passes the opposite of show to a callback
 * when tapped or clicked through accessibility. A positioning callback and a global-layout
 * listener on the hosting View both call calculatePopupOffset. It writes the larger free vertical
 * space beside the box, minus a margin, into remembered height state, while the measured width
 * goes into a second state. Those two values and the density decide when a fresh content scope is
 * passed to the content lambda. While show is true, a side effect requests focus through a
 * remembered requester, and disposing the effect removes the listener.
 */
package o

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.focus.FocusRequesterElement
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.unit.LayoutDirection

object ExpandableBoxLayout {

    /**
     * Each parameter owns a three-bit slot in changed and m (show at 0xe, the callback at 0x70,
     * modifier at 0x380, content at 0x1c00); a set bit in defaults marks that argument as
     * defaulted, and for modifier also replaces it with ComposeModifier.Companion before use.
     */
    @Suppress("UNCHECKED_CAST")
    fun ExpandableBox(
        show: Boolean,
        onExpandedChange: (Boolean) -> Unit,
        modifier: ComposeModifier?,
        content: (ContentBuilder, Composer, Int) -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        var m = changed
        val composer2 = composer.startRestartGroup(1456052980)
        if ((defaults and 1) != 0) {
            m = changed or 6
        } else if ((changed and 0xe) == 0) {
            // show is compared with its stored value only when the caller left its slot empty: 4
            // if it differs, 2 if not.
            m = (if (composer2.changed(show)) 4 else 2) or changed
        }
        if ((defaults and 2) != 0) {
            m = m or 0x30
        } else if ((changed and 0x70) == 0) {
            m = m or if (composer2.changedInstance(onExpandedChange)) 32 else 16
        }
        val modifierDefault = defaults and 4
        var modifier1: ComposeModifier?
        if (modifierDefault != 0) {
            m = m or 0x180
            modifier1 = modifier
        } else if ((changed and 0x380) == 0) {
            modifier1 = modifier
            m = m or if (composer2.changed(modifier)) 256 else 128
        } else {
            modifier1 = modifier
        }
        if ((defaults and 8) != 0) {
            m = m or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            m = m or if (composer2.changedInstance(content)) 2048 else 1024
        }
        // Skips only when every slot holds the unchanged value and bit 0 is clear, for example 2 +
        // 16 + 128 + 1024 = 1170; a restart passes changed with bit 0 set, so a restarted call
        // never skips here.
        if ((m and 0x16db) == 1170 && composer2.skipping) {
            composer2.skipToGroupEnd()
        } else {
            if (modifierDefault != 0) {
                modifier1 = ComposeModifier.Companion
            }
            // Density turns the popup margin into pixels, and the View supplies the root view for
            // the visible frame and hosts the global-layout listener.
            val compositionServiceObject = composer2.consume(LocalProvider2.localDensity()) as Density
            val viewConnectivity = composer2.consume(SizeUtil.localView()) as View

            composer2.startReplaceableGroup(-492369756)
            var mutable = composer2.rememberedValue()
            if (mutable === Composer.Empty) {
                // Width and height start at 0 until the first positioning callback reports real
                // values.
                mutable = SnapshotStates.mutableStateOf(0, StructuralEqualityPolicy as SnapshotMutationPolicy<Int>)
                composer2.updateRememberedValue(mutable)
            }
            composer2.endReplaceableGroup()
            val widthState = mutable as MutableState<Int>

            composer2.startReplaceableGroup(-492369756)
            var mutable2 = composer2.rememberedValue()
            if (mutable2 === Composer.Empty) {
                mutable2 = SnapshotStates.mutableStateOf(0, StructuralEqualityPolicy as SnapshotMutationPolicy<Int>)
                composer2.updateRememberedValue(mutable2)
            }
            composer2.endReplaceableGroup()
            val heightState = mutable2 as MutableState<Int>

            val verticalMargin = compositionServiceObject.roundToPx(PopupMetrics.verticalMargin())

            composer2.startReplaceableGroup(-492369756)
            var dd = composer2.rememberedValue()
            if (dd === Composer.Empty) {
                // Written by the positioning callback and read by the global-layout listener; it
                // stays null until the box is first positioned, and calculatePopupOffset does
                // nothing while it is null.
                dd = ValueRef<LayoutCoordinates>()
                composer2.updateRememberedValue(dd)
            }
            composer2.endReplaceableGroup()
            val rectDd = dd as ValueRef<LayoutCoordinates>

            val menuHeight = heightState.value
            val menuWidth = widthState.value
            // The content scope is recreated when the density or the measured sizes change
            composer2.startReplaceableGroup(1618982084)
            val densityChanged = composer2.changed(compositionServiceObject)
            val heightChanged = composer2.changed(menuHeight as Any)
            val widthChanged = composer2.changed(menuWidth as Any)
            var scopeValue = composer2.rememberedValue()
            // All three changed calls run before the test, so each key is recorded every
            // composition even when an earlier one already differs.
            if ((widthChanged or (densityChanged or heightChanged)) || scopeValue === Composer.Empty) {
                scopeValue = object : ContentBuilder {}
                composer2.updateRememberedValue(scopeValue)
            }
            composer2.endReplaceableGroup()
            val contentScope = scopeValue as ContentBuilder

            composer2.startReplaceableGroup(-492369756)
            var requester = composer2.rememberedValue()
            if (requester === Composer.Empty) {
                requester = FocusRequester()
                composer2.updateRememberedValue(requester)
            }
            composer2.endReplaceableGroup()
            val focusRequester = requester as FocusRequester

            // Runs after each placement of the box: stores its width and coordinates, then
            // recomputes the height from the root view's visible frame.
            val positioned = LayoutModifiers.onPositioned(modifier1!!) { coordinates: LayoutCoordinates ->
                widthState.value = IntSizes.width(coordinates.size())
                rectDd.value = coordinates
                val rootView = viewConnectivity.rootView
                calculatePopupOffset(rootView, rectDd.value, verticalMargin) { height -> heightState.value = height }
            }

            composer2.startReplaceableGroup(511388516)
            val callbackChanged = composer2.changed(onExpandedChange)
            val showChanged = composer2.changed(show as Any)
            var toggleValue = composer2.rememberedValue()
            if ((callbackChanged or showChanged) || toggleValue === Composer.Empty) {
                // Captures show from this composition, so a tap requests the opposite of the last
                // composed state; a new lambda is remembered whenever show or the callback
                // changes.
                toggleValue = { onExpandedChange(!show) }
                composer2.updateRememberedValue(toggleValue)
            }
            composer2.endReplaceableGroup()
            val toggle = toggleValue as () -> Unit

            val label = StringResources.getString(StringKeys.Companion.menuLabel(), composer2)
            val semanticsModifier = SemanticsModifiers.semantics(
                PointerInputs.pointerInput(positioned, Unit) {
                    GestureLoops.eachGesture(this) {
                        // The Initial pass lets this box see the press before the content inside
                        // it does.
                        TapGestures.awaitFirstDown(this, pass = PointerEventPass.Initial)
                        // A null result means the gesture was cancelled, so only a completed press
                        // toggles.
                        if (TapGestures.waitForUpOrCancellation(this, PointerEventPass.Initial) != null) {
                            toggle()
                        }
                    }
                },
                false
            ) { receiver: SemanticsPropertyReceiver ->
                SemanticsProperties.setDescription(receiver, label)
                // Accessibility clicks go through the same toggle and report the action as handled
                // by returning true.
                SemanticsProperties.onClick(receiver) {
                    toggle()
                    true
                }
            }
            val focusedModifier = semanticsModifier.then(FocusRequesterElement(focusRequester) as ComposeModifier)

            composer2.startReplaceableGroup(733328855)
            val measurePolicy = BoxLayouts.rememberMeasurePolicy(Alignment.Companion.topStart(), false, composer2)
            composer2.startReplaceableGroup(-1323940314)
            val localDensity = composer2.consume(LocalProvider2.localDensity()) as Density
            val layoutDirection = composer2.consume(LocalProvider2.localLayoutDirection()) as LayoutDirection
            val viewConfiguration = composer2.consume(LocalProvider2.localViewConfiguration()) as ViewConfiguration
            val constructor = ComposeContent.Companion.nodeFactory()
            val materializer = ModifierMaterializer(focusedModifier)
            val dl1 = MemberDdl(-1586257396, true)
            dl1.update(materializer)
            val skippableUpdate = dl1 as (Any?, Composer, Int) -> Any?
            if (composer2.applier !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer2.startReusableNode()
            // The first composition creates the layout node; later recompositions reuse the
            // existing one.
            if (composer2.inserting) {
                composer2.createNode(constructor)
            } else {
                composer2.useNode()
            }
            composer2.disableReusing()
            // These push the measure policy and the three composition locals read above into the
            // node through their updaters.
            NodeUpdater.set(composer2, measurePolicy, ComposeContent.Companion.measurePolicyUpdater())
            NodeUpdater.set(composer2, localDensity, ComposeContent.Companion.densityUpdater())
            NodeUpdater.set(composer2, layoutDirection, ComposeContent.Companion.layoutDirectionUpdater())
            NodeUpdater.set(composer2, viewConfiguration, ComposeContent.Companion.viewConfigurationUpdater())
            composer2.enableReusing()
            skippableUpdate(SkippableUpdater<ComposeContent>(composer2), composer2, 0)
            composer2.startReplaceableGroup(2058660585)
            val layoutScope = LayoutScopeInstance as LayoutScope
            // Moves content's slot from bits 10-12 down to bits 4-6, the second parameter position
            // of the lambda; for example, a content value of 1024 becomes 16.
            content(contentScope, composer2, (m shr 6) and 0x70)
            composer2.endReplaceableGroup()
            composer2.endNode()
            composer2.endReplaceableGroup()
            composer2.endReplaceableGroup()

            composer2.startReplaceableGroup(511388516)
            val showChanged2 = composer2.changed(show as Any)
            val focusChanged = composer2.changed(focusRequester)
            var focusEffect = composer2.rememberedValue()
            if ((showChanged2 or focusChanged) || focusEffect === Composer.Empty) {
                focusEffect = {
                    if (show) {
                        // Focus is requested only while show is true; a false show leaves focus
                        // where it is.
                        focusRequester.findFocusTarget { it.requestFocus() }
                    }
                }
                composer2.updateRememberedValue(focusEffect)
            }
            composer2.endReplaceableGroup()
            // sideEffect runs the lambda after each successful composition, so focus is requested
            // again on every recomposition while show stays true.
            Effects.sideEffect(focusEffect as () -> Unit, composer2)

            // Keyed on the View, so a different host view disposes the old listener and installs a
            // new one.
            Effects.disposableEffect(viewConnectivity, {
                // Recomputes the height on each global layout of the view tree, so the value
                // follows changes to the visible frame even when the box itself is not placed
                // again.
                val watcher = GlobalLayoutWatcher(viewConnectivity) {
                    val rootView = viewConnectivity.rootView
                    calculatePopupOffset(rootView, rectDd.value, verticalMargin) { height -> heightState.value = height }
                }
                object : Callback2 {
                    override fun dispose() {
                        // The global listener is removed only if still registered, and isListening
                        // is reset; the attach-state listener is removed regardless.
                        if (watcher.isListening) {
                            watcher.view.viewTreeObserver.removeOnGlobalLayoutListener(watcher)
                            watcher.isListening = false
                        }
                        watcher.view.removeOnAttachStateChangeListener(watcher)
                    }
                }
            }, composer2)
        }
        // Only a non-null restart scope gets the lambda below, which calls ExpandableBox again
        // with the same arguments.
        val restartScope = composer2.endRestartGroup()
        if (restartScope != null) {
            val finalModifier = modifier1
            restartScope.updateScope { nextComposer: Composer, _: Int ->
                // Marks the forced-recompose flag and carries the stability bits over
                val flags = changed or 1
                // Per slot, the value 4 moves down to 2 and other values stay: changed = 4 gives
                // flags 5, and the passed value is 1 or 2 = 3, so show counts as unchanged while
                // bit 0 still blocks skipping.
                val lowBits = 0x12492492 and flags
                val highBits = 0x24924924 and flags
                ExpandableBox(
                    show, onExpandedChange, finalModifier, content, nextComposer,
                    (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits),
                    defaults
                )
            }
        }
    }

    /**
     * Reports through setPopupTop the larger of the space above the box and the space below it
     * within the window's visible frame, minus popupTopMargin.
     */
    fun calculatePopupOffset(
        localView: View,
        popupPosition: LayoutCoordinates?,
        popupTopMargin: Int,
        setPopupTop: (offset: Int) -> Unit
    ) {
        // Without coordinates, setPopupTop is not called and the height keeps its previous value.
        if (popupPosition != null) {
            val drawPanel = Rect()
            localView.getWindowVisibleDisplayFrame(drawPanel)
            // Example: a frame spanning 0 to 2000 and a box spanning 300 to 400 with a margin of
            // 48 give max(300, 1600) - 48 = 1552; the result goes negative when the margin exceeds
            // both gaps.
            setPopupTop(
                Math.max(
                    RectMeasurer.boundsInWindow(popupPosition).top - drawPanel.top,
                    drawPanel.bottom - drawPanel.top - RectMeasurer.boundsInWindow(popupPosition).bottom
                ).toInt() - popupTopMargin
            )
        }
    }
}
