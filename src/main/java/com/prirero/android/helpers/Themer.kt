/*
 * Applies a JSON theme to Android views. Each apply or theme method takes the subnode under its
 * key, or the whole node when that key is absent, and resolves it. It then reads properties such
 * as background_color, font_color, border_color and tint_color, and sets drawables, colours, text
 * styles, layout params and visibility. Resolution drops keys made of platform, orientation and
 * device selectors, and merges in the blocks whose selectors all hold, until a pass merges
 * nothing; results stay in a shared concurrent cache that reset and clearCache empty. Colours are
 * parsed by the shared theme helper, and under a customized contrast mode the contrast variants
 * use one mode colour instead of the theme.
 */
package com.prirero.android.helpers

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.Pair
import android.util.StateSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.widget.ImageViewCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.material.button.MaterialButton
import com.prirero.android.models.enums.TextGravity
import com.prirero.android.models.enums.VerticalGravity
import com.prirero.android.utils.image.ScaleMode
import com.prirero.eventspace.R
import com.viewpagerindicator.CirclePageIndicator

import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import app.Logger
import com.makeramen.roundedimageview.RoundedImageView
import o.MainApplication
import o.ProgressBarView

/**
 * Mutable state shared by all callers is limited to the resolution cache and lastBackgroundColor;
 * everything else is read fresh on each call from the theme helper, the contrast-mode helper or
 * the application's resources.
 */
object Themer {
    /**
     * Read on every access, so dp() and the orientation selectors see the application's current
     * resources and configuration.
     */
    val appContext: Context
        get() = MainApplication.instance

    /**
     * Fetched once, when the object is first used; every method parses colours and reads the
     * current theme through this one helper.
     */
    private val themeHelper = ThemeHelper.getInstance()
    private val TAG = Themer::class.java.simpleName

    /**
     * The last navigation bar or toolbar colour parsed from a theme. It starts at 0, becomes null
     * when the theme's text does not parse, and is changed only by applyToolbar and
     * applyNavBarTheme.
     */
    @JvmStatic
    var lastBackgroundColor: Int? = 0
        private set

    /** The contrast mode's primary colour when one is set, else the navigation bar's colour. */
    @JvmStatic
    fun getPrimaryColor(): Int = common.ServiceLocator.getContrastModeHelper()
        .colorOrDefault(ContrastModeColor.Primary, themeHelper.navigationBarColor)

    /**
     * Merges two theme nodes, with target values winning. A missing or null target returns source
     * itself, and a missing source returns target itself. Two arrays are concatenated with source
     * items first, two objects merge field by field, and any other pair returns source. Example:
     * source {"a":1,"b":{"x":1},"c":[1]} with target {"a":2,"b":{"y":2},"c":[3],"d":4} gives
     * {"a":2,"b":{"x":1,"y":2},"c":[1,3],"d":4}.
     */
    @JvmStatic
    fun mergeJson(source: JsonNode?, target: JsonNode?): JsonNode? {

        if (target == null || target.isMissingNode || target.isNull) return source

        return if (source == null || source.isMissingNode) target
        else when {

            // Array + array = array
            source.isArray && target.isArray -> source.deepCopy<ArrayNode>().addAll(target as ArrayNode)

            // Map + map = map
            source.isObject && target.isObject -> {
                // Works on a copy, so neither the caller's node nor a node held in the cache is
                // changed by the puts below.
                val objectNode = source.deepCopy<ObjectNode>()
                // Only target's field names drive the loop; fields found only in the source stay
                // as copied.
                val fields = target.fieldNames()

                while (fields.hasNext()) {
                    val fieldName = fields.next()
                    val sourceValue = objectNode.path(fieldName)
                    val targetValue = target.path(fieldName)

                    if (sourceValue.isObject && targetValue.isObject) {
                        // recursively merge nodes
                        try {
                            // The nested source is copied again before recursing. If the recursion
                            // throws, a warning is logged and the field keeps its source value.
                            objectNode.put(fieldName, mergeJson(sourceValue.deepCopy(), targetValue))
                        } catch (e: Exception) {
                            Logger.warn(TAG, "Unable to merge json map")
                        }
                    } else if (sourceValue.isArray && targetValue.isArray) {
                        // merge lists
                        objectNode.put(fieldName, sourceValue.deepCopy<ArrayNode>().addAll(targetValue as ArrayNode))
                    } else if (!(sourceValue.isArray && !targetValue.isArray)) { // array + map = array XOR map + array = map
                        if (!(sourceValue.isObject && !targetValue.isObject)) { // if we cannot merge source and target values it means the source one is overriden by target
                            // Reached when the source value is a scalar, JSON null or absent.
                            // Target's node replaces or adds it, so source {"a":1} with target
                            // {"a":"x"} gives "x". A source array or object facing a different
                            // kind is kept.
                            objectNode.put(fieldName, targetValue) // or just set node to updated value
                        }
                    }
                }
                objectNode
            }

            else -> source
        }
    }

    /**
     * Folds the list left to right, so each later node overrides the earlier ones. Starting from a
     * missing node lets the first element pass through as itself, and an empty list returns that
     * missing node. Example: [{"a":1},{"a":2,"b":3}] gives {"a":2,"b":3}.
     */
    @JvmStatic
    fun mergeJson(list: List<JsonNode>): JsonNode? {
        var mergedJson: JsonNode? = MissingNode.getInstance()
        for (json in list) {
            mergedJson = mergeJson(mergedJson, json)
        }
        return mergedJson
    }

    /**
     * Runs resolve until a pass merges no selector block. A merged block can carry selector keys
     * of its own, as in {"_tablet":{"_landscape":{...}}}, and they only surface after the outer
     * block is merged. On a tablet,
     * {"font_size":"12","_tablet":{"font_size":"14"},"_phone":{"font_size":"10"}} ends as
     * {"font_size":"14"}.
     */
    private fun resolveNode(inputJson: JsonNode): JsonNode {
        var reparseRequested: Boolean
        var outputJson = inputJson
        do {

            val resolved = resolve(outputJson)
            outputJson = resolved.first
            reparseRequested = resolved.second

        } while (reparseRequested)
        return outputJson
    }

