/*
 * Builds the composable content for the capture fragment's view: each call either skips when
 * Compose reports nothing changed, or passes a content lambda holding all the captured
 * dependencies to ScreenTheme.wrap. The constructor fields are only forwarded, unchanged and in
 * the same order, to UniversalCaptureFragmentOnCreateViewLambda4Content.
 */
package com.prirero.android.universalcapture.ui.container

import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.prirero.android.universalcapture.ui.UniversalCaptureTab
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import o.BackNavigator
import o.CaptureScreenState
import o.ComposableLambdaFactory
import o.ScanController
import o.ScanSession
import o.ScanUiState
import o.ScreenTheme
import o.SheetHolder
import o.StateRef
import androidx.compose.runtime.Composer
internal class UniversalCaptureFragmentOnCreateViewLambda4(
    private val sheetHolder: SheetHolder,
    private val state: StateRef<ScanUiState>,
    private val screenState: StateRef<CaptureScreenState>,
    private val fragment: UniversalCaptureFragment,
    private val scope: CoroutineScope,
    private val scanSession: ScanSession,
    private val tabs: List<UniversalCaptureTab>,
    private val onText: (String) -> Unit,
    private val onScanner: (GmsDocumentScanner) -> Unit,
    private val backNavigator: BackNavigator,
    private val hideNavigation: Boolean,
    private val scanController: ScanController
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, i: Int) {
        // Nothing changed since the last composition: skip this group
        if ((i and 11) == 2 && composer.skipping) {
            // With i = 2, (2 and 11) is 2, so the group is skipped if the composer also allows
            // skipping; with i = 3 the result is 3 and the content is composed again.
            composer.skipToGroupEnd()
        } else {
            // A new content object is built on each call that is not skipped.
            ScreenTheme.wrap(
                null, null, null,
                ComposableLambdaFactory.create(
                    composer, -1549041930,
                    UniversalCaptureFragmentOnCreateViewLambda4Content(
                        sheetHolder, state, screenState, fragment, scope, scanSession, tabs,
                        onText, onScanner, backNavigator, hideNavigation, scanController
                    )
                ),
                composer, 3072, 7
            )
        }
    }
}
