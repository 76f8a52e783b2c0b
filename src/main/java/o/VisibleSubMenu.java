package o;

import android.view.SubMenu;

/**
 * Joins ExtendedMenu with the platform SubMenu type and declares nothing itself.
 */
public interface VisibleSubMenu extends ExtendedMenu, SubMenu {
}
