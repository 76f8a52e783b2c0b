/*
 * Shows a form field as a label stacked above a bordered container that holds a text input. Label
 * and text colors come from LocalFormColors, while the container background comes from the color
 * argument. The caller's value and onValueChange go to the input as given, so the caller holds the
 * text. The modifier argument styles the inner input, not the outer Column.
 */
package o

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.compose.formcomponents.RequirabilityType

/**
 * The opt-in is required because testTagsAsResourceId is an experimental semantics property.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FormTextField(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    color: Color = Color.Unspecified,
    minLines: Int = 1,
    enabled: Boolean = true,
    type: RequirabilityType = RequirabilityType.None,
    testTag: String? = null,
    onValueChange: (String) -> Unit,
) {
	// textColor from this set is shared by the label and the input text.
	val colors = LocalFormColors.current

	Column {
		FormLabel(
			Modifier.padding(bottom = 8.dp),
			label,
			colors.textColor,
			type,
		)
		FormFieldContainer(
			backgroundColor = color,
			borderColor = colors.borderColor,
		) {
			// With enabled false, the text color's alpha drops from 1.0 to 0.5. The height is at
			// least 40dp, and wrapContentHeight centers shorter content vertically within it.
			FormTextInput(
				value = value,
				onValueChange = onValueChange,
				modifier = modifier
					.heightIn(min = 40.dp)
					.padding(horizontal = 4.dp, vertical = 0.dp)
					.wrapContentHeight(Alignment.CenterVertically)
					.then(
						// The test tag is also exposed as a resource id
						testTag?.let {
							// When testTag is null, the chain adds an empty Modifier, which
							// changes nothing.
							Modifier
								.semantics { testTagsAsResourceId = true }
								.testTag(it)
						} ?: Modifier
					),
				enabled = enabled,
				textStyle = LocalTextStyle.current.copy(
					color = colors.textColor.copy(alpha = if (enabled) 1.0f else 0.5f),
					fontSize = 14.sp,
					fontWeight = FontWeight.Normal,
				),
				keyboardOptions = KeyboardOptions.Default.copy(
					capitalization = KeyboardCapitalization.Sentences,
				),
				minLines = minLines,
				cursorBrush = SolidColor(colors.cursorColor),
			)
		}
	}
}
