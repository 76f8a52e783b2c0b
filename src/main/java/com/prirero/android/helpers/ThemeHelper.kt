/*
 * Turns theme JSON and colour strings into Android colours, drawables and view styling, and loads
 * themed images into views through a task. A shared instance, reached through helper or
 * getInstance, reads the bundled theme assets when it is built and serves the current theme, which
 * is cachedTheme once set and a freshly loaded theme.json otherwise. The colour setters go through
 * parseColorOrNull or parseColorOrDefault, which call parseColor and its cache of parsed strings.
 * Image loading starts in loadBackgroundImage, which first records the device's maximum texture
 * size in the companion, then runs a ViewBackgroundLoader whose decodeDrawable builds a plain,
 * scaled or nine-patch drawable from a theme file or asset and hands it to the view.
 */
package com.prirero.android.helpers

import com.fasterxml.jackson.databind.JsonNode
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.TransitionDrawable
import android.opengl.EGL14
import android.opengl.GLES10
import android.text.TextUtils
import android.util.StateSet
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import android.content.res.ColorStateList

import com.prirero.android.R
import com.prirero.android.concurrent.AsyncTask
import com.prirero.android.models.EventTheme
import com.prirero.android.utils.ObjectMapperFactory

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext

import common.ContextProvider
import common.DisplayUnits
import common.Logger

/**
 * The theme fields are read from assets while the instance is built, so construction throws the
 * IOException if container_theme.json or theme.json cannot be opened.
 */
class ThemeHelper {
    /**
     * Supplies the value written nine times at the end of the nine-patch chunk in decodeDrawable.
     */
    private val patchConfig = PatchConfig()
    protected inner class PatchConfig {
        val scale = 1
    }

    /**
     * Keyed by the colour string as parseColor holds it after short-form expansion;
     * ConcurrentHashMap lets parseColor be called from more than one thread.
     */
    private val colorCache = ConcurrentHashMap<String, Int>()

    private val rgbPattern: Pattern
    private val hexPattern: Pattern

    // RegEx pattern for resolving magic strings: "path/to/image_r10x20x10x20"
    private val resourcePattern: Pattern

    /**
     * Theme loaded from the container_theme.json asset.
     */
    @JvmField
    val containerTheme: EventTheme? = loadThemeFile("container_theme.json")
    /**
     * Theme loaded from the theme.json asset.
     */
    @JvmField
    val theme: EventTheme = loadThemeFile("theme.json")

    /**
     * Set through eventTheme; while null, currentTheme and loadBackgroundImage fall back to the
     * bundled theme.json.
     */
    @JvmField
    var cachedTheme: EventTheme? = null

    init {
        // Matches rgb(...) and rgba(...) with three signed decimal channels in groups 2 to 4 and
        // an optional fourth value in group 5; the comma before it is optional, so either name
        // accepts three or four values.
        rgbPattern = Pattern.compile("(rgb|rgba)\\s*\\(\\s*([-+]?[0-9]*\\.?[0-9]+)\\s*,\\s*([-+]?[0-9]*\\.?[0-9]+)\\s*,\\s*([-+]?[0-9]*\\.?[0-9]+)\\s*\\,?\\s*([-+]?[0-9]*\\.?[0-9]+)?\\s*\\)\\s*")
        // Matches '#' followed by four groups of zero to two uppercase hex digits, filled greedily
        // from the left; lowercase digits never match here.
        hexPattern = Pattern.compile("(#)([0-9A-F]{0,2})?([0-9A-F]{0,2})([0-9A-F]{0,2})([0-9A-F]{0,2})")
        // Groups 1 to 4 are read as top, left, bottom and right cap sizes, e.g.
        // 'btn_r10x20x10x20.png' gives top 10, left 20, bottom 10, right 20.
        resourcePattern = Pattern.compile(".*_r(\\d+)x(\\d+)x(\\d+)x(\\d+).*")
    }

    /**
     * A missing key makes path() return a missing node with no text, so the white default applies;
     * the same holds for the other navigation bar getters.
     */
    val navigationBarBackground: Int
        get() = parseColorOrDefault(currentTheme.default.path("navigation_bar").path("background_color").asText(), Color.WHITE)

    val navigationBarTitleFontColor: Int
        get() = parseColorOrDefault(currentTheme.default.path("navigation_bar").path("title").path("font_color").asText(), Color.WHITE)

