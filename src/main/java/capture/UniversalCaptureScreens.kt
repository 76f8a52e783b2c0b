/*
 * Renders the capture screen's tab content and its bottom sheet in Compose. renderCaptureTab and
 * renderMetadataSheet only pick a renderer from the selected tab or the metadata state and pass
 * along slices of state and callbacks. For a Nav state, the sheet hosts classic Android views
 * through AndroidView. When collapsed it shows a header card block, and when expanded it shows a
 * fragment built from a merged nav document. For a Form state, a LeadFieldList holds rows of
 * optional param and typed value. A picker dialog assigns a param to a row, and the submit bar
 * hands the rows to onMetadataSubmission.
 */
package capture

import android.view.Gravity
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fasterxml.jackson.core.type.TypeReference
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.prirero.android.R
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.universalcapture.MetadataParamField
import com.prirero.android.universalcapture.ui.UniversalCaptureTab
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.launch
import androidx.compose.foundation.text.BasicTextField
import common.ErrorReporter
import common.LocalUniversalCaptureColors
import common.TrHelper
import core.NavConfigProvider
import o.LeadFieldList
import o.MainNavDirections.navArguments
import o.RecoverAndThrowBlockListener
/**
 * Only the QR tab receives isTabShown and isSheetExpanded, and each tab gets its own slice of
 * captureState. Any tab value not listed in the when below renders nothing, because the else
 * branch is empty.
 */
@Composable
fun renderCaptureTab(
    selectedTab: UniversalCaptureTab,
    captureState: UniversalCaptureState,
    isTabShown: Boolean,
    isSheetExpanded: Boolean,
    onQrScan: (String) -> Unit,
    onStartScan: (GmsDocumentScanner) -> Unit,
    saveMetaData: (List<Pair<MetadataParam, String>>, MetadataParamField) -> Unit
) {
    when (selectedTab) {
        UniversalCaptureTab.QrScanner -> {
            renderQrTab(
                isTabShown = isTabShown,
                isSheetExpanded = isSheetExpanded,
                lastSentCode = captureState.qrState,
                onQrScan = onQrScan,
            )
        }
        UniversalCaptureTab.OCRScanner -> {
            renderOcrTab(
                pages = captureState.ocrState,
                onStartScan = onStartScan,
            )
        }
        // isNavShown is true only while the metadata state is the Nav variant, so the manual entry
        // tab can react to the nav sheet being the active metadata view.
        UniversalCaptureTab.ManualEntry -> {
            renderManualEntryTab(
                onAddScannedEntry = captureState.onManualEntry,
                scannedData = captureState.scannedData,
                saveMetaData = saveMetaData,
                isNavShown = captureState.metadataState is MetadataState.Nav,
            )
        }
        else -> {
        }
    }
}

/**
 * Chooses the sheet body from the metadata state type. onDismiss reaches only the Nav sheet, and
 * scannedData and onMetadataSubmission reach only the Form. Any other state leaves the sheet
 * empty.
 */
@Composable
fun renderMetadataSheet(state: MetadataState, sheetState: BottomSheetScaffoldState, fragmentManager: FragmentManager, scannedData: String, onMetadataSubmission: (List<Pair<MetadataParam, String>>, MetadataParamField) -> Unit, onDismiss: () -> Unit) {
    when (state) {
        is MetadataState.Nav -> {
            renderNavBottomSheet(metaData = state, dismiss = onDismiss, fragmentManager = fragmentManager, sheetState = sheetState)
        }
        is MetadataState.Form -> {
            renderMetadataForm(
                state = state,
                sheetState = sheetState,
                scannedData = scannedData,
                onMetadataSubmission = onMetadataSubmission,
            )
        }
        else -> {
        }
    }
}

/**
 * Draws a header with a drag handle and a close button, then one of two AndroidView bodies chosen
 * by the sheet's current value. Switching between the branches puts a different AndroidView into
 * composition, so its factory runs again and rebuilds the native views.
 */
