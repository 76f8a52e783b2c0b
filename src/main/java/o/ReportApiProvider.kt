package o

/**
 * Each call asks ServiceLocator.retrofit() to create a new ReportApi proxy.
 */
object ReportApiProvider : () -> ReportApi {
   override operator fun invoke(): ReportApi = reportApi()

   fun reportApi(): ReportApi = ServiceLocator.retrofit().create(ReportApi::class.java)
}
