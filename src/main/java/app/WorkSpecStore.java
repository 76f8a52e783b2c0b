/*
 * Contract for checking, inserting and deleting stored WorkSpecs, with deletion keyed by id.
 */
package app;

import androidx.work.impl.model.WorkSpec;

public interface WorkSpecStore {
    boolean hasWork();

    void insert(WorkSpec... workSpecs);

    void delete(String id);
}
