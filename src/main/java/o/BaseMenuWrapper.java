/*
 * Keeps one wrapper per extended menu item or submenu, so repeated lookups for the same object
 * return the same wrapper rather than a new one. wrapMenuItem and wrapSubMenu pass plain platform
 * objects through unchanged and create their cache lazily on the first extended object. clear,
 * removeGroup and removeItem drop cached item wrappers to keep the cache in step with the menu.
 * Only clear touches the submenu cache.
 */
package o;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

abstract class BaseMenuWrapper {
    final Context context;
    private CompactArrayMap<ExtendedMenuItem, MenuItem> menuItemWrappers;
    private CompactArrayMap<ExtendedSubMenu, SubMenu> subMenuWrappers;

    BaseMenuWrapper(Context context) {
        this.context = context;
    }

    final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (!(menuItem instanceof ExtendedMenuItem)) {
            return menuItem;
        }
        ExtendedMenuItem extendedMenuItem = (ExtendedMenuItem) menuItem;
        if (this.menuItemWrappers == null) {
            this.menuItemWrappers = new CompactArrayMap<>();
        }
        // A hit means this extended item was wrapped before, so the existing wrapper is returned
        // and its identity is kept across calls.
        MenuItem existing = this.menuItemWrappers.get(extendedMenuItem);
        if (existing != null) {
            return existing;
        }
        MenuItemWrapper wrapper = new MenuItemWrapper(this.context, extendedMenuItem);
        this.menuItemWrappers.put(extendedMenuItem, wrapper);
        return wrapper;
    }

    final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (!(subMenu instanceof ExtendedSubMenu)) {
            return subMenu;
        }
        ExtendedSubMenu extendedSubMenu = (ExtendedSubMenu) subMenu;
        if (this.subMenuWrappers == null) {
            this.subMenuWrappers = new CompactArrayMap<>();
        }
        SubMenu existing = this.subMenuWrappers.get(extendedSubMenu);
        if (existing != null) {
            return existing;
        }
        SubMenuWrapper wrapper = new SubMenuWrapper(this.context, extendedSubMenu);
        this.subMenuWrappers.put(extendedSubMenu, wrapper);
        return wrapper;
    }

    final void clear() {
        CompactArrayMap<ExtendedMenuItem, MenuItem> itemWrappers = this.menuItemWrappers;
        if (itemWrappers != null) {
            itemWrappers.clear();
        }
        CompactArrayMap<ExtendedSubMenu, SubMenu> subMenus = this.subMenuWrappers;
        if (subMenus != null) {
            subMenus.clear();
        }
    }

    /**
     * Removes every cached wrapper whose item has group id i; several entries can match, so the
     * scan always runs to the end.
     */
    final void removeGroup(int i) {
        if (this.menuItemWrappers == null) {
            return;
        }
        int i2 = 0;
        while (i2 < this.menuItemWrappers.size()) {
            // Keys sit at even indices of the backing array.
            if (((ExtendedMenuItem) this.menuItemWrappers.array[i2 << 1]).getGroupId() == i) {
                this.menuItemWrappers.removeAt(i2);
                // Stepping back cancels the i2++ below, so index i2 is tested again after a
                // removal instead of being passed over.
                i2--;
            }
            i2++;
        }
    }

    final void removeItem(int i) {
        if (this.menuItemWrappers == null) {
            return;
        }
        for (int i2 = 0; i2 < this.menuItemWrappers.size(); i2++) {
            if (((ExtendedMenuItem) this.menuItemWrappers.array[i2 << 1]).getItemId() == i) {
                this.menuItemWrappers.removeAt(i2);
                // Only the first wrapper with a matching item id is removed; the scan stops there.
                return;
            }
        }
    }
}
