package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.EmptyStateContent

/** What the home feed shows: its blocks, the write-a-post row, the header image and the loading and empty states. */
data class HomeFeedUiState(
    val blocks: List<FeedBlock>? = null,
    val emptyState: EmptyStateContent? = null,
    val isLoading: Boolean = false,
    val headerImageUrl: String? = null,
    val writeAPostAction: AppScriptInfo? = null,
    val userName: String? = null,
    val avatarUrl: String? = null
)
