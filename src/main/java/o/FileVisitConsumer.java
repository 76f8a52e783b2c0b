/*
 * Adapts a FileVisitCallback to ValueConsumer: each accepted event calls
 * FileVisitCallback.dispatch on the stored callback, and the event itself is ignored.
 */
package o;

public final class FileVisitConsumer implements ValueConsumer<FileVisitEvent> {
    private FileVisitCallback callback;

    @Override // o.ValueConsumer
    public final void accept(FileVisitEvent event) {
        FileVisitCallback.dispatch(this.callback);
    }

    public FileVisitConsumer(FileVisitCallback fileVisitCallback) {
        this.callback = fileVisitCallback;
    }
}
