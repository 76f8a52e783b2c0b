/*
 * Drives a draggable contextual toolbar that shows annotation creation tools, undo and redo
 * controls and a color picker, and keeps it in step with a bound AnnotationCreationController.
 * bindController registers this toolbar as a listener on the controller's annotation manager and,
 * when the configuration allows, on the fragment's undo manager, then builds the items and
 * refreshes their state. Clicks go through an item-to-tool lookup and become calls to
 * changeAnnotationCreationMode, undo or redo. In that lookup a custom ItemToolMapper is checked
 * before the built-in itemToolMap. Controller callbacks flow back into selection, enabled state
 * and per-item color and thickness previews, and unbind drops every listener again.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.dq;
import com.pspdfkit.internal.h5;
import com.pspdfkit.internal.i9;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.ui.toolbar.AnnotationCreationToolMenuItem;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem.Position;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements the creation-mode, creation-settings and undo-history listener interfaces so that one
 * instance can register with both the annotation manager and the undo manager; the overridden
 * callbacks further down are the entry points those managers call.
 */
public class AnnotationCreationToolbar extends ContextualToolbarBase<AnnotationCreationController> implements AnnotationCreationListeners.OnCreationModeChangeListener, AnnotationCreationListeners.OnCreationModeSettingsChangeListener, UndoHistoryListener {

    /**
     * An interface to allow for custom mapping of toolbar items to annotation tools.
     */
    public interface ItemToolMapper {
        /**
         * Provide mapping of items to annotation tools. If implemented the {@link AnnotationCreationToolbar} will
         * be modified to follow the provided mapping.
         *
         * @return A map where the each item ID is mapped to an ({@link AnnotationTool} - {@link AnnotationToolVariant}) pair.
         */
        @NonNull
        SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> getItemToolMap();

        /**
         * When this returns true, isStyledItem treats every id as styled, so style previews go to
         * any item that has a tool mapping, not just the built-in toggleable ones.
         */
        boolean hasActiveMapping();
    }

    /**
     * This theme attribute and ICON_STYLEABLE are read twice: in initAttributes for colors and
     * undo/redo icons, and in buildMenuItems for each tool's icon resource.
     */
    private static final int DEF_STYLE_ATTR = R.attr.pspdf__annotationCreationToolbarIconsStyle;

    private static final int[] ICON_STYLEABLE = R.styleable.pspdf__AnnotationCreationToolbarIcons;

    @Nullable
    private AnnotationCreationController annotationCreationController;
    @Nullable
    private AnnotationCreationToolbar.ItemToolMapper itemToolMapper;

    @Nullable
    private UndoManager undoManager;
    /**
     * Filled by buildMenuItems with one entry per visible tool item whose icon loaded; entries are
     * only added, so ids from an earlier build remain. getToolForItem consults it only after the
     * custom mapper misses.
     */
    @NonNull
    private SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> itemToolMap = new SparseArray<>();
    /**
     * Ids of built-in items whose onScreenBlur flag is set; isStyledItem reads this only while no
     * custom mapping is active.
     */
    @NonNull
    private Set<Integer> toggleableItemIds = new HashSet<>();

    /**
     * Resolved once from the theme in initAttributes and reused for every item built later,
     * including the rebuilt picker icon.
     */
    private int iconsColor;
    private int activatedColor;
    private int undoIconRes;
    private int redoIconRes;

    /**
     * Replaced on each buildMenuItems run, and only when the configuration is null or R() is true;
     * updateUndoRedoState passes it the current canUndo and canRedo values.
     */
    @Nullable
    private dq undoRedoItems;

    public AnnotationCreationToolbar(@NonNull Context context) {
        super(context);
        initAttributes(context);
    }

