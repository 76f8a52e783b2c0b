/*
 * Immutable screen state holding a refresh flag, a banner URL and navigation rows.
 */
package o

import com.prirero.android.spotmanmenu.rows.Row

data class OfflineHomeState(
    val refreshing: Boolean,
    val bannerUrl: String,
    val navigationElements: List<Row>
)
