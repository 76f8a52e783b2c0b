/*
 * Builds one feed card by driving a UI composer by hand. renderFragments opens a restart group and
 * a full-width column, then walks the item's blocks in a fixed order: the first header, the first
 * post, every link, all chips, all buttons, the first attachment and every comment, followed by a
 * closing separator. Each row, column or box is opened by beginning a node, creating or reusing it
 * and filling four slots; it is closed by endGroup, endNode and two more endGroup calls, mirroring
 * the opening order. The post's expanded flag is a remembered mutable value keyed on the item id,
 * read through isExpanded and set by expand. A live stream renders only for the item whose id
 * equals activeItemId.
 */
package feed

import com.prirero.android.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.analytics.events.LiveStreamEvent

/** Inner padding of a feed card; link rows use half of it around their content. */
val feedContentPadding: Float = Dimension.dp(16.0f)

/**
 * Renders one feed item through an explicit composer: the topic header, the post with its media and
 * expandable body, link rows, chips, buttons, an attachment and the comments.
 *
 * When the 0x2 flag of [defaults] is set, a no-op handler replaces [onPressRoutes].
 */
fun renderFragments(
    item: FeedItem,
    onPressRoutes: ((String, AppScriptInfo) -> Unit)?,
    onError: (LiveStreamEvent) -> Unit,
    activeItemId: String?,
    isLast: Boolean,
    tags: List<String>,
    parentComposer: UiComposer,
    changed: Int,
    defaults: Int,
) {
    // Opens the restart group that endRestartGroup closes at the very end. Every group and node
    // opened below must be closed before that call, or the composer's group structure falls out of
    // step.
    val composer = parentComposer.beginRestartGroup(1968094532)
    // Bit 0x2 of defaults swaps in a handler that does nothing. Without that bit, onPressRoutes
    // must be non-null whenever a click fires, because every click lambda below calls onAction!!,
    // which throws NullPointerException on null.
    val onAction: ((String, AppScriptInfo) -> Unit)? =
        if ((defaults and 2) != 0) ({ _: String, _: AppScriptInfo -> }) else onPressRoutes

    // topicStyle is used later only by the subtitle, which copies it with textColor and 12 sp.
    val topicPalette: ContrastPalette = composer.current(LocalContrast.palette())
    val topicStyle = topicPalette.textStyle("text_color_topic", item.style(), ContrastModeColor.Foreground1)

    // Theme colors are ARGB ints; shifting them into the upper 32 bits gives the packed color value.
    val backgroundPalette: ContrastPalette = composer.current(LocalContrast.palette())
    // backgroundNode?.asText() gives parseColor null when the item's style has no
    // background_color_topic entry, and -1 is passed as the second argument in every case.
    val backgroundTheme = ThemeHelper.instance()
    val backgroundNode = item.style().get("background_color_topic")
    // Worked example: a parsed value of -1 becomes 0xFFFFFFFFFFFFFFFF after the sign-extending
    // toULong, and shl 32 turns it into 0xFFFFFFFF00000000. The ARGB int ends up in the upper half
    // and the lower 32 bits are zero. That packed value goes to ContrastPalette.resolve with the
    // Background3 role.
    val backgroundColor = ContrastPalette.resolve(
        backgroundPalette,
        ColorValue.fromBits(backgroundTheme.parseColor(backgroundNode?.asText(), -1).toULong() shl 32),
        ContrastModeColor.Background3,
    )

    val textPalette: ContrastPalette = composer.current(LocalContrast.palette())
    val textTheme = ThemeHelper.instance()
    val textNode = item.style().get("text_color_topic")
    // Same packing for the text color. For -16777216, toULong gives 0xFFFFFFFFFF000000, and shl 32
    // yields 0xFF00000000000000, so the sign-extension bits fall off the top. textColor is reused
    // by the headline, subtitle and body style.
    val textColor = ContrastPalette.resolve(
        textPalette,
        ColorValue.fromBits(textTheme.parseColor(textNode?.asText(), -16777216).toULong() shl 32),
        ContrastModeColor.Foreground1,
    )

    // Built inside out: padding of 0 and 8 first, then the rectangular background in
    // backgroundColor, then padding of 12 on the top side only, then full width. The top padding
    // therefore lies outside the colored background.
    val outerModifier = Sizing.fillWidth(
        Padding.sides(
            Background.shaped(
                Padding.symmetric(ComposeModifier, Dimension.dp(0.0f), Dimension.dp(8.0f)),
                backgroundColor,
                Shapes.rectangle(),
            ),
            0.0f, Dimension.dp(12.0f), 0.0f, 0.0f, 13,
        )
    )
    // Outer column, top-arranged and start-aligned. Its content group, node and two groups stay
    // open through every block below and are closed only after the footer separator.
    composer.beginGroup(-483455358)
    val outerPolicy = ColumnPolicy.of(Arrangements.top(), Alignments.start(), composer)
    composer.beginGroup(-1323940314)
    val outerDensity = composer.current(LocalProviders.density())
    val outerDirection = composer.current(LocalProviders.layoutDirection())
    val outerViewConfig = composer.current(LocalProviders.viewConfiguration())
    val outerFactory = ComposeContent.factory()
    val outerContent = ComposableLambdaFactory.of(outerModifier)
    // The composer's applier must be a UiApplier. check throws IllegalStateException with the
    // message "Invalid applier" before any node is begun.
    check(composer.applier() is UiApplier) { "Invalid applier" }
    composer.beginNode()
    // On the first pass the node is created from the factory. On later passes the node already at
    // this position is reused, so the slot writes below update it instead of building a new one.
    if (composer.isInserting()) {
        composer.createNode(outerFactory)
    } else {
        composer.reuseNode()
    }
    // The four slot writes sit between pauseReuse and resumeReuse. Each pairs a value with the
    // setter that applies it: measure policy, density, layout direction and view configuration.
    composer.pauseReuse()
    val outerSlots = ComposeSlots(composer)
    outerSlots.set(outerPolicy, ComposeContent.setPolicy())
    outerSlots.set(outerDensity, ComposeContent.setDensity())
    outerSlots.set(outerDirection, ComposeContent.setLayoutDirection())
    outerSlots.set(outerViewConfig, ComposeContent.setViewConfiguration())
    composer.resumeReuse()
    // The modifier-derived content runs only after the node's slots are set. The group opened next
    // holds everything the card draws.
    outerContent.invoke(ApplierWrapper(composer), composer, 0)
    composer.beginGroup(2058660585)

    // Only the first HeaderItem is drawn and any further header blocks are ignored. Each block
    // type below is found by filtering the same blocks() list again.
    val header = item.blocks().filterIsInstance<HeaderItem>().firstOrNull()
    // Each optional part has its own group, opened and closed whether or not the part is drawn.
    // This keeps later groups at the same positions when a part appears or disappears between
    // passes.
    composer.beginGroup(1549741950)
    if (header != null) {
        // (changed and 0x70) or 8 keeps bits 4 to 6 of changed and sets bit 3 for the child call.
        HeaderView.render(header, onAction, composer, (changed and 0x70) or 8)
    }
    composer.endGroup()

    val post = item.blocks().filterIsInstance<PostItem>().firstOrNull()
    composer.beginGroup(1549742063)
    if (post != null) {
        // Title row
        val titleRowAlignment = Alignments.centerVertically()
        // Title row with padding 16 and 0. A click runs onAction with the post's actionKey and
        // actionScript. The boolean argument here is the literal false, while the body row
        // computes it from the post's action data.
        val titleRowModifier = Clicks.clickable(
            Padding.symmetric(ComposeModifier, Dimension.dp(16.0f), Dimension.dp(0.0f)),
            false,
            { onAction!!.invoke(post.actionKey, post.actionScript) },
            7,
        )
        // The title row holds one column containing the headline and subtitle. The closing run
        // after the subtitle unwinds that column first, then the row.
        composer.beginGroup(693286680)
        val titleRowPolicy = RowPolicy.of(Arrangements.start(), titleRowAlignment, composer)
        composer.beginGroup(-1323940314)
        val titleRowDensity = composer.current(LocalProviders.density())
        val titleRowDirection = composer.current(LocalProviders.layoutDirection())
        val titleRowViewConfig = composer.current(LocalProviders.viewConfiguration())
        val titleRowFactory = ComposeContent.factory()
        val titleRowContent = ComposableLambdaFactory.of(titleRowModifier)
        // Same applier rule as the outer column, written as an explicit throw.
        if (composer.applier() !is UiApplier) {
            throw IllegalStateException("Invalid applier")
        }
        composer.beginNode()
        if (composer.isInserting()) {
            composer.createNode(titleRowFactory)
        } else {
            composer.reuseNode()
        }
        composer.pauseReuse()
        val titleRowSlots = ComposeSlots(composer)
        titleRowSlots.set(titleRowPolicy, ComposeContent.setPolicy())
        titleRowSlots.set(titleRowDensity, ComposeContent.setDensity())
        titleRowSlots.set(titleRowDirection, ComposeContent.setLayoutDirection())
        titleRowSlots.set(titleRowViewConfig, ComposeContent.setViewConfiguration())
        composer.resumeReuse()
        titleRowContent.invoke(ApplierWrapper(composer), composer, 0)
        composer.beginGroup(2058660585)

        // Sizing.expand is applied to the column inside the row, and Arrangements.centered()
        // arranges its children.
        val titleColumnModifier = Sizing.expand(ComposeModifier)
        composer.beginGroup(-483455358)
        val titleColumnPolicy = ColumnPolicy.of(Arrangements.centered(), Alignments.start(), composer)
        composer.beginGroup(-1323940314)
        val titleColumnDensity = composer.current(LocalProviders.density())
        val titleColumnDirection = composer.current(LocalProviders.layoutDirection())
        val titleColumnViewConfig = composer.current(LocalProviders.viewConfiguration())
        val titleColumnFactory = ComposeContent.factory()
        val titleColumnContent = ComposableLambdaFactory.of(titleColumnModifier)
        if (composer.applier() !is UiApplier) {
            ComposeErrors.invalidApplier()
        }
        composer.beginNode()
        if (composer.isInserting()) {
            composer.createNode(titleColumnFactory)
        } else {
            composer.reuseNode()
        }
        composer.pauseReuse()
        val titleColumnSlots = ComposeSlots(composer)
        titleColumnSlots.set(titleColumnPolicy, ComposeContent.setPolicy())
        titleColumnSlots.set(titleColumnDensity, ComposeContent.setDensity())
        titleColumnSlots.set(titleColumnDirection, ComposeContent.setLayoutDirection())
        titleColumnSlots.set(titleColumnViewConfig, ComposeContent.setViewConfiguration())
        composer.resumeReuse()
        titleColumnContent.invoke(ApplierWrapper(composer), composer, 0)
        composer.beginGroup(2058660585)

        composer.beginGroup(-2072639974)
        // The headline is drawn only for a non-null, non-empty title. An empty title also
        // suppresses both detail parts, even when they are set.
        if (!post.title().isNullOrEmpty()) {
            // Title followed by the two optional detail parts, each in its own span.
            val headline = AnnotatedText.Builder()
            // Example: title "Final", leading "live" and trailing "now" build "Final live now".
            // "Final" and " now" are strong and " live" is normal. Each detail part brings its own
            // leading space.
            val titleIndex = headline.pushStyle(TextStyleSpan(textColor, TextSizes.sp(14), FontWeights.strong()))
            // pushStyle returns an index, and pop in finally closes exactly that span even if
            // reading the title throws. A failed append therefore cannot leave the span open for
            // the next part.
            try {
                val title = post.title()
                // The isNullOrEmpty check above already excludes null, so title ?: "" only
                // satisfies the nullable type of this second call.
                headline.append(title ?: "")
            } finally {
                headline.pop(titleIndex)
            }
            val leadingIndex = headline.pushStyle(TextStyleSpan(textColor, TextSizes.sp(14), FontWeights.normal()))
            try {
                val details = post.titleDetails()
                var leading: String? = null
                if (details != null) {
                    var part = details.leading()
                    if (part != null) {
                        // An empty leading part is turned into null so it adds no lone space. A
                        // null details object or null part also leaves leading null, and the
                        // append then adds an empty string.
                        if (part.length == 0) {
                            part = null
                        }
                        if (part != null) {
                            leading = StringBuilder().append(' ').append(part).toString()
                        }
                    }
                }
                headline.append(leading ?: "")
            } finally {
                headline.pop(leadingIndex)
            }
            val trailingIndex = headline.pushStyle(TextStyleSpan(textColor, TextSizes.sp(14), FontWeights.strong()))
            try {
                val details = post.titleDetails()
                var trailing: String? = null
                if (details != null) {
                    // Same handling as the leading part: an empty or missing part adds nothing,
                    // otherwise one space followed by the part.
                    var part = details.trailing()
                    if (part != null) {
                        if (part.length == 0) {
                            part = null
                        }
                        if (part != null) {
                            trailing = StringBuilder().append(' ').append(part).toString()
                        }
                    }
                }
                headline.append(trailing ?: "")
            } finally {
                headline.pop(trailingIndex)
            }
            // The built string carries all three spans, and textColor is also passed to the label
            // directly.
            TextLabel.annotated(headline.build(), null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, null, composer, 0, 0, 262138)
        }
        composer.endGroup()

        // An empty subtitle is treated as absent, so only a non-empty subtitle gets a label.
        var subtitle = post.subtitle
        if (subtitle == null || subtitle.length == 0) {
            subtitle = null
        }
        composer.beginGroup(2078628395)
        if (subtitle != null) {
            // The subtitle style is topicStyle copied with textColor and 12 sp, and
            // FontWeights.strong() is passed separately to the label.
            val subtitleStyle = topicStyle.copy(textColor, TextSizes.sp(12))
            TextLabel.plain(subtitle, null, textColor, 0L, null, FontWeights.strong(), null, 0L, null, null, 0L, 0,
                false, 0, 0, null, subtitleStyle, composer, 196608, 0, 65498)
        }
        composer.endGroup()
        // Closes in reverse order: the column's content group, its node and its two groups, then
        // the row's content group, its node and its two groups.
        composer.endGroup()
        composer.endNode()
        composer.endGroup()
        composer.endGroup()
        composer.endGroup()
        composer.endNode()
        composer.endGroup()
        composer.endGroup()

        // Media box
        val mediaModifier = Sizing.fillWidth(ComposeModifier)
        // The media box fills the width and stacks media, the stream placeholder and the live
        // stream at the top start.
        composer.beginGroup(733328855)
        val mediaPolicy = Boxes.policy(Alignments.topStart(), false, composer)
        composer.beginGroup(-1323940314)
        val mediaDensity = composer.current(LocalProviders.density())
        val mediaDirection = composer.current(LocalProviders.layoutDirection())
        val mediaViewConfig = composer.current(LocalProviders.viewConfiguration())
        val mediaFactory = ComposeContent.factory()
        val mediaContent = ComposableLambdaFactory.of(mediaModifier)
        if (composer.applier() !is UiApplier) {
            ComposeErrors.invalidApplier()
        }
        composer.beginNode()
        if (composer.isInserting()) {
            composer.createNode(mediaFactory)
        } else {
            composer.reuseNode()
        }
        composer.pauseReuse()
        val mediaSlots = ComposeSlots(composer)
        mediaSlots.set(mediaPolicy, ComposeContent.setPolicy())
        mediaSlots.set(mediaDensity, ComposeContent.setDensity())
        mediaSlots.set(mediaDirection, ComposeContent.setLayoutDirection())
        mediaSlots.set(mediaViewConfig, ComposeContent.setViewConfiguration())
        composer.resumeReuse()
        mediaContent.invoke(ApplierWrapper(composer), composer, 0)
        composer.beginGroup(2058660585)
        val box = BoxContent
        val mediaUrl = post.mediaUrl()
        composer.beginGroup(2078628845)
        // MediaView renders for any non-null mediaUrl, including an empty one, and receives the
        // stream URL and media info alongside it.
        if (mediaUrl != null) {
            MediaView.render(mediaUrl, post.streamUrl(), post.mediaInfo(), post.mediaOptions, false, composer, 0, 16)
        }
        composer.endGroup()
        composer.beginGroup(2078629155)
        // Both checks use isNullOrEmpty, so for the placeholder an empty media URL counts as
        // missing. The box gets 8 of top padding.
        if (!post.streamUrl().isNullOrEmpty()) {
            // A stream without media gets a 16:9 placeholder box.
            if (post.mediaUrl().isNullOrEmpty()) {
                val placeholder = Padding.sides(ComposeModifier, 0.0f, Dimension.dp(8.0f), 0.0f, 0.0f, 13)
                Boxes.empty(
                    AspectRatio.apply(Sizing.fillWidth(Background.fill(placeholder, ColorValue.neutral())), 1.7777778f),
                    composer,
                    0,
                )
            }
        }
        composer.endGroup()
        // The derived state compares activeItemId with this item's id when read. It is created on
        // each pass rather than remembered.
        val activeState = States.derived { activeItemId == item.id() }
        var liveStreamUrl = post.streamUrl()
        // A stream URL on an inactive item is dropped to null. When activeItemId moves to another
        // item, this card's LiveStreamView leaves the composition, and wherever it is reached
        // isActiveItem is true.
        if (liveStreamUrl == null || !isActiveItem(activeState)) {
            liveStreamUrl = null
        }
        composer.beginGroup(1549745537)
        if (liveStreamUrl != null) {
            // ((changed shl 9) and 0x70000) or 6 shifts changed up nine places, keeps bits 16 to
            // 18 and sets bits 1 and 2.
            LiveStreamView.render(box, isActiveItem(activeState), item.id(), liveStreamUrl, post.mediaInfo(),
                onError, composer, ((changed shl 9) and 0x70000) or 6)
        }
        composer.endGroup()
        composer.endGroup()
        composer.endNode()
        composer.endGroup()
        composer.endGroup()

        // Body row
        val bodyRowAlignment = Alignments.centerVertically()
        // The boolean is true only when actionKeyText() is non-empty and actionScriptOrNull() is
        // non-null. The click lambda still passes actionKey and actionScript.
        val bodyRowModifier = Clicks.clickable(
            Padding.symmetricWithDefaults(ComposeModifier, Dimension.dp(16.0f), 0.0f, 2),
            post.actionKeyText().length > 0 && post.actionScriptOrNull() != null,
            { onAction!!.invoke(post.actionKey, post.actionScript) },
            6,
        )
        composer.beginGroup(693286680)
        val bodyRowPolicy = RowPolicy.of(Arrangements.start(), bodyRowAlignment, composer)
        composer.beginGroup(-1323940314)
        val bodyRowDensity = composer.current(LocalProviders.density())
        val bodyRowDirection = composer.current(LocalProviders.layoutDirection())
        val bodyRowViewConfig = composer.current(LocalProviders.viewConfiguration())
        val bodyRowFactory = ComposeContent.factory()
        val bodyRowContent = ComposableLambdaFactory.of(bodyRowModifier)
        if (composer.applier() !is UiApplier) {
            ComposeErrors.invalidApplier()
        }
        composer.beginNode()
        if (composer.isInserting()) {
            composer.createNode(bodyRowFactory)
        } else {
            composer.reuseNode()
        }
        composer.pauseReuse()
        val bodyRowSlots = ComposeSlots(composer)
        bodyRowSlots.set(bodyRowPolicy, ComposeContent.setPolicy())
        bodyRowSlots.set(bodyRowDensity, ComposeContent.setDensity())
        bodyRowSlots.set(bodyRowDirection, ComposeContent.setLayoutDirection())
        bodyRowSlots.set(bodyRowViewConfig, ComposeContent.setViewConfiguration())
        composer.resumeReuse()
        bodyRowContent.invoke(ApplierWrapper(composer), composer, 0)
        composer.beginGroup(2058660585)

        val bodyColumnModifier = Sizing.expand(ComposeModifier)
        composer.beginGroup(-483455358)
        val bodyColumnPolicy = ColumnPolicy.of(Arrangements.centered(), Alignments.start(), composer)
        composer.beginGroup(-1323940314)
        val bodyColumnDensity = composer.current(LocalProviders.density())
        val bodyColumnDirection = composer.current(LocalProviders.layoutDirection())
        val bodyColumnViewConfig = composer.current(LocalProviders.viewConfiguration())
        val bodyColumnFactory = ComposeContent.factory()
        val bodyColumnContent = ComposableLambdaFactory.of(bodyColumnModifier)
        if (composer.applier() !is UiApplier) {
            ComposeErrors.invalidApplier()
        }
        composer.beginNode()
        if (composer.isInserting()) {
            composer.createNode(bodyColumnFactory)
        } else {
            composer.reuseNode()
        }
        composer.pauseReuse()
        val bodyColumnSlots = ComposeSlots(composer)
        bodyColumnSlots.set(bodyColumnPolicy, ComposeContent.setPolicy())
        bodyColumnSlots.set(bodyColumnDensity, ComposeContent.setDensity())
        bodyColumnSlots.set(bodyColumnDirection, ComposeContent.setLayoutDirection())
        bodyColumnSlots.set(bodyColumnViewConfig, ComposeContent.setViewConfiguration())
        composer.resumeReuse()
        bodyColumnContent.invoke(ApplierWrapper(composer), composer, 0)
        composer.beginGroup(2058660585)

        // Expanded flag, remembered per item id.
        val itemId = item.id()
        // hasChanged reports a different id than last time, and the empty sentinel marks the first
        // pass. In either case a new mutable value seeded from post.startsExpanded is stored. A
        // card reused for another item therefore starts from that item's own setting, while the
        // same item keeps its expansion across recompositions.
        composer.beginGroup(1157296644)
        val idChanged = composer.hasChanged(itemId)
        var expandedValue = composer.rememberedValue()
        if (idChanged || expandedValue === UiComposer.empty()) {
            expandedValue = States.mutable(post.startsExpanded)
            composer.updateRememberedValue(expandedValue)
        }
        composer.endGroup()
        @Suppress("UNCHECKED_CAST")
        val expandedState = expandedValue as MutableValue<Boolean>
        val bodyColor = Colors.ofInt(ThemeHelper.instance().bodyTextColor())
        // Collapsed bodies show the first 200 characters.
        val bodyText: String
        // Example: a collapsed 350-character body shows its first 200 characters plus "...". A
        // 50-character body shows all 50 plus "...", and a null body shows only "...". When
        // expanded, a null body becomes an empty string.
        if (isExpanded(expandedState)) {
            bodyText = post.body() ?: ""
        } else {
            val collapsed = StringBuilder()
            val body = post.body()
            val start = (body ?: "").take(200)
            bodyText = collapsed.append(start).append("...").toString()
        }
        val bodyStyle = TextStyleValue(textColor, TextSizes.sp(14))
        // TaggedText draws the body with 4 of top padding and the post's hashtags. A tap reports a
        // tag string and an offset back to the lambda.
        TaggedText.render(
            bodyText,
            Padding.sides(ComposeModifier, 0.0f, Dimension.dp(4.0f), 0.0f, 0.0f, 13),
            bodyColor, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
            bodyStyle,
            post.hashtags,
            { tag: String, offset: Int ->
                val match = post.hashtags.firstOrNull { it.text == tag && it.offset == offset }
                // The match requires both text and offset, so a tag that appears twice resolves to
                // the entry at that position. No match, or a match without a script, does nothing.
                // Otherwise onAction receives the fixed key feed_hashtag.
                if (match != null) {
                    val script = match.script
                    if (script != null) {
                        onAction!!.invoke("feed_hashtag", script)
                    }
                }
            },
            null, composer, 48, 16777216, 589816,
        )
        // The expand label shows only while collapsed. After expand writes true, the next read
        // yields the full body and drops this label.
        composer.beginGroup(2078631581)
        if (!isExpanded(expandedState)) {
            val expandLabel = Translations.shared().get("feed.text_expand")
            val expandSize = TextSizes.sp(12)
            val expandColor = Colors.ofInt(ThemeHelper.instance().linkColor())
            val expandModifier = ComposeModifier
            // The click lambda is remembered against expandedState. That object is replaced only
            // when the item id changes, so one item reuses the same lambda across passes.
            composer.beginGroup(1157296644)
            val stateChanged = composer.hasChanged(expandedState)
            var onExpand = composer.rememberedValue()
            if (stateChanged || onExpand === UiComposer.empty()) {
                onExpand = { expand(expandedState) }
                composer.updateRememberedValue(onExpand)
            }
            composer.endGroup()
            @Suppress("UNCHECKED_CAST")
            TextLabel.plain(
                expandLabel,
                Padding.sides(Clicks.clickable(expandModifier, false, onExpand as () -> Unit, 7), 0.0f,
                    Dimension.dp(8.0f), 0.0f, 0.0f, 13),
                expandColor, expandSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 3072, 0, 131056,
            )
        }
        composer.endGroup()
        composer.endGroup()
        composer.endNode()
        composer.endGroup()
        composer.endGroup()
        composer.endGroup()
        composer.endNode()
        composer.endGroup()
        composer.endGroup()
    }
    composer.endGroup()

    // Every LinkItem gets its own row, in block order, all inside one group.
    composer.beginGroup(1549748015)
    val links = item.blocks().filterIsInstance<LinkItem>()
    for (link in links) {
        val linkRowAlignment = Alignments.centerVertically()
        val linkRowArrangement = Arrangements.start()
        val linkBase = ComposeModifier
        val topPadding = Dimension.dp(12.0f)
        val startPadding = Dimension.dp(16.0f)
        val endPadding = Dimension.dp(16.0f)
        // Built inside out: padding of 16 start, 12 top and 16 end, then full width and a height
        // of 64. Next come the click that sends the link's actionKey and script, and a background
        // with rounded corners of 8 in lightGray at 0.75 alpha. Last is padding on all sides of
        // half of feedContentPadding.
        val linkRowModifier = Padding.all(
            Background.shaped(
                Clicks.clickable(
                    Sizing.height(
                        Sizing.fillWidth(Padding.sides(linkBase, startPadding, topPadding, endPadding, 0.0f, 8)),
                        Dimension.dp(64.0f),
                    ),
                    false,
                    { onAction!!.invoke(link.actionKey, link.script) },
                    7,
                ),
                ColorValue.withAlpha(ColorResolver.get(R.color.lightGray, composer), 0.75f),
                RoundedShapes.of(Dimension.dp(8.0f)),
            ),
            Dimension.dp(feedContentPadding / 2.0f),
        )
        composer.beginGroup(693286680)
        val linkRowPolicy = RowPolicy.of(linkRowArrangement, linkRowAlignment, composer)
        composer.beginGroup(-1323940314)
        val linkRowDensity = composer.current(LocalProviders.density())
        val linkRowDirection = composer.current(LocalProviders.layoutDirection())
        val linkRowViewConfig = composer.current(LocalProviders.viewConfiguration())
        val linkRowFactory = ComposeContent.factory()
        val linkRowContent = ComposableLambdaFactory.of(linkRowModifier)
        if (composer.applier() !is UiApplier) {
            ComposeErrors.invalidApplier()
        }
        composer.beginNode()
        if (composer.isInserting()) {
            composer.createNode(linkRowFactory)
        } else {
            composer.reuseNode()
        }
        composer.pauseReuse()
        val linkRowSlots = ComposeSlots(composer)
        linkRowSlots.set(linkRowPolicy, ComposeContent.setPolicy())
        linkRowSlots.set(linkRowDensity, ComposeContent.setDensity())
        linkRowSlots.set(linkRowDirection, ComposeContent.setLayoutDirection())
        linkRowSlots.set(linkRowViewConfig, ComposeContent.setViewConfiguration())
        composer.resumeReuse()
        linkRowContent.invoke(ApplierWrapper(composer), composer, 0)
        composer.beginGroup(2058660585)

        var imageUrl = link.imageUrl()
        // An empty image URL is treated as absent. Otherwise the URL is resolved, a painter is
        // remembered in its own group, and the image is drawn at size 48.
        if (imageUrl == null || imageUrl.length == 0) {
            imageUrl = null
        }
        composer.beginGroup(2078632869)
        if (imageUrl != null) {
            val resolvedUrl = ImageUrls.resolve(imageUrl)
            composer.beginGroup(1998134191)
            val painter = ImagePainters.remember(resolvedUrl, composer)
            composer.endGroup()
            ImageView.render(painter, null, Sizing.size(ComposeModifier, Dimension.dp(48.0f)), null, null, 0.0f,
                null, composer, 432, 120)
        }
        composer.endGroup()

        // The text column sits after the image with 8 of start padding.
        val linkColumnModifier = Padding.sides(ComposeModifier, Dimension.dp(8.0f), 0.0f, 0.0f, 0.0f, 14)
        composer.beginGroup(-483455358)
        val linkColumnPolicy = ColumnPolicy.of(Arrangements.top(), Alignments.start(), composer)
        composer.beginGroup(-1323940314)
        val linkColumnDensity = composer.current(LocalProviders.density())
        val linkColumnDirection = composer.current(LocalProviders.layoutDirection())
        val linkColumnViewConfig = composer.current(LocalProviders.viewConfiguration())
        val linkColumnFactory = ComposeContent.factory()
        val linkColumnContent = ComposableLambdaFactory.of(linkColumnModifier)
        if (composer.applier() !is UiApplier) {
            ComposeErrors.invalidApplier()
        }
        composer.beginNode()
        if (composer.isInserting()) {
            composer.createNode(linkColumnFactory)
        } else {
            composer.reuseNode()
        }
        composer.pauseReuse()
        val linkColumnSlots = ComposeSlots(composer)
        linkColumnSlots.set(linkColumnPolicy, ComposeContent.setPolicy())
        linkColumnSlots.set(linkColumnDensity, ComposeContent.setDensity())
        linkColumnSlots.set(linkColumnDirection, ComposeContent.setLayoutDirection())
        linkColumnSlots.set(linkColumnViewConfig, ComposeContent.setViewConfiguration())
        composer.resumeReuse()
        linkColumnContent.invoke(ApplierWrapper(composer), composer, 0)
        composer.beginGroup(2058660585)

        // An empty link title is treated as absent. Title and description pass identical overflow,
        // line and flag arguments and differ only in size: 16 sp against 12 sp.
        var linkTitle = link.title()
        if (linkTitle == null || linkTitle.length == 0) {
            linkTitle = null
        }
        composer.beginGroup(-2072633381)
        if (linkTitle != null) {
            val titleSize = TextSizes.sp(16)
            TextLabel.plain(linkTitle, null, 0L, titleSize, null, null, null, 0L, null, null, 0L,
                Overflow.ellipsis(), false, 3, 0, null, null, composer, 3072, 3120, 120822)
        }
        composer.endGroup()

        var linkDescription = link.description()
        if (linkDescription == null || linkDescription.length == 0) {
            linkDescription = null
        }
        composer.beginGroup(2078633470)
        if (linkDescription != null) {
            // Only the description passes through TextFormatter.format; the title is shown as
            // given.
            val formatted: String = TextFormatter.format(linkDescription)
            val descriptionSize = TextSizes.sp(12)
            val descriptionOverflow = Overflow.ellipsis()
            TextLabel.plain(formatted, null, 0L, descriptionSize, null, null, null, 0L, null, null, 0L,
                descriptionOverflow, false, 3, 0, null, null, composer, 3072, 3120, 120822)
        }
        composer.endGroup()
        composer.endGroup()
        composer.endNode()
        composer.endGroup()
        composer.endGroup()
        composer.endGroup()
        composer.endNode()
        composer.endGroup()
        composer.endGroup()
    }
    composer.endGroup()

    val chips = item.blocks().filterIsInstance<ChipItem>()
    composer.beginGroup(1549749809)
    // With no chips, neither the chip row nor its separator is drawn. Otherwise the chips are
    // followed by a separator padded 16 start, 12 top and 16 end.
    if (chips.count() > 0) {
        val chipTop = Dimension.dp(12.0f)
        val chipStart = Dimension.dp(16.0f)
        val chipEnd = Dimension.dp(16.0f)
        val chipRowModifier = Padding.sides(ComposeModifier, chipStart, chipTop, chipEnd, 0.0f, 8)
        val chipRowAlignment = Alignments.centerVertically()
        composer.beginGroup(693286680)
        val chipRowPolicy = RowPolicy.of(Arrangements.start(), chipRowAlignment, composer)
        composer.beginGroup(-1323940314)
        val chipRowDensity = composer.current(LocalProviders.density())
        val chipRowDirection = composer.current(LocalProviders.layoutDirection())
        val chipRowViewConfig = composer.current(LocalProviders.viewConfiguration())
        val chipRowFactory = ComposeContent.factory()
        val chipRowContent = ComposableLambdaFactory.of(chipRowModifier)
        if (composer.applier() !is UiApplier) {
            ComposeErrors.invalidApplier()
        }
        composer.beginNode()
        if (composer.isInserting()) {
            composer.createNode(chipRowFactory)
        } else {
            composer.reuseNode()
        }
        composer.pauseReuse()
        val chipRowSlots = ComposeSlots(composer)
        chipRowSlots.set(chipRowPolicy, ComposeContent.setPolicy())
        chipRowSlots.set(chipRowDensity, ComposeContent.setDensity())
        chipRowSlots.set(chipRowDirection, ComposeContent.setLayoutDirection())
        chipRowSlots.set(chipRowViewConfig, ComposeContent.setViewConfiguration())
        composer.resumeReuse()
        chipRowContent.invoke(ApplierWrapper(composer), composer, 0)
        composer.beginGroup(2058660585)
        composer.beginGroup(1549750056)
        for (chip in chips) {
            // The palette is read and the color resolved on every pass of the loop. Every chip
            // gets the same Foreground2-resolved color and strong weight.
            val chipPalette: ContrastPalette = composer.current(LocalContrast.palette())
            val chipColor = ContrastPalette.resolve(chipPalette, Colors.ofLong(4286414978L), ContrastModeColor.Foreground2)
            val chipWeight = FontWeights.strong()
            ChipView.render(chip, onAction, TextStyleValue(color = chipColor, fontWeight = chipWeight), composer,
                (changed and 0x70) or 8)
        }
        composer.endGroup()
        composer.endGroup()
        composer.endNode()
        composer.endGroup()
        composer.endGroup()
        // This separator color is resolved through the palette with the Background5 role.
        val separatorPalette: ContrastPalette = composer.current(LocalContrast.palette())
        val separatorColor =
            ContrastPalette.resolve(separatorPalette, Colors.ofLong(4292730333L), ContrastModeColor.Background5)
        val separatorTop = Dimension.dp(12.0f)
        val separatorStart = Dimension.dp(16.0f)
        val separatorEnd = Dimension.dp(16.0f)
        Separator.render(Padding.sides(ComposeModifier, separatorStart, separatorTop, separatorEnd, 0.0f, 8),
            separatorColor, 0.0f, 0.0f, composer, 0, 12)
    }
    composer.endGroup()

    val buttons = item.blocks().filterIsInstance<ButtonItem>()
    composer.beginGroup(1549750991)
    // Buttons share one row padded like the chip row, with no separator after it.
    if (buttons.count() > 0) {
        val buttonRowAlignment = Alignments.centerVertically()
        val buttonTop = Dimension.dp(12.0f)
        val buttonStart = Dimension.dp(16.0f)
        val buttonEnd = Dimension.dp(16.0f)
        val buttonRowModifier = Padding.sides(ComposeModifier, buttonStart, buttonTop, buttonEnd, 0.0f, 8)
        composer.beginGroup(693286680)
        val buttonRowPolicy = RowPolicy.of(Arrangements.start(), buttonRowAlignment, composer)
        composer.beginGroup(-1323940314)
        val buttonRowDensity = composer.current(LocalProviders.density())
        val buttonRowDirection = composer.current(LocalProviders.layoutDirection())
        val buttonRowViewConfig = composer.current(LocalProviders.viewConfiguration())
        val buttonRowFactory = ComposeContent.factory()
        val buttonRowContent = ComposableLambdaFactory.of(buttonRowModifier)
        if (composer.applier() !is UiApplier) {
            ComposeErrors.invalidApplier()
        }
        composer.beginNode()
        if (composer.isInserting()) {
            composer.createNode(buttonRowFactory)
        } else {
            composer.reuseNode()
        }
        composer.pauseReuse()
        val buttonRowSlots = ComposeSlots(composer)
        buttonRowSlots.set(buttonRowPolicy, ComposeContent.setPolicy())
        buttonRowSlots.set(buttonRowDensity, ComposeContent.setDensity())
        buttonRowSlots.set(buttonRowDirection, ComposeContent.setLayoutDirection())
        buttonRowSlots.set(buttonRowViewConfig, ComposeContent.setViewConfiguration())
        composer.resumeReuse()
        buttonRowContent.invoke(ApplierWrapper(composer), composer, 0)
        composer.beginGroup(2058660585)
        val row = RowContent
        composer.beginGroup(1549751237)
        for (button in buttons) {
            // Each button receives the RowContent scope and ((changed shl 3) and 0x380) or 0x46:
            // changed shifted three places, bits 7 to 9 kept, and bits 1, 2 and 6 set.
            ButtonItemView.render(row, button, onAction, composer, ((changed shl 3) and 0x380) or 0x46)
        }
        composer.endGroup()
        composer.endGroup()
        composer.endNode()
        composer.endGroup()
        composer.endGroup()
    }
    composer.endGroup()

    // Only the first AttachmentItem is drawn.
    val attachment = item.blocks().filterIsInstance<AttachmentItem>().firstOrNull()
    composer.beginGroup(1549751394)
    if (attachment != null) {
        AttachmentView.render(attachment, onAction, composer, (changed and 0x70) or 8)
    }
    composer.endGroup()

    // toList gives a List so lastIndex can mark the final entry. Example: isLast true with three
    // comments passes true only at index 2. With isLast false, every comment gets false.
    val comments = item.blocks().filterIsInstance<CommentItem>().toList()
    composer.beginGroup(1549751661)
    // The fifth argument comes from FeedItem.invokeIndirect on the item. The cast to
    // AppScriptInfo? lets null through and throws ClassCastException for a non-null value of
    // another type.
    comments.forEachIndexed { index, comment ->
        CommentView.render(
            comment,
            onAction,
            false,
            isLast && index == comments.lastIndex,
            FeedItem.invokeIndirect(arrayOf<Any?>(item), -862229158, 862229159, System.identityHashCode(item)) as AppScriptInfo?,
            tags,
            composer,
            (changed and 0x70) or 0x48008,
            4,
        )
    }
    composer.endGroup()

    // The footer separator is drawn for every item. Unlike the chip separator, its fixed color is
    // not resolved through the contrast palette.
    val footerColor = Colors.ofLong(4292730333L)
    Separator.render(Padding.sides(ComposeModifier, 0.0f, Dimension.dp(12.0f), 0.0f, 0.0f, 13), footerColor,
        0.0f, 0.0f, composer, 54, 12)
    // Closes the outer column: its content group, its node and its two groups, matching the calls
    // at the top.
    composer.endGroup()
    composer.endNode()
    composer.endGroup()
    composer.endGroup()

    // endRestartGroup closes the first group. When it returns a scope, the lambda registered on it
    // reruns renderFragments with the next composer.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { nextComposer: UiComposer, _: Int ->
            // Recompose with the same arguments: force the call and carry the stability bits over.
            val flags = changed or 1
            // Example of the remap: within each three-bit field of flags, a value of 0b100 becomes
            // 0b010, while 0b010 and 0b110 stay as they are. The lowest bit of each field is kept,
            // and changed or 1 has already set bit 0.
            val lowBits = 0x12492492 and flags
            val highBits = 0x24924924 and flags
            // onAction is passed in place of onPressRoutes, together with the same defaults. With
            // bit 0x2 set, the rerun swaps in a fresh handler that does nothing.
            renderFragments(
                item,
                onAction,
                onError,
                activeItemId,
                isLast,
                tags,
                nextComposer,
                (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits),
                defaults,
            )
        }
    }
}

/**
 * Reads the expanded flag. renderFragments calls it once to pick the body text and again to decide
 * whether the expand label is shown.
 */
private fun isExpanded(state: MutableValue<Boolean>): Boolean {
    return state.read()
}

/**
 * Reads the derived active-item state. renderFragments calls it once to drop an inactive stream
 * URL and again for the flag passed to LiveStreamView.
 */
private fun isActiveItem(state: ReadableState<Boolean>): Boolean {
    return state.read()
}

/**
 * Writes true and nothing here writes false. A card returns to collapsed only when a new value,
 * seeded from startsExpanded, is remembered for a different item id.
 */
fun expand(state: MutableValue<Boolean>) {
    state.write(true)
}
