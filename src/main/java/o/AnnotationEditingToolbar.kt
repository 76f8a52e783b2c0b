/*
 * Shows a contextual toolbar for the annotation selected in an annotation editor and turns clicks
 * on its items into editor, undo, share and paste actions. attach() stores the editor, registers
 * for annotation updates and editing-mode changes, subscribes to undo history when the
 * configuration allows it, then builds the items. createMenuItems picks which items exist from the
 * selected annotation's type, instant comments, locks and configuration, while updateItems and
 * updateUndoRedoState only change enabled state and visibility of items already built. The
 * annotationEditor field is the shared state: while it is null the toolbar reports inactive and
 * clicks are ignored. release() undoes the registrations.
 */
package o

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pspdfkit.R
import com.pspdfkit.annotations.AnnotationFlags
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.sound.AudioEncoding
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.sharing.ShareFeatures
import com.pspdfkit.document.DocumentPermissions
import com.pspdfkit.internal.d2
import com.pspdfkit.internal.dq
import com.pspdfkit.internal.h5
import com.pspdfkit.internal.kk
import com.pspdfkit.internal.t5
import com.pspdfkit.internal.uf
import com.pspdfkit.internal.ye
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem
import java.util.ArrayList

/**
 * Contextual toolbar that appears when the annotation editor is active.
 */