    /**
     * Runs one resolution pass and returns the node plus whether any selector block was merged.
     * Non-objects come back unchanged with false. In an object, every key that parses to at least
     * one selector is dropped. If that key's value is an object and every one of its selectors is
     * enabled, the value is merged over the rest of the node.
     */
    private fun resolve(inputJson: JsonNode): Pair<JsonNode, Boolean> {
        // Jackson nodes compare by content, so equal theme nodes share one entry, and the cached
        // Pair is returned as it is.
        cache[inputJson]?.let { return it }

        var reparseRequested = false

        if (!inputJson.isObject) return Pair.create(inputJson, reparseRequested).also { cache[inputJson] = it }

        val preprocessedJson = (inputJson as ObjectNode).deepCopy() // make sure we won't change cached instance
        var resolvedJson: JsonNode = preprocessedJson

        // get all selectors set for current node
        val fields = preprocessedJson.fields()
        // The fields are walked with an explicit iterator so that fields.remove() can drop
        // selector keys during the loop.
        while (fields.hasNext()) {
            val field = fields.next()
            // Keys that do not start with "_", and "_" keys such as "_selected" that name no
            // selector, give an empty list and stay as ordinary properties.
            val selectors = ThemeSelector.parse(field.key)

            if (selectors.isNotEmpty()) {
                // Dropped whether or not its selectors hold, so a selector key is not read as a
                // style property.
                fields.remove()
                field.value?.let {
                    // A selector key whose value is not an object, such as "_tablet": "14", is
                    // dropped without effect.
                    if (it.isObject) {
                        var conditionsAreMet = true
                        for (s in selectors) {
                            if (!s.isEnabled) {
                                conditionsAreMet = false
                                break
                            }
                        }
                        if (conditionsAreMet) {
                            // remove current node with all selectors and replace it with internal object.
                            resolvedJson = mergeJson((resolvedJson as ObjectNode).apply { remove(field.key) }, it)!!
                            // Tells resolveNode to run another pass over the merged result.
                            reparseRequested = true
                        }
                    }
                }
            }
        }
        // Stored under the original input, so the next call with an equal node returns this pair
        // without copying or merging.
        return Pair.create(resolvedJson, reparseRequested).also { cache[inputJson] = it }
    }

    /**
     * Shared by every caller. Entries reflect the device and orientation at the time they were
     * computed, and stay until reset or clearCache empties the map.
     */
    private val cache = ConcurrentHashMap<JsonNode, Pair<JsonNode, Boolean>>()

    /**
     * Sets only the toolbar's background. A parsable background_color is recorded in
     * lastBackgroundColor and set on the toolbar; an unparsable one records null and leaves the
     * toolbar as it is.
     */
    @JvmStatic
    fun applyToolbar(aKey: String, toolbar: Toolbar, inputJson: JsonNode) {
        // This key lookup is repeated by most methods here. With aKey "header" and
        // {"header":{...}}, the inner object is the style; without a "header" field, the whole
        // node is the style.
        val key = if (inputJson.has(aKey)) aKey else null
        val keyJson = key?.let { inputJson.path(it) } ?: inputJson
        val props = resolveNode(keyJson)

        if (props.has("background_color")) {
            lastBackgroundColor = themeHelper.parseColorOrNull(props.path("background_color").asText())
            lastBackgroundColor?.let {
                toolbar.setBackgroundColor(it)
            }
        }
    }

    /**
     * Scroll views get no handling of their own; their style is the generic view style.
     */
    @JvmStatic
    fun applyScrollView(key: String, scrollView: ScrollView, inputJson: JsonNode) {
        applyViewStyle(key, scrollView, inputJson)
    }

    /** A view's theme style; under a contrast mode, the mode's [color] as its background instead. */
    @JvmStatic
    fun applyThemeColor(key: String, view: View, inputJson: JsonNode, color: ContrastModeColor) {
        val contrastModeHelper = common.ServiceLocator.getContrastModeHelper()
        // Under a customized contrast mode the theme JSON is not read at all; only the mode colour
        // is set as the background.
        if (contrastModeHelper.isCustomized) view.setBackgroundColor(contrastModeHelper.colorOrDefault(color))
        else applyViewStyle(key, view, inputJson)
    }

    @JvmStatic
    fun applyView(view: View, inputJson: JsonNode) {
        // With the empty key, the whole node is the style unless it happens to have a field named
        // "".
        applyViewStyle("", view, inputJson)
    }

    /**
     * Generic view style, in this order: background image, then either a plain background colour
     * or a bordered shape, then the hidden flag. Values under "_selected" are passed along as the
     * selected-state variants.
     */
    @JvmStatic
    fun applyViewStyle(aKey: String, view: View, inputJson: JsonNode) {
        val key = if (inputJson.has(aKey)) aKey else null
        val keyJson = key?.let { inputJson.path(it) } ?: inputJson
        val props = resolveNode(keyJson)
        val specificPropsJson = props.path(SpecificThemeSelector.Selected.suffix)
        // A CardView's images and colours go to its first child. The fallback background in the
        // last else branch and the hidden flag still go to the card itself.
        val targetView = if (view is CardView) {
            try {
                (view as ViewGroup).getChildAt(0)
            } catch (exception: Exception) {
                throw RuntimeException("CardView must have at least on child view")
            }
        } else {
            view
        }
        if (props.has("background_image")) {
            themeHelper.loadBackgroundImage(props.path("background_image").asText(),
                    specificPropsJson.path("background_image").asText(), targetView, themeHelper.cachedTheme, null)
        }
        // A background_color with empty text counts as absent and falls through to the else
        // branch.
        if (props.has("background_color") && !TextUtils.isEmpty(props.path("background_color").asText())) {
            if (!props.has("border_color")) {
                val backgroundColor = themeHelper.parseColorOrNull(props.path("background_color").asText())
                themeHelper.parseColorOrNull(specificPropsJson.path("background_color").asText())
                // An unparsable background colour returns here, before the hidden flag is applied.
                if (backgroundColor == null) return

                themeHelper.applyBackgroundColor(props.path("background_color").asText(),
                        specificPropsJson.path("background_color").asText(), targetView)
            } else {
                val drawable = GradientDrawable().mutate() as GradientDrawable
                val borderWidthStr = props.path("border_width").asText()
                if (!TextUtils.isEmpty(borderWidthStr)) {
                    // border_width becomes the corner radius, in raw pixels rather than dp. Zero
                    // or a negative value gives square corners, and text that is not an integer
                    // throws NumberFormatException.
                    val borderWidth = borderWidthStr.toInt()
                    drawable.cornerRadius = if (borderWidth > 0) borderWidth.toFloat() else 0f
                }
                if (props.has("background_color")) {
                    themeHelper.applyStateColors(drawable,
                            props.path("background_color").asText(), specificPropsJson.path("background_color").asText())
                }
                val borderColor = themeHelper.parseColorOrNull(props.path("border_color").asText())
                // The stroke is always 1dp whatever border_width says; at density 2 that is 2 px.
                borderColor?.let { drawable.setStroke(dp(1f).toInt(), it) }

                ThemeHelper.setViewBackground(drawable, targetView)
            }
        } else {
            // With no usable background_color, the view gets the helper's colour for no input,
            // with 0 as the fallback. As ARGB, 0 is fully transparent.
            val backgroundColor = themeHelper.parseColorOrDefault(null, 0)
            view.setBackgroundColor(backgroundColor)
        }
        applyVisibility(view, props)
    }

    /**
     * Fills a 10dp rounded rectangle with background_color through the helper. Without that key
     * the view is left untouched, and no "_selected" variant is read.
     */
    @JvmStatic
    fun applyCornerBackground(key: String, view: View, inputJson: JsonNode) {
        val keyToSearch = if (inputJson.has(key)) key else null
        val keyJson = keyToSearch?.let { inputJson.path(it) } ?: inputJson
        val props = resolveNode(keyJson)

        if (props.has("background_color")) {
            val drawable = GradientDrawable().mutate() as GradientDrawable
            drawable.cornerRadius = dp(10.0f)
            themeHelper.setMainColor(drawable, props.path("background_color").asText())
            view.setBackground(drawable)
        }
    }

