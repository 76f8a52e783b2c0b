package o

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.prirero.android.compose.formcomponents.RequirabilityType

/**
 * Label to be used for attributes in forms, to inform the user whether the field is required or optional
 */
@Composable
fun RequirabilityLabel(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    type: RequirabilityType = RequirabilityType.None,
) {
    val suffix = when (type) {
        RequirabilityType.None -> ""
        // The optional wording is a translated string, wrapped in parentheses after a space.
        RequirabilityType.Optional -> " (${suffixAppender.fromIso().translate("prospects.form.optional_manual_input")})"
        RequirabilityType.Required -> " *"
    }
    // For example, "Email" with Required renders as "Email *", and with None it stays "Email".
    val withSuffix = "$text$suffix"

    BuiltInFictitiousFunctionClassFactory(
        text = withSuffix,
        modifier = modifier,
        color = color,
        fontSize = 12.sp,
        fontWeight = ul.removeAppearanceStreamGenerator,
    )
}
