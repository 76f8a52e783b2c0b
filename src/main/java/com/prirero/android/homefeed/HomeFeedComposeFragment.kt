@file:Suppress("UNCHECKED_CAST")

package com.prirero.android.homefeed

import android.content.Context
import android.graphics.Color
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
import androidx.compose.ui.focus.FocusChangedElement
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.fragment.NavHostFragment
import coil.memory.MemoryCache
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.R
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope
import o.AndroidUiLocals
import o.AppBars
import o.AppStyleLocal
import o.AppStyles
import o.Arrangements
import o.AsyncPainters
import o.AvatarViews
import o.BackHandlers
import o.BackgroundModifiers
import o.BaseColors
import o.BoxLayouts
import o.ButtonColorDefaults
import o.ButtonFeedBlock
import o.ButtonFeedBlockView
import o.ButtonViews
import o.CharCipherState
import o.CircleCrop
import o.CircularProgress
import o.ClickModifiers
import o.ComposableBlock
import o.ComposableBlocks
import o.ComposeHostView
import o.CompositionDisposal
import o.ContrastColorResolver
import o.DerivedStates
import o.DraftFeedBlock
import o.DpValue
import o.Effects
import o.FadeTransitions
import o.FeedBlock
import o.FeedListScope
import o.FocusController
import o.FocusTarget
import o.HiddenFeedBlock
import o.HomeFeedUiState
import o.HomeFeedViewModel
import o.IconButtons
import o.IconViews
import o.ImageRequestSpec
import o.ImageTransformation
import o.ImageUrls
import o.ImeActionKind
import o.ImmutableLists
import o.KeyboardCallbacks
import o.KeyboardController
import o.KeyboardControllers
import o.KeyboardSettings
import o.LayoutMaterializer
import o.LazyItemScopeHandle
import o.LazyLists
import o.LegacyFeedBlock
import o.LinkFeedBlock
import o.LinkFeedBlockView
import o.ListStates
import o.LiveStreamElement
import o.LocalProviders
import o.MutableStates
import o.MutableUiState
import o.NestedScrollModifiers
import o.NodeApplier
import o.NodeUpdater
import o.OffsetModifiers
import o.Paddings
import o.PainterResources
import o.ProvidedLocal
import o.ReflectionCache
import o.RoundedShapes
import o.RowLayouts
import o.RowScopeInstance
import o.ScreenDensity
import o.ScriptFeedBlock
import o.ScriptFeedBlockView
import o.ScrollConnection
import o.ShadowModifiers
import o.Shapes
import o.SizeModifiers
import o.SkippableNodeUpdater
import o.SolidBrush
import o.SpacerFeedBlock
import o.StreamFeedBlock
import o.StreamFeedBlockView
import o.TextFields
import o.TextSizes
import o.TextStyleSpec
import o.TextViews
import o.ThemeLocals
import o.TouchConfiguration
import o.UiAlignment
import androidx.compose.ui.graphics.Color as UiColor
import androidx.compose.runtime.Composer as UiComposer
import o.UiLocals
import androidx.compose.ui.Modifier as UiModifier
import o.UiNode
import o.UiState
import o.UnsupportedFeedBlock
import o.VideoElement
import o.VideoFeedBlock
import o.VideoFeedBlockView
import o.ViewModelLazies
import o.VisibilityAnimations
import o.VisibleVideoCollector
import o.VisibleVideoTracker
import org.joda.time.DateTime

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

  private val viewModel: HomeFeedViewModel by ViewModelLazies.createViewModelLazy(
    this,
    HomeFeedViewModel::class,
    FragmentStoreProducer(FragmentOwnerProducer(this)),
    { HomeFeedViewModel.Factory(this, arguments) }
  )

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
    return ComposeHostView(requireContext()).apply {
      cacheKeys = cacheKeys.copy(cacheKeys.second, "AVATAR_" + DateTime.now())
      setViewCompositionStrategy(CompositionDisposal.OnLifecycleDestroyed)
      val content = ComposableBlock(673885307, true)
      content.update { composer: UiComposer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.isSkipping()) {
          composer.skipToGroupEnd()
        } else {
          val nav: JsonNode = ThemeHelper.getInstance().getTheme().getNav(this@HomeFeedComposeFragment.navDoc)
          val styleLocal = AppStyleLocal.local()
          val appStyle = AppStyles.current()
          val styleValue = ProvidedLocal(styleLocal, appStyle, true)
          val navThemeLocal = ThemeLocals.navTheme()
          LocalProviders.provide(
            arrayOf(styleValue, ProvidedLocal(navThemeLocal, nav, true)),
            ComposableBlocks.rememberBlock(
              composer,
              -1810133061,
              HomeFeedScreenContent(this@HomeFeedComposeFragment, nav)
            ),
            composer,
            56
          )
        }
      }
      setContent(content)
    }
  }

  override fun onStart() {
    super.onStart()
    viewModel.onFragmentStarted()
  }

  override fun onStop() {
    super.onStop()
    if (activity?.isChangingConfigurations == false) {
      val args = arrayOfNulls<Any>(1)
      args[0] = viewModel
      HomeFeedViewModel.dispatch(args, 1951539347, -1951539346, System.identityHashCode(args[0]))
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    val args = arrayOfNulls<Any>(1)
    args[0] = viewModel
    HomeFeedViewModel.dispatch(args, 1951539347, -1951539346, System.identityHashCode(args[0]))
  }

  fun HomeFeedContent(
    uiState: HomeFeedUiState,
    holder: BlocksListStateHolder,
    extendBottomPadding: Boolean,
    parentComposer: UiComposer,
    changed: Int
  ) {
    val composer = parentComposer.startRestartGroup(939408806)
    val toolbarHeight = DpValue(56.0f)
    val toolbarHeightPx = (composer.consume(UiLocals.density()) as ScreenDensity).toPx(toolbarHeight)
    composer.startReplaceableGroup(-492369756)
    var offsetSlot = composer.rememberedValue()
    if (offsetSlot === UiComposer.empty()) {
      offsetSlot = MutableStates.mutableUiStateOf(0.0f)
      composer.updateRememberedValue(offsetSlot)
    }
    composer.endReplaceableGroup()
    val toolbarOffset = offsetSlot as MutableUiState<Float>
    composer.startReplaceableGroup(-2018472098)
    val homeNavIds = arrayOfNulls<String>(2)
    val firstId = arrayOfNulls<Any>(1)
    decodeString((ViewConfiguration.getEdgeSlop() shr 16) + 1, charArrayOf(), firstId)
    homeNavIds[0] = (firstId[0] as String).intern()
    val secondId = arrayOfNulls<Any>(1)
    decodeString(1 - Color.red(0), charArrayOf(), secondId)
    homeNavIds[1] = (secondId[0] as String).intern()
    val scrollConnection: ScrollConnection? = if (listOf(*homeNavIds).contains(navDoc.id)) {
      collapsingToolbarConnection(toolbarOffset, toolbarHeightPx, composer, 518)
    } else {
      null
    }
    composer.endReplaceableGroup()
    val listState = ListStates.rememberListState(composer)
    val listModifier = SizeModifiers.fillMaxSize(UiModifier).then(
      scrollConnection?.let { NestedScrollModifiers.nestedScroll(UiModifier, it, null) } ?: UiModifier
    )
    composer.startReplaceableGroup(733328855)
    val boxPolicy = BoxLayouts.boxMeasurePolicy(UiAlignment.topStart(), false, composer)
    composer.startReplaceableGroup(-1323940314)
    val density = composer.consume(UiLocals.density()) as ScreenDensity
    val layoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
    val touchConfiguration = composer.consume(UiLocals.viewConfiguration()) as TouchConfiguration
    val nodeFactory = UiNode.nodeFactory()
    val materializer = LayoutMaterializer.materializerOf(listModifier)
    if (composer.getApplier() !is NodeApplier) {
      throw IllegalStateException("Invalid applier")
    }
    composer.startReusableNode()
    if (composer.isInserting()) {
      composer.createNode(nodeFactory)
    } else {
      composer.useNode()
    }
    composer.disableReusing()
    NodeUpdater.set(composer, boxPolicy, UiNode.measurePolicySetter())
    NodeUpdater.set(composer, density, UiNode.densitySetter())
    NodeUpdater.set(composer, layoutDirection, UiNode.layoutDirectionSetter())
    NodeUpdater.set(composer, touchConfiguration, UiNode.viewConfigurationSetter())
    composer.enableReusing()
    materializer.invoke(SkippableNodeUpdater(composer), composer, 0)
    composer.startReplaceableGroup(2058660585)
    val blocks = uiState.blocks ?: emptyList()
    composer.startReplaceableGroup(-1180396068)
    composer.startReplaceableGroup(-492369756)
    var playingSlot = composer.rememberedValue()
    if (playingSlot === UiComposer.empty()) {
      playingSlot = MutableStates.mutableUiStateOf<String?>(null)
      composer.updateRememberedValue(playingSlot)
    }
    composer.endReplaceableGroup()
    val playingBlockId = playingSlot as MutableUiState<String?>
    if (VisibleVideoTracker.isPlaybackSuspended()) {
      playingBlockId.value = null
    }
    // Blocks holding at least one element with a video or stream url
    val videoBlockIds = blocks.filter { block ->
      block.elements().any { element ->
        !((element as? VideoElement)?.videoUrl as CharSequence?).isNullOrEmpty() ||
          !((element as? LiveStreamElement)?.streamUrl as CharSequence?).isNullOrEmpty()
      }
    }.map { it.id() }
    Effects.launchedEffect(
      listState,
      blocks,
      VisibleVideoCollector(listState, playingBlockId, videoBlockIds, null),
      composer
    )
    composer.endReplaceableGroup()
    val playingVideo: UiState<String?> = playingBlockId
    val bottomPadding = if (extendBottomPadding) {
      DpValue(88.0f)
    } else {
      StreamFeedBlockView.bottomSpacing()
    }
    LazyLists.lazyColumn(
      null,
      listState,
      Paddings.paddingValues(top = toolbarHeight, bottom = bottomPadding),
      false,
      null,
      null,
      null,
      false,
      { scope: FeedListScope ->
        scope.parallaxHeaderImage(uiState)
        scope.writeAPostBlock(uiState)
        val blockList = uiState.blocks
        if (blockList != null) {
          val keyOf: Function1<FeedBlock, Any>? = HomeFeedBlockKey.INSTANCE
          val contentTypeOf = FeedItemsContentType.INSTANCE
          val count = blockList.size
          val keyAt = if (keyOf != null) FeedItemsKey(keyOf, blockList) else null
          val contentTypeAt = FeedItemsContentTypeAt(contentTypeOf, blockList)
          val itemContent = ComposableBlock(-632812321, true)
          itemContent.update(FeedItemContent(blockList, this, playingVideo))
          scope.items(count, keyAt, contentTypeAt, itemContent)
        }
        val state = uiState.emptyState
        if (state != null) {
          scope.emptyState(state)
        }
        if (uiState.isLoading) {
          scope.loadingIndicator()
        }
      },
      composer,
      0,
      249
    )
    CollapsingToolbar(toolbarHeight, toolbarOffset, holder, viewModel, composer, 37430)
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endRestartGroup()?.updateScope { nextComposer: UiComposer, _: Int ->
      val flags = changed or 1
      val low = 0x12492492 and flags
      val high = 0x24924924 and flags
      HomeFeedContent(
        uiState,
        holder,
        extendBottomPadding,
        nextComposer,
        (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
      )
    }
  }

  private fun collapsingToolbarConnection(
    toolbarOffset: MutableUiState<Float>,
    toolbarHeightPx: Float,
    composer: UiComposer,
    changed: Int
  ): CollapsingToolbarScrollConnection {
    composer.startReplaceableGroup(-1329846120)
    composer.startReplaceableGroup(-492369756)
    var slot = composer.rememberedValue()
    if (slot === UiComposer.empty()) {
      slot = CollapsingToolbarScrollConnection(toolbarOffset, toolbarHeightPx)
      composer.updateRememberedValue(slot)
    }
    composer.endReplaceableGroup()
    val connection = slot as CollapsingToolbarScrollConnection
    composer.endReplaceableGroup()
    return connection
  }

  private fun CollapsingToolbar(
    toolbarHeight: DpValue,
    toolbarOffset: MutableUiState<Float>,
    holder: BlocksListStateHolder,
    feedViewModel: HomeFeedViewModel,
    parentComposer: UiComposer,
    changed: Int
  ) {
    val composer = parentComposer.startRestartGroup(1567624615)
    composer.startReplaceableGroup(-492369756)
    var focusedSlot = composer.rememberedValue()
    if (focusedSlot === UiComposer.empty()) {
      focusedSlot = MutableStates.mutableUiStateOf(false)
      composer.updateRememberedValue(focusedSlot)
    }
    composer.endReplaceableGroup()
    val searchFocused = focusedSlot as MutableUiState<Boolean>
    composer.startReplaceableGroup(1157296644)
    val focusedChanged = composer.changed(searchFocused)
    var colorSlot = composer.rememberedValue()
    if (focusedChanged || colorSlot === UiComposer.empty()) {
      colorSlot = ToolbarElementsColor(searchFocused)
      composer.updateRememberedValue(colorSlot)
    }
    composer.endReplaceableGroup()
    val elementsColor = DerivedStates.derivedUiStateOf(colorSlot as () -> UiColor)
    val keyboardController: KeyboardController? =
      KeyboardControllers.current(composer, KeyboardControllers.defaultFlags)
    if (holder.isSearchable && isHomeFragment()) {
      composer.startReplaceableGroup(1638325492)
      val focusController = composer.consume(UiLocals.focusManager()) as FocusController
      BackHandlers.backHandler(searchFocused.value, ClearSearchFocus(focusController), composer, 0, 0)
      val colorResolver = composer.consume(ThemeLocals.colorResolver()) as ContrastColorResolver
      val centerVertically = UiAlignment.centerVertically()
      val fillWidth = SizeModifiers.fillMaxWidth(UiModifier)
      composer.startReplaceableGroup(1157296644)
      val offsetChanged = composer.changed(toolbarOffset)
      var offsetSlot = composer.rememberedValue()
      if (offsetChanged || offsetSlot === UiComposer.empty()) {
        offsetSlot = ToolbarOffset(toolbarOffset)
        composer.updateRememberedValue(offsetSlot)
      }
      composer.endReplaceableGroup()
      val toolbarModifier = SizeModifiers.height(
        OffsetModifiers.offset(fillWidth, offsetSlot as Function1<Any?, Any?>),
        toolbarHeight
      )
      val helper = themeHelper
      val searchBarModifier = Paddings.padding(
        BackgroundModifiers.background(
          toolbarModifier,
          colorResolver.resolve(
            UiColor(
              helper.parseColor(
                helper.getTheme().getDefault().path("navigation_bar").path("background_color").asText(),
                -1
              ).toULong() shl 32
            ),
            ContrastModeColor.Background3,
            true
          ),
          Shapes.rectangle()
        ),
        DpValue(16.0f),
        DpValue(8.0f)
      )
      val searchFieldBackground: UiColor
      if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark && !searchFocused.value) {
          searchFieldBackground = UiColor(
            contrastModeHelper.getColor(ContrastModeColor.Background1).toULong() shl 32
          )
        } else {
          val white = UiColor.white()
          val alpha = if (!searchFocused.value) 0.4f else 1.0f
          searchFieldBackground = white.withAlpha(alpha)
        }
      } else {
        searchFieldBackground = UiColor.white()
      }
      val rowModifier = BackgroundModifiers.background(
        searchBarModifier,
        searchFieldBackground,
        RoundedShapes.rounded(DpValue(4.0f))
      )
      composer.startReplaceableGroup(693286680)
      val rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.start(), centerVertically, composer)
      composer.startReplaceableGroup(-1323940314)
      val rowDensity = composer.consume(UiLocals.density()) as ScreenDensity
      val rowLayoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
      val rowTouchConfiguration = composer.consume(UiLocals.viewConfiguration()) as TouchConfiguration
      val rowNodeFactory = UiNode.nodeFactory()
      val rowMaterializer = LayoutMaterializer.materializerOf(rowModifier)
      if (composer.getApplier() !is NodeApplier) {
        throw IllegalStateException("Invalid applier")
      }
      composer.startReusableNode()
      if (composer.isInserting()) {
        composer.createNode(rowNodeFactory)
      } else {
        composer.useNode()
      }
      composer.disableReusing()
      NodeUpdater.set(composer, rowPolicy, UiNode.measurePolicySetter())
      NodeUpdater.set(composer, rowDensity, UiNode.densitySetter())
      NodeUpdater.set(composer, rowLayoutDirection, UiNode.layoutDirectionSetter())
      NodeUpdater.set(composer, rowTouchConfiguration, UiNode.viewConfigurationSetter())
      composer.enableReusing()
      rowMaterializer.invoke(SkippableNodeUpdater(composer), composer, 0)
      composer.startReplaceableGroup(2058660585)
      val rowScope = RowScopeInstance
      val iconModifier = Paddings.padding(UiModifier, start = DpValue(8.0f))
      val iconTint = elementsColor.value
      IconViews.icon(
        PainterResources.painterResource(R.drawable.ic_search, composer, 0),
        null,
        iconModifier,
        iconTint,
        composer,
        440,
        0
      )
      val centerStart = UiAlignment.centerStart()
      val fieldBoxModifier = rowScope.weight(
        Paddings.padding(SizeModifiers.fillMaxHeight(UiModifier), DpValue(8.0f), DpValue(0.0f)),
        1.0f
      )
      composer.startReplaceableGroup(733328855)
      val fieldBoxPolicy = BoxLayouts.boxMeasurePolicy(centerStart, false, composer)
      composer.startReplaceableGroup(-1323940314)
      val boxDensity = composer.consume(UiLocals.density()) as ScreenDensity
      val boxLayoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
      val boxTouchConfiguration = composer.consume(UiLocals.viewConfiguration()) as TouchConfiguration
      val boxNodeFactory = UiNode.nodeFactory()
      val boxMaterializer = LayoutMaterializer.materializerOf(fieldBoxModifier)
      if (composer.getApplier() !is NodeApplier) {
        throw IllegalStateException("Invalid applier")
      }
      composer.startReusableNode()
      if (composer.isInserting()) {
        composer.createNode(boxNodeFactory)
      } else {
        composer.useNode()
      }
      composer.disableReusing()
      NodeUpdater.set(composer, fieldBoxPolicy, UiNode.measurePolicySetter())
      NodeUpdater.set(composer, boxDensity, UiNode.densitySetter())
      NodeUpdater.set(composer, boxLayoutDirection, UiNode.layoutDirectionSetter())
      NodeUpdater.set(composer, boxTouchConfiguration, UiNode.viewConfigurationSetter())
      composer.enableReusing()
      boxMaterializer.invoke(SkippableNodeUpdater(composer), composer, 0)
      composer.startReplaceableGroup(2058660585)
      val baseStyle = composer.consume(TextViews.localTextStyle()) as TextStyleSpec
      val fieldStyle = baseStyle.copy(color = elementsColor.value)
      val fieldSizeModifier = SizeModifiers.heightIn(
        SizeModifiers.fillMaxHeight(UiModifier),
        DpValue(0.0f),
        DpValue(56.0f)
      )
      composer.startReplaceableGroup(1157296644)
      val focusChanged = composer.changed(searchFocused)
      var focusSlot = composer.rememberedValue()
      if (focusChanged || focusSlot === UiComposer.empty()) {
        focusSlot = SearchFocusObserver(searchFocused)
        composer.updateRememberedValue(focusSlot)
      }
      composer.endReplaceableGroup()
      val onFocusChange = focusSlot as (FocusState) -> Unit
      val fieldModifier = fieldSizeModifier.then(FocusChangedElement(onFocusChange))
      val query = holder.searchQuery.value
      val cursorBrush = SolidBrush(elementsColor.value)
      val keyboardSettings = KeyboardSettings.withImeAction(KeyboardSettings.default(), ImeActionKind.search())
      val keyboardCallbacks = KeyboardCallbacks(SearchKeyboardAction(keyboardController, feedViewModel, holder))
      TextFields.basicTextField(
        query,
        SearchQueryChange(holder),
        fieldModifier,
        false,
        false,
        fieldStyle,
        null,
        null,
        null,
        keyboardSettings,
        keyboardCallbacks,
        true,
        1,
        null,
        null,
        0L,
        null,
        cursorBrush,
        composer,
        0,
        432,
        123352
      )
      composer.startReplaceableGroup(1470418508)
      if (holder.searchQuery.value.length == 0) {
        TextViews.text(
          trHelper.translate("section_title.search_keywords"),
          null,
          UiColor((3870405560L.toULong() and 0xffffffffUL) shl 32),
          0L,
          null,
          null,
          null,
          0L,
          null,
          null,
          0L,
          0,
          false,
          0,
          0,
          null,
          null,
          composer,
          384,
          0,
          131066
        )
      }
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      composer.endNode()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      val hasQuery = holder.searchQuery.value.length > 0
      VisibilityAnimations.animatedVisibility(
        rowScope,
        hasQuery,
        null,
        FadeTransitions.fadeIn(null, 3),
        FadeTransitions.fadeOut(null, 3),
        null,
        ComposableBlocks.rememberBlock(
          composer,
          -648428368,
          ClearSearchButton(keyboardController, feedViewModel, holder, elementsColor)
        ),
        composer,
        1600518,
        18
      )
      composer.endReplaceableGroup()
      composer.endNode()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
    } else {
      composer.startReplaceableGroup(1638329415)
      TopBar(
        holder,
        keyboardController,
        elementsColor.value,
        ToolbarSearchSubmit(feedViewModel, holder),
        composer,
        32776
      )
      composer.endReplaceableGroup()
    }
    composer.endRestartGroup()?.updateScope { nextComposer: UiComposer, _: Int ->
      val flags = changed or 1
      val low = 0x12492492 and flags
      val high = 0x24924924 and flags
      CollapsingToolbar(
        toolbarHeight,
        toolbarOffset,
        holder,
        feedViewModel,
        nextComposer,
        (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
      )
    }
  }

  private fun TopBar(
    holder: BlocksListStateHolder,
    keyboardController: KeyboardController?,
    elementsColor: UiColor,
    onSearch: () -> Unit,
    parentComposer: UiComposer,
    changed: Int
  ) {
    val composer = parentComposer.startRestartGroup(734891865)
    composer.startReplaceableGroup(-492369756)
    var visibleSlot = composer.rememberedValue()
    if (visibleSlot === UiComposer.empty()) {
      visibleSlot = MutableStates.mutableUiStateOf(false)
      composer.updateRememberedValue(visibleSlot)
    }
    composer.endReplaceableGroup()
    val searchVisible = visibleSlot as MutableUiState<Boolean>
    composer.startReplaceableGroup(-492369756)
    var focusSlot = composer.rememberedValue()
    if (focusSlot === UiComposer.empty()) {
      focusSlot = FocusTarget()
      composer.updateRememberedValue(focusSlot)
    }
    composer.endReplaceableGroup()
    val focusTarget = focusSlot as FocusTarget
    val isDark = contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark
    val backgroundColor = if (isDark) {
      UiColor(contrastModeHelper.getColor(ContrastModeColor.Background1).toULong() shl 32)
    } else {
      val helper = themeHelper
      UiColor(
        helper.parseColor(
          helper.getTheme().getDefault().path("navigation_bar").path("background_color").asText(),
          -1
        ).toULong() shl 32
      )
    }
    val contentColor = if (isDark) {
      val helper = themeHelper
      UiColor(
        helper.parseColor(
          helper.getTheme().getDefault().path("navigation_bar").path("background_color").asText(),
          -1
        ).toULong() shl 32
      )
    } else {
      UiColor(themeHelper.getForegroundColor().toULong() shl 32)
    }
    val onNavigationClick: (() -> Unit)? = if (hasNavIcon) {
      { NavHostFragment.findNavController(this).navigateUp() }
    } else {
      null
    }
    AppBars.topAppBar(
      ComposableBlocks.rememberBlock(
        composer,
        1403546487,
        TopBarTitle(holder, this, focusTarget, keyboardController, onSearch, changed, elementsColor, searchVisible)
      ),
      backgroundColor,
      contentColor,
      onNavigationClick,
      0.0f,
      null,
      ComposableBlocks.rememberBlock(
        composer,
        80859173,
        TopBarActions(holder, this, searchVisible, keyboardController, changed)
      ),
      composer,
      1572870,
      48
    )
    val visible = searchVisible.value
    composer.startReplaceableGroup(511388516)
    val visibleChanged = composer.changed(searchVisible)
    val targetChanged = composer.changed(focusTarget)
    var effectSlot = composer.rememberedValue()
    if ((visibleChanged or targetChanged) || effectSlot === UiComposer.empty()) {
      effectSlot = TopBarSearchFocusEffect(focusTarget, searchVisible, null)
      composer.updateRememberedValue(effectSlot)
    }
    composer.endReplaceableGroup()
    Effects.launchedEffect(visible, effectSlot as suspend CoroutineScope.() -> Unit, composer)
    composer.endRestartGroup()?.updateScope { nextComposer: UiComposer, _: Int ->
      val flags = changed or 1
      val low = 0x12492492 and flags
      val high = 0x24924924 and flags
      TopBar(
        holder,
        keyboardController,
        elementsColor,
        onSearch,
        nextComposer,
        (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
      )
    }
  }

  private fun SearchButton(
    isSearching: Boolean,
    onSearch: () -> Unit,
    holder: BlocksListStateHolder,
    keyboardController: KeyboardController?,
    parentComposer: UiComposer,
    changed: Int
  ) {
    val composer = parentComposer.startRestartGroup(-1777068160)
    IconButtons.iconButton(
      SearchButtonClick(isSearching, holder, this, keyboardController, onSearch),
      null,
      false,
      null,
      ComposableBlocks.rememberBlock(composer, -384046492, SearchButtonIcon(isSearching)),
      composer,
      24576,
      14
    )
    composer.endRestartGroup()?.updateScope { nextComposer: UiComposer, _: Int ->
      val flags = changed or 1
      val low = 0x12492492 and flags
      val high = 0x24924924 and flags
      SearchButton(
        isSearching,
        onSearch,
        holder,
        keyboardController,
        nextComposer,
        (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
      )
    }
  }

  private fun FeedListScope.emptyState(state: EmptyState) {
    val content = ComposableBlock(1245751942, true)
    content.update(EmptyStateItem(state, this@HomeFeedComposeFragment))
    item(content)
  }

  private fun FeedListScope.loadingIndicator() {
    val content = ComposableBlock(1494861145, true)
    content.update { _: LazyItemScopeHandle, composer: UiComposer, changed: Int ->
      if ((changed and 0x51) == 16 && composer.isSkipping()) {
        composer.skipToGroupEnd()
        return@update
      }
      val fillWidth = SizeModifiers.fillMaxWidth(UiModifier)
      val verticalPadding = DpValue(64.0f)
      val boxModifier = Paddings.padding(fillWidth, DpValue(0.0f), verticalPadding)
      val center = UiAlignment.center()
      composer.startReplaceableGroup(733328855)
      val boxPolicy = BoxLayouts.boxMeasurePolicy(center, false, composer)
      composer.startReplaceableGroup(-1323940314)
      val density = composer.consume(UiLocals.density()) as ScreenDensity
      val layoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
      val touchConfiguration = composer.consume(UiLocals.viewConfiguration()) as TouchConfiguration
      val nodeFactory = UiNode.nodeFactory()
      val materializer = LayoutMaterializer.materializerOf(boxModifier)
      if (composer.getApplier() !is NodeApplier) {
        throw IllegalStateException("Invalid applier")
      }
      composer.startReusableNode()
      if (composer.isInserting()) {
        composer.createNode(nodeFactory)
      } else {
        composer.useNode()
      }
      composer.disableReusing()
      NodeUpdater.set(composer, boxPolicy, UiNode.measurePolicySetter())
      NodeUpdater.set(composer, density, UiNode.densitySetter())
      NodeUpdater.set(composer, layoutDirection, UiNode.layoutDirectionSetter())
      NodeUpdater.set(composer, touchConfiguration, UiNode.viewConfigurationSetter())
      composer.enableReusing()
      materializer.invoke(SkippableNodeUpdater(composer), composer, 0)
      composer.startReplaceableGroup(2058660585)
      val helper = themeHelper
      CircularProgress.indicator(
        null,
        UiColor(
          helper.parseColor(
            helper.getTheme().getDefault().path("navigation_bar").path("background_color").asText(),
            -1
          ).toULong() shl 32
        ),
        0.0f,
        0L,
        0,
        composer,
        0,
        29
      )
      composer.endReplaceableGroup()
      composer.endNode()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
    }
    item(content)
  }

  private fun FeedListScope.writeAPostBlock(uiState: HomeFeedUiState) {
    val writeAPostAction = uiState.writeAPostAction
    if (writeAPostAction != null) {
      val content = ComposableBlock(498895931, true)
      content.update { _: LazyItemScopeHandle, composer: UiComposer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.isSkipping()) {
          composer.skipToGroupEnd()
          return@update
        }
        val centerVertically = UiAlignment.centerVertically()
        val cardModifier = SizeModifiers.fillMaxWidth(
          Paddings.padding(
            ClickModifiers.clickable(
              ShadowModifiers.shadow(
                UiModifier,
                DpValue(8.0f),
                RoundedShapes.rounded(DpValue(8.0f)),
                false,
                BaseColors.black().withAlpha(0.15f),
                BaseColors.black().withAlpha(0.15f)
              ),
              onClick = WriteAPostClick(this@HomeFeedComposeFragment, writeAPostAction)
            ),
            top = DpValue(8.0f)
          )
        )
        val colorResolver = composer.consume(ThemeLocals.colorResolver()) as ContrastColorResolver
        val rowModifier = Paddings.padding(
          BackgroundModifiers.background(
            cardModifier,
            ContrastColorResolver.contrastColor(colorResolver, UiColor.white(), ContrastModeColor.Background3),
            Shapes.rectangle()
          ),
          DpValue(16.0f),
          DpValue(12.0f)
        )
        val fragment = this@HomeFeedComposeFragment
        composer.startReplaceableGroup(693286680)
        val rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.start(), centerVertically, composer)
        composer.startReplaceableGroup(-1323940314)
        val density = composer.consume(UiLocals.density()) as ScreenDensity
        val layoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
        val touchConfiguration = composer.consume(UiLocals.viewConfiguration()) as TouchConfiguration
        val nodeFactory = UiNode.nodeFactory()
        val materializer = LayoutMaterializer.materializerOf(rowModifier)
        if (composer.getApplier() !is NodeApplier) {
          throw IllegalStateException("Invalid applier")
        }
        composer.startReusableNode()
        if (composer.isInserting()) {
          composer.createNode(nodeFactory)
        } else {
          composer.useNode()
        }
        composer.disableReusing()
        NodeUpdater.set(composer, rowPolicy, UiNode.measurePolicySetter())
        NodeUpdater.set(composer, density, UiNode.densitySetter())
        NodeUpdater.set(composer, layoutDirection, UiNode.layoutDirectionSetter())
        NodeUpdater.set(composer, touchConfiguration, UiNode.viewConfigurationSetter())
        composer.enableReusing()
        materializer.invoke(SkippableNodeUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val rowScope = RowScopeInstance
        val avatarUrl = DerivedStates.derivedUiStateOf(WriteAPostAvatarUrl(uiState))
        val url = avatarUrl.value
        composer.startReplaceableGroup(1157296644)
        val urlChanged = composer.changed(url)
        var imageSlot = composer.rememberedValue()
        if (urlChanged || imageSlot === UiComposer.empty()) {
          imageSlot = MutableStates.mutableUiStateOf(ImageUrls.imageUrlFor(avatarUrl.value))
          composer.updateRememberedValue(imageSlot)
        }
        composer.endReplaceableGroup()
        val imageUrl = imageSlot as MutableUiState<String?>
        val imageData = imageUrl.value
        composer.startReplaceableGroup(309201794)
        val context = composer.consume(AndroidUiLocals.context()) as Context
        val requestBuilder = ImageRequestSpec.Builder(context)
        requestBuilder.data = imageData
        requestBuilder.listener = AvatarLoadListener(uiState, imageUrl)
        val firstKey: String? = cacheKeys.first
        requestBuilder.memoryCacheKey = if (firstKey != null) MemoryCache.Key(firstKey) else null
        val secondKey: String? = cacheKeys.second
        requestBuilder.placeholderMemoryCacheKey = if (secondKey != null) MemoryCache.Key(secondKey) else null
        requestBuilder.resetResolvedValues()
        requestBuilder.transformations =
          ImmutableLists.toImmutableList(arrayOf<ImageTransformation>(CircleCrop()).toList())
        val painter = AsyncPainters.rememberPainter(requestBuilder.build(), composer)
        composer.endReplaceableGroup()
        val avatarSize = DpValue(40.0f)
        val userName = uiState.userName
        AvatarViews.avatar(avatarSize, painter, userName ?: "", null, uiState.avatarStyle, null, composer, 6, 40)
        val placeholder = fragment.trHelper.translate("feed.write_a_post")
        val fontSize = TextSizes.packed((14.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
        val textColor = ContrastColorResolver.contrastColor(
          composer.consume(ThemeLocals.colorResolver()) as ContrastColorResolver,
          UiColor((4286414978L.toULong() and 0xffffffffUL) shl 32),
          ContrastModeColor.Foreground2
        )
        TextViews.text(
          placeholder,
          Paddings.padding(rowScope.weight(UiModifier, 1.0f), start = DpValue(8.0f)),
          textColor,
          fontSize,
          null,
          null,
          null,
          0L,
          null,
          null,
          0L,
          0,
          false,
          0,
          0,
          null,
          null,
          composer,
          3072,
          0,
          131056
        )
        val onWriteClick: () -> Unit = WriteAPostButtonClick(fragment, writeAPostAction)
        val buttonShape = RoundedShapes.rounded(DpValue(4.0f))
        val helper = fragment.themeHelper
        val buttonBackground = UiColor(
          helper.parseColor(
            helper.getTheme().getDefault().path("navigation_bar").path("background_color").asText(),
            -1
          ).toULong() shl 32
        )
        ButtonViews.button(
          onWriteClick,
          null,
          false,
          null,
          null,
          buttonShape,
          null,
          ButtonColorDefaults.buttonColors(buttonBackground, 0L, 0L, 0L, composer, 0, 14),
          null,
          ComposableBlocks.rememberBlock(composer, 1506779751, WriteAPostButtonContent(fragment)),
          composer,
          805306368,
          350
        )
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
      }
      item(content)
    }
  }

  private fun FeedListScope.parallaxHeaderImage(uiState: HomeFeedUiState) {
    val headerImageUrl = uiState.headerImageUrl
    if (headerImageUrl != null) {
      val content = ComposableBlock(-564395937, true)
      content.update(ParallaxHeaderImage(headerImageUrl))
      item(content)
    }
  }

  fun toComposable(
    block: FeedBlock,
    playingVideoId: String?,
    parentComposer: UiComposer,
    changed: Int
  ) {
    val composer = parentComposer.startRestartGroup(-1288522873)
    val onShown: suspend CoroutineScope.() -> Unit = {
      viewModel.onBlockShown(block.id())
    }
    Effects.launchedEffect(block.id(), onShown, composer)
    val executeModel = viewModel
    composer.startReplaceableGroup(1157296644)
    val executeModelChanged = composer.changed(executeModel)
    var executeSlot = composer.rememberedValue()
    if (executeModelChanged || executeSlot === UiComposer.empty()) {
      executeSlot = { script: String, info: AppScriptInfo? ->
        viewModel.executeAppScript(block.id(), script, info)
      }
      composer.updateRememberedValue(executeSlot)
    }
    composer.endReplaceableGroup()
    val onExecute = executeSlot as (String, AppScriptInfo?) -> Unit
    val analyticsModel = viewModel
    composer.startReplaceableGroup(1157296644)
    val analyticsModelChanged = composer.changed(analyticsModel)
    var analyticsSlot = composer.rememberedValue()
    if (analyticsModelChanged || analyticsSlot === UiComposer.empty()) {
      analyticsSlot = { event: LiveStreamEvent ->
        val args = arrayOfNulls<Any>(2)
        args[0] = viewModel
        val target = args[0] as HomeFeedViewModel
        args[1] = event
        HomeFeedViewModel.dispatch(args, 1496516193, -1496516191, System.identityHashCode(target))
      }
      composer.updateRememberedValue(analyticsSlot)
    }
    composer.endReplaceableGroup()
    val onVideoAnalyticsRequest = analyticsSlot as (LiveStreamEvent) -> Unit
    if (block is ScriptFeedBlock) {
      composer.startReplaceableGroup(293249656)
      ScriptFeedBlockView.render(block, onExecute, null, composer, 8, 4)
      composer.endReplaceableGroup()
    } else if (block is VideoFeedBlock) {
      composer.startReplaceableGroup(293249724)
      val homeNavIds = arrayOfNulls<String>(2)
      val firstId = arrayOfNulls<Any>(1)
      decodeString(1 - KeyEvent.keyCodeFromString(""), charArrayOf(), firstId)
      homeNavIds[0] = (firstId[0] as String).intern()
      val secondId = arrayOfNulls<Any>(1)
      decodeString(1 - TextUtils.indexOf("", "", 0), charArrayOf(), secondId)
      homeNavIds[1] = (secondId[0] as String).intern()
      VideoFeedBlockView.render(
        block,
        onExecute,
        onVideoAnalyticsRequest,
        playingVideoId,
        listOf(*homeNavIds).contains(navDoc.id),
        viewModel.getRenderOptions().isEnabled,
        composer,
        ((changed shl 6) and 0x1c00) or 0x40008,
        0
      )
      composer.endReplaceableGroup()
    } else if (block is StreamFeedBlock) {
      composer.startReplaceableGroup(293250129)
      val homeNavIds = arrayOfNulls<String>(2)
      val firstId = arrayOfNulls<Any>(1)
      decodeString(1 - Drawable.resolveOpacity(0, 0), charArrayOf(), firstId)
      homeNavIds[0] = (firstId[0] as String).intern()
      val secondId = arrayOfNulls<Any>(1)
      decodeString(-TextUtils.lastIndexOf("", '0', 0), charArrayOf(), secondId)
      homeNavIds[1] = (secondId[0] as String).intern()
      StreamFeedBlockView.render(
        block,
        onExecute,
        onVideoAnalyticsRequest,
        playingVideoId,
        listOf(*homeNavIds).contains(navDoc.id),
        viewModel.getRenderOptions().isEnabled,
        composer,
        ((changed shl 6) and 0x1c00) or 0x40008,
        0
      )
      composer.endReplaceableGroup()
    } else if (block is LinkFeedBlock) {
      composer.startReplaceableGroup(293250532)
      LinkFeedBlockView.render(block, onExecute, composer, 8)
      composer.endReplaceableGroup()
    } else if (block is ButtonFeedBlock) {
      composer.startReplaceableGroup(293250609)
      ButtonFeedBlockView.render(block, onExecute, composer, 8, 0)
      composer.endReplaceableGroup()
    } else if (block is SpacerFeedBlock) {
      composer.startReplaceableGroup(293250694)
      composer.endReplaceableGroup()
    } else if (block is HiddenFeedBlock) {
      composer.startReplaceableGroup(293250726)
      composer.endReplaceableGroup()
    } else if (block is LegacyFeedBlock) {
      composer.startReplaceableGroup(293250760)
      composer.endReplaceableGroup()
    } else if (block is DraftFeedBlock) {
      composer.startReplaceableGroup(293250796)
      composer.endReplaceableGroup()
    } else if (block is UnsupportedFeedBlock) {
      composer.startReplaceableGroup(293250827)
      composer.endReplaceableGroup()
    } else {
      composer.startReplaceableGroup(293250839)
      composer.endReplaceableGroup()
    }
    composer.endRestartGroup()?.updateScope { nextComposer: UiComposer, _: Int ->
      val flags = changed or 1
      val low = 0x12492492 and flags
      val high = 0x24924924 and flags
      toComposable(
        block,
        playingVideoId,
        nextComposer,
        (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
      )
    }
  }

  companion object {
    const val BANNER_MIN_HEIGHT = 45
    const val DEFAULT_BANNER_IMAGE_RATIO = 2.15f

    private const val decodeSeed = 199
    private var stringKey: Long = -3107731426853424325L

    private val encodedBytes: ByteArray = byteArrayOf()

    // Decrypts an obfuscated string; the result is written to result[0]
    private fun decodeString(
      length: Int,
      encodedChars: CharArray,
      result: Array<Any?>
    ) {
      val state = CharCipherState()
      val chars = CharCipherState.decrypt(stringKey xor 0x15752a429649fb8eL, encodedChars, length)
      state.position = 4
      while (state.position < chars.size) {
        state.offset = state.position - 4
        val index = state.position
        val mixed = (chars[state.position].code xor chars[state.position % 4].code).toLong()
        val offset = state.offset.toLong()
        val key = stringKey
        val decoded: Char
        try {
          val args = arrayOfNulls<Any>(3)
          args[2] = key
          args[1] = offset
          args[0] = mixed
          var method = ReflectionCache.methods[1467331912]
          if (method == null) {
            val scrollFriction = ViewConfiguration.getScrollFriction()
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
          decoded = (method as Method).invoke(null, *args) as Char
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        chars[index] = decoded
        try {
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
      result[0] = String(chars, 4, chars.size - 4)
    }

    private fun decodeBytes(
      length: Byte,
      key: Byte,
      mode: Byte,
      result: Array<Any?>
    ) {
      var offset = 4 - length * 2
      val total = mode * 3
      var counter = 73 - key * 5
      val byteArray = encodedBytes
      val newArray = ByteArray(total + 1)
      var current = 0
      while (true) {
        newArray[current] = counter.toByte()
        if (current == total) {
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

  class BlocksListStateHolder(
    private val navDoc: BlocksListNavDoc,
    val isPullToRefreshEnabled: Boolean = navDoc.isPullToRefreshEnabled(),
    var hasToolbar: Boolean = navDoc.toolbar.isNotEmpty(),
    val isSearchable: Boolean = navDoc.isSearchable(),
    var navigationBarActions: List<NavigationBarAction> = navDoc.navigationBarActions ?: emptyList()
  ) : Parcelable {

    val searchQuery: MutableUiState<String> = MutableStates.mutableUiStateOf("")

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<BlocksListStateHolder> = object : Parcelable.Creator<BlocksListStateHolder> {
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
      parcel.writeInt(if (isPullToRefreshEnabled) 1 else 0)
      parcel.writeInt(if (hasToolbar) 1 else 0)
      parcel.writeInt(if (isSearchable) 1 else 0)
      parcel.writeInt(navigationBarActions.size)
      navigationBarActions.forEach {
        parcel.writeSerializable(it)
      }
    }

    override fun toString(): String {
      return "BlocksListStateHolder(ProtoBufTypeBuilder=" + navDoc +
        ", removeAppearanceStreamGenerator=" + isPullToRefreshEnabled +
        ", native_onBookmarkMouseUpEvent=" + hasToolbar +
        ", BuiltInFictitiousFunctionClassFactory=" + isSearchable +
        ", effectTypeIsVoIP=" + navigationBarActions + ')'
    }

    override fun hashCode(): Int {
      val docHash = navDoc.hashCode()
      val pullToRefresh = if (isPullToRefreshEnabled) 1 else 0
      val toolbar = if (hasToolbar) 1 else 0
      val searchable = if (isSearchable) 1 else 0
      return (((docHash * 31 + pullToRefresh) * 31 + toolbar) * 31 + searchable) * 31 +
        navigationBarActions.hashCode()
    }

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

    override fun describeContents(): Int = 0
  }
}
