/*
 * Creates a new HttpDateApi proxy from ServiceLocator's Retrofit on each call.
 */
package o

object HttpDateProvider : () -> HttpDateApi {
   override operator fun invoke(): HttpDateApi = httpDate()

   fun httpDate(): HttpDateApi = ServiceLocator.retrofit().create(HttpDateApi::class.java)
}