open class AnnotationEditingToolbar :
    ContextualToolbar<AnnotationEditor>,
    AnnotationProvider.OnAnnotationUpdatedListener,
    AnnotationManager.AnnotationEditingModeListener,
    UndoHistoryChangeListener {

    /**
     * Set by attach and onChangeAnnotationEditingMode and cleared by release; nearly every method
     * checks it for null first and then does nothing.
     */
    private var annotationEditor: AnnotationEditor? = null
    /**
     * Replaced each time createMenuItems builds the undo/redo group, and kept so
     * updateUndoRedoState can pass it the current canUndo and canRedo flags.
     */
    private var undoRedoController: dq? = null
    /**
     * Only set when subscribeUndoManager registers this toolbar; while it is null,
     * updateUndoRedoState returns at once and undo/redo clicks do nothing.
     */
    private var undoManager: UndoManager? = null
    /**
     * Kept from the last share click so release can call a() on it and drop it.
     */
    private var shareController: d2? = null

    /**
     * These colors and drawable ids are all filled once by loadStyles from the theme, before any
     * menu item is built; until then they are 0.
     */
    @ColorInt private var iconColor: Int = 0
    @ColorInt private var activatedColor: Int = 0
    @DrawableRes private var editIconRes: Int = 0
    @DrawableRes private var deleteIconRes: Int = 0
    @DrawableRes private var shareIconRes: Int = 0
    @DrawableRes private var noteIconRes: Int = 0
    @DrawableRes private var instantCommentIconRes: Int = 0
    @DrawableRes private var copyIconRes: Int = 0
    @DrawableRes private var cutIconRes: Int = 0
    @DrawableRes private var undoIconRes: Int = 0
    @DrawableRes private var redoIconRes: Int = 0
    @DrawableRes private var playIconRes: Int = 0
    @DrawableRes private var recordIconRes: Int = 0

    /**
     * @param context Context to be used when inflating menu item views.
     */
    constructor(context: Context) : super(context) {
        // Every constructor calls setUp, so styles are loaded and the icon color applied however
        // the view is created, including inflation from XML.
        setUp(context)
    }

    /**
     * @param context Context to be used when inflating menu item views.
     * @param attrs   Attributes for styling the toolbar.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUp(context)
    }

    /**
     * @param context      Context to be used when inflating menu item views.
     * @param attrs        Attributes for styling the toolbar.
     * @param defStyleAttr Default styles for the toolbar.
     */
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setUp(context)
    }

    /**
     * Order matters: loadStyles must run before the back button and toolbar icons are colored,
     * since iconColor is still 0 before it.
     */
    private fun setUp(context: Context) {
        id = R.id.pspdf__annotation_editing_toolbar

        loadStyles(context)
        toolbarBackButton.setIconColor(iconColor)
        setToolbarIconColor(iconColor)
        // The grouping rule decides how items are grouped into submenus and is built from the
        // view's own context.
        setMenuItemGroupingRule(ToolbarGroupingRule(getContext()))
    }

    private fun loadStyles(context: Context) {
        // Attributes are read from the theme through the companion's styleable and style
        // attribute, with no default style resource; each missing attribute falls back to a
        // library drawable or default color, and the TypedArray is recycled afterwards.
        context.theme.obtainStyledAttributes(null, toolbarIconsStyleable, toolbarIconsStyleAttr, 0).apply {
            iconColor = getColor(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__iconsColor, defaultIconColor)
            activatedColor = getColor(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__iconsColorActivated, defaultActivatedColor)
            editIconRes = getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__editIcon, R.drawable.pspdf__ic_edit)
            deleteIconRes = getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__deleteIcon, R.drawable.pspdf__ic_delete)
            shareIconRes = getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__shareIcon, R.drawable.pspdf__ic_share)
            noteIconRes = getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__annotationNoteIcon, R.drawable.pspdf__ic_replies)
            instantCommentIconRes = getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__annotationInstantCommentIcon, R.drawable.pspdf__ic_instant_comment)
            copyIconRes = getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__copyIcon, R.drawable.pspdf__ic_content_copy)
            cutIconRes = getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__cutIcon, R.drawable.pspdf__ic_content_cut)
            undoIconRes = getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__undoIcon, R.drawable.pspdf__ic_undo)
            redoIconRes = getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__redoIcon, R.drawable.pspdf__ic_redo)
            playIconRes = getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__playIcon, R.drawable.pspdf__ic_play)
            recordIconRes = getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__recordIcon, R.drawable.pspdf__ic_record)
        }.recycle()
    }

    /**
     * Returns false when no editor is bound, so every canShare check is also false while the
     * toolbar is detached.
     */
    private fun isShareFeatureEnabled(feature: ShareFeatures): Boolean {
        return annotationEditor != null && annotationEditor!!.fragment.configuration.OverwritingInputMerger().contains(feature)
    }

    /**
     * True if any one of four cases holds, each also needing EXTRACT permission: free text or note
     * with non-empty contents, a file annotation whose file is set, a stamp with an image, or a
     * sound whose soundData.j() is true and whose encoding property, defaulting to SIGNED, is
     * SIGNED. Example: a free text annotation with empty contents, where no other case applies,
     * gives false, so its share item shows but is disabled.
     */
    private val isShareEnabled: Boolean
        get() = (canShareTextAnnotation() && hasExtractPermission() && annotationEditor != null && annotationEditor!!.currentlySelectedAnnotation != null && !TextUtils.isEmpty(annotationEditor!!.currentlySelectedAnnotation!!.contents)) ||
            (canShareEmbeddedFile() && hasExtractPermission() && annotationEditor != null && annotationEditor!!.currentlySelectedAnnotation != null && annotationEditor!!.currentlySelectedAnnotation!!.type == AnnotationType.FILE &&
                (annotationEditor!!.currentlySelectedAnnotation as FileAnnotation).file != null) ||
            (canShareImage() && hasExtractPermission()) ||
            (canShareSound() && hasExtractPermission() && annotationEditor != null && annotationEditor!!.currentlySelectedAnnotation != null && annotationEditor!!.currentlySelectedAnnotation!!.type == AnnotationType.SOUND &&
                (annotationEditor!!.currentlySelectedAnnotation as SoundAnnotation).soundData != null && (annotationEditor!!.currentlySelectedAnnotation as SoundAnnotation).soundData!!.j() &&
                (annotationEditor!!.currentlySelectedAnnotation as SoundAnnotation).properties.a(
                    10004,
                    AudioEncoding::class.java,
                    AudioEncoding.SIGNED
                ) == AudioEncoding.SIGNED)

    /**
     * Needs the IMAGE_SHARING feature and a selected STAMP annotation for which hasImage() is
     * true.
     */
    private fun canShareImage(): Boolean {
        return isShareFeatureEnabled(ShareFeatures.IMAGE_SHARING) && annotationEditor != null && annotationEditor!!.currentlySelectedAnnotation != null &&
            annotationEditor!!.currentlySelectedAnnotation!!.type == AnnotationType.STAMP &&
            (annotationEditor!!.currentlySelectedAnnotation as StampAnnotation).hasImage()
    }

    /**
     * Only checks the feature and the type; whether a file is actually attached is checked later
     * in isShareEnabled.
     */
    private fun canShareEmbeddedFile(): Boolean {
        return isShareFeatureEnabled(ShareFeatures.EMBEDDED_FILE_SHARING) && annotationEditor != null && annotationEditor!!.currentlySelectedAnnotation != null &&
            annotationEditor!!.currentlySelectedAnnotation!!.type == AnnotationType.FILE
    }

    /**
     * Like canShareEmbeddedFile, this checks only the feature and the SOUND type; sound data and
     * encoding are checked in isShareEnabled.
     */
    private fun canShareSound(): Boolean {
        return isShareFeatureEnabled(ShareFeatures.SOUND_SHARING) && annotationEditor != null && annotationEditor!!.currentlySelectedAnnotation != null &&
            annotationEditor!!.currentlySelectedAnnotation!!.type == AnnotationType.SOUND
    }

    /**
     * Each type needs its own feature: a selected note while only free text sharing is enabled
     * gives false.
     */
    private fun canShareTextAnnotation(): Boolean {
        return annotationEditor != null &&
            annotationEditor!!.currentlySelectedAnnotation != null &&
            ((annotationEditor!!.currentlySelectedAnnotation!!.type == AnnotationType.FREETEXT && isShareFeatureEnabled(ShareFeatures.FREE_TEXT_ANNOTATION_SHARING)) ||
                (annotationEditor!!.currentlySelectedAnnotation!!.type == AnnotationType.NOTE && isShareFeatureEnabled(ShareFeatures.NOTE_ANNOTATION_SHARING)))
    }

    /**
     * Refreshes items already on the toolbar in place, without rebuilding the list; with no editor
     * or no selection nothing changes. Each lookup can return null when that item was not built
     * for this annotation type, and its block is then skipped.
     */
    private fun updateItems() {
        if (annotationEditor != null && annotationEditor!!.currentlySelectedAnnotation != null) {
            val pickerButton = findItemById<ContextualToolbarMenuItem>(R.id.pspdf__annotation_editing_toolbar_item_picker)
            if (pickerButton != null) {
                // The editor decides on each refresh whether the picker shows; when hidden it is
                // GONE, so it takes no space.
                if (annotationEditor!!.shouldDisplayPicker()) {
                    // Locked contents disable the picker but leave it visible; this checks the
                    // LOCKEDCONTENTS flag, not isLocked.
                    val isLocked = annotationEditor!!.currentlySelectedAnnotation!!.hasFlag(AnnotationFlags.LOCKEDCONTENTS)
                    val pickerColor = kk.a(annotationEditor!!.currentlySelectedAnnotation)

                    // The icon is rebuilt from iconColor and pickerColor on every refresh, so it
                    // follows changes to the selected annotation.
                    pickerButton.setIcon(h5.a(context, iconColor, pickerColor))
                    pickerButton.isEnabled = !isLocked
                    pickerButton.visibility = View.VISIBLE
                } else {
                    pickerButton.visibility = View.GONE
                }
            }

            val deleteButton = findItemById<View>(R.id.pspdf__annotation_editing_toolbar_item_delete)
            if (deleteButton != null) {
                // Delete depends on isLocked only, so an annotation whose contents alone are
                // locked can still be deleted.
                val isLocked = annotationEditor!!.currentlySelectedAnnotation!!.isLocked
                deleteButton.isEnabled = !isLocked
            }

            val shareButton = findItemById<View>(R.id.pspdf__annotation_editing_toolbar_item_share)
            if (shareButton != null) {
                // Recomputed on every update, so edits to contents, files or sound data can turn
                // sharing on or off without rebuilding items.
                shareButton.isEnabled = isShareEnabled
            }

            val playAudioButton = findItemById<View>(R.id.pspdf__annotation_editing_toolbar_item_play)
            if (playAudioButton != null) {
                // Play and record visibility are both asked of the editor on each refresh, since
                // createMenuItems adds them for every sound annotation.
                if (annotationEditor!!.shouldDisplayPlayAudioButton()) {
                    playAudioButton.visibility = View.VISIBLE
                } else {
                    playAudioButton.visibility = View.GONE
                }
            }

            val recordAudioButton = findItemById<View>(R.id.pspdf__annotation_editing_toolbar_item_record)
            if (recordAudioButton != null) {
                if (annotationEditor!!.shouldDisplayRecordAudioButton()) {
                    recordAudioButton.visibility = View.VISIBLE
                } else {
                    recordAudioButton.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds items in a fixed order: undo/redo, note, picker, edit, play and record, share,
     * delete, copy and cut. With no selected annotation it returns an empty list. The capacity of
     * 4 is only an initial size.
     */
    private fun createMenuItems(
        annotationEditor: AnnotationEditor
    ): MutableList<ContextualToolbarMenuItem> {
        val context = context

        val annotation = annotationEditor.currentlySelectedAnnotation
        val fragment = annotationEditor.fragment

        val itemList = ArrayList<ContextualToolbarMenuItem>(4)

        if (annotation == null) {
            return itemList
        }

        // The object from uf.j() is locked while d() and s() are both read, so the two results
        // come from one consistent state.
        val licenseState = uf.j()
        val licenseValid = synchronized(licenseState) { !licenseState.d() && licenseState.s() }
        // When that check passes and the annotation's boolean property read here is true, only a
        // delete item is offered and every other item is skipped.
        if (licenseValid && annotation.properties.a(2000, false)) {
            itemList.add(ContextualToolbarMenuItem.aIX_(
                context,
                R.id.pspdf__annotation_editing_toolbar_item_delete,
                DrawableResources.getDrawable(context, deleteIconRes),
                ye.a(context, R.string.pspdf__delete, null),
                iconColor,
                activatedColor,
                ContextualToolbarMenuItem.Position.END,
                false
            ))
            return itemList
        }

        // A null configuration is treated as allowing both undo and redo here and in
        // updateUndoRedoState.
        val configuration: PdfConfiguration? = annotationEditor.configuration
        val isInstant: Boolean = annotation.instantComments.hasInstantComments()
        // File annotations never get undo/redo items; other types get them when the configuration
        // is null or R() returns true.
        if (this.annotationEditor != null && this.annotationEditor!!.currentlySelectedAnnotation != null && this.annotationEditor!!.currentlySelectedAnnotation!!.type != AnnotationType.FILE &&
            (configuration == null || configuration.R())
        ) {
            itemList.add(
                ContextualToolbarMenuItem.aIX_(
                    context,
                    R.id.pspdf__annotation_editing_toolbar_item_undo,
                    DrawableResources.getDrawable(context, undoIconRes),
                    ye.a(context, R.string.pspdf__undo, null),
                    iconColor,
                    activatedColor,
                    ContextualToolbarMenuItem.Position.END,
                    false
                )
            )

            // Redo additionally needs O() to return true, so undo can appear without redo.
            if (configuration == null || configuration.O()) {
                itemList.add(
                    ContextualToolbarMenuItem.aIX_(
                        context,
                        R.id.pspdf__annotation_editing_toolbar_item_redo,
                        DrawableResources.getDrawable(context, redoIconRes),
                        ye.a(context, R.string.pspdf__redo, null),
                        iconColor,
                        activatedColor,
                        ContextualToolbarMenuItem.Position.END,
                        false
                    )
                )
            }

            // The same two flags are recomputed for the controller so its drawing matches which
            // directions are allowed.
            val undoEnabled = configuration == null || configuration.R()
            val redoEnabled = configuration == null || configuration.O()

            undoRedoController = dq(context, undoEnabled, redoEnabled, undoIconRes, redoIconRes)
            val undoRedoItem = ContextualToolbarMenuItem.aIX_(
                context,
                R.id.pspdf__annotation_editing_toolbar_item_undo,
                undoRedoController!!,
                ye.a(context, R.string.pspdf__undo, null),
                iconColor,
                activatedColor,
                ContextualToolbarMenuItem.Position.END,
                false
            )

            // The group wraps undoRedoItem with an empty submenu list; since it neither opens a
            // submenu nor closes on item click, a click on it reaches onItemClick, which treats
            // the group id as undo.
            val undoRedoGroup: ContextualToolbarMenuItem = ContextualToolbarMenuItem.BuiltInFictitiousFunctionClassFactory(
                R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
                ContextualToolbarMenuItem.Position.END,
                false,
                arrayListOf(),
                undoRedoItem
            )
            undoRedoGroup.setOpenSubmenuOnClick(false)
            undoRedoGroup.setCloseSubmenuOnItemClick(false)

            itemList.add(undoRedoGroup)
            // Called right after the items exist so they start with the real history state rather
            // than enabled by default.
            updateUndoRedoState()
        }
        val isAnnotationNoteSupported = fragment.annotationConfiguration.isAnnotationPropertySupported(annotation.type, AnnotationProperty.ANNOTATION_NOTE)

        // A note item is added when kk.n(annotation) is true and notes are supported for the type,
        // or for free text when notes are supported and uf.j().b(configuration) is true.
        if ((kk.n(annotation) && isAnnotationNoteSupported) ||
            (annotation.type == AnnotationType.FREETEXT && isAnnotationNoteSupported && uf.j()
                    .b(fragment.configuration))
        ) {
            @DrawableRes val annotationNoteIcon: Int
            @StringRes val annotationNote: Int
            // Annotations with instant comments show a comment icon and label instead of the note
            // ones.
            if (isInstant) {
                annotationNoteIcon = instantCommentIconRes
                annotationNote = R.string.pspdf__note_icon_comment
            } else {
                annotationNoteIcon = noteIconRes
                annotationNote = R.string.pspdf__edit_menu_note
            }
            val annotationNoteMenuItem = ContextualToolbarMenuItem.aIX_(
                context,
                R.id.pspdf__annotation_editing_toolbar_item_annotation_note,
                DrawableResources.getDrawable(context, annotationNoteIcon),
                ye.a(context, annotationNote, null),
                iconColor,
                activatedColor,
                ContextualToolbarMenuItem.Position.END,
                false
            )
            // Asks the toolbar to show this item directly rather than inside the submenu when
            // there is room.
            annotationNoteMenuItem.setDisplayOutsideOfSubmenuIfPossible(true)
            itemList.add(annotationNoteMenuItem)
        }

        // Instant-comment, note and sound annotations get no color picker.
        if (!isInstant && annotation.type != AnnotationType.NOTE &&
            annotation.type != AnnotationType.SOUND
        ) {
            // The first icon uses iconColor and activatedColor; updateItems replaces it with the
            // selected annotation's color.
            val pickerButton = ContextualToolbarMenuItem.aIX_(
                context,
                R.id.pspdf__annotation_editing_toolbar_item_picker,
                h5.a(context, iconColor, activatedColor),
                ye.a(context, R.string.pspdf__edit_menu_color, null),
                iconColor,
                activatedColor,
                ContextualToolbarMenuItem.Position.END,
                false
            )
            // Tinting is off so the toolbar's icon tint does not paint over the color drawn into
            // the picker icon.
            pickerButton.setTintingEnabled(false)

            itemList.add(pickerButton)
        }

        // Notes get an edit item instead of the picker; a click on it opens the note editor
        // through showEditorOrInspector.
        if (annotation.type == AnnotationType.NOTE) {
            @DrawableRes val editIcon: Int
            @StringRes val edit: Int
            if (isInstant) {
                editIcon = instantCommentIconRes
                edit = R.string.pspdf__note_icon_comment
            } else {
                editIcon = editIconRes
                edit = R.string.pspdf__edit
            }
            itemList.add(
                ContextualToolbarMenuItem.aIX_(
                    context,
                    R.id.pspdf__annotation_editing_toolbar_item_edit,
                    DrawableResources.getDrawable(context, editIcon),
                    ye.a(context, edit, null),
                    iconColor,
                    activatedColor,
                    ContextualToolbarMenuItem.Position.END,
                    false
                )
            )
        }

        // Sound annotations always get both play and record items; updateItems then hides
        // whichever the editor says not to display.
        if (annotation.type == AnnotationType.SOUND) {
            val playAudioMenuItem = ContextualToolbarMenuItem.aIX_(
                context,
                R.id.pspdf__annotation_editing_toolbar_item_play,
                DrawableResources.getDrawable(context, playIconRes),
                ye.a(
                    context,
                    R.string.pspdf__audio_play,
                    null
                ),
                iconColor,
                activatedColor,
                ContextualToolbarMenuItem.Position.END,
                false
            )
            playAudioMenuItem.setDisplayOutsideOfSubmenuIfPossible(true)
            itemList.add(playAudioMenuItem)

            val recordAudioMenuItem = ContextualToolbarMenuItem.aIX_(
                context,
                R.id.pspdf__annotation_editing_toolbar_item_record,
                DrawableResources.getDrawable(context, recordIconRes),
                ye.a(
                    context,
                    R.string.pspdf__audio_record,
                    null
                ),
                iconColor,
                activatedColor,
                ContextualToolbarMenuItem.Position.END,
                false
            )
            recordAudioMenuItem.setDisplayOutsideOfSubmenuIfPossible(true)
            itemList.add(recordAudioMenuItem)
        }

        // Presence uses only the looser canShare checks; permission, contents and data are checked
        // by isShareEnabled, which sets enabled state and is checked again on click.
        if (!isInstant && (canShareTextAnnotation() || canShareEmbeddedFile() || canShareImage() || canShareSound())) {
            val shareMenuItem = ContextualToolbarMenuItem.aIX_(
                context,
                R.id.pspdf__annotation_editing_toolbar_item_share,
                DrawableResources.getDrawable(context, shareIconRes),
                ye.a(context, R.string.pspdf__share, null),
                iconColor,
                activatedColor,
                ContextualToolbarMenuItem.Position.END,
                false
            )
            shareMenuItem.setDisplayOutsideOfSubmenuIfPossible(true)
            itemList.add(shareMenuItem)
        }

        // Delete is not offered for file annotations or annotations with instant comments; locked
        // annotations get it disabled in updateItems.
        if (!isInstant && (this.annotationEditor != null && this.annotationEditor!!.currentlySelectedAnnotation != null &&
                    this.annotationEditor!!.currentlySelectedAnnotation!!.type != AnnotationType.FILE)
        ) {
            itemList.add(
                ContextualToolbarMenuItem.aIX_(
                    context,
                    R.id.pspdf__annotation_editing_toolbar_item_delete,
                    DrawableResources.getDrawable(context, deleteIconRes),
                    ye.a(context, R.string.pspdf__delete, null),
                    iconColor,
                    activatedColor,
                    ContextualToolbarMenuItem.Position.END,
                    false
                )
            )
        }

        // Copy needs F() on the fragment configuration to be true and uf.d().a(annotation) to
        // accept the selection; it and cut sit at the START position, unlike all other items.
        if (!isInstant &&
            (
                this.annotationEditor != null && this.annotationEditor!!.fragment.configuration.F() &&
                            this.annotationEditor!!.currentlySelectedAnnotation != null &&
                            uf.d().a(this.annotationEditor!!.currentlySelectedAnnotation!!)
                )
        ) {
            val copyMenuItem = ContextualToolbarMenuItem.aIX_(
                context,
                R.id.pspdf__annotation_editing_toolbar_item_copy,
                DrawableResources.getDrawable(context, copyIconRes),
                ye.a(context, R.string.pspdf__copy, null),
                iconColor,
                activatedColor,
                ContextualToolbarMenuItem.Position.START,
                false
            )
            itemList.add(copyMenuItem)

            // Cut also removes the annotation, so it additionally needs both isLocked and
            // LOCKEDCONTENTS to be clear.
            if (this.annotationEditor != null &&
                this.annotationEditor!!.currentlySelectedAnnotation != null &&
                !this.annotationEditor!!.currentlySelectedAnnotation!!.isLocked &&
                !this.annotationEditor!!.currentlySelectedAnnotation!!.hasFlag(AnnotationFlags.LOCKEDCONTENTS)
            ) {
                val cutMenuItem = ContextualToolbarMenuItem.aIX_(
                    context,
                    R.id.pspdf__annotation_editing_toolbar_item_cut,
                    DrawableResources.getDrawable(context, cutIconRes),
                    ye.a(context, R.string.pspdf__cut, null),
                    iconColor,
                    activatedColor,
                    ContextualToolbarMenuItem.Position.START,
                    false
                )
                itemList.add(cutMenuItem)
            }
        }

        return itemList
    }

    /**
     * Notes always open the note editor whatever the flag is; otherwise true opens the annotation
     * editor and false toggles the inspector. Example: a picker click on an ink annotation toggles
     * the inspector, while the same call for a note opens its editor.
     */
    private fun showEditorOrInspector(showEditor: Boolean) {
        if (annotationEditor == null) {
            return
        }
        val selectedAnnotation: Annotation? = annotationEditor!!.currentlySelectedAnnotation
        if (selectedAnnotation != null) {
            if (selectedAnnotation.type === AnnotationType.NOTE) {
                annotationEditor!!.showAnnotationEditor(selectedAnnotation as NoteAnnotation)
                return
            }

            if (showEditor) {
                annotationEditor!!.showAnnotationEditor(selectedAnnotation)
            } else {
                annotationEditor!!.toggleAnnotationInspector()
            }
        }
    }

    /**
     * False when no editor is bound or its fragment has no document loaded.
     */
    private fun hasExtractPermission(): Boolean {
        return annotationEditor != null && annotationEditor!!.fragment.document != null &&
            annotationEditor!!.fragment.document!!.permissions.contains(DocumentPermissions.EXTRACT)
    }

    /** Returns whether there is an AnnotationEditor associated with this instance. */
    final override fun isActive(): Boolean {
        return annotationEditor != null
    }

    /**
     * Registers only when the configuration's R() is true; otherwise undoManager stays null and
     * undo/redo items remain inert.
     */
    private fun subscribeUndoManager() {
        if (annotationEditor == null) {
            return
        }
        val fragment = annotationEditor!!.fragment
        if (fragment.configuration.R()) {
            undoManager = fragment.undoManager
            undoManager!!.addOnUndoHistoryChangeListener(this)
        }
    }

    /**
     * The group is enabled if either direction is both allowed and possible. Example: undo allowed
     * but nothing to undo, redo allowed with one step to redo, gives an enabled group, a disabled
     * undo item and an enabled redo item.
     */
    private fun updateUndoRedoState() {
        if (undoManager == null) {
            return
        }

        val pdfConfiguration = if (annotationEditor == null) null else annotationEditor!!.configuration
        val undoEnabled = pdfConfiguration == null || pdfConfiguration.R()
        val redoEnabled = pdfConfiguration == null || pdfConfiguration.O()

        val canUndo = undoManager!!.canUndo()
        val canRedo = undoManager!!.canRedo()

        setItemEnabled(
            R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
            undoEnabled && canUndo || redoEnabled && canRedo
        )
        setItemEnabled(R.id.pspdf__annotation_editing_toolbar_item_undo, canUndo)
        setItemEnabled(R.id.pspdf__annotation_editing_toolbar_item_redo, canRedo)
        if (undoRedoController != null) {
            undoRedoController!!.b(canUndo)
            undoRedoController!!.a(canRedo)
        }
    }

    /**
     * Keeps undo/redo items in step with every change to the history.
     */
    final override fun onUndoHistoryChanged() {
        updateUndoRedoState()
    }

    /** Detaches this toolbar from its annotation editor and releases the registered listeners. */
    fun release() {
        // Listeners are removed through the editor's manager before the editor is dropped, and the
        // undo listener only inside that branch; the share controller is cleared even when no
        // editor is bound.
        if (annotationEditor != null) {
            annotationEditor!!.annotationManager.removeOnAnnotationUpdatedListener(this)
            annotationEditor!!.annotationManager.removeOnAnnotationEditingModeChangeListener(this)
            annotationEditor = null

            if (undoManager != null) {
                undoManager!!.removeOnUndoHistoryChangeListener(this)
                undoManager = null
            }
        }
        if (shareController != null) {
            shareController!!.a()
            shareController = null
        }
    }

    /**
     * Re-evaluates enabled state and visibility after any change to an annotation, such as a color
     * or contents edit.
     */
    override fun onAnnotationUpdated(annotation: Annotation) {
        updateItems()
    }

    override fun onAnnotationCreated(annotation: Annotation) {
        // UNUSED
    }

    override fun onAnnotationRemoved(annotation: Annotation) {
        // UNUSED
    }

    override fun onAnnotationZOrderChanged(
        from: Int,
        before: List<Annotation>,
        after: List<Annotation>
    ) {
        // UNUSED
    }

    override fun onEnterAnnotationEditingMode(annotationEditor: AnnotationEditor) {
        // UNUSED
    }

    /**
     * A null editor leaves the current items in place but makes the toolbar inactive, so every
     * click is ignored until a new editor arrives.
     */
    override fun onChangeAnnotationEditingMode(annotationEditor: AnnotationEditor?) {
        this.annotationEditor = annotationEditor

        if (annotationEditor != null) {
            val items = createMenuItems(annotationEditor)
            setMenuItems(items)

            updateItems()
            updateUndoRedoState()
        }
    }

    override fun onExitAnnotationEditingMode(annotationEditor: AnnotationEditor) {
        // UNUSED
    }

    /**
     * Attach this toolbar to an annotation editor.
     *
     * @param editor An annotation editor to bind this toolbar to.
     */
    fun attach(editor: AnnotationEditor) {
        // The editor is stored before subscribeUndoManager, which reads it, and the items are
        // built after the undo manager is set so updateUndoRedoState can apply the real history
        // state.
        annotationEditor = editor
        editor.annotationManager.addOnAnnotationUpdatedListener(this)
        editor.annotationManager.addOnAnnotationEditingModeChangeListener(this)
        subscribeUndoManager()

        if (annotationEditor != null) {
            val items = createMenuItems(annotationEditor!!)
            setMenuItems(items)

            updateItems()
            updateUndoRedoState()
        }
    }

    /**
     * Handles clicks on menu items.
     *
     * @param item [ContextualToolbarMenuItem] on which a click has been detected.
     */
    protected final override fun onItemClick(item: ContextualToolbarMenuItem) {
        // If the clicked item's BuiltInFictitiousFunctionClassFactory is set, that item is handled
        // in its place, and its id and enabled state decide the action.
        var item = item
        item = item.BuiltInFictitiousFunctionClassFactory ?: item

        // Clicks on disabled items, or while no editor is bound, are dropped.
        if (annotationEditor == null || !item.isEnabled) {
            return
        }

        val id = item.id
        if (id == toolbarBackButton.id) {
            annotationEditor!!.exitActiveMode()
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_edit ||
            id == R.id.pspdf__annotation_editing_toolbar_item_picker
        ) {
            // Edit and picker share a path: notes open their editor, other types toggle the
            // inspector.
            showEditorOrInspector(false)
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_annotation_note) {
            showEditorOrInspector(true)
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_share) {
            val annotation = annotationEditor!!.currentlySelectedAnnotation
            // Sharing is rechecked at click time, since the selection may have changed after the
            // last updateItems.
            if (annotation != null && isShareEnabled) {
                // The controller is kept so release can call a() on it later.
                shareController = d2.a(annotationEditor!!.fragment, annotation)
                shareController!!.b()
            }
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_delete) {
            annotationEditor!!.deleteCurrentlySelectedAnnotation()
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_undo || id == R.id.pspdf__annotation_editing_toolbar_group_undo_redo) {
            // canUndo is checked again here because the group id also routes to undo and may be
            // clicked with nothing to undo.
            if (undoManager != null && undoManager!!.canUndo()) {
                undoManager!!.undo()
            }
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_redo) {
            if (undoManager != null && undoManager!!.canRedo()) {
                undoManager!!.redo()
            }
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_play) {
            annotationEditor!!.enterAudioPlaybackMode()
        } else if (id == R.id.pspdf__annotation_editing_toolbar_item_record) {
            annotationEditor!!.enterAudioRecordingMode()
        } else {
            // Only copy and cut remain; both need a selected annotation and a paste manager, and
            // otherwise the click does nothing.
            val annotation: Annotation? = annotationEditor!!.currentlySelectedAnnotation
            val pasteManager: t5? = annotationEditor!!.fragment.getInternal().getPasteManager()
            if (annotation != null && pasteManager != null) {
                if (id == R.id.pspdf__annotation_editing_toolbar_item_copy) {
                    // Copy subscribes with ActionCallback bound to this toolbar, while cut just
                    // calls execute() on the result.
                    pasteManager.a(annotation).subscribe(ActionCallback(this))
                } else if (item.id == R.id.pspdf__annotation_editing_toolbar_item_cut) {
                    pasteManager.b(annotation).execute()
                }
            }
        }
    }

    /**
     * Holds the styleable array and theme attribute that loadStyles reads the icon colors and
     * drawables from.
     */
    companion object {
        private val toolbarIconsStyleable: IntArray = R.styleable.pspdf__AnnotationEditingToolbarIcons
        @AttrRes private val toolbarIconsStyleAttr = R.attr.pspdf__annotationEditingToolbarIconsStyle
    }
}
