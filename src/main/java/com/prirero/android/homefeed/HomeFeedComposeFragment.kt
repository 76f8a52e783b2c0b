/*
 * Shows a navigation document's feed as a Compose list inside a Fragment, backed by a
 * HomeFeedViewModel built through a factory from the fragment and its arguments. onCreateView
 * builds a ComposeView whose content collects the view model's UI state and passes it, together
 * with a remembered BlocksListStateHolder built from navDoc, to HomeFeedContent. HomeFeedContent
 * stacks an optional header, a write-a-post row, the feed blocks, an empty state and a loading
 * spinner in a LazyColumn under an overlaid toolbar, and picks which video block plays. The
 * toolbar shows either an inline search field or a TopAppBar with a toggled search field. Both
 * forms read and write the holder's shared searchQuery and send searches to the view model through
 * submitSearch. Lifecycle callbacks notify the view model when the fragment starts, when it stops
 * outside a configuration change, and when its view is destroyed.
 */
@file:Suppress("UNCHECKED_CAST")

package com.prirero.android.homefeed

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.R
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.block.EmptyStateContent
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import java.lang.reflect.Method
import o.ButtonFeedBlock
import o.ButtonFeedBlockView
import o.CharCipherState
import common.ReflectionCache
import o.DraftFeedBlock
import o.FeedBlock
import o.HiddenFeedBlock
import o.HomeFeedUiState
import o.HomeFeedViewModel
import o.LegacyFeedBlock
import o.LinkFeedBlock
import o.LinkFeedBlockView
import o.LiveStreamElement
import o.ScriptFeedBlock
import o.ScriptFeedBlockView
import o.SpacerFeedBlock
import o.StreamFeedBlock
import o.StreamFeedBlockView
import o.UnsupportedFeedBlock
import o.VideoElement
import o.VideoFeedBlock
import o.VideoFeedBlockView
import org.joda.time.DateTime
import androidx.compose.ui.graphics.Color as UiColor

/**
 * Fragment bound to a BlocksListNavDoc; the composables below read navDoc, themeHelper, trHelper,
 * contrastModeHelper and hasNavIcon through it.
 */
