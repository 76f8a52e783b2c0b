/*
 * Renders a feed comment: fills defaults for the parameters chosen by defaultMask, reads the image
 * loader from composition locals, and passes everything to FeedCommentBody with its change flags
 * regrouped. The call runs inside a restart group whose scope, when one is returned, reruns this
 * function with the same inputs.
 */
package app

fun FeedComment(
    feedEntity: Any,
    imageRatio: String?,
    modifier: Modifier2?,
    onImageClick: ((ImageStatePainter.State) -> ImageStatePainter.State)?,
    onFeedItemAction: ((ImageStatePainter.State) -> Unit)?,
    contentAlignment: Alignments?,
    attachmentShape: ShapeValues?,
    bottomPadding: Float,
    iconColorFilter: ColorFilterHolder?,
    iconMaxHeight: Int,
    expandableContent: ImageContentScope.(UiComposer, Int) -> Unit,
    androidRes: UiComposer,
    fitzpatrick: Int,
    keyAltGroupPressed: Int,
    defaultMask: Int,
) {
    val composer: UiComposer = androidRes.startRestartGroup(1571662781)

    // Each set bit of defaultMask makes one parameter take its default value
    val resolvedModifier: Modifier2? = if ((defaultMask and 0x4) != 0) Modifier2 else modifier
    // Starts as the caller's change flags and loses the bits of parameters that were given
    // defaults.
    var dirty = fitzpatrick
    val resolvedOnImageClick: ((ImageStatePainter.State) -> ImageStatePainter.State)?
    if ((defaultMask and 0x8) != 0) {
        resolvedOnImageClick = ImageStatePainter.defaultTransform
        // Drops the caller's flags in 0x1c00 because the transform passed on is not the caller's.
        dirty = fitzpatrick and 0x1c00.inv()
    } else {
        resolvedOnImageClick = onImageClick
    }
    val resolvedOnFeedItemAction = if ((defaultMask and 0x10) != 0) null else onFeedItemAction
    val resolvedAlignment = if ((defaultMask and 0x20) != 0) Alignments.defaultAlignment else contentAlignment
    val resolvedShape = if ((defaultMask and 0x40) != 0) ShapeValues.defaultShape else attachmentShape
    val resolvedPadding = if ((defaultMask and 0x80) != 0) 1.0f else bottomPadding
    val resolvedColorFilter = if ((defaultMask and 0x100) != 0) null else iconColorFilter
    var resolvedMaxHeight = iconMaxHeight
    if ((defaultMask and 0x200) != 0) {
        resolvedMaxHeight = IconHeightLimit.defaultValue()
        // Clears 0x70000000, the bits that would otherwise become (dirty shr 27) and 0xe in the
        // second flag word.
        dirty = dirty and 0x8fffffff.toInt()
    }

    val imageLoader = CompositionLocals.current(ImageLoaderLocals.localImageLoader(), composer)

    // Move the change flags into the slots of the overload that takes the loader
    val shiftedDirty = dirty shl 3
    // Example: a flag at 0x80 shifts to 0x400 and passes the 0x1c00 mask, bits 0x70 go through
    // unshifted, and 0x208 is always added. In the second word, keyAltGroupPressed 2 becomes 0x10.
    FeedCommentBody(
        feedEntity,
        imageRatio,
        imageLoader,
        resolvedModifier,
        resolvedOnImageClick,
        resolvedOnFeedItemAction,
        resolvedAlignment,
        resolvedShape,
        resolvedPadding,
        resolvedColorFilter,
        resolvedMaxHeight,
        expandableContent,
        composer,
        (dirty and 0x70) or 0x208 or (shiftedDirty and 0x1c00) or (shiftedDirty and 0xe000) or
                (shiftedDirty and 0x70000) or (shiftedDirty and 0x380000) or (shiftedDirty and 0x1c00000) or
                (shiftedDirty and 0xe000000) or (shiftedDirty and 0x70000000),
        ((dirty shr 27) and 0xe) or ((keyAltGroupPressed shl 3) and 0x70),
        0
    )
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        // The rerun passes resolved values but the unchanged defaultMask, so masked parameters are
        // replaced again, and fitzpatrick or 1 sets the lowest flag bit.
        endRestartGroup.updateScope { nextComposer, _ ->
            FeedComment(
                feedEntity,
                imageRatio,
                resolvedModifier,
                resolvedOnImageClick,
                resolvedOnFeedItemAction,
                resolvedAlignment,
                resolvedShape,
                resolvedPadding,
                resolvedColorFilter,
                resolvedMaxHeight,
                expandableContent,
                nextComposer,
                fitzpatrick or 1,
                keyAltGroupPressed,
                defaultMask
            )
        }
    }
}
