/*
 * Builds a word cloud section from a page: backend entries are merged with submitted words, and a
 * hasWords flag derived from the result drives the title padding, the title background alpha and a
 * pair of alignment biases. Each derived value is read from the composer's slot with SubSequence()
 * and reused. It is recomputed and stored with ProtoBufTypeBuilder only when its input changed or
 * the slot holds the sentinel. A box aligned by the animated biases then holds an optional title,
 * whose measured height is kept in a holder that sets the cloud's top padding. The cloud is shown
 * only while hasWords is true.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.ui.livestream.model.WordCloudEntry

// Word cloud section: an optional title above the cloud and the cloud itself, both animated
// in and out depending on whether there are any words to show.
fun WordCloud(
    page: WordCloudPage,
    state: WordCloudColors,
    parentComposer: collectInitialPrefetchPositions,
    changed: Int
) {
    val composer = parentComposer.effectTypeIsVoIP(-1468953433)
    composer.BuiltInFictitiousFunctionClassFactory(1157296644)
    val pageChanged = composer.findIgnoreUnknownProperties(page)
    var rememberedWords: Any? = composer.SubSequence()
    // The merged list is rebuilt only when page differs from the value seen on the previous pass,
    // or when the slot still holds the sentinel from
    // collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties(),
    // as on the first pass; otherwise the stored list is reused as is.
    if (pageChanged || rememberedWords === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        // A missing data object or missing entries both lead to a null list, which later makes
        // hasWords false.
        val entries = page.data?.entries
        rememberedWords = if (entries != null) {
            // toMutableList makes a new list, so appending submitted words leaves
            // page.data.entries untouched, and backend entries keep their order ahead of the new
            // ones.
            val mutableList = entries.toMutableList()
            // submitted words the backend has not counted yet join the cloud with a count of one
            val newEntries = page.submittedWords
                .filter { text -> entries.none { it.text.equals(text, ignoreCase = true) } }
                .map { text -> WordCloudEntry(text, 1) }
            // Example: entries [("Kotlin", 3)] with submittedWords ["kotlin", "Swift"] give
            // [("Kotlin", 3), ("Swift", 1)]. The filter only compares against backend entries, so
            // ["Swift", "swift"] would append both.
            mutableList.addAll(newEntries)
            mutableList
        } else {
            null
        }
        // The list, or null, goes into the slot so the next pass can reuse it when page is
        // unchanged.
        composer.ProtoBufTypeBuilder(rememberedWords)
    }
    composer.onScreenBlur()
    // The slot is typed Any?, so the value is cast back to the nullable list that was stored
    // above.
    @Suppress("UNCHECKED_CAST")
    val words = rememberedWords as List<WordCloudEntry>?

    composer.BuiltInFictitiousFunctionClassFactory(1157296644)
    val wordsChanged = composer.findIgnoreUnknownProperties(words)
    var rememberedHasWords: Any? = composer.SubSequence()
    if (wordsChanged || rememberedHasWords === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        // Both a null list and an empty list give false.
        rememberedHasWords = !words.isNullOrEmpty()
        composer.ProtoBufTypeBuilder(rememberedHasWords)
    }
    composer.onScreenBlur()
    val hasWords = rememberedHasWords as Boolean

    // The padding targets 0 when words exist and 8 when they don't. Its current value is read
    // later as the vertical padding of the title text.
    val titlePadding = JavaTypeEnhancementStateCompanionDEFAULT1.findIgnoreUnknownProperties(
        xh.native_onBookmarkMouseUpEvent(if (hasWords) 0.0f else 8.0f),
        computeElementSize.effectTypeIsVoIP(1000, 0, null, 6),
        composer,
        48
    )
    // The alpha targets 0 with words and 1 without, and it scales the title's background colour,
    // so that background shows only while the cloud is empty.
    val titleBackgroundAlpha = JavaTypeEnhancementStateCompanionDEFAULT1.native_onBookmarkMouseUpEvent(
        if (hasWords) 0.0f else 1.0f,
        computeElementSize.effectTypeIsVoIP(1000, 0, null, 6),
        0.0f,
        composer,
        48,
        12
    )

    composer.BuiltInFictitiousFunctionClassFactory(1157296644)
    val hasWordsChanged = composer.findIgnoreUnknownProperties(hasWords as Any)
    var rememberedAlignment: Any? = composer.SubSequence()
    if (hasWordsChanged || rememberedAlignment === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        // With no words the first of the two g2.findIgnoreUnknownProperties values is chosen; with
        // words the scheduleImpl() value is chosen, which the title box also uses as its own
        // alignment.
        rememberedAlignment = if (!hasWords) {
            g2.findIgnoreUnknownProperties.effectTypeIsVoIP()
        } else {
            g2.findIgnoreUnknownProperties.scheduleImpl()
        }
        composer.ProtoBufTypeBuilder(rememberedAlignment)
    }
    composer.onScreenBlur()
    val targetAlignment = rememberedAlignment as g2

    composer.BuiltInFictitiousFunctionClassFactory(1348622896)
    // The chosen value must also be a g4, or this cast throws ClassCastException. Its two fields
    // become the targets of the two animated biases below.
    val targetBias = targetAlignment as g4
    val horizontalBias = JavaTypeEnhancementStateCompanionDEFAULT1.native_onBookmarkMouseUpEvent(
        targetBias.BuiltInFictitiousFunctionClassFactory,
        computeElementSize.effectTypeIsVoIP(1000, 0, null, 6),
        0.0f,
        composer,
        48,
        12
    )
    val verticalBias = JavaTypeEnhancementStateCompanionDEFAULT1.native_onBookmarkMouseUpEvent(
        targetBias.native_onBookmarkMouseUpEvent,
        computeElementSize.effectTypeIsVoIP(1000, 0, null, 6),
        0.0f,
        composer,
        48,
        12
    )
    composer.BuiltInFictitiousFunctionClassFactory(511388516)
    val horizontalChanged = composer.findIgnoreUnknownProperties(horizontalBias)
    val verticalChanged = composer.findIgnoreUnknownProperties(verticalBias)
    var rememberedAlignmentFactory: Any? = composer.SubSequence()
    // The factory is rebuilt whenever either animated bias changes, so the box alignment follows
    // each animation step.
    if ((horizontalChanged or verticalChanged) || rememberedAlignmentFactory === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        rememberedAlignmentFactory = `setObjectIdReader$14`(horizontalBias, verticalBias)
        composer.ProtoBufTypeBuilder(rememberedAlignmentFactory)
    }
    composer.onScreenBlur()
    // The stored factory is passed to d7.findIgnoreUnknownProperties, and calling
    // effectTypeIsVoIP() on the result gives the outer box's alignment.
    @Suppress("UNCHECKED_CAST")
    val alignment = d7.findIgnoreUnknownProperties(rememberedAlignmentFactory as () -> Any?)
    composer.onScreenBlur()

    // This call is keyed to !page.isCollapsed, and the one after the title to hasWords. Each gets
    // its content through DefaultVideoCapturer1.ProtoBufTypeBuilder with its own key and captured
    // values.
    glGetBufferParameteriv.BuiltInFictitiousFunctionClassFactory(
        !page.isCollapsed,
        null,
        null,
        null,
        null,
        DefaultVideoCapturer1.ProtoBufTypeBuilder(composer, -480853809, `setObjectIdReader$20`(page)),
        composer,
        196608,
        30
    )

    val boxModifier = onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(g6.native_onBookmarkMouseUpEvent_3)
    val boxAlignment = alignment.effectTypeIsVoIP() as g2
    composer.BuiltInFictitiousFunctionClassFactory(733328855)
    val measurePolicy = onErrorReturn.ProtoBufTypeBuilder(boxAlignment, false, composer)
    composer.BuiltInFictitiousFunctionClassFactory(-1323940314)
    val density = composer.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory()) as removeOnUnhandledKeyEventListener
    val layoutDirection = composer.native_onBookmarkMouseUpEvent(pd.setIconSize()) as LayoutDirection
    val viewConfiguration = composer.native_onBookmarkMouseUpEvent(pd.accessconstructMessage()) as constructAnySetter
    val nodeFactory = o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
    val boxContent = lp.ProtoBufTypeBuilder(boxModifier)
    // Any applier other than getTaskContext stops the node from being emitted, with
    // IllegalStateException("Invalid applier").
    if (composer.updateHead() !is getTaskContext) {
        throw IllegalStateException("Invalid applier")
    }
    composer.MetadataSource()
    // isLayoutRequested() decides whether nodeFactory is passed in or A() is called instead. The
    // four cd calls after it apply the measure policy, density, layout direction and view
    // configuration, in that order.
    if (composer.isLayoutRequested()) {
        composer.native_onBookmarkMouseUpEvent(nodeFactory)
    } else {
        composer.A()
    }
    composer.effectTypeIsVoIP()
    cd.native_onBookmarkMouseUpEvent(composer, measurePolicy, o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
    cd.native_onBookmarkMouseUpEvent(composer, density, o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
    cd.native_onBookmarkMouseUpEvent(composer, layoutDirection, o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
    cd.native_onBookmarkMouseUpEvent(composer, viewConfiguration, o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
    composer.findIgnoreUnknownProperties()
    boxContent.invoke(bp(composer), composer, 0)
    composer.BuiltInFictitiousFunctionClassFactory(2058660585)

    // Density is read again inside the box and captured, together with titleHeight, by the title's
    // positioning callback.
    val boxDensity = composer.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory()) as removeOnUnhandledKeyEventListener
    composer.BuiltInFictitiousFunctionClassFactory(-492369756)
    var rememberedTitleHeight: Any? = composer.SubSequence()
    // This slot has no change key, so the holder is created once, starting at 0. The same object
    // then goes to the title callback and to the cloud's top padding.
    if (rememberedTitleHeight === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        rememberedTitleHeight = d8.effectTypeIsVoIP(xh.effectTypeIsVoIP(xh.native_onBookmarkMouseUpEvent(0.0f)))
        composer.ProtoBufTypeBuilder(rememberedTitleHeight)
    }
    composer.onScreenBlur()
    val titleHeight = rememberedTitleHeight as ba

    val title = page.title
    // This group is opened outside the if and closed after it, so opens and closes stay balanced
    // whether or not there is a title.
    composer.BuiltInFictitiousFunctionClassFactory(-1142462290)
    // With a null title none of this block runs. The cloud's top padding still reads titleHeight,
    // but no title callback is attached on this pass.
    if (title != null) {
        // The title gets 12 of vertical and 0 of horizontal padding, with the second background
        // colour faded by the animated alpha.
        val verticalPadding = xh.native_onBookmarkMouseUpEvent(12.0f)
        val titleModifier = rawValueNode.effectTypeIsVoIP(
            appendMonthOfYear.native_onBookmarkMouseUpEvent(
                g6.native_onBookmarkMouseUpEvent_3,
                xh.native_onBookmarkMouseUpEvent(0.0f),
                verticalPadding
            ),
            hc.native_onBookmarkMouseUpEvent(
                state.backgroundColors.get(1).color,
                titleBackgroundAlpha.effectTypeIsVoIP()
            ),
            getBaseSettings.native_onBookmarkMouseUpEvent(xh.native_onBookmarkMouseUpEvent(8.0f)) as j6
        )
        composer.BuiltInFictitiousFunctionClassFactory(511388516)
        val heightChanged = composer.findIgnoreUnknownProperties(titleHeight)
        val densityChanged = composer.findIgnoreUnknownProperties(boxDensity)
        var rememberedOnPositioned: Any? = composer.SubSequence()
        // The callback is rebuilt when either the height holder or the density object changes, so
        // it always captures the current pair.
        if ((heightChanged or densityChanged) || rememberedOnPositioned === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
            rememberedOnPositioned = `setObjectIdReader$21`(boxDensity, titleHeight)
            composer.ProtoBufTypeBuilder(rememberedOnPositioned)
        }
        composer.onScreenBlur()
        // The callback from setObjectIdReader$21 is attached to the title modifier, which links
        // the measured title to the shared height holder.
        val measuredTitleModifier = getUserPasswordPermissions.BuiltInFictitiousFunctionClassFactory(
            titleModifier,
            rememberedOnPositioned as Function1<*, *>
        )

        composer.BuiltInFictitiousFunctionClassFactory(733328855)
        val titleMeasurePolicy = onErrorReturn.ProtoBufTypeBuilder(g2.findIgnoreUnknownProperties.scheduleImpl(), false, composer)
        composer.BuiltInFictitiousFunctionClassFactory(-1323940314)
        val titleDensity = composer.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory()) as removeOnUnhandledKeyEventListener
        val titleLayoutDirection = composer.native_onBookmarkMouseUpEvent(pd.setIconSize()) as LayoutDirection
        val titleViewConfiguration = composer.native_onBookmarkMouseUpEvent(pd.accessconstructMessage()) as constructAnySetter
        val titleNodeFactory = o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
        val titleContent = lp.ProtoBufTypeBuilder(measuredTitleModifier)
        if (composer.updateHead() !is getTaskContext) {
            throw IllegalStateException("Invalid applier")
        }
        composer.MetadataSource()
        if (composer.isLayoutRequested()) {
            composer.native_onBookmarkMouseUpEvent(titleNodeFactory)
        } else {
            composer.A()
        }
        composer.effectTypeIsVoIP()
        cd.native_onBookmarkMouseUpEvent(composer, titleMeasurePolicy, o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
        cd.native_onBookmarkMouseUpEvent(composer, titleDensity, o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
        cd.native_onBookmarkMouseUpEvent(composer, titleLayoutDirection, o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
        cd.native_onBookmarkMouseUpEvent(composer, titleViewConfiguration, o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
        composer.findIgnoreUnknownProperties()
        titleContent.invoke(bp(composer), composer, 0)
        composer.BuiltInFictitiousFunctionClassFactory(2058660585)

        // The animated titlePadding is read here each pass, so the text's padding shrinks from 8
        // to 0 as words arrive.
        val textModifier = appendMonthOfYear.findIgnoreUnknownProperties(
            g6.native_onBookmarkMouseUpEvent_3,
            titlePadding.effectTypeIsVoIP().native_onBookmarkMouseUpEvent
        )
        // The title text uses the first text colour, while its background uses the second
        // background colour.
        val textColor = state.textColors.get(0).color
        a7.BuiltInFictitiousFunctionClassFactory(
            title, textModifier, textColor, 0L, null,
            ul.native_onBookmarkMouseUpEvent.ProtoBufTypeBuilder(), null, 0L, null, null, 0L, 0, false,
            0, 0, null, null, composer, 196608, 0, 131032
        )
        // These calls end the title box, following the same closing order used after the outer
        // box.
        composer.onScreenBlur()
        composer.toViewConnectivity()
        composer.onScreenBlur()
        composer.onScreenBlur()
    }
    composer.onScreenBlur()

    // The cloud is visible only while hasWords is true. Its top padding is the current titleHeight
    // value, and its content is built from the merged words and the page.
    glGetBufferParameteriv.BuiltInFictitiousFunctionClassFactory(
        hasWords,
        onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(
            appendMonthOfYear.native_onBookmarkMouseUpEvent(
                g6.native_onBookmarkMouseUpEvent_3,
                0.0f,
                (titleHeight.effectTypeIsVoIP() as xh).native_onBookmarkMouseUpEvent,
                0.0f,
                0.0f,
                13
            )
        ),
        DocumentSharingDialog.findIgnoreUnknownProperties(computeElementSize.effectTypeIsVoIP(1000, 0, null, 6), 2),
        DocumentSharingDialog.effectTypeIsVoIP(computeElementSize.effectTypeIsVoIP(1000, 0, null, 6), 2),
        null,
        DefaultVideoCapturer1.ProtoBufTypeBuilder(composer, -27955191, `setObjectIdReader$22`(words, page)),
        composer,
        200064,
        16
    )
    // These calls end the outer box and the groups opened at the start, in the same order used for
    // the title box.
    composer.onScreenBlur()
    composer.toViewConnectivity()
    composer.onScreenBlur()
    composer.onScreenBlur()

    // When a scope is returned, it receives a lambda built from the same page, state and changed
    // that WordCloud was called with. When it is null, nothing is passed on.
    val scope = composer.removeAppearanceStreamGenerator()
    scope?.effectTypeIsVoIP(`setObjectIdReader$23`(page, state, changed))
}
