package o;


import androidx.work.impl.model.WorkProgress;
/**
 * Exposes a readable and settable WorkProgress, plus a long id.
 */
public interface ProgressTracker {
    WorkProgress getProgress();

    void setProgress(WorkProgress workProgress);

    long getId();
}
