/*
 * Builds a SigningJob from the stored writer, the sql parameters and the observer each time an
 * observer subscribes. Any exception thrown while creating the job is wrapped in
 * SigningFailedException and sent to onError, unless the observer is already disposed, in which
 * case it is dropped.
 */
package app;

import com.pspdfkit.signatures.SigningFailedException;

public final class DocumentSigningSource implements SubscribeAction {

    private SigningWriter writer;
    private SigningParameters sql;

    @Override
    public final void subscribe(ResultEmitter observer) {
        SigningWriter writer = this.writer;
        SigningParameters sql = this.sql;
        try {
            // Created only for its side effects
            new SigningJob(writer, sql, observer);
            return;
        } catch (Exception e) {
            if (!observer.isDisposed()) {
                observer.onError(new SigningFailedException(e));
            }
        }
    }


    public DocumentSigningSource(SigningWriter writer,
                                 SigningParameters sql) {
        this.writer = writer;
        this.sql = sql;
    }
}
