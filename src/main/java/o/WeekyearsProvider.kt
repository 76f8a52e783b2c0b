/*
 * Returns a new WeekYearsCalculator on each invocation and takes no dependencies.
 */
package o

object WeekyearsProvider : () -> WeekYearsCalculator {
   override operator fun invoke(): WeekYearsCalculator = weekyears()

   fun weekyears(): WeekYearsCalculator = WeekYearsCalculator()
}
