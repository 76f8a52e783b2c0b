/*
 * Compose form fields that pick one entry from a pop-up list of strings. FormField draws a label
 * above a tagged container that shows the tag text and an icon. When the field is enabled, a tap
 * calls onClick and sets a remembered expanded flag. That flag makes MenuPopup show a ListField of
 * the options. Picking a row passes its index to onSelect and clears the flag, while dismissing
 * the popup only clears it. Both composables read their colors from LocalFieldScope.
 */
package o

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.compose.formcomponents.RequirabilityType

@Suppress("detekt:LongMethod", "detekt:LongParameterList", "detekt:CyclomaticComplexMethod")
@Composable
internal fun FormField(
    label: String,
    tag: String,
    fieldId: Color = Color.White,
    index: Int,
    type: RequirabilityType = RequirabilityType.None,
    enabled: Boolean = true,
    hint: String,
    options: List<String>,
    onClick: () -> Unit,
    onSelect: (Int) -> Unit
) {
    val scope = LocalFieldScope.current
    // The flag is remembered at this call site, so it survives recomposition; it starts false, so
    // the list stays hidden until the first tap.
    val expanded = remember { mutableStateOf(false) }

    // The option list is only shown while the field is expanded and has something to pick.
    if (expanded.value && options.isNotEmpty()) {
        // An empty options list keeps the popup closed even after a tap, so onSelect can never be
        // called with an index into an empty list.
        MenuPopup(onDismiss = { expanded.value = false }) {
            // onSelect gets the index before the flag is cleared; since the popup is guarded by
            // this flag, the next recomposition removes it.
            ListField(hint, options, {
                onSelect(it)
                expanded.value = false
            })
        }
    }

    val modifier = Modifier.fillMaxWidth()

    Column(modifier = modifier) {
        RequirableLabel(Modifier.padding(bottom = 8.dp), label, scope.textColor, type)
        val field = Modifier
            .semantics { TaskDispatcherUtil.dispatch(this) }
            .testTag("durationField")
        // A disabled field gets no click handler, so taps neither call onClick nor expand it, yet
        // it is drawn with the same container and colors.
        val selectable = when {
            enabled -> Modifier.clickable {
                onClick()
                expanded.value = true
            }
            else -> Modifier
        }

        // The semantics and test tag come first in the chain, followed by the click handling when
        // there is one.
        FieldContainer(field.then(selectable), fieldId, scope.contentColor) {
            Row(
                modifier = Modifier.height(40.dp).padding(horizontal = 8.dp, vertical = 0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = tag,
                    color = scope.textColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
                // The weighted spacer takes up all leftover row width, pushing the icon to the end
                // and leaving the tag text at the start.
                Spacer(modifier = Modifier.weight(1f))
                // The index parameter is used here as the drawable resource id.
                Icon(
                    painter = painterResource(id = index),
                    contentDescription = "",
                    tint = scope.iconTint
                )
            }
        }
    }
}

@Composable
internal fun ListField(tag: String, options: List<String>, onSelect: (Int) -> Unit) {
    val scope = LocalFieldScope.current

    TitledSection(tag) {
        LazyColumn(modifier = Modifier.padding(top = 6.dp, bottom = 12.dp)) {
            // Each row reports its position rather than its text, so tapping the third option
            // calls onSelect(2) and the caller maps that back to its own list.
            itemsIndexed(options) { index, option ->
                Row(
                    modifier = Modifier
                        .height(50.dp)
                        .fillMaxWidth()
                        .clickable { onSelect(index) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = option,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp),
                        color = scope.textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    }
}
