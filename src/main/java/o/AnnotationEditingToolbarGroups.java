/*
 * Defines five fixed layouts for the annotation editing toolbar, each a list of group specs that
 * together cover the same eleven item ids: copy, cut, picker, play, record, note, edit, undo,
 * redo, share and delete. From the first list to the fifth, groups are split apart step by step
 * until every item stands alone. All five lists are filled once, in the static initializer when
 * the class loads, and are shared static state, so every reader sees the same list instances.
 */
package o;

import com.pspdfkit.R;

import java.util.ArrayList;
import java.util.List;

public final class AnnotationEditingToolbarGroups {
   /**
    * Most grouped layout with four groups, where delete, note, edit and share all sit in the
    * edit_share group.
    */
   public static final List<ToolbarGroupSpec> GROUPS_SET_1 = new ArrayList<>(4);
   /**
    * Five entries: delete leaves edit_share and is added on its own at the end.
    */
   public static final List<ToolbarGroupSpec> GROUPS_SET_2 = new ArrayList<>(5);
   /**
    * Six entries: edit is also split out, and edit_share keeps only note and share.
    */
   public static final List<ToolbarGroupSpec> GROUPS_SET_3 = new ArrayList<>(6);
   /**
    * Seven entries: edit_share is gone, and note, edit, share and delete each stand alone.
    */
   public static final List<ToolbarGroupSpec> GROUPS_SET_4 = new ArrayList<>(7);
   /**
    * Fully ungrouped layout: one single-item entry for each of the eleven item ids, with no group
    * ids at all.
    */
   public static final List<ToolbarGroupSpec> GROUPS_SET_5 = new ArrayList<>(9);

   static {
      // A grouped spec pairs a group id with the item ids it contains, kept in the order listed in
      // the array.
      GROUPS_SET_1
         .add(
            new ToolbarGroupSpec(
               R.id.pspdf__annotation_editing_toolbar_group_copy_cut,
               new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}
            )
         );
      GROUPS_SET_1
         .add(
            new ToolbarGroupSpec(
               R.id.pspdf__annotation_editing_toolbar_group_inspector,
               new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}
            )
         );
      // Unlike the later lists, undo/redo comes before the edit_share items here.
      GROUPS_SET_1
         .add(
            new ToolbarGroupSpec(
               R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
               new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}
            )
         );
      GROUPS_SET_1
         .add(
            new ToolbarGroupSpec(
               R.id.pspdf__annotation_editing_toolbar_group_edit_share,
               new int[]{R.id.pspdf__annotation_editing_toolbar_item_delete, R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_edit, R.id.pspdf__annotation_editing_toolbar_item_share}
            )
         );
      GROUPS_SET_2
         .add(
            new ToolbarGroupSpec(
               R.id.pspdf__annotation_editing_toolbar_group_copy_cut,
               new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}
            )
         );
      GROUPS_SET_2
         .add(
            new ToolbarGroupSpec(
               R.id.pspdf__annotation_editing_toolbar_group_inspector,
               new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}
            )
         );
      // Here edit_share comes before undo/redo and no longer holds delete.
      GROUPS_SET_2
         .add(
            new ToolbarGroupSpec(
               R.id.pspdf__annotation_editing_toolbar_group_edit_share,
               new int[]{R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_edit, R.id.pspdf__annotation_editing_toolbar_item_share}
            )
         );
      GROUPS_SET_2
         .add(
            new ToolbarGroupSpec(
               R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
               new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}
            )
         );
      // The one-argument spec is built from an item id rather than a group id plus a member array,
      // for an item with no enclosing group.
      GROUPS_SET_2.add(new ToolbarGroupSpec(R.id.pspdf__annotation_editing_toolbar_item_delete));
      GROUPS_SET_3
         .add(
            new ToolbarGroupSpec(
               R.id.pspdf__annotation_editing_toolbar_group_copy_cut,
               new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}
            )
         );
      GROUPS_SET_3
         .add(
            new ToolbarGroupSpec(
               R.id.pspdf__annotation_editing_toolbar_group_inspector,
               new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}
            )
         );
      // Edit is split out ahead of undo/redo, while note and share stay grouped after it.
      GROUPS_SET_3.add(new ToolbarGroupSpec(R.id.pspdf__annotation_editing_toolbar_item_edit));
      GROUPS_SET_3
         .add(
            new ToolbarGroupSpec(
               R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
               new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}
            )
         );
      // The edit_share group id is reused here with a smaller member array of just note and share.
      GROUPS_SET_3
         .add(
            new ToolbarGroupSpec(
               R.id.pspdf__annotation_editing_toolbar_group_edit_share, new int[]{R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_share}
            )
         );
      GROUPS_SET_3.add(new ToolbarGroupSpec(R.id.pspdf__annotation_editing_toolbar_item_delete));
      GROUPS_SET_4
         .add(
            new ToolbarGroupSpec(
               R.id.pspdf__annotation_editing_toolbar_group_copy_cut,
               new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}
            )
         );
      GROUPS_SET_4
         .add(
            new ToolbarGroupSpec(
               R.id.pspdf__annotation_editing_toolbar_group_inspector,
               new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}
            )
         );
      // Note and edit become separate entries in the slots the edit_share group held in the second
      // list.
      GROUPS_SET_4.add(new ToolbarGroupSpec(R.id.pspdf__annotation_editing_toolbar_item_annotation_note));
      GROUPS_SET_4.add(new ToolbarGroupSpec(R.id.pspdf__annotation_editing_toolbar_item_edit));
      GROUPS_SET_4
         .add(
            new ToolbarGroupSpec(
               R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}
            )
         );
      // Share and delete close the list, so delete is last, as in every list except the first.
      GROUPS_SET_4.add(new ToolbarGroupSpec(R.id.pspdf__annotation_editing_toolbar_item_share));
      GROUPS_SET_4.add(new ToolbarGroupSpec(R.id.pspdf__annotation_editing_toolbar_item_delete));
      // The item order matches the fourth list, with each remaining group flattened into its
      // members.
      GROUPS_SET_5.add(new ToolbarGroupSpec(R.id.pspdf__annotation_editing_toolbar_item_copy));
      GROUPS_SET_5.add(new ToolbarGroupSpec(R.id.pspdf__annotation_editing_toolbar_item_cut));
      GROUPS_SET_5.add(new ToolbarGroupSpec(R.id.pspdf__annotation_editing_toolbar_item_picker));
      GROUPS_SET_5.add(new ToolbarGroupSpec(R.id.pspdf__annotation_editing_toolbar_item_play));
      GROUPS_SET_5.add(new ToolbarGroupSpec(R.id.pspdf__annotation_editing_toolbar_item_record));
      GROUPS_SET_5.add(new ToolbarGroupSpec(R.id.pspdf__annotation_editing_toolbar_item_annotation_note));
      GROUPS_SET_5.add(new ToolbarGroupSpec(R.id.pspdf__annotation_editing_toolbar_item_edit));
      GROUPS_SET_5.add(new ToolbarGroupSpec(R.id.pspdf__annotation_editing_toolbar_item_undo));
      GROUPS_SET_5.add(new ToolbarGroupSpec(R.id.pspdf__annotation_editing_toolbar_item_redo));
      GROUPS_SET_5.add(new ToolbarGroupSpec(R.id.pspdf__annotation_editing_toolbar_item_share));
      GROUPS_SET_5.add(new ToolbarGroupSpec(R.id.pspdf__annotation_editing_toolbar_item_delete));
   }
}