    /**
     * Reads "hidden" as text. "true" in any letter case hides the view with GONE and returns true.
     * Any other present value, including "false" or "yes", makes it VISIBLE, and a missing key
     * leaves visibility unchanged.
     */
    private fun applyVisibility(view: View, props: JsonNode): Boolean {
        if (props.has("hidden")) {
            if (props.path("hidden").asText().toBoolean()) {
                view.setVisibility(View.GONE)
                return true
            } else {
                view.setVisibility(View.VISIBLE)
            }
        }
        return false
    }

    /**
     * Resolves the whole node, with no key lookup. bottom_border_color wins over the list's
     * separator_color; with neither, only the hidden flag is applied.
     */
    @JvmStatic
    fun applyBottomBorder(view: View, inputJson: JsonNode) {
        val props = resolveNode(inputJson)
        val specificProps = props.path(SpecificThemeSelector.Selected.suffix)

        if (props.has("bottom_border_color")) {
            themeHelper.applyBackgroundColor(props.path("bottom_border_color").asText(),
                    specificProps.path("bottom_border_color").asText(), view)
        } else if (props.has("list") && props.path("list").has("separator_color")) {
            // The separator colour is passed as both the normal and the selected colour.
            themeHelper.applyBackgroundColor(props.path("list").path("separator_color").asText(),
                    props.path("list").path("separator_color").asText(), view)
        }
        applyVisibility(view, props)
    }

    /**
     * Button style, in order: the title text style, then a background chosen by whether
     * border_color or only background_color is present, then any background_image.
     */
    @JvmStatic
    fun applyButton(aKey: String, button: Button, inputJson: JsonNode) {
        val key = if (inputJson.has(aKey)) aKey else null
        val keyJson = key?.let { inputJson.path(it) } ?: inputJson
        val props = resolveNode(keyJson)
        val specificProps = props.path(SpecificThemeSelector.Selected.suffix)

        // Reads keyJson rather than props, so the title subnode comes from the unresolved node and
        // applyTextStyle resolves it itself. A "title" that appears only inside a merged selector
        // block is not seen here.
        if (keyJson.has("title")) {
            applyTextStyle(aKey, button, keyJson.path("title"))
        }

        if (props.has("border_color")) {
            val borderWidthStr = props.path("border_width").asText()
            val borderWidth = if (!TextUtils.isEmpty(borderWidthStr)) borderWidthStr.toInt() else 0
            val drawable: Drawable? = if (props.has("background_color")) {
                val backgroundColorStr = props.path("background_color").asText()
                val backgroundHighlightColorStr = specificProps.path("background_color").asText()
                val borderColorStr = props.path("border_color").asText()

                // border_width also serves as the corner radius, in dp here: "4" at density 2.5
                // gives 10 px corners.
                val cornerRadius = dp(borderWidth.toFloat()).toInt()
                val normalBackgroundColor = if (backgroundColorStr.isNotEmpty()) themeHelper.parseColorOrNull(backgroundColorStr) else null
                val highlightBackgroundColor = if (backgroundHighlightColorStr.isNotEmpty()) themeHelper.parseColorOrNull(backgroundHighlightColorStr) else null
                val normalBorderColor = if (borderColorStr.isNotEmpty()) themeHelper.parseColorOrNull(borderColorStr) else null
                val strokeWidth = dp(1f).toInt()

                if (normalBackgroundColor != null && highlightBackgroundColor != null) {
                    val normalDrawable = GradientDrawable().mutate() as GradientDrawable
                    normalDrawable.setColor(normalBackgroundColor)
                    if (normalBorderColor != null) {
                        normalDrawable.setStroke(strokeWidth, normalBorderColor)
                    }
                    normalDrawable.cornerRadius = cornerRadius.toFloat()

                    // Copied through constantState so the highlight shape starts with the same
                    // colour, stroke and radius; its own colour, stroke and radius are then set on
                    // the copy.
                    val highlightDrawable = normalDrawable.constantState!!.newDrawable() as GradientDrawable
                    highlightDrawable.setColor(highlightBackgroundColor)
                    if (normalBorderColor != null) {
                        highlightDrawable.setStroke(strokeWidth, normalBorderColor)
                    }
                    highlightDrawable.cornerRadius = cornerRadius.toFloat()

                    // StateListDrawable uses the first entry that matches, so the wildcard must
                    // come last. Pressed or selected buttons show the highlight shape, and all
                    // other states show the normal one.
                    val states = StateListDrawable()
                    states.addState(intArrayOf(android.R.attr.state_pressed), highlightDrawable)
                    states.addState(intArrayOf(android.R.attr.state_selected), highlightDrawable)
                    states.addState(StateSet.WILD_CARD, normalDrawable)
                    states
                } else if (normalBackgroundColor != null) {
                    // use only normal colors
                    val drawable = GradientDrawable().mutate() as GradientDrawable
                    drawable.setColor(normalBackgroundColor!!)
                    drawable.cornerRadius = cornerRadius.toFloat()
                    drawable
                } else {
                    // With no parsable normal colour, the button's background is set to null.
                    null
                }
            } else {
                // With no background_color, the shape has no fill and only an outline border_width
                // dp wide: "2" at density 3 gives a 6 px stroke.
                val borderColorStr = props.path("border_color").asText()

                val shape = GradientDrawable().mutate() as GradientDrawable

                val borderColor = themeHelper.parseColorOrNull(borderColorStr)
                borderColor?.let { shape.setStroke(dp(borderWidth.toFloat()).toInt(), it) }
                shape
            }

            ThemeHelper.setViewBackground(drawable, button)
        } else if (props.has("background_color")) {
            val backgroundHighlightColorStr = specificProps?.path("background_color")?.asText()
            val backgroundColorStr = props.path("background_color").asText()
            val hasCornerRadius = props.path("corner_radius").asText()

            val cornerRadius = if (!TextUtils.isEmpty(hasCornerRadius)) {
                hasCornerRadius.toInt()
            } else 0
            // background_color must parse here, or the !! throws NullPointerException.
            val normalColor = themeHelper.parseColorOrNull(backgroundColorStr)!!
                    .toInt()
            // The highlight falls back to the normal colour when the "_selected" colour is missing
            // or unparsable.
            val highlightColor = specificProps?.let { themeHelper.parseColorOrDefault(backgroundHighlightColorStr, normalColor) } ?: normalColor

            // One empty state set matches every state, so the ripple always uses the highlight
            // colour, drawn over a shape filled with the normal colour.
            val colorStates = arrayOf(IntArray(0))
            val colors = intArrayOf(highlightColor)
            val colorStateList = ColorStateList(colorStates, colors)
            val shape = GradientDrawable().mutate() as GradientDrawable
            shape.setColor(normalColor)
            // The radius is converted to pixels and truncated: "8" at density 1.5 gives 12 px.
            shape.cornerRadius = dp(cornerRadius.toFloat()).toInt().toFloat()
            button.setBackground(RippleDrawable(colorStateList, shape, null))
        }
        // Loaded after whichever background branch ran above.
        if (props.has("background_image")) {
            themeHelper.loadBackgroundImage(props.path("background_image").asText(),
                    specificProps.path("background_image").asText(), button, themeHelper.cachedTheme, null)
        }
    }