    /** The colour of what stands on the navigation bar (its title's font colour). */
    fun getForegroundColor(): Int = navigationBarTitleFontColor

    /** background_color or title.font_color in order of preference */
    val navigationBarColor: Int
        get() = if (parseColorOrDefault(currentTheme.default.path("navigation_bar").path("background_color").asText(), Color.WHITE) != Color.WHITE)
            parseColorOrDefault(currentTheme.default.path("navigation_bar").path("background_color").asText(), Color.WHITE)
        else
            navigationBarTitleFontColor

    /** The open event's theme, under the names the screens use. */
    fun getTheme(): EventTheme = currentTheme

    /**
     * getTheme, getThemeConfig, getCurrent, currentTheme(), settings and the eventTheme getter all
     * return the currentTheme value.
     */
    fun getThemeConfig(): EventTheme = currentTheme

    fun getCurrent(): EventTheme = currentTheme

    fun currentTheme(): EventTheme = currentTheme

    /** The filters screen's names: the text colour on the navigation bar, a colour string or a default, the theme. */
    val defaultTextColor: Int get() = navigationBarTitleFontColor

    fun resolveColor(colorString: String?, defaultValue: Int): Int = parseColorOrDefault(colorString, defaultValue)

    val settings: EventTheme get() = currentTheme

    /** The loaded event's theme; until one is set, the bundled one. */
    var eventTheme: EventTheme
        get() = currentTheme
        set(value) { cachedTheme = value }

    /** The theme's default section, which styles every screen. */
    fun defaultStyle(): JsonNode = currentTheme.default

    /**
     * While cachedTheme is null, each read parses theme.json from assets again and returns that
     * new object without storing it, so two reads give separate instances; once eventTheme is
     * assigned, that theme is returned.
     */
    val currentTheme: EventTheme
        get() {
            if (cachedTheme == null) {
                try {
                    return loadThemeFile("theme.json")
                } catch (e: IOException) {
                    Logger.logError(e, "Unable to load bundle theme")
                }
            }
            return cachedTheme!!
        }

    /**
     * Gives null for null, empty or the literal text 'null' (which Jackson's asText returns for a
     * JSON null), and for any string parseColor rejects, logging a warning only in that last case.
     */
    fun parseColorOrNull(colorString: String?): Int? {
        var parsed: Int?
        try {
            parsed = if (TextUtils.isEmpty(colorString) || "null" == colorString) {
                null
            } else {
                parseColor(colorString)
            }
        } catch (e: Exception) {
            Logger.logWarning("Can't parse color's string: " + colorString)
            parsed = null
        }

        return parsed
    }

    /**
     * Same rules as parseColorOrNull, but yields defaultValue instead of null, e.g. an empty
     * string with Color.WHITE gives white without a warning.
     */
    fun parseColorOrDefault(colorString: String?, defaultValue: Int): Int {
        var parsed: Int
        try {
            parsed = if (TextUtils.isEmpty(colorString) || "null" == colorString) defaultValue else parseColor(colorString)
        } catch (e: Exception) {
            Logger.logWarning("Can't parse string color: " + colorString + "; use default color: " + defaultValue)
            parsed = defaultValue
        }

        return parsed
    }

