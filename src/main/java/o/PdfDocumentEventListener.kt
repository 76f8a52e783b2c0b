/*
 * Forwards every received event unchanged to its EventTarget's handleEvent method.
 */
package o

class PdfDocumentEventListener(private val fragment: EventTarget): EventReceiver {
    override fun onEvent(event: ReceivedEvent) {
        fragment.handleEvent(event)
    }
}
