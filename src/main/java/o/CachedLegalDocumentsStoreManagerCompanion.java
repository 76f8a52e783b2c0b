/*
 * Declares one no-argument clear operation for implementers to provide.
 */
package o;

public interface CachedLegalDocumentsStoreManagerCompanion {

    void clear();
}
