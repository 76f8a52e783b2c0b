/*
 * Builds a new ScrollHolder from the shared clock, the millis source and a ScrollHolderApi proxy
 * from the secondary Retrofit.
 */
package o

object ScrollHolderProvider : () -> ScrollHolder {
   override operator fun invoke(): ScrollHolder = scrollHolder()

   fun scrollHolder(): ScrollHolder = ScrollHolder(ServiceLocator.clock(),
			ServiceLocator.secondaryRetrofit().create(ScrollHolderApi::class.java), ServiceLocator.millisSource())
}
