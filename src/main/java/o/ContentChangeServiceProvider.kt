package o

import com.prirero.android.contentupdates.ContentChangeService

/**
 * Each call asks AppModule.retrofit() to create a new ContentChangeService proxy.
 */
object ContentChangeServiceProvider : () -> ContentChangeService {
   override operator fun invoke(): ContentChangeService = contentChangeService()

   fun contentChangeService(): ContentChangeService =
			AppModule.retrofit().create(ContentChangeService::class.java)
}