    public AnnotationCreationToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context);
    }

    public AnnotationCreationToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context);
    }

    /**
     * Shared by all three constructors. Each theme value falls back to the default passed to
     * getColor or getResourceId when the style leaves it unset. The fields set here must be filled
     * before buildMenuItems runs, because it reuses them for every item.
     */
    private void initAttributes(@NonNull Context context) {
        setId(R.id.pspdf__annotation_creation_toolbar);

        final TypedArray iconsStyleArray = context.getTheme().obtainStyledAttributes(null, ICON_STYLEABLE,
                DEF_STYLE_ATTR, 0);

        iconsColor = iconsStyleArray.getColor(R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__iconsColor, getDefaultIconColor());
        activatedColor = iconsStyleArray.getColor(R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__iconsColorActivated, getDefaultItemSelectedBackgroundColor());
        undoIconRes = iconsStyleArray.getResourceId(R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__undoIcon, R.drawable.pspdf__ic_undo);
        redoIconRes = iconsStyleArray.getResourceId(R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__redoIcon, R.drawable.pspdf__ic_redo);

        // Recycled only after all four values have been copied into fields; the TypedArray must
        // not be read after this.
        iconsStyleArray.recycle();

        closeButton.setIconColor(iconsColor);
        applyIconsColor(iconsColor);
        setDraggable(true);

        final ToolbarCoordinatorLayout.LayoutParams.Position position;
        // l6.a picks TOP or LEFT only as the default handed to ToolbarPreferences, whose result is
        // the position actually used.
        if (!l6.a(getContext(), 540)) {
            position = ToolbarCoordinatorLayout.LayoutParams.Position.TOP;
        } else {
            position = ToolbarCoordinatorLayout.LayoutParams.Position.LEFT;
        }

        final ToolbarCoordinatorLayout.LayoutParams.Position finalPosition = ToolbarPreferences.get(getContext()).getToolbarPosition(this, position);

        // Every position is allowed, so dragging may dock the toolbar at any edge.
        setLayoutParams(new ToolbarCoordinatorLayout.LayoutParams(finalPosition, EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.Position.class)));
        setMenuItemGroupingRule(new AnnotationToolGroupingRule(getContext()));
        setUseBackButtonForCloseWhenHorizontal(false);
    }

    /**
     * Returns true if the item maps to a tool itself, or if any sub-item at any depth does. An id
     * not found in the list, or an item without sub-items and without a mapping, gives false.
     * Example: a group with no tool of its own whose second sub-item maps to an ink pair yields
     * true through the loop.
     */
    private boolean hasToolForItem(final int id, @NonNull final List<ContextualToolbarMenuItem> items) {
        if (getToolForItem(id) != null) {
            return true;
        }
        final ContextualToolbarMenuItem item = findItemInList(id, items);
        boolean hasSubItemTool = false;
        if (item != null && item.removeAppearanceStreamGenerator != null
                && !item.removeAppearanceStreamGenerator.isEmpty() && item.removeAppearanceStreamGenerator != null) {
            for (final ContextualToolbarMenuItem subItem : item.removeAppearanceStreamGenerator) {
                // The || short-circuits, so after the first matching sub-item the remaining
                // sub-items are not searched again.
                hasSubItemTool = hasSubItemTool || hasToolForItem(subItem.getId(), item.removeAppearanceStreamGenerator);
            }
        }
        return hasSubItemTool;
    }

    /**
     * Registers with the undo manager only when configuration.R() is true; otherwise undoManager
     * stays null and updateUndoRedoState returns at once.
     */
    private void attachUndoManager(@NonNull final AnnotationCreationController controller) {
        final PdfFragment pdfFragment = controller.getFragment();
        final PdfConfiguration configuration = pdfFragment.getConfiguration();
        if (configuration.R()) {
            undoManager = pdfFragment.getUndoManager();
            undoManager.addOnUndoHistoryChangeListener(this);
        }
    }

    /**
     * The custom mapper wins: its map is checked first, and itemToolMap only when there is no
     * mapper or it has no entry for the id. Returns null when neither knows the id.
     */
    @Nullable
    private Pair<AnnotationTool, AnnotationToolVariant> getToolForItem(int menuItemId) {
        final Pair<AnnotationTool, AnnotationToolVariant> tool = itemToolMapper != null ? itemToolMapper.getItemToolMap().get(menuItemId) : null;
        return tool != null ? tool : itemToolMap.get(menuItemId);
    }

    /**
     * Reverse lookup by equals() on the (tool, variant) pair. The loops keep going after a match,
     * so when several ids map to the same pair the last one wins, which in a SparseArray is the
     * largest key. The built-in map is searched only when the custom one gives nothing.
     */
    @Nullable
    private Integer getItemIdForTool(@NonNull final Pair<AnnotationTool, AnnotationToolVariant> tool) {
        Integer itemId = null;
        if (itemToolMapper != null) {
            final SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> customItemToolMap = itemToolMapper.getItemToolMap();
            for (int i = 0; i < customItemToolMap.size(); i++) {
                final int key = customItemToolMap.keyAt(i);
                if (customItemToolMap.get(key).equals(tool)) {
                    itemId = key;
                }
            }
        }

        if (itemId == null) {
            for (int i = 0; i < itemToolMap.size(); i++) {
                final int key = itemToolMap.keyAt(i);
                if (itemToolMap.get(key).equals(tool)) {
                    itemId = key;
                }
            }
        }
        return itemId;
    }

    /**
     * Does nothing until an undo manager is attached. A null configuration counts as undo and redo
     * both enabled. Example: canUndo true, canRedo false, undo enabled: the group and the undo
     * item are enabled, the redo item is not.
     */
    private void updateUndoRedoState() {
        if (undoManager == null) {
            return;
        }

        final PdfConfiguration configuration = annotationCreationController != null ? annotationCreationController.getConfiguration() : null;
        final boolean undoEnabled = configuration == null || configuration.R();
        final boolean redoEnabled = configuration == null || configuration.O();

        final boolean canUndo = undoManager.canUndo();
        final boolean canRedo = undoManager.canRedo();

        setMenuItemEnabled(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, undoEnabled && canUndo || redoEnabled && canRedo);
        setMenuItemEnabled(R.id.pspdf__annotation_creation_toolbar_item_undo, canUndo);
        setMenuItemEnabled(R.id.pspdf__annotation_creation_toolbar_item_redo, canRedo);
        undoRedoItems.b(canUndo);
        undoRedoItems.a(canRedo);
    }

    /**
     * Returns whether the item with the given ID shows the style of its annotation tool.
     */
    private boolean isStyledItem(int itemId) {
        // With an active custom mapping every id counts as styled; otherwise only ids in
        // toggleableItemIds do.
        final boolean hasActiveMapping = itemToolMapper != null ? itemToolMapper.hasActiveMapping() : false;
        return !hasActiveMapping ? toggleableItemIds.contains(Integer.valueOf(itemId)) : hasActiveMapping;
    }

    /**
     * Update the contents of the toolbar, switching toggled items if the tool is currently active.
     */
    private void updateToolbarState() {
        // Nothing to refresh until a controller is bound.
        if (annotationCreationController == null) {
            return;
        }

        // Undo/redo state and the picker are refreshed first, then selection, and styles last so
        // they cover the items as they stand after selection.
        updateUndoRedoState();
        updatePickerIcon();

        if (annotationCreationController != null) {
            final AnnotationTool activeTool = annotationCreationController.getActiveAnnotationTool();
            final AnnotationToolVariant activeVariant = annotationCreationController.getActiveAnnotationToolVariant();

            if (activeTool != null && activeVariant != null) {
                // NONE clears selection; any other tool is mapped back to an item id and that item
                // selected. If no item maps to the active pair, the current selection is left as
                // it is.
                if (activeTool == AnnotationTool.NONE) {
                    clearSelection();
                } else {
                    Integer itemId = getItemIdForTool(new Pair<>(activeTool, activeVariant));
                    if (itemId != null) {
                        final ContextualToolbarMenuItem item = getMenuItemById(itemId);
                        if (item != null) {
                            selectMenuItem(item);
                        }
                    }
                }
            }
        }

        // Once done update annotation styles available in the list.
        applyAnnotationStyles(menuItems);
    }

    /**
     * Builds the item list in a fixed order: tool items at START in
     * AnnotationCreationToolMenuItem.values() order, then at END undo, redo, the grouped undo/redo
     * item and the picker. As a side effect it fills itemToolMap and toggleableItemIds and
     * replaces undoRedoItems. Without a controller the configuration is null and every tool item
     * counts as visible.
     */
    @NonNull
    private List<ContextualToolbarMenuItem> buildMenuItems() {
        final Context context = getContext();
        closeButton.setIconColor(iconsColor);

        final i9 annotationsChecker = uf.j();
        final PdfConfiguration configuration = annotationCreationController != null ? annotationCreationController.getConfiguration() : null;
        final List<ContextualToolbarMenuItem> menuItems = new ArrayList<>(20);
        final TypedArray iconsStyleArray = context.getTheme().obtainStyledAttributes(null, ICON_STYLEABLE, DEF_STYLE_ATTR, 0);

        for (final AnnotationCreationToolMenuItem item : AnnotationCreationToolMenuItem.values()) {
            final boolean itemVisible;
            // native_onBookmarkMouseUpEvent is the only entry given a two-part check; every other
            // entry is shown when annotationsChecker.a accepts its
            // BuiltInFictitiousFunctionClassFactory value for the configuration.
            if (item == AnnotationCreationToolMenuItem.native_onBookmarkMouseUpEvent) {
                // The eraser needs both ink annotations and the eraser tool.
                itemVisible = configuration == null || annotationsChecker.a(configuration, AnnotationType.INK) && annotationsChecker.a(configuration, AnnotationTool.ERASER);
            } else {
                itemVisible = configuration == null || annotationsChecker.a(configuration, item.BuiltInFictitiousFunctionClassFactory);
            }

            if (!itemVisible) {
                continue;
            }

            // A themed icon found at the item's removeAppearanceStreamGenerator attribute takes
            // precedence over its effectTypeIsVoIP resource.
            final Drawable icon = DrawableResources.getDrawable(context, iconsStyleArray.getResourceId(item.removeAppearanceStreamGenerator, item.effectTypeIsVoIP));
            // An item whose icon fails to load is skipped entirely and gets no tool mapping or
            // toggleable entry.
            if (icon != null) {
                menuItems.add(ContextualToolbarMenuItem.aIX_(context, item.ProtoBufTypeBuilder, icon,
                        ye.a(context, item.OverwritingInputMerger, null), iconsColor, activatedColor,
                        Position.START, true));

                // Keyed by the same ProtoBufTypeBuilder id the menu item was created with, so
                // clicks and lookups on that id find this pair.
                itemToolMap.put(item.ProtoBufTypeBuilder, new Pair<>(item.BuiltInFictitiousFunctionClassFactory, item.findIgnoreUnknownProperties));

                if (item.onScreenBlur) {
                    toggleableItemIds.add(item.ProtoBufTypeBuilder);
                }
            }
        }

        iconsStyleArray.recycle();

        // Add undo/redo items if undo is enabled in the configuration.
        if (configuration == null || configuration.R()) {
            menuItems.add(ContextualToolbarMenuItem.aIX_(
                    context,
                    R.id.pspdf__annotation_creation_toolbar_item_undo,
                    DrawableResources.getDrawable(context, undoIconRes),
                    ye.a(context, R.string.pspdf__undo, null),
                    iconsColor,
                    activatedColor,
                    Position.END,
                    false));

            // Nested inside the undo check, so redo can appear only together with undo.
            if (configuration == null || configuration.O()) {
                menuItems.add(ContextualToolbarMenuItem.aIX_(
                        context,
                        R.id.pspdf__annotation_creation_toolbar_item_redo,
                        DrawableResources.getDrawable(context, redoIconRes),
                        ye.a(context, R.string.pspdf__redo, null),
                        iconsColor,
                        activatedColor,
                        Position.END,
                        false));
            }
            // Inside this block the first condition already holds, so undoAvailable is true here;
            // redoAvailable still varies with configuration.O().
            final boolean undoAvailable = configuration == null || configuration.R();
            final boolean redoAvailable = configuration == null || configuration.O();

            // Combined undo/redo item used as the default item of the undo/redo group.
            undoRedoItems = new dq(
                    context,
                    undoAvailable,
                    redoAvailable,
                    undoIconRes,
                    redoIconRes);

            // Reuses the undo item id, so onMenuItemClicked treats a click on this combined item
            // as undo.
            ContextualToolbarMenuItem undoRedoToolbarItem = ContextualToolbarMenuItem.aIX_(
                            context,
                            R.id.pspdf__annotation_creation_toolbar_item_undo,
                            undoRedoItems,
                            ye.a(context, R.string.pspdf__undo, null),
                            iconsColor,
                            activatedColor,
                            Position.END,
                            false);

            // The group gets its own id, which onMenuItemClicked also routes to undo.
            final ContextualToolbarMenuItem groupedUndoRedoItem = ContextualToolbarMenuItem.BuiltInFictitiousFunctionClassFactory(
                    R.id.pspdf__annotation_creation_toolbar_group_undo_redo, Position.END, false, new ArrayList<>(), undoRedoToolbarItem);

            // The group's submenu neither opens on click nor closes on item click.
            groupedUndoRedoItem.setOpenSubmenuOnClick(false);
            groupedUndoRedoItem.setCloseSubmenuOnItemClick(false);

            menuItems.add(groupedUndoRedoItem);
            // Called only after undoRedoItems is assigned, because updateUndoRedoState calls into
            // it whenever an undo manager is attached.
            updateUndoRedoState();
        }

        final ContextualToolbarMenuItem pickerItem =
                ContextualToolbarMenuItem.aIX_(context, R.id.pspdf__annotation_creation_toolbar_item_picker, h5.a(context, iconsColor, activatedColor),
                        ye.a(context, R.string.pspdf__edit_menu_color, null), iconsColor, activatedColor, Position.END, false);
        // The picker icon is drawn with its own colors.
        pickerItem.setTintingEnabled(false);
        // Starts hidden; updatePickerIcon decides later whether the controller wants the picker
        // shown.
        pickerItem.setVisibility(View.INVISIBLE);
        menuItems.add(pickerItem);

        return menuItems;
    }

    /**
     * The icon is rebuilt with the controller's current color only while the picker is to be
     * shown; visibility is set in both cases.
     */
    private void updatePickerIcon() {
        if (annotationCreationController == null) {
            return;
        }

        final boolean showsPicker = annotationCreationController.shouldDisplayPicker();

        final ContextualToolbarMenuItem pickerItem = getMenuItemById(R.id.pspdf__annotation_creation_toolbar_item_picker);
        if (pickerItem != null && showsPicker) {
            pickerItem.setIcon(h5.a(getContext(), iconsColor, annotationCreationController.getColor()));
        }
        setMenuItemVisibility(R.id.pspdf__annotation_creation_toolbar_item_picker, showsPicker ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * For each item that has sub-items and a tool on itself or below, the default becomes the
     * sub-item whose tool ranks earliest in the stored preferred-tools list. Example: with
     * preferred tools [ink pair, highlight pair] and a group holding highlight and ink sub-items,
     * index 0 beats 1, so ink becomes the default. With no preferred match, an existing default is
     * kept and only a missing one falls back to the first sub-item.
     */
    @NonNull
    @Override
    public final List<ContextualToolbarMenuItem> onPrepareMenuItems(@NonNull List<ContextualToolbarMenuItem> menuItems) {
        final List<Pair<AnnotationTool, AnnotationToolVariant>> preferredTools = ToolbarPreferences.get(getContext()).getPreferredAnnotationTools();

        for (final ContextualToolbarMenuItem menuItem : menuItems) {
            if (hasToolForItem(menuItem.getId(), menuItems) && menuItem.removeAppearanceStreamGenerator != null && !menuItem.removeAppearanceStreamGenerator.isEmpty()) {
                ContextualToolbarMenuItem preferredItem = null;
                int preferredItemIndex = Integer.MAX_VALUE;
                for (final ContextualToolbarMenuItem subItem : menuItem.removeAppearanceStreamGenerator) {
                    // A sub-item without a tool gives null, and indexOf then returns -1 unless the
                    // list holds null, so that sub-item is skipped.
                    final int index = preferredTools.indexOf(getToolForItem(subItem.getId()));
                    if (index != -1 && index < preferredItemIndex) {
                        preferredItem = subItem;
                        preferredItemIndex = index;
                    }
                }

                if (preferredItem != null) {
                    menuItem.setDefaultSelectedMenuItem(preferredItem);
                } else if (menuItem.BuiltInFictitiousFunctionClassFactory == null) {
                    // Fall back to the first sub-item if no default item is set.
                    menuItem.setDefaultSelectedMenuItem(menuItem.removeAppearanceStreamGenerator.get(0));
                }
            }
        }

        // Posted for the next animation frame instead of running inline, so it runs after the
        // prepared list has been returned.
        postOnAnimation(new DeferredToolbarUpdate(this));
        return menuItems;
    }

    @Override
    public final void refreshUndoRedo() {
        // Re-reads undo and redo availability each time this callback fires.
        updateUndoRedoState();
    }

    /**
     * Unbinds from the current {@link AnnotationCreationController} and removes the listeners.
     */
    public final void unbind() {
        // Listeners are removed only while a controller is bound, and the undo manager is released
        // inside that branch, so a second call finds nothing to do.
        if (annotationCreationController != null) {
            annotationCreationController.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
            annotationCreationController.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(this);
            annotationCreationController = null;
            if (undoManager != null) {
                undoManager.removeOnUndoHistoryChangeListener(this);
                undoManager = null;
            }
        }
    }

    @Override
    protected final void onMenuItemClicked(@NonNull ContextualToolbarMenuItem menuItem) {
        ik.b(annotationCreationController != null,
                "Controller must be bind to the AnnotationCreationToolbar before menu clicks can be handled.");
        // Read from the clicked item before it may be swapped below, so for a group this is the
        // group's own selected flag.
        final boolean menuItemIsSelected = menuItem.native_onBookmarkMouseUpEvent;
        // A click on an item with a BuiltInFictitiousFunctionClassFactory item acts on that item,
        // and every check below uses it.
        if (menuItem.BuiltInFictitiousFunctionClassFactory != null) {
            menuItem = menuItem.BuiltInFictitiousFunctionClassFactory;
        }

        // View is not enabled, don't do anything.
        if (!menuItem.isEnabled()) {
            return;
        }

        if (menuItem.getId() == R.id.pspdf__annotation_creation_toolbar_item_picker) {
            annotationCreationController.toggleAnnotationInspector();
            return;
        }

        // The close button leaves the active mode.
        if (menuItem == closeButton) {
            annotationCreationController.exitActiveMode();
            return;
        }

        // The undo id, shared with the combined undo/redo item, and the group id both undo. Each
        // branch checks canUndo or canRedo first, so extra clicks do nothing.
        if (menuItem.getId() == R.id.pspdf__annotation_creation_toolbar_item_undo
                || menuItem.getId() == R.id.pspdf__annotation_creation_toolbar_group_undo_redo) {
            if (undoManager != null && undoManager.canUndo()) {
                undoManager.undo();
            }
            return;
        }
        if (menuItem.getId() == R.id.pspdf__annotation_creation_toolbar_item_redo) {
            if (undoManager != null && undoManager.canRedo()) {
                undoManager.redo();
            }
            return;
        }

        // Items with no mapping fall through and the click has no effect.
        final Pair<AnnotationTool, AnnotationToolVariant> toolForMenuItem = getToolForItem(menuItem.getId());

        // Toggle the current annotation tool if this menu item is already selected.
        if (toolForMenuItem != null) {
            AnnotationTool annotationTool = toolForMenuItem.first;
            AnnotationToolVariant annotationToolVariant = toolForMenuItem.second;

            // Skipped only when both the active tool and the item's tool are NONE. Example: while
            // INK with variant v is active, clicking the selected INK/v item turns the tool into
            // NONE and leaves the mode; clicking it while not marked selected re-applies INK/v.
            if (annotationCreationController.getActiveAnnotationTool() != AnnotationTool.NONE || annotationTool != AnnotationTool.NONE) {
                // If we were already in this exact mode, switch to no mode.
                if (annotationTool == annotationCreationController.getActiveAnnotationTool()
                        && annotationToolVariant.equals(annotationCreationController.getActiveAnnotationToolVariant())
                        && menuItemIsSelected) {
                    annotationTool = AnnotationTool.NONE;
                }

                // Switching to NONE always uses the variant from
                // AnnotationToolVariant.effectTypeIsVoIP(), not the clicked item's variant.
                annotationToolVariant = annotationTool == AnnotationTool.NONE
                        ? AnnotationToolVariant.effectTypeIsVoIP()
                        : annotationToolVariant;


                annotationCreationController.changeAnnotationCreationMode(annotationTool, annotationToolVariant);
            }
        }
    }

    /**
     * Depth first: sub-items are styled before their parent. A parent with sub-items takes the
     * style of its BuiltInFictitiousFunctionClassFactory item when that item is styled; a leaf
     * uses its own id. Color and thickness come from stored preferences for the tool pair. Items
     * with no styled tool get both style fields nulled and toViewConnectivity cleared before
     * ProtoBufTypeBuilder() is called.
     */
    final void applyAnnotationStyles(@NonNull final List<ContextualToolbarMenuItem> menuItems) {
        if (annotationCreationController == null) {
            return;
        }

        for (final ContextualToolbarMenuItem menuItem : menuItems) {
            // Apply the styles to the sub-items first.
            if (menuItem.removeAppearanceStreamGenerator != null && !menuItem.removeAppearanceStreamGenerator.isEmpty()) {
                applyAnnotationStyles(menuItem.removeAppearanceStreamGenerator);
            }

            // Try to find tool mapping, either by the default sub-menu-item or by the menu item itself.
            final Pair<AnnotationTool, AnnotationToolVariant> tool;
            if (menuItem.removeAppearanceStreamGenerator != null && !menuItem.removeAppearanceStreamGenerator.isEmpty()) {
                final ContextualToolbarMenuItem defaultItem = menuItem.BuiltInFictitiousFunctionClassFactory;
                if (defaultItem != null && isStyledItem(defaultItem.getId())) {
                    tool = getToolForItem(defaultItem.getId());
                } else {
                    tool = null;
                }
            } else if (isStyledItem(menuItem.getId())) {
                tool = getToolForItem(menuItem.getId());
            } else {
                tool = null;
            }

            if (tool != null) {
                final AnnotationStylePreferences annotationPreferences = annotationCreationController.getAnnotationPreferences();
                menuItem.effectTypeIsVoIP(annotationPreferences.getColor(tool.first, tool.second), annotationPreferences.getThickness(tool.first, tool.second));
            } else {
                final ContextualToolbarMenuItem.findIgnoreUnknownProperties style = menuItem.OverwritingInputMerger;
                style.effectTypeIsVoIP = null;
                style.findIgnoreUnknownProperties = null;
                menuItem.toViewConnectivity = false;
                menuItem.ProtoBufTypeBuilder();
            }
        }
    }

    @Override
    public final boolean isControllerBound() {
        // True from bindController until unbind.
        return annotationCreationController != null;
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(@NonNull AnnotationCreationController controller) {
        // Reads the bound controller field, not the argument. Unlike applyAnnotationStyles it uses
        // the controller's live color and thickness, and it touches only the active tool's item
        // and its parent.
        updatePickerIcon();

        // Refresh the style shown on the active tool's item and on the group that holds it.
        if (annotationCreationController != null) {
            final AnnotationTool activeTool = annotationCreationController.getActiveAnnotationTool();
            final AnnotationToolVariant activeVariant = annotationCreationController.getActiveAnnotationToolVariant();

            if (activeTool != null && activeVariant != null) {
                final Integer itemId = getItemIdForTool(new Pair<>(activeTool, activeVariant));
                if (itemId != null) {
                    Integer parentId = null;
                    // Only top-level items are searched, one level deep; if several hold the item
                    // as their BuiltInFictitiousFunctionClassFactory, the last one in menuItems
                    // becomes the parent.
                    for (ContextualToolbarMenuItem item : menuItems) {
                        if (item.BuiltInFictitiousFunctionClassFactory != null && item.BuiltInFictitiousFunctionClassFactory.getId() == itemId) {
                            parentId = item.getId();
                        }
                    }

                    final ContextualToolbarMenuItem item = getMenuItemById(itemId);
                    final ContextualToolbarMenuItem parentItem = parentId != null ? getMenuItemById(parentId) : null;

                    // Styled items show the live values; others are reset the same way as in
                    // applyAnnotationStyles, on both the item and its parent.
                    if (isStyledItem(itemId)) {
                        final int color = annotationCreationController.getColor();
                        final float thickness = annotationCreationController.getThickness();
                        if (item != null) {
                            item.effectTypeIsVoIP(color, thickness);
                        }
                        if (parentItem != null) {
                            parentItem.effectTypeIsVoIP(color, thickness);
                        }
                    } else {
                        if (item != null) {
                            final ContextualToolbarMenuItem.findIgnoreUnknownProperties style = item.OverwritingInputMerger;
                            style.effectTypeIsVoIP = null;
                            style.findIgnoreUnknownProperties = null;
                            item.toViewConnectivity = false;
                            item.ProtoBufTypeBuilder();
                        }
                        if (parentItem != null) {
                            final ContextualToolbarMenuItem.findIgnoreUnknownProperties style = parentItem.OverwritingInputMerger;
                            style.effectTypeIsVoIP = null;
                            style.findIgnoreUnknownProperties = null;
                            parentItem.toViewConnectivity = false;
                            parentItem.ProtoBufTypeBuilder();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onEnterAnnotationCreationMode(@NonNull AnnotationCreationController controller) {
        // Nothing to do.
    }

    @Override
    public void onExitAnnotationCreationMode(@NonNull AnnotationCreationController controller) {
        // Nothing to do.
    }

    @Override
    public void onChangeAnnotationCreationMode(@NonNull AnnotationCreationController controller) {
        // Any mode change runs the full refresh: undo/redo, picker, selection and styles.
        updateToolbarState();
    }

    /**
     * @param itemToolMapper interface ItemToolMapper to implement custom mapping style of item to annotation tool. See {@link AnnotationCreationToolbar.ItemToolMapper}
     */
    public void setItemToAnnotationToolMapper(@Nullable AnnotationCreationToolbar.ItemToolMapper itemToolMapper) {
        // Only stores the mapper; nothing is refreshed here, so it takes effect at the next
        // lookup, such as a click or a mode change. Passing null returns to itemToolMap alone.
        this.itemToolMapper = itemToolMapper;
    }

    /**
     * Binds this toolbar to the given {@link AnnotationCreationController}.
     *
     * @param controller The new {@link AnnotationCreationController} to bind this toolbar
     *                   to.
     */
    public final void bindController(@NonNull AnnotationCreationController controller) {
        // Drops any previous controller's listeners first. The listeners and the undo manager are
        // attached before items are built, because buildMenuItems reads the new configuration and
        // calls updateUndoRedoState, which needs the undo manager.
        unbind();

        annotationCreationController = controller;
        controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
        annotationCreationController.getAnnotationManager().addOnAnnotationCreationModeChangeListener(this);

        attachUndoManager(annotationCreationController);

        // Items are rebuilt on every bind from the new controller's configuration;
        // updateToolbarState then selects the item of its active tool and applies styles.
        setMenuItems(buildMenuItems());
        updateToolbarState();
    }
}
