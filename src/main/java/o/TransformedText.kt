/*
 * Pairs transformed text with its original-to-transformed offset mapping.
 */
package o

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping

data class TransformedText(
    val text: AnnotatedString,
    val offsetMapping: OffsetMapping
)