    /**
     * Color parsing method that supports hex string of AARRGGBB or RRGGBB,
     * rgba() and rgb() formats. Wrong formats will not be parsed properly.
     *
     * @throws IllegalArgumentException if color String can't be parsed
     */
    @Throws(IllegalArgumentException::class)
    fun parseColor(input: String?): Int {
        if (input == null) {
            throw IllegalArgumentException("Color can't be null")
        }
        var colorString = input as String
        // The cache is checked with the string as passed in, while entries are stored under the
        // string after the expansion below.
        if (colorCache.containsKey(colorString)) {
            return colorCache[colorString]!!
        }

        // Three-digit shorthand: '#ABC' becomes '#AABBCC'. Every four-character string is expanded
        // this way, whatever its first character.
        if (colorString.length == 4) {
            colorString = ("#" + colorString[1] + colorString[1] + colorString[2] + colorString[2] + colorString[3] + colorString[3]).toString()
        }
        // Four-digit shorthand: '#8ABC' becomes '#88AABBCC', which Color.parseColor reads with
        // alpha 0x88.
        if (colorString.length == 5) {
            colorString = ("#" + colorString[1] + colorString[1] + colorString[2] + colorString[2] + colorString[3] + colorString[3] + colorString[4] + colorString[4]).toString()
        }


        // use Android parser for "#RRGGBB" and "#AARRGGBB" strings (short forms are expanded above)
        // FIXME here could be kind of HSL string
        if (colorString.length == 7 || colorString.length == 9) {
            // Color.parseColor throws IllegalArgumentException for unknown text of these lengths,
            // and the caller receives it unchanged.
            val color = Color.parseColor(colorString)
            colorCache[colorString] = color
            return color
        }

        // Strings of other lengths try the hex pattern first, then the rgb pattern on a lowercased
        // copy.
        var matcher = hexPattern.matcher(colorString)
        var hex = matcher.matches()
        if (!hex) {
            matcher = rgbPattern.matcher(colorString.lowercase())
            if (!matcher.matches()) {
                throw IllegalArgumentException("Unable to parse color for string: $colorString")
            }
        }

        // Both patterns define five groups, so this is 5 for either.
        val groupCount = matcher.groupCount()
        // group preceding the red component; moves forward when a hex string carries alpha first
        var i = 1
        var A = 255.0f
        // Alpha is read only when group 5 is non-empty. For hex, that means all four groups were
        // filled: '#FFAABBC' fills FF, AA, BB and C, so FF becomes alpha and the index moves to 2,
        // making AA the red group.
        if (groupCount >= 5 && matcher.group(5) != null && matcher.group(5) != "") {
            val ai = if (hex) 2 else 5
            if (hex) {
                A = matcher.group(ai).toInt(16).toFloat()
                if (!(A >= 0.0f && A <= 255.0f)) {
                    A = 255.0f
                }
                i = ai
            } else {
                A = matcher.group(ai).toFloat()
                // Values above 0 and up to 1 are scaled as fractions, so 1 is fully opaque. For
                // example, 0.5 gives 127.5, which truncates to 127.
                if (A > 0f && A <= 1f) {
                    A *= 255.0f
                }
            }
        }

        var R: Float
        var G: Float
        var B: Float
        // With i at 1, red, green and blue come from groups 2 to 4; after a hex alpha, from groups
        // 3 to 5.
        if (hex) {
            R = matcher.group(++i).toInt(16).toFloat()
            G = matcher.group(++i).toInt(16).toFloat()
            B = matcher.group(++i).toInt(16).toFloat()
        } else {
            R = matcher.group(++i).toFloat()
            G = matcher.group(++i).toFloat()
            B = matcher.group(++i).toFloat()
            // Channels strictly between 0 and 1 are scaled as fractions, so 0.5 becomes 127.
            if (R > 0f && R < 1f) {
                R *= 255.0f
            }
            if (G > 0f && G < 1f) {
                G *= 255.0f
            }
            if (B > 0f && B < 1f) {
                B *= 255.0f
            }
        }

        // Channels outside 0..255 become 255, e.g. rgb(300, -5, 10) gives red 255, green 255, blue
        // 10; the floats are then truncated by toInt.
        val rV = if (R >= 0 && R <= 255) R else 255F
        val gV = if (G >= 0 && G <= 255) G else 255F
        val bV = if (B >= 0 && B <= 255) B else 255F
        val color = Color.argb(A.toInt(), rV.toInt(), gV.toInt(), bV.toInt())
        colorCache[colorString] = color
        return color
    }

    /**
     * With a pressed colour, the background becomes a RippleDrawable whose ripple is the pressed
     * colour in every state and whose content is the main colour, with no mask; otherwise it is a
     * plain colour. Unparseable strings give transparent.
     */
    fun applyBackgroundColor(colorString: String, pressedColorString: String, view: View) {
        val mainColor = parseColorOrDefault(colorString, Color.TRANSPARENT)
        if (!TextUtils.isEmpty(pressedColorString) && "null" != pressedColorString) {
            val states = createColorStateList(parseColorOrDefault(pressedColorString, Color.TRANSPARENT))
            val colorDrawable = createColorDrawable(mainColor)
            val bg = RippleDrawable(states, colorDrawable, null)
            view.background = bg
        } else {
            val intColor = parseColorOrDefault(colorString, Color.TRANSPARENT)
            view.setBackgroundColor(intColor)
        }
    }

