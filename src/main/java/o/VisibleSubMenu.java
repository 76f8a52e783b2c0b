/*
 * Merges the support-library menu and platform SubMenu interfaces into one type.
 */
package o;

import androidx.core.internal.view.SupportMenu;
import android.view.SubMenu;

public interface VisibleSubMenu extends SupportMenu, SubMenu {
}
