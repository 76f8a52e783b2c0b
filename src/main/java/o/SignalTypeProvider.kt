/*
 * Creates a new SignalType bound to ServiceLocator's clock on each invocation.
 */
package o

object SignalTypeProvider : () -> SignalType {
   override operator fun invoke(): SignalType = signalType()

   fun signalType(): SignalType = SignalType(ServiceLocator.clock())
}
