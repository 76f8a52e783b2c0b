/*
 * Starts sharing a PDF document through a DocumentSharingController and returns that same
 * controller. After checking its inputs, it picks a source: a processed copy built from the
 * options' processor task, with progress reported to the controller; a processed copy from a task
 * derived from the document itself for two document types; or a plain copy produced by a callable.
 * The source runs on a background scheduler and its result is observed on the Android main thread,
 * where success calls onSharingFinished with the Uri and failure calls onSharingError.
 */
package o;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.document.sharing.DocumentSharingController;
import com.pspdfkit.internal.ik;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

public final class DocumentSharingHelper {

    public static DocumentSharingController shareDocument(DocumentSharingController controller,
                                                                 PdfFile document, ShareOptions options) {
        ik.a(controller, "controller");
        ik.b(controller.getContext(), "DocumentSharingController must have non-null context.");
        ik.a(document, "document");
        PdfProcessorTask processorTask = null;
        // Options produce a processor task only when they are present and the uf.j().m() check
        // passes; otherwise the options are used for the name alone.
        if (options != null && com.pspdfkit.internal.uf.j().m()) {
            processorTask = options.createProcessorTask(document);
        }

        // An empty or missing name in the options falls back to a name that kk.a derives from the
        // context and the document.
        String documentName = options != null && !TextUtils.isEmpty(options.documentName) ? options.documentName :
                com.pspdfkit.internal.kk.a(controller.getContext(), document);

        SingleTask shareDocumentSource;
        if (processorTask != null) {
            shareDocumentSource = ShareFileFactory.createProcessedFile(controller.getContext(), document, processorTask, documentName,
                    new SharingProgressListener(controller));

        } else {
            Context context = controller.getContext();
            ik.a(context, "context");
            ik.a(document, "document");
            ShareStorage.prepare(context);
            // These two document types always take the processed path, with a task built from the
            // document and no progress listener.
            if (document instanceof com.pspdfkit.internal.ob.a || document instanceof ProcessablePdfFile) {
                processorTask = PdfProcessorTask.native_onBookmarkMouseUpEvent(document);
                shareDocumentSource = ShareFileFactory.createProcessedFile(controller.getContext(), document, processorTask,
                        documentName, null);
            } else {
                // fromCallable defers the copy until subscription, so the work runs on the
                // background scheduler set below, not on the caller's thread.
                shareDocumentSource = SingleTask.fromCallable(() -> ShareFileFactory.access$4900(context, documentName, document));
            }
        }
        WorkScheduler backgroundScheduler = ((com.pspdfkit.internal.t) com.pspdfkit.internal.uf.u()).b(10);
        Checks.requireNonNull(backgroundScheduler, "scheduler is null");
        // Subscribing on the background scheduler and observing on the main thread means the
        // controller callbacks always run on the main thread.
        SingleSubscribeOn subscribeOn = new SingleSubscribeOn<>(shareDocumentSource, backgroundScheduler);
        WorkScheduler mainScheduler = AndroidSchedulers.mainThread();
        Checks.requireNonNull(mainScheduler, "scheduler is null");
        // The controller receives the subscribed operation at once, before any result arrives.
        controller.onSharingStarted((SharingOperation) new SingleObserveOn<>(subscribeOn, mainScheduler)
                .subscribeWith(new ResultObserver() {
            @Override
            public final void onError(Throwable e) {
                controller.onSharingError();
            }

            @Override
            public final void onSuccess(Object uri) {
                controller.onSharingFinished((Uri) uri);
            }
        }));
        return controller;
    }
}
