/*
 * Wraps ReceiverActions.configure as a function value over a PropertyReceiver.
 */
package shared

object ConfigurePropertyReceiver : (PropertyReceiver) -> Unit {
    override fun invoke(receiver: PropertyReceiver) {
        ReceiverActions.configure(receiver)
    }
}
