/*
 * Passes a sharing result to the DocumentSharingController it was built with: failure calls
 * onSharingError, and success hands the value, cast to Uri, to onSharingFinished.
 */
package o;

import android.net.Uri;

import com.pspdfkit.document.sharing.DocumentSharingController;

public final class DocumentSharingHelper$3 extends com.pspdfkit.internal.tn {
    private DocumentSharingController controller;
    public DocumentSharingHelper$3(DocumentSharingController controller) {
        this.controller = controller;
    }

    @Override
    public final void onError(Throwable e) {

        controller.onSharingError();
    }

    @Override
    public final void onSuccess(Object uri) {

        // The cast expects a Uri; a success value of any other type throws ClassCastException
        // here.
        controller.onSharingFinished((Uri)uri);
    }
}
