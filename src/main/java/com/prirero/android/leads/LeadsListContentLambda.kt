/*
 * Builds the leads list screen's Compose content from the colors, search state, focus and keyboard
 * handles, fragment, translation helper, empty-state flag, screen state, the two lead channels and
 * the coroutine scope given at construction. Each call passes all of them unchanged to a new
 * LeadsListScreenContentLambda, wraps it with DefaultVideoCapturer1.ProtoBufTypeBuilder, and hands
 * the result to CompositionLocalsKtLocalDensity1.ProtoBufTypeBuilder.
 */
package com.prirero.android.leads

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import o.CompositionLocalsKtLocalDensity1
import o.DefaultVideoCapturer1
import o.FocusCallback
import o.LeadsColors
import o.TranslationHelper
import o.toChannel

internal class LeadsListContentLambda(
    private val localColors: LeadsColors,
    private val searchOpen: MutableState<Boolean>,
    private val focusRequester: FocusRequester,
    private val fragment: LeadsListFragment,
    private val searchText: MutableState<String>,
    private val trHelper: TranslationHelper,
    private val keyboardController: FocusCallback,
    private val isInEmptyState: Boolean,
    private val screenState: State<LeadsListUiState>,
    private val myLeads: toChannel<Lead.MyLead>,
    private val otherLeads: toChannel<Lead.OtherLead>,
    private val scope: CoroutineScope
) : Function2<Composer, Int, Unit> {
  /**
   * The test masks changed with 0xb, so changed=2 gives 2 and can skip when the composer allows
   * it, while changed=0 or changed=3 always recomposes.
   */
  override fun invoke(composer: Composer, changed: Int) {
    // Nothing changed and the composer allows skipping: reuse the previous output
    if ((changed and 0xb) == 2 && composer.skipping) {
      // Skipping the group must be reported to the composer before returning, or the group
      // structure goes out of step.
      composer.skipToGroupEnd()
      return
    }
    // On a non-skipped pass the content lambda is rebuilt from the same captured values and passed
    // as the fourth argument, with three leading nulls.
    CompositionLocalsKtLocalDensity1.ProtoBufTypeBuilder(null, null, null,
        DefaultVideoCapturer1.ProtoBufTypeBuilder(composer, 1297550933,
            LeadsListScreenContentLambda(localColors, searchOpen, focusRequester, fragment, searchText, trHelper,
                keyboardController, isInEmptyState, screenState, myLeads, otherLeads, scope)),
        composer, 3072, 7)
  }

}
