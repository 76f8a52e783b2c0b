/*
 * Callback that receives a content item and its index, optionally with an extra boolean.
 */
package o;

public interface ContentItemCallback {
    void onItem(ContentItem item, int index);

    void onItem(ContentItem item, int index, boolean flag);
}