@Composable
fun renderNavBottomSheet(metaData: MetadataState.Nav, sheetState: BottomSheetScaffoldState, fragmentManager: FragmentManager, dismiss: () -> Unit) {
    val colors = LocalUniversalCaptureColors.current
    Column(Modifier.fillMaxWidth()) {
        // The Box overlays the centred handle row and the close button, and the button sits at the
        // Box's default top-start position.
        Box(Modifier.fillMaxWidth().padding(4.dp)) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Drag handle
                Spacer(
                    Modifier.height(4.dp).width(64.dp)
                        .background(colors.muted, RoundedCornerShape(3.5.dp))
                )
            }
            // Close only calls dismiss. Collapsing or hiding the sheet is left to the caller.
            IconButton(onClick = { dismiss() }) {
                Icon(Icons.Filled.Close, "close", Modifier.size(24.dp), tint = colors.muted)
            }
        }
        // Because currentValue is tested, the body follows the sheet's settled state rather than
        // its drag position.
        if (sheetState.bottomSheetState.currentValue == BottomSheetValue.Collapsed) {
            // Collapsed: only the header card block is shown
            AndroidView(
                factory = { context ->
                    val layout = FrameLayout(context).apply {
                        // The FrameLayout fills its parent, but the AndroidView modifier below
                        // caps the visible height at 120dp.
                        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    }
                    metaData.config.headerCardBlock?.newBlockCreator
                        ?.createNewBlockView(layout, 1, false)
                        ?.registerReloadTriggers()
                        ?.let { creator ->
                            creator.loadLazyBlockData(RecoverAndThrowBlockListener(creator))
                            // The block view is attached only when every step returns non-null:
                            // headerCardBlock, newBlockCreator, createNewBlockView and
                            // registerReloadTriggers. If any of them is null, the header area
                            // stays an empty FrameLayout.
                            layout.addView(creator.viewHolder.blockView)
                        }
                    layout
                },
                modifier = Modifier.heightIn(0.dp, 120.dp)
            )
        } else {
            // Expanded: the nav document is hosted as a fragment
            AndroidView(
                factory = { context ->
                    val layout = FrameLayout(context)
                    layout.id = ViewCompat.generateViewId()
                    layout.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    layout.clipChildren = true
                    layout.clipToOutline = true
                    val nav = metaData.config.nav
                    if (nav != null) {
                        // The cached document is found by the nav map's "_id" value and cast
                        // without a check. If no cached entry matches, cached is null and only the
                        // nav map's own entries are used.
                        @Suppress("UNCHECKED_CAST")
                        val cached = NavConfigProvider.instance.cache().documents()[nav["_id"] as String?] as Map<String, Any?>?
                        val merged: MutableMap<String, Any?> = HashMap()
                        // The cache is copied in first so that the nav map, put in next, wins on
                        // any duplicate key. For example, cached {title: A, x: 1} plus nav {title:
                        // B} gives {title: B, x: 1}.
                        merged.putAll(cached ?: emptyMap())
                        merged.putAll(nav)
                        // A failure in conversion or in building the transaction is only reported.
                        // The layout is still returned and then shows no fragment.
                        try {
                            val mapper = ObjectMapperFactory.getObjectMapper()
                            // The anonymous TypeReference gives Jackson the full target type, so
                            // the merged map is converted field by field into a NavDoc.
                            val doc: NavDoc = mapper.convertValue(merged, object : TypeReference<NavDoc>() {})
                            // The safe cast yields null if fragmentClass is not a Class, and then
                            // no transaction is made and the container stays empty.
                            val fragmentClass = doc.navDirectionsType.fragmentClass as? Class<out Fragment>
                            if (fragmentClass != null) {
                                // replace() targets the container by the id generated above, so
                                // the id must be set before this call. commit() only schedules the
                                // transaction, so the fragment is attached after the factory
                                // returns the layout.
                                fragmentManager.beginTransaction()
                                    .replace(
                                        layout.id,
                                        fragmentClass,
                                        navArguments(doc, false, false, false, false),
                                        "ScannerNavFragment.BOTTOM_SHEET_FRAGMENT_TAG"
                                    )
                                    .commit()
                            }
                        } catch (e: Exception) {
                            // The report message is the only record of the failure. Nothing is
                            // shown to the user.
                            ErrorReporter.report(e, "Exception while adding nav to Scanner Bottom Sheet")
                        }
                    }
                    layout
                },
                modifier = Modifier.fillMaxWidth().fillMaxHeight(0.75f)
            )
        }
    }
}

/**
 * Shows a top bar, a scrolling list of rows that each pair a text field with a field-picker
 * button, a bottom-anchored picker dialog for the row being edited, and a submit bar. Row state
 * lives in a LeadFieldList that is remembered per MetadataState.Form instance.
 */
