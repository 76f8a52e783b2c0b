package app

/**
 * Feed event holding one label; data class equality compares only that label.
 */
internal data class NewContentAvailable(val label: String) : FeedEvent()