class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

  /**
   * The viewModels delegate creates the view model lazily on first access and keeps it in the
   * fragment's ViewModelStore, so the Factory runs once and the instance survives configuration
   * changes.
   */
  private val viewModel: HomeFeedViewModel by viewModels { HomeFeedViewModel.Factory(this, arguments) }

  /**
   * First: memory cache key of the avatar image, second: its placeholder key.
   * The keys are shifted on every view creation.
   */
  private var cacheKeys: Pair<String, String> = "" to ""

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      // Each view creation shifts the pair: the old second key becomes the first and a new key is
      // built from "AVATAR_" plus the current time. After two creations, first holds the key made
      // by the first creation and second holds the new one.
      cacheKeys = cacheKeys.copy(cacheKeys.second, "AVATAR_" + DateTime.now())
      // Disposes the composition when the view lifecycle is destroyed, not when the view detaches,
      // so state survives temporary detaches.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
      setContent {
        // collectAsState recomposes this content each time the view model publishes a new
        // HomeFeedUiState.
        val uiState by viewModel.uiState.collectAsState()
        // remember keeps one holder, and so one searchQuery, across recompositions; a new holder
        // is made only when the view and its composition are rebuilt.
        val holder = remember { BlocksListStateHolder(navDoc) }
        // false makes the list's bottom padding come from StreamFeedBlockView.bottomSpacing()
        // instead of the fixed 88dp.
        HomeFeedContent(uiState, holder, extendBottomPadding = false)
      }
    }
  }

  override fun onStart() {
    super.onStart()
    viewModel.onFragmentStarted()
  }

  override fun onStop() {
    super.onStop()
    // A null activity also skips the call, because null == false is false. During a configuration
    // change the call is skipped because the retained view model outlives the recreated fragment.
    if (activity?.isChangingConfigurations == false) {
      val args = arrayOfNulls<Any>(1)
      args[0] = viewModel
      // The view model travels in a one-element array with fixed integer selectors and its
      // identity hash; onDestroyView issues the identical call.
      HomeFeedViewModel.dispatch(args, 1951539347, -1951539346, System.identityHashCode(args[0]))
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    val args = arrayOfNulls<Any>(1)
    args[0] = viewModel
    // Runs on every view destruction, including configuration changes, unlike the guarded call in
    // onStop.
    HomeFeedViewModel.dispatch(args, 1951539347, -1951539346, System.identityHashCode(args[0]))
  }

  /**
   * Reads navigation_bar.background_color from the default theme and parses it into a Compose
   * color, passing -1 as the fallback color int.
   */
  private fun themeColor(): UiColor = UiColor(
    themeHelper.parseColorOrDefault(themeHelper.getTheme().getDefault().path("navigation_bar").path("background_color").asText(), -1)
  )

  /**
   * Builds the feed screen from the current UI state. The list and the toolbar share a Box, so the
   * toolbar is drawn on top of the list, and the list's top padding keeps the first item below it.
   */
  @Composable
  fun HomeFeedContent(uiState: HomeFeedUiState, holder: BlocksListStateHolder, extendBottomPadding: Boolean) {
    // Used both as the toolbar height and as the list's top content padding, so the two must stay
    // equal.
    val toolbarHeight = 56.dp
    // Handed to CollapsingToolbar only when collapsing is true; otherwise null is passed.
    val toolbarOffset = remember { mutableStateOf(0.0f) }
    val homeNavIds = arrayOfNulls<String>(2)
    val firstId = arrayOfNulls<Any>(1)
    // Fills homeNavIds with two ids produced at runtime by decodeString; collapsing becomes true
    // when navDoc.id equals either one.
    decodeString((ViewConfiguration.getEdgeSlop() shr 16) + 1, charArrayOf(), firstId)
    homeNavIds[0] = (firstId[0] as String).intern()
    val secondId = arrayOfNulls<Any>(1)
    decodeString(1 - android.graphics.Color.red(0), charArrayOf(), secondId)
    homeNavIds[1] = (secondId[0] as String).intern()
    // contains compares with equals, so the match does not depend on the interned instances.
    val collapsing = listOf(*homeNavIds).contains(navDoc.id)
    val listState = rememberLazyListState()
    // A null block list is treated as empty, so the video-id filter and the playback effect still
    // run.
    val blocks = uiState.blocks ?: emptyList()
    val playingBlockId = remember { mutableStateOf<String?>(null) }
    // Blocks holding at least one element with a video or stream url
    val videoBlockIds = blocks.filter { block ->
      block.elements().any { element ->
        !(element as? VideoElement)?.videoUrl.isNullOrEmpty() || !(element as? LiveStreamElement)?.streamUrl.isNullOrEmpty()
      }
    }.map { it.id() }
    // The first visible video block plays.
    LaunchedEffect(listState, blocks) {
      // The effect restarts when listState or blocks change, and snapshotFlow emits whenever the
      // visible keys change. The first visible key that belongs to a video block plays. With
      // visible keys [a, v1, v2], v1 plays; after scrolling to [v2, b], v2 plays; with no video
      // block visible, the value becomes null.
      snapshotFlow { listState.layoutInfo.visibleItemsInfo.map { it.key } }.collect { keys ->
        playingBlockId.value = keys.firstOrNull { it in videoBlockIds } as String?
      }
    }
    // The fixed 88dp is used only when extendBottomPadding is true.
    val bottomPadding = if (extendBottomPadding) 88.dp else StreamFeedBlockView.bottomSpacing()
    Box(Modifier.fillMaxSize()) {
      LazyColumn(
        state = listState,
        contentPadding = PaddingValues(top = toolbarHeight, bottom = bottomPadding)
      ) {
        // Items are appended in this order, so the loading spinner appears below any blocks
        // already shown and below the empty state.
        parallaxHeaderImage(uiState)
        writeAPostBlock(uiState)
        // Keys come from block ids, which must be unique within the list because LazyColumn
        // rejects duplicate keys. contentType lets item compositions be reused between blocks of
        // the same class.
        uiState.blocks?.let { blockList ->
          items(blockList, key = { it.id() }, contentType = { it::class.java.simpleName }) { block ->
            toComposable(block, playingBlockId.value)
          }
        }
        uiState.emptyState?.let { emptyState(it) }
        if (uiState.isLoading) {
          loadingIndicator()
        }
      }
      // Declared after the LazyColumn, so it draws over the list.
      CollapsingToolbar(toolbarHeight, if (collapsing) toolbarOffset else null, holder, viewModel)
    }
  }

  /**
   * Chooses between an inline search bar, used when the holder is searchable and this is the home
   * fragment, and a TopAppBar with a search toggle.
   */
  @Composable
  private fun CollapsingToolbar(
    toolbarHeight: Dp,
    toolbarOffset: MutableState<Float>?,
    holder: BlocksListStateHolder,
    feedViewModel: HomeFeedViewModel
  ) {
    val searchFocused = remember { mutableStateOf(false) }
    // Icons and text turn black while the search field has focus and are gray otherwise.
    val elementsColor = if (searchFocused.value) UiColor.Black else UiColor.Gray
    val keyboardController = LocalSoftwareKeyboardController.current
    if (holder.isSearchable && isHomeFragment()) {
      val focusManager = LocalFocusManager.current
      // BackHandler is enabled only while the field is focused. The first back press only clears
      // focus, and later presses pass on to normal navigation.
      BackHandler(searchFocused.value) { focusManager.clearFocus() }
      // In dark appearance the unfocused field uses the Background1 contrast color and switches to
      // white when focused; in any other appearance it is always white.
      val searchFieldBackground = if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
        if (!searchFocused.value) UiColor(contrastModeHelper.getColor(ContrastModeColor.Background1)) else UiColor.White
      } else {
        UiColor.White
      }
      // Modifier order matters: the theme color fills the whole bar, the padding insets it, and
      // the rounded field background is drawn only inside that inset.
      Row(
        Modifier.fillMaxWidth().height(toolbarHeight).background(themeColor())
          .padding(horizontal = 16.dp, vertical = 8.dp)
          .background(searchFieldBackground, RoundedCornerShape(4.dp)),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Icon(painterResource(R.drawable.ic_search), null, Modifier.padding(start = 8.dp), tint = elementsColor)
        Box(Modifier.weight(1.0f).padding(horizontal = 8.dp), contentAlignment = Alignment.CenterStart) {
          // The field is bound to holder.searchQuery, and onFocusChanged feeds searchFocused,
          // which drives the colors and the BackHandler.
          BasicTextField(
            value = holder.searchQuery.value,
            onValueChange = { holder.searchQuery.value = it },
            modifier = Modifier.fillMaxWidth().onFocusChanged { searchFocused.value = it.isFocused },
            textStyle = TextStyle(color = elementsColor),
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { submitSearch(keyboardController, feedViewModel, holder) })
          )
          // BasicTextField has no placeholder, so the translated hint is overlaid in the same Box
          // while the query is empty.
          if (holder.searchQuery.value.isEmpty()) {
            Text(trHelper.translate("section_title.search_keywords"), color = UiColor(0xE6B2B2B8))
          }
        }
        // The clear button fades in only while the query has text. Clicking it empties the query
        // and submits, which takes the clearSearch branch.
        AnimatedVisibility(holder.searchQuery.value.isNotEmpty(), enter = fadeIn(), exit = fadeOut()) {
          IconButton(onClick = {
            holder.searchQuery.value = ""
            submitSearch(keyboardController, feedViewModel, holder)
          }) { Icon(Icons.Filled.Close, null, tint = elementsColor) }
        }
      }
    } else {
      // Any other case uses TopBar, whose search action still goes through submitSearch.
      TopBar(holder, keyboardController, elementsColor) { submitSearch(keyboardController, feedViewModel, holder) }
    }
  }

  /** Hides the keyboard and searches the feed for the holder's query; an empty query clears the search. */
  private fun submitSearch(keyboardController: SoftwareKeyboardController?, feedViewModel: HomeFeedViewModel, holder: BlocksListStateHolder) {
    keyboardController?.hide()
    // The query is passed with true as the second argument of search.
    if (holder.searchQuery.value.isEmpty()) feedViewModel.clearSearch() else feedViewModel.search(holder.searchQuery.value, true)
  }

  /**
   * TopAppBar whose title slot switches between the document title and a search field; background
   * and content colors swap between dark and other appearances.
   */
  @Composable
  private fun TopBar(
    holder: BlocksListStateHolder,
    keyboardController: SoftwareKeyboardController?,
    elementsColor: UiColor,
    onSearch: () -> Unit
  ) {
    // Toggled by SearchButton; when true, the title slot holds the search field.
    val searchVisible = remember { mutableStateOf(false) }
    // remember keeps one FocusRequester, so the instance attached to the field is the one the
    // effect below focuses.
    val focusTarget = remember { FocusRequester() }
    val isDark = contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark
    // Dark appearance uses the Background1 contrast color behind the theme color; other
    // appearances use the theme color behind the helper's foreground color.
    val backgroundColor = if (isDark) UiColor(contrastModeHelper.getColor(ContrastModeColor.Background1)) else themeColor()
    val contentColor = if (isDark) themeColor() else UiColor(themeHelper.getForegroundColor())
    TopAppBar(
      title = {
        if (searchVisible.value) {
          BasicTextField(
            value = holder.searchQuery.value,
            onValueChange = { holder.searchQuery.value = it },
            modifier = Modifier.fillMaxWidth().focusRequester(focusTarget),
            textStyle = TextStyle(color = contentColor),
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearch() })
          )
        } else {
          // A null title shows as an empty string.
          Text(navDoc.title ?: "")
        }
      },
      navigationIcon = if (hasNavIcon) {
        { IconButton(onClick = { NavHostFragment.findNavController(this).navigateUp() }) { Icon(Icons.Filled.ArrowBack, null) } }
      } else {
        // null leaves TopAppBar without a navigation slot; when present, the arrow navigates up
        // through the NavHostFragment's controller.
        null
      },
      actions = {
        if (holder.isSearchable) {
          // Shown only for searchable documents; the lambda flips searchVisible.
          SearchButton(searchVisible.value, onSearch, holder, keyboardController) { searchVisible.value = !searchVisible.value }
        }
      },
      backgroundColor = backgroundColor,
      contentColor = contentColor,
      elevation = 0.dp
    )
    // The effect runs after the composition that showed the field, so the focusRequester modifier
    // is already attached when focus is requested; requesting focus before attachment fails.
    LaunchedEffect(searchVisible.value) {
      if (searchVisible.value) focusTarget.requestFocus()
    }
  }

  /**
   * Toggle button that opens or closes the TopBar search field.
   */
  @Composable
  private fun SearchButton(
    isSearching: Boolean,
    onSearch: () -> Unit,
    holder: BlocksListStateHolder,
    keyboardController: SoftwareKeyboardController?,
    onToggle: () -> Unit
  ) {
    // When closing, it clears the query, hides the keyboard and runs onSearch, which with an empty
    // query clears the search, before the visibility toggles. When opening, it only toggles.
    IconButton(onClick = {
      if (isSearching) {
        holder.searchQuery.value = ""
        keyboardController?.hide()
        onSearch()
      }
      onToggle()
    }) {
      Icon(if (isSearching) Icons.Filled.Close else Icons.Filled.Search, null)
    }
  }

  /**
   * Adds one full-width item with the title, or empty text when the title is null.
   */
  private fun LazyListScope.emptyState(state: EmptyStateContent) {
    item {
      Text(state.titleText.orEmpty(), Modifier.fillMaxWidth().padding(32.dp))
    }
  }

  /**
   * Adds one centered spinner item in the theme color, padded 64dp above and below.
   */
  private fun LazyListScope.loadingIndicator() {
    item {
      Box(Modifier.fillMaxWidth().padding(vertical = 64.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = themeColor())
      }
    }
  }

  private fun LazyListScope.writeAPostBlock(uiState: HomeFeedUiState) {
    // No item is added when there is no write-a-post action.
    val writeAPostAction = uiState.writeAPostAction ?: return
    item {
      // Runs the action's script path with an empty block id; the same handler serves both the row
      // and its button.
      val onWriteClick = { viewModel.executeAppScript("", writeAPostAction.path, writeAPostAction) }
      Row(
        Modifier.fillMaxWidth().padding(top = 8.dp).clickable(onClick = onWriteClick)
          .background(UiColor.White).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // A null user name shows as empty text.
        Text(uiState.userName ?: "")
        Text(trHelper.translate("feed.write_a_post"), Modifier.weight(1.0f).padding(start = 8.dp), color = UiColor(0xFF7F7F82), fontSize = 14.sp)
        Button(onClick = onWriteClick, shape = RoundedCornerShape(4.dp)) {
          Icon(Icons.Filled.Edit, null)
        }
      }
    }
  }

  private fun LazyListScope.parallaxHeaderImage(uiState: HomeFeedUiState) {
    // No item is added when there is no header URL; otherwise the URL is shown as text in a
    // 120dp-tall slot.
    val headerImageUrl = uiState.headerImageUrl ?: return
    item {
      Text(headerImageUrl, Modifier.fillMaxWidth().height(120.dp))
    }
  }

  /**
   * Renders one feed block by its concrete type and reports it as shown. Script, video, stream,
   * link and button blocks have views; the other listed types render nothing.
   */
  @Composable
  fun toComposable(block: FeedBlock, playingVideoId: String?) {
    // Keyed by the block id, so onBlockShown fires each time the item enters composition,
    // including after it scrolls out and back in.
    LaunchedEffect(block.id()) {
      viewModel.onBlockShown(block.id())
    }
    // Keyed only by viewModel, so the lambda stays stable across recompositions. The captured
    // block id stays correct because each lazy item is keyed by that same id.
    val onExecute = remember(viewModel) {
      { script: String, info: AppScriptInfo? -> viewModel.executeAppScript(block.id(), script, info) }
    }
    // Analytics events go to dispatch in a two-element array holding the view model and the event,
    // with fixed selectors and the view model's identity hash.
    val onVideoAnalyticsRequest = remember(viewModel) {
      { event: LiveStreamEvent ->
        val args = arrayOfNulls<Any>(2)
        args[0] = viewModel
        val target = args[0] as HomeFeedViewModel
        args[1] = event
        HomeFeedViewModel.dispatch(args, 1496516193, -1496516191, System.identityHashCode(target))
        Unit
      }
    }
    when (block) {
      is ScriptFeedBlock -> ScriptFeedBlockView.render(block, onExecute, null)
      is VideoFeedBlock -> {
        // Like the check in HomeFeedContent, two runtime-built ids are compared with navDoc.id,
        // and the result is passed to render as a flag next to the render-options flag.
        val homeNavIds = arrayOfNulls<String>(2)
        val firstId = arrayOfNulls<Any>(1)
        decodeString(1 - KeyEvent.keyCodeFromString(""), charArrayOf(), firstId)
        homeNavIds[0] = (firstId[0] as String).intern()
        val secondId = arrayOfNulls<Any>(1)
        decodeString(1 - TextUtils.indexOf("", "", 0), charArrayOf(), secondId)
        homeNavIds[1] = (secondId[0] as String).intern()
        VideoFeedBlockView.render(
          block, onExecute, onVideoAnalyticsRequest, playingVideoId,
          listOf(*homeNavIds).contains(navDoc.id), viewModel.getRenderOptions().isEnabled
        )
      }
      is StreamFeedBlock -> {
        // Same runtime id check as the video branch, here for stream blocks.
        val homeNavIds = arrayOfNulls<String>(2)
        val firstId = arrayOfNulls<Any>(1)
        decodeString(1 - Drawable.resolveOpacity(0, 0), charArrayOf(), firstId)
        homeNavIds[0] = (firstId[0] as String).intern()
        val secondId = arrayOfNulls<Any>(1)
        decodeString(-TextUtils.lastIndexOf("", '0', 0), charArrayOf(), secondId)
        homeNavIds[1] = (secondId[0] as String).intern()
        StreamFeedBlockView.render(
          block, onExecute, onVideoAnalyticsRequest, playingVideoId,
          listOf(*homeNavIds).contains(navDoc.id), viewModel.getRenderOptions().isEnabled
        )
      }
      is LinkFeedBlock -> LinkFeedBlockView.render(block, onExecute)
      is ButtonFeedBlock -> ButtonFeedBlockView.render(block, onExecute)
      is SpacerFeedBlock, is HiddenFeedBlock, is LegacyFeedBlock, is DraftFeedBlock, is UnsupportedFeedBlock -> Unit
    }
  }

  companion object {
    const val BANNER_MIN_HEIGHT = 45
    const val DEFAULT_BANNER_IMAGE_RATIO = 2.15f

    private const val decodeSeed = 199
    /**
     * XORed with a constant to form the key for CharCipherState.decrypt, and passed unchanged as
     * the third argument of the first reflected call.
     */
    private var stringKey: Long = -3107731426853424325L

    /**
     * Source bytes that decodeBytes reads from its starting offset onward.
     */
    private val encodedBytes: ByteArray = byteArrayOf()

    // Decrypts an obfuscated string; the result is written to result[0]
    private fun decodeString(
      length: Int,
      encodedChars: CharArray,
      result: Array<Any?>
    ) {
      // decrypt returns a char array whose first four chars act as a mask. Each later char is
      // XORed with chars[position % 4], passed with its offset (position - 4) and stringKey to a
      // reflected static method, and replaced by the returned char.
      val state = CharCipherState()
      val chars = CharCipherState.decrypt(stringKey xor 0x15752a429649fb8eL, encodedChars, length)
      state.position = 4
      // The loop body never changes position itself, so progress depends on the second reflected
      // call updating state.position.
      while (state.position < chars.size) {
        state.offset = state.position - 4
        val index = state.position
        // For a 9-char array, positions 4 to 8 get offsets 0 to 4; position 5 is mixed with
        // chars[1], and the result is 5 chars long.
        val mixed = (chars[state.position].code xor chars[state.position % 4].code).toLong()
        val offset = state.offset.toLong()
        val key = stringKey
        val decoded: Char
        try {
          val args = arrayOfNulls<Any>(3)
          args[2] = key
          args[1] = offset
          args[0] = mixed
          // Methods are cached in ReflectionCache under an integer key. On a miss, the class is
          // loaded from three platform-derived values, the method name comes from decodeBytes, and
          // the method with three long parameters is stored.
          var method = ReflectionCache.methods[1467331912]
          if (method == null) {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            // Reduces the scroll friction to its sign: 1, 0 or -1.
            val sign = if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1
            val holderClass = ReflectionCache.loadClass(
              (sign + 55388).toChar(),
              (ViewConfiguration.getDoubleTapTimeout() shr 16) + 4,
              1711 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            ) as Class<*>
            val first: Byte = 0
            val second = (first + 1).toByte()
            val name = arrayOfNulls<Any>(1)
            decodeBytes(first, second, (second - 1).toByte(), name)
            method = holderClass.getMethod(
              name[0] as String,
              java.lang.Long.TYPE,
              java.lang.Long.TYPE,
              java.lang.Long.TYPE
            )
            ReflectionCache.methods[1467331912] = method
          }
          // invoke on a null receiver calls a static method; its boxed result is cast to Char.
          decoded = (method as Method).invoke(null, *args) as Char
        } catch (e: Throwable) {
          // Rethrowing the cause unwraps InvocationTargetException, so callers see the exception
          // raised inside the reflected method.
          throw e.cause ?: e
        }
        chars[index] = decoded
        try {
          // The same state object is passed as both arguments.
          val args = arrayOf<Any?>(state, state)
          var method = ReflectionCache.methods[-298861808]
          if (method == null) {
            val holderClass = ReflectionCache.loadClass(
              (60471 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
              ExpandableListView.getPackedPositionChild(0L) + 27,
              1430 - ExpandableListView.getPackedPositionGroup(0L)
            ) as Class<*>
            val first: Byte = 0
            val second = first
            val name = arrayOfNulls<Any>(1)
            decodeBytes(first, second, second, name)
            method = holderClass.getMethod(name[0] as String, Any::class.java, Any::class.java)
            ReflectionCache.methods[-298861808] = method
          }
          (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }
      // The four mask chars are dropped from the result.
      result[0] = String(chars, 4, chars.size - 4)
    }

    private fun decodeBytes(
      length: Byte,
      key: Byte,
      mode: Byte,
      result: Array<Any?>
    ) {
      // Reading starts at 4 - length * 2, the output holds mode * 3 + 1 bytes, and the first byte
      // is 73 - key * 5.
      var offset = 4 - length * 2
      val total = mode * 3
      var counter = 73 - key * 5
      val byteArray = encodedBytes
      val newArray = ByteArray(total + 1)
      var current = 0
      // Each following byte is the previous one minus the next source byte. With mode 1, four
      // bytes are written and three are read; with mode 0, the first byte is the whole result and
      // nothing is read.
      while (true) {
        newArray[current] = counter.toByte()
        if (current == total) {
          // This String constructor takes a high byte of 0 and maps each byte to one char.
          result[0] = java.lang.String(newArray, 0).toString()
          return
        }
        current++
        val next = byteArray[offset]
        offset++
        counter += -next
      }
    }
  }

  /**
   * Parcelable holder of per-document flags. Default arguments compute them from navDoc, while
   * CREATOR passes restored values explicitly.
   */
  class BlocksListStateHolder(
    private val navDoc: BlocksListNavDoc,
    val isPullToRefreshEnabled: Boolean = navDoc.isPullToRefreshEnabled(),
    var hasToolbar: Boolean = navDoc.toolbar.isNotEmpty(),
    val isSearchable: Boolean = navDoc.isSearchable(),
    var navigationBarActions: List<NavigationBarAction> = navDoc.navigationBarActions ?: emptyList()
  ) : Parcelable {

    /**
     * Compose state, so composables that read it recompose on change. It is not parceled, compared
     * or hashed, so a restored holder starts with an empty query.
     */
    val searchQuery: MutableState<String> = mutableStateOf("")

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<BlocksListStateHolder> = object : Parcelable.Creator<BlocksListStateHolder> {
        // Reads fields in exactly the order writeToParcel writes them: navDoc, three booleans
        // stored as ints, the action count, then that many actions. Changing one side requires
        // changing the other.
        override fun createFromParcel(parcel: Parcel): BlocksListStateHolder {
          val navDoc = parcel.readSerializable() as BlocksListNavDoc
          val isPullToRefreshEnabled = parcel.readInt() != 0
          val hasToolbar = parcel.readInt() != 0
          val isSearchable = parcel.readInt() != 0
          val size = parcel.readInt()
          val actions = ArrayList<Any?>(size)
          var index = 0
          while (index != size) {
            actions.add(parcel.readSerializable())
            index++
          }
          // The action list is cast without a check, which the file-level suppression covers.
          return BlocksListStateHolder(
            navDoc,
            isPullToRefreshEnabled,
            hasToolbar,
            isSearchable,
            actions as List<NavigationBarAction>
          )
        }

        override fun newArray(size: Int): Array<BlocksListStateHolder?> =
          arrayOfNulls(size)
      }
    }

    override fun writeToParcel(
      parcel: Parcel,
      flags: Int
    ) {
      parcel.writeSerializable(navDoc)
      // Booleans are stored as 1 or 0, and createFromParcel reads any nonzero value as true.
      parcel.writeInt(if (isPullToRefreshEnabled) 1 else 0)
      parcel.writeInt(if (hasToolbar) 1 else 0)
      parcel.writeInt(if (isSearchable) 1 else 0)
      // The count is written first so the reader knows how many actions follow.
      parcel.writeInt(navigationBarActions.size)
      navigationBarActions.forEach {
        parcel.writeSerializable(it)
      }
    }

    /**
     * Lists the five constructor values under the labels as they stand; searchQuery is left out.
     */
    override fun toString(): String {
      return "BlocksListStateHolder(ProtoBufTypeBuilder=" + navDoc +
        ", removeAppearanceStreamGenerator=" + isPullToRefreshEnabled +
        ", native_onBookmarkMouseUpEvent=" + hasToolbar +
        ", BuiltInFictitiousFunctionClassFactory=" + isSearchable +
        ", effectTypeIsVoIP=" + navigationBarActions + ')'
    }

    /**
     * Combines the five values with the multiplier 31; with all flags true it yields
     * (((h*31+1)*31+1)*31+1)*31+a, where h is the document hash and a the actions hash, and Int
     * overflow wraps silently.
     */
    override fun hashCode(): Int {
      val docHash = navDoc.hashCode()
      val pullToRefresh = if (isPullToRefreshEnabled) 1 else 0
      val toolbar = if (hasToolbar) 1 else 0
      val searchable = if (isSearchable) 1 else 0
      return (((docHash * 31 + pullToRefresh) * 31 + toolbar) * 31 + searchable) * 31 +
        navigationBarActions.hashCode()
    }

    /**
     * Compares the same five values that hashCode uses, so equal holders hash equally; searchQuery
     * is ignored.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is BlocksListStateHolder) {
        return false
      }
      if (navDoc != other.navDoc) {
        return false
      }
      if (isPullToRefreshEnabled != other.isPullToRefreshEnabled) {
        return false
      }
      if (hasToolbar != other.hasToolbar) {
        return false
      }
      if (isSearchable != other.isSearchable) {
        return false
      }
      if (navigationBarActions != other.navigationBarActions) {
        return false
      }
      return true
    }

    /**
     * Returns 0 because the holder writes no file descriptors.
     */
    override fun describeContents(): Int = 0
  }
}
