/*
 * Builds six fixed lists of annotation toolbar entries when the class is first initialised, and
 * changes nothing after that. Every list draws on the same tool ids but bundles them differently.
 * Each entry is a ToolbarItemGroup made either from a lone item id or from a group id plus an
 * array of member ids. Each list is filled by the static block right below its field. The grouped
 * lists run from four entries with large groups up to ten entries in which most tools stand alone,
 * and the last list has every tool as its own entry with no grouping.
 */
package toolbar;

import com.pspdfkit.R;

import java.util.ArrayList;
import java.util.List;

// Preset layouts of the annotation creation toolbar; each entry is a single item or a group id with its item ids.
public final class ToolbarGroupPresets {
    
    /**
     * Four entries, matching the initial capacity: two large groups, the picker on its own, and
     * undo with redo bundled together. final fixes only the reference. The ArrayList itself can
     * still be modified, so an add or remove by any caller is seen by every later reader of this
     * preset.
     */
    public static final List<ToolbarItemGroup> mainToolbarGroups = new ArrayList<>(4);

    static {
        // Each static block must stay below its field, because static initialisers run in text
        // order and the list exists only once its field initialiser has run. This markup group
        // also carries the note, comment marker, text, signature and media tools, fourteen ids in
        // all. Here note comes before the comment marker, unlike the writing groups of the other
        // layouts, which list the marker first.
        mainToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight, R.id.pspdf__annotation_creation_toolbar_item_squiggly, R.id.pspdf__annotation_creation_toolbar_item_strikeout, R.id.pspdf__annotation_creation_toolbar_item_underline, R.id.pspdf__annotation_creation_toolbar_item_redaction, R.id.pspdf__annotation_creation_toolbar_item_note, R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker, R.id.pspdf__annotation_creation_toolbar_item_freetext, R.id.pspdf__annotation_creation_toolbar_item_freetext_callout, R.id.pspdf__annotation_creation_toolbar_item_signature, R.id.pspdf__annotation_creation_toolbar_item_image, R.id.pspdf__annotation_creation_toolbar_item_stamp, R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound}));
        // This drawing group of ten ids ends with the eraser. The narrow and wide layouts drop the
        // eraser from this group and give it an entry of its own.
        mainToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen, R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, R.id.pspdf__annotation_creation_toolbar_item_magic_ink, R.id.pspdf__annotation_creation_toolbar_item_line, R.id.pspdf__annotation_creation_toolbar_item_line_arrow, R.id.pspdf__annotation_creation_toolbar_item_square, R.id.pspdf__annotation_creation_toolbar_item_circle, R.id.pspdf__annotation_creation_toolbar_item_polygon, R.id.pspdf__annotation_creation_toolbar_item_polyline, R.id.pspdf__annotation_creation_toolbar_item_eraser}));
        // Single-argument form for a standalone entry. The picker is standalone in every grouped
        // layout and always sits just before undo and redo.
        mainToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        // Undo and redo share one group in the main, markup and compact layouts. The narrow and
        // wide layouts list them as two separate entries.
        mainToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_creation_toolbar_item_undo, R.id.pspdf__annotation_creation_toolbar_item_redo}));
    }

    /**
     * Five entries. The main layout's fourteen-id markup group is split into text markup (five
     * ids) and a writing group (nine ids), while the drawing, picker and undo/redo entries stay as
     * in the main layout.
     */
    public static final List<ToolbarItemGroup> markupToolbarGroups = new ArrayList<>(5);

    static {
        // The same five text-markup ids open the markup group in the markup, compact and narrow
        // layouts. Only the wide layout adds the callout to this group.
        markupToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight, R.id.pspdf__annotation_creation_toolbar_item_squiggly, R.id.pspdf__annotation_creation_toolbar_item_strikeout, R.id.pspdf__annotation_creation_toolbar_item_underline, R.id.pspdf__annotation_creation_toolbar_item_redaction}));
        // The writing group keeps image, stamp, camera and sound at its end. The compact layout
        // moves those four into a separate multimedia group.
        markupToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_writing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker, R.id.pspdf__annotation_creation_toolbar_item_note, R.id.pspdf__annotation_creation_toolbar_item_freetext, R.id.pspdf__annotation_creation_toolbar_item_freetext_callout, R.id.pspdf__annotation_creation_toolbar_item_signature, R.id.pspdf__annotation_creation_toolbar_item_image, R.id.pspdf__annotation_creation_toolbar_item_stamp, R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound}));
        markupToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen, R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, R.id.pspdf__annotation_creation_toolbar_item_magic_ink, R.id.pspdf__annotation_creation_toolbar_item_line, R.id.pspdf__annotation_creation_toolbar_item_line_arrow, R.id.pspdf__annotation_creation_toolbar_item_square, R.id.pspdf__annotation_creation_toolbar_item_circle, R.id.pspdf__annotation_creation_toolbar_item_polygon, R.id.pspdf__annotation_creation_toolbar_item_polyline, R.id.pspdf__annotation_creation_toolbar_item_eraser}));
        markupToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        markupToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_creation_toolbar_item_undo, R.id.pspdf__annotation_creation_toolbar_item_redo}));
    }

    /**
     * Six entries. It follows the markup layout, but the writing group is cut to five ids and a
     * four-id multimedia group is inserted after drawing, giving more but smaller groups.
     */
    public static final List<ToolbarItemGroup> compactToolbarGroups = new ArrayList<>(6);

    static {
        compactToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight, R.id.pspdf__annotation_creation_toolbar_item_squiggly, R.id.pspdf__annotation_creation_toolbar_item_strikeout, R.id.pspdf__annotation_creation_toolbar_item_underline, R.id.pspdf__annotation_creation_toolbar_item_redaction}));
        // The writing group is reduced to marker, note, free text, callout and signature. The
        // narrow layout's writing group uses the same five ids in the same order.
        compactToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_writing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker, R.id.pspdf__annotation_creation_toolbar_item_note, R.id.pspdf__annotation_creation_toolbar_item_freetext, R.id.pspdf__annotation_creation_toolbar_item_freetext_callout, R.id.pspdf__annotation_creation_toolbar_item_signature}));
        compactToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen, R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, R.id.pspdf__annotation_creation_toolbar_item_magic_ink, R.id.pspdf__annotation_creation_toolbar_item_line, R.id.pspdf__annotation_creation_toolbar_item_line_arrow, R.id.pspdf__annotation_creation_toolbar_item_square, R.id.pspdf__annotation_creation_toolbar_item_circle, R.id.pspdf__annotation_creation_toolbar_item_polygon, R.id.pspdf__annotation_creation_toolbar_item_polyline, R.id.pspdf__annotation_creation_toolbar_item_eraser}));
        // A multimedia group of image, stamp, camera and sound, in the same order the narrow and
        // wide layouts use.
        compactToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_multimedia, new int[]{R.id.pspdf__annotation_creation_toolbar_item_image, R.id.pspdf__annotation_creation_toolbar_item_stamp, R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound}));
        compactToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        compactToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_creation_toolbar_item_undo, R.id.pspdf__annotation_creation_toolbar_item_redo}));
    }

    /**
     * Eight entries, where grouping starts to come apart: after the four groups, the eraser,
     * picker, undo and redo each get an entry of their own.
     */
    public static final List<ToolbarItemGroup> narrowToolbarGroups = new ArrayList<>(8);

    static {
        narrowToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight, R.id.pspdf__annotation_creation_toolbar_item_squiggly, R.id.pspdf__annotation_creation_toolbar_item_strikeout, R.id.pspdf__annotation_creation_toolbar_item_underline, R.id.pspdf__annotation_creation_toolbar_item_redaction}));
        narrowToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_writing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_instant_comment_marker, R.id.pspdf__annotation_creation_toolbar_item_note, R.id.pspdf__annotation_creation_toolbar_item_freetext, R.id.pspdf__annotation_creation_toolbar_item_freetext_callout, R.id.pspdf__annotation_creation_toolbar_item_signature}));
        // A drawing group of nine ids. The eraser is left out here because it gets its own entry
        // two lines below.
        narrowToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen, R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, R.id.pspdf__annotation_creation_toolbar_item_magic_ink, R.id.pspdf__annotation_creation_toolbar_item_line, R.id.pspdf__annotation_creation_toolbar_item_line_arrow, R.id.pspdf__annotation_creation_toolbar_item_square, R.id.pspdf__annotation_creation_toolbar_item_circle, R.id.pspdf__annotation_creation_toolbar_item_polygon, R.id.pspdf__annotation_creation_toolbar_item_polyline}));
        narrowToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_multimedia, new int[]{R.id.pspdf__annotation_creation_toolbar_item_image, R.id.pspdf__annotation_creation_toolbar_item_stamp, R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound}));
        narrowToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        narrowToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        // Undo and redo are separate entries here, so each takes its own slot instead of sharing
        // the undo/redo group.
        narrowToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_undo));
        narrowToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_redo));
    }

    /**
     * Ten entries, the most of the grouped layouts. Note, free text and signature become
     * standalone entries, no writing group remains, and the comment marker id appears in no entry
     * of this layout.
     */
    public static final List<ToolbarItemGroup> wideToolbarGroups = new ArrayList<>(10);

    static {
        // The callout id joins this markup group, making six ids, while free text itself stands
        // alone two lines below.
        wideToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_markup, new int[]{R.id.pspdf__annotation_creation_toolbar_item_highlight, R.id.pspdf__annotation_creation_toolbar_item_squiggly, R.id.pspdf__annotation_creation_toolbar_item_strikeout, R.id.pspdf__annotation_creation_toolbar_item_underline, R.id.pspdf__annotation_creation_toolbar_item_redaction, R.id.pspdf__annotation_creation_toolbar_item_freetext_callout}));
        wideToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_note));
        wideToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_freetext));
        wideToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_signature));
        // The same nine-id drawing group as the narrow layout, without the eraser, which follows
        // as a standalone entry.
        wideToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{R.id.pspdf__annotation_creation_toolbar_item_ink_pen, R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter, R.id.pspdf__annotation_creation_toolbar_item_magic_ink, R.id.pspdf__annotation_creation_toolbar_item_line, R.id.pspdf__annotation_creation_toolbar_item_line_arrow, R.id.pspdf__annotation_creation_toolbar_item_square, R.id.pspdf__annotation_creation_toolbar_item_circle, R.id.pspdf__annotation_creation_toolbar_item_polygon, R.id.pspdf__annotation_creation_toolbar_item_polyline}));
        wideToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_group_multimedia, new int[]{R.id.pspdf__annotation_creation_toolbar_item_image, R.id.pspdf__annotation_creation_toolbar_item_stamp, R.id.pspdf__annotation_creation_toolbar_item_camera, R.id.pspdf__annotation_creation_toolbar_item_sound}));
        wideToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        wideToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        wideToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_undo));
        wideToolbarGroups.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_redo));
    }

    /**
     * A flat list of every tool as its own entry, with no group ids at all. Twenty-six entries are
     * added, so the capacity of 20 is only the starting size of the backing array, and the
     * ArrayList grows past it on the later adds. The comment marker id is absent here as well.
     */
    public static final List<ToolbarItemGroup> allToolbarItems = new ArrayList<>(20);

    static {
        // The order runs text markup, note, free text, callout, signature, then drawing, then
        // multimedia, then eraser, picker, undo and redo. This matches the grouped layouts except
        // that callout comes after free text.
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_highlight));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_squiggly));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_strikeout));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_underline));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_redaction));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_note));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_freetext));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_freetext_callout));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_signature));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_ink_pen));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_ink_highlighter));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_magic_ink));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_line));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_line_arrow));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_square));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_circle));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_polygon));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_polyline));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_image));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_stamp));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_camera));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_sound));
        // The eraser is listed after the multimedia tools, where the narrow and wide layouts also
        // place it, not with the drawing tools.
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_eraser));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_picker));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_undo));
        allToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_creation_toolbar_item_redo));
    }
}
