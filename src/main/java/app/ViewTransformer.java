/*
 * Contract for an object that is bound to a ViewCache with a mode and then driven through pivot,
 * bounds, scroll, animation and matrix updates; the static helpers supply default arguments.
 */
package app;

public interface ViewTransformer {
    void bindViewCache(ViewCache cache, int mode);

    void setPivot(float x, float y);

    void setBounds(float left, float top, float right, float bottom, int mode);

    void animateTo(float amount, long offset);

    void scrollBy(float x, float y, long offset);

    void setRect(float left, float top, float right, float bottom);

    void setMatrixValues(float[] values);

    /**
     * Sets the pivot's y coordinate to 0.
     */
    static void setPivotDefault(ViewTransformer transformer, float x) {
        transformer.setPivot(x, 0.0F);
    }

    /**
     * The mode comes from BindMode.Companion.defaultMode(), evaluated on each call.
     */
    static void bindDefault(ViewTransformer transformer, ViewCache cache) {
        BindMode.Companion companion = BindMode.Companion;
        transformer.bindViewCache(cache, companion.defaultMode());
    }
}
