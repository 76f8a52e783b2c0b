/*
 * Drives a screen that lists blocks in a staggered grid under a collapsing header, with
 * pull-to-refresh, a compose button and a panel for when there is no data. The constructor picks
 * the column count for the current orientation, adds item padding, wires refresh, starts the
 * header image load and sets up landscape padding. attachAdapter then installs the adapter, the
 * paging scroll listener and the remaining decorations. bindHeader and applyTheme style the header
 * and background, with some branches chosen by comparing navDoc.id against strings that
 * decodeString builds at run time. release detaches listeners and nulls holder, so any later call
 * that goes through holder!! throws.
 */
package o

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prirero.android.R
import com.prirero.android.adapters.decoration.CardMarginDecoration
import com.prirero.android.adapters.decoration.DividerDecoration
import com.prirero.android.adapters.decoration.PaddingDecoration
import com.prirero.android.adapters.decoration.StickyHeaderDecoration
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.BlocksListNavDoc
import java.lang.reflect.Method

class BlocksListNavController(fragment: BlocksListNavFragment,
                              doc: BlocksListNavDoc,
                              view: View) : BaseNavController<BlocksListNavDoc, BlocksListNavFragment>(fragment, doc, view) {
    /**
     * Bound once to the content view. It is nullable only so release can drop it, and every member
     * dereferences it with !!.
     */
    var holder: Holder? = Holder(contentView())

    /**
     * Fetched once. Its appearance decides the high-contrast branches in applyTheme and
     * bindHeader.
     */
    private val contrastHelper: ContrastModeHelper = ServiceLocator.contrastModeHelper()
    /**
     * Remembered so release can remove the same listener from the app bar. Only the most recently
     * set listener is held here.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * Single-slot buffer handed to the layout manager by refreshItemDecorations. Its size does not
     * follow the span count.
     */
    private var visiblePositions = IntArray(1)
    /**
     * Created in init. The scroll listener in attachAdapter reads its spanCount, so attachAdapter
     * depends on construction having finished.
     */
    private var layoutManager: StaggeredGridLayoutManager? = null

    init {
        // The span count is fixed when the controller is built. For example, a landscape start
        // with landscapeColumnCount 3 keeps 3 columns until a new controller is created.
        val spanCount = if (this.fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            navDoc.landscapeColumnCount
        } else {
            navDoc.portraitColumnCount
        }
        layoutManager = StaggeredGridLayoutManager(spanCount)
        holder!!.recyclerView!!.layoutManager = layoutManager
        // The doc's padding is in dp and is converted to pixels here, then truncated with toInt
        // when the decoration is built.
        val horizontal = DisplayUtils.dpToPx(doc.listPadding.horizontal)
        val vertical = DisplayUtils.dpToPx(doc.listPadding.vertical)
        // The 16 dp gap is converted once; on a display with density 2 this gives 32 px between
        // items.
        val itemPadding = DisplayUtils.dpToPx(GAP_WIDTH_DP).toInt()
        val paddingDecoration = PaddingDecoration(horizontal.toInt(), vertical.toInt(), itemPadding)
        holder!!.recyclerView!!.addItemDecoration(paddingDecoration)
        // A change duration of zero makes updated items swap in at once instead of cross-fading.
        holder!!.recyclerView!!.itemAnimator!!.changeDuration = 0L

        // With refresh enabled, an offline pull clears the spinner straight away so it does not
        // spin with no request behind it. With refresh disabled, the gesture is switched off
        // entirely.
        if (doc.isPullToRefreshEnabled) {
            holder!!.swipeRefresh!!.setOnRefreshListener {
                if (NetworkManager.isConnected()) {
                    this.fragment.refreshPage()
                } else {
                    holder!!.swipeRefresh!!.setRefreshing(false)
                }
            }
        } else {
            holder!!.swipeRefresh!!.setEnabled(false)
        }

        holder!!.swipeRefresh!!.setColorSchemeColors(Themer.primaryColor())
        // Runs after the recycler and refresh views are configured; both helpers read views from
        // holder.
        loadParallaxHeader()
        setupLayoutPadding()
    }

    /**
     * Starts a header image load only when a parallax header exists and its URL is non-empty.
     * HeaderImageLoadListener then caps the image's height.
     */
    private fun loadParallaxHeader() {
        if (navDoc.parallaxHeader != null) {
            val parallaxHeader = navDoc.parallaxHeader
            if (!TextUtils.isEmpty(parallaxHeader.imageUrl)) {
                ImageLoader.loadImage(parallaxHeader.imageUrl, holder!!.headerImage, HeaderImageLoadListener(this))
            }
        }
    }

    companion object {
        /**
         * Used only for the spacing between items in the constructor.
         */
        private const val GAP_WIDTH_DP = 16f

        /**
         * Tables and seeds read by decodeString and decodeName. Nothing in this class assigns the
         * seeds after initialisation.
         */
        private var shortTable: ShortArray? = null
        private var bytesTable: ByteArray? = ByteArray(0)
        private val nameTable = ByteArray(0)
        private var keyHash = -934204998
        private var tableSeed = 1235353203
        private var printSeed = -1186321310

        // Rebuilds an obfuscated string and stores it in out[0]
        private fun decodeString(lengthSeed: Int, step: Int, start: Int, shift: Short, mask: Byte, out: Array<Any?>) {
            // Builds a string into out[0] in three steps. First, a length comes from a reflective
            // call on (lengthSeed, keyHash); if that returns -1, the length is read from
            // bytesTable, or from shortTable when bytesTable is null. Then, for a positive length,
            // a second reflective call yields the first character. Finally, a loop adds each
            // following character as the previous character's code plus ((table entry + shift) xor
            // mask), walking the table index downward.
            val state = CipherState()
            val builder = StringBuilder()
            val seedKey = keyHash
            var length: Int
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = seedKey
                args[0] = lengthSeed
                // Method objects are cached in StringCipherSupport.methodCache under fixed keys,
                // so class loading and name lookup happen once per key. This key is shared with
                // the lookup at 173, and both resolve a method taking two ints.
                var method: Any? = StringCipherSupport.methodCache.get(1487486471)
                if (method == null) {
                    val classChar = TextUtils.getCapsMode("", 0, 0).toChar()
                    val classLength = (ViewConfiguration.getScrollBarSize() shr 8) + 4
                    val maxVolume = AudioTrack.getMaxVolume()
                    val cls = StringCipherSupport.loadClass(classChar, classLength,
                            1708 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)) as Class<*>
                    val nameOut = arrayOfNulls<Any>(1)
                    // The method name comes from decodeName with the same arguments used at 179,
                    // which keeps both lookups behind the shared cache key consistent.
                    decodeName(0, 0, 0, nameOut)
                    method = cls.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    StringCipherSupport.methodCache.put(1487486471, method)
                }
                // The call has a null receiver, so the resolved method must be static.
                length = (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Unwraps the reflection wrapper so the callee's own exception reaches the caller.
                // A throwable with no cause is rethrown unchanged.
                throw e.cause ?: e
            }
            // A length of -1 selects the table lookup. fromBytes also moves the starting index up
            // by one at 197.
            val fromBytes = length == -1
            if (fromBytes) {
                // Each byte of bytesTable passes through a one-int reflective method into a new
                // array. That copy is only tested for null below; the read at 187 indexes
                // bytesTable itself.
                var table = bytesTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        val value = table[index]
                        val decodedValue: Byte
                        try {
                            val args = arrayOf<Any?>(value.toInt())
                            var method: Any? = StringCipherSupport.methodCache.get(-619199657)
                            if (method == null) {
                                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                val cls = StringCipherSupport.loadClass(
                                        (17109 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toChar(),
                                        (ViewConfiguration.getScrollBarSize() shr 8) + 4,
                                        Color.argb(0, 0, 0, 0) + 994) as Class<*>
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeName(0, 5, 0, nameOut)
                                method = cls.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                                StringCipherSupport.methodCache.put(-619199657, method)
                            }
                            decodedValue = (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[index] = decodedValue
                    }
                    table = decoded
                }
                if (table != null) {
                    val staticTable = bytesTable
                    val seed = tableSeed
                    val tableIndex: Int
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = seed
                        args[0] = start
                        var method: Any? = StringCipherSupport.methodCache.get(1487486471)
                        if (method == null) {
                            val cls = StringCipherSupport.loadClass(KeyEvent.normalizeMetaState(0).toChar(),
                                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 4,
                                    1707 - TextUtils.indexOf("", "", 0)) as Class<*>
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeName(0, 0, 0, nameOut)
                            method = cls.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            StringCipherSupport.methodCache.put(1487486471, method)
                        }
                        tableIndex = (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The table byte xor the constant is truncated to a byte and added to keyHash
                    // xor the constant, then truncated to a byte again, so a length from this path
                    // lies in -128..127.
                    length = ((staticTable!![tableIndex].toLong() xor 0x467ce2c5c851298aL).toInt().toByte()
                            + (keyHash.toLong() xor 0x467ce2c5c851298aL).toInt()).toByte().toInt()
                } else {
                    // Used only when bytesTable is null. The index is offset by tableSeed xor the
                    // constant, and the result is truncated to a short.
                    length = ((shortTable!![start + (tableSeed.toLong() xor 0x467ce2c5c851298aL).toInt()].toLong()
                            xor 0x467ce2c5c851298aL).toInt().toShort()
                            + (keyHash.toLong() xor 0x467ce2c5c851298aL).toInt()).toShort().toInt()
                }
            }
            // A zero or negative length skips decoding, leaving the builder empty for out[0].
            if (length > 0) {
                // Worked example: start 10, length 5 and an offset of 0 give 13, or 14 when
                // fromBytes. The loop then reads length - 1 entries downward: 14, 13, 12, 11.
                val index = start + length - 2 + (tableSeed.toLong() xor 0x467ce2c5c851298aL).toInt()
                state.index = index + (if (fromBytes) 1 else 0)
                val seedPrint = printSeed
                val result: Any?
                try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = seedPrint
                    args[1] = step
                    args[0] = state
                    // This method receives state, step, printSeed and builder. Its result is cast
                    // to StringBuilder and state.current is appended to it; the loop below appends
                    // to builder directly.
                    var method: Any? = StringCipherSupport.methodCache.get(1239935708)
                    if (method == null) {
                        val cls = StringCipherSupport.loadClass((ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                                4 - View.getDefaultSize(0, 0),
                                ExpandableListView.getPackedPositionType(0L) + 1460) as Class<*>
                        // The name length is taken from nameTable's size, and decodeName receives
                        // that size minus 4 as its count.
                        val nameLength = nameTable.size.toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(0, nameLength, (nameLength - 4).toByte().toShort(), nameOut)
                        method = cls.getMethod(nameOut[0] as String, Any::class.java, Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType, Any::class.java)
                        StringCipherSupport.methodCache.put(1239935708, method)
                    }
                    result = (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (result as StringBuilder).append(state.current)
                state.previous = state.current
                // Another xor-decoded copy of bytesTable. Only whether it is null matters, because
                // it picks the byte or short branch in the loop.
                var table = bytesTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (position in 0 until size) {
                        decoded[position] = (table[position].toLong() xor 0x467ce2c5c851298aL).toInt().toByte()
                    }
                    table = decoded
                }
                val hasTable = if (table != null) 1 else 0
                state.position = 1
                // position starts at 1 because the first character was appended before the loop,
                // so the string ends up length characters long.
                while (state.position < length) {
                    if ((hasTable xor 1) != 1) {
                        val value = (bytesTable!![state.index--].toLong() xor 0x467ce2c5c851298aL).toInt().toByte()
                        // Table entries are xor'd with the constant before use. For example, if
                        // the decoded entry is 2, shift is 0, mask is 0 and the previous character
                        // code is 97, the next code is 99.
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (shortTable!![state.index--].toLong() xor 0x467ce2c5c851298aL).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.position++
                }
            }
            // Results are returned through the one-slot out array rather than a return value,
            // matching decodeName.
            out[0] = builder.toString()
        }

        // Rebuilds a reflective method name from the name table and stores it in out[0]
        private fun decodeName(offset: Int, start: Byte, count: Short, out: Array<Any?>) {
            // Writes count * 2 + 1 bytes. The first byte is start + 116, and each later byte adds
            // nameTable[index], with index starting at 4 for offset 0 because it is incremented
            // before the first read. The bytes become chars with a zero high byte. With count 0,
            // one byte is written and the method returns without reading the table.
            val table = nameTable
            val last = count * 2
            var index = 3 - offset * 2
            var value = start + 116
            val chars = ByteArray(last + 1)
            var position: Int
            if (table == null) {
                value = index + value
                position = 0
            } else {
                position = 0
            }
            while (true) {
                chars[position] = value.toByte()
                index++
                if (position == last) {
                    out[0] = java.lang.String(chars, 0).toString()
                    return
                }
                position++
                value += table[index]
            }
        }
    }

    /**
     * Gives the base class the same holder that views() returns.
     */
    override fun viewHolder(): Holder? {
        return holder
    }

    fun setExpanded(expanded: Boolean) {
        holder!!.appBarLayout!!.setExpanded(expanded)
    }

    /**
     * Registers the listener on the app bar and remembers it for release. A second call leaves the
     * first listener registered, while release removes only the last one.
     */
    fun setOffsetListener(listener: AppBarLayout.OnOffsetChangedListener?) {
        holder!!.appBarLayout!!.addOnOffsetChangedListener(listener)
        offsetListener = listener
    }

    /**
     * Must follow construction, because the scroll listener reads layoutManager, and must precede
     * release.
     */
    fun attachAdapter(adapter: BlocksListRecyclerAdapter) {
        holder!!.recyclerView!!.adapter = adapter

        holder!!.recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // No paging check runs while the fragment reports itself busy.
                if (!fragment.isBusy) {
                    try {
                        val blocks = adapter.list
                        // One slot per span; the layout manager call at 302 fills positions, which
                        // the loop then compares.
                        val spanCount = layoutManager!!.spanCount
                        val positions = IntArray(spanCount)
                        layoutManager!!.BuiltInFictitiousFunctionClassFactory(positions)
                        for (index in 0 until spanCount) {
                            val position = positions[index]
                            // Worked example: with 2 spans, 20 items and positions [17, 19], index
                            // 19 is the last item, so loadMore receives blocks[19].nextPage if
                            // that is set. Each scroll event repeats the check.
                            if (position == adapter.itemCount - 1) {
                                val blockInfo = blocks[position]
                                if (blockInfo.nextPage != null) {
                                    fragment.loadMore(blockInfo.nextPage)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logException(e)
                    }

                }
            }
        })

        // These three decorations follow the padding decoration added in init, in the order sticky
        // header, card margin, then the optional divider.
        holder!!.recyclerView!!.addItemDecoration(StickyHeaderDecoration(adapter))
        holder!!.recyclerView!!.addItemDecoration(CardMarginDecoration(adapter))

        val divider = navDoc.listDivider
        if (divider != null) {
            holder!!.recyclerView!!.addItemDecoration(DividerDecoration(adapter, divider))
        }
    }

    /**
     * Does nothing until the layout manager exists, then passes the shared single-slot buffer.
     */
    fun refreshItemDecorations() {
        if (layoutManager != null) {
            layoutManager!!.findIgnoreUnknownProperties(visiblePositions)
        }
    }

    /**
     * Runs the base release first, then clears the adapter, layout manager, listeners and views.
     * After this holder is null, and every method that goes through holder!! throws.
     */
    override fun release() {
        super.release()
        holder!!.recyclerView!!.adapter = null
        holder!!.recyclerView!!.layoutManager = null
        holder!!.recyclerView!!.clearOnScrollListeners()
        holder!!.swipeRefresh!!.setOnRefreshListener(null)
        // Removes only the listener stored by setOffsetListener; the value is null if none was
        // set.
        holder!!.appBarLayout!!.removeOnOffsetChangedListener(offsetListener)
        holder!!.postButton!!.setOnClickListener(null)
        holder!!.writePostFab!!.setOnClickListener(null)
        // noDataButton is a non-null val, so only its listener is cleared and it is not nulled.
        holder!!.noDataButton.setOnClickListener(null)
        holder!!.recyclerView = null
        holder!!.swipeRefresh = null
        holder!!.appBarLayout = null
        holder!!.postButton = null
        holder!!.writePostFab = null
        holder = null
        offsetListener = null
    }

    override fun applyTheme() {
        super.applyTheme()
        val context = AppContextHolder.context

        // mutate gives this button its own drawable state, so the colour filter does not spread to
        // other users of the same background.
        val drawable = holder!!.btnNewBlocks.background.mutate()
        drawable.setColorFilter(Themer.primaryColor(), PorterDuff.Mode.SRC_ATOP)
        holder!!.btnNewBlocks.background = drawable
        holder!!.btnNewBlocks.setTextColor(context.resources.getColor(android.R.color.white))

        // Any appearance other than Default counts as high contrast.
        val isHighContrast = contrastHelper.appearance != ContrastModeHelper.Appearance.Default

        val id = navDoc.id
        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
        val firstIdOut = arrayOfNulls<Any>(1)
        decodeString(-49 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                -1897596282 - (Process.myTid() shr 22),
                2114922524 - TextUtils.indexOf("", "", 0),
                (Color.rgb(0, 0, 0) + 16777102).toShort(),
                ((if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) - 1).toByte(),
                firstIdOut)
        // A match on either decoded id leads to the plain background below. The second decode runs
        // only when the first does not match.
        var idMatches = id == (firstIdOut[0] as String).intern()
        if (!idMatches) {
            val currentId = navDoc.id
            val secondIdOut = arrayOfNulls<Any>(1)
            decodeString(View.resolveSizeAndState(0, 0, 0) - 49,
                    -1897596282 - Color.red(0),
                    ((Process.getThreadPriority(0) + 20) shr 6) + 2114922536,
                    (View.resolveSize(0, 0) + 53).toShort(),
                    (-1 - ImageFormat.getBitsPerPixel(0)).toByte(),
                    secondIdOut)
            idMatches = currentId == (secondIdOut[0] as String).intern()
        }
        // Without a match, or with a match in high contrast, the navigation theme is applied. With
        // a match outside high contrast, the background uses parseColor with an empty colour
        // string and a white fallback.
        if (!idMatches) {
            Themer.applyNavTheme("view", holder!!.coordinatorLayout,
                    ThemeHelper.getInstance().currentTheme().getNav(navDoc), ContrastModeColor.Background4)
        } else if (!isHighContrast) {
            holder!!.coordinatorLayout.setBackgroundColor(ThemeHelper.getInstance().parseColor("", Color.WHITE))
        } else {
            Themer.applyNavTheme("view", holder!!.coordinatorLayout,
                    ThemeHelper.getInstance().currentTheme().getNav(navDoc), ContrastModeColor.Background4)
        }
        // The no-data title and description are recoloured only in high contrast; otherwise only
        // the container background changes.
        if (isHighContrast) {
            holder!!.noDataContainer.setBackgroundColor(contrastHelper.getColor(ContrastModeColor.Background4, Color.WHITE))
            holder!!.noDataTitle.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE))
            holder!!.noDataDescription.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground2, Color.WHITE))
        } else {
            holder!!.noDataContainer.setBackgroundColor(ThemeHelper.getInstance().parseColor("", Color.WHITE))
        }
        // The colour is read from navigation_bar/background_color in the default theme, with white
        // as the parse fallback.
        holder!!.noDataButton.backgroundTintList = ColorStateList.valueOf(themeHelper.parseColor(
                themeHelper.currentTheme().getDefault().path("navigation_bar").path("background_color").asText(), Color.WHITE))
        holder!!.noDataButton.setTextColor(themeHelper.navigationBarTitleColor())
    }

    /**
     * Tolerates a null recyclerView, but holder itself must still be set.
     */
    fun invalidateDecorations() {
        if (holder!!.recyclerView != null) {
            holder!!.recyclerView!!.invalidateItemDecorations()
        }
    }

    fun hideNoData() {
        holder!!.noDataContainer.visibility = View.GONE
    }

    /**
     * Only forwards to bindNoData; the header drawable is shown in the no-data panel.
     */
    fun setHeader(headerDrawable: Drawable?, noDataText: String?, noDataSecondaryText: String?, noDataButtonText: String?, noDataButtonAction: AppScriptInfo?) {
        bindNoData(headerDrawable, noDataText, noDataSecondaryText, noDataButtonText, noDataButtonAction)
    }

    fun views(): Holder? {
        return holder
    }

    /**
     * Throws after release, because holder is null by then.
     */
    fun refreshLayout(): BlocksRefreshLayout? {
        return holder!!.swipeRefresh
    }

    /**
     * Each view is looked up once. The var fields are the ones release sets to null, and the val
     * fields keep their views until the holder itself is dropped.
     */
    inner class Holder(itemView: View) : BaseNavController.ViewHolder(itemView) {
        val coordinatorLayout = itemView.findViewById<ViewGroup>(R.id.blocks_coordinator_layout)
        var appBarLayout: AppBarLayout? = itemView.findViewById(R.id.appbar)
        val headerImage = itemView.findViewById<ImageView>(R.id.header_image)
        var swipeRefresh: BlocksRefreshLayout? = itemView.findViewById(R.id.swipeRefreshLayout)
        val collapsingLayout = itemView.findViewById<HeaderCollapsingLayout>(R.id.collapsing_layout)
        var recyclerView: RecyclerView? = itemView.findViewById(R.id.rvBlocks)
        val btnNewBlocks = itemView.findViewById<TextView>(R.id.btnNewBlocks)

        // Write a post container
        val writePostContainer: ViewGroup = itemView.findViewById(R.id.write_a_post_container)
        var writePostFab: FloatingActionButton? = itemView.findViewById(R.id.write_a_post_fab)
        var postButton: MaterialButton? = itemView.findViewById(R.id.postButton)
        val profilePicture: ImageView = itemView.findViewById(R.id.profile_picture)

        // No data container
        val noDataImage: ImageView = itemView.findViewById(R.id.noDataImg)
        val noDataTitle: TextView = itemView.findViewById(R.id.no_data_title)
        val noDataDescription: TextView = itemView.findViewById(R.id.no_data_description)
        val noDataButton: Button = itemView.findViewById(R.id.no_data_button)
        val noDataContainer: ViewGroup = itemView.findViewById(R.id.noDataCL)
    }

    /**
     * The collapse flags are cleared only when navDoc.id matches neither decoded id. Scroll flags
     * of 0 stop the header from collapsing with the list.
     */
    fun bindHeader() {
        val threadTime = SystemClock.currentThreadTimeMillis()
        val elapsedNanos = SystemClock.elapsedRealtimeNanos()
        val firstIdOut = arrayOfNulls<Any>(1)
        decodeString(-50 - TextUtils.lastIndexOf("", '0', 0, 0),
                -1897596283 + (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                2114922503 - (Process.myTid() shr 22),
                ((if (elapsedNanos < 0L) -1 else if (elapsedNanos == 0L) 0 else 1) + 121).toShort(),
                (Process.myTid() shr 22).toByte(),
                firstIdOut)
        if ((firstIdOut[0] as String).intern() != navDoc.id) {
            val secondIdOut = arrayOfNulls<Any>(1)
            decodeString(-49 - TextUtils.getOffsetAfter("", 0),
                    -1897596282 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    TextUtils.indexOf("", "", 0, 0) + 2114922511,
                    (KeyEvent.getModifierMetaStateMask().toByte() - 19).toShort(),
                    Color.green(0).toByte(),
                    secondIdOut)
            if ((secondIdOut[0] as String).intern() != navDoc.id) {
                // disable the collapsing scroll flags
                (holder!!.collapsingLayout.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
            }
        }

        var writePostAction: NavigationBarAction? = null
        var scanLeadAction: NavigationBarAction? = null
        // If several actions share a path, the last one in the list wins.
        for (navigationBarAction in navDoc.getNavigationBarActions()) {
            if ("actions/compose-post" == navigationBarAction.getPath()) {
                writePostAction = navigationBarAction
            }
            if ("actions/scan-lead" == navigationBarAction.getPath()) {
                scanLeadAction = navigationBarAction
            }
        }
        // The inline compose container needs the compose-post action, while the floating button
        // appears for either action.
        holder!!.writePostContainer.visibility = if (writePostAction != null) View.VISIBLE else View.GONE

        holder!!.writePostFab!!.visibility = if (writePostAction != null || scanLeadAction != null) View.VISIBLE else View.GONE

        // compose-post is preferred over scan-lead; the floating button and the post button both
        // run this same action.
        val action = writePostAction ?: scanLeadAction
        holder!!.writePostFab!!.setOnClickListener { ServiceLocator.appScriptExecutor().executeAppScript(action) }

        // In high contrast the compose container gets the Background3 colour; outside it, the
        // container keeps its own background.
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            val colorFabBackground = contrastHelper.getColor(ContrastModeColor.Background3, Color.WHITE)
            holder!!.writePostContainer.setBackgroundColor(colorFabBackground)
            holder!!.writePostFab!!.backgroundTintList = ColorStateList.valueOf(colorFabBackground)
        } else {
            holder!!.writePostFab!!.backgroundTintList = ColorStateList.valueOf(contrastHelper.getColor(ContrastModeColor.Primary, Color.WHITE))
        }

        val isHighContrast = contrastHelper.appearance != ContrastModeHelper.Appearance.Default
        val navigationBar = themeHelper.currentTheme().getDefault().path("navigation_bar")
        // The floating button background uses the Primary contrast colour in high contrast, else
        // the navigation bar background_color with white as the fallback.
        val backgroundColor =
                if (isHighContrast) contrastHelper.getColor(ContrastModeColor.Primary, Color.WHITE)
                else themeHelper.parseColor(navigationBar.path("background_color").asText(), Color.WHITE)
        holder!!.writePostFab!!.backgroundTintList = ColorStateList.valueOf(backgroundColor)

        // Icon colour: Foreground1 with a black fallback in high contrast, else the navigation bar
        // title font_color with a white fallback.
        val iconColor =
                if (isHighContrast) contrastHelper.getColor(ContrastModeColor.Foreground1, Color.BLACK)
                else themeHelper.parseColor(navigationBar.path("title").path("font_color").asText(), Color.WHITE)
        holder!!.writePostFab!!.imageTintList = ColorStateList.valueOf(iconColor)

        // Without a compose action, the header image's bottom margin is zeroed. With one, the
        // avatar and post button are set up.
        if (writePostAction == null) {
            (holder!!.headerImage.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
        } else {
            val profilePath = profilePath
            if (profilePath != null) {
                // A placeholder photo path with initials avatars enabled goes straight to the
                // initials background. Any other path is loaded, and a failed load falls back to
                // the initials.
                if (profilePath.contains("icon.nophoto/file.png")
                        && ServiceLocator.prireRoManager().isInitialsAvatarEnabled()) {
                    loadProfilePicture()
                } else {
                    ImageLoader.loadImageOverlay(profilePath, holder!!.profilePicture, null, false, object : ImageLoader.LoadingListener() {
                        override fun onLoadingFailed(e: Exception?) {
                            super.onLoadingFailed(e)
                            loadProfilePicture()
                        }
                    })
                }
            } else {
                loadProfilePicture()
            }

            holder!!.postButton!!.text = Translations.translate("feed.write_a_post")
            holder!!.postButton!!.setOnClickListener { ServiceLocator.appScriptExecutor().executeAppScript(action) }
        }
    }

    /**
     * Leaves the picture unchanged when there is no current event.
     */
    private fun loadProfilePicture() {
        val name = eventName
        if (name != null) {
            holder!!.profilePicture.background = BackgroundLoader.loadBackground(name)
        }
    }

    /**
     * Built from the current event's pid, so a pid of 42 gives "42-photo/photo". It is null when
     * no event is set.
     */
    private val profilePath: String?
        get() {
            val prireRoManager = ServiceLocator.prireRoManager()
            val event = prireRoManager.appEvent
            if (event != null) {
                return "${event.pid}-photo/photo"
            }
            return null
        }

    /**
     * The event's representation name after Localization.localize, or null without an event.
     */
    private val eventName: String?
        get() {
            val prireRoManager = ServiceLocator.prireRoManager()
            val event = prireRoManager.appEvent
            return if (event != null) {
                Localization.localize(event.representationName)
            } else {
                null
            }
        }

    /**
     * The image, title and description are always set and faded in. The button is updated, and the
     * floating button hidden, only when both button text and action are given; otherwise the
     * button keeps its earlier text and listener.
     */
    private fun bindNoData(headerDrawable: Drawable?, noDataText: String?, noDataSecondaryText: String?, noDataButtonText: String?, noDataButtonAction: AppScriptInfo?) {
        holder!!.noDataContainer.visibility = View.VISIBLE

        holder!!.noDataImage.setImageDrawable(headerDrawable)
        fadeIn(holder!!.noDataImage)

        holder!!.noDataTitle.text = noDataText
        fadeIn(holder!!.noDataTitle)

        holder!!.noDataDescription.text = noDataSecondaryText
        fadeIn(holder!!.noDataDescription)

        if (noDataButtonText != null && noDataButtonAction != null) {
            holder!!.writePostFab!!.visibility = View.GONE
            holder!!.noDataButton.text = noDataButtonText
            holder!!.noDataButton.setOnClickListener { ServiceLocator.appScriptExecutor().executeAppScript(noDataButtonAction) }
            fadeIn(holder!!.noDataButton)
        }
    }

    /*
        For thin landscape columns, once the list is laid out with a new size the side padding is recalculated:
        in a landscape window the content keeps the width it would have in portrait, otherwise the padding is removed
     */
    private fun setupLayoutPadding() {
        val view: View = holder!!.recyclerView!!
        if (!navDoc.isLandscapeColumnThin) {
            view.setPadding(0, 0, 0, 0)
        } else {
            // The size is captured at setup, so the listener acts on the first layout that changes
            // the size and then removes itself. Later size changes do not recompute the padding.
            val width = view.width
            val height = view.height
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (view.width != width || view.height != height) {
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // By the time layout changes, the fragment may have been detached; in that
                        // case the padding is left as it was.
                        if (fragment != null && fragment!!.isAdded) {
                            val display = fragment!!.activity!!.windowManager.defaultDisplay
                            val size = Point()
                            display.getSize(size)
                            val windowW = size.x
                            val windowH = size.y
                            if (windowW > windowH) {
                                //Landscape
                                val ratio = windowW.toDouble() / windowH
                                // Worked example: a 1920x1080 window and a view 1920 wide give
                                // ratio 1.78, finalPadding 1080 and a gap of 420 on each side,
                                // leaving 1080 px of content.
                                val finalPadding = (view.width / ratio).toInt()
                                val gap = (view.width - finalPadding) / 2
                                view.setPadding(gap, 0, gap, 0)
                            } else {
                                view.setPadding(0, 0, 0, 0)
                            }
                        }
                    }
                }
            })
        }
    }
}