    /**
     * Material buttons are tinted through backgroundTintList and iconTint rather than given a
     * replacement background drawable.
     */
    @JvmStatic
    fun applyMaterialButton(aKey: String, button: MaterialButton, inputJson: JsonNode) {
        val key = if (inputJson.has(aKey)) aKey else null
        val keyJson = key?.let { inputJson.path(it) } ?: inputJson
        val props = resolveNode(keyJson)
        val specificProps = props.path(SpecificThemeSelector.Selected.suffix)

        if (keyJson.has("title")) {
            applyTextStyle(aKey, button, keyJson.path("title"))
        }

        if (props.has("background_color")) {
            val context = button.context
            val backgroundStr = props.path("background_color").asText()
            // An unparsable background_color falls back to a colour resource of the app.
            val backgroundColor = themeHelper.parseColorOrDefault(backgroundStr,
                    ContextCompat.getColor(context, 2131100040))
            val pressedBackgroundColor = specificProps?.let { themeHelper.parseColorOrDefault(it.path("background_color").asText(), backgroundColor) }
                    ?: backgroundColor
            // The pressed state comes first and the empty set, which matches any state, comes
            // last, because ColorStateList takes the first matching entry.
            val colorStates = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf())
            val colors = intArrayOf(pressedBackgroundColor, backgroundColor)
            button.backgroundTintList = ColorStateList(colorStates, colors)
        }

