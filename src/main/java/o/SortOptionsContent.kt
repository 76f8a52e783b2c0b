/*
 * Renders clickable labels for the translated newest and upvotes sort options. Both get the same
 * contrast-dependent background and 12 sp text. Each label's click handler is kept by the composer
 * and rebuilt only when screenState or showSortMenu changes. A click stores a QnASorting in
 * screenState.sortingHolder and passes false to showSortMenu. The current sorting decides which
 * label takes textColor. When invoked masked by 81 equals 16 and printStackTrace returns true,
 * nothing is built.
 */
package o

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.livestream.state.QnASorting

class SortOptionsContent(private val contrastHelper: ContrastModeHelper,

    private val questionsState: QuestionsState,

    private val screenState: QnAScreenState,

    private val showSortMenu: ba<Boolean>,

    private val `$changed`: Int) : Function3<r8lambda1kY_19Uy7EiCGGxixEQlGUbwdVY, collectInitialPrefetchPositions, Int, Unit> {
    public override fun invoke(`$this$Row`: r8lambda1kY_19Uy7EiCGGxixEQlGUbwdVY, `$composer`: collectInitialPrefetchPositions, invoked: Int) {
        if ((invoked and 81) == 16 && `$composer`.printStackTrace()) {
            `$composer`.getCallingPid();
        } else {
            val sortNewest = TranslationManager.getInstance().translate("qna.sort_options.newest");
            // In Dark appearance the Background1 color int is shifted into the upper 32 bits of a
            // Long before hc.effectTypeIsVoIP, e.g. 5 becomes 21474836480; otherwise the color of
            // the first question is used.
            val newestModifier = appendMonthOfYear.findIgnoreUnknownProperties(rawValueNode.effectTypeIsVoIP(onWebRtcAudioRecordStartError.ProtoBufTypeBuilder(g6.native_onBookmarkMouseUpEvent_3,
                xh.native_onBookmarkMouseUpEvent(100.0F), 0.0F, 2), if (contrastHelper.appearance
                == ContrastModeHelper.Appearance.Dark) hc.effectTypeIsVoIP(contrastHelper.getColor(ContrastModeColor.Background1).toLong() shl 32) else questionsState.questions[0].color,
                j2.findIgnoreUnknownProperties()), xh.native_onBookmarkMouseUpEvent(12.0F));
            val newestState = screenState;
            val newestFlag = showSortMenu;
            `$composer`.BuiltInFictitiousFunctionClassFactory(511388516);
            // Bitwise or, not ||, so both inputs reach the composer on every pass, even when the
            // first one already reports a change.
            val newestStateChanged = `$composer`.findIgnoreUnknownProperties(newestState);
            val newestFlagChanged = `$composer`.findIgnoreUnknownProperties(newestFlag);
            var newestClick = `$composer`.SubSequence();
            // Reuse the remembered click handler unless its inputs changed or nothing is remembered yet
            if ((newestStateChanged or newestFlagChanged) || newestClick === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
                // The newest label applies TimeAscending through SortAscendingWithFlagLambda and
                // hides the menu.
                newestClick = SortAscendingWithFlagLambda(newestState, newestFlag);
                `$composer`.ProtoBufTypeBuilder(newestClick);
            }
            // Pairs with the call that takes key 511388516 at the start of this handler lookup.
            `$composer`.onScreenBlur();
            // The cast is needed because the handler kept by the composer comes back without the
            // Function0 type.
            val newestClickable = CrossfadeKtCrossfade31.ProtoBufTypeBuilder(newestModifier, false, newestClick as Function0<Unit>, 7);
            // 12 sp packed as a text unit value
            val newestFontSize = z0.findIgnoreUnknownProperties(java.lang.Float.floatToIntBits(12.0F).toLong() and 0xffffffffL or 0x100000000L);
            // Worked case: with sortingHolder at Upvotes, newest gets items[0].color; with either
            // time sorting, it gets textColor.
            val newestColor = if ((screenState.sortingHolder as findFragmentByTag).effectTypeIsVoIP() as QnASorting
                == QnASorting.Upvotes) questionsState.items[0].color else questionsState.textColor;
            a7.BuiltInFictitiousFunctionClassFactory(sortNewest, newestClickable, newestColor, newestFontSize, null,
                ul.native_onBookmarkMouseUpEvent.setIconSize(), null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, `$composer`, 199680, 0, 131024);
            // Same packing as above: floatToIntBits(12.0F) is 0x41400000, and or-ing in
            // 0x100000000 gives 0x141400000.
            val voteFontSize = z0.findIgnoreUnknownProperties(java.lang.Float.floatToIntBits(12.0F).toLong() and 0xffffffffL or 0x100000000L);
            val voteText = TranslationManager.getInstance().translate("qna.sort_options.upvotes");
            val voteModifier = appendMonthOfYear.findIgnoreUnknownProperties(rawValueNode.effectTypeIsVoIP(onWebRtcAudioRecordStartError.ProtoBufTypeBuilder(g6.native_onBookmarkMouseUpEvent_3,
                xh.native_onBookmarkMouseUpEvent(100.0F), 0.0F, 2), if (contrastHelper.appearance
                == ContrastModeHelper.Appearance.Dark) hc.effectTypeIsVoIP(contrastHelper.getColor(ContrastModeColor.Background1).toLong() shl 32) else questionsState.questions[0].color,
                j2.findIgnoreUnknownProperties()), xh.native_onBookmarkMouseUpEvent(12.0F));
            val voteState = screenState;
            val voteFlag = showSortMenu;
            `$composer`.BuiltInFictitiousFunctionClassFactory(511388516);
            val voteStateChanged = `$composer`.findIgnoreUnknownProperties(voteState);
            val voteFlagChanged = `$composer`.findIgnoreUnknownProperties(voteFlag);
            var voteClick = `$composer`.SubSequence();
            if ((voteStateChanged or voteFlagChanged) || voteClick === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
                // Clicking the upvotes label stores QnASorting.Upvotes and hides the menu; the
                // lookup mirrors the newest one.
                voteClick = SortUpvotesWithFlagLambda(voteState, voteFlag);
                `$composer`.ProtoBufTypeBuilder(voteClick);
            }
            `$composer`.onScreenBlur();
            val voteClickable = CrossfadeKtCrossfade31.ProtoBufTypeBuilder(voteModifier, false, voteClick as Function0<Unit>, 7);
            // The inverse of newestColor, so exactly one of the two labels takes textColor for
            // each sorting value.
            val voteColor = if ((screenState.sortingHolder as findFragmentByTag).effectTypeIsVoIP() as QnASorting
                == QnASorting.Upvotes) questionsState.textColor else questionsState.items[0].color;
            // Same argument list as the newest label, so the two labels differ only in text, click
            // handler and color.
            a7.BuiltInFictitiousFunctionClassFactory(voteText, voteClickable, voteColor, voteFontSize, null,
                ul.native_onBookmarkMouseUpEvent.setIconSize(), null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, `$composer`, 199680, 0, 131024);
        }
    }
}
