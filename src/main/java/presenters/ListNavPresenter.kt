/*
 * Drives a RecyclerView list screen for a DecoratedNavDoc. Construction picks a two-column grid or
 * a divided linear layout; setupAdapter then installs a grouped adapter with sticky headers for
 * indexed or grouped docs, or a plain filterable adapter otherwise, and row clicks run the doc's
 * nav events with that row's raw data. Search queries reach the adapter through a Handler after
 * 500 ms, and both search and filtering clear the sticky header cache. Empty states fill a
 * placeholder from translation keys unless the doc's placeholders override them. Styling,
 * no-content texts and header filters run through the static dispatch, and many methods step the
 * shared static counters.
 */
package presenters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.R
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.GroupedListRecyclerAdapter
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.NoDataPlaceholder
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import common.DecodeCursor
import java.lang.reflect.Method
import java.util.AbstractCollection
import java.util.LinkedList

/** Presents a list navigation document, with grouped headers, search and placeholders for empty states. */
class ListNavPresenter(fragment: ListNavFragment, doc: DecoratedNavDoc, view: View) :
    RefreshableNavPresenter<DecoratedNavDoc, ListNavFragment>(fragment, doc, view) {

    companion object {
        /**
         * Source characters for decode; initCharTable fills it with an empty array, and decode
         * builds a mapped copy of it on each call instead of changing it in place.
         */
        private var charTable: CharArray? = null
        /**
         * Running-sum increments read by decodeMethodName, which reads them only when the
         * requested name is longer than one byte.
         */
        private val nameBytes: ByteArray? = byteArrayOf()
        private val nameSeed: Int

        // Counters stepped by the control-flow guards.
        private var decodeState = 0
        private var decodeSeed = 0
        private var stateCounter = 0
        private var stateSeed = 0

        /**
         * Sets the counters and fills charTable when the class is loaded, before any instance
         * method or decode call can read them.
         */
        init {
            nameSeed = 19
            decodeState = 0
            decodeSeed = 1
            stateCounter = 0
            stateSeed = 1
            initCharTable()
            val step = stateSeed + 69
            stateCounter = step % 128
            val parity = step % 2
        }

        /** Runs one of the presenter's operations, chosen by the selector and key pair. */
        @JvmStatic
        fun dispatch(args: Array<Any?>, selector: Int, key: Int, salt: Int): Any? {
            val notKey = key.inv()
            val notSalt = salt.inv()
            // The expression equals selector + key for every salt. Bit by bit, the two bracketed
            // OR terms sum to key + ~selector, and the other terms reduce that to selector + key.
            // So restyle's -1238725587 and 1238725587 give 0, bindNoContent's pair gives 1,
            // updateHeaderFilters' pair gives 2 and getHeaderFilters' pair gives 3.
            val branch = selector * 960 + key * -1917 +
                ((notKey or notSalt).inv() or (selector or salt).inv()) * 959 + notKey * -959 +
                ((selector or notSalt).inv() or (notKey or salt).inv()) * 959
            val result: Any?
            if (branch != 1) {
                if (branch != 2) {
                    if (branch != 3) {
                        result = applyStylesFromArgs(args)
                    } else {
                        val presenter = args[0] as ListNavPresenter
                        val remainder = 2 % 2
                        // Stays empty unless every condition below holds, so callers get an empty
                        // list rather than null when header filters do not apply.
                        val collection: AbstractCollection<String> = LinkedList()
                        // Only the grouped adapter has sections; for any other decoration type the
                        // cast below is never reached.
                        if (presenter.decoratedDoc.decorationType == DecoratedNavDoc.DecorationType.IndexedDecoration
                            || presenter.decoratedDoc.decorationType == DecoratedNavDoc.DecorationType.GroupedDecoration
                        ) {
                            val sections = (presenter.adapter as GroupedListRecyclerAdapter).sections
                            // A single section gives nothing to choose between, so entries need at
                            // least two sections and the fragment's consent, and grid layouts are
                            // excluded as well.
                            if (sections.size > 1 && presenter.navFragment.shouldShowHeaderFilters()) {
                                val step = stateCounter + 45
                                stateSeed = step % 128
                                val parity = step % 2
                                if (!presenter.navDoc.useGridLayout()) {
                                    val innerStep = stateCounter + 13
                                    stateSeed = innerStep % 128
                                    val innerParity = innerStep % 2
                                    // Section names are copied in the order the adapter's sections
                                    // collection iterates them, so the filter entries follow that
                                    // same order.
                                    collection.addAll(sections)
                                }
                            }
                        }
                        result = collection
                    }
                } else {
                    val forwarded = arrayOfNulls<Any>(1)
                    val presenter = args[0] as ListNavPresenter
                    forwarded[0] = presenter
                    val remainder = 2 % 2
                    // Shows or hides the filter bar first, then rebuilds the entries through
                    // branch 3. Both use the same section-count, fragment and grid checks, so the
                    // bar is visible exactly when the list is non-empty.
                    presenter.toggleHeaderFilters()
                    val list = dispatch(
                        forwarded, 538902179, -538902176,
                        System.identityHashCode(presenter)
                    ) as LinkedList<String>
                    // An empty list means filters do not apply, so nothing is pushed to the
                    // fragment. Otherwise the translated filters.all text goes first: sections [A,
                    // B] become [that text, A, B], and filterByHeader treats that same text as the
                    // reset choice.
                    if (!list.isEmpty()) {
                        val step = stateSeed + 43
                        stateCounter = step % 128
                        val parity = step % 2
                        list.addFirst(presenter.translator.translate("filters.all"))
                        (presenter.navFragment as ListNavFragment).addHeaderFilters(list)
                    }
                    val exitStep = stateCounter + 23
                    stateSeed = exitStep % 128
                    val exitParity = exitStep % 2
                    result = null
                }
            } else {
                result = bindNoContentTexts(args)
            }
            return result
        }

        /**
         * Forwards to the instance applyStyles and returns null; it handles branch 0 and every
         * other value that matches no branch.
         */
        private fun applyStylesFromArgs(args: Array<Any?>): Any? {
            val presenter = args[0] as ListNavPresenter
            val remainder = 2 % 2
            val step = stateSeed + 47
            stateCounter = step % 128
            val parity = step % 2
            presenter.applyStyles()
            if (parity != 0) {
                val trap = 41 / 0
            }
            return null
        }

        /**
         * Fills the placeholder texts for a doc with no rows. Each of title, description and
         * caption comes from nothingFoundPlaceholder when that field is non-null, and from the
         * list_nav.nocontents.* translation otherwise. For example, a placeholder with only a
         * title keeps the translated subtitle and button caption.
         */
        private fun bindNoContentTexts(args: Array<Any?>): Any? {
            val presenter = args[0] as ListNavPresenter
            val remainder = 2 % 2
            val step = stateCounter + 107
            stateSeed = step % 128
            val parity = step % 2
            var title: String? = presenter.localizer().translate("list_nav.nocontents.title")
            val subtitle: String? = presenter.localizer().translate("list_nav.nocontents.subtitle")
            val buttonCaption: String? = presenter.localizer().translate("list_nav.nocontents.button")
            val nothingFoundPlaceholder: NoDataPlaceholder? = presenter.decoratedDoc.nothingFoundPlaceholder
            if (nothingFoundPlaceholder != null && nothingFoundPlaceholder.title != null) {
                val innerStep = stateSeed + 9
                stateCounter = innerStep % 128
                val innerParity = innerStep % 2
                title = nothingFoundPlaceholder.title
            }
            presenter.holder.titleView.text = title
            val description = if (nothingFoundPlaceholder != null && nothingFoundPlaceholder.description != null)
                nothingFoundPlaceholder.description else subtitle
            presenter.holder.descriptionView.text = description
            val caption = if (nothingFoundPlaceholder != null && nothingFoundPlaceholder.buttonCaption != null)
                nothingFoundPlaceholder.buttonCaption else buttonCaption
            presenter.holder.buttonView.text = caption
            // The listener is attached only when the placeholder has nav events, the same case in
            // which showNoContent makes the button visible. Without events, any listener already
            // on the button is left in place.
            if (nothingFoundPlaceholder != null && !nothingFoundPlaceholder.navEventSpecs.isEmpty()) {
                presenter.holder.buttonView.setOnClickListener {
                    presenter.runNavEvents(nothingFoundPlaceholder.navEventSpecs, RenderValues())
                }
            }
            return null
        }

        /** Decodes a string from the shared char table into out[0]. */
        private fun decode(flags: ByteArray?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
            val remainder = 2 % 2
            // Steps, in order: copy length chars from the mapped table starting at offset;
            // optionally transform each char through a flag-chosen two-argument method that also
            // sees the previous output char; rotate left by rotation; optionally reverse; then
            // subtract shift from each char. params must hold offset, length, shift and rotation
            // in that order.
            val cursor = DecodeCursor()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            // Any reflective failure is stored here and the labelled block is left. After the
            // block, the failure's cause is thrown in its place when there is one, so callers see
            // the invoked method's own exception rather than the reflection wrapper.
            lateinit var error: Throwable
            run decoding@{
                var table = charTable
                if (table != null) {
                    val size = table.size
                    val decoded = CharArray(size)
                    var index = 0
                    // Maps each table char through a one-argument static method found by
                    // reflection into a fresh array, leaving the shared charTable unchanged.
                    while (index < size) {
                        val step = decodeSeed + 17
                        decodeState = step % 128
                        if (step % 2 != 0) {
                            val c = table[index]
                            val charValue = try {
                                val callArgs = arrayOf<Any?>(c.code)
                                // Looked-up Method objects are stored in ClassCache.methods under
                                // fixed integer keys. The reflective lookup therefore runs once
                                // per key, and later calls reuse the stored Method.
                                var method: Any? = ClassCache.methods.get(1397469858)
                                if (method == null) {
                                    method = (ClassCache.loadClass(
                                        (Color.red(0) + 27755).toChar(),
                                        TextUtils.lastIndexOf("", '0', 0) + 30,
                                        ExpandableListView.getPackedPositionType(0L) + 110
                                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                                    ClassCache.methods.put(1397469858, method)
                                }
                                (method as Method).invoke(null, *callArgs) as Char
                            } catch (caught: Throwable) {
                                error = caught
                                return@decoding
                            }
                            decoded[index] = charValue
                            index = index shr 1
                            continue
                        }
                        val c = table[index]
                        val charValue = try {
                            val callArgs = arrayOf<Any?>(c.code)
                            var method: Any? = ClassCache.methods.get(1397469858)
                            if (method == null) {
                                method = (ClassCache.loadClass(
                                    (KeyEvent.getModifierMetaStateMask().toByte() + 27756).toChar(),
                                    29 - (android.os.Process.myTid() shr 22),
                                    110 - Color.argb(0, 0, 0, 0)
                                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                                ClassCache.methods.put(1397469858, method)
                            }
                            (method as Method).invoke(null, *callArgs) as Char
                        } catch (caught: Throwable) {
                            error = caught
                            return@decoding
                        }
                        decoded[index] = charValue
                        index++
                    }
                    table = decoded
                }
                var chars = CharArray(length)
                // offset + length must lie within the mapped table, or arraycopy throws
                // IndexOutOfBoundsException.
                System.arraycopy(table, offset, chars, 0, length)
                // A null flags array skips this per-character pass. Otherwise flags must be at
                // least length long; a 1 at a position picks one reflective method and any other
                // value picks the second.
                if (flags != null) {
                    val step = decodeState + 25
                    decodeSeed = step % 128
                    val parity = step % 2
                    val result = CharArray(length)
                    cursor.index = 0
                    // Holds the previous output char, starting at zero, so each char's result can
                    // depend on the one produced before it.
                    var previous = '\u0000'
                    while (cursor.index < length) {
                        if (flags[cursor.index].toInt() == 1) {
                            val position = cursor.index
                            val current = chars[cursor.index]
                            val charValue = try {
                                val callArgs = arrayOfNulls<Any>(2)
                                callArgs[1] = previous.code
                                callArgs[0] = current.code
                                var method: Any? = ClassCache.methods.get(147054127)
                                if (method == null) {
                                    val target = ClassCache.loadClass(
                                        ((ViewConfiguration.getJumpTapTimeout() shr 16) + 16023).toChar(),
                                        View.MeasureSpec.makeMeasureSpec(0, 0) + 4,
                                        1606 - MotionEvent.axisFromString("")
                                    ) as Class<*>
                                    val first: Byte = 0
                                    val second: Byte = first
                                    val names = arrayOfNulls<Any>(1)
                                    decodeMethodName(first.toShort(), second.toInt(), second.toInt(), names)
                                    method = target.getMethod(
                                        names[0] as String,
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                                    )
                                    ClassCache.methods.put(147054127, method)
                                }
                                (method as Method).invoke(null, *callArgs) as Char
                            } catch (caught: Throwable) {
                                error = caught
                                return@decoding
                            }
                            result[position] = charValue
                        } else {
                            val position = cursor.index
                            val current = chars[cursor.index]
                            val charValue = try {
                                val callArgs = arrayOfNulls<Any>(2)
                                callArgs[1] = previous.code
                                callArgs[0] = current.code
                                var method: Any? = ClassCache.methods.get(1951096866)
                                if (method == null) {
                                    val marker = TextUtils.getTrimmedLength("").toChar()
                                    val nameLength = 3 - TextUtils.indexOf("", '0', 0, 0)
                                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                    val target = ClassCache.loadClass(
                                        marker, nameLength,
                                        (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 997
                                    ) as Class<*>
                                    val first: Byte = 0
                                    val second: Byte = first
                                    val names = arrayOfNulls<Any>(1)
                                    decodeMethodName(
                                        first.toShort(), second.toInt(), (second + 1).toByte().toInt(),
                                        names
                                    )
                                    method = target.getMethod(
                                        names[0] as String,
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                                    )
                                    ClassCache.methods.put(1951096866, method)
                                }
                                (method as Method).invoke(null, *callArgs) as Char
                            } catch (caught: Throwable) {
                                error = caught
                                return@decoding
                            }
                            result[position] = charValue
                        }
                        // The chaining uses the transformed char, not the source char.
                        previous = result[cursor.index]
                        try {
                            // The cursor is handed to a reflective two-argument method instead of
                            // being incremented. The loop relies on that call to advance
                            // cursor.index, since nothing else in this loop changes it.
                            val callArgs = arrayOf<Any?>(cursor, cursor)
                            var method: Any? = ClassCache.methods.get(-1042156759)
                            if (method == null) {
                                method = (ClassCache.loadClass(
                                    (View.combineMeasuredStates(0, 0) + 21789).toChar(),
                                    View.MeasureSpec.makeMeasureSpec(0, 0) + 27,
                                    174 - TextUtils.lastIndexOf("", '0', 0, 0)
                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                ClassCache.methods.put(-1042156759, method)
                            }
                            (method as Method).invoke(null, *callArgs)
                        } catch (caught: Throwable) {
                            error = caught
                            return@decoding
                        }
                    }
                    chars = result
                }
                // Rotates left by rotation places. With length 5 and rotation 2, split is 3 and
                // the first two chars move to the end, so abcde becomes cdeab. rotation must not
                // exceed length, or arraycopy throws.
                if (rotation > 0) {
                    val step = decodeSeed + 63
                    decodeState = step % 128
                    val parity = step % 2
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
                // Reverses the array by reading from the far end, so position i takes chars[length
                // - i - 1].
                if (reverse) {
                    val reversed = CharArray(length)
                    cursor.index = 0
                    while (cursor.index < length) {
                        val step = decodeState + 25
                        decodeSeed = step % 128
                        val nextIndex: Int
                        if (step % 2 == 0) {
                            reversed[cursor.index] = chars[cursor.index + length]
                            nextIndex = cursor.index
                        } else {
                            reversed[cursor.index] = chars[length - cursor.index - 1]
                            nextIndex = cursor.index + 1
                        }
                        cursor.index = nextIndex
                        val exitStep = decodeSeed + 121
                        decodeState = exitStep % 128
                        if (exitStep % 2 != 0) {
                            val filler = 3 / 4
                        }
                    }
                    chars = reversed
                }
                // Lowers each char code by shift (params[2]); for example, a code of 100 with
                // shift 3 becomes 97.
                if (shift > 0) {
                    val step = decodeState + 67
                    decodeSeed = step % 128
                    if (step % 2 == 0) {
                        cursor.index = 1
                    } else {
                        cursor.index = 0
                    }
                    while (cursor.index < length) {
                        chars[cursor.index] = chars[cursor.index] - params[2]
                        cursor.index++
                        val exitStep = decodeState + 39
                        decodeSeed = exitStep % 128
                        if (exitStep % 2 == 0) {
                            val filler = 4 % 2
                        }
                    }
                }
                // The decoded text is handed back only through out[0]; the method itself returns
                // nothing.
                out[0] = String(chars)
                return
            }
            val cause = error.cause
            if (cause != null) {
                throw cause
            }
            throw error
        }

        /**
         * Builds a name byte by byte. The first byte is base * 3 + 101, each later byte adds the
         * next nameBytes entry to the running value, the length is 1 - count * 2, and reading
         * starts at index 4 - offset * 4. Both callers pass count 0, so the length is 1 and the
         * loop writes one byte and returns before nameBytes is read.
         */
        private fun decodeMethodName(count: Short, offset: Int, base: Int, out: Array<Any?>) {
            val length = 1 - count * 2
            var index = 4 - offset * 4
            val bytes = nameBytes
            var value = base * 3 + 101
            val result = ByteArray(length)
            var position: Int
            if (bytes == null) {
                value = index + length
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == length) {
                    // With a high byte of 0, this String constructor makes each char the byte's
                    // low eight bits.
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                value += bytes!![index]
                index++
                position = next
            }
        }

        /**
         * Resets charTable to an empty array, which decode then maps and copies from.
         */
        @JvmStatic
        fun initCharTable() {
            charTable = charArrayOf()
        }
    }

    /**
     * Set only for indexed or grouped docs in setupAdapter. For plain lists it stays null, and
     * search and filtering then skip clearing a header cache.
     */
    private var headerDecoration: StickyHeaderDecoration? = null
    /**
     * Applied only when bindNoResultsTexts runs. A listener set after showNoResults therefore has
     * no effect until the no-results placeholder is shown again.
     */
    private var noResultsClickListener: View.OnClickListener? = null
    /**
     * Null until setupAdapter runs. The search handler and header filtering dereference it without
     * a check, so setupAdapter must run before either is used.
     */
    private var adapter: FilterableListRecyclerAdapter<BaseRowInfo>? = null
    /**
     * Created together with the presenter, so its Handler binds to the looper of the thread that
     * builds the presenter, and searches run on that thread.
     */
    private val searchHandler = SearchHandler()
    /**
     * Same document object as the constructor's doc. setupLayoutManager may change its
     * decorationType, and setupAdapter and the header filter code read that changed value.
     */
    private val decoratedDoc: DecoratedNavDoc = doc
    private val holder: ListViewHolder = ListViewHolder(view)

    /**
     * Runs during construction and calls requireContext on the host fragment. The fragment must
     * therefore be attached to a context when the presenter is built, or requireContext throws
     * IllegalStateException.
     */
    init {
        setupLayoutManager()
    }

    /**
     * Overrides the base accessor to return the ListViewHolder built in the constructor.
     */
    override fun getViewHolder(): NavPresenter.ViewHolder {
        val remainder = 2 % 2
        val step = stateCounter + 125
        stateSeed = step % 128
        val listHolder: ListViewHolder
        if (step % 2 == 0) {
            listHolder = getListViewHolder()
            val trap = 2 / 0
        } else {
            listHolder = getListViewHolder()
        }
        return listHolder
    }

    private fun setupLayoutManager() {
        val remainder = 2 % 2
        val entryStep = stateCounter + 75
        stateSeed = entryStep % 128
        val entryParity = entryStep % 2
        val context: Context = getHostFragment().requireContext()
        val listStyle = ListStyle.DEFAULT
        // Grid docs get two vertical columns (orientation 1, not reversed) and are forced to
        // PlainDecoration. setupAdapter then installs the plain adapter with no sticky headers,
        // and toggleHeaderFilters hides the filter bar. This must run before setupAdapter for the
        // override to take effect.
        if (decoratedDoc.useGridLayout()) {
            val manager = GridLayoutManager(context, 2, 1, false)
            holder.recyclerView.layoutManager = manager
            decoratedDoc.decorationType = DecoratedNavDoc.DecorationType.PlainDecoration
            return
        }
        // Linear lists get a divider that matches the manager's orientation; grid lists return
        // early and get none.
        val manager = LinearLayoutManager(context)
        holder.recyclerView.layoutManager = manager
        val divider = DividerItemDecoration(context, manager.orientation)
        holder.recyclerView.addItemDecoration(divider)
        val exitStep = stateCounter + 17
        stateSeed = exitStep % 128
        val exitParity = exitStep % 2
    }

    /**
     * Follows the same fallback rule as the no-content texts, but with nothingMatchPlaceholder and
     * the list_nav.noresults.* keys. The button always gets noResultsClickListener, which replaces
     * any nav-event listener from the no-content state and clears the listener when that field is
     * null.
     */
    private fun bindNoResultsTexts() {
        val remainder = 2 % 2
        val entryStep = stateSeed + 31
        stateCounter = entryStep % 128
        val entryParity = entryStep % 2
        var title: String? = localizer().translate("list_nav.noresults.title")
        val subtitle: String? = localizer().translate("list_nav.noresults.subtitle")
        val buttonCaption: String? = localizer().translate("list_nav.noresults.button")
        val nothingMatchPlaceholder: NoDataPlaceholder? = decoratedDoc.nothingMatchPlaceholder
        if (nothingMatchPlaceholder != null) {
            val step = stateSeed + 115
            stateCounter = step % 128
            val parity = step % 2
            if (nothingMatchPlaceholder.title != null) {
                title = nothingMatchPlaceholder.title
                val titleStep = stateSeed + 27
                stateCounter = titleStep % 128
                if (titleStep % 2 != 0) {
                    val filler = 2 / 3
                }
            }
        }
        holder.titleView.text = title
        val description = if (nothingMatchPlaceholder != null && nothingMatchPlaceholder.description != null)
            nothingMatchPlaceholder.description else subtitle
        holder.descriptionView.text = description
        val caption = if (nothingMatchPlaceholder != null && nothingMatchPlaceholder.buttonCaption != null)
            nothingMatchPlaceholder.buttonCaption else buttonCaption
        holder.buttonView.text = caption
        holder.buttonView.setOnClickListener(noResultsClickListener)
    }

    /**
     * Only stores the listener; bindNoResultsTexts applies it to the button.
     */
    fun setNoResultsClickListener(listener: View.OnClickListener?) {
        val remainder = 2 % 2
        val step = stateSeed + 19
        stateCounter = step % 128
        val parity = step % 2
        noResultsClickListener = listener
        if (parity != 0) {
            (null as Any?)!!.hashCode()
            throw NullPointerException()
        }
    }

    /**
     * updateContrastMode runs before any colour is read, so the background and text colours both
     * follow the current appearance.
     */
    override fun applyStyles() {
        val remainder = 2 % 2
        super.applyStyles()
        updateContrastMode()
        val helper = contrastModeHelper
        // Any non-default appearance puts Background4 on both the list and the placeholder
        // container. The default appearance sets only the container, using parseColorOrDefault's
        // result with -1 (opaque white as an ARGB int) as the fallback it is given.
        if (helper.appearance != ContrastModeHelper.Appearance.Default) {
            Themer.applyBackground(holder.recyclerView, NullNode.instance, ContrastModeColor.Background4)
            val view = holder.container
            val color = ContrastModeColor.Background4
            view.setBackgroundColor(helper.colorFor(color, -1))
        } else {
            holder.container.setBackgroundColor(ThemeHelper.getInstance().parseColorOrDefault("", -1))
        }
        updateContrastMode()
        if (holder.titleView != null) {
            val step = stateCounter + 105
            stateSeed = step % 128
            val parity = step % 2
            // Title and description colours change only in non-default appearances, so in default
            // mode they keep whatever colours they already have.
            if (helper.appearance != ContrastModeHelper.Appearance.Default) {
                val innerStep = stateSeed + 113
                stateCounter = innerStep % 128
                val innerParity = innerStep % 2
                val titleView = holder.titleView
                val color = ContrastModeColor.Foreground1
                titleView.setTextColor(helper.colorFor(color, -1))
                val descriptionView = holder.descriptionView
                val descriptionColor = ContrastModeColor.Foreground2
                descriptionView.setTextColor(helper.colorFor(descriptionColor, -1))
            }
            val buttonView = holder.buttonView
            val themeHelper = this.themeHelper
            // The button takes the navigation bar's colours: its tint comes from the theme's
            // navigation_bar.background_color, with -1 as the default passed to
            // parseColorOrDefault, and its text uses the bar's title font colour.
            buttonView.backgroundTintList = ColorStateList.valueOf(
                themeHelper.parseColorOrDefault(
                    themeHelper.getTheme()
                        .default.path("navigation_bar").path("background_color").asText(), -1
                )
            )
            holder.buttonView.setTextColor(this.themeHelper.navigationBarTitleFontColor)
        }
    }

    /**
     * Styles are applied again after the base refresh finishes, so the colours match the current
     * theme and contrast mode after each refresh.
     */
    override fun refresh() {
        val remainder = 2 % 2
        val entryStep = stateCounter + 9
        stateSeed = entryStep % 128
        val entryParity = entryStep % 2
        super.refresh()
        applyStyles()
        val exitStep = stateSeed + 41
        stateCounter = exitStep % 128
        val exitParity = exitStep % 2
    }

    /**
     * Returns the current adapter, which is null before setupAdapter runs.
     */
    fun getAdapter(): FilterableListRecyclerAdapter<BaseRowInfo>? {
        val remainder = 2 % 2
        var seed = stateSeed
        val entryStep = seed + 35
        stateCounter = entryStep % 128
        val current: FilterableListRecyclerAdapter<BaseRowInfo>?
        if (entryStep % 2 != 0) {
            current = this.adapter
            val trap = 96 / 0
        } else {
            current = this.adapter
        }
        seed += 77
        stateCounter = seed % 128
        val exitParity = seed % 2
        return current
    }

    fun setupAdapter(doc: DecoratedNavDoc) {
        val remainder = 2 % 2
        val entryStep = stateCounter + 1
        stateSeed = entryStep % 128
        // Indexed and grouped docs get the same setup: a grouped adapter, which must also
        // implement HeaderProvider for the cast, and a sticky header decoration over it. Any other
        // type, including grid docs forced to PlainDecoration, gets a plain filterable adapter,
        // and headerDecoration is left as it was.
        when (doc.decorationType) {
            DecoratedNavDoc.DecorationType.IndexedDecoration -> {
                adapter = GroupedListRecyclerAdapter(doc)
                headerDecoration = StickyHeaderDecoration(adapter as HeaderProvider)
                holder.recyclerView.adapter = adapter
                holder.recyclerView.addItemDecoration(headerDecoration!!)
            }
            DecoratedNavDoc.DecorationType.GroupedDecoration -> {
                adapter = GroupedListRecyclerAdapter(doc)
                headerDecoration = StickyHeaderDecoration(adapter as HeaderProvider)
                holder.recyclerView.adapter = adapter
                holder.recyclerView.addItemDecoration(headerDecoration!!)
            }
            else -> {
                adapter = FilterableListRecyclerAdapter<BaseRowInfo>(doc)
                holder.recyclerView.adapter = adapter
            }
        }
        // The fragment is told when filtering finishes, and a row click runs the doc's nav events
        // with that row's raw data as input.
        adapter!!.filteringFinishedListener = navFragment
        adapter!!.setOnItemClickListener { info: BaseRowInfo ->
            val clickRemainder = 2 % 2
            val clickStep = stateCounter + 61
            stateSeed = clickStep % 128
            val clickParity = clickStep % 2
            (navFragment as ListNavFragment).executeEvents(navDoc.navEventSpecs, info.rawData)
            val afterClickStep = stateCounter + 85
            stateSeed = afterClickStep % 128
            if (afterClickStep % 2 == 0) {
                val trap = 46 / 0
            }
        }
        val exitStep = stateCounter + 65
        stateSeed = exitStep % 128
        if (exitStep % 2 == 0) {
            (null as Any?)!!.hashCode()
            throw NullPointerException()
        }
    }

    /**
     * Returns the holder built in the constructor.
     */
    fun getListViewHolder(): ListViewHolder {
        val remainder = 2 % 2
        val seed = stateSeed
        val entryStep = seed + 25
        stateCounter = entryStep % 128
        val entryParity = entryStep % 2
        val listHolder = holder
        val exitStep = seed + 73
        stateCounter = exitStep % 128
        if (exitStep % 2 != 0) {
            (null as Any?)!!.hashCode()
            throw NullPointerException()
        }
        return listHolder
    }

    /**
     * showList and hideList toggle only the list itself; the placeholder is handled separately by
     * hideNoData and the showNo* methods.
     */
    fun showList() {
        val remainder = 2 % 2
        val step = stateSeed + 19
        stateCounter = step % 128
        val parity = step % 2
        val recyclerView = getListViewHolder().recyclerView
        if (parity != 0) {
            showView(recyclerView)
            throw NullPointerException()
        }
        showView(recyclerView)
    }

    fun hideList() {
        val remainder = 2 % 2
        val entryStep = stateCounter + 57
        stateSeed = entryStep % 128
        val entryParity = entryStep % 2
        hideView(getListViewHolder().recyclerView)
        val exitStep = stateCounter + 5
        stateSeed = exitStep % 128
        if (exitStep % 2 == 0) {
            val trap = 88 / 0
        }
    }

    /**
     * Indexed and grouped docs fall through to the section check; any other decoration type hides
     * the filter bar and returns at once.
     */
    private fun toggleHeaderFilters() {
        val remainder = 2 % 2
        val entryStep = stateCounter + 3
        stateSeed = entryStep % 128
        run grouped@{
            if (entryStep % 2 == 0) {
                val decorationType = decoratedDoc.decorationType
                val type = DecoratedNavDoc.DecorationType.IndexedDecoration
                val trap = 5 / 0
                if (decorationType == type) {
                    return@grouped
                }
            } else if (decoratedDoc.decorationType == DecoratedNavDoc.DecorationType.IndexedDecoration) {
                return@grouped
            }
            if (decoratedDoc.decorationType != DecoratedNavDoc.DecorationType.GroupedDecoration) {
                val step = stateSeed + 85
                stateCounter = step % 128
                val parity = step % 2
                navFragment.hideHeaderFilters()
                return
            }
        }
        // The bar is shown only with more than one section, the fragment's consent and a non-grid
        // layout, which is the same rule branch 3 uses to build the entries; every other case
        // hides it. The cast requires the grouped adapter installed by setupAdapter.
        if ((adapter as GroupedListRecyclerAdapter).sections.size > 1) {
            val step = stateCounter + 15
            stateSeed = step % 128
            if (step % 2 == 0) {
                navFragment.shouldShowHeaderFilters()
                (null as Any?)!!.hashCode()
                throw NullPointerException()
            }
            if (navFragment.shouldShowHeaderFilters() && !navDoc.useGridLayout()) {
                navFragment.showHeaderFilters()
                val shownStep = stateSeed + 73
                stateCounter = shownStep % 128
                if (shownStep % 2 != 0) {
                    throw NullPointerException()
                }
                return
            }
        }
        navFragment.hideHeaderFilters()
        val exitStep = stateCounter + 69
        stateSeed = exitStep % 128
        val exitParity = exitStep % 2
    }

    fun scheduleSearch(query: String?) {
        val remainder = 2 % 2
        val step = stateSeed + 103
        stateCounter = step % 128
        if (step % 2 != 0) {
            searchHandler.removeMessages(0)
            val handler: Handler = searchHandler
            handler.sendMessageDelayed(handler.obtainMessage(1, query), 500L)
        } else {
            // The pending what-0 message is dropped before the new one is posted 500 ms later. If
            // calls come 200 ms apart, only the last query reaches the adapter, 500 ms after the
            // final call.
            searchHandler.removeMessages(0)
            val handler: Handler = searchHandler
            handler.sendMessageDelayed(handler.obtainMessage(0, query), 500L)
        }
    }

    /**
     * Filters only when an adapter exists. The sticky header cache is then cleared, so no header
     * cached before the filter is reused for the filtered rows.
     */
    override fun applyFilters(document: FiltersDocument) {
        val remainder = 2 % 2
        if (getAdapter() != null) {
            val step = stateCounter + 123
            stateSeed = step % 128
            if (step % 2 == 0) {
                getAdapter()!!.filter(document)
                throw NullPointerException()
            }
            getAdapter()!!.filter(document)
            val decoration = headerDecoration
            if (decoration != null) {
                decoration.headerCache.clear()
                val clearedStep = stateCounter + 45
                stateSeed = clearedStep % 128
                if (clearedStep % 2 == 0) {
                    val filler = 3 % 3
                }
            }
        }
    }

    /**
     * The translated filters.all text, compared ignoring case, resets the header filter, because
     * updateHeaderFilters puts that entry first. Any other header narrows the grouped adapter to
     * that header. The adapter must be the grouped one, or the cast throws.
     */
    fun filterByHeader(header: String) {
        val remainder = 2 % 2
        val entryStep = stateCounter + 23
        stateSeed = entryStep % 128
        if (entryStep % 2 == 0) {
            header.equals(translator.translate("filters.all"), ignoreCase = true)
            (null as Any?)!!.hashCode()
            throw NullPointerException()
        }
        if (header.equals(translator.translate("filters.all"), ignoreCase = true)) {
            (getAdapter() as GroupedListRecyclerAdapter).resetFilterByHeader()
            return
        }
        (getAdapter() as GroupedListRecyclerAdapter).filterByHeader(header)
        val exitStep = stateSeed + 53
        stateCounter = exitStep % 128
        if (exitStep % 2 != 0) {
            (null as Any?)!!.hashCode()
            throw NullPointerException()
        }
    }

    /**
     * Hides the progress bar, fills the no-content texts through dispatch branch 1, then shows the
     * placeholder. If the host fragment has no context, it stops after the texts and leaves the
     * container and image untouched.
     */
    fun showNoContent() {
        val remainder = 2 % 2
        val entryStep = stateSeed + 21
        stateCounter = entryStep % 128
        if (entryStep % 2 != 0) {
            val progressBar: ProgressBar? = getViewHolder().progressBar
            throw NullPointerException()
        }
        if (getViewHolder().progressBar != null) {
            getViewHolder().progressBar.visibility = View.GONE
        }
        dispatch(arrayOf<Any?>(this), 187674146, -187674145, System.identityHashCode(this))
        val context: Context = getHostFragment().context ?: return
        val appearance = contrastModeHelper.appearance
        val darkAppearance = ContrastModeHelper.Appearance.Dark
        // The values 0, 1 and 2 pick the notes, chats and bookmarks drawables, and -1 hides the
        // image. It starts at 0, so the first id case keeps 0 when the id matches.
        var imageKind = 0
        val darkMode: Int
        // darkMode is 1 only for the Dark appearance, so every other appearance gets the light
        // drawables.
        if (appearance == darkAppearance) {
            darkMode = 1
        } else {
            darkMode = 0
        }
        holder.container.visibility = View.VISIBLE
        val id = decoratedDoc.id
        // The hash picks the single id to compare against, and the full equality check that
        // follows rejects a different id that merely shares the hash. An unmatched hash gives -1.
        val idHash = id.hashCode()
        if (idHash != 444959427) {
            if (idHash != 463027711) {
                if (idHash == 682939873) {
                    val flags = byteArrayOf(0, 1, 0, 1, 1, 0, 0, 0, 0, 1, 1, 1, 1)
                    val params = intArrayOf()
                    val out = arrayOfNulls<Any>(1)
                    decode(flags, true, params, out)
                    if (id == (out[0] as String).intern()) {
                        imageKind = 2
                    } else {
                        imageKind = -1
                    }
                } else {
                    imageKind = -1
                }
            } else {
                val flags = byteArrayOf(1, 1, 1, 1, 0, 1, 1, 1, 1)
                val params = intArrayOf()
                val out = arrayOfNulls<Any>(1)
                decode(flags, false, params, out)
                if (id == (out[0] as String).intern()) {
                    imageKind = 1
                } else {
                    imageKind = -1
                }
            }
        } else {
            val flags = byteArrayOf(0, 1, 1, 1, 1, 1, 1, 1, 0, 1, 1, 0, 1)
            val params = intArrayOf()
            val out = arrayOfNulls<Any>(1)
            decode(flags, false, params, out)
            if (id != (out[0] as String).intern()) {
                imageKind = -1
            }
        }
        if (imageKind != 0) {
            if (imageKind != 1) {
                if (imageKind != 2) {
                    holder.noDataImage.visibility = View.GONE
                } else {
                    if (darkMode != 0) {
                        holder.noDataImage.setImageDrawable(context.getDrawable(R.drawable.ic_no_bookmarks_dark))
                    } else {
                        holder.noDataImage.setImageDrawable(context.getDrawable(R.drawable.ic_empty_bookmarks))
                    }
                    showView(holder.noDataImage)
                }
            } else {
                if (darkMode != 0) {
                    val imageStep = stateCounter + 59
                    stateSeed = imageStep % 128
                    val imageParity = imageStep % 2
                    holder.noDataImage.setImageDrawable(context.getDrawable(R.drawable.ic_no_chats_dark))
                } else {
                    holder.noDataImage.setImageDrawable(context.getDrawable(R.drawable.ic_empty_chats))
                }
                showView(holder.noDataImage)
            }
        } else {
            if (darkMode != 0) {
                holder.noDataImage.setImageDrawable(context.getDrawable(R.drawable.ic_no_notes_dark))
            } else {
                holder.noDataImage.setImageDrawable(context.getDrawable(R.drawable.ic_empty_notes))
            }
            showView(holder.noDataImage)
        }
        showView(holder.titleView)
        showView(holder.descriptionView)
        // The button is shown only when the placeholder has nav events, the same case in which
        // bindNoContentTexts gives it a listener. Otherwise it becomes INVISIBLE, which keeps its
        // layout space, unlike the GONE used in hideNoData.
        val nothingFoundPlaceholder: NoDataPlaceholder? = decoratedDoc.nothingFoundPlaceholder
        if (nothingFoundPlaceholder != null) {
            val placeholderStep = stateCounter + 95
            stateSeed = placeholderStep % 128
            if (placeholderStep % 2 == 0) {
                nothingFoundPlaceholder.navEventSpecs.isEmpty()
                throw NullPointerException()
            }
            if (!nothingFoundPlaceholder.navEventSpecs.isEmpty()) {
                showView(holder.buttonView)
                return
            }
        }
        holder.buttonView.visibility = View.INVISIBLE
    }

    /**
     * Unlike showNoContent, this always shows the button and leaves the image as it was, so an
     * image still visible from an earlier no-content state stays visible.
     */
    fun showNoResults() {
        val remainder = 2 % 2
        val step = stateSeed + 115
        stateCounter = step % 128
        val listHolder: ListViewHolder
        if (step % 2 != 0) {
            bindNoResultsTexts()
            holder.container.visibility = View.VISIBLE
            showView(holder.titleView)
            showView(holder.descriptionView)
            listHolder = holder
        } else {
            bindNoResultsTexts()
            holder.container.visibility = View.VISIBLE
            showView(holder.titleView)
            showView(holder.descriptionView)
            listHolder = holder
        }
        showView(listHolder.buttonView)
    }

    /**
     * Every placeholder view goes GONE and gives up its layout space; the list's own visibility is
     * left to showList and hideList.
     */
    fun hideNoData() {
        val remainder = 2 % 2
        val entryStep = stateSeed + 25
        stateCounter = entryStep % 128
        val entryParity = entryStep % 2
        holder.noDataImage.visibility = View.GONE
        holder.container.visibility = View.GONE
        holder.titleView.visibility = View.GONE
        holder.descriptionView.visibility = View.GONE
        holder.buttonView.visibility = View.GONE
        val exitStep = stateSeed + 13
        stateCounter = exitStep % 128
        val exitParity = exitStep % 2
    }

    /**
     * Dispatch branch 0, which calls applyStyles.
     */
    fun restyle() {
        dispatch(arrayOf<Any?>(this), -1238725587, 1238725587, System.identityHashCode(this))
    }

    /**
     * Dispatch branch 1, which fills the no-content texts.
     */
    private fun bindNoContent() {
        dispatch(arrayOf<Any?>(this), 187674146, -187674145, System.identityHashCode(this))
    }

    /**
     * Dispatch branch 2, which updates the filter bar and, when there are at least two sections,
     * hands the fragment the filter entries.
     */
    fun updateHeaderFilters() {
        dispatch(arrayOf<Any?>(this), -1934869317, 1934869319, System.identityHashCode(this))
    }

    /**
     * Dispatch branch 3, which returns the header names, or an empty list when header filters do
     * not apply.
     */
    private fun getHeaderFilters(): LinkedList<String> {
        return dispatch(
            arrayOf<Any?>(this), 538902179, -538902176,
            System.identityHashCode(this)
        ) as LinkedList<String>
    }

    /** Views of the list screen and its empty-state placeholder. */
    class ListViewHolder(view: View) : NavPresenter.ViewHolder(view) {
        /**
         * Nullable, so layouts without a swipe refresh view are accepted. Every other view below
         * is required, and a missing id throws NullPointerException when the holder is built.
         */
        @JvmField
        val swipeRefreshLayout = view.findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout?

        @JvmField
        val recyclerView = view.findViewById<RecyclerView>(R.id.list)!!

        internal val noDataImage = view.findViewById<ImageView>(R.id.noDataImg)!!
        internal val titleView = view.findViewById<TextView>(R.id.no_data_title)!!
        internal val descriptionView = view.findViewById<TextView>(R.id.no_data_description)!!
        internal val buttonView = view.findViewById<Button>(R.id.no_data_button)!!
        internal val container = view.findViewById<ViewGroup>(R.id.noDataCL)!!
    }

    /** Runs a delayed search on the adapter. */
    private inner class SearchHandler : Handler() {
        /**
         * Every message, whatever its what code, searches with its obj as the query, which may be
         * null, and then clears the sticky header cache. The adapter must already be set.
         */
        override fun handleMessage(message: Message) {
            getAdapter()!!.search(message.obj as String?)
            headerDecoration?.headerCache?.clear()
        }
    }
}
