package o

/**
 * Each call asks AppModule.retrofit() to create a new ReportApi proxy.
 */
object ReportApiProvider : () -> ReportApi {
   override operator fun invoke(): ReportApi = reportApi()

   fun reportApi(): ReportApi = AppModule.retrofit().create(ReportApi::class.java)
}