    /**
     * Load background drawable using path and set in to view.
     * Path may be regular for classic image or contain magic string for NinePatch images.
     *
     * @param path        Path to image
     * @param pressedPath Path to pressed state image
     * @param view        View to set background drawable
     * @param theme       Theme for image
     * @param onLoaded    Runnable to execute after image loading,
     */
    fun loadBackgroundImage(path: String?, pressedPath: String?,
                            view: View?, theme: EventTheme?, onLoaded: Runnable?) {
        var theme = theme
        if (path == null || view == null) {
            return
        }

        // An explicit theme wins; otherwise the set eventTheme, then the bundled theme loaded at
        // construction.
        if (theme == null) {
            theme = cachedTheme ?: this.theme
        }

        // scaleBitmap dereferences this shared value, so it must be set before any task runs;
        // since the query always returns a number, it runs only on the first call.
        if (maxTextureSize == null) {
            maxTextureSize = queryMaxTextureSize()
        }

        // The paths are assigned before execute so that the task sees them when it runs.
        ViewBackgroundLoader(view, theme, onLoaded).apply {
            this.imagePath = path
            this.pressedImagePath = pressedPath
            execute()
        }
    }

    /**
     * Leaves the drawable's colour unchanged when the string is absent or unparseable.
     */
    fun setMainColor(drawable: GradientDrawable, mainColorString: String?) {
        if ("null" == mainColorString || TextUtils.isEmpty(mainColorString)) {
            return
        }

        val mainColor = parseColorOrNull(mainColorString)
        if (mainColor == null) {
            Logger.logWarning("main color for drawable was not set")
            return
        }
        drawable.setColor(mainColor)
    }

