/*
 * UI state holding a URL that may be null.
 */
package app

data class TranslationUiState(
    val url: String?
)
