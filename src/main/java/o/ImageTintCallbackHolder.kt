/*
 * Abstract EventSource base that keeps a list of ImageTint callbacks and an integer event id.
 */
package o

abstract class ImageTintCallbackHolder(
    private val callbacks: List<(ImageTint) -> Unit>,
    private val eventId: Int
) : EventSource {

}
