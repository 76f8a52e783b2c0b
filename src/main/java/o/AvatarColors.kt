/*
 * Builds letter avatars as AvatarDrawable instances, each made by the same builder chain and
 * coloured with a text and a colour. For questions, the text is the participant's initials or,
 * when there is no participant, a code derived from the question id's hash. The colour is picked
 * from a fixed palette by hash, so the same key always yields the same colour. forText instead
 * takes its colour from the current theme. All state is in two immutable lookup arrays.
 */
package o

import android.graphics.Color
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.livestream.model.Question
import kotlin.math.abs

object AvatarColors {

    /**
     * Holds 25 entries. greekCode indexes it by hash modulo its size.
     */
    private val GREEK_LETTERS = arrayOf(
        "\u03b1",
        "\u03b2",
        "\u03b3",
        "\u03b4",
        "\u03b5",
        "\u03b6",
        "\u03b7",
        "\u03b8",
        "\u03b9",
        "\u03ba",
        "\u03bb",
        "\u03bc",
        "\u03bd",
        "\u03be",
        "\u03bf",
        "\u03c0",
        "\u03c1",
        "\u03c2",
        "\u03c3",
        "\u03c4",
        "\u03c5",
        "\u03c6",
        "\u03c7",
        "\u03c8",
        "\u03c9"
    )

    /**
     * Holds 50 hex strings parsed on each lookup. Changing its order or size reassigns colours for
     * every existing key.
     */
    private val COLORS = arrayOf(
        "#6F1E00",
        "#705000",
        "#886F65",
        "#74564A",
        "#3B2823",
        "#B04021",
        "#CC3E20",
        "#80762C",
        "#457A3B",
        "#305C28",
        "#36685D",
        "#10828F",
        "#C4281B",
        "#C73461",
        "#B22F5B",
        "#7D1F4E",
        "#B52C61",
        "#9E50B6",
        "#8232A4",
        "#612794",
        "#431E87",
        "#9B2EF5",
        "#A60064",
        "#700041",
        "#775BBC",
        "#6041B1",
        "#7355F6",
        "#5823E1",
        "#5E6CBB",
        "#3466F6",
        "#2F65B9",
        "#1E499C",
        "#1A2679",
        "#001082",
        "#001082",
        "#00185A",
        "#DA1F77",
        "#965635",
        "#6162A9",
        "#7CA00D",
        "#529AA3",
        "#296FB4",
        "#264C41",
        "#596D79",
        "#495A63",
        "#757575",
        "#616161",
        "#212121",
        "#E46C51",
        "#D08015",
    )

    @JvmStatic
    fun avatarFor(question: Question): AvatarDrawable {
        // If there is no participant, the text falls back to a greek code from the id's hash.
        val title = question.participant?.let {
            initials(it)
        } ?: greekCode(question.id.hashCode())
        // Questions that share a pid get the same colour. Otherwise the id decides the colour.
        val color = colorFor((question.pid ?: question.id).hashCode())
        return AvatarDrawable.Builder()
            .shape()
            .font()
            .build()
            .colored(title, color)
    }

    @JvmStatic
    fun create(string: String, color: Int): AvatarDrawable {
        return AvatarDrawable.Builder()
            .shape()
            .font()
            .build()
            .colored(string, color)
    }

    fun forText(string: String): AvatarDrawable {
        return AvatarDrawable.Builder()
            .shape()
            .themed(ThemeHelper.getInstance().defaultStyle())
            .font()
            .build()
            .colored(
                string,
                ThemeHelper.getInstance().let { helper ->
                    helper.parseColorOrDefault(
                        helper.getTheme().default.path("navigation_bar")
                            .path("background_color").asText(),
                        Color.WHITE
                    )
                }
            )
    }

    @JvmStatic
    fun colorFor(hashCode: Int) =
        Color.parseColor(COLORS[abs(hashCode) % COLORS.size])

    @JvmStatic
    fun greekCode(hashCode: Int) =
        "${GREEK_LETTERS[abs(hashCode) % GREEK_LETTERS.size]}${abs(hashCode) % 10}"

    @JvmStatic
    fun initials(name: String): String {
        // Takes the first character of the first and last space-separated parts, so "ada mae lee"
        // becomes "AL". A name with a trailing space yields only one letter, and an empty name
        // yields "".
        val parts = name.split(" ")
        val sb = StringBuilder()
        sb.append(parts.firstOrNull()?.getOrNull(0) ?: "")
        if (parts.size > 1) {
            sb.append(parts.lastOrNull()?.getOrNull(0) ?: "")
        }
        return sb.toString().uppercase()
    }
}
