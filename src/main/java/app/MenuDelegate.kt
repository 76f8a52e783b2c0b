package app

import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.spotmanmenu.rows.ItemRow

interface MenuDelegate {
  /**
   * @param item The bottom nav tab to compare against
   * @return true if it is the selected tab
   */
  fun isSelected(item: BottomNavItem): Boolean

  /**
   * Controls the visibility of a row.
   */
  fun isRowVisible(row: ItemRow): Boolean

  /**
   * This suspends, so it must be called from a coroutine or another suspend function.
   */
  suspend fun fetchProperties(key: String): Map<String, Any?>?
}
