/*
 * A body text style with 16sp type on 22sp lines.
 */
package o

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * The app's text styles.
 */
object AppTypography {
    fun bodyStyle(): TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp)
}
