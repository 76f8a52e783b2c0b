/*
 * Builds a draggable editing toolbar whose item icons and colors come from the theme, then hands
 * each click to the public documentEditor field and refreshes which items are enabled. initialize
 * must fill the color and icon fields before createMenuItems reads them. While documentEditor is
 * null, clicks do nothing, updateItemStates returns early and hasController reports false.
 * Page-selection callbacks and every handled click lead to updateItemStates, which recomputes each
 * item's enabled state from the editor.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.pspdfkit.R;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * A toolbar that allows manipulation of the PDF document. This toolbar can be used for global
 * document operations, such as undo/redo and import document, as well as specific operations on
 * individual pages.
 */
public class DocumentEditingToolbar extends ContextualMenuToolbar<DocumentEditor>
        implements DocumentEditingEvents.OnPageSelectionChangedListener {

    /**
     * Both are read once in initialize. With a null AttributeSet, the styled values come only from
     * the theme style named by DEFAULT_STYLE_ATTR, or else from the defaults given there.
     */
    private static final int[] STYLEABLE = R.styleable.pspdf__DocumentEditingToolbarIcons;
    private static final int DEFAULT_STYLE_ATTR = R.attr.pspdf__documentEditingToolbarIconsStyle;

    /**
     * The document editor associated with this toolbar.
     */
    public DocumentEditor documentEditor;

    /**
     * Filled by initialize from the theme, each with a built-in default. The icon fields hold
     * drawable resource ids, not drawables.
     */
    private int iconsColor;
    private int activatedIconsColor;
    private int undoIcon;
    private int redoIcon;
    private int exportPagesIcon;
    private int importDocumentIcon;
    private int rotatePagesIcon;
    private int duplicatePagesIcon;
    private int removePagesIcon;
    private int moreIcon;
    private int doneIcon;

    /**
     * Each constructor runs initialize only after super returns, so the close button and menu
     * machinery of the base toolbar already exist.
     */
    public DocumentEditingToolbar(final Context context) {
        super(context);
        initialize(context);
    }

    public DocumentEditingToolbar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public DocumentEditingToolbar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * Each item gets a theme icon, a title from ye.a, the shared icon colors and START position,
     * except done, which sits at END. When this runs from initialize, documentEditor is still
     * null, so undo and redo start disabled until updateItemStates runs.
     */
    private List<ContextualToolbarMenuItem> createMenuItems() {
        final Context context = getContext();
        final List<ContextualToolbarMenuItem> itemList = new ArrayList<>();

        final ContextualToolbarMenuItem rotatePagesItem = ContextualToolbarMenuItem.createSingleItem(context,
                R.id.pspdf__document_editing_toolbar_item_rotate_pages,
                DrawableHelper.getDrawable(context, rotatePagesIcon),
                ye.a(context, R.string.pspdf__rotate_pages, null),
                iconsColor, activatedIconsColor, ContextualToolbarMenuItem.Position.START, false);
        itemList.add(rotatePagesItem);

        final ContextualToolbarMenuItem duplicatePagesItem = ContextualToolbarMenuItem.createSingleItem(context,
                R.id.pspdf__document_editing_toolbar_item_duplicate_pages,
                DrawableHelper.getDrawable(context, duplicatePagesIcon),
                ye.a(context, R.string.pspdf__duplicate_pages, null),
                iconsColor, activatedIconsColor, ContextualToolbarMenuItem.Position.START, false);
        itemList.add(duplicatePagesItem);

        final ContextualToolbarMenuItem removePagesItem = ContextualToolbarMenuItem.createSingleItem(context,
                R.id.pspdf__document_editing_toolbar_item_remove_pages,
                DrawableHelper.getDrawable(context, removePagesIcon),
                ye.a(context, R.string.pspdf__delete_pages, null),
                iconsColor, activatedIconsColor, ContextualToolbarMenuItem.Position.START, false);
        itemList.add(removePagesItem);

        final ContextualToolbarMenuItem doneItem = ContextualToolbarMenuItem.createSingleItem(context,
                R.id.pspdf__document_editing_toolbar_item_done,
                DrawableHelper.getDrawable(context, doneIcon),
                ye.a(context, R.string.pspdf__save, null),
                iconsColor, activatedIconsColor, ContextualToolbarMenuItem.Position.END, false);
        itemList.add(doneItem);

        final ContextualToolbarMenuItem undoItem = ContextualToolbarMenuItem.createSingleItem(context,
                R.id.pspdf__document_editing_toolbar_item_undo,
                DrawableHelper.getDrawable(context, undoIcon),
                ye.a(context, R.string.pspdf__undo, null),
                iconsColor, activatedIconsColor, ContextualToolbarMenuItem.Position.START, false);
        // Undo and redo are the only items whose starting enabled state is set here.
        undoItem.setEnabled(documentEditor != null && documentEditor.isUndoEnabled());
        itemList.add(undoItem);

        final ContextualToolbarMenuItem redoItem = ContextualToolbarMenuItem.createSingleItem(context,
                R.id.pspdf__document_editing_toolbar_item_redo,
                DrawableHelper.getDrawable(context, redoIcon),
                ye.a(context, R.string.pspdf__redo, null),
                iconsColor, activatedIconsColor, ContextualToolbarMenuItem.Position.START, false);
        redoItem.setEnabled(documentEditor != null && documentEditor.isRedoEnabled());
        itemList.add(redoItem);

        // The more item and its group share one id, and the group is built with an empty item list
        // and moreItem as its single item.
        final ContextualToolbarMenuItem moreItem = ContextualToolbarMenuItem.createSingleItem(context,
                R.id.pspdf__document_editing_toolbar_group_more,
                DrawableHelper.getDrawable(context, moreIcon),
                ye.a(context, R.string.pspdf__more_options, null),
                iconsColor, activatedIconsColor, ContextualToolbarMenuItem.Position.START, false);
        itemList.add(ContextualToolbarMenuItem.createGroupItem(
                R.id.pspdf__document_editing_toolbar_group_more, ContextualToolbarMenuItem.Position.START, false,
                new ArrayList<ContextualToolbarMenuItem>(), moreItem));

        // Export and import are added after the more group, so they come last in the list handed
        // to setMenuItems.
        final ContextualToolbarMenuItem exportPagesItem = ContextualToolbarMenuItem.createSingleItem(context,
                R.id.pspdf__document_editing_toolbar_item_export_pages,
                DrawableHelper.getDrawable(context, exportPagesIcon),
                ye.a(context, R.string.pspdf__export_pages, null),
                iconsColor, activatedIconsColor, ContextualToolbarMenuItem.Position.START, false);
        itemList.add(exportPagesItem);

        final ContextualToolbarMenuItem importDocumentItem = ContextualToolbarMenuItem.createSingleItem(context,
                R.id.pspdf__document_editing_toolbar_item_import_document,
                DrawableHelper.getDrawable(context, importDocumentIcon),
                ye.a(context, R.string.pspdf__import_document, null),
                iconsColor, activatedIconsColor, ContextualToolbarMenuItem.Position.START, false);
        itemList.add(importDocumentItem);

        return itemList;
    }

    /**
     * The order matters: theme values first, then close-button styling, then position and layout,
     * and the menu items last, once the grouping rule is installed.
     */
    private void initialize(final Context context) {
        setId(R.id.pspdf__document_editing_toolbar);

        // Any attributes given to the constructors are not read here, because null is passed for
        // them.
        final TypedArray a = context.getTheme().obtainStyledAttributes(null, STYLEABLE, DEFAULT_STYLE_ATTR, 0);

        iconsColor = a.getColor(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__iconsColor, getDefaultIconColor());
        activatedIconsColor = a.getColor(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__iconsColorActivated, getDefaultActivatedIconColor());
        undoIcon = a.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__undoIcon, R.drawable.pspdf__ic_undo);
        redoIcon = a.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__redoIcon, R.drawable.pspdf__ic_redo);
        rotatePagesIcon = a.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__rotatePagesIcon, R.drawable.pspdf__ic_rotate_page);
        removePagesIcon = a.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__removePagesIcon, R.drawable.pspdf__ic_delete);
        exportPagesIcon = a.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__exportPagesIcon, R.drawable.pspdf__ic_export_pages);
        importDocumentIcon = a.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__importDocumentIcon, R.drawable.pspdf__ic_import_document);
        duplicatePagesIcon = a.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__duplicatePagesIcon, R.drawable.pspdf__ic_duplicate_page);
        moreIcon = a.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__moreIcon, R.drawable.pspdf__ic_more_horizontal);
        doneIcon = a.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__doneIcon, R.drawable.pspdf__ic_done);
        // The TypedArray is recycled only after all eleven values are copied into fields.
        a.recycle();

        // The close button is tinted with the same themed icon color and shows a back arrow.
        closeButton.setIconColor(iconsColor);
        closeButton.setIcon(DrawableHelper.getDrawable(context, R.drawable.pspdf__ic_arrow_back));
        applyIconColor(iconsColor);

        setDraggable(true);

        // LEFT is picked when l6.a(getContext(), 540) is true, otherwise TOP. The store then gets
        // this toolbar and that position, and its answer becomes the starting position.
        final ToolbarCoordinatorLayout.LayoutParams.Position initialPosition = l6.a(getContext(), 540)
                ? ToolbarCoordinatorLayout.LayoutParams.Position.LEFT
                : ToolbarCoordinatorLayout.LayoutParams.Position.TOP;
        final ToolbarCoordinatorLayout.LayoutParams.Position defaultPosition = ToolbarPositionStore
                .get(getContext())
                .getPosition(this, initialPosition);

        // Every position in the enum is allowed, so the toolbar can be dragged to any side.
        setLayoutParams(new ToolbarCoordinatorLayout.LayoutParams(defaultPosition,
                EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.Position.class)));
        setUseBackButtonForCloseWhenHorizontal(false);
        setMenuItemGroupingRule(new DocumentEditingGroupingRule(context));
        setMenuItems(createMenuItems());
    }

    /**
     * Selection-dependent items follow whether any page is selected. Example: with no pages
     * selected, duplicate, rotate, export and remove are disabled while undo and redo still follow
     * the editor.
     */
    public final void updateItemStates() {
        if (documentEditor == null) {
            return;
        }
        final boolean pagesSelected = !documentEditor.getSelectedPages().isEmpty();
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_duplicate_pages, pagesSelected);
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_rotate_pages, pagesSelected);
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_export_pages, pagesSelected);
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_remove_pages, pagesSelected);
        // The export item's visibility is 0 when isExportEnabled is true and 8 otherwise,
        // regardless of the selection.
        setMenuItemVisibility(R.id.pspdf__document_editing_toolbar_item_export_pages,
                documentEditor.isExportEnabled() ? 0 : 8);
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_undo, documentEditor.isUndoEnabled());
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_redo, documentEditor.isRedoEnabled());
        // Done needs an undoable change and a non-empty document. Example: removing every page
        // leaves undo enabled, yet done stays disabled.
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_done, documentEditor.isUndoEnabled() && !documentEditor.isDocumentEmpty());
    }

    /**
     * The close button is matched by identity before any id checks. An unmatched id runs no action
     * but still refreshes states, and with no editor the click is ignored entirely.
     */
    @Override
    protected final void onMenuItemClicked(final ContextualToolbarMenuItem item) {
        if (documentEditor != null) {
            final int itemId = item.getId();
            if (item == this.closeButton) {
                documentEditor.exitActiveMode();
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_remove_pages) {
                documentEditor.removeSelectedPages();
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_undo) {
                documentEditor.undo();
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_redo) {
                documentEditor.redo();
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_export_pages) {
                documentEditor.exportSelectedPages(getContext());
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_import_document) {
                documentEditor.importDocument(getContext());
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_done) {
                // The clicked item is passed along with the context to performSaving.
                documentEditor.performSaving(getContext(), item);
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_rotate_pages) {
                documentEditor.rotateSelectedPages();
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_duplicate_pages) {
                documentEditor.duplicateSelectedPages();
            }
            // Update the state for all items based on the result.
            updateItemStates();
        }
    }

    /**
     * The controller counts as present only while documentEditor is set.
     */
    @Override
    public final boolean hasController() {
        return documentEditor != null;
    }

    /**
     * The editor argument is ignored; the refresh reads the documentEditor field.
     */
    @Override
    public void onDocumentEditingPageSelectionChanged(final DocumentEditor documentEditor) {
        updateItemStates();
    }
}
