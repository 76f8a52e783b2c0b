/*
 * Feed element built from an id alone, and its public constructor passes a null action.
 */
package o

import com.prirero.android.models.AppScriptInfo

data class ActionsElement private constructor(
    override val id: String,
    override val action: AppScriptInfo?
) : FeedElement(id, null) {
    constructor(id: String) : this(id, null)
}
