/*
 * Supplies a print dialog instance on request through one method.
 */
package app;

import com.pspdfkit.ui.dialog.BaseDocumentPrintDialog;

public interface PrintDialogProvider {
    BaseDocumentPrintDialog providePrintDialog();
}