@OptIn(ExperimentalTextApi::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun renderMetadataForm(state: MetadataState.Form, sheetState: BottomSheetScaffoldState, scannedData: String, onMetadataSubmission: (List<Pair<MetadataParam, String>>, MetadataParamField) -> Unit) {
    val colors = LocalUniversalCaptureColors.current
    val scope = rememberCoroutineScope()
    val title = TrHelper.getInstance().translate(state.title)
    // collapse() is a suspend function, so the close icon launches it in the composition's
    // coroutine scope instead of calling it directly.
    CaptureTopBar(
        title = title,
        backgroundColor = colors.topBarBackground,
        contentColor = colors.topBarContent,
        onNavigationClick = {
            scope.launch { sheetState.bottomSheetState.collapse() }
        },
        navigationIcon = Icons.Default.Close,
    )
    // A param counts as required only when required is exactly true. Both null and false fall into
    // the optional group built inside the dialog.
    val requiredFields = derivedStateOf { state.params.filter { it.required == true } }
    // Keyed on state, so a new Form state builds a fresh LeadFieldList. It is seeded with
    // existingValues and the required list as it stands at that moment, and recompositions with
    // the same state keep the rows.
    val formState = remember(state) { LeadFieldList(state.existingValues, requiredFields.value) }
    Column(Modifier.fillMaxSize().background(colors.background, RectangleShape)) {
        // weight(1f) lets the scroll area take the height left over, which keeps MetadataSubmitBar
        // pinned below the rows.
        Column(Modifier.verticalScroll(rememberScrollState()).weight(1f).padding(16.dp)) {
            // Index of the row whose field is being chosen in the dialog
            val selectedIndex = remember(state) { mutableStateOf<Int?>(null) }
            val textMeasurer = rememberTextMeasurer()
            val density = LocalDensity.current
            val selectFieldLabel = TrHelper.getInstance().translate("leads.universal_capture.select_field")
            // The translated "select field" label is measured once, and every picker button is
            // given that width plus 48dp. At density 2, a label 120px wide gives 60dp + 48dp =
            // 108dp, so buttons stay the same width whatever field name they show.
            val labelLayout = textMeasurer.measure(
                text = selectFieldLabel,
                style = LocalTextStyle.current.copy(fontSize = 14.sp),
                overflow = TextOverflow.Ellipsis,
            )
            // Each row is destructured into param and value. A null param means no field has been
            // chosen for that row yet.
            formState.values.value.forEachIndexed { index, (param, value) ->
                Column(Modifier.padding(bottom = 24.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Typing also resets selectedIndex, which closes any picker left open.
                        BasicTextField(
                            value = value,
                            onValueChange = {
                                formState.updateValue(index, it)
                                selectedIndex.value = null
                            },
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .background(colors.inputBackground, RoundedCornerShape(4.dp))
                                .padding(start = 8.dp)
                                .weight(1f)
                                .height(36.dp)
                                .wrapContentHeight(Alignment.CenterVertically),
                            textStyle = LocalTextStyle.current.copy(color = colors.inputText),
                            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                            maxLines = 1,
                            cursorBrush = SolidColor(colors.inputText),
                        )
                        // Clicking stores this row's index, which opens the dialog below for this
                        // row. The button is greyed while param is null and uses the accent colour
                        // once a field is assigned.
                        Button(
                            onClick = { selectedIndex.value = index },
                            modifier = Modifier.width(with(density) { labelLayout.size.width.toDp() } + 48.dp),
                            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = if (param == null) colors.onBackground.copy(alpha = 0.1f) else colors.accent,
                                contentColor = if (param == null) colors.onBackground else colors.background,
                            ),
                        ) {
                            // Long field names are cut to one line with an ellipsis so they fit
                            // the fixed button width.
                            Text(
                                param?.keyName ?: selectFieldLabel,
                                fontSize = 14.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }
                    // An error appears only for a row that has a field and a non-empty value that
                    // fails validation. Empty values never show an error.
                    if (param != null && value.isNotEmpty() && !formState.isValid(param)) {
                        // The message key comes from the param's key. A null or empty key means no
                        // error text is drawn.
                        LeadFieldList.errorMessageKey(param.key)
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { renderErrorText(messageKey = it) }
                    }
                }
            }
            // The dialog exists only while selectedIndex holds a row index. Dismissing it or
            // choosing an option sets the index back to null, which removes the dialog.
            selectedIndex.value?.let { index ->
                Dialog(
                    onDismissRequest = { selectedIndex.value = null },
                    properties = DialogProperties(usePlatformDefaultWidth = false),
                ) {
                    // Show the field picker at the bottom of the screen
                    (LocalView.current.parent as DialogWindowProvider).window.setGravity(Gravity.BOTTOM)
                    // Combined with the window gravity set above and usePlatformDefaultWidth =
                    // false, this gives a full-width white card with 8dp side margins and a 16dp
                    // gap from the bottom edge.
                    Column(
                        Modifier.fillMaxWidth()
                            .padding(start = 8.dp, end = 8.dp, bottom = 16.dp)
                            .background(Color.White, RoundedCornerShape(13.dp))
                    ) {
                        // This is the complement of requiredFields, so each param appears in
                        // exactly one of the two sections.
                        val optionalFields = derivedStateOf { state.params.filter { it.required != true } }
                        // Each section and its heading appear only when that section has entries.
                        if (requiredFields.value.isNotEmpty()) {
                            Text(
                                TrHelper.getInstance().translate("leads.universal_capture.mandatory_fields"),
                                Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                            for (param in requiredFields.value) {
                                renderFieldOption(
                                    param,
                                    {
                                        // The chosen param is assigned to the row whose button
                                        // opened the dialog, and the dialog is then closed.
                                        formState.assignParam(index, param)
                                        selectedIndex.value = null
                                    },
                                    formState.values.value.any { it.first == param },
                                )
                            }
                        }
                        // The divider is drawn only when both sections are present.
                        if (requiredFields.value.isNotEmpty() && optionalFields.value.isNotEmpty()) {
                            Divider(Modifier.padding(horizontal = 16.dp, vertical = 0.dp))
                        }
                        if (optionalFields.value.isNotEmpty()) {
                            Text(
                                TrHelper.getInstance().translate("leads.universal_capture.optional_fields"),
                                Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                            for (param in optionalFields.value) {
                                renderFieldOption(
                                    param,
                                    {
                                        // Options are marked with a tick when any row already uses
                                        // that param, but they stay clickable. Picking one can
                                        // therefore assign the same param to a second row.
                                        formState.assignParam(index, param)
                                        selectedIndex.value = null
                                    },
                                    formState.values.value.any { it.first == param },
                                )
                            }
                        }
                    }
                }
            }
        }
        // Submit follows formState.canSubmit(). The rows are passed as they stand, cast to the
        // callback's list type and tagged MetadataParamField.OCR.
        MetadataSubmitBar(
            scannedData = scannedData,
            isSubmitEnabled = formState.canSubmit(),
            hint = {
                renderOcrHint(formState, TrHelper.getInstance().translate("leads.universal_capture.ocr_hint"))
            },
            onSubmit = {
                onMetadataSubmission(
                    formState.values.value as List<Pair<MetadataParam, String>>,
                    MetadataParamField.OCR
                )
            },
        )
    }
}

/**
 * Draws nothing once formState.hasValues() is true, so the hint shows only while the form reports
 * no values.
 */
@Composable
fun renderOcrHint(formState: LeadFieldList, hint: String) {
    if (formState.hasValues()) return
    val colors = LocalUniversalCaptureColors.current
    Text(
        hint,
        Modifier.padding(bottom = 8.dp),
        color = colors.muted,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
    )
}

/**
 * Padding is applied before clickable, so the touch area is the row's inner region and the 16dp
 * margin around it does not respond to taps.
 */
@Composable
fun renderFieldOption(param: MetadataParam, onClick: () -> Unit, isChosen: Boolean) {
    Row(Modifier.fillMaxWidth().padding(16.dp).clickable { onClick() }) {
        Text(
            param.keyName,
            Modifier.weight(1f),
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
        )
        if (isChosen) {
            // The tick has a null content description, so it is treated as decorative.
            Icon(painterResource(R.drawable.ic_universal_check), null)
        }
    }
}

/**
 * The text is the translation of messageKey. Passing a modifier replaces the default 8dp top
 * padding rather than adding to it.
 */
@Composable
fun renderErrorText(modifier: Modifier = Modifier.padding(top = 8.dp), messageKey: String) {
    Text(
        TrHelper.getInstance().translate(messageKey),
        modifier,
        color = Color(0xFFFF3E33),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
    )
}
