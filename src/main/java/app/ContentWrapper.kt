/*
 * Adapts one fixed Content into a ContentHolder that returns it on every call.
 */
package app

private class ContentWrapper(private val wrapped: Content) : ContentHolder() {

    override fun content(): Content {
        return wrapped
    }
}
