package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonMerge
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * What a block carries besides its id and type: its content (read by the block's creator as its
 * own content class), its actions and the actions shown when its row is swiped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class MultipleActionBlockData<C> {

    @JsonProperty("content")
    var content: C? = null

    /** Read into the block's own Actions, which only it can make. */
    @JsonProperty("actions")
    @JsonMerge
    var actions: Actions = Actions()

    @JsonProperty("swipe_actions")
    var swipeActions: List<SwipeAction>? = null

    /** The block's actions; creators update it in place when a block update brings new ones. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    inner class Actions
}
