package o

import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import androidx.compose.ui.text.input.OffsetMapping

/**
 * Data class, so equality and hashing compare both the text and its offset mapping.
 */
data class TransformedText(
    val text: AnnotatedText,
    val offsetMapping: OffsetMapping
)
