/*
 * Rearranges contextual toolbar items according to groups supplied by a subclass, then hands the
 * result to the superclass arrangement. A group without member ids stands for one item, looked up
 * by its id. A group with member ids collects whichever members exist into a submenu. That submenu
 * hangs under the existing group item, or under a new one built from the first member. Ids that
 * match no item are dropped, and a group with no matching members is dropped entirely.
 */
package o;

import android.content.Context;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import java.util.ArrayList;

public abstract class MenuItemGrouper extends DateFormat {
    protected MenuItemGrouper(Context context) {
        super(context);
    }

    @Override // o.DateFormat
    public final java.util.List<ContextualToolbarMenuItem> arrangeMenuItems(java.util.List<ContextualToolbarMenuItem> list, int i) {
        // The subclass decides the groups from i and the number of items passed in.
        java.util.List<MenuItemGroup> groups = getGroups(i, list.size());
        ArrayList<ContextualToolbarMenuItem> result = new ArrayList<>(groups.size());
        for (MenuItemGroup group : groups) {
            if (group.memberIds == null) {
                ContextualToolbarMenuItem item = findMenuItemById(list, group.groupId);
                if (item != null) {
                    result.add(item);
                }
            } else {
                ArrayList<ContextualToolbarMenuItem> members = new ArrayList<>(group.memberIds.length);
                for (int memberId : group.memberIds) {
                    ContextualToolbarMenuItem member = findMenuItemById(list, memberId);
                    if (member != null) {
                        members.add(member);
                    }
                }
                // For a group with id 10 and members 1, 2 and 3, where only 1 and 3 exist, item 10
                // gets the submenu [1, 3].
                if (!members.isEmpty()) {
                    ContextualToolbarMenuItem groupItem = findMenuItemById(list, group.groupId);
                    if (groupItem == null) {
                        // A newly built group item copies the first member's icon size, uses the
                        // mode from getGroupItemMode, and does not open its submenu on click.
                        groupItem = ContextualToolbarMenuItem.BuiltInFictitiousFunctionClassFactory(group.groupId, members.get(0).setIconSize, getGroupItemMode(), members, members.get(0));
                        groupItem.setOpenSubmenuOnClick(false);
                    } else {
                        groupItem.setSubMenuItems(members, groupItem.BuiltInFictitiousFunctionClassFactory);
                    }
                    result.add(groupItem);
                }
            }
        }
        // Groups are appended in the order getGroups returns them.
        return super.arrangeMenuItems(result, i);
    }

    private static ContextualToolbarMenuItem findMenuItemById(java.util.List<ContextualToolbarMenuItem> list, int i) {
        // Checks each top-level item first and then its direct submenu items, so matches are found
        // only one level deep. The first match wins.
        for (ContextualToolbarMenuItem item : list) {
            if (item.getId() == i) {
                return item;
            }
            if (item.removeAppearanceStreamGenerator != null) {
                for (ContextualToolbarMenuItem subItem : item.removeAppearanceStreamGenerator) {
                    if (subItem.getId() == i) {
                        return subItem;
                    }
                }
            }
        }
        return null;
    }

    public abstract java.util.List<MenuItemGroup> getGroups(int i, int itemCount);
}
