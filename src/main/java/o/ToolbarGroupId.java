/*
 * Identifies a toolbar menu group by a resource id, with an optional array of item ids. The
 * constructor checks the id against a fixed list of group ids. When the id is not in the list and
 * an array is given, it logs a warning and replaces three specific item ids with their matching
 * group ids. Every other id is stored as passed.
 */
package o;

import android.content.Context;
import android.util.Log;

import com.pspdfkit.R;

import java.util.Arrays;
import java.util.List;

public final class ToolbarGroupId {
    /**
     * The group ids accepted without a warning. contains compares them by Integer equality, so any
     * int resource id can be checked.
     */
    private static final List<Integer> VALID_GROUP_IDS = Arrays.asList(new Integer[]{Integer.valueOf(R.id.pspdf__annotation_creation_toolbar_group_markup), Integer.valueOf(R.id.pspdf__annotation_creation_toolbar_group_drawing), Integer.valueOf(R.id.pspdf__annotation_creation_toolbar_group_writing), Integer.valueOf(R.id.pspdf__annotation_creation_toolbar_group_multimedia), Integer.valueOf(R.id.pspdf__annotation_creation_toolbar_group_undo_redo), Integer.valueOf(R.id.pspdf__annotation_editing_toolbar_group_undo_redo), Integer.valueOf(R.id.pspdf__annotation_editing_toolbar_group_copy_cut), Integer.valueOf(R.id.pspdf__annotation_editing_toolbar_group_inspector), Integer.valueOf(R.id.pspdf__annotation_editing_toolbar_group_edit_share), Integer.valueOf(R.id.pspdf__document_editing_toolbar_group_more)});
    public final int id;
    public final int[] ids;

    public ToolbarGroupId(int i) {
        // Passes a null array, so no check, warning or id mapping happens for ids built this way.
        this(i, (int[]) null);
    }

    public ToolbarGroupId(int i, int[] iArr) {
        // Invalid group ids are only reported, not rejected; known item ids are mapped to their group ids.
        if (!VALID_GROUP_IDS.contains(Integer.valueOf(i)) && iArr != null) {
            // The context may be null. In that case the message uses "unknown" and a fixed naming
            // hint instead of the resource entry name and the list of valid ids.
            Context context = com.pspdfkit.internal.uf.e();
            String entryName;
            String str;
            if (context != null) {
                entryName = context.getResources().getResourceEntryName(i);
                str = com.pspdfkit.internal.v.a("are ").append(com.pspdfkit.internal.ul.a(VALID_GROUP_IDS, context)).toString();
            } else {
                entryName = "unknown";
                str = "start with pspdf__annotation_creation_toolbar_group or pspdf__annotation_editing_toolbar_group";
            }
            // The exception is only passed to Log.w as a throwable, never thrown, so the object is
            // still built.
            Log.w("ToolbarGroupId", new IllegalArgumentException(String.format("Illegal id (%s) was passed in for group MenuItem. Valid ids %s. This will throw an exception starting with PSPDFKit for Android 7.0", new Object[]{entryName, str})));
            // Example: pspdf__annotation_creation_toolbar_item_undo_redo is not in the valid list,
            // so with a non-null array it logs and is stored as
            // pspdf__annotation_creation_toolbar_group_undo_redo. With a null array, the same id
            // is stored unchanged.
            if (i == R.id.pspdf__annotation_creation_toolbar_item_undo_redo) {
                i = R.id.pspdf__annotation_creation_toolbar_group_undo_redo;
            } else if (i == R.id.pspdf__annotation_editing_toolbar_item_undo_redo) {
                i = R.id.pspdf__annotation_editing_toolbar_group_undo_redo;
            } else if (i == R.id.pspdf__document_editing_toolbar_item_more) {
                i = R.id.pspdf__document_editing_toolbar_group_more;
            }
        }
        // Holds the id after any remapping. The caller's array is stored as the same reference.
        this.id = i;
        this.ids = iArr;
    }
}
