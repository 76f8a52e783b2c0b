/*
 * Handles the text selection toolbar for a PdfFragment: turns each menu click into an action on
 * the current selection, and places the menu over the selection. Each action first needs both
 * textSelectionController and its current selection to be non-null. Share, copy and speak work on
 * the selection's ProtoBufTypeBuilder text and build an analytics event through uf. The markup,
 * search and link items are handed to the controller. Paste annotation uses the fragment's paste
 * manager.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.pspdfkit.R;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.internal.e5;
import com.pspdfkit.internal.kp;
import com.pspdfkit.internal.t5;
import com.pspdfkit.internal.uf;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.utils.PdfUtils;

import io.reactivex.internal.functions.Functions;

public final class TextSelectionToolbarHandler extends AbstractFragmentHandler {

    /**
     * Must be set from outside before any action can run; while it is null, clicks not handled by
     * the superclass are consumed without doing anything.
     */
    public TextSelectionController textSelectionController;

    public TextSelectionToolbarHandler(PdfFragment pdfFragment) {
        super(pdfFragment);
    }

    @Override public final int getMenuId() {
        return R.id.pspdf__text_selection_toolbar;
    }

    /**
     * Calls kp.a() after the superclass has left the mode; the paste branch below repeats these
     * same two steps directly.
     */
    @Override
    public final void onExitMode() {
        super.onExitMode();
        kp.a();
    }

    @Override
    public final boolean onMenuItemSelected(ToolbarItem toolbarItem) {
        // Items the superclass handles stop here, before any selection checks.
        if (super.onMenuItemSelected(toolbarItem)) {
            return true;
        }

        final TextSelection textSelection = textSelectionController != null ? textSelectionController.getTextSelection() : null;
        if (textSelectionController != null && textSelection != null) {
            int itemId = toolbarItem.id;
            final Context context = fragment.getContext();
            // A detached fragment has no context, and this is the only path that reports the click
            // as not consumed.
            if (context == null) {
                return false;
            }

            // Share.
            if (itemId == R.id.pspdf__text_selection_toolbar_item_share) {
                // ProtoBufTypeBuilder is used here as the selected text; an empty selection shares
                // nothing and builds no event.
                final String textToShare = textSelection.ProtoBufTypeBuilder;
                if (!TextUtils.isEmpty(textToShare)) {
                    // Intent.createChooser with a null title lets the system chooser use its
                    // default title.
                    Intent shareIntent = ShareIntents.createShareIntent(textToShare);
                    if (!TextUtils.isEmpty(textToShare)) {
                        context.startActivity(Intent.createChooser(shareIntent, null));
                    }

                    // Builds a perform_text_selection_action event with action share and the
                    // selection's effectTypeIsVoIP as page_index; the clipboard and tts branches
                    // build the same event with their own action names.
                    uf
                            .c()
                            .a("perform_text_selection_action")
                            .a("action", "share")
                            .a("page_index", textSelection.effectTypeIsVoIP).a();
                }
            }

            // Copy/Clipboard.
            else if (itemId == R.id.pspdf__text_selection_toolbar_item_copy) {
                // Passes an empty string as the second argument and the text-copied string
                // resource for feedback.
                e5.a(textSelection.ProtoBufTypeBuilder, "", context, R.string.pspdf__text_copied_to_clipboard);
                // Ends the selection mode after the copy, unlike the share branch, which leaves
                // the selection in place.
                textSelectionController.exitActiveMode();

                uf
                        .c()
                        .a("perform_text_selection_action")
                        .a("action", "clipboard")
                        .a("page_index", textSelection.effectTypeIsVoIP).a();
            } else if (itemId == R.id.pspdf__text_selection_toolbar_item_highlight) {
                // The markup and redact items delegate entirely to the controller and build no
                // event here.
                textSelectionController.highlightSelectedText();
            } else if (itemId == R.id.pspdf__text_selection_toolbar_item_instantHighlightComment) {
                textSelectionController.highlightSelectedTextAndBeginCommenting();
            } else if (itemId == R.id.pspdf__text_selection_toolbar_item_redact) {
                textSelectionController.redactSelectedText();
            } else if (itemId == R.id.pspdf__text_selection_toolbar_item_strikeout) {
                textSelectionController.strikeoutSelectedText();
            } else if (itemId == R.id.pspdf__text_selection_toolbar_item_underline) {
                textSelectionController.underlineSelectedText();
            }

            // Text-to-speech.
            else if (itemId == R.id.pspdf__text_selection_toolbar_item_speak) {
                kp.a(context, textSelection.ProtoBufTypeBuilder);

                uf
                        .c()
                        .a("perform_text_selection_action")
                        .a("action", "tts")
                        .a("page_index", textSelection.effectTypeIsVoIP).a();
            }

            // Search.
            else if (itemId == R.id.pspdf__text_selection_toolbar_item_search) {
                if (this.textSelectionController != null) {
                    this.textSelectionController.searchSelectedText();
                }
            }

            // Link.
            else if (itemId == R.id.pspdf__text_selection_toolbar_item_link) {
                if (this.textSelectionController != null) {
                    this.textSelectionController.createLinkAboveSelectedText();
                }
            }

            // Paste annotation
            else if (itemId == R.id.pspdf__text_selection_toolbar_item_paste_annotation) {
                if (this.textSelectionController != null) {
                    // Without a paste manager, or when pasteManager.a() is false, the click is
                    // consumed and the mode stays active.
                    final t5 pasteManager = this.fragment.getInternal().getPasteManager();
                    if (pasteManager != null && pasteManager.a()) {
                        // Paste at the horizontal center of the selection's top edge.
                        RectF pdfRect = PdfUtils.createPdfRectUnion(textSelection.BuiltInFictitiousFunctionClassFactory);
                        // For a union rect with left 100, right 300 and top 500 the paste point is
                        // (200, 500).
                        PointF point = new PointF((pdfRect.right + pdfRect.left)/2, pdfRect.top);

                        // Pastes on the selection's page, effectTypeIsVoIP, and passes three
                        // members of Functions to the result's effectTypeIsVoIP call.
                        pasteManager.a(textSelection.effectTypeIsVoIP, point).effectTypeIsVoIP(Functions.ProtoBufTypeBuilder(), Functions.BuiltInFictitiousFunctionClassFactory, Functions.findIgnoreUnknownProperties);
                        // Calls the superclass directly, plus kp.a(), which gives the same steps
                        // as this class's onExitMode.
                        super.onExitMode();
                        kp.a();
                    }
                }
            }
        }

        // Always consume the click.
        return true;
    }

    /**
     * Shows the context menu centred above the current selection, and only when part of the
     * selection lies inside the page's visible PDF rect.
     */
    public final void showMenuIfVisible() {
        // Only update the menu bounds if we have an active text selection.
        if (textSelectionController == null || textSelectionController.getTextSelection() == null) {
            return;
        }

        final TextSelection textSelection = textSelectionController.getTextSelection();
        // An empty rect list has no union to measure, so the menu is not shown.
        if (textSelection == null || textSelection.BuiltInFictitiousFunctionClassFactory.isEmpty()) {
            return;
        }

        // Make sure at least a part of the selection bounds are visible, otherwise don't show the menu.
        final RectF selectionBounds = PdfUtils.createPdfRectUnion(textSelection.BuiltInFictitiousFunctionClassFactory);
        // getVisiblePdfRect fills this rect with the visible part of the selection's page.
        RectF pageBounds = new RectF();
        fragment.getVisiblePdfRect(pageBounds, textSelection.effectTypeIsVoIP);
        // Each rect is rebuilt with bottom and top swapped, so the lower y sits in the top field
        // as RectF.intersect's overlap test expects when top holds the larger y. intersect changes
        // only the temporary rect.
        if (!new RectF(pageBounds.left, pageBounds.bottom, pageBounds.right, pageBounds.top)
                .intersect(new RectF(selectionBounds.left, selectionBounds.bottom, selectionBounds.right,
                        selectionBounds.top))) {
            return;
        }

        // Anchors at the horizontal centre and the larger y of the two edges: left 100, right 300,
        // bottom 400 and top 450 give (200, 450).
        showContextMenu(textSelection.effectTypeIsVoIP, (selectionBounds.left + selectionBounds.right) / 2,
                Math.max(selectionBounds.bottom, selectionBounds.top));

    }
}
