/*
 * Single-method interface supplying a streamWriteFeatures value. ContextStack passes its provider
 * to new specialised contexts.
 */
package o;

public interface MouseUpEventProvider {
    streamWriteFeatures native_onBookmarkMouseUpEvent();
}
