/*
 * Creates a new StandardDays bound to ServiceLocator's clock on each invocation.
 */
package o

object StandardDaysProvider : () -> StandardDays {
   override operator fun invoke(): StandardDays = standardDays()

   fun standardDays(): StandardDays = StandardDays(ServiceLocator.clock())
}
