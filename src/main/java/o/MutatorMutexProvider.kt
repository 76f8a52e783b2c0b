/*
 * Creates a new MutationApi proxy from ServiceLocator's Retrofit on each call.
 */
package o

object MutatorMutexProvider : () -> MutationApi {
   override operator fun invoke(): MutationApi = mutatorMutex()

   fun mutatorMutex(): MutationApi = ServiceLocator.retrofit().create(MutationApi::class.java)
}