    /**
     * Does nothing when the main colour cannot be parsed, even if the pressed one can.
     */
    fun applyStateColors(drawable: GradientDrawable, mainColorString: String?, pressedColorString: String?) {
        val mainColor = parseColorOrNull(mainColorString)
        val pressedColor = parseColorOrNull(pressedColorString)
        if (mainColor == null) return

        if (pressedColor != null) {
            val stateDrawable = drawable.constantState!!.newDrawable() as GradientDrawable
            stateDrawable.setColor(pressedColor)
            StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_pressed), stateDrawable)
                addState(intArrayOf(android.R.attr.state_selected), stateDrawable)
                addState(StateSet.WILD_CARD, stateDrawable)
            }
            // ColorStateList uses the first spec that matches the view's state, so the empty
            // catch-all spec has to stay last; pressed or selected shows the pressed colour, any
            // other state the main colour.
            drawable.setColor(ColorStateList(
                    arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf(android.R.attr.state_selected),
                            intArrayOf()
                    ),
                    intArrayOf(pressedColor, pressedColor, mainColor)
            ))
            return
        }

        drawable.setColor(mainColor)
    }

    /**
     * Applies a multiplying color filter to the drawable when the color code can be parsed.
     *
     * @param drawable  Drawable to tint
     * @param colorCode String color code
     */
    fun applyColorFilter(drawable: Drawable?, colorCode: String?) {
        val filterColor = parseColorOrNull(colorCode)
        if (filterColor != null) {
            val color = filterColor as Int
            // MULTIPLY multiplies each pixel by the colour, so white areas take on the colour and
            // black stays black.
            drawable!!.colorFilter = null
            drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            drawable.invalidateSelf()
        }
    }

    /**
     * Sets the text color of the view, with a separate color for pressed and selected states.
     *
     * @param colorString        Color for text
     * @param pressedColorString Color for pressed and selected states
     * @param view               View to set text colors to
     */
    fun setTextColors(colorString: String, pressedColorString: String, view: TextView) {
        if (TextUtils.isEmpty(colorString)) {
            return
        }
        val mainColor = parseColorOrDefault(colorString, Color.BLACK)
        if (!TextUtils.isEmpty(pressedColorString)) {
            val pressedColor = parseColorOrDefault(pressedColorString, Color.BLACK)
            // Same state order as applyStateColors: pressed, selected, then the catch-all.
            // Unparseable strings fall back to black.
            val colorStateList = ColorStateList(
                    arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf(android.R.attr.state_selected),
                            intArrayOf()
                    ),
                    intArrayOf(
                            pressedColor,
                            pressedColor,
                            mainColor
                    )
            )
            view.setTextColor(colorStateList)
        } else {
            view.setTextColor(mainColor)
        }
    }

    /**
     * The size is in scaled pixels, so it follows the user's font scale; null or negative values
     * leave the current size, while zero is applied.
     */
    fun setTextSize(sizeInSP: Float?, view: TextView) {
        if (sizeInSP != null && sizeInSP >= 0.0f) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeInSP)
        }
    }

    fun setTextShadow(colorString: String?, positions: String?, view: TextView) {
        if (TextUtils.isEmpty(colorString)) {
            return
        }
        try {
            val shadowColor = parseColorOrNull(colorString)
            if (shadowColor != null) {
                val color = shadowColor as Int
                val shadowRadius = 1.5f
                // positions is 'x,y' in dp, e.g. '2,3' offsets the shadow by dpToPx(2) and
                // dpToPx(3) truncated to whole pixels; with no positions the offset is 0,0.
                // Non-numeric parts or a missing y throw and end in the warning below.
                val coordinates = positions?.split(Regex(","))?.toTypedArray() ?: arrayOf("0", "0")
                view.setShadowLayer(shadowRadius,
                        DisplayUnits.dpToPx(coordinates[0].toInt()).toInt().toFloat(),
                        DisplayUnits.dpToPx(coordinates[1].toInt()).toInt().toFloat(),
                        color)
            }
        } catch (ex: Exception) {
            Logger.logWarning("Unable to parse text shadow information")
        }

    }

    /***
     * A representation class for image loading background thread task.
     */
    abstract inner class BackgroundImageTask(width: Int, height: Int, private val eventTheme: EventTheme?) : AsyncTask<Void, Void, Any?>() {

        /**
         * These start as the view's size, and ViewBackgroundLoader may replace them with the
         * display size; they bound the scaling of images that are not nine-patches.
         */
        protected var width: Int? = width
        protected var height: Int? = height
        private var density = 0
        private var deviceType: String
        var imagePath: String? = null
        var pressedImagePath: String? = null
        private var tintColor: String? = null

        init {
            ContextProvider.instance.getContext()
            deviceType = "phone"
        }

        @SuppressWarnings("deprecation")
        override fun doInBackground(vararg voids: Void): Any? {
            // Decodes the normal image, then, if a pressed path is set and decodes, wraps both in
            // a StateListDrawable where pressed or selected show the pressed image and any other
            // state the normal one.
            var normDrawable: Drawable? = decodeDrawable(imagePath, width, height)
            if (!TextUtils.isEmpty(tintColor)) {
                applyColorFilter(normDrawable, tintColor)
            }
            if (pressedImagePath != null) {
                var pressedDrawable: Drawable? = decodeDrawable(pressedImagePath, width, height)
                if (!TextUtils.isEmpty(tintColor)) {
                    applyColorFilter(pressedDrawable, tintColor)
                }
                if (pressedDrawable != null) {
                    val stateDrawable = StateListDrawable().apply {
                        addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
                        addState(intArrayOf(android.R.attr.state_selected), pressedDrawable)
                        addState(intArrayOf(), normDrawable)
                    }
                    normDrawable = stateDrawable
                }
            }
            return normDrawable!!
        }

        override fun onError(throwable: Throwable) {
            Logger.logMessage("Unable to parse image path: $imagePath")
        }

        /**
         * Resolves a path to a stream and builds a drawable: file names carrying cap sizes become
         * nine-patches, others become bitmaps scaled toward the required size. Returns null when
         * no source opens or a plain image fails to decode.
         */
        @Throws(Exception::class)
        private fun decodeDrawable(path: String?, requiredWidth: Int?, requiredHeight: Int?): Drawable? {
            val context = ContextProvider.instance.getContext()

            val resolvedPath = resolveDensityPath(path)
            val assetManager = context.resources.assets

            var drawable: Drawable? = null

            // external (not bundled) theme: take the resolved path as candidate if that file exists
            var exists: String? = null
            // For a theme whose isBundled is false, the path is first tried as a file on disk.
            if (!eventTheme!!.isBundled) {
                ArrayList<String>().apply {
                    add(resolvedPath)
                }.forEach {
                    if (exists == null && File(it).exists()) exists = it
                }
            }

            var existingPath = exists
            var stream: InputStream? = exists?.let { FileInputStream(it) }
            // Bundled themes, or a path with no file, fall back to assets: first under 'theme/',
            // then at the path itself. The first that opens wins, and its name is kept in
            // existingPath for reopening.
            if (eventTheme.isBundled || exists == null) {
                // check if it has specific folder for theme
                for (candidate in ArrayList<String>().apply {
                    add("theme/" + resolvedPath)
                    add(resolvedPath)
                }) {
                    try {
                        stream = assetManager.open(candidate)
                        existingPath = candidate
                        break
                    } catch (ex: Exception) {
                    }
                }
            }

            if (stream == null) return null

            val matcher = resourcePattern.matcher(path) // nine-patch cap insets encoded in the file name
            val options = BitmapFactory.Options()
            if (matcher.matches()) {
                // The first pass only reads the image size without allocating pixels. It consumes
                // the stream, so the same file or asset is reopened from existingPath below.
                options.inJustDecodeBounds = true
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                BitmapFactory.decodeStream(stream, null, options)
                stream!!.close()

                val sourceHeight = options.outHeight
                val sourceWidth = options.outWidth

                var capTop = matcher.group(1)?.toInt() ?: 0
                var capLeft = matcher.group(2)?.toInt() ?: 0
                var capBottom = matcher.group(3)?.toInt() ?: 0
                var capRight = matcher.group(4)?.toInt() ?: 0

                // Reopens from disk when a file was found, otherwise from the asset that opened.
                stream = exists?.let { FileInputStream(it) } ?: assetManager.open(existingPath!!)
                // When every cap is zero, the name matched but nothing stretches, so the image is
                // decoded as a plain BitmapDrawable without scaling.
                if (capTop + capLeft + capBottom + capRight > 0) {
                    val endX: Int
                    val endY: Int
                    // The horizontal stretch runs from capLeft to endX. With width 100 and caps 20
                    // and 20, endX is 80. With width 30 the caps leave no pixel (41 > 30), so the
                    // stretch shrinks to one central column: capLeft = 29 / 2 = 14, endX = 15.
                    if (capRight == 0 || capLeft == 0 || capLeft + capRight + 1 <= sourceWidth) {
                        endX = sourceWidth - capRight
                    } else {
                        capLeft = (sourceWidth - 1) / 2
                        endX = capLeft + 1
                    }
                    // Same rule vertically, e.g. height 30 with top and bottom 10: 21 <= 30, so
                    // the stretch rows run from 10 to 20.
                    if (capTop == 0 || capBottom == 0 || capTop + capBottom + 1 <= sourceHeight) {
                        endY = sourceHeight - capBottom
                    } else {
                        capTop = (sourceHeight - 1) / 2
                        endY = capTop + 1
                    }
                    options.inJustDecodeBounds = false
                    val bitmap = BitmapFactory.decodeStream(stream, Rect(capLeft, capTop, endX, endY), options)

                    val chunk = patchConfig
                    val resources = context.resources
                    // 84 bytes: four single bytes, then twenty ints (seven zeros, the four stretch
                    // bounds and nine scale values), in native byte order.
                    val buff = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder())

                    buff.put(0x01.toByte())
                    buff.put(2.toByte())
                    buff.put(2.toByte())
                    buff.put(9.toByte())
                    buff.putInt(0)
                    buff.putInt(0)
                    buff.putInt(0)
                    buff.putInt(0)
                    buff.putInt(0)
                    buff.putInt(0)
                    buff.putInt(0)

                    // Stretch bounds: x from capLeft to endX, then y from capTop to endY.
                    buff.putInt(capLeft)
                    buff.putInt(endX)
                    buff.putInt(capTop)
                    buff.putInt(endY)

                    buff.putInt(chunk.scale)
                    buff.putInt(chunk.scale)
                    buff.putInt(chunk.scale)
                    buff.putInt(chunk.scale)
                    buff.putInt(chunk.scale)
                    buff.putInt(chunk.scale)
                    buff.putInt(chunk.scale)
                    buff.putInt(chunk.scale)
                    buff.putInt(chunk.scale)

                    // The empty Rect gives the drawable zero padding, and existingPath is its
                    // source name.
                    drawable = NinePatchDrawable(resources, bitmap, buff.array(), Rect(), existingPath)
                } else {
                    val bitmapDrawable = BitmapFactory.decodeStream(stream)
                    drawable = BitmapDrawable(context.resources, bitmapDrawable)
                }
                stream!!.close()
            } else {
                // regular(square or rectangular) image
                var bmp = BitmapFactory.decodeStream(stream, Rect(), options)
                // A stream BitmapFactory cannot decode gives null, and the method returns null.
                if (bmp == null) {
                    stream!!.close()
                    return null
                }
                // Scaled down by a power of two toward the view or display size; see scaleBitmap.
                bmp = scaleBitmap(bmp, requiredWidth!!, requiredHeight!!)
                drawable = BitmapDrawable(context.resources, bmp)
            }
            stream!!.close()

            drawable!!.setDither(true)
            return drawable
        }
    }

    fun resolveDensityPath(path: String?): String {
        val context = ContextProvider.instance.getContext()
        val density = context.resources.displayMetrics.densityDpi

        var newPath = path!!
        var fileName = path.substring(path.lastIndexOf('/') + 1, path.length)
        var ext: String? = null
        if (fileName.indexOf('.') > 0) {
            ext = fileName.substring(fileName.indexOf('.') + 1, fileName.length)
        }

        fileName = if (ext != null) fileName.replace(".$ext", ".$ext") else fileName
        newPath = path.replace(fileName,
                fileName)


        return newPath
    }

    /**
     * A task bound to one view: it decodes images for that view's size, then sets the result as
     * its image or background and runs onLoaded.
     */
    inner class ViewBackgroundLoader(view: View, theme: EventTheme?, onLoaded: Runnable?) : BackgroundImageTask(view.width, view.height, theme) {
        private var targetView: View? = null
        private var onLoaded: Runnable? = null

        init {
            this.targetView = view
            this.onLoaded = onLoaded

            // view may not be measured yet, fall back to the display size
            if (view.width == 0) {
                val wm = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val size = Point()
                wm.defaultDisplay.getSize(size)
                // Both sides are replaced, even if only the width was zero.
                width = size.x
                height = size.y
            }
        }

        override fun onSuccess(drawable: Any?) {
            val view = targetView ?: return
            if (drawable == null) return
            try {
                // Setting a background can replace the view's padding with the drawable's own, so
                // the padding is saved here and restored below.
                val left = view.paddingLeft
                val top = view.paddingTop
                val right = view.paddingRight
                val bottom = view.paddingBottom
                val paddingRect = Rect(left, top, right, bottom)

                if (drawable is BitmapDrawable) {
                    // Only bitmap images whose path ends in 'tiled' repeat in both directions;
                    // nine-patches and state lists are not tiled.
                    if (this.imagePath!!.endsWith("tiled")) {
                        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    }
                }
                // Plain ImageViews get the drawable as content; ImageButtons and every other view
                // get it as background.
                if (view is ImageView && view !is ImageButton) {
                    // A Number tag under animate_image gives a fade in from transparent lasting
                    // that many milliseconds; without it, the image is set at once.
                    val animationDuration = view.getTag(R.id.animate_image) as? Number
                    if (animationDuration != null) {
                        val transitionDrawable = TransitionDrawable(arrayOf(ColorDrawable(Color.TRANSPARENT), drawable as Drawable))
                        view.setImageDrawable(transitionDrawable)
                        transitionDrawable.startTransition(animationDuration.toInt())
                    } else {
                        view.setImageDrawable(drawable as Drawable?)
                    }
                } else {
                    setViewBackground(drawable as Drawable, view)
                }
                view.setPadding(paddingRect.left, paddingRect.top, paddingRect.right, paddingRect.bottom)

                if (onLoaded != null) {
                    onLoaded!!.run()
                }
            } catch (e: Exception) {
                Logger.logError(e, "At setting image for view: " + view)
            }

        }
    }

    companion object {
        /**
         * Filled once by loadBackgroundImage; 0 means no limit is known.
         */
        private var maxTextureSize: Int? = null
        private var sharedInstance: ThemeHelper? = null

        @JvmStatic
        val helper: ThemeHelper
            /**
             * Synchronized so that only one instance is created, even when first reached from
             * several threads.
             */
            @Synchronized get() {
                if (sharedInstance == null) {
                    sharedInstance = ThemeHelper()
                }
                return sharedInstance as ThemeHelper
            }

        @JvmStatic
        fun getInstance(): ThemeHelper = helper

        /**
         * An empty state set matches every state, so the list always yields colorInt.
         */
        fun createColorStateList(colorInt: Int): ColorStateList {
            return ColorStateList(
                    arrayOf(intArrayOf()), // default state
                    intArrayOf(colorInt)
            )
        }

        fun createColorDrawable(colorInt: Int): ColorDrawable {
            return ColorDrawable(colorInt)
        }

        /**
         * Scaling bitmap to best size to avoid OutOfMemory exception for big images.
         */
        fun scaleBitmap(unscaledBitmap: Bitmap?, desiredWidth: Int, desiredHeight: Int): Bitmap {
            // Picks a power-of-two divisor. It doubles while halving again still leaves both sides
            // above the desired size, then keeps doubling while either side exceeds the texture
            // limit. E.g. 4000x3000 toward 500x500 gives scale 4 and about 1000x750; a 4096 limit
            // changes nothing more.
            val actualWidth = unscaledBitmap!!.width
            val actualHeight = unscaledBitmap.height

            var scale = 1
            while (actualWidth / (2 * scale) > desiredWidth && actualHeight / (2 * scale) > desiredHeight) {
                scale *= 2
            }

            // A zero limit, as returned when the GL query fails, skips this step.
            if (maxTextureSize!! > 0) {
                while (actualWidth / scale > maxTextureSize!! || actualHeight / scale > maxTextureSize!!) {
                    scale *= 2
                }
            }

            val matrix = Matrix()
            matrix.postScale(1f / scale, 1f / scale)

            return Bitmap.createBitmap(unscaledBitmap, 0, 0, actualWidth, actualHeight, matrix, false)
        }

        /**
         * @param drawable Drawable to set
         * @param view     View to set the background to
         */
        fun setViewBackground(drawable: Drawable?, view: View) {
            view.background = drawable
        }

        /***
         * Reads theme description from JSON assets file.
         *
         * @return EventTheme instance
         * @throws IOException Throws in theme file reading failed
         */
        @Throws(IOException::class)
        private fun loadThemeFile(filename: String): EventTheme {
            // Parses the named asset into a JSON tree and wraps it as an EventTheme with the flag
            // set to true.
            val mapper = ObjectMapperFactory.getObjectMapper()
            val context = ContextProvider.instance.getContext()
            val stream = context.resources.assets.open(filename)
            val eventTheme = EventTheme(mapper.readTree(stream), true)
            stream.close()
            return eventTheme
        }

        /**
         * Determine device's max supported texture size
         */
        private fun queryMaxTextureSize(): Int {
            // Builds a throwaway 64x64 pbuffer surface and an OpenGL ES 1 context, since
            // glGetIntegerv reads from the current context; both are unbound and destroyed before
            // returning.
            try {
                val egl = EGLContext.getEGL() as EGL10
                val dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
                val vers = IntArray(2)
                egl.eglInitialize(dpy, vers)

                val configAttr = intArrayOf(EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER, EGL10.EGL_LEVEL, 0, EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL10.EGL_NONE)
                val configs = arrayOfNulls<EGLConfig>(1)
                val configsCount = IntArray(1)
                egl.eglChooseConfig(dpy, configAttr, configs, 1, configsCount)

                val config = configs[0]

                val attrList = intArrayOf(EGL10.EGL_WIDTH, 64, EGL10.EGL_HEIGHT, 64, EGL10.EGL_NONE)

                val surface = egl.eglCreatePbufferSurface(dpy, config, attrList)

                val ctxAttrib = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 1, EGL10.EGL_NONE)
                val ctx = egl.eglCreateContext(dpy, config, EGL10.EGL_NO_CONTEXT, ctxAttrib)

                egl.eglMakeCurrent(dpy, surface, surface, ctx)

                val maxSize = IntArray(1)
                // GL_MAX_TEXTURE_SIZE is the largest width or height a texture may have on this
                // GPU, which bounds the sizes scaleBitmap allows.
                GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0)

                egl.eglMakeCurrent(dpy, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)

                egl.eglDestroySurface(dpy, surface)
                egl.eglDestroyContext(dpy, ctx)
                egl.eglTerminate(dpy)

                return maxSize[0]
            } catch (ignore: Throwable) {
                // No GL on this device (its native library or context missing): no known limit.
                return 0
            }

        }
    }

}