        if (props.has("tint_color")) {
            val colorStr = props.path("tint_color").asText()
            // tint_color must parse, or the !! throws NullPointerException.
            val tintColor = themeHelper.parseColorOrNull(colorStr)!!
            button.iconTint = ColorStateList.valueOf(tintColor.toInt())

        }
    }

    /**
     * Sets the background colour, plus a separator drawn from separator_color when that key is
     * present.
     */
    @JvmStatic
    fun applyListView(key: String, listView: ListView, inputJson: JsonNode) {
        val keyToSearch = if (inputJson.has(key)) key else null
        val keyJson = keyToSearch?.let { inputJson.path(it) } ?: inputJson
        val props = resolveNode(keyJson)
        val specificProps = props.path(SpecificThemeSelector.Selected.suffix)

        if (props.has("background_color")) {
            themeHelper.applyBackgroundColor(props.path("background_color").asText(),
                    specificProps.path("background_color").asText(), listView)
        }
        if (props.has("separator_color")) {
            listView.dividerHeight = dp(1f).toInt()
            val shape = GradientDrawable().mutate() as GradientDrawable
            // ListView.setDivider takes the drawable's intrinsic height as the divider height, so
            // the shape is sized to 1dp to match the height set above.
            shape.setSize(dp(1f).toInt(), dp(1f).toInt())
            themeHelper.setMainColor(shape, props.path("separator_color").asText())
            listView.divider = shape
        }
    }

    /*  Set RecyclerView background color. Use it if your theme has section for RecyclerView. For ListView use applyListView() instead.
     */
    @JvmStatic
    fun applyRecyclerView(key: String, recyclerView: RecyclerView, inputJson: JsonNode) {
        val keyToSearch = if (inputJson.has(key)) key else null
        val keyJson = keyToSearch?.let { inputJson.path(it) } ?: inputJson
        val props = resolveNode(keyJson)
        val specificProps = props.path(SpecificThemeSelector.Selected.suffix)

        // Only background_color is read; no separator or selection styling is applied to a
        // RecyclerView.
        if (props.has("background_color")) {
            themeHelper.applyBackgroundColor(props.path("background_color").asText(),
                    specificProps.path("background_color").asText(), recyclerView)
        }
    }

    /**
     * Applies, in order: scale mode, padding as a fraction of the width, icon tint, rounded
     * corners or oval for RoundedImageView, and the hidden flag.
     */
    @JvmStatic
    fun applyImageView(key: String, imageView: ImageView, inputJson: JsonNode) {
        val keyToSearch = if (inputJson.has(key)) key else null
        val keyJson = keyToSearch?.let { inputJson.path(it) } ?: inputJson
        val props = resolveNode(keyJson)

        if (props.has("scale_mode"))
            imageView.scaleType = ScaleMode.fromString(props.path("scale_mode").asText()).scaleType

        if (props.has("padding")) {
            // Unparsable padding text gives null, and no padding is applied.
            val scale = CouchTyper.toFloat(props.path("padding").asText())

            scale?.let {
                // doOnLayout runs at once if the view is already laid out, or else after its next
                // layout, because the width is not known before then.
                imageView.doOnLayout { laidOut ->
                    // Padding is a fraction of the laid-out size. A factor of 0.1 with size 200
                    // gives 20 on every side.
                    val padding = (laidOut.width * it).toInt()
                    imageView.setPadding(padding, padding, padding, padding)
                }
            }
        }

        if (props.has("icons_color")) {
            val colorPatch = props.path("icons_color")
            // Needs "enabled" to be true and a "color" field; a missing or non-boolean "enabled"
            // counts as false. The "#000000" default applies only when color is JSON null, and the
            // parsed colour must not be null or the !! throws.
            if (colorPatch.path("enabled").asBoolean(false) && colorPatch.has("color")) {
                val colorToApply = colorPatch.path("color").asText("#000000")
                val color = themeHelper.parseColorOrNull(colorToApply)!!.toInt()

                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color))
            }
        }

        if (imageView is RoundedImageView) {
            if (props.has("corner_radius"))
                // corner_radius is read as an integer in dp; text that is not a number reads as 0.
                imageView.setCornerRadius(dp(props.get("corner_radius").asInt().toFloat()))
            if (props.has("is_rounded"))
                // true makes the image oval; false leaves any earlier oval setting as it is.
                if (props.get("is_rounded").asBoolean())
                    imageView.setOval(true)
        }

        applyVisibility(imageView, props)
    }

    @JvmStatic
    fun applyMenuIcons(menu: Menu) {
        // The tint comes from the default theme's navigation_bar.title.font_color, or white when
        // that is missing or unparsable.
        val iconTint = themeHelper.parseColorOrDefault(
                themeHelper.currentTheme.getDefault().path("navigation_bar").path("title").path("font_color").asText(),
                Color.WHITE)

        for (i in 0 until menu.size()) {
            val iconDrawable = menu.getItem(i).icon
            iconDrawable?.let {
                // mutate() gives this icon its own drawable state, so the colour filter does not
                // change other users of the same icon resource.
                it.mutate()
                // SRC_ATOP paints the tint only where the icon has pixels, keeping its shape and
                // alpha.
                it.setColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP)
            }
        }

    }

    /** Tints the toolbar's navigation, overflow and menu icons in the navigation bar's title colour. */
    @JvmStatic
    fun themeToolbar(toolbar: Toolbar) {
        val iconTint = themeHelper.parseColorOrDefault(
                themeHelper.currentTheme.getDefault().path("navigation_bar").path("title").path("font_color").asText(),
                Color.WHITE)
        // An absent navigation or overflow icon is skipped.
        toolbar.navigationIcon?.mutate()?.setColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP)
        toolbar.overflowIcon?.mutate()?.setColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP)
        applyMenuIcons(toolbar.menu)
    }

    /** Keeps the navigation bar's background colour as the one bars are drawn with. */
    /** Forgets the styles resolved under the previous theme. */
    @JvmStatic
    fun reset() = cache.clear()

    @JvmStatic
    fun applyNavBarTheme(navigationBar: JsonNode) {
        // Only records the colour; no view is touched. A missing key keeps the previous value, and
        // an unparsable one sets null.
        if (navigationBar.has("background_color")) {
            lastBackgroundColor = themeHelper.parseColorOrNull(navigationBar.path("background_color").asText())
        }
    }

    @JvmStatic
    fun applyMenuItemIcon(item: MenuItem) {
        // Uses the same tint as applyMenuIcons, for one item; an item without an icon is left
        // alone.
        item.icon?.let {
            val menuFontColorJson = themeHelper.currentTheme.getDefault().path("navigation_bar")
                    .path("title").path("font_color").asText()
            val iconTint = themeHelper.parseColorOrDefault(menuFontColorJson, Color.WHITE)
            it.mutate()
            it.setColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP)
        }
    }

    @JvmStatic
    fun applySearchView(searchView: SearchView?) {
        // A null search view is ignored.
        if (searchView == null) return

        val menuFontColorJson = themeHelper.currentTheme.getDefault().path("navigation_bar")
                .path("title").path("font_color").asText()
        val color = themeHelper.parseColorOrDefault(menuFontColorJson, Color.WHITE)


        // The !! requires these appcompat child views to exist inside the search view; it throws
        // if one is missing.
        val searchIcon = searchView.findViewById<ImageView>(R.id.search_button)!!
        searchIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

        val closeIcon = searchView.findViewById<ImageView>(R.id.search_close_btn)!!
        closeIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

        val editText = searchView.findViewById<EditText>(R.id.search_src_text)!!
        editText.setTextColor(color)
        // The hint uses the same colour as the typed text.
        editText.setHintTextColor(color)

    }



    /** Menu icons in the contrast mode's [color]; without a contrast mode, in the navigation bar's title colour. */
    @JvmStatic
    fun applyMenuTheme(menu: Menu, color: ContrastModeColor) {
        for (i in 0 until menu.size()) applyMenuItemTheme(menu.getItem(i), color)
    }

    @JvmStatic
    fun tintMenu(menu: Menu, color: ContrastModeColor) = applyMenuTheme(menu, color)

    @JvmStatic
    fun applyMenuItemTheme(item: MenuItem, color: ContrastModeColor) {
        val contrastModeHelper = common.ServiceLocator.getContrastModeHelper()
        // Without a customized contrast mode, the icon falls back to the theme's title colour
        // through applyMenuItemIcon.
        if (!contrastModeHelper.isCustomized) return applyMenuItemIcon(item)
        item.icon?.mutate()?.setColorFilter(contrastModeHelper.colorOrDefault(color), PorterDuff.Mode.SRC_ATOP)
    }

    @JvmStatic
    fun applySearchViewTheme(searchView: SearchView, color: ContrastModeColor) {
        val contrastModeHelper = common.ServiceLocator.getContrastModeHelper()
        // Without a customized contrast mode, styling falls back to applySearchView.
        if (!contrastModeHelper.isCustomized) return applySearchView(searchView)
        val tint = contrastModeHelper.colorOrDefault(color)
        // Safe calls skip any missing child view here, while the fallback path throws on one.
        searchView.findViewById<ImageView>(R.id.search_button)?.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP)
        searchView.findViewById<ImageView>(R.id.search_close_btn)?.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP)
        searchView.findViewById<EditText>(R.id.search_src_text)?.apply {
            setTextColor(tint)
            setHintTextColor(tint)
        }
    }

    /** [applyThemeColor] for a view that may be gone (a fragment's view). */
    @JvmStatic
    fun applyTheme(key: String?, view: View?, inputJson: JsonNode, color: ContrastModeColor) {
        // A null view is skipped, and a null key becomes "", which normally styles the whole node.
        if (view != null) applyThemeColor(key ?: "", view, inputJson, color)
    }

    @JvmStatic
    fun applyViewTheme(view: View, inputJson: JsonNode, color: ContrastModeColor) =
        applyThemeColor("", view, inputJson, color)

    /**
     * A null key becomes "", so the whole node is the style unless it has a field named "".
     */
    @JvmStatic
    fun applyLayoutTheme(key: String?, view: View, inputJson: JsonNode, color: ContrastModeColor) =
        applyThemeColor(key ?: "", view, inputJson, color)

    /** A text's theme style; under a contrast mode, the mode's [color] as its text colour instead. */
    @JvmStatic
    fun applyTextTheme(key: String?, textView: TextView, inputJson: JsonNode, color: ContrastModeColor?) {
        val contrastModeHelper = common.ServiceLocator.getContrastModeHelper()
        // A null color always takes the theme path, even under a customized contrast mode.
        if (color != null && contrastModeHelper.isCustomized) textView.setTextColor(contrastModeHelper.colorOrDefault(color))
        else applyTextStyle(key ?: "", textView, inputJson)
    }

    @JvmStatic
    fun applyBackground(view: View, inputJson: JsonNode, color: ContrastModeColor) = applyViewTheme(view, inputJson, color)

    @JvmStatic
    fun applyTextColor(key: String?, textView: TextView, inputJson: JsonNode, color: ContrastModeColor?) =
        applyTextTheme(key, textView, inputJson, color)

    /** The agenda pages' names for [applyTheme], [applyProgressTint] and [applyTextTheme]. */
    @JvmStatic
    fun themeView(key: String?, view: View?, inputJson: JsonNode, color: ContrastModeColor) = applyTheme(key, view, inputJson, color)

    @JvmStatic
    fun themeProgressBar(key: String, view: ProgressBar, inputJson: JsonNode) = applyProgressTint(key, view, inputJson)

    @JvmStatic
    fun themeText(key: String?, textView: TextView, inputJson: JsonNode, color: ContrastModeColor?) = applyTextTheme(key, textView, inputJson, color)

    fun themeTextView(key: String?, textView: TextView, inputJson: JsonNode, color: ContrastModeColor?) = applyTextTheme(key, textView, inputJson, color)

    /**
     * With tint_color present, the view gets a 4dp rounded white shape, colour-filtered and
     * outlined 1dp in that tint. Without it, the background is transparent, and TextViews also get
     * the title text style.
     */
    @JvmStatic
    fun applyTintedView(key: String, tintedView: View, inputJson: JsonNode) {
        val keyToSearch = if (inputJson.has(key)) key else null
        val keyJson = keyToSearch?.let { inputJson.path(it) } ?: inputJson
        val props = resolveNode(keyJson)

        if (props.has("tint_color")) {
            val shape = GradientDrawable().mutate() as GradientDrawable
            shape.cornerRadius = dp(4f)
            shape.setColor(Color.WHITE)

            // The colour filter is applied by the helper to the white fill.
            themeHelper.applyColorFilter(shape, props.path("tint_color").asText())
            val borderColor = themeHelper.parseColorOrNull(props.path("tint_color").asText())
            borderColor?.let { shape.setStroke(dp(1f).toInt(), it) }

            ThemeHelper.setViewBackground(shape, tintedView)
        } else {
            tintedView.setBackgroundColor(Color.TRANSPARENT)
        }

        // The title is read from the unresolved keyJson, and only views that are TextViews receive
        // it.
        if (keyJson.has("title") && tintedView is TextView) {
            applyTextStyle(key, tintedView, keyJson.get("title"))
        }
    }

    //Very daft way to apply text styles with frame
    @JvmStatic
    fun applyTextViewStyle(key: String, textView: TextView, inputJson: JsonNode, frameColor: String, frameShadowColor: String,
                           fontColor: String) {
        // Applies the theme text style first. The frame colour, frame shadow colour and font
        // colour then come from the arguments, and only corner_radius comes from the theme.
        applyTextStyle(key, textView, inputJson)

        val keyToSearch = if (inputJson.has(key)) key else null
        val keyJson = keyToSearch?.let { inputJson.path(it) } ?: inputJson
        val props = resolveNode(keyJson)

        if (props.has("corner_radius")) {
            val shape = GradientDrawable().mutate() as GradientDrawable
            val cornerRadiusStr = props.path("corner_radius").asText()
            // corner_radius is an integer in dp, truncated after conversion: "6" at density 2
            // gives 12 px.
            val radius = if (!TextUtils.isEmpty(cornerRadiusStr)) cornerRadiusStr.toInt().toFloat() else 0f
            shape.cornerRadius = dp(radius).toInt().toFloat()
            if (!TextUtils.isEmpty(frameColor))
                themeHelper.setMainColor(shape, frameColor)
            if (!TextUtils.isEmpty(frameShadowColor)) {
                val borderColor = themeHelper.parseColorOrNull(frameShadowColor)
                borderColor?.let { shape.setStroke(dp(1f).toInt(), it) }
            }
            // A non-empty fontColor argument overrides the font_color set by applyTextStyle above;
            // an empty one makes the text white.
            if (!TextUtils.isEmpty(fontColor))
                themeHelper.setTextColors(fontColor, "", textView)
            else
                textView.setTextColor(Color.WHITE)
            ThemeHelper.setViewBackground(shape, textView)
        } else {
            // Without corner_radius, frameColor becomes a flat background, or the background turns
            // transparent when it is empty. In this branch the shadow and font colour arguments
            // are not used.
            if (!TextUtils.isEmpty(frameColor)) {
                val backgroundColor = themeHelper.parseColorOrDefault(frameColor, 0)
                textView.setBackgroundColor(backgroundColor)

            } else {
                textView.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    @JvmStatic
    fun applyDisclosure(key: String, disclosure: ImageView?, inputJson: JsonNode) {
        val keyToSearch = if (inputJson.has(key)) key else null
        val keyJson = keyToSearch?.let { inputJson.path(it) } ?: inputJson
        val props = resolveNode(keyJson)

        // An absent disclosure_color gives empty text, which the helper is expected to reject, and
        // the view is then hidden.
        val color = props.path("disclosure_color").asText()
        val disclosureColor = themeHelper.parseColorOrNull(color)
        if (disclosure != null && disclosureColor != null) {
            disclosure.visibility = View.VISIBLE
            // Draws an 8 by 12 dp rectangle filled with the colour and without a stroke.
            disclosure.setImageDrawable(shapeDrawable(disclosureColor, null, GradientDrawable.RECTANGLE, 8f, 12f))
        } else {
            disclosure?.visibility = View.GONE
        }
    }

    @JvmStatic
    fun applyTextStyle(key: String, textView: TextView, inputJson: JsonNode?) {
        inputJson ?: return // a theme without the view's node leaves its style as it is
        val keyToSearch = if (inputJson.has(key)) key else null
        // Callers often pass a "title" subnode, so the key usually is not found and the whole
        // subnode is the style.
        val keyJson = keyToSearch?.let { inputJson.path(it) } ?: inputJson
        resolveNode(keyJson).apply {
            val specProps = path(SpecificThemeSelector.Selected.suffix)

            if (has("font_size")) {
                val scaleSize = CouchTyper.toFloat(path("font_size").asText())
                // An unparsable font_size gives null; what that does is left to the helper.
                themeHelper.setTextSize(scaleSize, textView)
            }

            // The typeface is reset on every call, so a bold or custom font set earlier is cleared
            // even when the theme names none.
            textView.typeface = Typeface.DEFAULT

            if (has("font_color")) {
                // Passes the normal colour and the "_selected" colour for the helper to build the
                // text colour states.
                themeHelper.setTextColors(path("font_color").asText(),
                        specProps.path("font_color").asText(), textView)
            }

            if (has("font_shadow_color")) {
                themeHelper.setTextShadow(path("font_shadow_color").asText(),
                        path("font_shadow_offset").asText(), textView)
            }

            if (has("alignment")) {
                val gravity = TextGravity.fromDbStrig(path("alignment").asText())

                // Unknown alignment text maps to UNDEFINED and leaves the gravity as it was.
                if (gravity != TextGravity.UNDEFINED) {
                    textView.gravity = gravity.getGravity()
                }
            }

            if (has("alignment_vertical")) {
                val layoutParams = textView.layoutParams
                // Vertical alignment is applied only when the parent is a RelativeLayout; other
                // layouts ignore it.
                if (layoutParams is RelativeLayout.LayoutParams) {
                    // clear all rules
                    val targetLayout = layoutParams
                    // Every vertical rule is removed first, so exactly one vertical alignment
                    // remains after addRule.
                    for (verticalGravity in VerticalGravity.values()) {
                        targetLayout.removeRule(verticalGravity.getAlignmentRule())
                    }
                    targetLayout.addRule(VerticalGravity.fromDbStrig(path("alignment_vertical").asText()).getAlignmentRule())
                    // Assigning layoutParams again makes the view request a new layout with the
                    // changed rules.
                    textView.layoutParams = targetLayout
                }
            }

            // Background precedence: a rounded shape when corner_radius is present, else
            // background_color with its selected variant, else a 10dp shape in inset_color.
            if (has("corner_radius")) {
                val shape = GradientDrawable().mutate() as GradientDrawable
                val hasCornerRadius = path("corner_radius").asText()

                val cornerRadius = if (!TextUtils.isEmpty(hasCornerRadius)) {
                    hasCornerRadius.toInt().toFloat()
                } else {
                    0f
                }

                // Example: "5" at density 2 gives a 10 px radius. A background_color in this
                // branch gets no "_selected" variant.
                shape.cornerRadius = dp(cornerRadius)
                        .toInt()
                        .toFloat()

                if (has("background_color")) {
                    themeHelper.setMainColor(shape, path("background_color").asText())
                }
                ThemeHelper.setViewBackground(shape, textView)
            } else if (has("background_color")) {
                themeHelper.applyBackgroundColor(path("background_color").asText(),
                        specProps.path("background_color").asText(), textView)
            } else if (has("inset_color")) {
                val shape = GradientDrawable().mutate() as GradientDrawable
                val cornerRadius = 10f
                shape.cornerRadius = dp(cornerRadius).toInt().toFloat()
                if (has("inset_color")) {
                    themeHelper.setMainColor(shape, path("inset_color").asText())
                }
                ThemeHelper.setViewBackground(shape, textView)
            }
            // The hidden flag is applied last, after all styling.
            applyVisibility(textView, this)
        }
    }


    /**
     * Restyles a text view that already has a background. That background must be a
     * GradientDrawable, or the cast throws ClassCastException. It then applies the same text
     * properties as applyTextStyle, without its background branches or the hidden flag.
     */
    @JvmStatic
    fun applyTextViewBackground(key: String, textView: TextView, items: JsonNode) {
        val keyToSearch = if (items.has(key)) key else null
        val keyJson = keyToSearch?.let { items.path(it) } ?: items
        val props = resolveNode(keyJson)
        val selectionStylesJson = props.path(SpecificThemeSelector.Selected.suffix)

        if (textView.background != null) {
            // mutate() keeps the recolour from reaching other views that share the same background
            // drawable.
            val shape = textView.background.mutate() as GradientDrawable
            // Called even when background_color is absent, in which case the helper receives empty
            // text.
            themeHelper.setMainColor(shape, props.path("background_color").asText())
            ThemeHelper.setViewBackground(shape, textView)
        }

        if (props.has("font_size")) {
            val scaleSize = CouchTyper.toFloat(props.path("font_size").asText())
            themeHelper.setTextSize(scaleSize, textView)
        }
        textView.typeface = Typeface.DEFAULT

        if (props.has("font_color")) {
            themeHelper.setTextColors(props.path("font_color").asText(),
                    selectionStylesJson.path("font_color").asText(), textView)
        }
        if (props.has("font_shadow_color")) {
            themeHelper.setTextShadow(props.path("font_shadow_color").asText(),
                    props.path("font_shadow_offset").asText(), textView)
        }

        if (props.has("alignment")) {
            val gravity = TextGravity.fromDbStrig(props.path("alignment").asText())

            if (gravity != TextGravity.UNDEFINED) {
                textView.gravity = gravity.getGravity()
            }
        }

        if (props.has("alignment_vertical")) {
            val layoutParams = textView.layoutParams
            if (layoutParams is RelativeLayout.LayoutParams) {
                val targetLayout = layoutParams
                for (verticalGravity in VerticalGravity.values()) {
                    targetLayout.removeRule(verticalGravity.getAlignmentRule())
                }
                targetLayout.addRule(VerticalGravity.fromDbStrig(props.path("alignment_vertical").asText()).getAlignmentRule())
                textView.layoutParams = targetLayout
            }
        }

    }


    @JvmStatic
    fun applyTopMargin(key: String, view: View, inputJson: JsonNode, parentHeight: Int) {
        // The view's layoutParams must be MarginLayoutParams, or the cast throws
        // ClassCastException.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

        val keyToSearch = if (inputJson.has(key)) key else null
        val keyJson = keyToSearch?.let { inputJson.path(it) } ?: inputJson
        val props = resolveNode(keyJson)

        if (props.has("margin_top")) {
            // margin_top must parse as a number, or the !! throws NullPointerException.
            val marginTop = CouchTyper.toFloat(props.path("margin_top").asText())!!.toFloat()
            // Allowed range is 0 to 0.99 of the parent's height; values outside it are logged, and
            // the margin is left unchanged.
            if (marginTop < 0f || marginTop > 0.99f) {
                Logger.error(TAG,
                        "Unexpected vertical position: $marginTop : It takes target view $view away from visible screen area")
            } else {
                // Example: 0.25 with a parent height of 800 gives a top margin of 200 px.
                layoutParams.topMargin = (parentHeight * marginTop).toInt()
                view.layoutParams = layoutParams
            }
        }
    }

    /**
     * Only the indeterminate drawable is tinted. tint_color wins over background_color, and an
     * unparsable colour changes nothing.
     */
    @JvmStatic
    fun applyProgressTint(key: String, view: ProgressBar, inputJson: JsonNode) {
        val keyToSearch = if (inputJson.has(key)) key else null
        val keyJson = keyToSearch?.let { inputJson.path(it) } ?: inputJson
        val props = resolveNode(keyJson)

        if (props.has("tint_color")) {
            val tintColorStr = props.path("tint_color").asText()
            val tintColor = themeHelper.parseColorOrNull(tintColorStr)

            tintColor?.let {
                val alpha = -0x1000000
                // LightingColorFilter multiplies each pixel by the first colour and adds the
                // second. This multiplier zeroes red, green and blue, and the added colour's RGB
                // replaces them.
                view.indeterminateDrawable.setColorFilter(LightingColorFilter(alpha, it.toInt()))
            }
        } else if (props.has("background_color")) {
            val tintColorStr = props.path("background_color").asText()
            val tintColor = themeHelper.parseColorOrNull(tintColorStr)
            tintColor?.let {
                val alpha = -0x1000000
                view.indeterminateDrawable.setColorFilter(LightingColorFilter(alpha, it.toInt()))
            }
        }
    }

    @JvmStatic
    fun applyFontBackground(key: String, view: View, inputJson: JsonNode) {
        val keyToSearch = if (inputJson.has(key)) key else null
        val keyJson = keyToSearch?.let { inputJson.path(it) } ?: inputJson
        val props = resolveNode(keyJson)

        if (props.has("font_color")) {
            // Inserts an alpha byte: "#336699" becomes "#1A336699", and 0x1A is 26 out of 255,
            // about 10% opacity.
            val hexColor = props.path("font_color").asText().replace("#", "#1A")
            val backgroundColor = themeHelper.parseColorOrNull(hexColor)
            backgroundColor?.let {
                view.setBackgroundColor(it)
            }
        }
    }

    @JvmStatic
    fun applyExpanderColor(key: String, view: ImageView, inputJson: JsonNode) {
        try {
            // Unlike the other methods, it resolves the whole node first and then takes the key's
            // child, with no fallback to the whole node.
            val keyJson = resolveNode(inputJson)
            val props = keyJson.path(key)

            // A missing key or font_color makes get() return null, and the exception is caught and
            // logged below.
            val fontColor = props.get("font_color").asText()
            val color = themeHelper.parseColorOrNull(fontColor)

            // A 12dp circle filled with the colour, or with a transparent fill when the colour
            // does not parse.
            view.setImageDrawable(shapeDrawable(color, null, GradientDrawable.OVAL, 12f, 12f))
        } catch (e: Exception) {
            Logger.error(TAG, "Unable to set the expander color: $e")
        }

    }

    @JvmStatic
    fun applyProgress(key: String, progress: ProgressBarView?, inputJson: JsonNode) {
        if (progress == null) return

        val keyToSearch = if (inputJson.has(key)) key else null
        val keyJson = keyToSearch?.let { inputJson.path(it) } ?: inputJson
        val props = resolveNode(keyJson)

        var progressionColor = props.path("progression_color").asText()
        val progressionTintColor = props.path("progression_tint_color").asText()

        // Empty progression_color falls back to progression_tint_color; for example
        // {"progression_tint_color":"#FF0000"} colours the progress red.
        progressionColor = if (progressionColor.isEmpty()) progressionTintColor else progressionColor

        var backgroundColor = props.path("background_color").asText()
        val trackTintColor = props.path("track_tint_color").asText()
        // Empty background_color falls back to track_tint_color in the same way.
        backgroundColor = if (backgroundColor.isEmpty()) trackTintColor else backgroundColor

        // Each colour is skipped on its own when it does not parse.
        themeHelper.parseColorOrNull(backgroundColor)?.let { progress.setBackgroundColor(it.toInt()) }

        themeHelper.parseColorOrNull(progressionColor)?.let { progress.setProgressColor(it.toInt()) }
    }

    @JvmStatic
    fun applyImageWidth(key: String, view: View, inputJson: JsonNode, parentWidth: Int) {
        val keyToSearch = if (inputJson.has(key)) key else null
        val keyJson = keyToSearch?.let { inputJson.path(it) } ?: inputJson
        val props = resolveNode(keyJson)

        if (props.has("image_width")) {
            // An unparsable ratio takes CouchTyper's default.
            val imageWidthRatio = CouchTyper.toFloatOrDefault(props.path("image_width").asText())
            val layoutParams = view.layoutParams
            // With image_width present, the height always becomes MATCH_PARENT. The width is
            // parentWidth times the ratio: 0.4 with 1080 gives 432 px.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.width = (parentWidth * imageWidthRatio).toInt()
            view.layoutParams = layoutParams
        }
    }

    @JvmStatic
    fun applyPageIndicator(key: String, view: CirclePageIndicator, inputJson: JsonNode) {
        val keyToSearch = if (inputJson.has(key)) key else null
        val keyJson = keyToSearch?.let { inputJson.path(it) } ?: inputJson
        val props = resolveNode(keyJson)


        // tint_color fills the selected circle, and circle_color becomes the stroke of every
        // circle.
        if (props.has("tint_color")) {

            val tintColorStr = props.path("tint_color").asText()
            val selectedTint = themeHelper.parseColorOrNull(tintColorStr)
            selectedTint?.let {
                view.setFillColor(it.toInt())
            }
        }

        if (props.has("circle_color")) {

            val circleColorStr = props.path("circle_color").asText()
            val circleColor = themeHelper.parseColorOrNull(circleColorStr)
            circleColor?.let {
                view.setStrokeColor(it.toInt())
            }
        }
        applyVisibility(view, props)
    }

    @JvmStatic
    fun clearCache() {
        // Clear this when the theme or the selectors' conditions change, or later calls reuse
        // resolutions computed earlier.
        cache.clear()
    }

    /**
     * Each selector pairs a key suffix with the condition that decides whether a block under that
     * suffix is merged.
     */
    enum class ThemeSelector constructor(private val suffix: String, private val condition: Condition) {
        /**
         * Android always holds and iOS never does, so "_android" blocks are always merged and
         * "_ios" blocks always dropped.
         */
        Android("_android", Condition { true }),
        iOS("_ios", Condition { false }),
        Landscape("_landscape", Condition { appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE }),
        /**
         * Phone is the exact negation of the tablet check Tablet uses.
         */
        Phone("_phone", Condition { !MainApplication.instance.isTablet() }),
        Portrait("_portrait", Condition { appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT }),
        Tablet("_tablet", Condition { isTablet() });

        /**
         * A condition that throws counts as not met, so the block it guards is dropped.
         */
        val isEnabled: Boolean
            get() = try {
                condition.check()
            } catch (exception: Exception) {
                false
            }

        companion object {

            @JvmStatic
            fun isTablet(): Boolean {
                return MainApplication.instance.isTablet()
            }

            @JvmStatic
            fun parse(rawKey: String?): List<ThemeSelector> {
                // Only keys that start with "_" are split. Example: "_tablet_Landscape" splits
                // into "", "tablet" and "Landscape", which become Tablet and Landscape; the
                // leading piece matches no selector. Unknown parts are dropped, so "_tablet_dark"
                // reads as Tablet alone.
                return parseStyleSelectors(if (rawKey != null && rawKey.startsWith("_")) rawKey.split("_") else emptyList<String>())
            }

            private fun parseStyleSelectors(source: List<String>): List<ThemeSelector> {
                // filter and convert all items to skin selectors
                return source.map { return@map "_${it.lowercase(Locale.getDefault())}" }
                        .map { return@map findBySuffix(it) }
                        .filter { return@filter it != null }
                        .map { return@map it!! }
            }

            /**
             * Needs an exact match on the lowercased suffix, including its leading underscore.
             */
            private fun findBySuffix(checkedSuffix: String): ThemeSelector? {
                for (selector in values()) {
                    if (selector.suffix == checkedSuffix) return selector
                }
                return null
            }
        }
    }

    /**
     * A fun interface, so each enum entry above passes a lambda as its condition.
     */
    fun interface Condition {
        fun check(): Boolean
    }

    /**
     * Suffixes of state-specific subnodes such as "_selected". ThemeSelector.parse finds no
     * selector in them, so resolve keeps them, and the methods above read them with
     * props.path(suffix).
     */
    enum class SpecificThemeSelector private constructor(val suffix: String) {
        Disabled("_disabled"),
        Highlighted("_highlighted"),
        Selected("_selected"),
        Secondary("_secondary"),
        Placeholder("_placeholder");
    }

    @JvmStatic
    fun applyCheckmark(checkboxImageView: ImageView, inputJson: JsonNode) {
        // Draws a 20dp square filled with background_color and outlined 2dp in checkmark_color;
        // either colour is left out when it does not parse.
        val props = resolveNode(inputJson)

        val checkmarkColor = props.path("checkmark_color").asText()
        val checkmarkColorInt = themeHelper.parseColorOrNull(checkmarkColor)
        val backgroundColor = props.path("background_color").asText()
        val backgroundColorInt = themeHelper.parseColorOrNull(backgroundColor)
        checkboxImageView.setImageDrawable(shapeDrawable(backgroundColorInt, checkmarkColorInt, GradientDrawable.RECTANGLE, 20f, 20f))
    }

    @JvmStatic
    fun applyCheckmarkReference(iconView: ImageView, inputJson: JsonNode) {
        // The same as applyCheckmark, except the shape is an oval.
        val props = resolveNode(inputJson)

        val checkmarkColor = props.path("checkmark_color").asText()
        val checkmarkColorInt = themeHelper.parseColorOrNull(checkmarkColor)
        val backgroundColor = props.path("background_color").asText()
        val backgroundColorInt = themeHelper.parseColorOrNull(backgroundColor)
        iconView.setImageDrawable(shapeDrawable(backgroundColorInt, checkmarkColorInt, GradientDrawable.OVAL, 20f, 20f))
    }

    /** Density-independent pixels to pixels. */
    private fun dp(value: Float): Float = value * appContext.resources.displayMetrics.density

    /** A plain shape of the given size in dp: filled with [fill], outlined in [stroke]. */
    private fun shapeDrawable(fill: Int?, stroke: Int?, shape: Int, widthDp: Float, heightDp: Float): Drawable =
        GradientDrawable().apply {
            this.shape = shape
            // setSize gives the drawable an intrinsic size, so an ImageView measures it at these
            // dp dimensions.
            setSize(dp(widthDp).toInt(), dp(heightDp).toInt())
            setColor(fill ?: Color.TRANSPARENT)
            // The stroke is always 2dp, whatever the shape's size.
            stroke?.let { setStroke(dp(2f).toInt(), it) }
        }
}
