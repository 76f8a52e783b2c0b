/*
 * A Callable that logs, then deletes, the file referenced by a checkpoint, so the deletion can be
 * handed to an executor.
 */
package o;

import com.pspdfkit.utils.PdfLog;

import java.util.concurrent.Callable;

/**
 * Deletes the file of a checkpoint when called.
 */
public final class CheckpointDeleteTask implements Callable {

    private final Checkpoint checkpoint;

    public CheckpointDeleteTask(Checkpoint checkpoint) {
        this.checkpoint = checkpoint;
    }

    @Override
    public Object call() {
        PdfLog.d("PSPDFKit.Checkpoint", "Deleting checkpoint file at %s", checkpoint.file.getPath());
        // Returns File.delete's boolean, autoboxed, so a caller sees false when the file was not
        // removed.
        return checkpoint.file.delete();
    }
}
